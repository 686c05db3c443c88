/*
 * Builds the request for creating a race or training session. Callers fill its public string
 * fields through setters. The constant groups list the code strings that those fields are meant to
 * take. Nothing here validates the fields or links them to each other, so any string is accepted
 * and every field stays null until it is set.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2004_create_race;

import com.caltedex.alalib.bean.base.BaseRequest;

public class CreateRaceRequest extends BaseRequest {
    /**
     * Codes for setRaceType. Because setRaceType stores any string, only passing one of these
     * three keeps raceType within the documented values.
     */
    public static final String RACE_TYPE_SPEED = "0";
    public static final String RACE_TYPE_TIME = "1";
    public static final String RACE_TYPE_DISTANCE = "2";

    /**
     * Codes for setRaceManPermission, stored as text like every other field.
     */
    public static final String PERMISSION_PUBLIC = "0";
    public static final String PERMISSION_PRIVATE = "1";
    public static final String PERMISSION_GROUP = "2";

    /**
     * Codes for setSportMode; nothing here enforces them.
     */
    public static final String MODE_RACE = "0";
    public static final String MODE_TRAINING = "1";

    /**
     * Codes for setTrainingType; nothing here ties them to sportMode.
     */
    public static final String TRAINING_TYPE_TREADMILL = "0";
    public static final String TRAINING_TYPE_BIKE = "1";
    public static final String TRAINING_TYPE_SPIN_BIKE = "2";

    /**
     * Codes for setRaceOrientation, again unchecked.
     */
    public static final String ORIENTATION_POSITIVE = "0";
    public static final String ORIENTATION_NEGATIVE = "1";

    public String mapIndex;              //地圖編號
    public String schedTimestamp;        //比賽時間
    public String raceLap;               //比賽圈數 or 時間 or 目標距離
    public String raceType;              //比賽種類 0 = 速度型 1 = 時間型 2 = 距離型
    public String raceName;              //比賽名稱
    public String raceManPermission;     //比賽參賽需求 0 = 公開 1 = 私密 2 = 加入群組
    public String raceClearCode;         //房號
    public String maxRaceMans;           //最高參賽人數  
    public String serialNumber;          //產品序號  
    public String token;                 //令牌  
    public String sportMode;             //運動模式 0=比賽 1=訓練
    public String trainingType;          //訓練模式種類 0=跑步機 1=腳踏車 2=飛輪
    public String raceOrientation;       //速度正負號 0=正 1=負

    /* Setter */
    public void setMapIndex(String mapIndex) {
        this.mapIndex = mapIndex;
    }

    public void setMaxRaceMans(String maxRaceMans) {
        this.maxRaceMans = maxRaceMans;
    }

    public void setRaceClearCode(String raceClearCode) {
        this.raceClearCode = raceClearCode;
    }

    public void setRaceLap(String raceLap) {
        this.raceLap = raceLap;
    }

    public void setRaceManPermission(String raceManPermission) {
        this.raceManPermission = raceManPermission;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public void setRaceOrientation(String raceOrientation) {
        this.raceOrientation = raceOrientation;
    }

    public void setRaceType(String raceType) {
        this.raceType = raceType;
    }

    public void setSchedTimestamp(String schedTimestamp) {
        this.schedTimestamp = schedTimestamp;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSportMode(String sportMode) {
        this.sportMode = sportMode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }
}
