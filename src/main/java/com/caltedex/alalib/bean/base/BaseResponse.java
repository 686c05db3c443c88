package com.caltedex.alalib.bean.base;

import com.google.gson.Gson;

/**
 * Reply envelope of the v1 paths: apiCode, resultCode (200 success, 401 signed out, 402 token
 * expired) and msgCode, the message code the app translates. BaseResponseV2 reads the same values
 * from processResult instead.
 */
public class BaseResponse {
    public int apiCode;
    public int resultCode;
    public int msgCode;
    public String resultMessage;

    public int getApiReturnCode() {
        return msgCode;
    }

    public String getApiReturnMsg() {
        return resultMessage;
    }

    public void setApiReturnMsg(String apiReturnMsg) {
        this.resultMessage = apiReturnMsg;
    }

    public boolean isNeedLogout() {
        return resultCode == 401;
    }

    public boolean isNeedRefreshToken() {
        return resultCode == 402;
    }

    public boolean isSuccess() {
        return resultCode == 200;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
