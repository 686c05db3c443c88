package com.caltedex.alalib.bean.user_1000.v1.api_1007_get_sms;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1007; the app reads only the envelope.
 */
public class GetSMSResponse extends BaseResponse {

}
