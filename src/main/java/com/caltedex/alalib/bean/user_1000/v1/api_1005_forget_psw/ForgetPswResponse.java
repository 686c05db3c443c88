package com.caltedex.alalib.bean.user_1000.v1.api_1005_forget_psw;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1005; the app reads only the envelope.
 */
public class ForgetPswResponse extends BaseResponse {

}
