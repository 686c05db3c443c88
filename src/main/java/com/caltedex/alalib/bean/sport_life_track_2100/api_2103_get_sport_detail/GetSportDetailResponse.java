/*
 * Maps a detail reply onto the file info, the summary layer and two lists. @SerializedName maps
 * the singular JSON keys activityLapLayer and activityPointLayer onto fields whose names end in
 * List, so renaming a field does not change its key.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2103_get_sport_detail;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityLapLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.FileInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail reply: the file info and its three layers.
 */
public class GetSportDetailResponse extends BaseResponseV2 {
    public FileInfo fileInfo;
    public ActivityInfoLayer activityInfoLayer;
    /**
     * Either list may be null when its key is absent from the reply, so check before iterating.
     * The getters return the stored lists themselves, not copies.
     */
    @SerializedName("activityLapLayer")
    public List<ActivityLapLayer> activityLapLayerList;
    @SerializedName("activityPointLayer")
    public List<ActivityPointLayer> activityPointLayerList;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public ActivityInfoLayer getActivityInfoLayer() {
        return activityInfoLayer;
    }

    public List<ActivityLapLayer> getActivityLapLayerList() {
        return activityLapLayerList;
    }

    public List<ActivityPointLayer> getActivityPointLayerList() {
        return activityPointLayerList;
    }
}
