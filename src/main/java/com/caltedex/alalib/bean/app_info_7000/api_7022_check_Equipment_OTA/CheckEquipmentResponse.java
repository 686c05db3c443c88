package com.caltedex.alalib.bean.app_info_7000.api_7022_check_Equipment_OTA;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7022; the app reads only the envelope.
 */
public class CheckEquipmentResponse extends BaseResponse {

}
