package com.caltedex.alalib.bean.report;

import java.util.List;

/**
 * One day (or week) of the sport summary: its start time and one row per sport type.
 */
public class ReportActivities {
    public String startTime;
    public List<ReportActivity> activities;

    public String getStartTime() {
        return startTime;
    }

    public List<ReportActivity> getActivities() {
        return activities;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
