/*
 * Eases a point between a start and end fixed at construction, ignoring the keyframe's points.
 * Each axis is mixed separately by the progress the base class has already shaped.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFInterpolatedCallback extends InterpolatedCallback<PointF> {
    /**
     * Reused for every result, so a point kept across frames changes on the next call.
     */
    public final PointF result = new PointF();

    @SuppressWarnings("unused")
    public PointFInterpolatedCallback(PointF startValue, PointF endValue) {
        super(startValue, endValue);
    }

    public PointFInterpolatedCallback(PointF startValue, PointF endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public PointF interpolate(PointF startValue, PointF endValue, float linearProgress) {
        result.set(
                MiscUtils.lerp(startValue.x, endValue.x, linearProgress),
                MiscUtils.lerp(startValue.y, endValue.y, linearProgress)
        );
        return result;
    }
}
