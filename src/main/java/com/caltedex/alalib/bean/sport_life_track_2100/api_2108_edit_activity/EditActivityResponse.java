package com.caltedex.alalib.bean.sport_life_track_2100.api_2108_edit_activity;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to an activity edit.
 */
public class EditActivityResponse extends BaseResponseV2 {

}
