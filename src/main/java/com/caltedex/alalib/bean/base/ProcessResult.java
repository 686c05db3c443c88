/*
 * Carries both result layers of a v2 reply: resultCode and resultMessage for the call itself, and
 * apiReturnCode and apiReturnMessage for the API's own outcome. Only the API return message can be
 * replaced after parsing.
 */
package com.caltedex.alalib.bean.base;

/**
 * The processResult block of a v2 reply.
 */
public class ProcessResult {
    public int apiCode;
    public int resultCode;
    public String resultMessage;
    public int apiReturnCode;
    public String apiReturnMessage;

    public int getApiCode() {
        return apiCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getApiReturnCode() {
        return apiReturnCode;
    }

    public String getApiReturnMessage() {
        return apiReturnMessage;
    }

    public void setApiReturnMessage(String apiReturnMessage) {
        this.apiReturnMessage = apiReturnMessage;
    }
}
