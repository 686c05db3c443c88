/*
 * Holds the per-sport totals of one summary period as public fields with getters and no logic.
 * Counts and durations are ints in seconds, heart rate and calories are doubles, and speeds and
 * distance are floats, so mixing them in arithmetic widens the result to double.
 */
package com.caltedex.alalib.bean.report;

/**
 * Totals of one sport type within a summary period.
 */
public class ReportActivity {
    public String type;
    public int totalActivities;
    public int totalSecond;
    /**
     * Six heart-rate zone durations, zone 0 through zone 5. Nothing here checks that their sum
     * equals totalSecond.
     */
    public int totalHrZone0Second;
    public int totalHrZone1Second;
    public int totalHrZone2Second;
    public int totalHrZone3Second;
    public int totalHrZone4Second;
    public int totalHrZone5Second;
    /**
     * avgMaxHeartRateBpm is an int while avgHeartRateBpm is a double, so the two need different
     * formatting when shown.
     */
    public int avgMaxHeartRateBpm;
    public double avgHeartRateBpm;
    public double calories;
    /**
     * A float keeps about seven significant digits, so a very large distance loses its fractional
     * meters.
     */
    public float avgSpeed;
    public float avgMaxSpeed;
    public float totalDistanceMeters;

    public String getType() {
        return type;
    }

    public int getTotalActivities() {
        return totalActivities;
    }

    public int getTotalSecond() {
        return totalSecond;
    }

    public int getTotalHrZone0Second() {
        return totalHrZone0Second;
    }

    public int getTotalHrZone1Second() {
        return totalHrZone1Second;
    }

    public int getTotalHrZone2Second() {
        return totalHrZone2Second;
    }

    public int getTotalHrZone3Second() {
        return totalHrZone3Second;
    }

    public int getTotalHrZone4Second() {
        return totalHrZone4Second;
    }

    public int getTotalHrZone5Second() {
        return totalHrZone5Second;
    }

    public int getAvgMaxHeartRateBpm() {
        return avgMaxHeartRateBpm;
    }

    public double getAvgHeartRateBpm() {
        return avgHeartRateBpm;
    }

    public double getCalories() {
        return calories;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public float getAvgMaxSpeed() {
        return avgMaxSpeed;
    }

    public float getTotalDistanceMeters() {
        return totalDistanceMeters;
    }
}
