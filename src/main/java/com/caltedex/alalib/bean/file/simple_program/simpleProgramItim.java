/*
 * Describes one preset program: its display names in several languages, a unit setting, a list of
 * float values and a sort index. getDispName picks the name for a locale by building a
 * "language-country" key and scanning the dispName list. The other members are plain accessors.
 */
package com.caltedex.alalib.bean.file.simple_program;

import com.caltedex.alalib.bean.file.exchange.DispNameBean;

import java.io.Serializable;
import java.util.List;

/**
 * 每一個預設程式的內容(List)(物件串列)
 * 預設程式選擇清單(簡易版)
 */

public class simpleProgramItim implements Serializable {

    /**
     * Each entry is matched by its language-country code in getDispName, so codes are expected in
     * the same "language-country" form.
     */
    public List<DispNameBean> dispName;

    /**
     * 依據長度單位
     * speed km/h
     * incline %
     */
    public int lenghUnitMeter;

    public List<Float> programList;

    public int sortIndex;

    /**
     * 支援多語系,這邊透過
     * language:en or ja or zh等等
     * country:TW or JP or CN
     * 來選取對應的語言
     *
     * 如果沒找到就以英文為準
     * */
    public DispNameBean getDispName(String language, String country) {
        // For language "zh" and country "TW" the key is "zh-TW", and it is compared exactly
        // against each bean's code.
        String languageCountry = language + "-" + country;
        // The fallback is the last entry scanned whose code contains "en". An exact match returns
        // at once, and null is returned if neither kind exists. A null dispName list throws
        // NullPointerException.
        DispNameBean backup = null;
        for (DispNameBean bean :
                dispName) {
            if (languageCountry.equals(bean.getLanguageCountry())) {
                return bean;
            } else if (bean.getLanguageCountry().contains("en")) {
                backup = bean;
            }
        }
        return backup;
    }

    public List<DispNameBean> getdispName() {
        return dispName;
    }


    public int getlenghUnitMeter() {
        return lenghUnitMeter;
    }

    public List<Float> getprogramList() {
        return programList;
    }

    public int getsortIndex() {
        return sortIndex;
    }

    public void setdispName(List<DispNameBean> dispName) {
        this.dispName = dispName;
    }

    public void setlenghUnitMeter(int lenghUnitMeter) {
        this.lenghUnitMeter = lenghUnitMeter;
    }

    public void setprogramList(List<Float> programList) {
        this.programList = programList;
    }

    public void setsortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
