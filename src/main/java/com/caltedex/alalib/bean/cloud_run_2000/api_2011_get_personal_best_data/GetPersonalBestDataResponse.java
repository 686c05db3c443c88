package com.caltedex.alalib.bean.cloud_run_2000.api_2011_get_personal_best_data;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2011; the app reads only the envelope.
 */
public class GetPersonalBestDataResponse extends BaseResponse {

}
