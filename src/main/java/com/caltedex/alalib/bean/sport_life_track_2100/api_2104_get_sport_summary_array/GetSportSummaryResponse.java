/*
 * Exposes the list of periods as stored. The getter hands back the same list, not a copy, so a
 * caller's changes to it show in the response.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.report.ReportActivities;

import java.util.List;

/**
 * Summary reply: one ReportActivities per period.
 */
public class GetSportSummaryResponse extends BaseResponseV2 {
    public List<ReportActivities> reportActivityDays;

    public List<ReportActivities> getReportActivityDays() {
        return reportActivityDays;
    }
}
