/*
 * Maps numeric metric keys to display data for activity metrics: a colour string, a localized
 * label, a limit-variant label and an icon resource id. The int constants are the only shared
 * state, and each of the four lookups is a standalone switch over them with no call-order
 * requirement. getTypeValueOrLimit is the one place where methods combine; it picks between the
 * plain label lookup and the limit label lookup. Keys that no switch handles fall back to white,
 * an empty label or a question icon.
 */
package app.constants;

import pack.ala.ala_connect.R;
import android.content.Context;

/**
 * Every member is static and nothing here keeps instance state. The key constants must stay static
 * final with literal values, because the switches use them as case labels. Two keys with the same
 * value in one switch would stop the class from compiling.
 */
public class MetricKeys {

    /**
     * These eight time keys all get the green colour in getTypeColor. They split across three
     * icons in getTypeIcon: plain time, activity time and rest time.
     */
    public static final int totalTimeKey = 17;
    /**
     * Both lookups accept this key, but they give it different text. getTypeValue returns the same
     * plain activity-time label as activityTimeKey. getTypeLimitValue returns the separate limit
     * activity-time resource.
     */
    public static final int limitActivityTimeKey = 18;
    public static final int restTimeKey = 19;
    public static final int activityTimeKey = 20;
    public static final int restSectionTimeKey = 21;
    /**
     * Unlike most keys, timeKey resolves to the plain time string in both getTypeValue and
     * getTypeLimitValue, so the isLimit flag does not change its text.
     */
    public static final int timeKey = 22;
    public static final int elevGainTimerKey = 23;
    public static final int elevLossTimerKey = 24;
    /**
     * The two distance keys share the blue colour and the distance icon, and each has its own
     * label in both label lookups.
     */
    public static final int totalDistanceKey = 33;
    public static final int lapDistanceKey = 34;
    /**
     * No switch in this class names reservedKey35 through reservedKey38. Passing one gives the
     * white default colour, an empty string from both label methods, and the question icon.
     */
    public static final int reservedKey35 = 35;
    public static final int reservedKey36 = 36;
    public static final int reservedKey37 = 37;
    public static final int reservedKey38 = 38;
    /**
     * The lap keys are pink in getTypeColor. All of them except totalRestLapKey get the lap icon;
     * totalRestLapKey shares the rest icon with totalRestSetKey.
     */
    public static final int totalLapKey = 49;
    public static final int lapIndexKey = 50;
    public static final int lapNameKey = 51;
    public static final int totalActivityLapKey = 52;
    public static final int totalRestLapKey = 53;
    /**
     * The set and rep keys join the lap keys in the pink colour group. Their icons differ: the
     * weight-training icon for set counts and names, the lap icon for reps, and the rest icon for
     * totalRestSetKey.
     */
    public static final int totalSetsKey = 65;
    /**
     * setsKey and setsAltKey are stacked case labels in every switch. They resolve to the same
     * colour, the same icon and the same plain and limit labels.
     */
    public static final int setsKey = 66;
    /**
     * setNameKey shares both its labels with setNameAltKey. It differs in colour (pink against
     * light blue) and in icon (weight training against part weight training).
     */
    public static final int  setNameKey = 67;
    public static final int  setsAltKey = 68;
    public static final int totalActivitySetKey = 69;
    public static final int totalRestSetKey = 70;
    /**
     * The three reps keys get the lap icon in getTypeIcon, not a weight-training icon, even though
     * they sit beside the set keys.
     */
    public static final int liveRepsKey = 71;
    public static final int lastRepsKey = 72;
    public static final int totalRepsKey = 73;
    /**
     * The per-kilometre pace keys, including liveLapPaceKey, get the 1 km pace icon. They share
     * the purple colour with every other pace and speed key.
     */
    public static final int kilometerPaceKey = 81;
    public static final int avgKilometerPaceKey = 82;
    public static final int liveLapPaceKey = 83;
    public static final int bestKilometerPaceKey = 84;

