package com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7009; the app reads only the envelope.
 */
public class UploadLogResponse extends BaseResponse {

}
