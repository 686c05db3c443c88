/*
 * Each start() builds three ValueAnimators and plays them together in one AnimatorSet, and each
 * one's update listener pushes its value into one WaveView setter. mWaterLevel is read only when
 * start() builds the level animator, so a setWaterLevel call takes effect at the next start(). The
 * set holds repeating animators, so it never ends by itself and only cancel() stops it.
 */
package pack.ala.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView for the sync display: the waves keep moving sideways and swelling, and the
 * water rises (or falls) from its current level to the level last given by setWaterLevel each
 * time start() runs. cancel() stops all of it and leaves the view where it is.
 */
public class WaveHelper {
    private final WaveView mWaveView;
    private float mWaterLevel;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float waterLevel) {
        mWaveView = waveView;
        mWaterLevel = waterLevel;
    }

    public void setWaterLevel(float waterLevel) {
        mWaterLevel = waterLevel;
    }

    public void start() {
        // An earlier set is stopped first, so two sets never drive the same setters at once.
        cancel();
        mWaveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();

        // The shift ratio goes from 0 to 1 each second, evenly, and then starts over, so the wave
        // moves one full length per second.
        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        animators.add(shift);

        // The level starts from the view's current ratio, so a restart goes on from where the
        // water is. For example, it slows from 0.3 to 0.7 over one second, runs once and stays at
        // the target.
        ValueAnimator level = ValueAnimator.ofFloat(mWaveView.getWaterLevelRatio(), mWaterLevel);
        level.setDuration(1000);
        level.setInterpolator(new DecelerateInterpolator());
        level.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaterLevelRatio((Float) animation.getAnimatedValue());
            }
        });
        animators.add(level);

        // The amplitude goes from 0.0001 up to 0.05 and back again, taking five seconds each way.
        ValueAnimator amplitude = ValueAnimator.ofFloat(0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        amplitude.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setAmplitudeRatio((Float) animation.getAnimatedValue());
            }
        });
        animators.add(amplitude);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.start();
    }

    public void cancel() {
        // Calling this again, or before any start(), does nothing because the set is null.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }
}
