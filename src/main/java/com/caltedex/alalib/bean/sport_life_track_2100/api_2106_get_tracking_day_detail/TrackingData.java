/*
 * Groups one day's file info with its day summary and its list of points, all read through getters
 * only.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail;

import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.file.LifeTrackingDayLayer;
import com.caltedex.alalib.bean.file.LifeTrackingPointLayer;

import java.util.List;

/**
 * One day of life tracking: file info, day layer and points.
 */
public class TrackingData {
    public FileInfo fileInfo;
    public LifeTrackingDayLayer lifeTrackingDayLayer;
    /**
     * The point list keeps the JSON name, with no List suffix. Each point's pointSecond places it
     * within the day, and nothing here sorts the points.
     */
    public List<LifeTrackingPointLayer> lifeTrackingPointLayer;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public LifeTrackingDayLayer getLifeTrackingDayLayer() {
        return lifeTrackingDayLayer;
    }

    public List<LifeTrackingPointLayer> getLifeTrackingPointLayer() {
        return lifeTrackingPointLayer;
    }
}
