package com.caltedex.alalib.bean.app_info_7000.api_7003_get_marquee;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7003; the app reads only the envelope.
 */
public class GetMarqueeResponse extends BaseResponse {

}
