/*
 * Holds one activity summary read from JSON with Gson. Each public field is bound by its
 * @SerializedName annotation to one JSON key, and Gson fills the fields by reflection without
 * calling the setters. Every scalar value is kept as a String, so numbers arrive as text and any
 * arithmetic needs the caller to parse them. Keys missing from the JSON leave their field null.
 * Two fields hold lists: one of plain strings and one of nested weight-training entries typed by
 * the companion class. The getters and setters only read and write the same public fields, so code
 * using either path, or the fields directly, sees one shared state.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one. Every
 * field starts null until deserialization, a setter or a direct assignment gives it a value.
 */
public class api_V2_activityInfoLayer {

    /**
     * The Java name is capitalised but the JSON key is avgTemp. The annotation, not the field
     * name, decides the key, so renaming this field keeps the wire format, while editing the
     * annotation string changes which key is read and written.
     */
    @SerializedName("avgTemp")
    public String AvgTemp;
    /**
     * Like AvgTemp, the capitalised field name differs from its lower-case key, and only the
     * annotation matters for parsing.
     */
    @SerializedName("maxTemp")
    public String MaxTemp;
    /**
     * Holds whatever text or number the JSON gives, converted to a String by Gson, for example
     * 18.5 becomes "18.5".
     */
    @SerializedName("minTemp")
    public String MinTemp;
    /**
     * This status field and the gps, gravity, gyro, ohr and temp ones below are plain strings. No
     * set of allowed values is checked here, so whatever the JSON carries is stored as it is.
     */
    @SerializedName("atmSensorStatus")
    public String atmSensorStatus;
    /**
     * These speed and elevation values are strings. Comparing them as text gives lexical order, so
     * "9.5" sorts after "10.2", and callers must parse them before comparing numerically.
     */
    @SerializedName("avgElevGainSpeed")
    public String avgElevGainSpeed;
    @SerializedName("avgElevLossSpeed")
    public String avgElevLossSpeed;
    /**
     * A JSON number such as 142 arrives as "142". A JSON null, or no key at all, leaves the field
     * null rather than an empty string.
     */
    @SerializedName("avgHeartRateBpm")
    public String avgHeartRateBpm;
    @SerializedName("avgMoveSpeed")
    public String avgMoveSpeed;
    @SerializedName("avgSpeed")
    public String avgSpeed;
    @SerializedName("avgStrideLengthCentimeter")
    public String avgStrideLengthCentimeter;
    /**
     * As with the other totals, there is no default of zero, so a missing key stays null and must
     * be handled before parsing.
     */
    @SerializedName("calories")
    public String calories;
    /**
     * The cycle fields here and the rowing, run, swim and pool fields below are separate keys. The
     * class does not tie them to the type field, so any subset may be present or null for a given
     * activity.
     */
    @SerializedName("cycleAvgCadence")
    public String cycleAvgCadence;
    @SerializedName("cycleAvgWatt")
    public String cycleAvgWatt;
    @SerializedName("cycleMaxCadence")
    public String cycleMaxCadence;
    @SerializedName("cycleMaxWatt")
    public String cycleMaxWatt;
    /**
     * Stored as sent; no unit conversion is applied here.
     */
    @SerializedName("cycleWheelDiameter")
    public String cycleWheelDiameter;
    @SerializedName("elevGain")
    public String elevGain;
    @SerializedName("elevLoss")
    public String elevLoss;
    /**
     * The equipment incline and resistance values follow the same rule as the other scalars: raw
     * strings with null for absent keys.
     */
    @SerializedName("equipmentAvgIncline")
    public String equipmentAvgIncline;
    @SerializedName("equipmentAvgResistanceWeightsKg")
    public String equipmentAvgResistanceWeightsKg;
    @SerializedName("equipmentMaxIncline")
    public String equipmentMaxIncline;
    @SerializedName("equipmentMaxResistanceWeightsKg")
    public String equipmentMaxResistanceWeightsKg;
    @SerializedName("gpsSensorStatus")
    public String gpsSensorStatus;
    @SerializedName("gravitySensorStatus")
    public String gravitySensorStatus;
    @SerializedName("gyroSensorStatus")
    public String gyroSensorStatus;
    /**
     * Declared as a String, so Gson's String adapter reads only a scalar here. If the JSON value
     * under this key is an object or array, Gson throws and the whole parse fails, not just this
     * field.
     */
    @SerializedName("lapDataField")
    public String lapDataField;
    /**
     * Elevation extremes are kept as separate strings. Nothing here checks that the maximum is not
     * below the minimum.
     */
    @SerializedName("maxElev")
    public String maxElev;
    @SerializedName("maxElevGainSpeed")
    public String maxElevGainSpeed;
    @SerializedName("maxElevLossSpeed")
    public String maxElevLossSpeed;
    @SerializedName("maxHeartRateBpm")
    public String maxHeartRateBpm;
    @SerializedName("maxSpeed")
    public String maxSpeed;
    /**
     * Parsed like the other scalars, so a value such as 7.3 is held as "7.3".
     */
    @SerializedName("mets")
    public String mets;
    @SerializedName("minElev")
    public String minElev;
    @SerializedName("ohrSensorStatus")
    public String ohrSensorStatus;
    /**
     * The key contains a hyphen, which a Java identifier cannot hold, so the field uses an
     * underscore and the annotation maps it back to plug-inAntSensorName for both reading and
     * writing.
     */
    @SerializedName("plug-inAntSensorName")
    public String plug_inAntSensorName;
    /**
     * Same hyphen-to-underscore mapping as the ANT sensor name field above.
     */
    @SerializedName("plug-inBluetoothSensorName")
    public String plug_inBluetoothSensorName;
    /**
     * Like lapDataField, this is a String field, so a JSON object or array under this key makes
     * Gson throw during parsing.
     */
    @SerializedName("pointDataField")
    public String pointDataField;
    @SerializedName("poolLengthMeters")
    public String poolLengthMeters;
    @SerializedName("poolSwimAvgCadence")
    public String poolSwimAvgCadence;
    /**
     * Kept as text; callers that step through point data must parse it and handle null or zero
     * themselves, since nothing here guards a division by it.
     */
    @SerializedName("resolutionSeconds")
    public String resolutionSeconds;
    @SerializedName("rowingAvgCadence")
    public String rowingAvgCadence;
    @SerializedName("rowingAvgWatt")
    public String rowingAvgWatt;
    @SerializedName("rowingMaxCadence")
    public String rowingMaxCadence;
    @SerializedName("rowingMaxWatt")
    public String rowingMaxWatt;
    @SerializedName("runAvgCadence")
    public String runAvgCadence;
    @SerializedName("runMaxCadence")
    public String runMaxCadence;
    /**
     * The raw text from the JSON is kept. No date parsing, format check or time-zone handling
     * happens here.
     */
    @SerializedName("startTime")
    public String startTime;
    /**
     * These step metrics are raw strings, and no ratio is computed from them in this class.
     */
    @SerializedName("stepAvgGroundContactTime")
    public String stepAvgGroundContactTime;
    @SerializedName("stepAvgVerticalOscillation")
    public String stepAvgVerticalOscillation;
    @SerializedName("stepVerticalRatio")
    public String stepVerticalRatio;
    @SerializedName("swimAvgCadence")
    public String swimAvgCadence;
    @SerializedName("swimMaxCadence")
    public String swimMaxCadence;
    @SerializedName("tempSensorStatus")
    public String tempSensorStatus;
    /**
     * These lap, set, rest and second counts are independent strings. The class does not check
     * that the rest and activity parts add up to the totals.
     */
    @SerializedName("totalActivityLapOrSet")
    public String totalActivityLapOrSet;
    @SerializedName("totalActivitySecond")
    public String totalActivitySecond;
    @SerializedName("totalDistanceMeters")
    public String totalDistanceMeters;
    @SerializedName("totalLapOrSet")
    public String totalLapOrSet;
    @SerializedName("totalPoint")
    public String totalPoint;
    @SerializedName("totalPulls")
    public String totalPulls;
    @SerializedName("totalReps")
    public String totalReps;
    @SerializedName("totalRestLapOrSet")
    public String totalRestLapOrSet;
    @SerializedName("totalRestSecond")
    public String totalRestSecond;
    @SerializedName("totalRevolution")
    public String totalRevolution;
    @SerializedName("totalSecond")
    public String totalSecond;
    @SerializedName("totalStep")
    public String totalStep;
    /**
     * The annotation reads and writes the key totaStrokes, while the field and its accessors use
     * totalStrokes. Renaming the field leaves the JSON untouched, but changing the annotation
     * string changes which key is matched.
     */
    @SerializedName("totaStrokes")
    public String totalStrokes;
    @SerializedName("totalWeightKg")
    public String totalWeightKg;
    /**
     * A free-form string; no enumeration of activity types is enforced here.
     */
    @SerializedName("type")
    public String type;
    /**
     * Deserialized as a list of strings. It is null when the key is absent and an empty list when
     * the JSON array is empty, so callers need to handle both.
     */
    @SerializedName("useViceMuscle")
    public List<String> useViceMuscle;
    /**
     * Each array element is parsed into the companion weight-training class by its own
     * annotations. A missing key leaves this list null.
     */
    @SerializedName("weightTrainingInfo")
    public List<api_V2_activityInfoLayer_weightTrainingInfo> weightTrainingInfo;


