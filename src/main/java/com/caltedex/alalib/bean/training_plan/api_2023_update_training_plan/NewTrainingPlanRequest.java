/*
 * Carries a plan to create: the token, the planPublic and planType selectors and the full
 * TrainingPlanData body. Unlike UpdateTrainingPlanRequest, it carries no planId.
 */
package com.caltedex.alalib.bean.training_plan.api_2023_update_training_plan;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.training_plan.training_plan_bean.TrainingPlanData;

public class NewTrainingPlanRequest extends BaseRequest {
    public String token;
    public int planPublic;
    public int planType;
    public TrainingPlanData plan;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlanPublic(int planPublic) {
        this.planPublic = planPublic;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    /**
     * This setter writes the field named plan, even though its own name is setTrainingPlan.
     */
    public void setTrainingPlan(TrainingPlanData data) {
        this.plan = data;
    }
}
