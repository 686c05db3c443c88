/*
 * Serializable per-day entry of a training plan: the day's program, display name, note, intensity
 * and chart. Accessors use lowercase names such as getday and setdisplayName, except getProgramId
 * and setProgramId, and each one only reads or writes its field.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_bean;

import java.io.Serializable;

public class DailyDetail implements Serializable {


    /**
     * A String here, whereas AssignProgramTime holds programId as an int.
     */
    public String programId;

    public int day;
    public String displayName;
    public String fileNote;
    public int intensity;
    public String programChart;

    public String getProgramId() {
        return programId;
    }

    public int getday() {
        return this.day;
    }

    public String getdisplayName() {
        return this.displayName;
    }

    public String getfileNote() {
        return this.fileNote;
    }

    public int getintensity() {
        return this.intensity;
    }

    public String getprogramChart() {
        return this.programChart;
    }

    public void setProgramId(String programId){
        this.programId = programId;
    }

    public void setday(int day) {
        this.day = day;
    }

    public void setdisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setfileNote(String fileNote) {
        this.fileNote = fileNote;
    }

    public void setintensity(int intensity) {
        this.intensity = intensity;
    }

    public void setprogramChart(String programChart) {
        this.programChart = programChart;
    }

}