    /**
     * Each getter returns its field directly, with no conversion or default. A key absent from the
     * JSON comes back as null, and Integer.parseInt(null) would throw NumberFormatException, so
     * check for null before parsing.
     */
    public  String getAvgTemp(){return this.AvgTemp;}
    public  String getMaxTemp(){return this.MaxTemp;}
    public  String getMinTemp(){return this.MinTemp;}
    public  String getatmSensorStatus(){return this.atmSensorStatus;}
    public  String getavgElevGainSpeed(){return this.avgElevGainSpeed;}
    public  String getavgElevLossSpeed(){return this.avgElevLossSpeed;}
    public  String getavgHeartRateBpm(){return this.avgHeartRateBpm;}
    public  String getavgMoveSpeed(){return this.avgMoveSpeed;}
    public  String getavgSpeed(){return this.avgSpeed;}
    public  String getavgStrideLengthCentimeter(){return this.avgStrideLengthCentimeter;}
    public  String getcalories(){return this.calories;}
    public  String getcycleAvgCadence(){return this.cycleAvgCadence;}
    public  String getcycleAvgWatt(){return this.cycleAvgWatt;}
    public  String getcycleMaxCadence(){return this.cycleMaxCadence;}
    public  String getcycleMaxWatt(){return this.cycleMaxWatt;}
    public  String getcycleWheelDiameter(){return this.cycleWheelDiameter;}
    public  String getelevGain(){return this.elevGain;}
    public  String getelevLoss(){return this.elevLoss;}
    public  String getequipmentAvgIncline(){return this.equipmentAvgIncline;}
    public  String getequipmentAvgResistanceWeightsKg(){return this.equipmentAvgResistanceWeightsKg;}
    public  String getequipmentMaxIncline(){return this.equipmentMaxIncline;}
    public  String getequipmentMaxResistanceWeightsKg(){return this.equipmentMaxResistanceWeightsKg;}
    public  String getgpsSensorStatus(){return this.gpsSensorStatus;}
    public  String getgravitySensorStatus(){return this.gravitySensorStatus;}
    public  String getgyroSensorStatus(){return this.gyroSensorStatus;}
    public  String getlapDataField(){return this.lapDataField;}
    public  String getmaxElev(){return this.maxElev;}
    public  String getmaxElevGainSpeed(){return this.maxElevGainSpeed;}
    public  String getmaxElevLossSpeed(){return this.maxElevLossSpeed;}
    public  String getmaxHeartRateBpm(){return this.maxHeartRateBpm;}
    public  String getmaxSpeed(){return this.maxSpeed;}
    public  String getmets(){return this.mets;}
    public  String getminElev(){return this.minElev;}
    public  String getohrSensorStatus(){return this.ohrSensorStatus;}
    public  String getplug_inAntSensorName(){return this.plug_inAntSensorName;}
    public  String getplug_inBluetoothSensorName(){return this.plug_inBluetoothSensorName;}
    public  String getpointDataField(){return this.pointDataField;}
    public  String getpoolLengthMeters(){return this.poolLengthMeters;}
    public  String getpoolSwimAvgCadence(){return this.poolSwimAvgCadence;}
    public  String getresolutionSeconds(){return this.resolutionSeconds;}
    public  String getrowingAvgCadence(){return this.rowingAvgCadence;}
    public  String getrowingAvgWatt(){return this.rowingAvgWatt;}
    public  String getrowingMaxCadence(){return this.rowingMaxCadence;}
    public  String getrowingMaxWatt(){return this.rowingMaxWatt;}
    public  String getrunAvgCadence(){return this.runAvgCadence;}
    public  String getrunMaxCadence(){return this.runMaxCadence;}
    /**
     * Returns the stored text unchanged; any parsing into a date or time is up to the caller.
     */
    public  String getstartTime(){return this.startTime;}
    public  String getstepAvgGroundContactTime(){return this.stepAvgGroundContactTime;}
    public  String getstepAvgVerticalOscillation(){return this.stepAvgVerticalOscillation;}
    public  String getstepVerticalRatio(){return this.stepVerticalRatio;}
    public  String getswimAvgCadence(){return this.swimAvgCadence;}
    public  String getswimMaxCadence(){return this.swimMaxCadence;}
    public  String gettempSensorStatus(){return this.tempSensorStatus;}
    public  String gettotalActivityLapOrSet(){return this.totalActivityLapOrSet;}
    public  String gettotalActivitySecond(){return this.totalActivitySecond;}
    public  String gettotalDistanceMeters(){return this.totalDistanceMeters;}
    public  String gettotalLapOrSet(){return this.totalLapOrSet;}
    public  String gettotalPoint(){return this.totalPoint;}
    public  String gettotalPulls(){return this.totalPulls;}
    public  String gettotalReps(){return this.totalReps;}
    public  String gettotalRestLapOrSet(){return this.totalRestLapOrSet;}
    public  String gettotalRestSecond(){return this.totalRestSecond;}
    public  String gettotalRevolution(){return this.totalRevolution;}
    public  String gettotalSecond(){return this.totalSecond;}
    public  String gettotalStep(){return this.totalStep;}
    /**
     * Returns the value that Gson read from the JSON key totaStrokes.
     */
    public  String gettotalStrokes(){return this.totalStrokes;}
    public  String gettotalWeightKg(){return this.totalWeightKg;}
    public  String gettype(){return this.type;}

