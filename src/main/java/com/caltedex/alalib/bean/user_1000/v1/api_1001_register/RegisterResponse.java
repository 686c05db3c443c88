package com.caltedex.alalib.bean.user_1000.v1.api_1001_register;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1001; the app reads only the envelope.
 */
public class RegisterResponse extends BaseResponse {

}
