package com.caltedex.alalib.bean.user_1000.v1.api_1002_login;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1002; the app reads only the envelope.
 */
public class LoginResponse extends BaseResponse {

}
