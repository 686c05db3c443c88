/*
 * Holds three lists of scope codes, one per kind of data. Setters store the given list itself and
 * getters return that same list, so editing a returned list changes this object directly.
 * Serializable so it can be passed in a Bundle.
 */
package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import java.io.Serializable;
import java.util.List;

/**
 * Who may see the activities and reports: a list of scope codes per kind.
 */
public class PrivacyV2 implements Serializable {
    public List<String> activityTracking;
    public List<String> activityTrackingReport;
    public List<String> lifeTrackingReport;

    public List<String> getActivityTracking() {
        return activityTracking;
    }

    public List<String> getActivityTrackingReport() {
        return activityTrackingReport;
    }

    public List<String> getLifeTrackingReport() {
        return lifeTrackingReport;
    }

    public void setActivityTracking(List<String> activityTracking) {
        this.activityTracking = activityTracking;
    }

    public void setActivityTrackingReport(List<String> activityTrackingReport) {
        this.activityTrackingReport = activityTrackingReport;
    }

    public void setLifeTrackingReport(List<String> lifeTrackingReport) {
        this.lifeTrackingReport = lifeTrackingReport;
    }
}
