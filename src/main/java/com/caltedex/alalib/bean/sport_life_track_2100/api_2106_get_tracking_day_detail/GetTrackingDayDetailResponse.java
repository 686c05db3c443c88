/*
 * Maps the reply's trackingData array onto a field whose name ends in List, through
 * @SerializedName. The getter returns that same list, not a copy.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Day-detail reply: one TrackingData per day.
 */
public class GetTrackingDayDetailResponse extends BaseResponseV2 {
    @SerializedName("trackingData")
    public List<TrackingData> trackingDataList;

    public List<TrackingData> getTrackingDataList() {
        return trackingDataList;
    }
}
