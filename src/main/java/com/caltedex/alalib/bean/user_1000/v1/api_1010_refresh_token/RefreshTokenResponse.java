/*
 * Parses the token refresh reply: BaseInfoResponse carries a TokenInfo under info, and callers
 * read the new token through getToken.
 */
package com.caltedex.alalib.bean.user_1000.v1.api_1010_refresh_token;

import com.caltedex.alalib.bean.base.BaseInfoResponse;
import com.caltedex.alalib.bean.base.Info;

/**
 * Refresh reply: the new token under info.
 */
public class RefreshTokenResponse extends BaseInfoResponse<RefreshTokenResponse.TokenInfo> {
    public static class TokenInfo extends Info {
        public String token;
        public String tokenTimeStamp;

        public String getToken() {
            return token;
        }
    }
}
