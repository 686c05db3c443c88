/*
 * Carries one avatar as three strings, large, mid and small, each with its own getter and setter;
 * Serializable so it can be put into a Bundle or Intent.
 */
package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import java.io.Serializable;

/**
 * A profile photo in three sizes (base64 text when uploaded).
 */
public class Avatar implements Serializable {
    public String large;
    public String mid;
    public String small;

    public String getLarge() {
        return large;
    }

    public String getMid() {
        return mid;
    }

    public String getSmall() {
        return small;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
