/*
 * Holds one day's life-tracking totals as public fields with getters. ReportLifeTrackingWeek
 * extends this class without adding fields, so a week has the same shape. Times are text, and most
 * measures, even step counts, are doubles, while sleep and stand-up durations are ints in seconds.
 */
package com.caltedex.alalib.bean.report;

/**
 * Life-tracking totals of one day.
 */
public class ReportLifeTrackingDay {
    public String startTime;
    public String actualSleepTime;
    public String actualWakeTime;
    /**
     * Because steps and targetStep are doubles, a progress ratio such as 7500 / 10000 gives 0.75
     * with no integer division. A targetStep of 0 gives Infinity, or NaN for 0 / 0, instead of
     * throwing an exception.
     */
    public double totalStep;
    public double targetStep;
    public double totalCalories;
    public double totalFitSecond;
    public double restHeartRate;
    public double maxHeartRate;
    public double bodyWeight;
    public double fatRate;
    public double muscleRate;
    public double walkElevGain;
    public double walkElevLoss;
    /**
     * The sleep durations are ints, unlike the doubles above, so an unset value reads as 0
     * seconds.
     */
    public int totalSleepSecond;
    public int totalDeepSecond;
    public int totalLightSecond;
    public int totalStandUpSecond;

    public String getStartTime() {
        return startTime;
    }

    public String getActualSleepTime() {
        return actualSleepTime;
    }

    public String getActualWakeTime() {
        return actualWakeTime;
    }

    public double getTotalStep() {
        return totalStep;
    }

    public double getTargetStep() {
        return targetStep;
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public double getTotalFitSecond() {
        return totalFitSecond;
    }

    public double getRestHeartRate() {
        return restHeartRate;
    }

    public double getMaxHeartRate() {
        return maxHeartRate;
    }

    public double getBodyWeight() {
        return bodyWeight;
    }

    public double getFatRate() {
        return fatRate;
    }

    public double getMuscleRate() {
        return muscleRate;
    }

    public double getWalkElevGain() {
        return walkElevGain;
    }

    public double getWalkElevLoss() {
        return walkElevLoss;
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
}
