/*
 * Turns integer show ids into display data for an activity screen: a title, a short title, a color
 * and an icon for each id, plus a formatted {value, unit} pair read from a recorded AlaFile.
 * initShowDataCache fills the shared static showDataCache through putShowData, and getShowData
 * runs it on first use and builds a placeholder for ids it doesn't hold. getShowValues reads the
 * file's summary layer, its last lap and its last point, and uses a switch on the id to pick the
 * field and the formatter. Negative ids in that switch give feet, miles and miles-per-hour
 * variants of positive ones. The static helpers at the end turn numbers and numeric strings into
 * dot-decimal text and pick the unit label by a fixed threshold.
 */
package app.log;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;

import com.caltedex.alalib.bean.ShowData;
import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityLapLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;

import app.text.AppUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;

import java.util.List;
import java.util.Locale;

import static pack.ala.ala_connect.R.string.*;

/**
 * All members are static and no instance is ever needed; the only state shared between calls is
 * the showDataCache field.
 */
public class ActivityDataFormatter {
    /**
     * Stays null until initShowDataCache runs; keys are show ids, negative imperial ids included,
     * and each value is built once from the context's resources and then handed out on every later
     * lookup.
     */
    public static SparseArray<ShowData> showDataCache;

    /**
     * The first call, while the cache is still null, builds the whole cache with this context;
     * later calls only read it and touch resources again only for a placeholder icon.
     */
    public static ShowData getShowData(Context context, int showId){
        if (showDataCache == null){
            initShowDataCache(context);
        }
        // SparseArray.get returns null for a key that was never put, and that null selects the
        // placeholder branch below.
        ShowData showData = showDataCache.get(showId);
        if (showData != null) {
            return showData;
        } else {
            // The placeholder has an empty title and short title, a white color and the question
            // icon, and it is not stored, so every miss builds a new object and the cache keeps
            // only the ids that initShowDataCache registered.
            showData = new ShowData(showId);
            showData.setTitle("");
            showData.setTitleLimit("");
            showData.setColor(Color.parseColor("#ffffff"));
            showData.setIcon(context.getString(R.string.ic_p1_095_question));
            return showData;
        }
    }

