/*
 * Root object of an activity file as parsed from JSON: the file metadata, the activity summary,
 * the lap list and the point list. Any part whose key is absent stays null, and the lists keep the
 * order of the file's arrays. The setters let each part be replaced as a whole, and Java
 * serialization carries all four parts along.
 */
package com.caltedex.alalib.bean.file;

import java.io.Serializable;
import java.util.List;

/**
 * One activity file: its file info and its info, lap and point layers.
 */
public class AlaFile implements Serializable {
    public FileInfo fileInfo;
    public ActivityInfoLayer activityInfoLayer;
    public List<ActivityLapLayer> activityLapLayer;
    public List<ActivityPointLayer> activityPointLayer;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public ActivityInfoLayer getActivityInfoLayer() {
        return activityInfoLayer;
    }

    public List<ActivityLapLayer> getActivityLapLayer() {
        return activityLapLayer;
    }

    public List<ActivityPointLayer> getActivityPointLayer() {
        return activityPointLayer;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setActivityInfoLayer(ActivityInfoLayer activityInfoLayer) {
        this.activityInfoLayer = activityInfoLayer;
    }

    public void setActivityLapLayer(List<ActivityLapLayer> activityLapLayer) {
        this.activityLapLayer = activityLapLayer;
    }

    public void setActivityPointLayer(List<ActivityPointLayer> activityPointLayer) {
        this.activityPointLayer = activityPointLayer;
    }
}
