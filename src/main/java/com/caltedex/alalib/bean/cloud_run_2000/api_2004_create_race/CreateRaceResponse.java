package com.caltedex.alalib.bean.cloud_run_2000.api_2004_create_race;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2004; the app reads only the envelope.
 */
public class CreateRaceResponse extends BaseResponse {

}
