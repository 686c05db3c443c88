/*
 * Carries the training program entries returned in the lookup's info part; the programList
 * accessors read and write the field named program.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get;

import com.caltedex.alalib.bean.base.Info;

import java.util.List;

public class GetTrainingProgramInfo extends Info {
    public List<ProgramListBean> program;

    public List<ProgramListBean> getprogramList() {
        return program;
    }

    public void setprogramList(List<ProgramListBean> program) {
        this.program = program;
    }
}
