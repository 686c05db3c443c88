/*
 * Returns an integer eased between a start and end fixed at construction, ignoring the keyframe's
 * values. The base class applies the interpolator, and this class only mixes the two integers by
 * that progress.
 */
package animation.keyframe;

import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class IntegerInterpolatedCallback extends InterpolatedCallback<Integer> {

    @SuppressWarnings("unused")
    public IntegerInterpolatedCallback(Integer startValue, Integer endValue) {
        super(startValue, endValue);
    }

    @SuppressWarnings("unused")
    public IntegerInterpolatedCallback(Integer startValue, Integer endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public Integer interpolate(Integer startValue, Integer endValue, float linearProgress) {
        return MiscUtils.lerp(startValue, endValue, linearProgress);
    }
}
