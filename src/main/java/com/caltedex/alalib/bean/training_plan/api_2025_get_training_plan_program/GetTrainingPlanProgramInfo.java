/*
 * Holds the program list of a get-training-plan-program reply, which Gson reads from the JSON key
 * program.
 */
package com.caltedex.alalib.bean.training_plan.api_2025_get_training_plan_program;

import com.caltedex.alalib.bean.base.Info;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTrainingPlanProgramInfo extends Info {

    @SerializedName("program")
    public List<PlanProgramListBean> program;

    /**
     * Named getPlanList although it returns the program list; its matching setter is
     * setProgramList.
     */
    public List<PlanProgramListBean> getPlanList() {
        return program;
    }
    public void setProgramList(List<PlanProgramListBean> data) {
        this.program = data;
    }
}
