package com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data;

import com.caltedex.alalib.bean.base.BaseInfoResponse;

/**
 * Multi-activity reply (2111): the activities sit under info.
 */
public class GetMultiActivityDataResponse extends BaseInfoResponse<GetMultiActivityDataInfo> {

}