    /**
     * Returns the list held by this object, not a copy, so a caller adding or removing entries
     * changes this object's state as well.
     */
    public  List<String> getuseViceMuscle(){return this.useViceMuscle;}
    /**
     * Also returns the held reference, so edits to the list or its elements show in this object.
     * The result is null when the key was absent.
     */
    public  List<api_V2_activityInfoLayer_weightTrainingInfo> getweightTrainingInfo(){return this.weightTrainingInfo;}


    /**
     * Setters only assign, with no validation or conversion. Gson does not call them while
     * parsing, so logic added here would not run for deserialized objects. With a default Gson,
     * fields left null are omitted when the object is serialized.
     */
    public  void setAvgTemp(String AvgTemp){this.AvgTemp = AvgTemp;}
    public  void setMaxTemp(String MaxTemp){this.MaxTemp = MaxTemp;}
    public  void setMinTemp(String MinTemp){this.MinTemp = MinTemp;}
    public  void setatmSensorStatus(String atmSensorStatus){this.atmSensorStatus = atmSensorStatus;}
    public  void setavgElevGainSpeed(String avgElevGainSpeed){this.avgElevGainSpeed = avgElevGainSpeed;}
    public  void setavgElevLossSpeed(String avgElevLossSpeed){this.avgElevLossSpeed = avgElevLossSpeed;}
    public  void setavgHeartRateBpm(String avgHeartRateBpm){this.avgHeartRateBpm = avgHeartRateBpm;}
    public  void setavgMoveSpeed(String avgMoveSpeed){this.avgMoveSpeed = avgMoveSpeed;}
    public  void setavgSpeed(String avgSpeed){this.avgSpeed = avgSpeed;}
    public  void setavgStrideLengthCentimeter(String avgStrideLengthCentimeter){this.avgStrideLengthCentimeter = avgStrideLengthCentimeter;}
    public  void setcalories(String calories){this.calories = calories;}
    public  void setcycleAvgCadence(String cycleAvgCadence){this.cycleAvgCadence = cycleAvgCadence;}
    public  void setcycleAvgWatt(String cycleAvgWatt){this.cycleAvgWatt = cycleAvgWatt;}
    public  void setcycleMaxCadence(String cycleMaxCadence){this.cycleMaxCadence = cycleMaxCadence;}
    public  void setcycleMaxWatt(String cycleMaxWatt){this.cycleMaxWatt = cycleMaxWatt;}
    public  void setcycleWheelDiameter(String cycleWheelDiameter){this.cycleWheelDiameter = cycleWheelDiameter;}
    public  void setelevGain(String elevGain){this.elevGain = elevGain;}
    public  void setelevLoss(String elevLoss){this.elevLoss = elevLoss;}
    public  void setequipmentAvgIncline(String equipmentAvgIncline){this.equipmentAvgIncline = equipmentAvgIncline;}
    public  void setequipmentAvgResistanceWeightsKg(String equipmentAvgResistanceWeightsKg){this.equipmentAvgResistanceWeightsKg = equipmentAvgResistanceWeightsKg;}
    public  void setequipmentMaxIncline(String equipmentMaxIncline){this.equipmentMaxIncline = equipmentMaxIncline;}
    public  void setequipmentMaxResistanceWeightsKg(String equipmentMaxResistanceWeightsKg){this.equipmentMaxResistanceWeightsKg = equipmentMaxResistanceWeightsKg;}
    public  void setgpsSensorStatus(String gpsSensorStatus){this.gpsSensorStatus = gpsSensorStatus;}
    public  void setgravitySensorStatus(String gravitySensorStatus){this.gravitySensorStatus = gravitySensorStatus;}
    public  void setgyroSensorStatus(String gyroSensorStatus){this.gyroSensorStatus = gyroSensorStatus;}
    public  void setlapDataField(String lapDataField){this.lapDataField = lapDataField;}
    public  void setmaxElev(String maxElev){this.maxElev = maxElev;}
    public  void setmaxElevGainSpeed(String maxElevGainSpeed){this.maxElevGainSpeed = maxElevGainSpeed;}
    public  void setmaxElevLossSpeed(String maxElevLossSpeed){this.maxElevLossSpeed = maxElevLossSpeed;}
    public  void setmaxHeartRateBpm(String maxHeartRateBpm){this.maxHeartRateBpm = maxHeartRateBpm;}
    public  void setmaxSpeed(String maxSpeed){this.maxSpeed = maxSpeed;}
    public  void setmets(String mets){this.mets = mets;}
    public  void setminElev(String minElev){this.minElev = minElev;}
    public  void setohrSensorStatus(String ohrSensorStatus){this.ohrSensorStatus = ohrSensorStatus;}
    public  void setplug_inAntSensorName(String plug_inAntSensorName){this.plug_inAntSensorName = plug_inAntSensorName;}
    public  void setplug_inBluetoothSensorName(String plug_inBluetoothSensorName){this.plug_inBluetoothSensorName = plug_inBluetoothSensorName;}
    public  void setpointDataField(String pointDataField){this.pointDataField = pointDataField;}
    public  void setpoolLengthMeters(String poolLengthMeters){this.poolLengthMeters = poolLengthMeters;}
    public  void setpoolSwimAvgCadence(String poolSwimAvgCadence){this.poolSwimAvgCadence = poolSwimAvgCadence;}
    public  void setresolutionSeconds(String resolutionSeconds){this.resolutionSeconds = resolutionSeconds;}
    public  void setrowingAvgCadence(String rowingAvgCadence){this.rowingAvgCadence = rowingAvgCadence;}
    public  void setrowingAvgWatt(String rowingAvgWatt){this.rowingAvgWatt = rowingAvgWatt;}
    public  void setrowingMaxCadence(String rowingMaxCadence){this.rowingMaxCadence = rowingMaxCadence;}
    public  void setrowingMaxWatt(String rowingMaxWatt){this.rowingMaxWatt = rowingMaxWatt;}
    public  void setrunAvgCadence(String runAvgCadence){this.runAvgCadence = runAvgCadence;}
    public  void setrunMaxCadence(String runMaxCadence){this.runMaxCadence = runMaxCadence;}
    public  void setstartTime(String startTime){this.startTime = startTime;}
    public  void setstepAvgGroundContactTime(String stepAvgGroundContactTime){this.stepAvgGroundContactTime = stepAvgGroundContactTime;}
    public  void setstepAvgVerticalOscillation(String stepAvgVerticalOscillation){this.stepAvgVerticalOscillation = stepAvgVerticalOscillation;}
    public  void setstepVerticalRatio(String stepVerticalRatio){this.stepVerticalRatio = stepVerticalRatio;}
    public  void setswimAvgCadence(String swimAvgCadence){this.swimAvgCadence = swimAvgCadence;}
    public  void setswimMaxCadence(String swimMaxCadence){this.swimMaxCadence = swimMaxCadence;}
    public  void settempSensorStatus(String tempSensorStatus){this.tempSensorStatus = tempSensorStatus;}
    public  void settotalActivityLapOrSet(String totalActivityLapOrSet){this.totalActivityLapOrSet = totalActivityLapOrSet;}
    public  void settotalActivitySecond(String totalActivitySecond){this.totalActivitySecond = totalActivitySecond;}
    public  void settotalDistanceMeters(String totalDistanceMeters){this.totalDistanceMeters = totalDistanceMeters;}
    public  void settotalLapOrSet(String totalLapOrSet){this.totalLapOrSet = totalLapOrSet;}
    public  void settotalPoint(String totalPoint){this.totalPoint = totalPoint;}
    public  void settotalPulls(String totalPulls){this.totalPulls = totalPulls;}
    public  void settotalReps(String totalReps){this.totalReps = totalReps;}
    public  void settotalRestLapOrSet(String totalRestLapOrSet){this.totalRestLapOrSet = totalRestLapOrSet;}
    public  void settotalRestSecond(String totalRestSecond){this.totalRestSecond = totalRestSecond;}
    public  void settotalRevolution(String totalRevolution){this.totalRevolution = totalRevolution;}
    public  void settotalSecond(String totalSecond){this.totalSecond = totalSecond;}
    public  void settotalStep(String totalStep){this.totalStep = totalStep;}
    /**
     * Assigns the field that Gson serializes under the key totaStrokes.
     */
    public  void settotalStrokes(String totalStrokes){this.totalStrokes = totalStrokes;}
    public  void settotalWeightKg(String totalWeightKg){this.totalWeightKg = totalWeightKg;}
    public  void settype(String type){this.type = type;}

    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to that
     * list are seen here and in any later serialization.
     */
    public  void setweightTrainingInfo(List<api_V2_activityInfoLayer_weightTrainingInfo> weightTrainingInfo){this.weightTrainingInfo = weightTrainingInfo;}
}
