/*
 * Serializable pair of usual bed and wake times, stored as HH:mm:ss strings. The constructor sets
 * 23:00:00 and 06:00:00, and the getters restore those defaults whenever the field is null or
 * empty. The int setters build the string through timeFormat, and the String setters store their
 * argument as given.
 */
package com.caltedex.alalib.bean.user_1000.v1.user_info;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class SleepBean implements Serializable {

    public static final String SLEEP_BED_TIME_DEFAULT = "23:00:00";
    public static final String SLEEP_WAKE_TIME_DEFAULT = "06:00:00";

    public String normalBedTime;
    public String normalWakeTime;


    public SleepBean() {
        normalBedTime = SLEEP_BED_TIME_DEFAULT;
        normalWakeTime = SLEEP_WAKE_TIME_DEFAULT;
    }

    /**
     * Pads each part to at least two digits with the ENGLISH locale, so 7, 5, 0 gives 07:05:00.
     * Nothing is range-checked, so 25 or 123 pass through as 25 or 123.
     */
    private String timeFormat(int hour, int min, int sec) {
        return String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format(Locale.ENGLISH, "%02d", sec);
    }


    /**
     * Writes the default back into the field, so toString also shows it after this call.
     */
    public String getNormalBedTime() {
        if (TextUtils.isEmpty(normalBedTime)) {
            normalBedTime = SLEEP_BED_TIME_DEFAULT;
        }
        return normalBedTime;
    }

    public String getNormalWakeTime() {
        if (TextUtils.isEmpty(normalWakeTime)) {
            normalWakeTime = SLEEP_WAKE_TIME_DEFAULT;
        }
        return normalWakeTime;
    }

    public void setNormalBedTime(int hour, int minute, int second) {
        this.normalBedTime = timeFormat(hour, minute, second);
    }

    /**
     * Stores the string unchanged, so a malformed value survives until it is read; the getter
     * replaces only a null or empty value.
     */
    public void setNormalBedTime(String normalBedTime) {
        this.normalBedTime = normalBedTime;
    }

    public void setNormalWakeTime(int hour, int minute, int second) {
        this.normalWakeTime = timeFormat(hour, minute, second);
    }

    public void setNormalWakeTime(String normalWakeTime) {
        this.normalWakeTime = normalWakeTime;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "normalBedTime='" + normalBedTime + '\'' +
                ", normalWakeTime='" + normalWakeTime + '\'' +
                '}';
    }
}
