package animation.keyframe;

import androidx.annotation.RestrictTo;

/**
 * Real-time information about the current keyframe.
 */
public class KeyframeInfo<T> {

    /**
     * Frame annotation for start of current keyframe. Each ValueCallback owns one instance, and
     * every getInterpolatedValue call overwrites it, so a getValue override must not keep it.
     */
    public float startFrame;
    /**
     * Frame annotation for end of current keyframe
     */
    public float endFrame;
    /**
     * Start value of keyframe
     */
    public T startValue;
    /**
     * End value of keyframe
     */
    public T endValue;
    /**
     * The nominal progress that the current keyframe starts at.
     */
    public float startProgress;
    /**
     * Interpolated progress [0,1] of the current keyframe
     */
    public float interpolatedProgress;
    /**
     * Linear progress [0,1] of the current keyframe
     */
    public float linearProgress;

    public KeyframeInfo() {
    }

    @SuppressWarnings("unused")
    public float getEndFrame() {
        return endFrame;
    }

    /**
     * Stores the arguments in place by position and returns this, so the result can go straight to
     * getValue.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeyframeInfo<T> set(float startFrame, float endFrame, T startValue, T endValue, float startProgress,
                               float interpolatedProgress, float linearProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.interpolatedProgress = interpolatedProgress;
        this.linearProgress = linearProgress;
        return this;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getInterpolatedProgress() {
        return interpolatedProgress;
    }

    public float getStartProgress() {
        return startProgress;
    }


    @SuppressWarnings("unused")
    public float getLinearProgress() {
        return linearProgress;
    }


    @SuppressWarnings("unused")
    public float getStartFrame() {
        return startFrame;
    }

    public T getStartValue() {
        return startValue;
    }

}
