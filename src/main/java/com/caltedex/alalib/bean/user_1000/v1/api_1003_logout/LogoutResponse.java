package com.caltedex.alalib.bean.user_1000.v1.api_1003_logout;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1003; the app reads only the envelope.
 */
public class LogoutResponse extends BaseResponse {

}
