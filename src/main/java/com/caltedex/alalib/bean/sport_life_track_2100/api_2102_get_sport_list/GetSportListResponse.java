package com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sport list reply: the page under info, and the count of all matching activities.
 */
public class GetSportListResponse extends BaseResponseV2 {
    @SerializedName("info")
    public List<SportListInfo> sportListInfoList;
    public int totalCounts;

    public List<SportListInfo> getSportListInfoList() {
        return sportListInfoList;
    }

    public int getTotalCounts() {
        return totalCounts;
    }
}