    /**
     * The 100 m pace keys get the 100 m pace icon and the same purple colour as the kilometre pace
     * keys.
     */
    public static final int pace100mKey = 97;
    public static final int avgPace100mKey = 98;
    /**
     * liveLapPaceAltKey reuses the liveLapPaceKey labels in both label lookups. In getTypeIcon it
     * sits with the 100 m keys, so it shows the 100 m pace icon instead of the 1 km one.
     */
    public static final int liveLapPaceAltKey = 99;
    public static final int bestMoving100mPaceKey = 100;
    /**
     * The speed keys use the speed icon. The elevation gain and loss speed keys further down share
     * that icon.
     */
    public static final int speedPerHourKey = 113;
    public static final int avgSpeedPerHourKey = 114;
    public static final int liveLapSpeedKey = 115;
    public static final int liveBestSpeedKey = 116;
    /**
     * The heart-rate keys are red. Their icons split three ways: live, chart, zone and percentage
     * keys get the heart-rate icon; average and live-lap keys get the average icon; maxHrKey gets
     * the max icon.
     */
    public static final int liveHrKey = 129;
    public static final int avgHrKey = 130;
    public static final int liveLapHrKey = 131;
    /**
     * hrChartKey is handled like a plain value key: it has labels in both lookups and shares the
     * heart-rate icon with liveHrKey.
     */
    public static final int hrChartKey = 132;
    public static final int hrZoneKey = 133;
    public static final int maxHrKey = 134;
    public static final int hrPercentageKey = 135;
    /**
     * The step cadence keys share the light yellow colour with cycling, swim and rowing keys, and
     * they share the cadence icon.
     */
    public static final int stepCadenceKey = 145;
    public static final int avgStepCadenceKey = 146;
    public static final int liveLapStepCadenceKey = 147;
    public static final int liveMaxStepCadenceKey = 148;
    /**
     * activityTotalStepsKey is the only step key with its own icon, the step icon. Its colour and
     * label handling match the other step keys.
     */
    public static final int activityTotalStepsKey = 149;
    /**
     * The cycling cadence keys resolve to the same cadence icon and light yellow colour as the
     * step cadence keys.
     */
    public static final int liveCycleCadenceKey = 161;
    public static final int avgCyclingCadenceKey = 162;
    public static final int liveLapCycleCadenceKey = 163;
    public static final int liveMaxCycleCadenceKey = 164;
    /**
     * All seven swim rep and cadence keys, baetSwimRepsKey included, return the swim icon and the
     * light yellow colour.
     */
    public static final int poolSwimRepsKey = 177;
    public static final int liveSwimCadenceKey = 178;
    public static final int liveLapAvgSwimRepsKey = 179;
    public static final int liveLapAvgSwimCadenceKey = 180;
    public static final int totalSwimRepsKey = 181;
    public static final int avgStrokeCadenceKey = 182;
    public static final int baetSwimRepsKey = 183;
    /**
     * avgSwolfKey and lastLapSwolfKey also get the swim icon, but getTypeColor puts them in the
     * light blue group, not the light yellow swim group.
     */
    public static final int avgSwolfKey = 193;
    public static final int lastLapSwolfKey = 194;
    /**
     * liveWeightKey is yellow together with the power, resistance and incline keys, and it shares
     * the weight icon with setWeightKey and activityTotalWeightKey.
     */
    public static final int liveWeightKey = 209;
    /**
     * Both weight keys use one weight icon and the yellow colour. activityTotalWeightKey's labels
     * come from the resources whose names are spelled activiyTotalWeight.
     */
    public static final int setWeightKey = 210;
    public static final int activityTotalWeightKey = 211;
    /**
     * setNameAltKey shares labels with setNameKey. getTypeColor puts it in the light blue group,
     * and getTypeIcon gives it the part-weight-training icon used by the one-rep-max keys.
     */
    public static final int setNameAltKey = 225;
    /**
     * The two one-rep-max keys are light blue and use the part-weight-training icon, and each has
     * its own label in both lookups.
     */
    public static final int liveOneRmKey = 226;
    public static final int lastSetOneRmKey = 227;
    /**
     * lastSetTempoKey takes the light yellow colour shared with cadence keys, but a distinct
     * weight icon, not the weight icon used by the set weight keys.
     */
    public static final int lastSetTempoKey = 242;
    /**
     * The swim posture keys sit with the swolf keys: light blue colour, swim icon.
     */
    public static final int liveLapSwimPostureKey = 257;
    public static final int lastLapSwimPostureKey = 258;
    /**
     * The three temperature keys are orange alongside totalCalorieKey. In getTypeIcon they return
     * the calories icon resource, while totalCalorieKey returns a separate calorie icon.
     */
    public static final int liveTempKey = 273;
    public static final int activityAvgTempKey = 274;
    public static final int maxTemperatureKey = 275;
    /**
     * totalCalorieKey shares the orange colour with the temperature keys but has its own calorie
     * icon.
     */
    public static final int totalCalorieKey = 289;
    /**
     * The six altitude and activity incline keys are light blue and use the altitude icon. This
     * keeps them apart from the live, avg and max incline keys, which are yellow.
     */
    public static final int liveAltitudeKey = 305;
    public static final int climbGainKey = 306;
    public static final int climbLossKey = 307;
    public static final int avgAvtivityInclineKey = 308;
    public static final int avgLiveLapInclineKey = 309;
    public static final int rawLiveAltitudeKey = 310;
    /**
     * The rowing keys are light yellow. getTypeIcon splits them: live, average cadence and
     * baetRowRepsKey get the cadence icon; liveLapAvgRowRepsKey and numberOfRowingKey get the row
     * icon.
     */
    public static final int liveRowCadenceKey = 322;
    public static final int liveLapAvgRowRepsKey = 323;
    public static final int liveLapAvgRowCadenceKey = 324;
    public static final int numberOfRowingKey = 325;
    public static final int avgRowCadenceKey = 326;
    public static final int baetRowRepsKey = 327;
    /**
     * The power keys are yellow with the watt icon. Each one is paired with an Alt key below, and
     * each pair shares one case in both label lookups.
     */
    public static final int liveWattKey = 337;
    public static final int avgPowerKey = 338;
    public static final int liveLapWattKey = 339;
    public static final int maxPowerKey = 340;
    /**
     * The resistance keys are yellow and reuse the weight icon. Each has its own label in both
     * label lookups.
     */
    public static final int liveResistanceKgKey = 353;
    public static final int avgResistanceKgKey = 354;
    public static final int maxResistanceKgKey = 355;
    /**
     * The live, avg and max incline keys are yellow like resistance but use the altitude icon.
     * They are separate keys from avgAvtivityInclineKey and avgLiveLapInclineKey, which are light
     * blue.
     */
    public static final int liveInclineKey = 356;
    public static final int avgInclineKey = 357;
    public static final int maxInclineKey = 358;
    /**
     * Each Alt power key is a stacked case beside its plain power key, so both resolve to
     * identical colour, icon and labels. For example, 369 and 337 both give the live watt label.
     */
    public static final int liveWattAltKey = 369;
    public static final int avgPowerAltKey = 370;
    public static final int liveLapWattAltKey = 371;
    public static final int maxPowerAltKey = 372;
    /**
     * The air-pressure keys get the light green colour and their own labels. getTypeIcon has no
     * case for them, so they fall through to the question icon.
     */
    public static final int liveAirPressureKey = 385;
    public static final int liveSeaLevelAirPressureKey = 386;
    /**
     * The four GPS keys have labels in both lookups but no case in getTypeColor or getTypeIcon.
     * They come back white and with the question icon.
     */
    public static final int gpsHorizontalAccuracyMeterKey = 401;
    public static final int gpsVerticalAccuracyMeterKey = 402;
    public static final int numberOfGpsSatellitesKey = 403;
    public static final int maxSignalKey = 404;
    /**
     * All eight elevation speed keys are purple and use the speed icon. In getTypeLimitValue the
     * lap keys map to resources whose names contain liveLap.
     */
    public static final int liveElevGainSpeedKey = 417;
    public static final int avgElevGainSpeedKey = 418;
    public static final int lapElevGainSpeedKey = 419;
    public static final int maxElevGainSpeedKey = 420;
    public static final int liveElevLossSpeedKey = 421;
    public static final int avgElevLossSpeedKey = 422;
    public static final int lapElevLossSpeedKey = 423;
    public static final int maxElevLossSpeedKey = 424;
    /**
     * No switch names the remaining reserved keys, so they get the same defaults as reservedKey35
     * to reservedKey38: white, empty labels and the question icon.
     */
    public static final int reservedKey212 = 212;
    public static final int reservedKey228 = 228;
    public static final int reservedKey241 = 241;
    public static final int reservedKey321 = 321;
    public static final int reservedKey3809 = 3809;
    public static final int reservedKey3810 = 3810;
    public static final int reservedKey3811 = 3811;
    public static final int reservedKey3812 = 3812;
    public static final int reservedKey3841 = 3841;
    public static final int reservedKey3842 = 3842;
    public static final int reservedKey3843 = 3843;
    public static final int reservedKey3844 = 3844;
    public static final int reservedKey3845 = 3845;
    public static final int reservedKey3846 = 3846;
    public static final int reservedKey3857 = 3857;
    public static final int reservedKey3858 = 3858;

