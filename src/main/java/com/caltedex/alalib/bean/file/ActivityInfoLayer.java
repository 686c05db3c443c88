/*
 * Summary of one activity as read from the file's JSON: totals, averages and maxima over the whole
 * activity, cadence and power per sport, time per heart-rate zone and weight-training details.
 * Gson fills the fields by their names. A missing key leaves a number at 0 and a String or List at
 * null, so a 0 cannot be told apart from an absent value. The getters return the fields unchanged,
 * except getAvgHr, which truncates, and getAvgCadence, which picks a cadence by sport type.
 */
package com.caltedex.alalib.bean.file;

import java.io.Serializable;
import java.util.List;

/**
 * Summary layer of one activity file. type is the sport code ("1" run, "2" cycle, "4" swim, "6" rowing,
 * "7" ball...).
 */
public class ActivityInfoLayer implements Serializable {
    /**
     * Sport code kept as text. In getAvgCadence a null or unknown code counts as running.
     */
    public String type;
    public String subType;
    /**
     * Start time kept as the text in the file; nothing here parses it.
     */
    public String startTime;
    public String photo;
    /**
     * These three are Strings while the other measurements are numbers, so callers must parse them
     * before any arithmetic and must handle null when the key is absent.
     */
    public String poolLengthMeters;
    public String swimMaxCadence;
    public String maxHeartRateBpm;
    public double avgHeartRateBpm;
    public double avgSpeed;
    public double maxSpeed;
    public double avgMoveSpeed;
    /**
     * Speeds, distances, weights, elevations and temperatures are held exactly as read; this class
     * converts no units.
     */
    public double calories;
    public double totalDistanceMeters;
    public double totalWeightKg;
    public double avgElevGainSpeed;
    public double avgElevLossSpeed;
    public double maxElevGainSpeed;
    public double avgStrideLengthCentimeter;
    public double avgSwolf;
    public double bestSwolf;
    public double avgTemp;
    public double maxTemp;
    public double minTemp;
    public double elevGain;
    public double elevLoss;
    public double equipmentAvgIncline;
    public double equipmentMaxIncline;
    public double equipmentAvgResistanceWeightsKg;
    public double equipmentMaxResistanceWeightsKg;
    /**
     * Cadence and power are kept per sport. getAvgCadence chooses among the four average cadences
     * by type, while the max and watt fields have no such selector here.
     */
    public double runAvgCadence;
    public double runMaxCadence;
    public double cycleAvgCadence;
    public double cycleMaxCadence;
    public double cycleAvgWatt;
    public double cycleMaxWatt;
    public double swimAvgCadence;
    public double rowingAvgCadence;
    public double rowingMaxCadence;
    public double rowingAvgWatt;
    public double rowingMaxWatt;
    /**
     * The int fields take whole numbers straight from the file; with Gson, a fractional JSON value
     * in one of them makes parsing fail.
     */
    public int resolutionSeconds;
    public int totalSecond;
    public int totalActivitySecond;
    public int totalRestSecond;
    public int totalElevGainSecond;
    public int totalElevLossSecond;
    /**
     * The lap count covers sets too, as the lap layer's entries do in weight training.
     */
    public int totalLapOrSet;
    public int totalActivityLapOrSet;
    public int totalRestLapOrSet;
    public int totalReps;
    public int totalStep;
    public int totalStrokes;
    public int totalPulls;
    /**
     * Time spent in each of six heart-rate zones, numbered 0 to 5.
     */
    public int totalHrZone0Second;
    public int totalHrZone1Second;
    public int totalHrZone2Second;
    public int totalHrZone3Second;
    public int totalHrZone4Second;
    public int totalHrZone5Second;
    /**
     * Both lists are null when their key is missing, and Java serialization of this object also
     * serializes them and their elements.
     */
    public List<String> useViceMuscle;
    public List<WeightTrainingInfo> weightTrainingInfo;

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPoolLengthMeters() {
        return poolLengthMeters;
    }

    public String getSwimMaxCadence() {
        return swimMaxCadence;
    }

    public String getMaxHeartRateBpm() {
        return maxHeartRateBpm;
    }

