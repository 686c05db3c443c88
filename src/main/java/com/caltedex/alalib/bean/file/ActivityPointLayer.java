/*
 * One sample from an activity's point list, holding the position, heart rate and the sensor
 * readings for each sport at that moment. Gson fills it by field name, except lat and lng, whose
 * JSON keys come from the annotations. getCadence picks the cadence that matches a given sport
 * type.
 */
package com.caltedex.alalib.bean.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sample point of an activity file; lat/lng are the JSON keys latitudeDegrees/longitudeDegrees.
 */
public class ActivityPointLayer implements Serializable {
    /**
     * The annotation, not the field name, sets the JSON key, so lat can be renamed freely, but
     * changing the string stops files from being read. A point without coordinates reads as 0,0
     * because doubles default to 0.
     */
    @SerializedName("latitudeDegrees")
    public double lat;
    @SerializedName("longitudeDegrees")
    public double lng;
    /**
     * A float, while the other readings are Strings that callers must parse and may find null.
     */
    public float heartRateBpm;
    public String speed;
    public String altitudeMeters;
    public String temp;
    public String equipmentIncline;
    public String equipmentResistanceWeightsKg;
    public String runCadence;
    public String cycleCadence;
    public String swimCadence;
    public String rowingCadence;
    public String cycleWatt;
    public String rowingWatt;
    public String elevGainSpeed;
    public String elevLossSpeed;
    public String localPressure;
    public String seaLevelPressure;
    public String weightKg;
    /**
     * Raw X, Y and Z sensor data, kept as the file's text without parsing.
     */
    public String gsensorXRawData;
    public String gsensorYRawData;
    public String gsensorZRawData;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getHeartRateBpm() {
        return heartRateBpm;
    }

    public String getSpeed() {
        return speed;
    }

    public String getAltitudeMeters() {
        return altitudeMeters;
    }

    public String getTemp() {
        return temp;
    }

    public String getEquipmentIncline() {
        return equipmentIncline;
    }

    public String getEquipmentResistanceWeightsKg() {
        return equipmentResistanceWeightsKg;
    }

    public String getRunCadence() {
        return runCadence;
    }

    public String getCycleCadence() {
        return cycleCadence;
    }

    public String getSwimCadence() {
        return swimCadence;
    }

    public String getRowingCadence() {
        return rowingCadence;
    }

    public String getCycleWatt() {
        return cycleWatt;
    }

    public String getRowingWatt() {
        return rowingWatt;
    }

    public String getElevGainSpeed() {
        return elevGainSpeed;
    }

    public String getElevLossSpeed() {
        return elevLossSpeed;
    }

    public String getLocalPressure() {
        return localPressure;
    }

    public String getSeaLevelPressure() {
        return seaLevelPressure;
    }

    public String getWeightKg() {
        return weightKg;
    }

    public String getGsensorXRawData() {
        return gsensorXRawData;
    }

    public String getGsensorYRawData() {
        return gsensorYRawData;
    }

    public String getGsensorZRawData() {
        return gsensorZRawData;
    }

    /**
     * The cadence of the given sport type, chosen as ActivityInfoLayer.getAvgCadence does.
     */
    public String getCadence(String type) {
        // The sport code comes from the caller, since a point holds none of its own. A null code
        // or "1" returns runCadence, and "6" returns rowingCadence, which may itself be null.
        if ("2".equals(type)) return cycleCadence;
        if ("4".equals(type)) return swimCadence;
        if ("6".equals(type)) return rowingCadence;
        return runCadence;
    }
}
