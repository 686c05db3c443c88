package com.caltedex.alalib.bean.sport_life_track_2100.api_2109_delete_data;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to a delete.
 */
public class DeleteDataResponse extends BaseResponseV2 {

}
