/*
 * One step of a training program, in a recursive shape: the type code decides whether the step
 * carries its own normal content (speed and incline beans) or nested steps in the loop, gradient
 * or random lists. counter and type are held as strings and parsed on read, with 0 on failure, so
 * a missing or bad type reads as TYPE_UNKNOWN. getSpeed and getIncline look up values by intensity
 * format code in the normal content. TrainingProgramFile expands a list of these steps into
 * per-point values.
 */
package com.caltedex.alalib.bean.file.traing_program;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainingProgramEditInfoV2 implements Serializable {

    /**
     * 不知道是什麼的內容(但還是需要mapping)
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * Codes 1 to 4 match the cases in TrainingProgramFile's expansion switches, and any other
     * value, TYPE_UNKNOWN included, contributes no points there.
     */
    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_LOOP = 2;

    public static final int TYPE_GRADIENT = 3;

    public static final int TYPE_RANDOM = 4;

    /**
     * The repeat count is stored as text: setCounter(5) stores "5" and getCounter reads it back as
     * 5.
     */
    public String counter;

    public String dispName;

    @SerializedName("gradientContent")
    public List<TrainingProgramEditInfoV2> gradientContentList;

    @SerializedName("loopContent")
    public List<TrainingProgramEditInfoV2> loopContentList;

    @SerializedName("normalContent")
    public List<NormalContentBeanV2> normalContentList;

    @SerializedName("randomContent")
    public List<TrainingProgramEditInfoV2> randomContentList;

    /**
     * Builds a normal step. For example, createContent("Warm up", 3, 5.0f, 1.0f) gives type "1",
     * counter "3" and normal content with speed "5.0" and incline "1.0".
     */
    public static TrainingProgramEditInfoV2 createContent(String dispName, int counter, float speed, float incline) {
        TrainingProgramEditInfoV2 trainingProgramEditInfo = new TrainingProgramEditInfoV2();
        trainingProgramEditInfo.setType(TYPE_NORMAL);
        trainingProgramEditInfo.setDispName(dispName);
        trainingProgramEditInfo.setCounter(counter);
        trainingProgramEditInfo.setNormalContentList(NormalContentBeanV2.createNormalContentBeanList(speed, incline));
        return trainingProgramEditInfo;
    }

    public int getCounter() {
        try {
            // Null or non-numeric text falls to the catch and returns 0, which makes every
            // expansion loop over this step run zero times.
            return Integer.parseInt(counter);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDispName() {
        return dispName;
    }

    public List<TrainingProgramEditInfoV2> getGradientContentList() {
        return gradientContentList;
    }

    /**
     * 取incline的值，找不到回傳0
     */
    public float getIncline() {
        // Returns the value of the first bean whose format is the incline code. normalContentList
        // must be non-null and each bean's format non-null, otherwise a NullPointerException is
        // thrown.
        for (NormalContentBeanV2 bean :
                normalContentList) {
            if (bean.getFormat().equals(TrainingProgramInfo.INTENSITY_FORMAT_INCLINE)) {
                return bean.getValue();
            }
        }
        return 0f;
    }

    public List<TrainingProgramEditInfoV2> getLoopContentList() {
        return loopContentList;
    }

    public List<NormalContentBeanV2> getNormalContentList() {
        return normalContentList;
    }

    public List<TrainingProgramEditInfoV2> getRandomContentList() {
        return randomContentList;
    }

    /**
     * 取速度的值，找不到回傳0
     */
    public float getSpeed() {
        // Works like getIncline but matches the speed code, so the same non-null requirements
        // apply.
        for (NormalContentBeanV2 bean :
                normalContentList) {
            if (bean.getFormat().equals(TrainingProgramInfo.INTENSITY_FORMAT_SPEED)) {
                return bean.getValue();
            }
        }
        return 0f;
    }

    public int getType() {
        try {
            // A failed parse gives 0, which equals TYPE_UNKNOWN.
            return Integer.parseInt(type);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setCounter(int counter) {
        this.counter = String.valueOf(counter);
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public void setGradientContentList(List<TrainingProgramEditInfoV2> gradientContentList) {
        this.gradientContentList = gradientContentList;
    }

    public void setLoopContentList(List<TrainingProgramEditInfoV2> loopContentList) {
        this.loopContentList = loopContentList;
    }

    public void setNormalContentList(List<NormalContentBeanV2> normalContentList) {
        this.normalContentList = normalContentList;
    }

    public void setRandomContentList(List<TrainingProgramEditInfoV2> randomContentList) {
        this.randomContentList = randomContentList;
    }

    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    /**
     * Held as text like counter: setType(TYPE_LOOP) stores "2".
     */
    public String type;
}
