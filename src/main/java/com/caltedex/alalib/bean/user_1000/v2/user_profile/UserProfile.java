/*
 * Holds one user's profile as a plain data object that Gson can fill from JSON and Java
 * serialization can persist. It carries identity and contact strings, body measurements, sport
 * settings, and the nested Avatar, PrivacyV2 and TargetV2 objects. Integer codes for gender, unit
 * system and heart-rate basis sit in public fields and are read through the is-methods, which
 * compare them against the constants declared at the top. The only derived value is the heart-rate
 * region array, which comes from one of two HealthFormulas calculations chosen by heartRateBase.
 */
package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import com.google.gson.annotations.SerializedName;

import app.calc.HealthFormulas;

import java.io.Serializable;

/**
 * Serializable covers the whole object graph, so serialization succeeds only if any non-null
 * Avatar, PrivacyV2 and TargetV2 held here are serializable as well; the fields are public, so
 * Gson and callers can bypass the setters.
 */
public class UserProfile implements Serializable {

    /**
     * Codes stored in gender; isMale tests only for 0, so any other value, not just 1, counts as
     * not male.
     */
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    /**
     * Codes stored in unit; isUnitImperial tests only for 1, so 0 and any unknown value both read
     * as metric.
     */
    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    /**
     * Codes stored in heartRateBase; the int default is 0, so a profile whose JSON omits the field
     * takes the age-based branch of getHrRegion.
     */
    public static final int HR_BASE_MHR = 0;
    public static final int HR_BASE_HRR = 1;

    /**
     * Candidate strengths for weightTrainingLevel; the setter accepts any int and does not check
     * it against these three.
     */
    public static final int WT_LEVEL_200 = 200;
    public static final int WT_LEVEL_100 = 100;
    public static final int WT_LEVEL_50 = 50;

    public int unit;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so getNFCToken
     * returns a non-null value until a caller or deserialized data sets null.
     */
    public String nfcToken="";
    public String nickname;
    public int gender;
    public String birthday;
    public double bodyHeight;
    public double bodyWeight;
    public int bodyAge;
    public double basalMetabolic;
    public double proteinRate;
    public double fatRate;
    public double muscleRate;
    public double skeletonRate;
    public double moistureRate;
    public double visceralFat;
    public int wheelSize;
    public int strideLengthCentimeter;
    public long lastBodyTimestamp;
    public int autoTargetStep;
    public String mobileNumber;
    public String email;
    public int userId;
    public Avatar avatar;
    public String avatarUrl;
    public String description;
    public PrivacyV2 privacy;
    public TargetV2 target;
    public int heartRateMax;
    public int heartRateResting;
    public int heartRateBase;
    public String handedness;
    public String normalBedTime;
    public String normalWakeTime;
    public String nfcEquipmentSN;
    public String weightTrainingConfigure;
    /**
     * Gson reads and writes this field under the JSON key weightTrainingStrengthLevel, not its
     * Java name, so renaming the field keeps the wire format but changing the annotation breaks
     * it.
     */
    @SerializedName("weightTrainingStrengthLevel")
    public int weightTrainingLevel;

    /**
     * Gson builds instances through this no-argument constructor, so the nfcToken initializer and
     * the zero defaults stay in place for any key absent from the JSON.
     */
    public UserProfile() {
    }

