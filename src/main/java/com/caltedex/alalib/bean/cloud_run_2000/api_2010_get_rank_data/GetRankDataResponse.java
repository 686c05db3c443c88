package com.caltedex.alalib.bean.cloud_run_2000.api_2010_get_rank_data;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2010; the app reads only the envelope.
 */
public class GetRankDataResponse extends BaseResponse {

}