    // Returns {value, unit} for the given show id
    public static String[] getShowValues(Context context, AlaFile alaFile, int showId) {
        // Both parts start empty, and any id without a case, or any case whose data is absent,
        // returns these defaults; the method always ends by returning a two-element array built
        // from whatever value and unit hold at that point.
        String value = "";
        String unit = "";
        // With no file there is nothing to read, so the method returns {"", ""} before any getter
        // is called.
        if (alaFile == null) return new String[]{value, unit};
        // All reads and formatting sit in this one try, so a null layer, a null lap or point in a
        // case without a null check, or a NumberFormatException from parsing ends in the catch;
        // value and unit then keep what was assigned before the throw, so case 81 with no points
        // gives {"", ""}.
        try {
            ActivityInfoLayer activityInfo = alaFile.getActivityInfoLayer();
            List<ActivityLapLayer> laps = alaFile.getActivityLapLayer();
            List<ActivityPointLayer> points = alaFile.getActivityPointLayer();
            ActivityLapLayer latestLap = null;
            ActivityPointLayer latestPoint = null;
            // The latest lap is the last element of the list; a null or empty list leaves
            // latestLap null, and the guarded cases turn that into an empty value.
            if (laps != null && laps.size() > 0) {
                latestLap = laps.get(laps.size() - 1);
            }
            // Same rule for points: only the final point is read, so live values such as speed or
            // heart rate come from the last recorded sample and no earlier point is looked at.
            if (points != null && points.size() > 0) {
                latestPoint = points.get(points.size() - 1);
            }
            // Cases are grouped by category (time, distance, laps, sets, pace, speed and so on),
            // and several ids share one branch or read the same field in separate branches; ids
            // registered in the cache but missing here return the empty defaults.
            switch (showId) {
                // Time
                case 17: // 総活動時間(對應訊號類型)
                    // Durations come from the summary layer in seconds and are turned into text by
                    // TimeFormat.formatDuration; time ids set no unit, so the caller gets an empty
                    // unit string.
                    value = TimeFormat.formatDuration(activityInfo.getTotalSecond());
                    break;
                case 18: // 本次總活動時間
                    value = TimeFormat.formatDuration(activityInfo.getTotalActivitySecond());
                    break;
                case 19: // 本次總休息時間
                    value = TimeFormat.formatDuration(activityInfo.getTotalRestSecond());
                    break;
                // Ids 20 and 21 read the same lap field; this method doesn't check the lap's type
                // to tell an activity lap from a rest lap, it just shows the latest lap's total
                // seconds.
                case 20: // 本次活動區段時間
                case 21: // 本次休息區段時間
                    if (latestLap != null) {
                        value = TimeFormat.formatDuration(latestLap.getLapTotalSecond());
                    }
                    break;
                case 23: // 上升計時器
                    value = TimeFormat.formatDuration(activityInfo.getTotalElevGainSecond());
                    break;
                case 24: // 下降計時器
                    value = TimeFormat.formatDuration(activityInfo.getTotalElevLossSecond());
                    break;

                // Distance
                case 33: // 總活動距離(對應訊號類型)
                    // formatDistanceKm and getDistanceUnit use the same strict 1000 m threshold,
                    // so number and label always agree: 1500 gives "1.50" with the kilometer
                    // label, and 1000 gives "1000" with the meter label.
                    value = formatDistanceKm(activityInfo.getTotalDistanceMeters());
                    unit = getDistanceUnit(activityInfo.getTotalDistanceMeters(), context);
                    break;
                case -33: // imperial 總活動距離
                    // The summary distance is converted to feet twice, once for the value and once
                    // for the unit, and both calls must get the same input so the 5280-foot
                    // threshold picks the matching label; 7920 feet gives "1.50" with the mile
                    // label.
                    value = formatImperialDistance(UnitConverter.feetFromMeters(activityInfo.getTotalDistanceMeters())).replace(",", ".");
                    unit = getImperialDistanceUnit(UnitConverter.feetFromMeters(activityInfo.getTotalDistanceMeters()), context);
                    break;
                case 34: // 區段距離
                    if (latestLap != null) {
                        // The lap distance is a string here, so formatDistanceString parses it
                        // with Double.parseDouble; a comma-decimal string such as "1,5" can't be
                        // parsed and sends control to the catch, leaving value and unit empty.
                        value = formatDistanceString(latestLap.getLapTotalDistanceMeters());
                        unit = getDistanceUnitString(latestLap.getLapTotalDistanceMeters(), context);
                    }
                    break;
                case -34: // imperial 區段距離
                    if (latestLap != null) {
                        // Same parse as the metric lap case, then feet and the imperial threshold;
                        // the string is parsed once for the value and again for the unit, and a
                        // parse failure on the first leaves both empty.
                        value = formatImperialDistance(UnitConverter.feetFromMeters(Double.parseDouble(latestLap.getLapTotalDistanceMeters()))).replace(",", ".");
                        unit = getImperialDistanceUnit(UnitConverter.feetFromMeters(Double.parseDouble(latestLap.getLapTotalDistanceMeters())), context);
                    }
                    break;

                // Lap
                case 49: // 总圈数(對應訊號類型)
                    // Lap and set ids overlap in their data: 49 and 65 show the same total, 52 and
                    // 69 the same activity count, 53 and 70 the same rest count, and 50, 66 and 68
                    // all show the latest lap's index.
                    value = formatInt(activityInfo.getTotalLapOrSet());
                    break;
                case 50: // 圈号
                    if (latestLap != null) {
                        value = formatInt(latestLap.getLapIndex());
                    }
                    break;
                case 51: // 圈名
                    if (latestLap != null) {
                        // The display name is passed through as returned, with no formatting or
                        // comma replacement.
                        value = latestLap.getDispName();
                    }
                    break;
                case 52: // 本次總活動圈數
                    value = formatInt(activityInfo.getTotalActivityLapOrSet());
                    break;
                case 53: // 本次總休息圈數
                    value = formatInt(activityInfo.getTotalRestLapOrSet());
                    break;

                // 舊Set
                case 65: // 总组数(對應訊號類型)
                    value = formatInt(activityInfo.getTotalLapOrSet());
                    break;
                case 66: // 组号
                    if (latestLap != null) {
                        value = formatInt(latestLap.getLapIndex());
                    }
                    break;
                case 67: // 组名
                    if (latestLap != null) {
                        value = latestLap.getDispName();
                    }
                    break;
                case 68: // 重复步数
                    if (latestLap != null) {
                        value = formatInt(latestLap.getLapIndex());
                    }
                    break;
                case 69: // 本次总活动组数
                    value = formatInt(activityInfo.getTotalActivityLapOrSet());
                    break;
                case 70: // 本次总休息组数
                    value = formatInt(activityInfo.getTotalRestLapOrSet());
                    break;

                // 原力Set
                case 71: // 本set總次數
                    if (latestLap != null) {
                        // Reps come as a string from the lap; only commas are turned into dots, so
                        // the text is otherwise shown as stored.
                        value = latestLap.getSetTotalReps().replace(",", ".");
                    }
                    break;
                case 72: // 上set總次數
                    // findLastSetLap never returns the latest lap itself: with fewer than two laps
                    // it returns null and value stays "", and a null lap list throws inside it and
                    // ends in the catch.
                    ActivityLapLayer lastSetLap = findLastSetLap(laps);
                    if (lastSetLap != null) {
                        value = lastSetLap.getSetTotalReps().replace(",", ".");
                    }
                    break;
                case 73: // 本次訓練總次數
                    // The total reps count comes from the summary layer and is printed as plain
                    // digits with formatInt.
                    value = formatInt(activityInfo.getTotalReps());
                    break;

                // Pace
                case 81: // 千米配速
                    // Live pace is computed from the last point's speed string after
                    // Double.parseDouble; the result is the text UnitConverter.formatPacePerKm
                    // returns with commas changed to dots, and the unit is "/" followed by the
                    // kilometer label.
                    value = UnitConverter.formatPacePerKm(Double.parseDouble(latestPoint.getSpeed())).replace(",", ".");
                    unit = "/" + context.getString(R.string.universal_unit_kilometer);
                    break;
                case 82: // 本次活動圈平均千米配速
                    // Summary paces (average, best, average moving) pass the summary layer's
                    // double speeds straight to the same formatter, so no parsing is involved and
                    // no null check on laps or points is needed.
                    value = UnitConverter.formatPacePerKm(activityInfo.getAvgSpeed()).replace(",", ".");
                    unit = "/" + context.getString(R.string.universal_unit_kilometer);
                    break;
                case 83: // 本圈平均千米配速
                    // The lap average speed is a string, parsed here; with no laps latestLap is
                    // null and the call throws, which ends in the catch with both parts empty.
                    value = UnitConverter.formatPacePerKm(Double.parseDouble(latestLap.getLapAvgSpeed())).replace(",", ".");
                    unit = "/" + context.getString(R.string.universal_unit_kilometer);
                    break;
                case 84: // 本次活動最佳千米配速
                    value = UnitConverter.formatPacePerKm(activityInfo.getMaxSpeed()).replace(",", ".");
                    unit = "/" + context.getString(R.string.universal_unit_kilometer);
                    break;
                case 85: // 本次活動平均移动千米配速
                    value = UnitConverter.formatPacePerKm(activityInfo.getAvgMoveSpeed()).replace(",", ".");
                    unit = "/" + context.getString(R.string.universal_unit_kilometer);
                    break;
                case 97: // 100米配速
                    // Per-100 m pace uses formatPaceForDistance with a distance of 100, and the
                    // unit is built as "/", then "100", then the meter label; the 500 m ids below
                    // do the same with 500.
                    value = UnitConverter.formatPaceForDistance(Double.parseDouble(latestPoint.getSpeed()), 100).replace(",", ".");
                    unit = "/" + "100" + context.getString(R.string.universal_unit_meter);
                    break;
                case 98: // 本次活動平均100米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getAvgSpeed(), 100).replace(",", ".");
                    unit = "/" + "100" + context.getString(R.string.universal_unit_meter);
                    break;
                case 99: // 本圈平均100米配速
                    value = UnitConverter.formatPaceForDistance(Double.parseDouble(latestLap.getLapAvgSpeed()), 100).replace(",", ".");
                    unit = "/" + "100" + context.getString(R.string.universal_unit_meter);
                    break;
                case 100: // 本次活動最佳移动100米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getMaxSpeed(), 100).replace(",", ".");
                    unit = "/" + "100" + context.getString(R.string.universal_unit_meter);
                    break;
                case 101: // 本次活動平均移动100米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getAvgMoveSpeed(), 100).replace(",", ".");
                    unit = "/" + "100" + context.getString(R.string.universal_unit_meter);
                    break;
                case 433: // 500米配速
                    value = UnitConverter.formatPaceForDistance(Double.parseDouble(latestPoint.getSpeed()), 500).replace(",", ".");
                    unit = "/" + "500" + context.getString(R.string.universal_unit_meter);
                    break;
                case 434: // 本次活動平均500米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getAvgSpeed(), 500).replace(",", ".");
                    unit = "/" + "500" + context.getString(R.string.universal_unit_meter);
                    break;
                case 436: // 本次活動最佳移动500米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getMaxSpeed(), 500).replace(",", ".");
                    unit = "/" + "500" + context.getString(R.string.universal_unit_meter);
                    break;
                case 437: // 本次活動平均移动500米配速
                    value = UnitConverter.formatPaceForDistance(activityInfo.getAvgMoveSpeed(), 500).replace(",", ".");
                    unit = "/" + "500" + context.getString(R.string.universal_unit_meter);
                    break;

                // Speed
                case 113: // 每小时速度
                    // The live speed string is returned exactly as stored, without comma
                    // replacement or reformatting, unlike the lap speed below, which has commas
                    // changed to dots.
                    value = latestPoint.getSpeed();
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 114: // 本次活動平均每小時速度
                    // formatDecimal drops the fraction for whole numbers and keeps one decimal
                    // otherwise: 12.0 gives "12", 12.34 gives "12.3".
                    value = formatDecimal(activityInfo.getAvgSpeed());
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 115: // 本圈平均每小時速度
                    value = latestLap.getLapAvgSpeed().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 116: // 本次活動最佳每小時速度
                    value = formatDecimal(activityInfo.getMaxSpeed());
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 117: // 本次活動平均移动每小時速度
                    value = formatDecimal(activityInfo.getAvgMoveSpeed());
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case -114: // imperial 本次活動平均每小時速度
                    // The imperial speeds pass the same summary values that ids 114 to 117 use
                    // through UnitConverter.formatMilesValue and label them with the
                    // miles-per-hour string; the lap variant parses the lap string first.
                    value = UnitConverter.formatMilesValue(activityInfo.getAvgSpeed()).replace(",", ".");
                    unit = context.getString(R.string.universal_unit_milesPerHour);
                    break;
                case -115: // imperial 本圈平均每小時速度
                    value = UnitConverter.formatMilesValue(Double.parseDouble(latestLap.getLapAvgSpeed())).replace(",", ".");
                    unit = context.getString(R.string.universal_unit_milesPerHour);
                    break;
                case -116: // imperial 本次活動最佳每小時速度
                    value = UnitConverter.formatMilesValue(activityInfo.getMaxSpeed()).replace(",", ".");
                    unit = context.getString(R.string.universal_unit_milesPerHour);
                    break;
                case -117: // imperial 本次活動平均移动每小時速度
                    value = UnitConverter.formatMilesValue(activityInfo.getAvgMoveSpeed()).replace(",", ".");
                    unit = context.getString(R.string.universal_unit_milesPerHour);
                    break;


                // HeartRate
                case 129: // 即時心率
                    // The heart rate is turned into a string and then through
                    // formatDistanceString, which parses it and cuts it to a whole number when it
                    // is at most 1000: 142.0 gives "142".
                    value = formatDistanceString(String.valueOf(latestPoint.getHeartRateBpm()));
                    unit = context.getString(R.string.universal_unit_bpm);
                    break;
                case 130: // 本次活動平均心率
                    value = formatDecimal(activityInfo.getAvgHeartRateBpm());
                    unit = context.getString(R.string.universal_unit_bpm);
                    break;
                case 131: // 本圈平均心率
                    // With no lap the value is empty but the bpm unit is still set, so the caller
                    // gets {"", bpm label}.
                    value = latestLap != null ? formatDecimal(latestLap.getLapAvgHeartRateBpm()) : "";
                    unit = context.getString(R.string.universal_unit_bpm);
                    break;
                case 134: // 本次活動最大心率
                    value = formatDistanceString(activityInfo.getMaxHeartRateBpm());
                    unit = context.getString(R.string.universal_unit_bpm);
                    break;
                case 135: // 心率百分比
                    // Id 135 fills only the unit, so it always returns an empty value with "%".
                    unit = "%";
                    break;

                // Step
                case 145: // 步频
                    // Live run cadence is the last point's string passed through unchanged, with
                    // the rpm label.
                    value = latestPoint.getRunCadence();
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 146: // 本次活動平均步頻
                    value = formatDecimal(activityInfo.getRunAvgCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 147: // 本圈平均步频
                    value = latestLap != null ? latestLap.getLapRunAvgCadence().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 148: // 活动最佳步频
                    value = formatDecimal(activityInfo.getRunMaxCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 149: // 本次總步數
                    // Total steps get no unit, so the unit string stays empty.
                    value = formatInt(activityInfo.getTotalStep());
                    break;
                case 150: // 本次活動平均步幅
                    value = formatDecimal(activityInfo.getAvgStrideLengthCentimeter());
                    unit = context.getString(R.string.universal_unit_cent);
                    break;

                // 踏频Cadence
                case 161: // 踏频
                    // Unlike the other live point readings, cycling cadence checks latestPoint for
                    // null and falls back to an empty value.
                    value = latestPoint != null ? latestPoint.getCycleCadence().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 162: // 本次活動平均踏频
                    value = formatDecimal(activityInfo.getCycleAvgCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 163: // 本圈平均踏频
                    // The lap cycling cadence is returned without comma replacement, so a
                    // comma-decimal value is shown as stored.
                    value = latestLap != null ? latestLap.getLapCycleAvgCadence() : "";
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 164: // 活动最佳踏频
                    value = formatDecimal(activityInfo.getCycleMaxCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;

                // 游泳Swimming
                case 177: // 总距数
                case 179: // 间歇总距数
                case 181: // 本次游泳总距数
                    // Ids 177, 179 and 181 all show the activity's total stroke count, with no
                    // unit.
                    value = formatInt(activityInfo.getTotalStrokes());
                    break;
                case 178: // 每小节距数
                    // The live swim cadence reads the last point without a null check, so a file
                    // with no points ends in the catch.
                    value = latestPoint.getSwimCadence().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 180: // 本圈平均距数
                    value = latestLap != null ? latestLap.getLapSwimAvgCadence().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 182: // 本次活动平均距数
                    value = formatDecimal(activityInfo.getSwimAvgCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 183: // 最佳每小节距数
                    // Best swim cadence and pool length are strings on the summary layer; only
                    // commas are changed to dots, with no parsing or rounding.
                    value = activityInfo.getSwimMaxCadence().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 184: // 泳池长度
                    value = activityInfo.getPoolLengthMeters().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_meter);
                    break;
                case 193: // 平均SWOLF
                    // SWOLF values have no unit; average and best are doubles run through
                    // formatDecimal, while the last-lap SWOLF is a lap string.
                    value = formatDecimal(activityInfo.getAvgSwolf());
                    break;
                case 194: // 上圈SWOLF
                    value = latestLap != null ? latestLap.getLapSwolf().replace(",", ".") : "";
                    break;
                case 195: // 最佳SWOLF
                    value = formatDecimal(activityInfo.getBestSwolf());
                    break;

                // Strength 訊號(雷達)
                case 209: // 每次重量 訊號
                    // The live weight reads the last point without a null check; the set and total
                    // weights below are guarded or come from the summary.
                    value = latestPoint.getWeightKg().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_kg);
                    break;
                case 210: // 本组总重量 訊號
                    value = latestLap != null ? latestLap.getSetTotalWeightKg().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_kg);
                    break;
                case 211: // 本次活動总重量 訊號
                    value = formatDecimal(activityInfo.getTotalWeightKg());
                    unit = context.getString(R.string.universal_unit_kg);
                    break;

                case 225: // 肌肉部位 訊號
                    if (latestLap != null) {
                        // Id 225 shows the latest lap's display name, the same field ids 51 and 67
                        // show.
                        value = latestLap.getDispName();
                    }
                    break;
                case 226: // 一次最大反覆運動 訊號
                    value = latestLap != null ? latestLap.getSetOneRepMax().replace(",", ".") : "";
                    break;

                // 舊Set
                case 227: // 上徒手重量訓練本1RM
                    // lastLap is declared in this case, and the whole switch body is one scope, so
                    // case 258 reuses the variable; it assigns it before reading because jumping
                    // straight to that case skips this initializer.
                    ActivityLapLayer lastLap = findLastSetLap(laps);
                    value = lastLap != null ? lastLap.getSetOneRepMax().replace(",", ".") : "";
                    break;

                // Swim Posture
                case 257: // 本圈姿勢 訊號
                    // getSwimPosture takes the context, so the text shown depends on the context
                    // passed in; commas in the result are changed to dots.
                    value = latestLap != null ? latestLap.getSwimPosture(context).replace(",", ".") : "";
                    break;
                case 258: // 上圈姿勢
                    // Reuses lastLap from the case above; like case 72 this skips the latest lap
                    // and takes the nearest earlier lap whose type is "0".
                    lastLap = findLastSetLap(laps);
                    value = lastLap != null ? lastLap.getSwimPosture(context).replace(",", ".") : "";
                    break;

                // Temperature
                case 273: // 當前溫度 訊號
                    // Live temperature is guarded against a missing point; average, max and min
                    // temperature come from the summary layer as doubles.
                    value = latestPoint != null ? latestPoint.getTemp().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_abridgeC);
                    break;
                case 274: // 平均溫度
                    value = formatDecimal(activityInfo.getAvgTemp());
                    unit = context.getString(R.string.universal_unit_abridgeC);
                    break;
                case 275: // 最高溫度
                    value = formatDecimal(activityInfo.getMaxTemp());
                    unit = context.getString(R.string.universal_unit_abridgeC);
                    break;
                case 276: // 最低溫度
                    value = formatDecimal(activityInfo.getMinTemp());
                    unit = context.getString(R.string.universal_unit_abridgeC);
                    break;

                case 289: // 剩余卡路里
                    // The cast to int truncates toward zero, so 350.9 calories gives "350", with
                    // the calories label.
                    value = formatInt((int) activityInfo.getCalories());
                    unit = context.getString(R.string.universal_unit_calories);
                    break;

                // Altitude
                case 305: // 海拔
                    // Live altitude is guarded against a missing point and shown with the meter
                    // label and no reformatting apart from the comma change.
                    value = latestPoint != null ? latestPoint.getAltitudeMeters().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_meter);
                    break;
                case 306: // 上升距离
                    value = formatDecimal(activityInfo.getElevGain());
                    unit = context.getString(R.string.universal_unit_meter);
                    break;
                case -306: // imperial 上升距离
                    // Imperial climb converts gain to feet, then applies the 5280-foot threshold,
                    // so small climbs print whole feet and large ones print miles with two
                    // decimals.
                    value = formatImperialDistance(UnitConverter.feetFromMeters(activityInfo.getElevGain())).replace(",", ".");
                    unit = getImperialDistanceUnit(UnitConverter.feetFromMeters(activityInfo.getElevGain()), context);
                    break;
                case 307: // 下降距离
                    value = formatDecimal(activityInfo.getElevLoss());
                    unit = context.getString(R.string.universal_unit_meter);
                    break;
                case -307: // imperial 下降距离
                    value = formatImperialDistance(UnitConverter.feetFromMeters(activityInfo.getElevLoss())).replace(",", ".");
                    unit = getImperialDistanceUnit(UnitConverter.feetFromMeters(activityInfo.getElevLoss()), context);
                    break;
                case 308: // 本次活動平均坡度
                case 357: // 平均坡度 設備
                    // Ids 308 and 357 share this branch and both show the equipment's average
                    // incline, with a literal "%" as the unit.
                    value = formatDecimal(activityInfo.getEquipmentAvgIncline());
                    unit = "%";
                    break;
                case 309: // 本圈平均坡度
                    value = latestLap != null ? latestLap.getLapEquipmentAvgIncline().replace(",", ".") : "";
                    unit = "%";
                    break;
                case 310: // 海拔高度 訊號
                    // Id 310 sets only the meter label, so its value is always empty.
                    unit = context.getString(R.string.universal_unit_meter);
                    break;

                // Row 訊號
                case 322: // 划次 訊號
                    // Rowing cadence reads the last point with no null check; a missing point ends
                    // in the catch.
                    value = latestPoint.getRowingCadence().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 323: // 划船次数(本圈)
                    // Ids 323 and 325 both show the activity's total pulls, labelled with the
                    // rowing-count string rather than a unit.
                    value = formatInt(activityInfo.getTotalPulls());
                    unit = context.getString(R.string.universal_activityData_row);
                    break;
                case 324: // 本圈平均划次
                    value = latestLap != null ? latestLap.getLapRowingAvgCadence().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 325: // 本次运动划船次数
                    value = formatInt(activityInfo.getTotalPulls());
                    unit = context.getString(R.string.universal_activityData_row);
                    break;
                case 326: // 本次活动平均每分钟平均划次
                    value = formatDecimal(activityInfo.getRowingAvgCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;
                case 327: // 最佳每分钟平均划次
                    value = formatDecimal(activityInfo.getRowingMaxCadence());
                    unit = context.getString(R.string.universal_unit_rpm);
                    break;

                // 功率 設備
                case 337: // 功率 設備
                    // Live cycling power comes from the last point's string with the watt label;
                    // average and best come from the summary as doubles.
                    value = latestPoint.getCycleWatt().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 338: // 平均功率 設備
                    value = formatDecimal(activityInfo.getCycleAvgWatt());
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 339: // 本圈平均功率 設備
                    value = latestLap != null ? latestLap.getLapCycleAvgWatt().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 340: // 最佳功率 設備
                    value = formatDecimal(activityInfo.getCycleMaxWatt());
                    unit = context.getString(R.string.universal_unit_watt);
                    break;

                // Equipment
                case 353: // 阻力(KG)
                    // Live resistance and live incline read the last point without a null check;
                    // their averages and maxima come from the summary layer.
                    value = latestPoint.getEquipmentResistanceWeightsKg().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_kg);
                    break;
                case 354: // 平均阻力(KG)
                    value = formatDecimal(activityInfo.getEquipmentAvgResistanceWeightsKg());
                    unit = context.getString(R.string.universal_unit_kg);
                    break;
                case 355: // 最大阻力(KG)
                    value = formatDecimal(activityInfo.getEquipmentMaxResistanceWeightsKg());
                    unit = context.getString(R.string.universal_unit_kg);
                    break;
                case 356: // 坡度(設備)
                    value = latestPoint.getEquipmentIncline().replace(",", ".");
                    unit = "%";
                    break;

                case 358: // 最大坡度
                    value = formatDecimal(activityInfo.getEquipmentMaxIncline());
                    unit = "%";
                    break;

                // Row 設備
                case 369: // 功率 設備
                    value = latestPoint.getRowingWatt().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 370: // 平均功率 設備
                    value = formatDecimal(activityInfo.getRowingAvgWatt());
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 371: // 本圈功率
                    value = latestLap != null ? latestLap.getLapRowingAvgWatt().replace(",", ".") : "";
                    unit = context.getString(R.string.universal_unit_watt);
                    break;
                case 372: // 最佳功率 設備
                    value = formatDecimal(activityInfo.getRowingMaxWatt());
                    unit = context.getString(R.string.universal_unit_watt);
                    break;

                // 訊號
                case 385: // 本地氣壓 訊號
                    // Both pressures come from the last point as strings and get the same pressure
                    // label.
                    value = latestPoint.getLocalPressure().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_hapa);
                    break;
                case 386: // 海平氣壓 訊號
                    value = latestPoint.getSeaLevelPressure().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_hapa);
                    break;

                // Elev Speed
                case 417: // 即時 垂直上升速度圖
                    // The live climb speed gets no unit, while the live descent speed below gets
                    // the km/h label.
                    value = latestPoint.getElevGainSpeed().replace(",", ".");
                    break;
                case 418: // 平均上升速度全球衛星導航系統
                    value = formatDecimal(activityInfo.getAvgElevGainSpeed());
                    break;
                case 419: // 本圈平均上升速度
                    // The lap gain string has commas changed to dots before parsing, so "30,5"
                    // reads as 30.5; the lap reads here have no null check, so a file with no laps
                    // ends in the catch.
                    double elevGain = Double.valueOf(latestLap.getLapElevGain().replace(",","."));
                    double lapTimeSec = Double.valueOf(latestLap.getLapTotalSecond());
                    // Divides lap gain by lap seconds, converts to km/h and rounds to one decimal,
                    // so 30 and 600 give "0.2". A lap time of 0 makes the double division give Infinity or NaN,
                    // which the format prints as text. Locale.ENGLISH keeps the dot.
                    value = String.format(Locale.ENGLISH, "%.1f", elevGain/lapTimeSec*3.6);
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 420: // 最大垂直上升速度
                    value = formatDecimal(activityInfo.getMaxElevGainSpeed());
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 421: // 即時下降速度
                    value = latestPoint.getElevLossSpeed().replace(",", ".");
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 422: // 平均下降速度
                    value = formatDecimal(activityInfo.getAvgElevLossSpeed());
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 423: // 本圈平均下降速度
                    // The loss string gets the same comma-to-dot change before Double.parseDouble.
                    double elevLoss = Double.parseDouble(latestLap.getLapElevLoss().replace(",", "."));
                    double lapTimeSec2 = Double.valueOf(latestLap.getLapTotalSecond());
                    // Same calculation as case 419, using lap loss: 45 over 900 seconds gives
                    // "0.2".
                    value = String.format(Locale.ENGLISH, "%.1f", elevLoss/lapTimeSec2*3.6);
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
                case 424: // 最大下降速度
                    // Id 424 sets only the km/h label, so its value is always empty.
                    unit = context.getString(R.string.universal_unit_kmPerHour);
                    break;
            }
        } catch (Exception e) {
            // The failure is logged with the show id and then ignored, so callers can't tell a
            // failed lookup from a value that is really empty.
            AppUtils.logException(e, AppUtils.newBuilderStringIntString("showId: ", showId, " getValue: "));
        }
        // A new array is returned on each call; index 0 is the value text and index 1 the unit
        // text.
        return new String[]{value, unit};
    }

    /**
     * Assigns a fresh SparseArray before filling it, so entries from an earlier call are dropped
     * and every title, short title and icon is resolved again through this context.
     */
    public static void initShowDataCache(Context context){
        showDataCache = new SparseArray<>();

        // Time
        putShowData(context, 17, universal_activityData_totalTime, universal_activityData_limit_totalTime, "#75f25f", ic_p1_026_time); //总活动时间
        putShowData(context, 18, universal_activityData_activityTime, universal_activityData_limit_activityTime, "#75f25f", ic_p1_026_time); //本次总活动时间
        putShowData(context, 19, universal_activityData_restTime, universal_activityData_limit_restTime, "#75f25f", ic_p2_032_rest_time); //本次总休息时间
        putShowData(context, 20, universal_activityData_lapTime, universal_activityData_limit_activitySectionTime, "#75f25f", ic_p2_031_activity_time); //本次活动区段时间
        putShowData(context, 21, universal_activityData_restTime, universal_activityData_limit_restTime, "#75f25f", ic_p2_032_rest_time); //本次休息区段时间
        // Id 22 uses the same resource for both the title and the short title.
        putShowData(context, 22, universal_activityData_time, universal_activityData_time, "#75f25f", ic_p1_026_time); //持续时间
        putShowData(context, 23, universal_activityData_elevGainTimer, universal_activityData_limit_elevGainTimer, "#75f25f", ic_p1_026_time); //上升计时器
        putShowData(context, 24, universal_activityData_elevLossTimer, universal_activityData_limit_elevLossTimer, "#75f25f", ic_p1_026_time); //下降计时器

        // Distance
        putShowData(context, 33, universal_activityData_totalDistance, universal_activityData_limit_totalDistance, "#6e9bff", ic_p2_018_distance); //总活动距离
        // Negative ids reuse the title, short title, color and icon of their positive
        // counterparts; only getShowValues treats them differently, by formatting in feet, miles
        // or miles per hour.
        putShowData(context, -33, universal_activityData_totalDistance, universal_activityData_limit_totalDistance, "#6e9bff", ic_p2_018_distance); //imperial 总活动距离
        putShowData(context, 34, universal_activityData_lapDistance, universal_activityData_limit_lapDistance, "#6e9bff", ic_p2_018_distance); // 区段距离
        putShowData(context, -34, universal_activityData_lapDistance, universal_activityData_limit_lapDistance, "#6e9bff", ic_p2_018_distance); // imperial 区段距离

        // Lap
        putShowData(context, 49, universal_activityData_totalLap, universal_activityData_limit_totalLap, "#e458e8", ic_p2_017_lap); //总圈数
        putShowData(context, 50, universal_activityData_lapIndex, universal_activityData_limit_lapIndex, "#e458e8", ic_p2_017_lap); //圈号
        putShowData(context, 51, universal_activityData_lapName, universal_activityData_limit_lapName, "#e458e8", ic_p2_017_lap); //圈名
        putShowData(context, 52, universal_activityData_totalActivityLap, universal_activityData_limit_totalActivityLap, "#e458e8", ic_p2_017_lap); //本次总活动圈数
        putShowData(context, 53, universal_activityData_totalRestLap, universal_activityData_limit_totalRestLap, "#e458e8", ic_p2_017_lap); //本次总休息圈数

        // 舊Set
        putShowData(context, 65, universal_activityData_totalSets, universal_activityData_limit_totalSets, "#e458e8", ic_p1_086_weight_training); //总组数
        putShowData(context, 66, universal_activityData_sets, universal_activityData_limit_sets, "#e458e8", ic_p1_086_weight_training); //组号
        putShowData(context, 67, universal_activityData_setName, universal_activityData_limit_setName, "#e458e8", ic_p1_086_weight_training); //组名
        putShowData(context, 68, universal_activityData_sets, universal_activityData_limit_sets, "#e458e8", ic_p1_086_weight_training); //重复步数
        putShowData(context, 69, universal_activityData_totalActivitySet, universal_activityData_limit_totalActivitySet, "#e458e8", ic_p1_086_weight_training); //本次总活动组数
        putShowData(context, 70, universal_activityData_totalRestSet, universal_activityData_limit_totalRestSet, "#e458e8", ic_p2_039_rest); //本次总休息组数

        // 原力Set
        putShowData(context, 71, universal_activityData_liveReps, universal_activityData_limit_liveReps, "#e458e8", ic_p2_017_lap); //本组总次数
        putShowData(context, 72, universal_activityData_lastReps, universal_activityData_limit_lastReps, "#e458e8", ic_p2_017_lap); //上组总次数
        putShowData(context, 73, universal_activityData_totalReps, universal_activityData_limit_totalReps, "#e458e8", ic_p2_017_lap); //本次训练总次数

        // Pace
        putShowData(context, 81, universal_activityData_kilometerPace, universal_activityData_limit_kilometerPace, "#9b70e0", ic_p2_028_pace_1km); //千米配速
        putShowData(context, 82, universal_activityData_avgKilometerPace, universal_activityData_limit_avgKilometerPace, "#9b70e0", ic_p2_028_pace_1km); //本次活动圈平均千米配速
        putShowData(context, 83, universal_activityData_liveLapPace, universal_activityData_limit_liveLapPace, "#9b70e0", ic_p2_028_pace_1km); //本圈平均千米配速
        putShowData(context, 84, universal_activityData_bestKilometerPace, universal_activityData_limit_bestKilometerPace, "#9b70e0", ic_p2_028_pace_1km); //本次活动最佳千米配速
        putShowData(context, 85, universal_activityData_avgMovingKilometerPace, universal_activityData_limit_avgMovingKilometerPace, "#9b70e0", ic_p2_028_pace_1km); //本次活动平均移动千米配速
        // The negative pace ids get the same resources as ids 81 to 85, so on screen they carry
        // the same title and icon.
        putShowData(context, -81, universal_activityData_kilometerPace, universal_activityData_limit_kilometerPace, "#9b70e0", ic_p2_028_pace_1km); // imperial 千米配速
        putShowData(context, -82, universal_activityData_avgKilometerPace, universal_activityData_limit_avgKilometerPace, "#9b70e0", ic_p2_028_pace_1km); // imperial 本次活動圈平均千米配速
        putShowData(context, -83, universal_activityData_liveLapPace, universal_activityData_limit_liveLapPace, "#9b70e0", ic_p2_028_pace_1km); // imperial 本圈平均千米配速
        putShowData(context, -84, universal_activityData_bestKilometerPace, universal_activityData_limit_bestKilometerPace, "#9b70e0", ic_p2_028_pace_1km); // imperial 本次活動最佳千米配速
        putShowData(context, -85, universal_activityData_avgMovingKilometerPace, universal_activityData_limit_avgMovingKilometerPace, "#9b70e0", ic_p2_028_pace_1km); // imperial 本次活動平均移动千米配速
        putShowData(context, 97, universal_activityData_100mPace, universal_activityData_limit_100mPace, "#9b70e0", ic_p2_030_pace_100m); //100米配速
        putShowData(context, 98, universal_activityData_avg100mPace, universal_activityData_limit_avg100mPace, "#9b70e0", ic_p2_030_pace_100m); //本次活動平均100米配速
        putShowData(context, 99, universal_activityData_liveLapPace, universal_activityData_limit_liveLapPace, "#9b70e0", ic_p1_095_question); //本圈平均100米配速
        putShowData(context, 100, universal_activityData_bestMoving100mPace, universal_activityData_limit_bestMoving100mPace, "#9b70e0", ic_p2_030_pace_100m); //本次活動最佳移动100米配速
        putShowData(context, 101, universal_activityData_avgMoving100mPace, universal_activityData_limit_avgMoving100mPace, "#9b70e0", ic_p2_030_pace_100m); //本次活動平均移动100米配速
        // The 500 m pace entries use their own icon but the same pace color as the other pace ids.
        putShowData(context, 433, universal_activityData_500mPace, universal_activityData_limit_500mPace, "#9b70e0", ic_p2_029_pace_500m); //500米配速
        putShowData(context, 434, universal_activityData_avg500mPace, universal_activityData_limit_avg500mPace, "#9b70e0", ic_p2_029_pace_500m); //本次活動平均500米配速
        putShowData(context, 435, universal_activityData_liveLapPace, universal_activityData_limit_liveLapPace, "#9b70e0", ic_p2_029_pace_500m); //本圈平均500米配速
        putShowData(context, 436, universal_activityData_bestMoving500mPace, universal_activityData_limit_bestMoving500mPace, "#9b70e0", ic_p2_029_pace_500m); //本次活動最佳移动500米配速
        putShowData(context, 437, universal_activityData_avgMoving500mPace, universal_activityData_limit_avgMoving500mPace, "#9b70e0", ic_p2_029_pace_500m); //本次活動平均移动500米配速

        // Speed
        putShowData(context, 113, universal_activityData_speedPerHour, universal_activityData_limit_speedPerHour, "#9b70e0", ic_p1_025_speed); // 每小时速度
        putShowData(context, 114, universal_activityData_avgSpeedPerHour, universal_activityData_limit_avgSpeedPerHour, "#9b70e0", ic_p1_025_speed); // 本次活动平均每小时速度
        putShowData(context, 115, universal_activityData_liveLapSpeed, universal_activityData_limit_liveLapSpeed, "#9b70e0", ic_p1_025_speed); // 本圈平均每小时速度
        putShowData(context, 116, universal_activityData_liveBestSpeed, universal_activityData_limit_liveBestSpeed, "#9b70e0", ic_p1_025_speed); //本次活动最佳每小时速度
        putShowData(context, 117, universal_activityData_avgMovingSpeed, universal_activityData_limit_avgMovingSpeed, "#9b70e0", ic_p1_025_speed); // 本次活动平均移动每小时速度
        putShowData(context, -114, universal_activityData_avgSpeedPerHour, universal_activityData_limit_avgSpeedPerHour, "#9b70e0", ic_p1_025_speed); // imperial 本次活动平均每小时速度
        putShowData(context, -115, universal_activityData_liveLapSpeed, universal_activityData_limit_liveLapSpeed, "#9b70e0", ic_p1_025_speed); // imperial 本圈平均每小时速度
        putShowData(context, -116, universal_activityData_liveBestSpeed, universal_activityData_limit_liveBestSpeed, "#9b70e0", ic_p1_025_speed); //imperial 本次活动最佳每小时速度
        putShowData(context, -117, universal_activityData_avgMovingSpeed, universal_activityData_limit_avgMovingSpeed, "#9b70e0", ic_p1_025_speed); // imperial 本次活动平均移动每小时速度

        // HeartRate
        putShowData(context, 129, universal_activityData_liveHr, universal_activityData_limit_liveHr, "#ea5757", ic_p2_003_heart_rate); //即时心率
        putShowData(context, 130, universal_activityData_avgHr, universal_activityData_limit_avgHr, "#ea5757", ic_p2_006_avg_heart_rate); //本次活动平均心率
        putShowData(context, 131, universal_activityData_liveLapHr, universal_activityData_limit_liveLapHr, "#ea5757", ic_p2_006_avg_heart_rate); //本圈平均心率
        // The chart and zone ids from here on are registered for their titles, colors and icons;
        // getShowData serves them like any other entry.
        putShowData(context, 132, universal_activityData_hrChart, universal_activityData_limit_hrChart, "#ea5757", ic_p2_003_heart_rate); //心率(图)
        putShowData(context, 133, universal_activityData_hrZone, universal_activityData_limit_hrZone, "#ea5757", ic_p2_003_heart_rate); //心率区
        putShowData(context, 134, universal_activityData_maxHr, universal_activityData_limit_maxHr, "#ea5757", ic_p2_007_max_heart_rate); //本次活动最大心率
        putShowData(context, 135, universal_activityData_hrPercentage, universal_activityData_limit_hrPercentage, "#ea5757", ic_p2_003_heart_rate); //心率百分比
        putShowData(context, 136, universal_activityData_generalZone, universal_activityData_limit_generalZone, "#ea5757", ic_p2_003_heart_rate); //心率区-一般
        putShowData(context, 137, universal_activityData_warmUpZone, universal_activityData_limit_warmUpZone, "#ea5757", ic_p2_003_heart_rate); //心率区-暖身
        putShowData(context, 138, universal_activityData_aerobicZone, universal_activityData_limit_aerobicZone, "#ea5757", ic_p2_003_heart_rate); //心率区-有氧耐力
        putShowData(context, 139, universal_activityData_enduranceZone, universal_activityData_limit_enduranceZone, "#ea5757", ic_p2_003_heart_rate); //心率区-乳酸阈值
        putShowData(context, 140, universal_activityData_marathonZone, universal_activityData_limit_marathonZone, "#ea5757", ic_p2_003_heart_rate); //心率区-马拉松强化
        putShowData(context, 141, universal_activityData_anaerobicZone, universal_activityData_limit_anaerobicZone, "#ea5757", ic_p2_003_heart_rate); //心率区-无氧高强度

        // Step
        putShowData(context, 145, universal_activityData_stepCadence, universal_activityData_limit_stepCadence, "#cfef4b", ic_p2_034_cadence); //步频
        putShowData(context, 146, universal_activityData_avgStepCadence, universal_activityData_limit_avgStepCadence, "#cfef4b", ic_p2_034_cadence); // 本次活动平均步频
        putShowData(context, 147, universal_activityData_liveLapStepCadence, universal_activityData_limit_liveLapStepCadence, "#cfef4b", ic_p2_034_cadence); //本圈平均步频
        putShowData(context, 148, universal_activityData_liveMaxStepCadence, universal_activityData_limit_liveMaxStepCadence, "#cfef4b", ic_p2_034_cadence); //最佳步频
        putShowData(context, 149, universal_activityData_activityTotalSteps, universal_activityData_limit_activityTotalSteps, "#cfef4b", ic_p2_009_step); // 本次总步数
        putShowData(context, 150, universal_activityData_avgStepLength, universal_activityData_limit_avgStepLength, "#cfef4b", ic_p2_009_step); // 本次活动平均步幅

        // 踏频Cadence
        putShowData(context, 161, universal_activityData_liveCycleCadence, universal_activityData_limit_liveCycleCadence, "#cfef4b", ic_p2_034_cadence); // 踏频-圖
        putShowData(context, 162, universal_activityData_avgCyclingCadence, universal_activityData_limit_avgCyclingCadence, "#cfef4b", ic_p2_034_cadence); //本次活动平均踏频
        putShowData(context, 163, universal_activityData_liveLapCycleCadence, universal_activityData_limit_liveLapCycleCadence, "#cfef4b", ic_p2_034_cadence); //本圈平均踏频
        putShowData(context, 164, universal_activityData_liveMaxCycleCadence, universal_activityData_limit_liveMaxCycleCadence, "#cfef4b", ic_p2_034_cadence); //最佳踏频

        // 游泳Swimming
        putShowData(context, 177, universal_activityData_poolSwimReps, universal_activityData_limit_poolSwimReps, "#cfef4b", ic_p1_085_swim); //总距数
        putShowData(context, 178, universal_activityData_liveSwimCadence, universal_activityData_limit_liveSwimCadence, "#cfef4b", ic_p2_034_cadence); //每小节距数
        putShowData(context, 179, universal_activityData_liveLapAvgSwimReps, universal_activityData_limit_liveLapAvgSwimReps, "#cfef4b", ic_p1_085_swim); //间歇总距数
        putShowData(context, 180, universal_activityData_liveLapAvgSwimCadence, universal_activityData_limit_liveLapAvgSwimCadence, "#cfef4b", ic_p2_034_cadence); //本圈平均距数
        putShowData(context, 181, universal_activityData_totalSwimReps, universal_activityData_limit_totalSwimReps, "#cfef4b", ic_p1_085_swim); //本次游泳总距数
        putShowData(context, 182, universal_activityData_avgStrokeCadence, universal_activityData_limit_avgStrokeCadence, "#cfef4b", ic_p2_034_cadence); //本次活动平均距数
        putShowData(context, 183, universal_activityData_baetSwimReps, universal_activityData_limit_baetSwimReps, "#cfef4b", ic_p1_085_swim); //最佳每小时距数
        putShowData(context, 184, universal_activityData_poolLength, universal_activityData_limit_poolLength, "#cfef4b", ic_p1_085_swim); // 泳池长度

        // 平均SWOLF
        putShowData(context, 193, universal_activityData_avgSwolf, universal_activityData_limit_avgSwolf, "#6bebf9", ic_p1_085_swim); //平均SWOLF
        putShowData(context, 194, universal_activityData_lastLapSwolf, universal_activityData_limit_lastLapSwolf, "#6bebf9", ic_p1_085_swim); //上圈SWOLF
        putShowData(context, 195, universal_activityData_avgSwolf, universal_activityData_limit_avgSwolf, "#6bebf9", ic_p1_085_swim); //最佳SWOLF
        // Id 196 has its own title but shares its short title with the average SWOLF entry.
        putShowData(context, 196, universal_activityData_swolf, universal_activityData_limit_avgSwolf, "#6bebf9", ic_p1_085_swim); //SWOLF

        // Strength 訊號(雷達)
        putShowData(context, 209, universal_activityData_liveWeight, universal_activityData_limit_liveWeight, "#f9cc3d", ic_p1_080_weight); // 每次重量
        putShowData(context, 210, universal_activityData_setWeight, universal_activityData_limit_setWeight, "#f9cc3d", ic_p1_080_weight); // 本组重量
        putShowData(context, 211, universal_activityData_activiyTotalWeight, universal_activityData_limit_activiyTotalWeight, "#f9cc3d", ic_p1_080_weight); // 本次活动重量
        putShowData(context, 212, universal_activityData_lastWeight, universal_activityData_limit_lastWeight, "#f9cc3d", ic_p1_080_weight); // 上组重量
        putShowData(context, 213, universal_activityData_lastTotalWeight, universal_activityData_limit_lastTotalWeight, "#f9cc3d", ic_p1_080_weight); // 上次重量

        // Strength 訊號(雷達)
        putShowData(context, 225, universal_activityData_musclePart, universal_activityData_limit_musclePart, "#6bebf9", ic_p1_080_weight); // 肌肉部位
        putShowData(context, 226, universal_activityData_liveOneRm, universal_activityData_limit_liveOneRm, "#6bebf9", ic_p1_080_weight); //本次最大反覆運動
        putShowData(context, 227, universal_activityData_lastSetOneRm, universal_activityData_limit_lastSetOneRm, "#6bebf9", ic_p1_080_weight); //上次最大反覆運動

        // Tempo
        putShowData(context, 241, universal_activityData_avgTempo, universal_activityData_limit_avgTempo, "#cfef4b", ic_p2_065_part_weight_training); // 本次活動平均節奏(tempo)
        putShowData(context, 242, universal_activityData_lastSetTempo, universal_activityData_limit_lastSetTempo, "#cfef4b", ic_p2_065_part_weight_training); // 上组平均节奏(tempo)

        // 游泳 Posture
        putShowData(context, 257, universal_activityData_liveLapSwimPosture, universal_activityData_limit_liveLapSwimPosture, "#9b70e0", ic_p1_085_swim); // 本圈姿勢
        putShowData(context, 258, universal_activityData_lastLapSwimPosture, universal_activityData_limit_lastLapSwimPosture, "#9b70e0", ic_p1_085_swim); // 上圈姿勢

        // Temperature
        putShowData(context, 273, universal_activityData_liveTemp, universal_activityData_limit_liveTemp, "#ff9a22", ic_p1_042_calories); // 當前溫度
        putShowData(context, 274, universal_activityData_activityAvgTemp, universal_activityData_limit_activityAvgTemp, "#ff9a22", ic_p1_042_calories); // 平均溫度
        putShowData(context, 275, universal_activityData_maxTemperature, universal_activityData_limit_maxTemperature, "#ff9a22", ic_p1_042_calories); // 最高溫度
        putShowData(context, 276, universal_activityData_lowTemperature, universal_activityData_limit_lowTemperature, "#ff9a22", ic_p2_010_calorie); // 最低溫度

        // Calories
        putShowData(context, 289, universal_activityData_totalCalorie, universal_activityData_limit_totalCalorie, "#ff9a22", ic_p2_010_calorie); //总热量

        // Altitude 訊號
        putShowData(context, 305, universal_activityData_liveAltitude, universal_activityData_limit_liveAltitude, "#6bebf9", ic_p2_021_altitude); //海拔
        putShowData(context, 306, universal_activityData_climbGain, universal_activityData_limit_climbGain, "#6bebf9", ic_p2_021_altitude); // 上升距离
        putShowData(context, 307, universal_activityData_climbLoss, universal_activityData_limit_climbLoss, "#6bebf9", ic_p2_021_altitude); // 下降距离
        putShowData(context, -306, universal_activityData_climbGain, universal_activityData_limit_climbGain, "#6bebf9", ic_p2_021_altitude); // 上升距离
        putShowData(context, -307, universal_activityData_climbLoss, universal_activityData_limit_climbLoss, "#6bebf9", ic_p2_021_altitude); // 下降距离
        putShowData(context, 308, universal_activityData_avgAvtivityIncline, universal_activityData_limit_avgAvtivityIncline, "#6bebf9", ic_p2_021_altitude); //本次活动平均坡度

        putShowData(context, 309, universal_activityData_avgLiveLapIncline, universal_activityData_limit_avgLiveLapIncline, "#6bebf9", ic_p2_021_altitude); //本圈平均坡度

        putShowData(context, 310, universal_activityData_rawLiveAltitude, universal_activityData_limit_rawLiveAltitude, "#6bebf9", ic_p2_021_altitude); //海拔高度
        // Key order doesn't matter to SparseArray; each distinct id gets its own slot, and only a
        // repeated id would replace an earlier entry.
        putShowData(context, -311, universal_activityData_maxAltitude, universal_activityData_limit_maxAltitude, "#6bebf9", ic_p2_021_altitude); //最高海拔高度
        putShowData(context, -312, universal_activityData_minAltitude, universal_activityData_limit_minAltitude, "#6bebf9", ic_p2_021_altitude); //最低海拔高度
        putShowData(context, 311, universal_activityData_maxAltitude, universal_activityData_limit_maxAltitude, "#6bebf9", ic_p2_021_altitude); //最高海拔高度
        putShowData(context, 312, universal_activityData_minAltitude, universal_activityData_limit_minAltitude, "#6bebf9", ic_p2_021_altitude); //最低海拔高度

        // Row 訊號
        putShowData(context, 322, universal_activityData_liveRowCadence, universal_activityData_limit_liveRowCadence, "#cfef4b", ic_p2_034_cadence); //划次
        putShowData(context, 323, universal_activityData_liveLapAvgRowReps, universal_activityData_limit_liveLapAvgRowReps, "#cfef4b", ic_p1_088_row); //划船次数(本圈)
        putShowData(context, 324, universal_activityData_liveLapAvgRowCadence, universal_activityData_limit_liveLapAvgRowCadence, "#cfef4b", ic_p2_034_cadence); //本圈平均划次
        putShowData(context, 325, universal_activityData_numberOfRowing, universal_activityData_limit_numberOfRowing, "#cfef4b", ic_p1_088_row); //本次运动划船次数(行)
        putShowData(context, 326, universal_activityData_avgRowCadence, universal_activityData_limit_avgRowCadence, "#cfef4b", ic_p2_034_cadence); //本次活动平均每分钟平均划次
        putShowData(context, 327, universal_activityData_baetRowReps, universal_activityData_limit_baetRowReps, "#cfef4b", ic_p1_088_row); //最佳每分钟平均划次

        // 功率 設備
        putShowData(context, 337, universal_activityData_liveWatt, universal_activityData_limit_liveWatt, "#f9cc3d", ic_p2_040_watt); //功率
        putShowData(context, 338, universal_activityData_avgPower, universal_activityData_limit_avgPower, "#f9cc3d", ic_p2_040_watt); //平均功率
        putShowData(context, 339, universal_activityData_liveLapWatt, universal_activityData_limit_liveLapWatt, "#f9cc3d", ic_p2_040_watt); //本圈平均功率
        putShowData(context, 340, universal_activityData_maxPower, universal_activityData_limit_maxPower, "#f9cc3d", ic_p2_040_watt); //最佳功率

        // Equipment
        putShowData(context, 353, universal_activityData_liveResistanceKg, universal_activityData_limit_liveResistanceKg, "#f9cc3d", ic_p2_033_weight); //阻力(KG)
        putShowData(context, 354, universal_activityData_avgResistanceKg, universal_activityData_limit_avgResistanceKg, "#f9cc3d", ic_p2_033_weight); //平均阻力(KG)
        putShowData(context, 355, universal_activityData_maxResistanceKg, universal_activityData_limit_maxResistanceKg, "#f9cc3d", ic_p2_033_weight); //最大阻力(KG)
        putShowData(context, 356, universal_activityData_liveIncline, universal_activityData_limit_liveIncline, "#f9cc3d", ic_p2_021_altitude); //坡度(設備)
        putShowData(context, 357, universal_activityData_avgIncline, universal_activityData_limit_avgIncline, "#f9cc3d", ic_p2_021_altitude); //平均坡度 設備
        putShowData(context, 358, universal_activityData_maxIncline, universal_activityData_limit_maxIncline, "#f9cc3d", ic_p2_021_altitude); //最大坡度

        // Row 設備
        putShowData(context, 369, universal_activityData_liveWatt, universal_activityData_limit_liveWatt, "#f9cc3d", ic_p2_040_watt); //功率
        putShowData(context, 370, universal_activityData_avgPower, universal_activityData_limit_avgPower, "#f9cc3d", ic_p2_040_watt); //平均功率
        putShowData(context, 371, universal_activityData_liveLapWatt, universal_activityData_limit_liveLapWatt, "#f9cc3d", ic_p2_040_watt); //本圈功率
        putShowData(context, 372, universal_activityData_maxPower, universal_activityData_limit_maxPower, "#f9cc3d", ic_p2_040_watt); //最大功率

        // 訊號
        putShowData(context, 385, universal_activityData_liveAirPressure, universal_activityData_limit_liveAirPressure, "#72e8b0", ic_p1_095_question); //本地氣壓
        putShowData(context, 386, universal_activityData_liveSeaLevelAirPressure, universal_activityData_limit_liveSeaLevelAirPressure, "#72e8b0", ic_p1_095_question); //海平氣壓

        // The GPS accuracy, satellite-count and signal ids use the question icon and the orange
        // color of the temperature and calorie group.
        putShowData(context, 401, universal_activityData_gpsHorizontalAccuracyMeter, universal_activityData_limit_gpsHorizontalAccuracyMeter, "#ff9a22", ic_p1_095_question); //GPS水平准确度(米)
        putShowData(context, 402, universal_activityData_gpsVerticalAccuracyMeter, universal_activityData_limit_gpsVerticalAccuracyMeter, "#ff9a22", ic_p1_095_question); //GPS垂直准确度(米)
        putShowData(context, 403, universal_activityData_numberOfGpsSatellites, universal_activityData_limit_numberOfGpsSatellites, "#ff9a22", ic_p1_095_question); //接收到的GPS卫星数
        putShowData(context, 404, universal_activityData_maxSignal, universal_activityData_limit_maxSignal, "#ff9a22", ic_p1_095_question); //最大信号

        // Elev Speed
        putShowData(context, 417, universal_activityData_liveElevGainSpeed, universal_activityData_limit_liveElevGainSpeed, "#72e8b0", ic_p2_020_speed); //即時 垂直上升速度圖
        putShowData(context, 418, universal_activityData_avgElevGainSpeed, universal_activityData_limit_avgElevGainSpeed, "#72e8b0", ic_p2_020_speed); //平均上升速度全球衛星導航系統
        putShowData(context, 419, universal_activityData_lapElevGainSpeed, universal_activityData_limit_liveLapElevGainSpeed, "#72e8b0", ic_p2_020_speed); //本圈平均上升速度
        putShowData(context, 420, universal_activityData_maxElevGainSpeed, universal_activityData_limit_maxElevGainSpeed, "#72e8b0", ic_p2_020_speed); //最大垂直上升速度
        putShowData(context, 421, universal_activityData_liveElevLossSpeed, universal_activityData_limit_liveElevLossSpeed, "#72e8b0", ic_p2_020_speed); //即時下降速度
        putShowData(context, 422, universal_activityData_avgElevLossSpeed, universal_activityData_limit_avgElevLossSpeed, "#72e8b0", ic_p2_020_speed); //平均下降速度
        putShowData(context, 423, universal_activityData_lapElevLossSpeed, universal_activityData_limit_liveLapElevLossSpeed, "#72e8b0", ic_p2_020_speed); //本圈平均下降速度
        putShowData(context, 424, universal_activityData_maxElevLossSpeed, universal_activityData_limit_maxElevLossSpeed, "#72e8b0", ic_p2_020_speed); //最大下降速度
    }

    /**
     * Requires showDataCache to be non-null; called on a null cache, the put throws inside the try
     * and is logged, and the entry is not stored.
     */
    public static void putShowData(Context context, int showId, int title, int titleLimit, String color, int icon) {
        // Every step is inside the try, so a missing resource or a bad color string is logged for
        // this id alone and leaves it out of the cache, and initShowDataCache goes on with the
        // next entry.
        try {
            ShowData showData = new ShowData(showId);
            showData.setTitle(context.getString(title));
            showData.setTitleLimit(context.getString(titleLimit));
            // Color.parseColor accepts strings such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which the catch handles.
            showData.setColor(Color.parseColor(color));
            // The icon is stored as the text of a string resource, not as a drawable id, which is
            // also how getShowData fills the placeholder icon.
            showData.setIcon(context.getString(icon));
            // SparseArray.put replaces any existing entry for the same key, so a repeated id would
            // keep only its last registration.
            showDataCache.put(showId, showData);
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilderStringIntString("put showData: ", showId, " "));
        }
    }

    // Searches backwards from the lap before the latest one for a lap of type "0"
    public static ActivityLapLayer findLastSetLap(List<ActivityLapLayer> laps) {
        // The last index is the latest lap and is always excluded, so at least two laps are
        // needed; with types "0", "1", "1" the loop checks the lap at index 1, then returns the
        // lap at index 0.
        if (laps.size() >= 2) {
            for (int i = laps.size() - 2; i >= 0; i--) {
                // equals is called on the lap's type, so a lap with a null type throws;
                // getShowValues catches this, and its value stays empty.
                if (laps.get(i).getType().equals("0")) {
                    return laps.get(i);
                }
            }
        }
        // No earlier lap of type "0", or fewer than two laps, gives null, which both callers in
        // getShowValues turn into an empty value.
        return null;
    }

    //單位:米/公里
    public static String formatDistanceKm(double meters) {
        // Only the number is built here; getDistanceUnit must be called with the same meters to
        // get the matching label.
        String value;

        // The test is strict, so exactly 1000 m stays in meters and prints "1000".
        if (meters > 1000) {
            // Locale.ENGLISH makes the decimal separator a dot whatever the device locale; 1234.5
            // m becomes "1.23" with two decimals.
            value = String.format(Locale.ENGLISH, "%.2f", meters / 1000f);
        } else {
            // The int cast truncates toward zero: 999.9 gives "999", -5.7 gives "-5", and NaN
            // fails the threshold test and casts to 0, giving "0".
            value = String.valueOf((int) meters);
        }
        return value.replace(",", ".");
    }

    //單位:米/公里
    public static String getDistanceUnit(double meters, Context context) {
        // Uses the same strict threshold as formatDistanceKm, so 1000 m gets the meter label and
        // 1000.1 m the kilometer label.
        if (meters > 1000) {
            return context.getString(R.string.universal_unit_kilometer);
        } else {
            return context.getString(R.string.universal_unit_meter);
        }
    }

    /**
     * Prints whole numbers without a decimal part and all other values with one decimal, always
     * with a dot separator.
     */
    public static String formatDecimal(double number){
        // x % 1 is zero for every whole double, negative ones too, so -3.0 gives "-3"; NaN and
        // infinities give NaN here, fail the test and print as "NaN" or "Infinity".
        if(number % 1 == 0){
            return formatInt((int)number);
        }else{
            // %.1f rounds to one decimal: 72.46 gives "72.5" and 0.04 gives "0.0".
            return String.format(Locale.ENGLISH, "%.1f", number);
        }
    }

    /**
     * Prints the int in plain digits with a leading minus for negatives.
     */
    public static String formatInt(int number){
        return String.valueOf(number).replace(",", ".");
    }

    /**
     * Double.parseDouble accepts surrounding whitespace and a dot decimal; null or a comma decimal
     * throws, and only callers inside getShowValues catch that.
     */
    public static String formatDistanceString(String meters) {
        return formatDistanceKm(Double.parseDouble(meters));
    }

    /**
     * Parses the same way as formatDistanceString, so a string that formats as "1.50" also gets
     * the kilometer label.
     */
    public static String getDistanceUnitString(String meters, Context context) {
        return getDistanceUnit(Double.parseDouble(meters), context).replace(",", ".");
    }

    /**
     * 5280 feet make a mile; above that the value is miles with two decimals, so 7920 gives
     * "1.50", while exactly 5280 stays as "5280" feet.
     */
    public static String formatImperialDistance(double feet) {
        String value;
        if (feet > 5280) {
            value = String.format(Locale.ENGLISH, "%.2f", feet / 5280f);
        } else {
            // The cast truncates, so 4999.9 feet print as "4999".
            value = String.valueOf((int) feet);
        }
        return value.replace(",", ".");
    }

    /**
     * Uses the same strict 5280-foot threshold as formatImperialDistance, so the label always
     * matches the number printed for the same feet.
     */
    public static String getImperialDistanceUnit(double feet, Context context) {
        if (feet > 5280) {
            return context.getString(R.string.universal_unit_mile);
        } else {
            return context.getString(R.string.universal_unit_foot);
        }
    }
}
