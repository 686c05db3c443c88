package com.caltedex.alalib.bean.fcm_9000.api_9001_setUpNotification;

import com.caltedex.alalib.bean.base.BaseResponse;

/**
 * Reply to the push registration.
 */
public class SetUpNotificationResponse extends BaseResponse {

}