    /**
     * Returns a colour string for a metric key by grouping keys through stacked case labels, so
     * every key in a group returns the group's literal. Unknown or unlisted keys, including every
     * reserved key and the GPS keys, return the default. The method needs no Context.
     */
    public static String getTypeColor(int type){

        // Blank lines between case labels do not end a group; the labels keep falling through
        // until the next return. For example, the pace keys and the elevation speed keys all reach
        // the same purple return.
        switch (type){

            case totalTimeKey:
            case limitActivityTimeKey:
            case restTimeKey:
            case activityTimeKey:
            case restSectionTimeKey:
            case timeKey:
            case elevGainTimerKey:
            case elevLossTimerKey:
                //time is green
                return "#75f25f";


            // This pink group spans laps, sets and reps. For example, getTypeColor(70) matches
            // totalRestSetKey and returns the same value as getTypeColor(49).
            case totalLapKey:
            case lapIndexKey:
            case lapNameKey:
            case totalActivityLapKey:
            case totalRestLapKey:
            case totalSetsKey:
            case setsKey:
            case setNameKey:
            case setsAltKey:
            case totalActivitySetKey:
            case totalRestSetKey:
            case liveRepsKey:
            case lastRepsKey:
            case totalRepsKey:
                //laps are pink
                return "#e458e8";

            case totalDistanceKey:
            case lapDistanceKey:
                //distance are blue
                return "#6e9bff";


            // The first twelve cases are pace and speed keys; the elevation speed keys after the
            // blank line join the same return.
            case kilometerPaceKey:
            case avgKilometerPaceKey:
            case liveLapPaceKey:
            case bestKilometerPaceKey:
            case pace100mKey:
            case avgPace100mKey:
            case liveLapPaceAltKey:
            case bestMoving100mPaceKey:
            case speedPerHourKey:
            case avgSpeedPerHourKey:
            case liveLapSpeedKey:
            case liveBestSpeedKey:

            case maxElevLossSpeedKey:
            case lapElevLossSpeedKey:
            case avgElevLossSpeedKey:
            case liveElevLossSpeedKey:
            case maxElevGainSpeedKey:
            case lapElevGainSpeedKey:
            case avgElevGainSpeedKey:
            case liveElevGainSpeedKey:
                //paces and speed are purple
                return "#9b70e0";


            // Worked case: getTypeColor(131) matches liveLapHrKey and returns the red value.
            // getTypeColor(136) matches nothing and returns the white default.
            case liveHrKey:
            case avgHrKey:
            case liveLapHrKey:
            case hrChartKey:
            case hrZoneKey:
            case maxHrKey:
            case hrPercentageKey:
                //hr are red
                return "#ea5757";

            // This light yellow group gathers step, cycle and row cadence, swim reps and cadence,
            // rowing counts, and lastSetTempoKey. It runs through three blank-line breaks before
            // its single return.
            case stepCadenceKey:
            case avgStepCadenceKey:
            case liveLapStepCadenceKey:
            case liveMaxStepCadenceKey:
            case activityTotalStepsKey:

            case liveCycleCadenceKey:
            case avgCyclingCadenceKey:
            case liveLapCycleCadenceKey:
            case liveMaxCycleCadenceKey:
            case liveRowCadenceKey:
            case liveLapAvgRowCadenceKey:
            case avgRowCadenceKey:

            case poolSwimRepsKey:
            case liveSwimCadenceKey:
            case liveLapAvgSwimRepsKey:
            case liveLapAvgSwimCadenceKey:
            case totalSwimRepsKey:
            case avgStrokeCadenceKey:
            case baetSwimRepsKey:

            case baetRowRepsKey:
            case numberOfRowingKey:
            case liveLapAvgRowRepsKey:

            case lastSetTempoKey:
                //swimming and rowing light yellow
                return "#cfef4b";




            // Despite the existing weight comment, this group mixes swolf, swim posture,
            // setNameAltKey, one-rep-max and the altitude or activity incline keys, all returning
            // the light blue value.
            case avgSwolfKey:
            case lastLapSwolfKey:
            case liveLapSwimPostureKey:
            case lastLapSwimPostureKey:

            case setNameAltKey:
            case liveOneRmKey:
            case lastSetOneRmKey:

            case liveAltitudeKey:
            case climbGainKey:
            case climbLossKey:
            case avgAvtivityInclineKey:
            case avgLiveLapInclineKey:
            case rawLiveAltitudeKey:
                //weight light blue
                return "#6bebf9";

            // The yellow group covers liveWeightKey, power and its Alt pairs, resistance,
            // live/avg/max incline and the set weight keys.
            case liveWeightKey:
            case liveWattKey:
            case liveLapWattKey:
            case maxPowerKey:
            case avgPowerKey:

            case liveResistanceKgKey:
            case avgResistanceKgKey:
            case maxResistanceKgKey:
            case liveInclineKey:
            case avgInclineKey:
            case maxInclineKey:

            case setWeightKey:
            case activityTotalWeightKey:

            case liveWattAltKey:
            case liveLapWattAltKey:
            case avgPowerAltKey:
            case maxPowerAltKey:
                //weight yellow
                return "#f9cc3d";

            // Temperature and calorie keys share the orange return.
            case totalCalorieKey:
            case activityAvgTempKey:
            case liveTempKey:
            case maxTemperatureKey:
                //extra feature orange
                return "#ff9a22";

            // Only the two air-pressure keys reach this return; the GPS accuracy, satellite and
            // signal keys are not listed and go to default.
            case liveAirPressureKey:
            case liveSeaLevelAirPressureKey:
                //gps.. light green
                return "#72e8b0";


            // Reached by reserved keys, GPS keys 401 to 404 and any int not listed, so callers
            // always get a non-null string back.
            default:
                //rest are white
                return "#fff";
        }

    }

