/*
 * Computes a per-frame float as the keyframe's interpolated value plus a fixed offset stored as
 * the callback's static value.
 */
package animation.keyframe;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class FloatCallback extends ValueCallback<Float> {

    @SuppressWarnings("unused")
    public FloatCallback() {
        super();
    }

    public FloatCallback(@NonNull Float value) {
        super(value);
    }

    @Override
    public Float getValue(KeyframeInfo<Float> keyframeInfo) {
        final float p = MiscUtils.lerp(
                keyframeInfo.getStartValue(),
                keyframeInfo.getEndValue(),
                keyframeInfo.getInterpolatedProgress());

        // Example: start 2, end 6 and progress 0.25 give a lerp of 3, and a static value of 10
        // makes the result 13. A null static value throws here instead.
        return getDefaultValue(keyframeInfo) + p;
    }

    public Float getDefaultValue(KeyframeInfo<Float> keyframeInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor " +
                    ", call setValue, or override getValue.");
        }
        return value;
    }
}