    public int getAutoTargetStep() {
        return autoTargetStep;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public double getBasalMetabolic() {
        return basalMetabolic;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public double getBodyHeight() {
        return bodyHeight;
    }

    public double getBodyWeight() {
        return bodyWeight;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public double getFatRate() {
        return fatRate;
    }

    public int getGender() {
        return gender;
    }

    public String getHandedness() {
        return handedness;
    }

    public int getHeartRateBase() {
        return heartRateBase;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateResting() {
        return heartRateResting;
    }

    /**
     * Returns whatever array HealthFormulas produces; with heartRateBase 0 only bodyAge is passed,
     * and with any other value, for example 1, only heartRateMax and heartRateResting are passed,
     * so a profile switched to the reserve basis needs both set or they go in as 0.
     */
    public int[] getHrRegion() {
        if (isHrMHR()) {
            return HealthFormulas.heartRateZonesFromAge(getBodyAge());
        } else {
            return HealthFormulas.heartRateZonesFromReserve(getHeartRateMax(), getHeartRateResting());
        }
    }

    public long getLastBodyTimestamp() {
        return lastBodyTimestamp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public double getMoistureRate() {
        return moistureRate;
    }

    public double getMuscleRate() {
        return muscleRate;
    }

    public String getNFCToken() {
        return nfcToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNormalBedTime() {
        return normalBedTime;
    }

    public String getNormalWakeTime() {
        return normalWakeTime;
    }

    public PrivacyV2 getPrivacy() {
        return privacy;
    }

    public double getProteinRate() {
        return proteinRate;
    }

    public double getSkeletonRate() {
        return skeletonRate;
    }

    public int getStrideLengthCentimeter() {
        return strideLengthCentimeter;
    }

    public TargetV2 getTarget() {
        return target;
    }

    public int getUnit() {
        return unit;
    }

    public int getUserId() {
        return userId;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public int getWheelSize() {
        return wheelSize;
    }

    public int getWeightTrainingLevel() {
        return weightTrainingLevel;
    }

    public String getnfcEquipmentSN() {
        return nfcEquipmentSN;
    }

    public String getweightTrainingConfigure() {
        return weightTrainingConfigure;
    }

    /**
     * True only for exactly HR_BASE_MHR; this is the test that decides which formula getHrRegion
     * calls.
     */
    public boolean isHrMHR() {
        return heartRateBase == HR_BASE_MHR;
    }

    public boolean isMale() {
        return gender == GENDER_MALE;
    }

    public boolean isUnitImperial() {
        return unit == UNIT_IMPERIAL;
    }

    public void setAutoTargetStep(int autoTargetStep) {
        this.autoTargetStep = autoTargetStep;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBasalMetabolic(double basalMetabolic) {
        this.basalMetabolic = basalMetabolic;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyHeight(double bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public void setBodyWeight(double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFatRate(double fatRate) {
        this.fatRate = fatRate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHandedness(String handedness) {
        this.handedness = handedness;
    }

    public void setHeartRateBase(int heartRateBase) {
        this.heartRateBase = heartRateBase;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateResting(int heartRateResting) {
        this.heartRateResting = heartRateResting;
    }

    public void setLastBodyTimestamp(long lastBodyTimestamp) {
        this.lastBodyTimestamp = lastBodyTimestamp;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMoistureRate(double moistureRate) {
        this.moistureRate = moistureRate;
    }

    public void setMuscleRate(double muscleRate) {
        this.muscleRate = muscleRate;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setNFCToken(String nfcToken) {
        this.nfcToken=nfcToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNormalBedTime(String normalBedTime) {
        this.normalBedTime = normalBedTime;
    }

    public void setNormalWakeTime(String normalWakeTime) {
        this.normalWakeTime = normalWakeTime;
    }

    public void setPrivacy(PrivacyV2 privacy) {
        this.privacy = privacy;
    }

    public void setProteinRate(double proteinRate) {
        this.proteinRate = proteinRate;
    }

    public void setSkeletonRate(double skeletonRate) {
        this.skeletonRate = skeletonRate;
    }

    public void setStrideLengthCentimeter(int strideLengthCentimeter) {
        this.strideLengthCentimeter = strideLengthCentimeter;
    }

    public void setTarget(TargetV2 target) {
        this.target = target;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }

    public void setWeightTrainingLevel(int weightTrainingLevel) {
        this.weightTrainingLevel = weightTrainingLevel;
    }

    public void setnfcEquipmentSN(String nfcEquipmentSN) {
        this.nfcEquipmentSN = nfcEquipmentSN;
    }

    public void setweightTrainingConfigure(String weightTrainingConfigure) {
        this.weightTrainingConfigure = weightTrainingConfigure;
    }
}
