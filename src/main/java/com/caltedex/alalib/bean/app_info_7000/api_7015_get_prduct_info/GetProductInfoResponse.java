package com.caltedex.alalib.bean.app_info_7000.api_7015_get_prduct_info;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7015; the app reads only the envelope.
 */
public class GetProductInfoResponse extends BaseResponse {

}
