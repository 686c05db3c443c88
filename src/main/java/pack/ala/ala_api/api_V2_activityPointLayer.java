/*
 * Holds one point-level sample as Gson reads it, with every value, coordinates included, as a
 * String field tied to its JSON key by @SerializedName. Getter and setter pairs only read and
 * assign the public fields; instances share no state and need no call order. An absent or null key
 * leaves its field null, and a numeric JSON value is kept as its text, so callers must null-check
 * and parse each value before doing arithmetic.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates one instance per JSON object and fills only the keys present, so a sample that
 * lacks a value keeps null there rather than zero. Treating null as zero would change averages
 * computed over many points.
 */
public class api_V2_activityPointLayer {

    public String getaltitudeMeters() {
        return altitudeMeters;
    }

    /**
     * Each getter is get followed by the field name as written, e.g. getaltitudeMeters, and each
     * setter is set followed by that name. Gson ignores them and works on the fields directly.
     */
    @SerializedName("altitudeMeters")
    public String altitudeMeters;
    public String getcycleCadence() {
        return cycleCadence;
    }

    @SerializedName("cycleCadence")
    public String cycleCadence;
    public String getcycleWatt() {
        return cycleWatt;
    }

    @SerializedName("cycleWatt")
    public String cycleWatt;
    public String getcycleWattLeft() {
        return cycleWattLeft;
    }

    @SerializedName("cycleWattLeft")
    public String cycleWattLeft;
    public String getcycleWattRight() {
        return cycleWattRight;
    }

    @SerializedName("cycleWattRight")
    public String cycleWattRight;
    public String getdistanceMeters() {
        return distanceMeters;
    }

    /**
     * Distance stays a string, so summing or differencing samples needs parsing first. Parsed
     * values "1500" and "1200" differ by 300, while comparing them as strings gives no numeric
     * answer.
     */
    @SerializedName("distanceMeters")
    public String distanceMeters;
    public String getelevGainMeters() {
        return elevGainMeters;
    }

    @SerializedName("elevGainMeters")
    public String elevGainMeters;
    public String getelevGainSpeed() {
        return elevGainSpeed;
    }

    @SerializedName("elevGainSpeed")
    public String elevGainSpeed;
    public String getelevLossMeters() {
        return elevLossMeters;
    }

    @SerializedName("elevLossMeters")
    public String elevLossMeters;
    public String getelevLossSpeed() {
        return elevLossSpeed;
    }

    @SerializedName("elevLossSpeed")
    public String elevLossSpeed;
    public String getequipmentIncline() {
        return equipmentIncline;
    }

    @SerializedName("equipmentIncline")
    public String equipmentIncline;
    public String getequipmentResistanceWeightsKg() {
        return equipmentResistanceWeightsKg;
    }

    @SerializedName("equipmentResistanceWeightsKg")
    public String equipmentResistanceWeightsKg;
    public String getgroundContactTime() {
        return groundContactTime;
    }

    @SerializedName("groundContactTime")
    public String groundContactTime;
    public String getheartRateBpm() {
        return heartRateBpm;
    }

    @SerializedName("heartRateBpm")
    public String heartRateBpm;
    public String getlatitudeDegrees() {
        return latitudeDegrees;
    }

    /**
     * Keeping coordinates as text avoids any rounding on the way in. Double.parseDouble("25.5")
     * gives 25.5, but a null value throws NullPointerException and an empty one throws
     * NumberFormatException, so check before parsing.
     */
    @SerializedName("latitudeDegrees")
    public String latitudeDegrees;
    public String getlongitudeDegrees() {
        return longitudeDegrees;
    }

    @SerializedName("longitudeDegrees")
    public String longitudeDegrees;
    public String getmoveBackDynamicTime() {
        return moveBackDynamicTime;
    }

    @SerializedName("moveBackDynamicTime")
    public String moveBackDynamicTime;
    public String getmoveFirstDynamicTime() {
        return moveFirstDynamicTime;
    }

    @SerializedName("moveFirstDynamicTime")
    public String moveFirstDynamicTime;
    public String getmoveRepSide() {
        return moveRepSide;
    }

    @SerializedName("moveRepSide")
    public String moveRepSide;
    public String getmoveRepetitions() {
        return moveRepetitions;
    }

    @SerializedName("moveRepetitions")
    public String moveRepetitions;
    public String getmoveStopDynamicTime() {
        return moveStopDynamicTime;
    }

    @SerializedName("moveStopDynamicTime")
    public String moveStopDynamicTime;
    public String getpointSecond() {
        return pointSecond;
    }

    /**
     * Comparing samples by this value needs numeric parsing, because as strings "9" sorts after
     * "10".
     */
    @SerializedName("pointSecond")
    public String pointSecond;
    public String getrowingCadence() {
        return rowingCadence;
    }

    @SerializedName("rowingCadence")
    public String rowingCadence;
    public String getrowingWatt() {
        return rowingWatt;
    }

    @SerializedName("rowingWatt")
    public String rowingWatt;
    public String getrunCadence() {
        return runCadence;
    }

