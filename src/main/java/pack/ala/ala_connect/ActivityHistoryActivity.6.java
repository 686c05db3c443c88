package pack.ala.ala_connect;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the summary, detail, chart and lap tables for one saved activity, read from
 * SharedPreferences keys prefixed with fileName and from the Lap rows. The lists are only ever
 * appended to, so each call to setData adds a full set again.
 */
public class ActivityHistoryActivity extends LibraryActivity {
    private String fileName = "";
    private SharedPreferences sharedPreferences;

    private int DataSize_Summary = 0;
    private int DataSize_HR = 0;
    private int DataSize_Detail = 0;
    private int DataSize_Chart = 0;

    private String typeCadence = "";
    private String typeCadenceUnit = "";

    private List<Map<String, String>> Summary_Map = new ArrayList<>();
    private List<Map<String, Integer>> Summary_Map_int = new ArrayList<>();
    private List<Map<String, String>> Detail_Map = new ArrayList<>();
    private List<Map<String, String>> Lap_List = new ArrayList<>();
    private ArrayList<Integer> Chart_Map = new ArrayList<>();
    private int CHAR_AVG_PACE_MINUTE = 0;
    private int CHAR_AVG_PACE_SECOND = 0;
    private int CHAR_MAX_PACE_MINUTE = 0;
    private int CHAR_MAX_PACE_SECOND = 0;


