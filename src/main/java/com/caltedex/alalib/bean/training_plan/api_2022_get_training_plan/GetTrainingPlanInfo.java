/*
 * Holds the list of plan entries in a get-training-plan reply, which Gson reads from the JSON key
 * plan.
 */
package com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan;

import com.caltedex.alalib.bean.base.Info;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTrainingPlanInfo extends Info {

    @SerializedName("plan")
    public List<PlanListBean> plan;

    /**
     * The getter and setter are named PlanList, but they read and write the plan field.
     */
    public List<PlanListBean> getPlanList() {
        return plan;
    }
    public void setPlanList(List<PlanListBean> data) {
        this.plan = data;
    }
}
