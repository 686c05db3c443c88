package com.caltedex.alalib.bean.cloud_run_2000.api_2015_edit_race;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of race/training call 2015; the app reads only the envelope.
 */
public class EditRaceResponse extends BaseResponse {

}
