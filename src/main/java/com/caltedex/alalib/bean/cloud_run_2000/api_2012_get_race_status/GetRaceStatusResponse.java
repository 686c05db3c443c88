package com.caltedex.alalib.bean.cloud_run_2000.api_2012_get_race_status;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2012; the app reads only the envelope.
 */
public class GetRaceStatusResponse extends BaseResponse {

}
