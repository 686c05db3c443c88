package com.caltedex.alalib.bean.user_1000.v1.api_1012_change_psw;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1012; the app reads only the envelope.
 */
public class ChangeUserPswResponse extends BaseResponse {

}
