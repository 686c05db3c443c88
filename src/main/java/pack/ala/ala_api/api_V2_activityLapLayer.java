/*
 * Holds one element of a lap-level JSON array as Gson reads it. Each scalar key becomes a String
 * field, and the two muscle keys become List<String> fields, each tied to its JSON key by
 * @SerializedName. Getters and setters only read or assign the public fields, with no parsing,
 * checking or shared state, so they can be called in any order and the fields can also be used
 * directly. A key that is absent or null in the JSON leaves its field null, and a numeric JSON
 * value arrives as its text, so every consumer must null-check and parse numbers itself.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field starts null on a new instance. One built in code stays that way until setters or
 * direct assignment fill it; one built by Gson gets only the keys present in its JSON object.
 */
public class api_V2_activityLapLayer {

    public String getLapEquipmentAvgIncline() {
        return LapEquipmentAvgIncline;
    }

    public String getLapEquipmentAvgResistanceWeightsKg() {
        return LapEquipmentAvgResistanceWeightsKg;
    }

    @SerializedName("LapEquipmentAvgResistanceWeightsKg")
    public String LapEquipmentAvgResistanceWeightsKg;
    @SerializedName("LapEquipmentAvgIncline")
    public String LapEquipmentAvgIncline;
    /**
     * Accessor names put the field name after get or set exactly as written, e.g. gettype and
     * settype, so calling code must use this spelling. Gson does not call these methods; it binds
     * the fields themselves.
     */
    public String gettype() {
        return type;
    }

    @SerializedName("type")
    public String type;

    public String getdispName() {
        return dispName;
    }

    @SerializedName("dispName")
    public String dispName;

    public String getlapAvgHeartRateBpm() {
        return lapAvgHeartRateBpm;
    }

    /**
     * Like every scalar here, this average is text: a JSON number 142 is stored as "142", and a
     * consumer must parse it and handle null when the key was missing.
     */
    @SerializedName("lapAvgHeartRateBpm")
    public String lapAvgHeartRateBpm;


    public String getlapAvgSpeed() {
        return lapAvgSpeed;
    }

    @SerializedName("lapAvgSpeed")
    public String lapAvgSpeed;

    public String getlapCycleAvgCadence() {
        return lapCycleAvgCadence;
    }

    @SerializedName("lapCycleAvgCadence")
    public String lapCycleAvgCadence;
    public String getlapCycleAvgWatt() {
        return lapCycleAvgWatt;
    }

    @SerializedName("lapCycleAvgWatt")
    public String lapCycleAvgWatt;
    public String getlapCycleAvgWattLeft() {
        return lapCycleAvgWattLeft;
    }

    @SerializedName("lapCycleAvgWattLeft")
    public String lapCycleAvgWattLeft;
    public String getlapCycleAvgWattRight() {
        return lapCycleAvgWattRight;
    }

    @SerializedName("lapCycleAvgWattRight")
    public String lapCycleAvgWattRight;
    public String getlapElevGain() {
        return lapElevGain;
    }

    @SerializedName("lapElevGain")
    public String lapElevGain;
    public String getlapElevGainSpeed() {
        return lapElevGainSpeed;
    }

    @SerializedName("lapElevGainSpeed")
    public String lapElevGainSpeed;
    public String getlapElevLoss() {
        return lapElevLoss;
    }

    @SerializedName("lapElevLoss")
    public String lapElevLoss;
    public String getlapElevLossSpeed() {
        return lapElevLossSpeed;
    }

    @SerializedName("lapElevLossSpeed")
    public String lapElevLossSpeed;
    public String getlapIndex() {
        return lapIndex;
    }

    /**
     * The index is a string, so ordering laps by comparing these values as strings would put "10"
     * before "2"; parse them to numbers before sorting or comparing.
     */
    @SerializedName("lapIndex")
    public String lapIndex;
    public String getlapRowingAvgCadence() {
        return lapRowingAvgCadence;
    }

    @SerializedName("lapRowingAvgCadence")
    public String lapRowingAvgCadence;
    public String getlapRowingAvgWatt() {
        return lapRowingAvgWatt;
    }

    @SerializedName("lapRowingAvgWatt")
    public String lapRowingAvgWatt;
    public String getlapRunAvgCadence() {
        return lapRunAvgCadence;
    }

    @SerializedName("lapRunAvgCadence")
    public String lapRunAvgCadence;

    public String getlapStartSecondPoint() {
        return lapStartSecondPoint;
    }

    /**
     * Start second and total second are separate strings, so combining them needs parsing first:
     * "30" and "120" parsed give 150 when added, while string concatenation would give "12030".
     */
    @SerializedName("lapStartSecondPoint")
    public String lapStartSecondPoint;

