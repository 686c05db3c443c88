/*
 * Carries one sample of a life-tracking day, read through getters with no setters or logic. Only
 * pointSecond is numeric; every other value is text that callers must parse themselves.
 */
package com.caltedex.alalib.bean.file;

import java.io.Serializable;

/**
 * One point of a day of life tracking; pointSecond counts from the start of the day.
 */
public class LifeTrackingPointLayer implements Serializable {
    /**
     * As an int, pointSecond reads 0 when absent, and 0 is also the first second of the day; 3600,
     * for example, is one hour in.
     */
    public int pointSecond;
    public String activity;
    public String heartRate;
    public String wearingStatus;
    /**
     * These counts are Strings and may be null, so parse them before subtracting one point's value
     * from another's.
     */
    public String totalStep;
    public String totalActivityCalories;
    public String totalLifeCalories;
    public String totalElevGain;
    public String totalElevLoss;
    public String walkElevGain;
    public String walkElevLoss;

    public int getPointSecond() {
        return pointSecond;
    }

    public String getActivity() {
        return activity;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getWearingStatus() {
        return wearingStatus;
    }

    public String getTotalStep() {
        return totalStep;
    }

    public String getTotalActivityCalories() {
        return totalActivityCalories;
    }

    public String getTotalLifeCalories() {
        return totalLifeCalories;
    }

    public String getTotalElevGain() {
        return totalElevGain;
    }

    public String getTotalElevLoss() {
        return totalElevLoss;
    }

    public String getWalkElevGain() {
        return walkElevGain;
    }

    public String getWalkElevLoss() {
        return walkElevLoss;
    }
}
