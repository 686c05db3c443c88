package com.caltedex.alalib.bean.sport_life_track_2100.api_2105_upload_tracking_data;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to a tracking-file upload (2105).
 */
public class UploadTrackingResponse extends BaseResponseV2 {

}
