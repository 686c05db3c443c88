package com.caltedex.alalib.bean.sport_life_track_2100.api_2103_get_sport_detail;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Detail of one activity file (2103).
 */
public class GetSportDetailRequest extends BaseTokenRequest {
    public String fileId;
    public String displayDetailField;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Asks for the lap and point layers as well as the summary.
     */
    public void setDetailOn() {
        displayDetailField = "1";
    }
}
