/*
 * Serializable schedule entry for one program inside an assigned plan: which day and program, its
 * display text and note, intensity, volume and unit, and when and in which time zone it starts.
 * Every getter returns its field and every setter stores its argument unchanged, so no check or
 * conversion happens here. The format of startTime and timeZone is whatever the caller supplies.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_assign;

import java.io.Serializable;

public class AssignProgramTime implements Serializable {
    public int day;
    public String displayName;
    public String fileNote;
    public int intensity;

    /**
     * Defaults to 0 when never set, like every int field in this class.
     */
    public int notifyId;

    /**
     * Held as an int here, while DailyDetail keeps programChart and programId as Strings, so
     * copying between the two needs a conversion.
     */
    public int programChart;
    public int programId;

    /**
     * Plain String with no parsing or validation; a malformed value is stored and returned as
     * given.
     */
    public String startTime;

    public String timeZone;
    public String trainingUnit;
    public int trainingVolume;

    public int getDay() {
        return day;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileNote() {
        return fileNote;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public int getProgramChart() {
        return programChart;
    }

    public int getProgramId() {
        return programId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTrainingUnit() {
        return trainingUnit;
    }

    public int getTrainingVolume() {
        return trainingVolume;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileNote(String fileNote) {
        this.fileNote = fileNote;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setProgramChart(int programChart) {
        this.programChart = programChart;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTrainingUnit(String trainingUnit) {
        this.trainingUnit = trainingUnit;
    }

    public void setTrainingVolume(int trainingVolume) {
        this.trainingVolume = trainingVolume;
    }
}
