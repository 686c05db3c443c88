package com.caltedex.alalib.bean.app_info_7000.api_7001_get_update_file;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7001; the app reads only the envelope.
 */
public class GetUpdateFileResponse extends BaseResponse {

}
