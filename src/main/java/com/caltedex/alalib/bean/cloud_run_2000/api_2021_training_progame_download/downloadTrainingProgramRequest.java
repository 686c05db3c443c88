/*
 * Holds the data for a request that downloads a training program: a training id, a source user id
 * and a token.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2021_training_progame_download;

import com.caltedex.alalib.bean.base.BaseRequest;

public class downloadTrainingProgramRequest extends BaseRequest {
    public int trainingId;
    /**
     * Like trainingId, it is an int that stays 0 unless it is set.
     */
    public int sourceUserId;
    public String token;

    public void setSourceUserId(int sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }
}
