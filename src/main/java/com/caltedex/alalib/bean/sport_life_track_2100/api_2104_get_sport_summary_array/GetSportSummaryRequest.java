/*
 * Carries a summary query as three strings that are set separately.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Sport summary (2104): per-day (type "1") or per-week ("2") totals between two times.
 */
public class GetSportSummaryRequest extends BaseTokenRequest {
    /**
     * type is a String, so the day or week code is passed as the text "1" or "2", not as a number.
     */
    public String type;
    /**
     * Start and end times are free text, and nothing here checks their format or that the start
     * comes before the end.
     */
    public String filterStartTime;
    public String filterEndTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setFilterStartTime(String filterStartTime) {
        this.filterStartTime = filterStartTime;
    }

    public void setFilterEndTime(String filterEndTime) {
        this.filterEndTime = filterEndTime;
    }
}