    /**
     * Resolves a metric key to its localized plain label by choosing a string resource id in the
     * switch and reading it from context afterwards. Keys with no case yield an empty string, not
     * null and not an exception.
     */
    public static String getTypeValue(Context context, int type) {

        // Zero is the not-found marker; Android resource ids are never 0, so a matched case always
        // leaves a non-zero value here.
        int typeLabelId = 0;

        // Each case only assigns the id and breaks. The single lookup at the end keeps getString
        // in one place and lets unknown keys skip it.
        switch (type){
            //lap
            case totalLapKey:
                typeLabelId = R.string.universal_activityData_totalLap;
                break;
            case lapIndexKey:
                typeLabelId = R.string.universal_activityData_lapIndex;
                break;
            case lapNameKey:
                typeLabelId = R.string.universal_activityData_lapName;
                break;

            case totalActivityLapKey:
                typeLabelId = R.string.universal_activityData_totalActivityLap;
                break;

            case totalRestLapKey:
                typeLabelId = R.string.universal_activityData_totalRestLap;
                break;

            //set
            case totalSetsKey:
                typeLabelId = R.string.universal_activityData_totalSets;
                break;

            // Two keys share the sets label, so getTypeValue(ctx, 66) and getTypeValue(ctx, 68)
            // return the same text.
            case setsKey:
            case setsAltKey:
                typeLabelId = R.string.universal_activityData_sets;
                break;

            // setNameKey (67) and setNameAltKey (225) resolve to one label even though
            // getTypeColor and getTypeIcon treat them differently.
            case setNameKey:
            case setNameAltKey:
                typeLabelId = R.string.universal_activityData_setName;
                break;

            case totalActivitySetKey:
                typeLabelId = R.string.universal_activityData_totalActivitySet;
                break;

            case totalRestSetKey:
                typeLabelId = R.string.universal_activityData_totalRestSet;
                break;

            case liveRepsKey:
                typeLabelId = R.string.universal_activityData_liveReps;
                break;

            case lastRepsKey:
                typeLabelId = R.string.universal_activityData_lastReps;
                break;
            case totalRepsKey:
                typeLabelId = R.string.universal_activityData_totalReps;
                break;



            //time
            case totalTimeKey:
                typeLabelId = R.string.universal_activityData_totalTime;
                break;

            // limitActivityTimeKey gets the same plain activity-time label here; only
            // getTypeLimitValue gives it a separate limit string.
            case activityTimeKey:
            case limitActivityTimeKey:
                typeLabelId = R.string.universal_activityData_activityTime;
                break;

            case restTimeKey:
                typeLabelId = R.string.universal_activityData_restTime;
                break;

            case restSectionTimeKey:
                typeLabelId = R.string.universal_activityData_restSectionTime;
                break;
            case timeKey:
                typeLabelId = R.string.universal_activityData_time;
                break;


            case elevGainTimerKey:
                typeLabelId = R.string.universal_activityData_elevGainTimer;
                break;


            case elevLossTimerKey:
                typeLabelId = R.string.universal_activityData_elevLossTimer;
                break;

            //Distance
            case totalDistanceKey:
                typeLabelId = R.string.universal_activityData_totalDistance;
                break;
            case lapDistanceKey:
                typeLabelId = R.string.universal_activityData_lapDistance;
                break;
            //Reserved takes no value

            //pace
            case kilometerPaceKey:
                typeLabelId = R.string.universal_activityData_kilometerPace;
                break;
            case avgKilometerPaceKey:
                typeLabelId = R.string.universal_activityData_avgKilometerPace;
                break;
            case bestKilometerPaceKey:
                typeLabelId = R.string.universal_activityData_bestKilometerPace;
                break;

            // liveLapPaceKey (83) and liveLapPaceAltKey (99) share the live lap pace label.
            case liveLapPaceKey:
            case liveLapPaceAltKey:
                typeLabelId = R.string.universal_activityData_liveLapPace;
                break;

            case pace100mKey:
                typeLabelId = R.string.universal_activityData_100mPace;
                break;
            case avgPace100mKey:
                typeLabelId = R.string.universal_activityData_avg100mPace;
                break;
            case bestMoving100mPaceKey:
                typeLabelId = R.string.universal_activityData_bestMoving100mPace;
                break;
            case speedPerHourKey:
                typeLabelId = R.string.universal_activityData_speedPerHour;
                break;
            case avgSpeedPerHourKey:
                typeLabelId = R.string.universal_activityData_avgSpeedPerHour;
                break;


            case liveLapSpeedKey:
                typeLabelId = R.string.universal_activityData_liveLapSpeed;
                break;
            case liveBestSpeedKey:
                typeLabelId = R.string.universal_activityData_liveBestSpeed;
                break;
            case liveHrKey:
                typeLabelId = R.string.universal_activityData_liveHr;
                break;
            case avgHrKey:
                typeLabelId = R.string.universal_activityData_avgHr;
                break;
            case liveLapHrKey:
                typeLabelId = R.string.universal_activityData_liveLapHr;
                break;
            //hrChartKey
            case hrChartKey:
                typeLabelId = R.string.universal_activityData_hrChart;
                break;
            case hrZoneKey:
                typeLabelId = R.string.universal_activityData_hrZone;
                break;
            case maxHrKey:
                typeLabelId = R.string.universal_activityData_maxHr;
                break;

            case hrPercentageKey:
                typeLabelId = R.string.universal_activityData_hrPercentage;
                break;
            case stepCadenceKey:
                typeLabelId = R.string.universal_activityData_stepCadence;
                break;
            case avgStepCadenceKey:
                typeLabelId = R.string.universal_activityData_avgStepCadence;
                break;
            case liveLapStepCadenceKey:
                typeLabelId = R.string.universal_activityData_liveLapStepCadence;
                break;

            case liveMaxStepCadenceKey:
                typeLabelId = R.string.universal_activityData_liveMaxStepCadence;
                break;

            case activityTotalStepsKey:
                typeLabelId = R.string.universal_activityData_activityTotalSteps;
                break;

            case liveCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_liveCycleCadence;
                break;

            case avgCyclingCadenceKey:
                typeLabelId = R.string.universal_activityData_avgCyclingCadence;
                break;

            case liveLapCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_liveLapCycleCadence;
                break;
            case liveMaxCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_liveMaxCycleCadence;
                break;
            case poolSwimRepsKey:
                typeLabelId = R.string.universal_activityData_poolSwimReps;
                break;
            case liveSwimCadenceKey:
                typeLabelId = R.string.universal_activityData_liveSwimCadence;
                break;
            case liveLapAvgSwimRepsKey:
                typeLabelId = R.string.universal_activityData_liveLapAvgSwimReps;
                break;

            case liveLapAvgSwimCadenceKey:
                typeLabelId = R.string.universal_activityData_liveLapAvgSwimCadence;
                break;

            case totalSwimRepsKey:
                typeLabelId = R.string.universal_activityData_totalSwimReps;
                break;
            case avgStrokeCadenceKey:
                typeLabelId = R.string.universal_activityData_avgStrokeCadence;
                break;
            case baetSwimRepsKey:
                typeLabelId = R.string.universal_activityData_baetSwimReps;
                break;
            case avgSwolfKey:
                typeLabelId = R.string.universal_activityData_avgSwolf;
                break;


            case lastLapSwolfKey:
                typeLabelId = R.string.universal_activityData_lastLapSwolf;
                break;

            case liveWeightKey:
                typeLabelId = R.string.universal_activityData_liveWeight;
                break;

            case liveOneRmKey:
                typeLabelId = R.string.universal_activityData_liveOneRm;
                break;


            case lastSetOneRmKey:
                typeLabelId = R.string.universal_activityData_lastSetOneRm;
                break;

            case setWeightKey:
                typeLabelId = R.string.universal_activityData_setWeight;
                break;
            case activityTotalWeightKey:
                typeLabelId = R.string.universal_activityData_activiyTotalWeight;
                break;
            case lastSetTempoKey:
                typeLabelId = R.string.universal_activityData_lastSetTempo;
                break;
            case liveLapSwimPostureKey:
                typeLabelId = R.string.universal_activityData_liveLapSwimPosture;
                break;
            case lastLapSwimPostureKey:
                typeLabelId = R.string.universal_activityData_lastLapSwimPosture;
                break;
            case liveTempKey:
                typeLabelId = R.string.universal_activityData_liveTemp;
                break;
            case activityAvgTempKey:
                typeLabelId = R.string.universal_activityData_activityAvgTemp;
                break;
            case maxTemperatureKey:
                typeLabelId = R.string.universal_activityData_maxTemperature;
                break;
            case totalCalorieKey:
                typeLabelId = R.string.universal_activityData_totalCalorie;
                break;
            case liveAltitudeKey:
                typeLabelId = R.string.universal_activityData_liveAltitude;
                break;
            case climbGainKey:
                typeLabelId = R.string.universal_activityData_climbGain;
                break;
            case climbLossKey:
                typeLabelId = R.string.universal_activityData_climbLoss;
                break;
            case avgAvtivityInclineKey:
                typeLabelId = R.string.universal_activityData_avgAvtivityIncline;
                break;
            case avgLiveLapInclineKey:
                typeLabelId = R.string.universal_activityData_avgLiveLapIncline;
                break;
            case rawLiveAltitudeKey:
                typeLabelId = R.string.universal_activityData_rawLiveAltitude;
                break;
            case liveRowCadenceKey:
                typeLabelId = R.string.universal_activityData_liveRowCadence;
                break;
            case liveLapAvgRowRepsKey:
                typeLabelId = R.string.universal_activityData_liveLapAvgRowReps;
                break;
            case liveLapAvgRowCadenceKey:
                typeLabelId = R.string.universal_activityData_liveLapAvgRowCadence;
                break;
            case numberOfRowingKey:
                typeLabelId = R.string.universal_activityData_numberOfRowing;
                break;
            case avgRowCadenceKey:
                typeLabelId = R.string.universal_activityData_avgRowCadence;
                break;
            case baetRowRepsKey:
                typeLabelId = R.string.universal_activityData_baetRowReps;
                break;
            // Each power key and its Alt twin are stacked, so 337 and 369 resolve to the live watt
            // label, and the same holds for the average, lap and max pairs below.
            case liveWattKey:
            case liveWattAltKey:
                typeLabelId = R.string.universal_activityData_liveWatt;
                break;
            case avgPowerKey:
            case avgPowerAltKey:
                typeLabelId = R.string.universal_activityData_avgPower;
                break;
            case liveLapWattKey:
            case liveLapWattAltKey:
                typeLabelId = R.string.universal_activityData_liveLapWatt;
                break;
            case maxPowerKey:
            case maxPowerAltKey:
                typeLabelId = R.string.universal_activityData_maxPower;
                break;
            case liveResistanceKgKey:
                typeLabelId = R.string.universal_activityData_liveResistanceKg;
                break;
            case avgResistanceKgKey:
                typeLabelId = R.string.universal_activityData_avgResistanceKg;
                break;
            case maxResistanceKgKey:
                typeLabelId = R.string.universal_activityData_maxResistanceKg;
                break;
            case liveInclineKey:
                typeLabelId = R.string.universal_activityData_liveIncline;
                break;
            case avgInclineKey:
                typeLabelId = R.string.universal_activityData_avgIncline;
                break;
            case maxInclineKey:
                typeLabelId = R.string.universal_activityData_maxIncline;
                break;
            case liveAirPressureKey:
                typeLabelId = R.string.universal_activityData_liveAirPressure;
                break;
            case liveSeaLevelAirPressureKey:
                typeLabelId = R.string.universal_activityData_liveSeaLevelAirPressure;
                break;
            case gpsHorizontalAccuracyMeterKey:
                typeLabelId = R.string.universal_activityData_gpsHorizontalAccuracyMeter;
                break;
            case gpsVerticalAccuracyMeterKey:
                typeLabelId = R.string.universal_activityData_gpsVerticalAccuracyMeter;
                break;
            case numberOfGpsSatellitesKey:
                typeLabelId = R.string.universal_activityData_numberOfGpsSatellites;
                break;
            case maxSignalKey:
                typeLabelId = R.string.universal_activityData_maxSignal;
                break;
            case liveElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_liveElevGainSpeed;
                break;
            case avgElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_avgElevGainSpeed;
                break;
            case lapElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_lapElevGainSpeed;
                break;
            case maxElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_maxElevGainSpeed;
                break;
            case liveElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_liveElevLossSpeed;
                break;
            case avgElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_avgElevLossSpeed;
                break;
            case lapElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_lapElevLossSpeed;
                break;
            case maxElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_maxElevLossSpeed;
                break;
            //Reserved takes no value

        }
        // Reserved keys and unknown values leave the id at 0 and return an empty string. In that
        // case context is never touched.
        if(typeLabelId == 0) {
            return "";
        }else{
            // context is only dereferenced on this branch, so a key with a case needs a usable
            // Context while an unmatched key does not.
            return context.getString(typeLabelId);
        }
    }

