/*
 * Computes a per-frame point by mixing the keyframe's start and end points on each axis at the
 * interpolated progress, then shifting it by a fixed offset point held as the static value.
 */
package animation.keyframe;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFCallback extends ValueCallback<PointF> {
    /**
     * One instance is reused and returned on every call, so a caller that keeps the returned point
     * sees it overwritten on the next frame.
     */
    public final PointF result = new PointF();

    @SuppressWarnings("unused")
    public PointFCallback() {
        super();
    }

    public PointFCallback(@NonNull PointF value) {
        super(value);
    }

    @Override
    public final PointF getValue(KeyframeInfo<PointF> keyframeInfo) {
        result.set(
                MiscUtils.lerp(
                        keyframeInfo.getStartValue().x,
                        keyframeInfo.getEndValue().x,
                        keyframeInfo.getInterpolatedProgress()),
                MiscUtils.lerp(
                        keyframeInfo.getStartValue().y,
                        keyframeInfo.getEndValue().y,
                        keyframeInfo.getInterpolatedProgress()));

        PointF defaultValue = getDefaultValue(keyframeInfo);
        // Start (0,0), end (10,20) and progress 0.5 give (5,10); an offset of (1,1) yields (6,11).
        result.offset(defaultValue.x, defaultValue.y);

        return result;
    }

    public PointF getDefaultValue(KeyframeInfo<PointF> keyframeInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor " +
                    ", call setValue, or override getValue.");
        }
        return value;
    }
}
