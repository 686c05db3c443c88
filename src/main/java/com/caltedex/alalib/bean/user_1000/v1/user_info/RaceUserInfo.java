/*
 * Serializable holder of a user's race experience and race map permission, both kept as Strings.
 */
package com.caltedex.alalib.bean.user_1000.v1.user_info;

import android.text.TextUtils;

import java.io.Serializable;

public class RaceUserInfo implements Serializable {

    public String raceExp;

    public String raceMapPermission;

    public RaceUserInfo() {

    }

    /**
     * Replaces a null or empty raceExp with "0" and writes that back to the field, so once this
     * has run, toString prints 0 instead of null.
     */
    public String getRaceExp() {
        if (TextUtils.isEmpty(raceExp)) {
            raceExp = "0";
        }
        return raceExp;
    }

    public String getRaceMapPermission() {
        return raceMapPermission;
    }

    public void setRaceExp(String raceExp) {
        this.raceExp = raceExp;
    }

    public void setRaceMapPermission(String raceMapPermission) {
        this.raceMapPermission = raceMapPermission;
    }

    @Override
    public String toString() {
        return "{" +
                "raceExp='" + raceExp + '\'' +
                ", raceMapPermission='" + raceMapPermission + '\'' +
                '}';
    }
}