    public String getlapSwimAvgCadence() {
        return lapSwimAvgCadence;
    }

    @SerializedName("lapSwimAvgCadence")
    public String lapSwimAvgCadence;
    public String getlapSwimPosture() {
        return lapSwimPosture;
    }

    @SerializedName("lapSwimPosture")
    public String lapSwimPosture;
    public String getlapTotaPulls() {
        return lapTotaPulls;
    }

    /**
     * The annotation must match the JSON key character for character, so changing the spelling
     * here would leave this field null for JSON that uses the current key.
     */
    @SerializedName("lapTotaPulls")
    public String lapTotaPulls;
    public String getlapTotaStrokes() {
        return lapTotaStrokes;
    }

    @SerializedName("lapTotaStrokes")
    public String lapTotaStrokes;
    public String getlapTotalDistanceMeters() {
        return lapTotalDistanceMeters;
    }

    @SerializedName("lapTotalDistanceMeters")
    public String lapTotalDistanceMeters;
    public String getlapTotalSecond() {
        return lapTotalSecond;
    }

    @SerializedName("lapTotalSecond")
    public String lapTotalSecond;
    /**
     * From here on the field names themselves begin with set, so the usual prefix doubles:
     * getsetAvgWeightKg reads the field and setsetAvgWeightKg writes it.
     */
    public String getsetAvgWeightKg() {
        return setAvgWeightKg;
    }

    @SerializedName("setAvgWeightKg")
    public String setAvgWeightKg;
    public String getsetMoveBackAvgDynamicAvgTime() {
        return setMoveBackAvgDynamicAvgTime;
    }

    @SerializedName("setMoveBackAvgDynamicAvgTime")
    public String setMoveBackAvgDynamicAvgTime;
    public String getsetMoveFirstDynamicAvgTime() {
        return setMoveFirstDynamicAvgTime;
    }

    @SerializedName("setMoveFirstDynamicAvgTime")
    public String setMoveFirstDynamicAvgTime;
    public String getsetMoveRepDynamicTimeSide() {
        return setMoveRepDynamicTimeSide;
    }

    @SerializedName("setMoveRepDynamicTimeSide")
    public String setMoveRepDynamicTimeSide;
    public String getsetMoveRepetitionsAvgCadence() {
        return setMoveRepetitionsAvgCadence;
    }

    @SerializedName("setMoveRepetitionsAvgCadence")
    public String setMoveRepetitionsAvgCadence;
    public String getsetMoveStopDynamicAvgTime() {
        return setMoveStopDynamicAvgTime;
    }

    @SerializedName("setMoveStopDynamicAvgTime")
    public String setMoveStopDynamicAvgTime;
    public String getsetOneRepMax() {
        return setOneRepMax;
    }

    @SerializedName("setOneRepMax")
    public String setOneRepMax;
    public String getsetTotalReps() {
        return setTotalReps;
    }

    @SerializedName("setTotalReps")
    public String setTotalReps;
    public String getsetTotalWeightKg() {
        return setTotalWeightKg;
    }

    @SerializedName("setTotalWeightKg")
    public String setTotalWeightKg;
    /**
     * Returns the List object held in the field, not a copy, so changes made through the result
     * alter this object. It is null when the JSON had no such key.
     */
    public List<String> getsetWorkOutMuscleMain() {
        return setWorkOutMuscleMain;
    }

    /**
     * Gson builds this from a JSON array of strings; an empty array yields an empty list, not
     * null, so callers must test both null and isEmpty.
     */
    @SerializedName("setWorkOutMuscleMain")
    public List<String> setWorkOutMuscleMain;
    public List<String> getsetWorkOutMuscleVice() {
        return setWorkOutMuscleVice;
    }

    /**
     * The two list fields have getters but no setter methods in this class; Gson or direct
     * assignment to the public field is the only way they get a value.
     */
    @SerializedName("setWorkOutMuscleVice")
    public List<String> setWorkOutMuscleVice;
    /**
     * Each setter stores its argument unchanged, including null or non-numeric text. When this
     * object is written back out with default Gson settings, a null field is omitted from the JSON
     * rather than written as null.
     */
    public void setLapEquipmentAvgIncline(String LapEquipmentAvgIncline) {
        this.LapEquipmentAvgIncline = LapEquipmentAvgIncline;
    }

    public void setLapEquipmentAvgResistanceWeightsKg(String LapEquipmentAvgResistanceWeightsKg) {
        this.LapEquipmentAvgResistanceWeightsKg = LapEquipmentAvgResistanceWeightsKg;
    }


    public void setdispName(String dispName) {
        this.dispName = dispName;
    }

    public void setlapAvgHeartRateBpm(String lapAvgHeartRateBpm) {
        this.lapAvgHeartRateBpm = lapAvgHeartRateBpm;
    }

