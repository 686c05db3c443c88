package com.caltedex.alalib.bean.app_info_7000.api_7004_check_FW_version;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7004; the app reads only the envelope.
 */
public class CheckFWResponse extends BaseResponse {

}
