/*
 * Serializable container that groups the parts of one training plan: the plan summary, the source
 * file info, per-day entries and per-week entries typed as PlanListBean.WeeklyDetail. Getters
 * return the stored references and setters replace them, so lists are shared with the caller
 * rather than copied.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_bean;

import com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan.PlanListBean;

import java.io.Serializable;
import java.util.List;

public class TrainingPlanData implements Serializable {

    /**
     * Stays null until setDailyDetail is called, as do the other three fields until their setters
     * run.
     */
    public List<DailyDetail> dailyDetail;

    public FilePlanInfo fileInfo;


    public TrainingPlanInfo trainingPlanInfo;
    public List<PlanListBean.WeeklyDetail> weeklyDetail;

    public List<DailyDetail> getDailyDetail() {
        return this.dailyDetail;
    }

    public FilePlanInfo getFileInfo() {
        return this.fileInfo;
    }

    public TrainingPlanInfo getTrainingPlanInfo() {
        return this.trainingPlanInfo;
    }

    public List<PlanListBean.WeeklyDetail> getWeeklyDetail() {
        return this.weeklyDetail;
    }

    public void setDailyDetail(List<DailyDetail> dailyDetail) {
        this.dailyDetail = dailyDetail;
    }

    public void setFileInfo(FilePlanInfo fileInfo) {
        this.fileInfo = fileInfo;
    }


    public void setTrainingPlanInfo(TrainingPlanInfo trainingPlanInfo) {
        this.trainingPlanInfo = trainingPlanInfo;
    }

    public void setWeeklyDetail(List<PlanListBean.WeeklyDetail> weeklyDetail) {
        this.weeklyDetail = weeklyDetail;
    }

}
