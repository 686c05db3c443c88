package com.caltedex.alalib.bean.user_1000.v1.api_1010_refresh_token;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Refresh an expired token (1010): the old token is sent.
 */
public class RefreshTokenRequest extends BaseTokenRequest {
    public RefreshTokenRequest(String token) {
        this.token = token;
    }
}
