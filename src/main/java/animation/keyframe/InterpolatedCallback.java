/*
 * Base for callbacks that replace animated values with their own fixed start and end. It reshapes
 * the frame's linear progress with an interpolator before a subclass mixes the two values.
 */
package animation.keyframe;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatedCallback<T> extends ValueCallback<T> {
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    public InterpolatedCallback(T startValue, T endValue) {
        // Without a given interpolator, progress passes through unchanged, so 0.3 stays 0.3.
        this(startValue, endValue, new LinearInterpolator());
    }

    public InterpolatedCallback(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Override
    public T getValue(KeyframeInfo<T> keyframeInfo) {
        float linearProgress = interpolator.getInterpolation(keyframeInfo.getLinearProgress());
        return interpolate(startValue, endValue, linearProgress);
    }

    public abstract T interpolate(T startValue, T endValue, float linearProgress);
}
