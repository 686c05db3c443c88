package com.caltedex.alalib.bean.user_1000.v1.api_1014_update_user_profile;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1014; the app reads only the envelope.
 */
public class UpdateUserResponse extends BaseResponse {

}
