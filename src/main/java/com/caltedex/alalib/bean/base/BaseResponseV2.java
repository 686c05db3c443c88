/*
 * Reads a response's status from its processResult block and turns the result code into three
 * checks: 200 means success, 401 means logout and 402 means the token must be refreshed. The
 * deviceInfo block is only returned, never read here.
 */
package com.caltedex.alalib.bean.base;

public class BaseResponseV2 extends BaseResponse {
    public DeviceInfo deviceInfo;
    public ProcessResult processResult;

    /**
     * Every method except getDeviceInfo and getProcessResult goes through processResult, so each
     * one throws NullPointerException while processResult is null.
     */
    public int getApiCode() {
        return this.processResult.getApiCode();
    }

    public int getApiReturnCode() {
        return this.processResult.getApiReturnCode();
    }

    public String getApiReturnMsg() {
        return this.processResult.getApiReturnMessage();
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public ProcessResult getProcessResult() {
        return this.processResult;
    }

    public int getResultCode() {
        return this.processResult.getResultCode();
    }

    public String getResultMsg() {
        return this.processResult.getResultMessage();
    }

    public boolean isNeedLogout() {
        return getResultCode() == 401;
    }

    public boolean isNeedRefreshToken() {
        return getResultCode() == 402;
    }

    public boolean isSuccess() {
        return getResultCode() == 200;
    }

    public void setApiReturnMsg(String apiReturnMsg) {
        this.processResult.setApiReturnMessage(apiReturnMsg);
    }
}
