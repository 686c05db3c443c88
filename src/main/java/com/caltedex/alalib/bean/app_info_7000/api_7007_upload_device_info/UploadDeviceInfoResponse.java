package com.caltedex.alalib.bean.app_info_7000.api_7007_upload_device_info;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7007; the app reads only the envelope.
 */
public class UploadDeviceInfoResponse extends BaseResponse {

}
