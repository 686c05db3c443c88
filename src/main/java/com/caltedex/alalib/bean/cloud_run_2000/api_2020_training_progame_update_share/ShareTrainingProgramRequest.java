/*
 * Holds the data for a request that shares a training program. It carries only the training id and
 * a token, both public and also set by plain setters.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2020_training_progame_update_share;

import com.caltedex.alalib.bean.base.BaseRequest;

public class ShareTrainingProgramRequest extends BaseRequest {
    public int trainingId;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }

}
