/*
 * Holds the daily targets as public fields with a getter and setter each. step, sleep and fitTime
 * are ints, so fractional values are lost; the five other targets are doubles. Fields absent from
 * a reply stay 0.
 */
package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import java.io.Serializable;

/**
 * Daily targets of a profile: sleep and fitTime in seconds.
 */
public class TargetV2 implements Serializable {
    public int step;
    /**
     * Seconds, so a target of 8 hours is stored as 28800.
     */
    public int sleep;
    public int fitTime;
    /**
     * From here on the targets are doubles, so fractional values such as a fat rate of 18.5 are
     * kept.
     */
    public double calorie;
    public double elevGain;
    public double bodyWeight;
    public double fatRate;
    public double muscleRate;

    public int getStep() {
        return step;
    }

    public int getSleep() {
        return sleep;
    }

    public int getFitTime() {
        return fitTime;
    }

    public double getCalorie() {
        return calorie;
    }

    public double getElevGain() {
        return elevGain;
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

    public void setStep(int step) {
        this.step = step;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public void setFitTime(int fitTime) {
        this.fitTime = fitTime;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setElevGain(double elevGain) {
        this.elevGain = elevGain;
    }

    public void setBodyWeight(double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public void setFatRate(double fatRate) {
        this.fatRate = fatRate;
    }

    public void setMuscleRate(double muscleRate) {
        this.muscleRate = muscleRate;
    }
}