    /**
     * Chooses the label variant: a true isLimit delegates to getTypeLimitValue, otherwise to
     * getTypeValue. Both return an empty string for unmatched keys, so the result is never null.
     */
    public static String getTypeValueOrLimit(Context context, int type, boolean isLimit) {
        // Example: key 18 with isLimit true gives the limit activity-time string; with isLimit
        // false it gives the plain activity-time string that key 20 also yields.
        if(isLimit){
            return getTypeLimitValue(context, type);
        }
        return getTypeValue(context, type);
    }


    /**
     * Returns an R.string id for a key's icon, not a resolved string and not a drawable. The
     * caller must resolve it, and no Context is needed here. Keys without a case return the
     * question icon id, so the result is always a valid resource id.
     */
    public static int getTypeIcon(int type) {
        switch (type){
            // Plain time, timeKey and both elevation timers share the time icon; activity and rest
            // times get their own icons below.
            case totalTimeKey:
            case timeKey:
            case elevGainTimerKey:
            case elevLossTimerKey:
                return R.string.ic_p2_019_time;
            case limitActivityTimeKey:
            case activityTimeKey:
                return R.string.ic_p2_031_activity_time;
            case restTimeKey:
            case restSectionTimeKey:
                return R.string.ic_p2_032_rest_time;


            // The set keys that name or count sets return the weight-training icon;
            // totalRestSetKey is handled with the rest keys instead.
            case totalSetsKey:
            case setsKey:
            case setsAltKey:
            case setNameKey:
            case totalActivitySetKey:
                return R.string.ic_p1_086_weight_training;

            // Reps keys reuse the lap icon, giving them the same id as the lap keys that follow.
            case totalRepsKey:
            case lastRepsKey:
            case liveRepsKey:
                return R.string.ic_p2_017_lap;



            case totalLapKey:
            case lapIndexKey:
            case lapNameKey:
            case totalActivityLapKey:
                return R.string.ic_p2_017_lap;

            // Rest laps and rest sets share the rest icon, even though getTypeColor treats them as
            // part of the pink lap group.
            case totalRestLapKey:
            case totalRestSetKey:
                return R.string.ic_p2_039_rest;

            case totalDistanceKey:
            case lapDistanceKey:
                return R.string.ic_p2_018_distance;


            // liveLapPaceKey (83) returns the 1 km icon here, while its label twin
            // liveLapPaceAltKey (99) returns the 100 m icon below.
            case kilometerPaceKey:
            case avgKilometerPaceKey:
            case liveLapPaceKey:
            case bestKilometerPaceKey:
                return R.string.ic_p2_028_pace_1km;

            case pace100mKey:
            case avgPace100mKey:
            case liveLapPaceAltKey:
            case bestMoving100mPaceKey:
                return R.string.ic_p2_030_pace_100m;

            case speedPerHourKey:
            case avgSpeedPerHourKey:
            case liveLapSpeedKey:
            case liveBestSpeedKey:
                return R.string.ic_p1_025_speed;

            // Live, chart, zone and percentage heart-rate keys share one icon; average and max
            // keys use separate ones.
            case liveHrKey:
            case hrChartKey:
            case hrZoneKey:
            case hrPercentageKey:
                return  R.string.ic_p1_024_heart_rate;
            case avgHrKey:
            case liveLapHrKey:
                return R.string.ic_p2_006_avg_heart_rate;
            case maxHrKey:
                return R.string.ic_p2_007_max_heart_rate;


            // Step cadence keys return the cadence icon, and the cycling cadence cases after
            // activityTotalStepsKey return the same id.
            case stepCadenceKey:
            case avgStepCadenceKey:
            case liveLapStepCadenceKey:
            case liveMaxStepCadenceKey:
                return R.string.ic_p2_034_cadence;

            case activityTotalStepsKey:
                return R.string.ic_p2_009_step;
            case liveCycleCadenceKey:
            case avgCyclingCadenceKey:
            case liveLapCycleCadenceKey:
            case liveMaxCycleCadenceKey:
                return R.string.ic_p2_034_cadence;


            // Every swim rep and cadence key, and in the next block every swolf and posture key,
            // returns the swim icon.
            case poolSwimRepsKey:
            case liveSwimCadenceKey:
            case liveLapAvgSwimRepsKey:
            case liveLapAvgSwimCadenceKey:
            case totalSwimRepsKey:
            case avgStrokeCadenceKey:
            case baetSwimRepsKey:
                return R.string.ic_p1_085_swim;
            case avgSwolfKey:
            case lastLapSwolfKey:
            case liveLapSwimPostureKey:
            case lastLapSwimPostureKey:
                return R.string.ic_p1_085_swim;
            // The weight icon is also returned for the resistance keys further down.
            case liveWeightKey:
            case setWeightKey:
            case activityTotalWeightKey:
                return R.string.ic_p2_033_weight;
            // setNameAltKey joins the one-rep-max keys here, unlike setNameKey, which returns the
            // weight-training icon.
            case liveOneRmKey:
            case lastSetOneRmKey:
            case setNameAltKey:
                return R.string.ic_p2_065_part_weight_training;
            // lastSetTempoKey gets an icon of its own that no other case uses.
            case lastSetTempoKey:
                return R.string.ic_p1_080_weight;
            // The temperature keys return the calories icon, and totalCalorieKey returns a
            // different calorie icon.
            case liveTempKey:
            case activityAvgTempKey:
            case maxTemperatureKey:
                return R.string.ic_p1_042_calories;
            case totalCalorieKey:
                return R.string.ic_p2_010_calorie;
            // The altitude and activity-incline keys return the altitude icon, which the
            // live/avg/max incline keys also use below.
            case liveAltitudeKey:
            case climbGainKey:
            case climbLossKey:
            case avgAvtivityInclineKey:
            case avgLiveLapInclineKey:
            case rawLiveAltitudeKey:
                return R.string.ic_p2_021_altitude;
            // baetRowRepsKey is grouped with the rowing cadence keys for its icon, while
            // liveLapAvgRowRepsKey and numberOfRowingKey get the row icon.
            case liveRowCadenceKey:
            case liveLapAvgRowCadenceKey:
            case avgRowCadenceKey:
            case baetRowRepsKey:
                return R.string.ic_p2_034_cadence;
            case liveLapAvgRowRepsKey:
            case numberOfRowingKey:
                return R.string.ic_p1_088_row;
            // All four power keys and their Alt twins return one watt icon.
            case liveWattKey:
            case avgPowerKey:
            case liveLapWattKey:
            case maxPowerKey:
            case liveWattAltKey:
            case avgPowerAltKey:
            case liveLapWattAltKey:
            case maxPowerAltKey:
                return R.string.ic_p2_040_watt;
            // Resistance keys reuse the weight icon from the weight keys above.
            case liveResistanceKgKey:
            case avgResistanceKgKey:
            case maxResistanceKgKey:
                return R.string.ic_p2_033_weight;
            case liveInclineKey:
            case avgInclineKey:
            case maxInclineKey:
                return R.string.ic_p2_021_altitude;
            // All eight elevation gain and loss speed keys return the same speed icon as the
            // speed-per-hour keys.
            case liveElevGainSpeedKey:
            case avgElevGainSpeedKey:
            case lapElevGainSpeedKey:
            case maxElevGainSpeedKey:
            case liveElevLossSpeedKey:
            case avgElevLossSpeedKey:
            case lapElevLossSpeedKey:
            case maxElevLossSpeedKey:
                return R.string.ic_p1_025_speed;

            // Reached by the air-pressure keys, the GPS keys, every reserved key and unknown ints.
            // Example: getTypeIcon(403) returns the question icon id.
            default:
                return R.string.ic_p1_095_question;
        }

    }

