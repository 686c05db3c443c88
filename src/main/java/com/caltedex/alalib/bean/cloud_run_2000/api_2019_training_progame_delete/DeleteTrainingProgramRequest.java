/*
 * Holds the data for a request that deletes a training program, chosen by its training id, along
 * with a token.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2019_training_progame_delete;

import com.caltedex.alalib.bean.base.BaseRequest;

public class DeleteTrainingProgramRequest extends BaseRequest {
    /**
     * Defaults to 0 when left unset.
     */
    public int trainingId;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }
}