    public double getAvgHeartRateBpm() {
        return avgHeartRateBpm;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getAvgMoveSpeed() {
        return avgMoveSpeed;
    }

    public double getCalories() {
        return calories;
    }

    public double getTotalDistanceMeters() {
        return totalDistanceMeters;
    }

    public double getTotalWeightKg() {
        return totalWeightKg;
    }

    public double getAvgElevGainSpeed() {
        return avgElevGainSpeed;
    }

    public double getAvgElevLossSpeed() {
        return avgElevLossSpeed;
    }

    public double getMaxElevGainSpeed() {
        return maxElevGainSpeed;
    }

    public double getAvgStrideLengthCentimeter() {
        return avgStrideLengthCentimeter;
    }

    public double getAvgSwolf() {
        return avgSwolf;
    }

    public double getBestSwolf() {
        return bestSwolf;
    }

    public double getAvgTemp() {
        return avgTemp;
    }

    public double getMaxTemp() {
        return maxTemp;
    }

    public double getMinTemp() {
        return minTemp;
    }

    public double getElevGain() {
        return elevGain;
    }

    public double getElevLoss() {
        return elevLoss;
    }

    public double getEquipmentAvgIncline() {
        return equipmentAvgIncline;
    }

    public double getEquipmentMaxIncline() {
        return equipmentMaxIncline;
    }

    public double getEquipmentAvgResistanceWeightsKg() {
        return equipmentAvgResistanceWeightsKg;
    }

    public double getEquipmentMaxResistanceWeightsKg() {
        return equipmentMaxResistanceWeightsKg;
    }

    public double getRunAvgCadence() {
        return runAvgCadence;
    }

    public double getRunMaxCadence() {
        return runMaxCadence;
    }

    public double getCycleAvgCadence() {
        return cycleAvgCadence;
    }

    public double getCycleMaxCadence() {
        return cycleMaxCadence;
    }

    public double getCycleAvgWatt() {
        return cycleAvgWatt;
    }

    public double getCycleMaxWatt() {
        return cycleMaxWatt;
    }

    public double getSwimAvgCadence() {
        return swimAvgCadence;
    }

    public double getRowingAvgCadence() {
        return rowingAvgCadence;
    }

    public double getRowingMaxCadence() {
        return rowingMaxCadence;
    }

    public double getRowingAvgWatt() {
        return rowingAvgWatt;
    }

    public double getRowingMaxWatt() {
        return rowingMaxWatt;
    }

    public int getResolutionSeconds() {
        return resolutionSeconds;
    }

    public int getTotalSecond() {
        return totalSecond;
    }

    public int getTotalActivitySecond() {
        return totalActivitySecond;
    }

    public int getTotalRestSecond() {
        return totalRestSecond;
    }

    public int getTotalElevGainSecond() {
        return totalElevGainSecond;
    }

    public int getTotalElevLossSecond() {
        return totalElevLossSecond;
    }

    public int getTotalLapOrSet() {
        return totalLapOrSet;
    }

    public int getTotalActivityLapOrSet() {
        return totalActivityLapOrSet;
    }

    public int getTotalRestLapOrSet() {
        return totalRestLapOrSet;
    }

    public int getTotalReps() {
        return totalReps;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getTotalStrokes() {
        return totalStrokes;
    }

    public int getTotalPulls() {
        return totalPulls;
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

    public List<String> getUseViceMuscle() {
        return useViceMuscle;
    }

    public List<WeightTrainingInfo> getWeightTrainingInfo() {
        return weightTrainingInfo;
    }

    /**
     * Drops the fraction rather than rounding: 142.8 gives 142, and a missing average gives 0.
     */
    public int getAvgHr() {
        return (int) avgHeartRateBpm;
    }

    /**
     * The average cadence of the activity's own sport: cycling, swimming and rowing have their own;
     * every other type uses the running (step) cadence.
     */
    public double getAvgCadence() {
        // The constant is the receiver of equals, so a null type does not throw and falls through
        // to running. For example, type "7" matches none of the three and returns runAvgCadence,
        // as "1" does.
        if ("2".equals(type)) return cycleAvgCadence;
        if ("4".equals(type)) return swimAvgCadence;
        if ("6".equals(type)) return rowingAvgCadence;
        return runAvgCadence;
    }
}
