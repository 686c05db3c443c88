/*
 * Asks for programs by a list of integer ids, together with the token.
 */
package com.caltedex.alalib.bean.training_plan.api_2025_get_training_plan_program;

import com.caltedex.alalib.bean.base.BaseRequest;

import java.util.List;

public class GetTrainingPlanProgramRequest extends BaseRequest {
    public String token;
    public List<Integer> programId;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up in the
     * request.
     */
    public void setprogramId(List<Integer> programId) {
        this.programId = programId;
    }
}
