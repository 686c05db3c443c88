/*
 * Serializable summary of a training plan: identity and title, intro, base, equipment, intensity,
 * trends, and totals for days, distance and time. Each lowercase-style accessor only reads or
 * writes its own field. No totals are computed here, and nothing checks that totalDays,
 * totalDistance and totalTime agree with the plan's daily entries.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_bean;

import java.io.Serializable;

public class TrainingPlanInfo implements Serializable {


    public int equipment;
    public String base;
    public int intensity;
    /**
     * Capitalised ID, so the accessors are getplanID and setplanID, unlike the programId fields in
     * the other beans.
     */
    public int planID;
    public String intro;
    public String title;
    public int totalDays;
    /**
     * The only float field; the other totals are ints, so distance can hold fractions while
     * totalTime cannot.
     */
    public float totalDistance;
    public int totalTime;
    public int trends;


    public String getbase() {
        return this.base;
    }

    public int getequipment() {
        return this.equipment;
    }

    public int getintensity() {
        return this.intensity;
    }

    public String getintro() {
        return this.intro;
    }

    public int getplanID() {
        return this.planID;
    }

    public String gettitle() {
        return this.title;
    }
    public int gettotalDays() {
        return this.totalDays;
    }

    public float gettotalDistance() {
        return this.totalDistance;
    }

    public int gettotalTime() {
        return this.totalTime;
    }

    public int gettrends() {
        return this.trends;
    }

    public void setbase(String base) {
        this.base = base;
    }

    public void setequipment(int equipment) {
        this.equipment = equipment;
    }

    public void setintensity(int intensity) {
        this.intensity = intensity;
    }

    public void setintro(String intro) {
        this.intro = intro;
    }

    public void setplanID(int planID) {
        this.planID = planID;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void settotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public void settotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void settotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void settrends(int trends) {
        this.trends = trends;
    }

}
