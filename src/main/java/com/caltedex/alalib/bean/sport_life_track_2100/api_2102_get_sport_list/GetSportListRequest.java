/*
 * Builds a paged query on the token request base, with setters for the filter and the paging
 * values. Each field keeps its default, null or 0, until it is set.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Sport list (2102): one page of pageCounts activities of a type ("99" all) between two times.
 */
public class GetSportListRequest extends BaseTokenRequest {
    public String type;
    public String filterStartTime;
    public String filterEndTime;
    public int page;
    public int pageCounts;

    public void setType(String type) {
        this.type = type;
    }

    public void setFilterStartTime(String filterStartTime) {
        this.filterStartTime = filterStartTime;
    }

    public void setFilterEndTime(String filterEndTime) {
        this.filterEndTime = filterEndTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCounts(int pageCounts) {
        this.pageCounts = pageCounts;
    }

    /**
     * pageAdd increments page in place, so the next page is fetched by reusing this same request.
     * It has no upper bound, so callers must decide when to stop, for example by comparing the
     * rows received with totalCounts of the reply.
     */
    public void pageAdd() {
        page++;
    }
}
