/*
 * Names the plan to delete by planId, alongside the token. Only setters exist, and a planId that
 * is never set stays 0.
 */
package com.caltedex.alalib.bean.training_plan.api_2024_delete_training_plan;

import com.caltedex.alalib.bean.base.BaseRequest;

public class DeleteTrainingPlanRequest extends BaseRequest {
    public String token;
    public int planId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
