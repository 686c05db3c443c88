/*
 * Same shape as the new-program request, plus a programId that names which existing program to
 * change; each setter only stores its argument in the public field.
 */
package com.caltedex.alalib.bean.training_plan.api_2026_update_training_plan_program;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.file.traing_program.TrainingProgramFile;

public class UpdateTrainingPlanProgramRequest extends BaseRequest {
    public TrainingProgramFile program;
    public String token;
    /**
     * Stays 0 until setProgramId is called, since int fields default to zero.
     */
    public int programId;

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingProgram(TrainingProgramFile trainingProgram) {
        program = trainingProgram;
    }
}
