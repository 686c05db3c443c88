package com.caltedex.alalib.bean.app_info_7000.api_7005_get_board_info;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply of app/device call 7005; the app reads only the envelope.
 */
public class GetBoardInfoResponse extends BaseResponse {

}
