package com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Profile of the signed-in user (21010); only the token is sent.
 */
public class GetUserProfileRequest extends BaseTokenRequest {

}