    public void setlapAvgSpeed(String lapAvgSpeed) {
        this.lapAvgSpeed = lapAvgSpeed;
    }

    public void setlapCycleAvgCadence(String lapCycleAvgCadence) {
        this.lapCycleAvgCadence = lapCycleAvgCadence;
    }

    public void setlapCycleAvgWatt(String lapCycleAvgWatt) {
        this.lapCycleAvgWatt = lapCycleAvgWatt;
    }

    public void setlapCycleAvgWattLeft(String lapCycleAvgWattLeft) {
        this.lapCycleAvgWattLeft = lapCycleAvgWattLeft;
    }

    public void setlapCycleAvgWattRight(String lapCycleAvgWattRight) {
        this.lapCycleAvgWattRight = lapCycleAvgWattRight;
    }

    public void setlapElevGain(String lapElevGain) {
        this.lapElevGain = lapElevGain;
    }

    public void setlapElevGainSpeed(String lapElevGainSpeed) {
        this.lapElevGainSpeed = lapElevGainSpeed;
    }

    public void setlapElevLoss(String lapElevLoss) {
        this.lapElevLoss = lapElevLoss;
    }

    public void setlapElevLossSpeed(String lapElevLossSpeed) {
        this.lapElevLossSpeed = lapElevLossSpeed;
    }

    public void setlapIndex(String lapIndex) {
        this.lapIndex = lapIndex;
    }

    public void setlapRowingAvgCadence(String lapRowingAvgCadence) {
        this.lapRowingAvgCadence = lapRowingAvgCadence;
    }

    public void setlapRowingAvgWatt(String lapRowingAvgWatt) {
        this.lapRowingAvgWatt = lapRowingAvgWatt;
    }

    public void setlapRunAvgCadence(String lapRunAvgCadence) {
        this.lapRunAvgCadence = lapRunAvgCadence;
    }

    public void setlapStartSecondPoint(String lapStartSecondPoint) {
        this.lapStartSecondPoint = lapStartSecondPoint;
    }

    public void setlapSwimAvgCadence(String lapSwimAvgCadence) {
        this.lapSwimAvgCadence = lapSwimAvgCadence;
    }

    public void setlapSwimPosture(String lapSwimPosture) {
        this.lapSwimPosture = lapSwimPosture;
    }

    public void setlapTotaPulls(String lapTotaPulls) {
        this.lapTotaPulls = lapTotaPulls;
    }

    public void setlapTotaStrokes(String lapTotaStrokes) {
        this.lapTotaStrokes = lapTotaStrokes;
    }

    /**
     * Distance is stored exactly as received, so units or formatting are whatever the JSON
     * carried; nothing here converts or rounds it.
     */
    public void setlapTotalDistanceMeters(String lapTotalDistanceMeters) {
        this.lapTotalDistanceMeters = lapTotalDistanceMeters;
    }

    public void setlapTotalSecond(String lapTotalSecond) {
        this.lapTotalSecond = lapTotalSecond;
    }

    public void setsetAvgWeightKg(String setAvgWeightKg) {
        this.setAvgWeightKg = setAvgWeightKg;
    }

    public void setsetMoveBackAvgDynamicAvgTime(String setMoveBackAvgDynamicAvgTime) {
        this.setMoveBackAvgDynamicAvgTime = setMoveBackAvgDynamicAvgTime;
    }

    public void setsetMoveFirstDynamicAvgTime(String setMoveFirstDynamicAvgTime) {
        this.setMoveFirstDynamicAvgTime = setMoveFirstDynamicAvgTime;
    }

    public void setsetMoveRepDynamicTimeSide(String setMoveRepDynamicTimeSide) {
        this.setMoveRepDynamicTimeSide = setMoveRepDynamicTimeSide;
    }

    public void setsetMoveRepetitionsAvgCadence(String setMoveRepetitionsAvgCadence) {
        this.setMoveRepetitionsAvgCadence = setMoveRepetitionsAvgCadence;
    }

    public void setsetMoveStopDynamicAvgTime(String setMoveStopDynamicAvgTime) {
        this.setMoveStopDynamicAvgTime = setMoveStopDynamicAvgTime;
    }

    public void setsetOneRepMax(String setOneRepMax) {
        this.setOneRepMax = setOneRepMax;
    }

    public void setsetTotalReps(String setTotalReps) {
        this.setTotalReps = setTotalReps;
    }

    public void setsetTotalWeightKg(String setTotalWeightKg) {
        this.setTotalWeightKg = setTotalWeightKg;
    }

    /**
     * Replaces the type field like the other setters, with no check against any set of known
     * values.
     */
    public void settype(String type) {
        this.type = type;
    }
}
