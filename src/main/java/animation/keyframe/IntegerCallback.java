/*
 * Computes a per-frame integer as the keyframe's interpolated value plus a fixed offset. There is
 * no constructor that takes a value, so the offset must come from setValue before the first frame,
 * or getValue throws.
 */
package animation.keyframe;

import com.airbnb.lottie.utils.MiscUtils;

public class IntegerCallback extends ValueCallback<Integer> {

    @Override
    public Integer getValue(KeyframeInfo<Integer> keyframeInfo) {
        final int p = MiscUtils.lerp(
                keyframeInfo.getStartValue(),
                keyframeInfo.getEndValue(),
                keyframeInfo.getInterpolatedProgress());

        return getDefaultValue(keyframeInfo) + p;
    }

    public Integer getDefaultValue(KeyframeInfo<Integer> keyframeInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor " +
                    ", call setValue, or override getValue.");
        }
        return value;
    }
}
