/*
 * Builds the request body for one of three record kinds, chosen by the stage number, from rows in
 * the app database and values in shared preferences, all keyed by the day file name. Stage 4 turns
 * GPS track points and lap rows into a workout summary with UTC timestamps. Stages 32 and 40 turn
 * ten-unit tracking rows into a daily summary with sleep buckets and goals. Each branch writes its
 * payload and the login token into the public map field, which getDriveUpDataMap fills and
 * returns. Stage 4 first calls setUTCDay, which derives yesterday, today and tomorrow from the
 * file name.
 */
package pack.ala.ala_connect;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one day's data selection (stage plus file name) and produces a key-to-value map whose
 * nested parts are org.json arrays.
 */
public class DriveUpData {
    /**
     * Output map filled by getDriveUpDataMap; it is never cleared, so calling the method again
     * overwrites the same keys in the same instance.
     */
    public HashMap<String,Object> Map = new HashMap<>();
    /**
     * Selects the branch in getDriveUpDataMap; only 4, 32 and 40 produce content, and any other
     * value returns the map unchanged.
     */
    public int stage;
    /**
     * Day key used for database queries and preference key prefixes; stages 4 and 32 read it as
     * yyMMdd, while stage 40 reads its first eight characters as yyyyMMdd.
     */
    public String fileName;
    public DriveUpData(int driveUpStage, String dayFileName) {
        fileName  = dayFileName;
        stage = driveUpStage;
    }
    /**
     * Dates formatted yyyy-MM-dd for the day before, of, and after the file's day, set by
     * setUTCDay and read only by the stage 4 branch.
     */
    public String UTCDayLast,UTCDayNow,UTCDayNext;
    /**
     * Runs the branch for the current stage and returns the shared map field; any non-numeric or
     * non-integer text in a required column makes the Integer parsing throw NumberFormatException.
     */
    public HashMap<String,Object>  getDriveUpDataMap(){
        int totalLap;
        // Tracks whether the previous tracking row was above the heart-rate threshold, so that a
        // run of high rows can be told from its first row.
        int heartRateFlag = 0;
        switch (stage){
            case 4:
                JSONArray trackingPointArr = new JSONArray();
                JSONObject trackingJSONObject,infoSet;
                HashMap<String,Object> gpsInfo = new HashMap<>();

                // Must run before the loop, since the date choice below reads UTCDayLast,
                // UTCDayNow and UTCDayNext.
                setUTCDay();
                // zLevel is the whole-hour zone offset; nowUTS_Hour holds the previous timed row's
                // UTC hour, starting at 0, to detect when hours wrap past midnight.
                int zLevel = LibraryActivity.utcZone,nowUTS_Hour = 0;
                // The chosen date carries over from row to row and only changes when one of the
                // branches below fires.
                String thisUTC = UTCDayNow;
                // Each "Real" row is one track point whose values are strings; missing columns
                // would make the replace calls below fail.
                List<Map<String, String>> gpsInfoList = LibraryActivity.database.cursorItem("Real",fileName);
                for(int m = 0;m < gpsInfoList.size();m++){
                    String UTCStandard = "";
                    // Rows with an empty UTC_Hour get an empty UTC string and do not update
                    // nowUTS_Hour.
                    if(!gpsInfoList.get(m).get("UTC_Hour").equals("")){
                        int dbUTS_Hour,dbUTS_Minute,dbUTS_Second;
                        dbUTS_Hour = Integer.valueOf(gpsInfoList.get(m).get("UTC_Hour"));
                        dbUTS_Minute =Integer.valueOf(gpsInfoList.get(m).get("UTC_Minute"));
                        dbUTS_Second = Integer.valueOf(gpsInfoList.get(m).get("UTC_Second"));
                        // choose the date of this point from the zone offset and the hour rolling over
                        if(zLevel >=0 && (dbUTS_Hour + zLevel >= 24)){
                            // Example with zone +8: UTC hour 17 is local 01, so the UTC date is
                            // the day before the file's day.
                            thisUTC = UTCDayLast;
                        }else if(zLevel < 0 && (dbUTS_Hour + zLevel < 0)){
                            // Example with zone -5: UTC hour 3 is local 22 of the file's day, so
                            // the UTC date is the next day.
                            thisUTC = UTCDayNext;
                        }else if(nowUTS_Hour > dbUTS_Hour && zLevel <= 0) {
                            // The hour went down since the last row, so UTC passed midnight; with
                            // zone 0 or less this is always the next day.
                            thisUTC = UTCDayNext;
                        }else if(nowUTS_Hour > dbUTS_Hour && zLevel > 0){
                            // With a positive zone, a wrap from 23 to 0 moves from the day before
                            // to the file's day; e.g. zone +8, rows 16 to 23 use UTCDayLast, then
                            // hour 0 switches to UTCDayNow.
                            thisUTC =  (thisUTC.equals(UTCDayLast)) ? UTCDayNow : UTCDayNext;
                        }
                        // Remembered only here, so the wrap test compares consecutive timed rows.
                        nowUTS_Hour = dbUTS_Hour;
                        String UTS_Hour = String.format("T%02d",dbUTS_Hour);
                        String UTS_Minute = String.format(":%02d",dbUTS_Minute);
                        String UTS_Second =  String.format(":%02d",dbUTS_Second);
                        UTCStandard = UTS_Hour+UTS_Minute+UTS_Second;
                        // Example: date 2024-03-15 with 7:05:09 gives "2024-03-15T07:05:09".
                        UTCStandard = thisUTC + UTCStandard;
                    }else{
                        UTCStandard = "";
                    }
                    // The same gpsInfo map is refilled for every row and every key is overwritten
                    // before the JSONObject is built; comma decimals from some locales are turned
                    // into dots.
                    gpsInfo.put("latitude",String.valueOf(gpsInfoList.get(m).get("Latitude").replace(",",".").toString()));
                    gpsInfo.put("longitude",String.valueOf(gpsInfoList.get(m).get("Longitude").replace(",",".").toString()));
                    // Columns the track rows do not hold are sent as empty strings.
                    gpsInfo.put("altitude","");
                    gpsInfo.put("UTC",UTCStandard);
                    gpsInfo.put("duration","");
                    gpsInfo.put("distance",String.valueOf(gpsInfoList.get(m).get("meterTag").replace(",",".").toString()));
                    gpsInfo.put("step","");
                    gpsInfo.put("HR",String.valueOf(gpsInfoList.get(m).get("HeartRate").replace(",",".").toString()));
                    gpsInfo.put("speed",String.valueOf(gpsInfoList.get(m).get("Speed").replace(",",".").toString()));
                    gpsInfo.put("incline","");
                    gpsInfo.put("pace","");
                    gpsInfo.put("cadence",String.valueOf(gpsInfoList.get(m).get("Cadence").replace(",",".").toString()));
                    gpsInfo.put("calorie","");
                    trackingJSONObject = new JSONObject(gpsInfo);
                    trackingPointArr.put(trackingJSONObject);
                }
                JSONArray lapInfoArrays = new JSONArray();
                List<Map<String, String>> lapInfoList = LibraryActivity.database.cursorItem("Lap",fileName);
                HashMap<String,Object> lapInfo = new HashMap<>();

                for(int m = 0;m < lapInfoList.size();m++){
                    // Lap rows store minutes and seconds; hours are derived from the minute count
                    // below.
                    int getMinute = Integer.parseInt(lapInfoList.get(m).get("Minute").toString());
                    int getHour = 0;
                    int getSecond = Integer.parseInt(lapInfoList.get(m).get("Second").toString());
                    // Example: Minute 75 becomes hour 1 and minute 15.
                    if(getMinute >=60){
                        getHour = getMinute/60;
                        getMinute = getMinute%60;
                    }
                    // Zero-based index of the lap, so the first lap gets "0".
                    totalLap = m;
                    lapInfo.put("totalLap",String.valueOf(totalLap));
                    // Distance must be an integer string; after a comma becomes a dot, a decimal
                    // value fails Integer.parseInt.
                    lapInfo.put("lapDistance",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Distance").replace(",",".").toString())));

                    // Builds H:M:S without padding on minute or second, e.g. "1:15:7", and "00:"
                    // when the hour is 0.
                    String getHourReal = (getHour != 0 ? getHour +":" : "00:");
                    String getMinuteReal = String.valueOf(getMinute);
                    String getSecondReal = String.valueOf(getSecond);
                    lapInfo.put("lapTime",new StringBuilder().append(getHourReal).append(getMinuteReal).append(":").append(getSecondReal).toString());
                    // Multiplying by 1.0f only turns the integer into a float string, e.g. 140
                    // becomes "140.0".
                    lapInfo.put("avgHR",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Average_HeartRate").replace(",",".").toString()) * 1.0f));
                    lapInfo.put("maxHR",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Max_HeartRate").replace(",",".").toString())* 1.0f));
                    // Speeds are stored in tenths; a stored 253 comes out as about 25.3.
                    lapInfo.put("avgSpeed",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Average_Speed").replace(",",".").toString())* 0.1f));
                    lapInfo.put("maxSpeed",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Max_Speed").replace(",",".").toString())* 0.1f));
                    lapInfo.put("avgCadence",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Average_Cadence").replace(",",".").toString())* 1.0f));
                    lapInfo.put("maxCadence",String.valueOf(Integer.parseInt(lapInfoList.get(m).get("Max_Cadence").replace(",",".").toString())* 1.0f));
                    infoSet = new JSONObject(lapInfo);
                    lapInfoArrays.put(infoSet);
                }
                HashMap<String,Object> trackingSetInfo = new HashMap<>();
                // The two-digit year prefix is widened by adding "20".
                trackingSetInfo.put("fileName","20"+ fileName);
                // Whole-hour offset formatted as a sign plus two digits, e.g. 8 gives "+08:00" and
                // -5 gives "-05:00".
                trackingSetInfo.put("utcZone",(LibraryActivity.utcZone >= 0 ? "+" + String.format("%02d",LibraryActivity.utcZone) :  "-" + String.format("%02d",Math.abs(LibraryActivity.utcZone))) +":00");
                // Resolution is put as an Integer, unlike most other values here, which are
                // strings; default 5.
                trackingSetInfo.put("resolution", LibraryActivity.sharedPreferences.getInt(fileName + "-RESOLUTION",5));
                trackingSetInfo.put("trainingType",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-TRAINING_TYPE",0)));
                trackingSetInfo.put("trainingItem",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-TRAINING_ITEM",0)));
                StringBuilder activityDuration = new StringBuilder();
                // Same H:MM:SS layout as lap times but with padded minute and second, e.g. 0, 5, 7
                // gives "00:05:07".
                activityDuration.append(LibraryActivity.sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR",0) != 0 ? LibraryActivity.sharedPreferences.getInt(fileName+"-ACTIVITY_HOUR",0)+":" : "00:");
                activityDuration.append(String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE",0)));
                activityDuration.append(":").append(String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND",0)));
                trackingSetInfo.put("activityDuration",String.valueOf(activityDuration));
                // Stored in hundredths: 1234 becomes "12.34"; String.format uses the default
                // locale, hence the comma replacement.
                trackingSetInfo.put("activityDistance",String.format("%.2f",LibraryActivity.sharedPreferences.getInt(fileName + "-TOTAL_DISTANCE",0)*1.0f / 100).replace(",","."));
                trackingSetInfo.put("totalStep",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-TOTAL_STEP",0)).replace(",","."));
                trackingSetInfo.put("gpsStatus",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-GPS_STATUS",0)));
                trackingSetInfo.put("avgHR",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE",0)).replace(",","."));
                trackingSetInfo.put("maxHR",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-MAX_HEARTRATE",0)).replace(",","."));
                // Stored in tenths with one decimal: 253 becomes "25.3".
                trackingSetInfo.put("avgSpeed",String.format("%.1f",LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_SPEED",0)*1.0f /10).replace(",","."));
                trackingSetInfo.put("maxSpeed",String.format("%.1f",LibraryActivity.sharedPreferences.getInt(fileName + "-MAX_SPEED",0)*1.0f /10).replace(",","."));
                // Pace is minutes, an apostrophe and two-digit seconds, e.g. 5 and 7 give "5'07".
                trackingSetInfo.put("avgPace",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_PACE_MINUTE",0))+"'"+ String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_PACE_SECOND",0)));
                trackingSetInfo.put("maxPace",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-MAX_PACE_MINUTE",0))+"'"+ String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-MAX_PACE_SECOND",0)));
                trackingSetInfo.put("avgCadence",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE",0)).replace(",","."));
                trackingSetInfo.put("maxCadence",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-MAX_CADENCE",0)).replace(",","."));
                trackingSetInfo.put("calorie",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-CALORIE",0)).replace(",","."));
                trackingSetInfo.put("timeBase",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-TIME_BASE",0)));
                StringBuilder movingTime = new StringBuilder();
                movingTime.append(LibraryActivity.sharedPreferences.getInt(fileName + "-MOVING_HOUR",0) != 0 ? LibraryActivity.sharedPreferences.getInt(fileName + "-MOVING_HOUR",0)+":" : "00:");
                movingTime.append(String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-MOVING_MINUTE",0))).append(":");
                movingTime.append(String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-MOVING_SECOND",0)));
                trackingSetInfo.put("movingTime",String.valueOf(movingTime));
                // movingSpeed and movingPace read the same AVERAGE_SPEED and AVERAGE_PACE keys as
                // avgSpeed and avgPace, so the values match.
                trackingSetInfo.put("movingSpeed",String.format("%.1f",LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_SPEED",0)*1.0f /10).replace(",","."));
                trackingSetInfo.put("movingPace",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_PACE_MINUTE",0))+"'"+String.format("%02d",LibraryActivity.sharedPreferences.getInt(fileName + "-AVERAGE_PACE_SECOND",0)).replace(",","."));
                // Lap and track arrays built above are nested inside the activity object.
                trackingSetInfo.put("lapInfo",lapInfoArrays);
                trackingSetInfo.put("realTimeActivity",trackingPointArr);
                // Stage 4 output is the token plus the activityInfo object.
                Map.put("token",LibraryActivity.loginToken);
                Map.put("activityInfo",trackingSetInfo);
                break;
            case 32:
                // Stage 32 summarises the tracking rows of the file's day and computes step,
                // calorie and fit-time totals from those rows.
                JSONArray trackingInfoSet = new JSONArray();
                List<Map<String, String>>  trackingListToday = LibraryActivity.database.cursorTrackingItem(fileName);
                HashMap<String,Object> trackingInfo = new HashMap<>();
                // passStep_H and passStep_L are scratch values reused for steps, distance and
                // activity; because switch cases share one block, case 40 uses these same
                // variables.
                int totalStep = 0,passStep_L = 0,passStep_H = 0;
                int totalFitTime = 0;
                int totalCalorie = 0;
                int awakeTime = 0,sleepTime = 0,deepSleepTime = 0;
                for(int k = 0;k < trackingListToday.size();k++) {
                    HashMap<String,Object> trackingInfoSet1 = new HashMap<>();
                    trackingInfoSet1.put("status",String.valueOf(trackingListToday.get(k).get("status")));
                    // Each row adds 10 to the bucket for status 0, 1 or 2; any other status adds
                    // to none.
                    switch(Integer.valueOf(trackingListToday.get(k).get("status"))){
                        case 0:
                            awakeTime = awakeTime + 10;
                            break;
                        case 1:
                            sleepTime = sleepTime +10;
                            break;
                        case 2:
                            deepSleepTime =deepSleepTime + 10;
                            break;
                    }
                    // statusChange carries the same value as status.
                    trackingInfoSet1.put("statusChange",String.valueOf(trackingListToday.get(k).get("status")));
                    trackingInfoSet1.put("duration","");

                    // Each quantity is split into two columns and the value sent is their plain
                    // sum.
                    passStep_H = Integer.valueOf(trackingListToday.get(k).get("STEP_H"));
                    passStep_L = Integer.valueOf(trackingListToday.get(k).get("STEP_L"));
                    trackingInfoSet1.put("steps",String.valueOf(passStep_H + passStep_L));
                    trackingInfoSet1.put("heartRate",String.valueOf(trackingListToday.get(k).get("HR")));


                    passStep_H = Integer.valueOf(trackingListToday.get(k).get("distance_H"));
                    passStep_L = Integer.valueOf(trackingListToday.get(k).get("distance_L"));
                    trackingInfoSet1.put("distances",String.valueOf(passStep_H + passStep_L));
                    // Filled with the day's GOAL_STEP preference, default 5000.
                    trackingInfoSet1.put("stepsPercentage",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-" + "GOAL_STEP",5000)));
                    trackingInfoSet1.put("calories",String.valueOf(trackingListToday.get(k).get("calorie")));

                    passStep_H = Integer.valueOf(trackingListToday.get(k).get("activityH"));
                    passStep_L = Integer.valueOf(trackingListToday.get(k).get("activityL"));
                    trackingInfoSet1.put("activity",String.valueOf(passStep_H + passStep_L));

                    // Steps are read again because passStep_H and passStep_L were overwritten by
                    // distance and activity above.
                    passStep_H = Integer.valueOf(trackingListToday.get(k).get("STEP_H"));
                    passStep_L = Integer.valueOf(trackingListToday.get(k).get("STEP_L"));
                    totalStep += passStep_H+passStep_L;

                    int passCalorie = Integer.valueOf(trackingListToday.get(k).get("calorie"));
                    totalCalorie += passCalorie;

                    // Threshold is half of HEARTRATE_MAX, 95 with the default 190; the first high
                    // row of a run adds 3 and each further high row adds 10, e.g. heart rates 100,
                    // 120, 80, 110 give 3 + 10 + 3 = 16.
                    if(Integer.valueOf(trackingListToday.get(k).get("HR")) >  (LibraryActivity.sharedPreferences.getInt("HEARTRATE_MAX",190)*0.5f)) {
                        if(heartRateFlag == 0) {
                            heartRateFlag = 1; totalFitTime += 3; }
                        else if(heartRateFlag == 1)
                            totalFitTime += 10;
                    } else if(heartRateFlag != 0)
                        heartRateFlag = 0;
                    trackingInfoSet.put(new JSONObject(trackingInfoSet1));
                }
                // Current local time supplies the time of day for both creationDate and syncDate.
                Calendar now = Calendar.getInstance();
                StringBuilder utcZone= new StringBuilder();
                utcZone.append((LibraryActivity.utcZone >= 0 ? "+" + String.format("%02d",LibraryActivity.utcZone) : "-" + String.format("%02d",Math.abs(LibraryActivity.utcZone)))).append(":00");
                StringBuilder currentDate = new StringBuilder();
                currentDate.append(String.valueOf(now.get(Calendar.YEAR))).append("-");
                currentDate.append(String.format("%02d",now.get(Calendar.MONTH) + 1)).append("-");
                currentDate.append(String.format("%02d",now.get(Calendar.DAY_OF_MONTH)));

                StringBuilder fileNameSync = new StringBuilder();
                fileNameSync.append("20").append(fileName);
                StringBuilder otherDate = new StringBuilder();
                // Reads fileName as yyMMdd, e.g. "240315" gives "2024-03-15".
                otherDate.append("20").append(fileName.substring(0,2)).append("-").append(fileName.substring(2,4)).append("-").append(fileName.substring(4,6));
                StringBuilder hourDate = new StringBuilder();
                // Time part with padded fields, e.g. "T09:05:03".
                hourDate.append("T").append(String.format("%02d",now.get(Calendar.HOUR_OF_DAY))).append(":").append(String.format("%02d",now.get(Calendar.MINUTE))).append(":").append(String.format("%02d",now.get(Calendar.SECOND)));
                trackingInfo.put("fileName",fileNameSync.toString());
                trackingInfo.put("utcZone",utcZone.toString());
                trackingInfo.put("infoIndex",trackingInfoSet);
                trackingInfo.put("awakeTime",String.valueOf(awakeTime));
                trackingInfo.put("sleepTime",String.valueOf(sleepTime));
                trackingInfo.put("deepSleepTime",String.valueOf(deepSleepTime));
                trackingInfo.put("normalSleep",LibraryActivity.sharedPreferences.getString("BEDTIME","23:00"));
                trackingInfo.put("normalWake",LibraryActivity.sharedPreferences.getString("WAKETIME","07:00"));
                trackingInfo.put("targetStep",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-" + "GOAL_STEP",5000)));
                // Fit, calorie and sleep targets come from global TODAY_TARGET keys, not the
                // per-file ones; the sleep default is 8*60*60 = 28800.
                trackingInfo.put("targetFitTime",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_FIT",1200)));
                trackingInfo.put("targetCalories",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_CALORISE",2055)));
                trackingInfo.put("targetSleep",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_SLEEP",(int)(8*60*60f))));
                // The three computed totals are put as Integers while most other values are
                // strings.
                trackingInfo.put("totalStep",totalStep);
                trackingInfo.put("totalFitTime",totalFitTime);
                trackingInfo.put("totalCalories",totalCalorie);
                trackingInfo.put("totalSleep",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-" + "SLEEPTIME",0)));
                trackingInfo.put("restingHeartRate",String.valueOf(LibraryActivity.sharedPreferences.getInt(fileName + "-" + "RESTINGHEARTRATE",0)));
                // Example: file "240315", now 2024-03-16 09:05:03, zone +8 gives creationDate
                // "2024-03-15T09:05:03+08:00" and syncDate "2024-03-16T09:05:03+08:00".
                trackingInfo.put("creationDate",otherDate.toString() + hourDate + utcZone);
                trackingInfo.put("syncDate",currentDate.toString() + hourDate + utcZone );
                Map.put("trackingInfo",trackingInfo);
                Map.put("token",LibraryActivity.loginToken);
                break;
            // Stage 40 sends the same per-row layout as stage 32, but its totals and targets come
            // from TODAY_TARGET preferences rather than the rows.
            case 40:
                JSONArray todayTrackingInfoItems = new JSONArray();
                HashMap<String,Object> trackingItem = new HashMap<>();
                List<Map<String,String>> trackingListTodays = LibraryActivity.database.cursorTrackingItem(fileName);

                int awakeT = 0,sleepT = 0,deepSleepT = 0;
                for(int k = 0;k < trackingListTodays.size();k++) {

                    HashMap<String,Object> todayTrackingInfoItem = new HashMap<>();
                    todayTrackingInfoItem.put("status",String.valueOf(trackingListTodays.get(k).get("status")));
                    switch(Integer.valueOf(trackingListTodays.get(k).get("status"))){
                        case 0:
                            awakeT += 10;
                            break;
                        case 1:
                            sleepT += 10;
                            break;
                        case 2:
                            deepSleepT += 10;
                            break;
                    }
                    todayTrackingInfoItem.put("statusChange",String.valueOf(trackingListTodays.get(k).get("status")));
                    todayTrackingInfoItem.put("duration","");

                    // These are the passStep variables declared in case 32; they are assigned here
                    // before any read, so case 40 does not depend on case 32 running.
                    passStep_H = Integer.valueOf(trackingListTodays.get(k).get("STEP_H"));
                    passStep_L = Integer.valueOf(trackingListTodays.get(k).get("STEP_L"));
                    todayTrackingInfoItem.put("steps",String.valueOf(passStep_H + passStep_L));
                    todayTrackingInfoItem.put("heartRate",String.valueOf(trackingListTodays.get(k).get("HR")));

                    passStep_H = Integer.valueOf(trackingListTodays.get(k).get("distance_H"));
                    passStep_L = Integer.valueOf(trackingListTodays.get(k).get("distance_L"));
                    todayTrackingInfoItem.put("distances",String.valueOf(passStep_H + passStep_L));
                    // Uses the global today step goal instead of the per-file one that stage 32
                    // uses.
                    todayTrackingInfoItem.put("stepsPercentage",String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP",5000)));
                    todayTrackingInfoItem.put("calories",String.valueOf(trackingListTodays.get(k).get("calorie")));

                    passStep_H = Integer.valueOf(trackingListTodays.get(k).get("activityH"));
                    passStep_L = Integer.valueOf(trackingListTodays.get(k).get("activityL"));
                    todayTrackingInfoItem.put("activity",String.valueOf(passStep_H + passStep_L));


                    // The flag follows the same threshold rule as stage 32, but this branch adds
                    // nothing to a fit-time total.
                    if(Integer.valueOf(trackingListTodays.get(k).get("HR")) >  (LibraryActivity.sharedPreferences.getInt("HEARTRATE_MAX",190)*0.5f)) {
                        if(heartRateFlag == 0)
                            heartRateFlag = 1;
                    } else if(heartRateFlag != 0)
                        heartRateFlag = 0;
                    passStep_H = Integer.valueOf(trackingListTodays.get(k).get("STEP_H"));
                    passStep_L = Integer.valueOf(trackingListTodays.get(k).get("STEP_L"));
                    Integer.valueOf(trackingListTodays.get(k).get("calorie"));
                    todayTrackingInfoItems.put(new JSONObject(todayTrackingInfoItem));
                }

                Calendar nows = Calendar.getInstance();
                StringBuilder utczones= new StringBuilder();
                utczones.append((LibraryActivity.utcZone >= 0 ? "+" + String.format("%02d",LibraryActivity.utcZone) : "-" + String.format("%02d",Math.abs(LibraryActivity.utcZone)))).append(":00");
                StringBuilder currentDates = new StringBuilder();
                currentDates.append(String.valueOf(nows.get(Calendar.YEAR))).append("-");
                currentDates.append(String.format("%02d",nows.get(Calendar.MONTH) + 1)).append("-");
                currentDates.append(String.format("%02d",nows.get(Calendar.DAY_OF_MONTH)));
                StringBuilder otherDates = new StringBuilder();
                // Here fileName is read as yyyyMMdd, so it must hold at least eight characters
                // with a four-digit year.
                otherDates.append(fileName.substring(0,4)).append("-").append(fileName.substring(4,6)).append("-").append(fileName.substring(6,8));
                StringBuilder hourDates = new StringBuilder();
                hourDates.append("T").append(String.format("%02d",nows.get(Calendar.HOUR_OF_DAY))).append(":").append(String.format("%02d",nows.get(Calendar.MINUTE))).append(":").append(String.format("%02d",nows.get(Calendar.SECOND)));
                // The file name is sent as given, without the "20" prefix.
                trackingItem.put("fileName",String.valueOf(fileName));
                trackingItem.put("utcZone",utczones.toString());
                trackingItem.put("infoIndex",todayTrackingInfoItems);
                trackingItem.put("awakeTime",String.valueOf(awakeT));
                trackingItem.put("sleepTime",String.valueOf(sleepT));
                trackingItem.put("deepSleepTime",String.valueOf(deepSleepT));
                trackingItem.put("normalSleep",LibraryActivity.sharedPreferences.getString("BEDTIME","23:00"));
                trackingItem.put("normalWake",LibraryActivity.sharedPreferences.getString("WAKETIME","07:00"));
                trackingItem.put("targetStep",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_STEP",5000)));
                trackingItem.put("targetFitTime",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_FIT",1200)));
                // Same key as stage 32 but with a default of 1000 rather than 2055.
                trackingItem.put("targetCalories",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_CALORISE",1000)));
                trackingItem.put("targetSleep",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-GOAL_SLEEP",(int)(8*60*60f))));
                // Totals are read from today's preference values, not summed from the rows above,
                // and are sent as strings.
                trackingItem.put("totalStep",String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_STEP",0)));
                trackingItem.put("totalFitTime",String.valueOf(LibraryActivity.sharedPreferences.getInt( "TODAY_TARGET-TODAY_HEARTRATE",0)));
                trackingItem.put("totalCalories",String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_CALORIES",0)));
                trackingItem.put("totalSleep",String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-SLEEPTIME",0)));
                trackingItem.put("restingHeartRate",String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-RESTINGHEARTRATE",0)));
                trackingItem.put("creationDate",otherDates.toString() + hourDates + utczones);
                trackingItem.put("syncDate",currentDates.toString() + hourDates + utczones);
                Map.put("token",LibraryActivity.loginToken);
                Map.put("trackingInfo",trackingItem);
                break;
        }
        // Returns the field itself, so callers see later changes made by further calls.
        return Map;
    }
    /**
     * Parses fileName as yyMMdd and stores the day before, the day itself and the day after as
     * yyyy-MM-dd strings.
     */
    public void setUTCDay(){
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; the current time of day and default
        // zone are kept, since only year, month and day are set.
        c.set(Integer.valueOf("20" + String.valueOf(fileName).substring(0, 2)), Integer.valueOf( String.valueOf(fileName).substring(2, 4)) -1 , Integer.valueOf(String.valueOf(fileName).substring(4, 6)));

        long sysTime = c.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 86400000 ms is one day; e.g. for 2024-03-01 this gives 2024-02-29, 2024-03-01 and
        // 2024-03-02.
        UTCDayLast = format.format(sysTime - 86400000L);
        UTCDayNow  = format.format(sysTime);
        UTCDayNext = format.format(sysTime + 86400000L);

    }
}
