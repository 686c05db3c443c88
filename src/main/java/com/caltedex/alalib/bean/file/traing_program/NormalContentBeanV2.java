/*
 * Holds the same intensity setting as NormalContentBean, but intensityValue is a JSON array of
 * strings, and only its first element is used as the value. setValue replaces the list with a
 * one-element list, and getValue parses element 0. createNormalContentBeanList builds a
 * speed-then-incline pair, which TrainingProgramEditInfoV2.createContent stores as a step's normal
 * content.
 */
package com.caltedex.alalib.bean.file.traing_program;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NormalContentBeanV2 {

    @SerializedName("intensityFormat")
    public String format;

    @SerializedName("intensityValue")
    public List<String> values;

    public NormalContentBeanV2(String format, float value) {
        setFormat(format);
        setValue(value);
    }

    public static List<NormalContentBeanV2> createNormalContentBeanList(float speed, float inclien) {
        List<NormalContentBeanV2> normalContentBeanList = new ArrayList<>();
        NormalContentBeanV2 bean_speed = new NormalContentBeanV2(TrainingProgramInfo.INTENSITY_FORMAT_SPEED, speed);
        NormalContentBeanV2 bean_incline = new NormalContentBeanV2(TrainingProgramInfo.INTENSITY_FORMAT_INCLINE, inclien);
        normalContentBeanList.add(bean_speed);
        normalContentBeanList.add(bean_incline);
        return normalContentBeanList;
    }

    public String getFormat() {
        return format;
    }

    /**
     * 因為這邊沒用float + 解析錯誤值回傳0
     */
    public float getValue() {
        try {
            // A null list, an empty list or unparsable text all end in the catch and give 0.
            return Float.parseFloat(values.get(0));
        } catch (Exception e) {
            return 0f;
        }
    }

    public List<String> getValues() {
        return values;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * 因為這邊以String儲存 + 數字小數點一位 + localType
     */
    public void setValue(float value) {
        // A new list is built on each call, so elements set earlier through setValues are
        // replaced. For example, 4.0f becomes the single element "4.0".
        this.values = new ArrayList<String>();
        this.values.add(String.format(Locale.ENGLISH, "%.1f", value));
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
