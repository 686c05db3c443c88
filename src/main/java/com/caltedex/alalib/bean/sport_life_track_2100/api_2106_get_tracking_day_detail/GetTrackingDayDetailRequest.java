/*
 * Holds only a start time and an end time as strings on top of the token base. Both stay null
 * until set, and nothing here orders or validates them.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Life-tracking day detail (2106) between two times.
 */
public class GetTrackingDayDetailRequest extends BaseTokenRequest {
    public String filterStartTime;
    public String filterEndTime;

    public void setFilterStartTime(String filterStartTime) {
        this.filterStartTime = filterStartTime;
    }

    public void setFilterEndTime(String filterEndTime) {
        this.filterEndTime = filterEndTime;
    }
}
