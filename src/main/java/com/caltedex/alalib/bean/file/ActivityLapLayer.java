/*
 * One lap or set entry from an activity's lap list. Nearly every measurement is kept as a String
 * exactly as read, so callers must parse it before computing; only the index, the duration in
 * seconds and the average heart rate are numbers. isActivity splits active entries from rests by
 * type, and getSwimPosture turns the posture code into display text through the app's string
 * resources.
 */
package com.caltedex.alalib.bean.file;

import android.content.Context;
import pack.ala.ala_connect.R;

import java.io.Serializable;

/**
 * One lap (or, in weight training, one set) of an activity file. type "0" is an active lap or set;
 * any other type is a rest.
 */
public class ActivityLapLayer implements Serializable {
    public String type;
    public String dispName;
    public String lapAvgSpeed;
    public String lapTotalDistanceMeters;
    public String lapRunAvgCadence;
    public String lapCycleAvgCadence;
    public String lapSwimAvgCadence;
    public String lapRowingAvgCadence;
    public String lapCycleAvgWatt;
    public String lapRowingAvgWatt;
    public String lapElevGain;
    public String lapElevLoss;
    public String lapEquipmentAvgIncline;
    public String lapSwolf;
    public String lapTotalPulls;
    public String lapTotalStrokes;
    public String lapSwimPosture;
    /**
     * The set-prefixed fields hold weight-training sets; the lap-prefixed ones hold laps of the
     * other sports.
     */
    public String setAvgWeightKg;
    public String setTotalWeightKg;
    public String setTotalReps;
    public String setOneRepMax;
    public String setMoveRepetitionsAvgCadence;
    /**
     * Numeric fields read 0 when their key is missing, so an absent index or duration looks like
     * 0.
     */
    public int lapIndex;
    public int lapTotalSecond;
    public double lapAvgHeartRateBpm;

    public String getType() {
        return type;
    }

    public String getDispName() {
        return dispName;
    }

    public String getLapAvgSpeed() {
        return lapAvgSpeed;
    }

    public String getLapTotalDistanceMeters() {
        return lapTotalDistanceMeters;
    }

    public String getLapRunAvgCadence() {
        return lapRunAvgCadence;
    }

    public String getLapCycleAvgCadence() {
        return lapCycleAvgCadence;
    }

    public String getLapSwimAvgCadence() {
        return lapSwimAvgCadence;
    }

    public String getLapRowingAvgCadence() {
        return lapRowingAvgCadence;
    }

    public String getLapCycleAvgWatt() {
        return lapCycleAvgWatt;
    }

    public String getLapRowingAvgWatt() {
        return lapRowingAvgWatt;
    }

    public String getLapElevGain() {
        return lapElevGain;
    }

    public String getLapElevLoss() {
        return lapElevLoss;
    }

    public String getLapEquipmentAvgIncline() {
        return lapEquipmentAvgIncline;
    }

    public String getLapSwolf() {
        return lapSwolf;
    }

    public String getLapTotalPulls() {
        return lapTotalPulls;
    }

    public String getLapTotalStrokes() {
        return lapTotalStrokes;
    }

    public String getSetAvgWeightKg() {
        return setAvgWeightKg;
    }

    public String getSetTotalWeightKg() {
        return setTotalWeightKg;
    }

    public String getSetTotalReps() {
        return setTotalReps;
    }

    public String getSetOneRepMax() {
        return setOneRepMax;
    }

    public String getSetMoveRepetitionsAvgCadence() {
        return setMoveRepetitionsAvgCadence;
    }

    public int getLapIndex() {
        return lapIndex;
    }

    public int getLapTotalSecond() {
        return lapTotalSecond;
    }

    public double getLapAvgHeartRateBpm() {
        return lapAvgHeartRateBpm;
    }

    /**
     * Only the exact text "0" counts as active: a null type, "1" and " 0" all count as rest.
     */
    public boolean isActivity() {
        return "0".equals(type);
    }

    /**
     * Posture 0 is the normal stroke, the one posture the app has a name for; any other code is
     * shown as sent.
     */
    public String getSwimPosture(Context context) {
        // A missing posture is shown as the normal posture, like code "0", and any other code,
        // such as "2", is returned unchanged. The Context is needed only for that string lookup.
        if (lapSwimPosture == null || lapSwimPosture.equals("0")) {
            return context.getString(R.string.universal_activityData_normalPosture);
        }
        return lapSwimPosture;
    }
}
