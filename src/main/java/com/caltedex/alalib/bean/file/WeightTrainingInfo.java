package com.caltedex.alalib.bean.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Weight-training totals of one muscle in an activity (JSON key muscle for the muscle code).
 */
public class WeightTrainingInfo implements Serializable {
    @SerializedName("muscle")
    public int muscleCode;
    public double max1RmWeightKg;
    public double totalWeightKg;
    public int totalSets;

    public int getMuscleCode() {
        return muscleCode;
    }

    public double getMax1RmWeightKg() {
        return max1RmWeightKg;
    }

    public double getTotalWeightKg() {
        return totalWeightKg;
    }

    public int getTotalSets() {
        return totalSets;
    }
}
