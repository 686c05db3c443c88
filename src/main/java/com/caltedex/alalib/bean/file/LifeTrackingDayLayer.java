/*
 * Holds one day's life-tracking summary as public fields that are read back through getters. No
 * method computes, checks or sets a value, so each getter returns whatever filled its field. Body
 * measures, times, distance and elevation are text, while steps, durations in seconds and heart
 * rates are ints. Being Serializable, an instance can be written out whole with Java
 * serialization.
 */
package com.caltedex.alalib.bean.file;

import java.io.Serializable;

/**
 * The day summary of a life-tracking file: body values, sleep, heart rate, steps; times are "HH:mm".
 */
public class LifeTrackingDayLayer implements Serializable {
    /**
     * The body measures are Strings, so a caller must parse each one before doing arithmetic and
     * must handle null or text that is not a number.
     */
    public String bodyHeight;
    public String bodyWeight;
    public String fatRate;
    public String muscleRate;
    public String moistureRate;
    public String proteinRate;
    public String skeletonRate;
    public String basalMetabolicRate;
    /**
     * Comparing two zero-padded "HH:mm" strings orders them by clock time, for example "06:30"
     * before "23:05". That order fails for a sleep that starts before midnight and ends after it.
     */
    public String actualSleepTime;
    public String actualWakeTime;
    public String normalSleepTime;
    public String normalWakeTime;
    public String totalDistanceMeters;
    public String walkElevGain;
    public String walkElevLoss;
    /**
     * An int field reads 0 when it was never filled, and that cannot be told apart from a real
     * measured zero.
     */
    public int resolutionSecond;
    public int totalStep;
    public int totalFitSecond;
    public int totalSleepSecond;
    /**
     * Deep and light sleep are kept separately, and nothing here checks that they add up to
     * totalSleepSecond.
     */
    public int totalDeepSecond;
    public int totalLightSecond;
    public int totalStandUpSecond;
    public int avgHeartRate;
    public int maxHeartRate;
    public int restHeartRate;

    public String getBodyHeight() {
        return bodyHeight;
    }

    public String getBodyWeight() {
        return bodyWeight;
    }

    public String getFatRate() {
        return fatRate;
    }

    public String getMuscleRate() {
        return muscleRate;
    }

    public String getMoistureRate() {
        return moistureRate;
    }

    public String getProteinRate() {
        return proteinRate;
    }

    public String getSkeletonRate() {
        return skeletonRate;
    }

    public String getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public String getActualSleepTime() {
        return actualSleepTime;
    }

    public String getActualWakeTime() {
        return actualWakeTime;
    }

    public String getNormalSleepTime() {
        return normalSleepTime;
    }

    public String getNormalWakeTime() {
        return normalWakeTime;
    }

    public String getTotalDistanceMeters() {
        return totalDistanceMeters;
    }

    public String getWalkElevGain() {
        return walkElevGain;
    }

    public String getWalkElevLoss() {
        return walkElevLoss;
    }

    public int getResolutionSecond() {
        return resolutionSecond;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getTotalFitSecond() {
        return totalFitSecond;
    }

    public int getTotalSleepSecond() {
        return totalSleepSecond;
    }

    public int getTotalDeepSecond() {
        return totalDeepSecond;
    }

    public int getTotalLightSecond() {
        return totalLightSecond;
    }

    public int getTotalStandUpSecond() {
        return totalStandUpSecond;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }
}
