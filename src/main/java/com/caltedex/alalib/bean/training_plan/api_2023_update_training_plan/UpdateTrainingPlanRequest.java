/*
 * Sends an edited plan: the TrainingPlanData body plus a planId naming the target plan, with the
 * token. Unlike NewTrainingPlanRequest, it has no planPublic or planType fields.
 */
package com.caltedex.alalib.bean.training_plan.api_2023_update_training_plan;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.training_plan.training_plan_bean.TrainingPlanData;

public class UpdateTrainingPlanRequest extends BaseRequest {
    public String token;
    public int planId;
    public TrainingPlanData plan;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setTrainingPlan(TrainingPlanData data) {
        this.plan = data;
    }
}
