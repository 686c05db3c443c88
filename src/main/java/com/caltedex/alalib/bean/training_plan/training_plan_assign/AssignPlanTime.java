/*
 * Serializable time window for an assigned plan: start and end timestamps as ints plus a list of
 * per-program times. The getters and setters only read and write the public fields.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_assign;

import java.io.Serializable;
import java.util.List;

public class AssignPlanTime implements Serializable {

    public int endTimestamp;
    /**
     * The setter keeps the caller's list itself, not a copy, and a null passed in stays null.
     */
    public List<AssignProgramTime> programTime;
    public int startTimestamp;

    public int getEndTimestamp() {
        return endTimestamp;
    }

    public List<AssignProgramTime> getProgramTime() {
        return programTime;
    }

    public int getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimestamp(int endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setProgramTime(List<AssignProgramTime> programTime) {
        this.programTime = programTime;
    }

    public void setStartTimestamp(int startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
