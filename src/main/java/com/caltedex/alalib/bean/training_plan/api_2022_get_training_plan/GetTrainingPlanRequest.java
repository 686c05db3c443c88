/*
 * Carries the inputs of a get-training-plan call: a token plus the integer selectors category,
 * planType and planPublic, each set through its own setter.
 */
package com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan;

import com.caltedex.alalib.bean.base.BaseRequest;

public class GetTrainingPlanRequest extends BaseRequest {
    /**
     * The fields are public and have no getters, so any code building the payload reads them
     * directly, and an int that is never set stays 0.
     */
    public String token;
    public int category;
    public int planType;
    public int planPublic;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPlanPublic(int planPublic) {
        this.planPublic = planPublic;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
