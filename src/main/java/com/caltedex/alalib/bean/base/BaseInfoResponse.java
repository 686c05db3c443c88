package com.caltedex.alalib.bean.base;

/**
 * A reply whose payload sits under "info".
 */
public class BaseInfoResponse<T extends Info> extends BaseResponse {
    public T info;

    public T getInfo() {
        return info;
    }
}
