/*
 * One intensity setting of a training step: a format code paired with its value, both kept as text
 * under the JSON names intensityFormat and intensityValue. Values go in as floats through
 * setValue, which formats them, and come out through getValue, which parses them back.
 * createNormalContentBeanList builds the usual speed-and-incline pair.
 */
package com.caltedex.alalib.bean.file.traing_program;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NormalContentBean {

    @SerializedName("intensityFormat")
    public String format;

    @SerializedName("intensityValue")
    public String values;

    public NormalContentBean(String format, float value) {
        setFormat(format);
        setValue(value);
    }

    public static List<NormalContentBean> createNormalContentBeanList(float speed, float inclien) {
        List<NormalContentBean> normalContentBeanList = new ArrayList<>();
        // The returned list holds speed at index 0 and incline at index 1.
        NormalContentBean bean_speed = new NormalContentBean(TrainingProgramInfo.INTENSITY_FORMAT_SPEED, speed);
        NormalContentBean bean_incline = new NormalContentBean(TrainingProgramInfo.INTENSITY_FORMAT_INCLINE, inclien);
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
            // Null or non-numeric text ends in the catch and yields 0, so a stored 0 cannot be
            // told apart from a parse failure.
            return Float.parseFloat(values);
        } catch (Exception e) {
            return 0f;
        }
    }

    public String getValues() {
        return values;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * 因為這邊以String儲存 + 數字小數點一位 + localType
     */
    public void setValue(float value) {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so
        // Float.parseFloat can read it back. For example, 3.14f becomes "3.1".
        this.values = String.format(Locale.ENGLISH, "%.1f", value);
    }

    public void setValues(String values) {
        this.values = values;
    }
}
