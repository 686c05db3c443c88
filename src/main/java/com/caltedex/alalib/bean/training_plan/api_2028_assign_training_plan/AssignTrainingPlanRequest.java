/*
 * Request that assigns a plan, chosen by planId, to a target user. The schedule travels as an
 * AssignPlanTime, and the user's record distance and time travel as plain ints; each setter only
 * stores its argument.
 */
package com.caltedex.alalib.bean.training_plan.api_2028_assign_training_plan;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.training_plan.training_plan_assign.AssignPlanTime;

public class AssignTrainingPlanRequest extends BaseRequest {
    public int planId;
    /**
     * Held by reference, so later changes to the passed AssignPlanTime also show in this request.
     */
    public AssignPlanTime planTime;
    public int targetUserId;
    public String token;

    /**
     * This class fixes no unit for this value or for userRecordTime; both default to 0 when unset.
     */
    public int userRecordDistance;

    public int userRecordTime;

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanTime(AssignPlanTime planTime) {
        this.planTime = planTime;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserRecordDistance(int userRecordDistance) {
        this.userRecordDistance = userRecordDistance;
    }

    public void setUserRecordTime(int userRecordTime) {
        this.userRecordTime = userRecordTime;
    }
}
