package com.caltedex.alalib.bean.user_1000.v2.api_1009_third_party;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to a third-party link change.
 */
public class ThirdPartyResponse extends BaseResponseV2 {

}
