/*
 * Pairs a list row's file info with its activity summary layer. Both are read-only references and
 * stay null when they were never filled.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.FileInfo;

/**
 * One row of the sport list.
 */
public class SportListInfo {
    public FileInfo fileInfo;
    public ActivityInfoLayer activityInfoLayer;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public ActivityInfoLayer getActivityInfoLayer() {
        return activityInfoLayer;
    }
}
