/*
 * Request for the training program list that carries only a token, which setToken stores
 * unchecked.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get;

import com.caltedex.alalib.bean.base.BaseRequest;

public class GetTrainingProgramRequest extends BaseRequest {
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