    /**
     * The limit-variant counterpart of getTypeValue: the same switch shape over the same keys, but
     * most cases pick a string resource with limit in its name. Unmatched keys return an empty
     * string without touching context.
     */
    public static String getTypeLimitValue(Context context, int type) {
        // As in getTypeValue, 0 marks no match, because a matched case always assigns a non-zero
        // resource id.
        int typeLabelId = 0;
        switch (type){
            //lap
            case totalLapKey:
                typeLabelId = R.string.universal_activityData_limit_totalLap;
                break;
            case lapIndexKey:
                typeLabelId = R.string.universal_activityData_limit_lapIndex;
                break;
            case lapNameKey:
                typeLabelId = R.string.universal_activityData_limit_lapName;
                break;
            case totalActivityLapKey:
                typeLabelId = R.string.universal_activityData_limit_totalActivityLap;
                break;
            case totalRestLapKey:
                typeLabelId = R.string.universal_activityData_limit_totalRestLap;
                break;
            //set
            case totalSetsKey:
                typeLabelId = R.string.universal_activityData_limit_totalSets;
                break;

            case setsKey:
            case setsAltKey:
                typeLabelId = R.string.universal_activityData_limit_sets;
                break;

            case setNameKey:
            case setNameAltKey:
                typeLabelId = R.string.universal_activityData_limit_setName;
                break;

            case totalActivitySetKey:
                typeLabelId = R.string.universal_activityData_limit_totalActivitySet;
                break;

            case totalRestSetKey:
                typeLabelId = R.string.universal_activityData_limit_totalRestSet;
                break;

            case liveRepsKey:
                typeLabelId = R.string.universal_activityData_limit_liveReps;
                break;

            case lastRepsKey:
                typeLabelId = R.string.universal_activityData_limit_lastReps;
                break;
            case totalRepsKey:
                typeLabelId = R.string.universal_activityData_limit_totalReps;
                break;
            //time
            case totalTimeKey:
                typeLabelId = R.string.universal_activityData_limit_totalTime;
                break;
            // activityTimeKey resolves to the plain activity-time resource even on the limit path,
            // while limitActivityTimeKey below gets the limit resource.
            case activityTimeKey:
                typeLabelId = R.string.universal_activityData_activityTime;
                break;
            // This is the one key whose plain and limit labels differ only in this method.
            // getTypeValue maps it to the same string as activityTimeKey.
            case limitActivityTimeKey:
                typeLabelId = R.string.universal_activityData_limit_activityTime;
                break;
            case restTimeKey:
                typeLabelId = R.string.universal_activityData_limit_restTime;
                break;

            case restSectionTimeKey:
                typeLabelId = R.string.universal_activityData_limit_restSectionTime;
                break;
            // timeKey uses the plain time resource on both paths, so getTypeValueOrLimit returns
            // the same text for it whether isLimit is true or false.
            case timeKey:
                typeLabelId = R.string.universal_activityData_time;
                break;


            case elevGainTimerKey:
                typeLabelId = R.string.universal_activityData_limit_elevGainTimer;
                break;


            case elevLossTimerKey:
                typeLabelId = R.string.universal_activityData_limit_elevLossTimer;
                break;

            //Distance
            case totalDistanceKey:
                typeLabelId = R.string.universal_activityData_limit_totalDistance;
                break;
            case lapDistanceKey:
                typeLabelId = R.string.universal_activityData_limit_lapDistance;
                break;
            //Reserved takes no value

            //pace
            case kilometerPaceKey:
                typeLabelId = R.string.universal_activityData_limit_kilometerPace;
                break;
            case avgKilometerPaceKey:
                typeLabelId = R.string.universal_activityData_limit_avgKilometerPace;
                break;
            case bestKilometerPaceKey:
                typeLabelId = R.string.universal_activityData_limit_bestKilometerPace;
                break;

            case liveLapPaceKey:
            case liveLapPaceAltKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapPace;
                break;

            case pace100mKey:
                typeLabelId = R.string.universal_activityData_limit_100mPace;
                break;
            case avgPace100mKey:
                typeLabelId = R.string.universal_activityData_limit_avg100mPace;
                break;
            case bestMoving100mPaceKey:
                typeLabelId = R.string.universal_activityData_limit_bestMoving100mPace;
                break;
            case speedPerHourKey:
                typeLabelId = R.string.universal_activityData_limit_speedPerHour;
                break;
            case avgSpeedPerHourKey:
                typeLabelId = R.string.universal_activityData_limit_avgSpeedPerHour;
                break;


            case liveLapSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapSpeed;
                break;
            case liveBestSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveBestSpeed;
                break;
            case liveHrKey:
                typeLabelId = R.string.universal_activityData_limit_liveHr;
                break;
            case avgHrKey:
                typeLabelId = R.string.universal_activityData_limit_avgHr;
                break;
            case liveLapHrKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapHr;
                break;
            //hrChartKey
            case hrChartKey:
                typeLabelId = R.string.universal_activityData_limit_hrChart;
                break;
            case hrZoneKey:
                typeLabelId = R.string.universal_activityData_limit_hrZone;
                break;
            case maxHrKey:
                typeLabelId = R.string.universal_activityData_limit_maxHr;
                break;

            case hrPercentageKey:
                typeLabelId = R.string.universal_activityData_limit_hrPercentage;
                break;
            case stepCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_stepCadence;
                break;
            case avgStepCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_avgStepCadence;
                break;
            case liveLapStepCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapStepCadence;
                break;

            case liveMaxStepCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveMaxStepCadence;
                break;

            case activityTotalStepsKey:
                typeLabelId = R.string.universal_activityData_limit_activityTotalSteps;
                break;

            case liveCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveCycleCadence;
                break;

            case avgCyclingCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_avgCyclingCadence;
                break;

            case liveLapCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapCycleCadence;
                break;
            case liveMaxCycleCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveMaxCycleCadence;
                break;
            case poolSwimRepsKey:
                typeLabelId = R.string.universal_activityData_limit_poolSwimReps;
                break;
            case liveSwimCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveSwimCadence;
                break;
            case liveLapAvgSwimRepsKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapAvgSwimReps;
                break;

            case liveLapAvgSwimCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapAvgSwimCadence;
                break;

            case totalSwimRepsKey:
                typeLabelId = R.string.universal_activityData_limit_totalSwimReps;
                break;
            case avgStrokeCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_avgStrokeCadence;
                break;
            case baetSwimRepsKey:
                typeLabelId = R.string.universal_activityData_limit_baetSwimReps;
                break;
            case avgSwolfKey:
                typeLabelId = R.string.universal_activityData_limit_avgSwolf;
                break;


            case lastLapSwolfKey:
                typeLabelId = R.string.universal_activityData_limit_lastLapSwolf;
                break;

            case liveWeightKey:
                typeLabelId = R.string.universal_activityData_limit_liveWeight;
                break;

            case liveOneRmKey:
                typeLabelId = R.string.universal_activityData_limit_liveOneRm;
                break;


            case lastSetOneRmKey:
                typeLabelId = R.string.universal_activityData_limit_lastSetOneRm;
                break;

            case setWeightKey:
                typeLabelId = R.string.universal_activityData_limit_setWeight;
                break;
            case activityTotalWeightKey:
                typeLabelId = R.string.universal_activityData_limit_activiyTotalWeight;
                break;
            case lastSetTempoKey:
                typeLabelId = R.string.universal_activityData_limit_lastSetTempo;
                break;
            case liveLapSwimPostureKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapSwimPosture;
                break;
            case lastLapSwimPostureKey:
                typeLabelId = R.string.universal_activityData_limit_lastLapSwimPosture;
                break;
            case liveTempKey:
                typeLabelId = R.string.universal_activityData_limit_liveTemp;
                break;
            case activityAvgTempKey:
                typeLabelId = R.string.universal_activityData_limit_activityAvgTemp;
                break;
            case maxTemperatureKey:
                typeLabelId = R.string.universal_activityData_limit_maxTemperature;
                break;
            case totalCalorieKey:
                typeLabelId = R.string.universal_activityData_limit_totalCalorie;
                break;
            case liveAltitudeKey:
                typeLabelId = R.string.universal_activityData_limit_liveAltitude;
                break;
            case climbGainKey:
                typeLabelId = R.string.universal_activityData_limit_climbGain;
                break;
            case climbLossKey:
                typeLabelId = R.string.universal_activityData_limit_climbLoss;
                break;
            case avgAvtivityInclineKey:
                typeLabelId = R.string.universal_activityData_limit_avgAvtivityIncline;
                break;
            case avgLiveLapInclineKey:
                typeLabelId = R.string.universal_activityData_limit_avgLiveLapIncline;
                break;
            case rawLiveAltitudeKey:
                typeLabelId = R.string.universal_activityData_limit_rawLiveAltitude;
                break;
            case liveRowCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveRowCadence;
                break;
            case liveLapAvgRowRepsKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapAvgRowReps;
                break;
            case liveLapAvgRowCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapAvgRowCadence;
                break;
            case numberOfRowingKey:
                typeLabelId = R.string.universal_activityData_limit_numberOfRowing;
                break;
            case avgRowCadenceKey:
                typeLabelId = R.string.universal_activityData_limit_avgRowCadence;
                break;
            case baetRowRepsKey:
                typeLabelId = R.string.universal_activityData_limit_baetRowReps;
                break;
            // The power keys and their Alt twins stay paired in the limit labels too; 337 and 369
            // both give the limit live watt text.
            case liveWattKey:
            case liveWattAltKey:
                typeLabelId = R.string.universal_activityData_limit_liveWatt;
                break;
            case avgPowerKey:
            case avgPowerAltKey:
                typeLabelId = R.string.universal_activityData_limit_avgPower;
                break;
            case liveLapWattKey:
            case liveLapWattAltKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapWatt;
                break;
            case maxPowerKey:
            case maxPowerAltKey:
                typeLabelId = R.string.universal_activityData_limit_maxPower;
                break;
            case liveResistanceKgKey:
                typeLabelId = R.string.universal_activityData_limit_liveResistanceKg;
                break;
            case avgResistanceKgKey:
                typeLabelId = R.string.universal_activityData_limit_avgResistanceKg;
                break;
            case maxResistanceKgKey:
                typeLabelId = R.string.universal_activityData_limit_maxResistanceKg;
                break;
            case liveInclineKey:
                typeLabelId = R.string.universal_activityData_limit_liveIncline;
                break;
            case avgInclineKey:
                typeLabelId = R.string.universal_activityData_limit_avgIncline;
                break;
            case maxInclineKey:
                typeLabelId = R.string.universal_activityData_limit_maxIncline;
                break;
            case liveAirPressureKey:
                typeLabelId = R.string.universal_activityData_limit_liveAirPressure;
                break;
            case liveSeaLevelAirPressureKey:
                typeLabelId = R.string.universal_activityData_limit_liveSeaLevelAirPressure;
                break;
            case gpsHorizontalAccuracyMeterKey:
                typeLabelId = R.string.universal_activityData_limit_gpsHorizontalAccuracyMeter;
                break;
            case gpsVerticalAccuracyMeterKey:
                typeLabelId = R.string.universal_activityData_limit_gpsVerticalAccuracyMeter;
                break;
            case numberOfGpsSatellitesKey:
                typeLabelId = R.string.universal_activityData_limit_numberOfGpsSatellites;
                break;
            case maxSignalKey:
                typeLabelId = R.string.universal_activityData_limit_maxSignal;
                break;
            case liveElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveElevGainSpeed;
                break;
            case avgElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_avgElevGainSpeed;
                break;
            case lapElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapElevGainSpeed;
                break;
            case maxElevGainSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_maxElevGainSpeed;
                break;
            case liveElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveElevLossSpeed;
                break;
            case avgElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_avgElevLossSpeed;
                break;
            case lapElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_liveLapElevLossSpeed;
                break;
            case maxElevLossSpeedKey:
                typeLabelId = R.string.universal_activityData_limit_maxElevLossSpeed;
                break;

        }
        // Reserved keys such as 35 or 3858 leave the id at 0, so the method returns an empty
        // string without calling getString.
        if(typeLabelId == 0) {
            return "";
        }else{
            // context is only used once a limit label was found.
            return context.getString(typeLabelId);
        }
    }
}
