/*
 * Adds no members; it only fixes BaseInfoResponse's type argument to GetTrainingPlanInfo.
 */
package com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan;

import com.caltedex.alalib.bean.base.BaseInfoResponse;

public class GetTrainingPlanResponse extends BaseInfoResponse<GetTrainingPlanInfo> {

}
