package com.caltedex.alalib.bean.sport_life_track_2100.api_2101_upload_sport_data;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to a sport-file upload (2101).
 */
public class UploadResponse extends BaseResponseV2 {

}
