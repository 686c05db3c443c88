package com.caltedex.alalib.bean.user_1000.v1.api_1009_get_random;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of the v1 user call 1009; the app reads only the envelope.
 */
public class GetRandomCodeResponse extends BaseResponse {

}
