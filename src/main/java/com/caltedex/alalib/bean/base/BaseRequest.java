package com.caltedex.alalib.bean.base;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every request bean of the cloud API. Its public fields are the JSON body; fields left null are
 * not sent.
 */
public class BaseRequest {

    public String toJson() {
        return new Gson().toJson(this);
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson());
    }
}
