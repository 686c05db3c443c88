package com.caltedex.alalib.bean.cloud_run_2000.api_2002_get_race_list;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2002; the app reads only the envelope.
 */
public class GetRaceListResponse extends BaseResponse {

}
