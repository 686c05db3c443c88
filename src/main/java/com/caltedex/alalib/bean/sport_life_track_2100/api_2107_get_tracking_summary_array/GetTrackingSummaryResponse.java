/*
 * Holds two lists side by side: ReportLifeTrackingDay values and ReportLifeTrackingWeek values,
 * where the week type extends the day type.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.caltedex.alalib.bean.report.ReportLifeTrackingWeek;

import java.util.List;

/**
 * Summary reply: days for type 1, weeks for type 2.
 */
public class GetTrackingSummaryResponse extends BaseResponseV2 {
    public List<ReportLifeTrackingDay> reportLifeTrackingDays;
    /**
     * Because a week is a day subtype, each week element can be used as a day. A
     * List<ReportLifeTrackingWeek> itself can only be passed where a List<? extends
     * ReportLifeTrackingDay> is expected, not where a List<ReportLifeTrackingDay> is expected.
     */
    public List<ReportLifeTrackingWeek> reportLifeTrackingWeeks;

    public List<ReportLifeTrackingDay> getReportLifeTrackingDays() {
        return reportLifeTrackingDays;
    }

    public List<ReportLifeTrackingWeek> getReportLifeTrackingWeeks() {
        return reportLifeTrackingWeeks;
    }
}
