package animation.keyframe;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Subclass this if you want to define custom (e.g., dynamic) values for animations at runtime.
 *
 * You can override {@link #getValue(KeyframeInfo)} or set a static value
 * with {@link #setValue(Object)} to use the same value for all frames.
 */
public class ValueCallback<T> {
    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;

    /**
     * Shared across calls and rewritten by each getInterpolatedValue.
     */
    public final KeyframeInfo<T> keyframeInfo = new KeyframeInfo<>();

    @Nullable public T value = null;

    public ValueCallback() {
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue,
                                        float linearKeyframeProgress, float interpolatedKeyframeProgress,
                                        float overallProgress) {
        // Arguments land by position: linearKeyframeProgress becomes startProgress and
        // overallProgress becomes linearProgress in KeyframeInfo.
        return getValue(keyframeInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
                interpolatedKeyframeProgress, overallProgress));
    }

    /**
     * @return By default, the static value of this callback.
     */
    @Nullable
    public T getValue(KeyframeInfo<T> frameInfo) {
        // Null when no value was given and setValue was never called.
        return value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }

    /**
     * Sets the static value and notifies the attached animation, if any.
     */
    @SuppressWarnings("unused")
    public final void setValue(@Nullable T value) {
        this.value = value;
        // With no attached animation the value is only stored.
        if (animation != null) {
            animation.notifyListeners();
        }
    }
}
