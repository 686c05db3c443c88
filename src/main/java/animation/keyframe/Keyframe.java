package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import app.text.AppUtils;
import com.airbnb.lottie.LottieComposition;

/**
 * Represents a keyframe of an animation.
 */
public class Keyframe<T> {

    /**
     * Sentinels meaning "not read yet" for the primitive caches below; a stored value equal to one
     * of them is simply read again on each call.
     */
    public static final float UNSET_FLOAT = -3987645.8f;
    public static final int UNSET_INT = 784923401;

    /**
     * Float value between 0-1 representing the start time of this keyframe's animation,
     * relative to the start frame and duration of the composition.
     */
    public float startProgress = Float.MIN_VALUE;

    /**
     * @see {@link #startProgress}
     */
    public float endProgress = Float.MIN_VALUE;

    @Nullable
    public final T startValue;
    @Nullable
    @SuppressWarnings("WeakerAccess")
    public T endValue;

    /**
     * Filled lazily by the getters, which unbox startValue or endValue. The float pair is valid
     * only when T is Float, and the int pair only when T is Integer.
     */
    public float startValueFloat = UNSET_FLOAT;
    public float endValueFloat = UNSET_FLOAT;
    public int startValueInt = UNSET_INT;
    public int endValueInt = UNSET_INT;

    @Nullable
    public final Interpolator interpolator;

    /**
     * Keyframes are specified in frames, not progress, so in order
     * to calculate their percentage, we need the composition to figure
     * out what their progress is relative to.
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    public final LottieComposition composition;

    /**
     * Frame number in the animation for the start of this keyframe.
     */
    @SuppressWarnings("WeakerAccess")
    public final float startFrame;

    /**
     * Frame number in the animation for the end of this keyframe;
     */
    @Nullable
    public Float endFrame;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    @SuppressWarnings("WeakerAccess")
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Used for a raw value interpolation.
     */
    public Keyframe(T value) {
        // With no composition the progress getters return 0 and 1, so this keyframe spans the
        // whole range. The null interpolator makes it a hold.
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else {
            // Float.MIN_VALUE means "not computed yet", and the result is cached. With startFrame
            // 30, getStartFrame() 10 and getDurationFrames() 40, the result is (30 - 10) / 40 = 0.5.
            if (startProgress == Float.MIN_VALUE) {
                startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
            }
            return startProgress;
        }
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else {
            if (endProgress == Float.MIN_VALUE) {
                // A missing end frame stretches the keyframe to the end, at progress 1.
                if (endFrame == null) {
                    endProgress = 1f;
                } else {
                    float startProgress = getStartProgress();
                    // With startFrame 30, endFrame 50 and getDurationFrames() 40, the result is 0.5 + 20 / 40 =
                    // 1.0.
                    float durationProgress = (endFrame - startFrame) / composition.getDurationFrames();
                    endProgress = startProgress + durationProgress;
                }
            }
            return endProgress;
        }
    }

    /**
     * @return true if progress is >= startProgress and < endProgress.
     */
    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // The range is half-open, so a progress on a shared boundary matches only the keyframe
        // that starts there.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean isHold() {
        return interpolator == null;
    }


    @SuppressWarnings("unused") public float getStartValueFloat() {
        // A null startValue throws NullPointerException on unboxing, and a value that is not a
        // Float throws ClassCastException.
        if (startValueFloat == UNSET_FLOAT) {
            //noinspection ConstantConditions
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == UNSET_FLOAT) {
            //noinspection ConstantConditions
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == UNSET_INT) {
            //noinspection ConstantConditions
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == UNSET_INT) {
            //noinspection ConstantConditions
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder =
                AppUtils.newBuilderWith("Keyframe{startValue=")
                        .append(startValue).append(", endValue=")
                        .append(endValue).append(", startFrame=")
                        .append(startFrame).append(", endFrame=")
                        .append(endFrame).append(", interpolator=")
                        .append(interpolator).append('}');
        return stringBuilder.toString();
    }
}
