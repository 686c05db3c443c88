/*
 * Program-wide settings of a training program: the equipment kind, the program type, the intensity
 * formats its steps use, how it is divided (resolution format, minimum and total point count), and
 * summary figures for display. Codes are strings, and the same text "1" means treadmill, equipment
 * control, speed or time depending on the field it is compared with. getTotalSecond derives a
 * duration from the point count. The rest are accessors, some named differently from the fields
 * they use.
 */
package com.caltedex.alalib.bean.file.traing_program;

import com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get.ProgramListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 不同機台自訂課表，規則相近
 */

public class TrainingProgramInfo implements Serializable {

    /**
     * 1: 跑步機
     */
    public static final String EQ_TREADMILL = "1";

    /**
     * 2: 飛輪車
     */
    public static final String EQ_SPIN_BIKE = "2";

    /**
     * 3: 划船機
     */
    public static final String EQ_ROWER = "3";

    /**
     * 機台控制
     */
    public static final String TYPE_EQUIMENT_CONTROL = "1";

    /**
     * 強度
     * 1: 速度
     */
    public static final String INTENSITY_FORMAT_SPEED = "1";

    /**
     * 強度
     * 2: 坡度
     */
    public static final String INTENSITY_FORMAT_INCLINE = "2";

    /**
     * 強度
     * 3: 心輪區間
     */
    public static final String INTENSITY_FORMAT_HR_ZONE = "3";

    /**
     * 強度
     * 4: 重量kg
     */
    public static final String INTENSITY_FORMAT_WEIGHT_KG = "4";

    /**
     * 強度
     * 5: 次數(reps)
     */
    public static final String INTENSITY_FORMAT_REPS = "5";

    /**
     * 強度
     * 6: 主要肌肉id
     */
    public static final String INTENSITY_FORMAT_MAIN_MUSCLE_ID = "6";

    /**
     * 強度
     * 7: 輔助肌肉id
     */
    public static final String INTENSITY_FORMAT_VICE_MUSCLE = "7";

    /**
     * 時間(秒)
     */
    public static final String RESOLUTION_FORMAT_TIME_SECOND = "1";

    /**
     * 距離(公尺)
     */
    public static final String RESOLUTION_FORMAT_DISTANCE_METER = "2";

    /**
     * 圈數
     */
    public static final String RESOLUTION_FORMAT_LAP = "3";

    /**
     * 組數
     */
    public static final String RESOLUTION_FORMAT_SET = "4";

    public String dispInfoAvgSpeed;

    public List<ProgramListBean.DispInfoFormat> dispInfoFormat;

    /**
     * Holds one of the EQ_* codes.
     */
    public String equiment;

    public String dispInfoAvgIncline;

    /**
     * Holds INTENSITY_FORMAT_* codes, the same codes used as the format of the step intensity
     * beans.
     */
    public List<String> intensityFormat;

    /**
     * Holds one of the RESOLUTION_FORMAT_* codes.
     */
    public String resolutionFormat;

    public String resolutionMin;

    public String resolutionTotalPoint;

    /**
     * getTotalSecond does not read this field and computes from resolutionTotalPoint instead.
     */
    public int totalSecond;

    public String dispInfoTotalMete;

    public String type;

    /**
     * Reads dispInfoAvgSpeed, and setAvgSpeed writes the same field.
     */
    public String getAvgSpeed() {
        return dispInfoAvgSpeed;
    }

    public List<ProgramListBean.DispInfoFormat> getDispInfoFormat() {
        return dispInfoFormat;
    }

    public String getEquiment() {
        return equiment;
    }

    /**
     * Reads dispInfoAvgIncline, and setEquipmentAvgIncline writes the same field.
     */
    public String getEquipmentAvgIncline() {
        return dispInfoAvgIncline;
    }

    public List<String> getIntensityFormat() {
        return intensityFormat;
    }

    public String getResolutionFormat() {
        return resolutionFormat;
    }

    public String getResolutionMin() {
        return resolutionMin;
    }

    public String getResolutionTotalPoint() {
        return resolutionTotalPoint;
    }

    /**
     * 總距離(公尺)
     */
    public String getTotalDistanceMeters() {
        // Reads dispInfoTotalMete, and setTotalDistanceMeters writes the same field.
        return dispInfoTotalMete;
    }

    /**
     * 推算總秒數(以60秒、運動時間單位為準)
     * @return 秒數
     */
    public int getTotalSecond() {
        // Each point counts as 60 seconds, so "30" gives 30 × 60 = 1800. A null or non-numeric
        // resolutionTotalPoint makes Integer.valueOf throw NumberFormatException, and nothing here
        // catches it.
        return Integer.valueOf(resolutionTotalPoint) * 60; // 單位數 * 60秒
    }

    public String getType() {
        return type;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.dispInfoAvgSpeed = avgSpeed;
    }

    public void setDispInfoFormat(List<ProgramListBean.DispInfoFormat> dispInfoFormat) {
        this.dispInfoFormat = dispInfoFormat;
    }

    public void setEquiment(String equiment) {
        this.equiment = equiment;
    }

    public void setEquipmentAvgIncline(String equipmentAvgIncline) {
        this.dispInfoAvgIncline = equipmentAvgIncline;
    }

    public void setIntensityFormat(List<String> intensityFormat) {
        this.intensityFormat = intensityFormat;
    }

    public void setResolutionFormat(String resolutionFormat) {
        this.resolutionFormat = resolutionFormat;
    }

    public void setResolutionMin(String resolutionMin) {
        this.resolutionMin = resolutionMin;
    }

    public void setResolutionTotalPoint(String resolutionTotalPoint) {
        this.resolutionTotalPoint = resolutionTotalPoint;
    }

    public void setTotalDistanceMeters(String totalDistanceMeters) {
        this.dispInfoTotalMete = totalDistanceMeters;
    }

    public void setType(String type) {
        this.type = type;
    }
}
