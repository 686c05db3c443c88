/*
 * Returns a float that ignores the keyframe's own values and eases between a start and end fixed
 * at construction. The base class shapes the progress, and this class only mixes the two floats.
 */
package animation.keyframe;

import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class FloatInterpolatedCallback extends InterpolatedCallback<Float> {

    @SuppressWarnings("unused")
    public FloatInterpolatedCallback(Float startValue, Float endValue) {
        super(startValue, endValue);
    }

    @SuppressWarnings("unused")
    public FloatInterpolatedCallback(Float startValue, Float endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public Float interpolate(Float startValue, Float endValue, float linearProgress) {
        return MiscUtils.lerp(startValue, endValue, linearProgress);
    }
}
