package com.caltedex.alalib.bean.base;

/**
 * A request that carries the sign-in token in its body.
 */
public class BaseTokenRequest extends BaseRequest {
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