    @SerializedName("runCadence")
    public String runCadence;
    public String getspeed() {
        return speed;
    }

    @SerializedName("speed")
    public String speed;
    public String getstrideLength() {
        return strideLength;
    }

    @SerializedName("strideLength")
    public String strideLength;
    public String getswimCadence() {
        return swimCadence;
    }

    @SerializedName("swimCadence")
    public String swimCadence;
    public String getswimPosture() {
        return swimPosture;
    }

    @SerializedName("swimPosture")
    public String swimPosture;
    public String gettemp() {
        return temp;
    }

    /**
     * The JSON key is the short word temp. If the field is renamed, the annotation must keep that
     * string for Gson to keep filling it.
     */
    @SerializedName("temp")
    public String temp;
    public String getverticalOscillation() {
        return verticalOscillation;
    }

    @SerializedName("verticalOscillation")
    public String verticalOscillation;
    public String getverticalRatio() {
        return verticalRatio;
    }

    @SerializedName("verticalRatio")
    public String verticalRatio;
    public String getweightKg() {
        return weightKg;
    }

    @SerializedName("weightKg")
    public String weightKg;

    /**
     * Setters store the value untrimmed and unchecked, so a caller can set text that later numeric
     * parsing will reject. The only effect is replacing the field.
     */
    public void setaltitudeMeters(String altitudeMeters) {
        this.altitudeMeters = altitudeMeters;
    }

    public void setcycleCadence(String cycleCadence) {
        this.cycleCadence = cycleCadence;
    }

    public void setcycleWatt(String cycleWatt) {
        this.cycleWatt = cycleWatt;
    }

    public void setcycleWattLeft(String cycleWattLeft) {
        this.cycleWattLeft = cycleWattLeft;
    }

    public void setcycleWattRight(String cycleWattRight) {
        this.cycleWattRight = cycleWattRight;
    }

    public void setdistanceMeters(String distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public void setelevGainMeters(String elevGainMeters) {
        this.elevGainMeters = elevGainMeters;
    }

    public void setelevGainSpeed(String elevGainSpeed) {
        this.elevGainSpeed = elevGainSpeed;
    }

    public void setelevLossMeters(String elevLossMeters) {
        this.elevLossMeters = elevLossMeters;
    }

    public void setelevLossSpeed(String elevLossSpeed) {
        this.elevLossSpeed = elevLossSpeed;
    }

    public void setequipmentIncline(String equipmentIncline) {
        this.equipmentIncline = equipmentIncline;
    }

    public void setequipmentResistanceWeightsKg(String equipmentResistanceWeightsKg) {
        this.equipmentResistanceWeightsKg = equipmentResistanceWeightsKg;
    }

    public void setgroundContactTime(String groundContactTime) {
        this.groundContactTime = groundContactTime;
    }

    public void setheartRateBpm(String heartRateBpm) {
        this.heartRateBpm = heartRateBpm;
    }

    public void setlatitudeDegrees(String latitudeDegrees) {
        this.latitudeDegrees = latitudeDegrees;
    }

    public void setlongitudeDegrees(String longitudeDegrees) {
        this.longitudeDegrees = longitudeDegrees;
    }

    public void setmoveBackDynamicTime(String moveBackDynamicTime) {
        this.moveBackDynamicTime = moveBackDynamicTime;
    }

    public void setmoveFirstDynamicTime(String moveFirstDynamicTime) {
        this.moveFirstDynamicTime = moveFirstDynamicTime;
    }

    public void setmoveRepSide(String moveRepSide) {
        this.moveRepSide = moveRepSide;
    }

    public void setmoveRepetitions(String moveRepetitions) {
        this.moveRepetitions = moveRepetitions;
    }

    public void setmoveStopDynamicTime(String moveStopDynamicTime) {
        this.moveStopDynamicTime = moveStopDynamicTime;
    }

    public void setpointSecond(String pointSecond) {
        this.pointSecond = pointSecond;
    }

    public void setrowingCadence(String rowingCadence) {
        this.rowingCadence = rowingCadence;
    }

    public void setrowingWatt(String rowingWatt) {
        this.rowingWatt = rowingWatt;
    }

    public void setrunCadence(String runCadence) {
        this.runCadence = runCadence;
    }

    public void setspeed(String speed) {
        this.speed = speed;
    }

    public void setstrideLength(String strideLength) {
        this.strideLength = strideLength;
    }

    public void setswimCadence(String swimCadence) {
        this.swimCadence = swimCadence;
    }

    public void setswimPosture(String swimPosture) {
        this.swimPosture = swimPosture;
    }

    public void settemp(String temp) {
        this.temp = temp;
    }

    public void setverticalOscillation(String verticalOscillation) {
        this.verticalOscillation = verticalOscillation;
    }

    public void setverticalRatio(String verticalRatio) {
        this.verticalRatio = verticalRatio;
    }

    /**
     * A field left null here is dropped from JSON that Gson writes with default settings, since
     * Gson omits null fields unless serializeNulls is enabled on its builder.
     */
    public void setweightKg(String weightKg) {
        this.weightKg = weightKg;
    }
}