    //General data
    private void setData() {
        // Heart Rate
        DataSize_HR = 1;

        String UNIT_STRING = getString(R.string.universal_unit_kilometer);
        // Distance is stored in hundredths of a kilometre, so 523 shows as "5.23". In miles the
        // value is truncated to an int before formatting: 523 becomes 324 and shows "3.24".
        int IN_DISTANCE = sharedPreferences.getInt(fileName + "-TOTAL_DISTANCE", 0);
        if (sharedPreferences.getInt("UNIT", 0) == 1) {
            IN_DISTANCE = (int) (IN_DISTANCE * 0.62137);
            UNIT_STRING = getString(R.string.universal_unit_mile);
        }
        {//Summary
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Distance);
            map.put("image", R.mipmap.icon_72px_02_distance);
            // Summary_Map_int and Summary_Map are parallel lists. Each tile adds its color and
            // image entry and its text entry together and bumps DataSize_Summary once, so index i
            // in both lists is the same tile.
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_distance));
            map2.put("text2", String.valueOf(String.format("%.2f", IN_DISTANCE * 1.0f / 100)));
            map2.put("text3", UNIT_STRING);
            Summary_Map.add(map2);
            DataSize_Summary++;
        }
        //Pace
        UNIT_STRING = getString(R.string.universal_unit_kilometer);
        int avg_pace_minute = sharedPreferences.getInt(fileName + "-AVERAGE_PACE_MINUTE", 0);
        int avg_pace_second = sharedPreferences.getInt(fileName + "-AVERAGE_PACE_SECOND", 0);
        int max_pace_minute = sharedPreferences.getInt(fileName + "-MAX_PACE_MINUTE", 0);
        int max_pace_second = sharedPreferences.getInt(fileName + "-MAX_PACE_SECOND", 0);
        // The chart fields keep the stored values from before any mile conversion below.
        CHAR_AVG_PACE_MINUTE = avg_pace_minute;
        CHAR_AVG_PACE_SECOND = avg_pace_second;
        CHAR_MAX_PACE_MINUTE = max_pace_minute;
        CHAR_MAX_PACE_SECOND = max_pace_second;
        // Only training types 0 and 1 get the pace tile, detail, chart and lap pace column, and
        // they alone get a step length below.
        if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 0 || sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 1) {
            if (sharedPreferences.getInt("UNIT", 0) == 1) {
                // Pace is packed as minute * 100 + second before scaling, then split back at 100,
                // so the second part comes from the last two digits. Example: 5'30'' packs to 530.
                double IN_PACE = 0.62137 * (avg_pace_second + avg_pace_minute * 100);
                avg_pace_minute = (int) (IN_PACE / 100.0);
                avg_pace_second = (int) (IN_PACE % 100.0);

                double IN_MAX_PACE = (max_pace_second + max_pace_minute * 100) * 0.62137;
                max_pace_minute = (int) (IN_MAX_PACE / 100.0);
                max_pace_second = (int) (IN_MAX_PACE % 100.0);
                UNIT_STRING = getString(R.string.universal_unit_mile);
            }
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Pace);
            map.put("image", R.mipmap.icon_72px_40_spm);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_pace));
            map2.put("text2", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "''");
            map2.put("text3", getString(R.string.universal_time_minute) + "/" + UNIT_STRING);
            Summary_Map.add(map2);
            DataSize_Summary++;

            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_pace));
            // "count" is the number of keyN/valueN pairs in the entry. Heart rate and the cadence
            // of other training types set 2.
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_avgKilometerPace));
            map1.put("value1", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "'' /" + UNIT_STRING);
            map1.put("key2", getString(R.string.universal_activityData_bestMovingKilometerPace));
            map1.put("value2", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "'' /" + UNIT_STRING);
            map1.put("key3", getString(R.string.universal_activityData_bestKilometerPace));
            map1.put("value3", max_pace_minute + "'" + String.format("%02d", max_pace_second)
                    + "'' /" + UNIT_STRING);
            //Chart
            map1.put("Chart_title", getString(R.string.universal_activityData_pace) + "("
                    + getString(R.string.universal_time_minute) + "/" + UNIT_STRING + ")");
            map1.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    avg_pace_minute + "'"
                    + String.format("%02d", avg_pace_second) + "''");
            map1.put("Chart_best", getString(R.string.universal_adjective_maxBest)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    max_pace_minute + "'"
                    + String.format("%02d", max_pace_second) + "''");
            // Minute and second are joined with a dot, not converted to decimal minutes: 5'30''
            // gives "5.30".
            map1.put("Chart_avg_int", avg_pace_minute + "."
                    + String.format("%02d", avg_pace_second));
            map1.put("unitString", getString(R.string.universal_time_minute) + "/" + UNIT_STRING);
            Detail_Map.add(map1);
            DataSize_Detail++;
            Chart_Map.add(1);
            DataSize_Chart++;
        }
        UNIT_STRING = getString(R.string.universal_unit_kilometer);
        // Speed is stored in tenths, so 123 shows as "12.3". In miles it is truncated first: 123
        // becomes 76 and shows "7.6".
        int avg_speed = sharedPreferences.getInt(fileName + "-AVERAGE_SPEED", 0);
        int max_speed = sharedPreferences.getInt(fileName + "-MAX_SPEED", 0);
        {//Speed
            if (sharedPreferences.getInt("UNIT", 0) == 1) {
                avg_speed = (int) (avg_speed * 0.62137);
                max_speed = (int) (max_speed * 0.62137);
                UNIT_STRING = getString(R.string.universal_unit_mile);
            }

            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Speed);
            map.put("image", R.mipmap.icon_72px_27_speed);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_speed));
            map2.put("text2", String.format("%.1f", avg_speed * 1.0f / 10));
            map2.put("text3", UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            Summary_Map.add(map2);
            DataSize_Summary++;

            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_speed));
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_avgSpeed));
            map1.put("value1", String.format("%.1f", avg_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            map1.put("key2", getString(R.string.universal_activityData_avgMovingSpeed));
            map1.put("value2", String.format("%.1f", avg_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            map1.put("key3", getString(R.string.universal_activityData_macSpeed));
            map1.put("value3", String.format("%.1f", max_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            //Chart
            map1.put("Chart_title", getString(R.string.universal_activityData_speed) + "("
                    + UNIT_STRING + "/" + getString(R.string.universal_time_hour) + ")");
            map1.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    String.format("%.1f", avg_speed * 1.0f / 10));
            map1.put("Chart_best", getString(R.string.universal_adjective_maxBest)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    String.format("%.1f", max_speed * 1.0f / 10));
            map1.put("Chart_avg_int", String.format("%.1f", avg_speed * 1.0f / 10));
            map1.put("unitString", UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            Detail_Map.add(map1);
            DataSize_Detail++;
            Chart_Map.add(2);
            DataSize_Chart++;
        }
        {//Time
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Time);
            map.put("image", R.mipmap.icon_72px_29_time);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_time));
            // Hours appear only when non-zero: 0 h 5 min 7 s gives "05:07", and 1 h 5 min 7 s
            // gives "1:05:07". Minutes and seconds are always two digits.
            map2.put("text2", (
                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                    + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                    + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map2.put("text3", "h:m:s");
            Summary_Map.add(map2);
            DataSize_Summary++;

            //detail
            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_time));
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_timing));
            map1.put("value1",
                    (
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map1.put("key2", getString(R.string.universal_activityData_time));
            map1.put("value2",
                    (
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map1.put("key3", getString(R.string.universal_activityData_movingTime));
            map1.put("value3",
                    (
                            sharedPreferences.getInt(fileName + "-MOVING_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-MOVING_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-MOVING_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-MOVING_SECOND", 0))
            );

            //no chart
            map1.put("Chart_title", "");
            map1.put("Chart_avg", "");
            map1.put("Chart_best", "");
            map1.put("Chart_avg_int", "");
            map1.put("unitString", "h:m:s");
            Detail_Map.add(map1);
            DataSize_Detail++;
            // Time adds a detail entry with code 0 and empty chart fields but does not raise
            // DataSize_Chart. Chart_Map therefore stays as long as Detail_Map, while
            // DataSize_Chart counts only the charted entries.
            Chart_Map.add(0);
        }

        {//Calories
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Calories);
            map.put("image", R.mipmap.icon_72px_03_calories);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_userProfile_calories));
            map2.put("text2", String.valueOf(sharedPreferences.getInt(fileName + "-CALORIE", 0)));
            map2.put("text3", getString(R.string.universal_userProfile_calories));
            Summary_Map.add(map2);
            DataSize_Summary++;
        }

        //Heart
        {
            //Detail
            Map<String, String> map = new HashMap<>();
            map.put("title", getString(R.string.universal_activityData_hr));
            map.put("count", "2");
            map.put("key1", getString(R.string.universal_activityData_avgHr));
            map.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0) + " bpm");
            map.put("key2", getString(R.string.universal_activityData_maxHr));
            map.put("value2", sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0) + " bpm");
            //chart
            map.put("Chart_title", getString(R.string.universal_activityData_hr) + "(bpm)");
            map.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0));
            map.put("Chart_best", getString(R.string.universal_adjective_maxBig)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0));
            map.put("Chart_avg_int", "" + sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0));
            map.put("unitString", "bpm");
            Detail_Map.add(map);
            DataSize_Detail++;
            Chart_Map.add(6);
            DataSize_Chart++;

        }

        //Cadence
        Map<String, String> cadence = new HashMap<>();
        {
            //Detail
            cadence.put("title", typeCadence);
            if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 0
                    || sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 1) {
                cadence.put("count", "3");
                cadence.put("key1", getString(R.string.universal_adjective_avg) + typeCadence);
                cadence.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0) + " spm");
                cadence.put("key2", getString(R.string.universal_adjective_maxHight) + typeCadence);
                cadence.put("value2", sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0) + " spm");
                cadence.put("key3", getString(R.string.universal_userProfile_stepLength));

                LibraryActivity.context.getPackageName();
                LibraryActivity.context.getPackageName();
                new StringBuilder("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~TOTAL_STEP  ").append(sharedPreferences.getInt(fileName + "-TOTAL_STEP", 1));
                // Step length in metres works out to IN_DISTANCE * 10 / steps. Example: 523 with
                // 6000 steps gives 0.87 m. The default of 1 only covers a missing key. A stored 0
                // is a float division by zero, which formats as Infinity or NaN rather than
                // throwing.
                cadence.put("value3", String.format("%.2f", IN_DISTANCE * 2000.0f / 100.0f / sharedPreferences.getInt(fileName + "-TOTAL_STEP", 1) / 2.0f) + " m");

            } else {
                cadence.put("count", "2");
                cadence.put("key1", getString(R.string.universal_adjective_avg) + typeCadence);
                cadence.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0) + " spm");
                cadence.put("key2", getString(R.string.universal_adjective_maxHight) + typeCadence);
                cadence.put("value2", sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0) + " spm");
            }

            //Chart
            cadence.put("Chart_title", typeCadence + "(" + typeCadenceUnit + ")");
            cadence.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0));
            cadence.put("Chart_best", getString(R.string.universal_adjective_maxHight)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0));
            cadence.put("Chart_avg_int", "" + sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0));
            cadence.put("unitString", "spm");
            Detail_Map.add(cadence);
            DataSize_Detail++;
            Chart_Map.add(7);
            DataSize_Chart++;
        }

        //List
        Map<String, String> list = new HashMap<>();
        Map<String, String> list2 = new HashMap<>();

        list.put("LAP_DATA_0", getString(R.string.universal_activityData_lap));
        list2.put("LAP_DATA_0", getString(R.string.universal_adjective_total));
        // Only types 0 to 3 fill columns 1 to 3. Any other type leaves the header and totals with
        // LAP_DATA_0 alone, and lap rows with columns 0 and 1.
        switch (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0)) {
            case 0:
            case 1:
                list.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
                list.put("LAP_DATA_2", getString(R.string.universal_activityData_distance));
                list.put("LAP_DATA_3", getString(R.string.universal_activityData_pace));
                list2.put("LAP_DATA_1",
                        (
                                sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                        sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                                + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                                + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
                );
                list2.put("LAP_DATA_2", String.valueOf(String.format("%.2f", IN_DISTANCE * 1.0f / 100)));
                list2.put("LAP_DATA_3", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                        + "''");
                break;
            case 2:
            case 3:
                list.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
                list.put("LAP_DATA_2", getString(R.string.universal_activityData_distance));
                list.put("LAP_DATA_3", getString(R.string.universal_activityData_speed));
                list2.put("LAP_DATA_1",
                        (
                                sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                        sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                                + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                                + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
                );
                list2.put("LAP_DATA_2", "" + String.format("%.2f", IN_DISTANCE * 1.0f / 100));
                list2.put("LAP_DATA_3", "" + String.format("%.1f", avg_speed * 1.0f / 10));
                break;
        }
        // The header is added before the loop, which reassigns list for each lap row.
        Lap_List.add(list);
        {
            float IN_2DISTANCE = 0;
            // Values are read through toString(), so every column used must be present in each
            // row, or a NullPointerException follows.
            List<Map<String, String>> listRow = LibraryActivity.database.cursorItem("Lap", fileName);
            for (int i = 0; i < listRow.size(); i++) {
                list = new HashMap<>();
                list.put("LAP_DATA_0", String.valueOf(i + 1));
                // Average_Speed is in tenths, and an empty value counts as 0.
                float lap_speed = listRow.get(i).get("Average_Speed").toString().toString().equals("") ? 0 :
                        Integer.parseInt(listRow.get(i).get("Average_Speed").toString()) * 0.1f;
                // Lap time is kept as seconds times 100, and the hundred pairs with the
                // tens-of-metres divisor. Second is parsed whenever Minute is non-empty, so it
                // must then be numeric, or parseInt throws NumberFormatException.
                int lap_pace_2sec = listRow.get(i).get("Minute").toString().toString().equals("") ? 0
                        :
                        (Integer.parseInt(listRow.get(i).get("Minute").toString()) * 60 +
                                Integer.parseInt(listRow.get(i).get("Second").toString())) * 100;
                list.put("LAP_DATA_1", (listRow.get(i).get("Minute").toString().equals("") ? "0" : String.format("%02d", Integer.parseInt(listRow.get(i).get("Minute").toString()))) + ":"
                        + (listRow.get(i).get("Second").toString().equals("") ? "0" : String.format("%02d", Integer.parseInt(listRow.get(i).get("Second").toString())))
                );
                // IN_RATE scales lap distances to miles when UNIT is 1. Lap speed is scaled as a
                // float and is not truncated like the summary speed.
                double IN_RATE = 1;
                if (sharedPreferences.getInt("UNIT", 0) == 1) {
                    IN_RATE = 0.62137;
                    lap_speed = (float) (lap_speed * 0.62137);
                }
                switch (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0)) {
                    case 0:
                    case 1:
                        int IN_LAP_PACE = 0;
                        if (i == listRow.size() - 1) {
                            // The last lap's distance is never read from its row. It is the total
                            // less the laps before it, so the lap column always sums to the total.
                            // Example: a total of 523 with 5.00 in earlier laps gives 0.23.
                            list.put("LAP_DATA_2", String.format("%.2f", (IN_DISTANCE * 0.01f - IN_2DISTANCE)));
                            // The remainder is taken in hundredths of a unit. When it truncates to
                            // 0 the division is skipped, so the pace shows 00'00'' instead of
                            // throwing ArithmeticException.
                            if ((int) (IN_RATE * ((IN_DISTANCE * 0.01f - IN_2DISTANCE)) * 100.0) != 0)
                                IN_LAP_PACE = lap_pace_2sec / (int) (IN_RATE * ((IN_DISTANCE * 0.01f - IN_2DISTANCE)) * 100.0);
                        } else {
                            // Every row except the last must carry a numeric Distance. The running
                            // sum stays in the same scale as IN_DISTANCE * 0.01, so the last-lap
                            // remainder subtracts like for like.
                            IN_2DISTANCE = (float) (IN_2DISTANCE + (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f);
                            list.put("LAP_DATA_2", String.format("%.2f", (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f)
                            );
                            // Lap Distance is scaled to kilometres by 0.00001 above, so times
                            // 0.001 it counts tens of metres. Because lap_pace_2sec holds seconds
                            // times 100, the quotient is seconds per unit. Example: Distance
                            // 100000 with a 5:30 lap gives 33000 / 100 = 330, shown as 05'30''.
                            int lap_distance = (int) (IN_RATE * Integer.parseInt(listRow.get(i).get("Distance").toString()) * 0.001);
                            if (lap_distance != 0)
                                IN_LAP_PACE = lap_pace_2sec / lap_distance;
                        }
                        list.put("LAP_DATA_3", String.format("%02d", IN_LAP_PACE / 60) + "'" + String.format("%02d", IN_LAP_PACE % 60) + "''");
                        break;
                    case 2:
                    case 3:
                        if (i == listRow.size() - 1) list.put("LAP_DATA_2", String.format("%.2f", (IN_DISTANCE * 0.01f - IN_2DISTANCE)));
                        else {
                            IN_2DISTANCE = (float) (IN_2DISTANCE + (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f);
                            list.put("LAP_DATA_2", String.format("%.2f", IN_RATE * (Integer.parseInt(listRow.get(i).get("Distance").toString())) * 0.00001f));
                        }
                        list.put("LAP_DATA_3", String.format("%.2f", lap_speed));

                        break;
                }
                Lap_List.add(list);
            }
        }
        Lap_List.add(list2);
    }
}
