/*
 * Adds no members; it only fixes BaseInfoResponse's type argument to GetTrainingPlanProgramInfo.
 */
package com.caltedex.alalib.bean.training_plan.api_2025_get_training_plan_program;

import com.caltedex.alalib.bean.base.BaseInfoResponse;

public class GetTrainingPlanProgramResponse extends BaseInfoResponse<GetTrainingPlanProgramInfo> {

}
