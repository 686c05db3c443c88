/*
 * Has the same fields as the request for a new program, plus an int training id. Each field is
 * public and also has a plain setter.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2018_training_progame_update;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.file.traing_program.TrainingProgramFile;

public class UpdateTrainingProgramRequest extends BaseRequest {
    /**
     * As an int it reads 0 until setTrainingId is called, and nothing here checks that it was set.
     */
    public int trainingId;
    public String fileId;
    public TrainingProgramFile program;
    public String token;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }

    public void setTrainingProgram(TrainingProgramFile program) {
        this.program = program;
    }
}
