/*
 * Holds the data for a request that adds a training program: a file id, the program content and a
 * token.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2018_training_progame_update;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.file.traing_program.TrainingProgramFile;

public class NewTrainingProgramRequest extends BaseRequest {
    public String fileId;
    public TrainingProgramFile program;
    public String token;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Named after the program field, not after its own name; it stores the passed object itself
     * rather than a copy.
     */
    public void setTrainingProgram(TrainingProgramFile program) {
        this.program = program;
    }
}
