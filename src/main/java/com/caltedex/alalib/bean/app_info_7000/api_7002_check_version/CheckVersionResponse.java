package com.caltedex.alalib.bean.app_info_7000.api_7002_check_version;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7002; the app reads only the envelope.
 */
public class CheckVersionResponse extends BaseResponse {

}
