package com.caltedex.alalib.bean.report;

/**
 * Life-tracking totals of one week; the same values as a day, over seven days.
 */
public class ReportLifeTrackingWeek extends ReportLifeTrackingDay {

}
