/*
 * Carries a training program file and a token as a request; each setter only stores its argument
 * in the matching public field, with no checks.
 */
package com.caltedex.alalib.bean.training_plan.api_2026_update_training_plan_program;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.file.traing_program.TrainingProgramFile;

public class NewTrainingPlanProgramRequest extends BaseRequest {
    public TrainingProgramFile program;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingProgram(TrainingProgramFile trainingProgram) {
        program = trainingProgram;
    }
}
