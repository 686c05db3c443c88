/*
 * Request naming one program by programId, together with a token; the two setters only assign the
 * public fields.
 */
package com.caltedex.alalib.bean.training_plan.api_2027_delete_training_plan_program;

import com.caltedex.alalib.bean.base.BaseRequest;

public class DeleteTrainingPlanProgramRequest extends BaseRequest {
    /**
     * Defaults to 0 if setProgramId is never called.
     */
    public int programId;
    public String token;

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
