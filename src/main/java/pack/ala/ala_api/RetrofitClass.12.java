package pack.ala.ala_api;

import android.content.ContentValues;

import pack.ala.ala_connect.LibraryActivity;

 /**
  * Shared state and logic for storing a server activity response through LibraryActivity.database.
  * Both fields are static, so every caller shares one value of each.
  */
 public class RetrofitClass {
    /**
     * Written into column 1 of every Lap and Real row. The method only reads it, so set it before
     * calling sportV2_getSportListDetailToDatabase.
     */
    public static String newFileName = "";
    /**
     * Set to false at the end of a completed sportV2_getSportListDetailToDatabase. Nothing in this
     * class sets it to true.
     */
    public static boolean isInsetToDB = false;

   /**
    * Writes the lap list to "Lap" and the point list to "Real", one insertData call per entry,
    * with newFileName in column 1 of each row. A null list skips its section. An empty list still
    * sends the transaction codes but inserts nothing. Laps run first, so an exception in the lap
    * section means no point rows are written in that call.
    */
   public static void sportV2_getSportListDetailToDatabase(api_Response<api_info> response) {
        /* server returns LapLayer and PointLayer arrays, each entry is written as one database row */
        if (response.getactivityLapLayer() != null) {
            // Created once for all laps and refilled column by column for each row.
            final ContentValues values = new ContentValues();
            // total is read once before the loop. Each entry is then fetched by index from the
            // list getactivityLapLayer returns.
            int total = response.getactivityLapLayer().size();
            int _size = LibraryActivity.database.LAPDB_ARRAY.length;
            if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer size "+total; }

            // Code 0 is sent before any row and code 1 only after every row has been inserted.
            // Code 2 is sent in the finally block, so it runs even when a parse throws partway
            // through the list. When v2TransactionDatabase is false, none of these calls happen
            // and rows go through insertData alone.
            if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(0);
            try {
                // column order must match LAPDB_ARRAY
                for (int i = 0 ; i < total; i++) {
                    api_V2_activityLapLayer data = response.getactivityLapLayer().get(i);
                    // Starts at 1, so LAPDB_ARRAY[0] never gets a value here. _size comes from the
                    // array, so cases above _size - 1 never run, and any column past 42 gets an
                    // empty string.
                    for (int index = 1; index < _size; index++) {
                        // Reset for every column, so a null or blank field is stored as an empty
                        // string instead of a value from an earlier column or row. The same goes
                        // for an index with no case (10 and 11).
                        String rData="";
                        switch(index) {
                            case 1:  // 紀錄檔名
                                rData = newFileName;
                                break;

                            case 2:
                                if((data.getlapIndex() != null)&&(!data.getlapIndex().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapIndex → " + data.getlapIndex(); }
                                    rData = String.valueOf(data.getlapIndex());
                                }
                                break;

                            case 3:
                                if((data.getlapTotalDistanceMeters() != null)&&(!data.getlapTotalDistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalDistanceMeters → " + data.getlapTotalDistanceMeters(); }
                                    // The distance may carry a fraction. The cast to int drops it
                                    // toward zero, so "1234.9" stores 1234. A string that
                                    // Float.parseFloat cannot read throws NumberFormatException
                                    // and ends the whole method.
                                    rData = String.valueOf((int) Float.parseFloat(data.getlapTotalDistanceMeters()));
                                }
                                break;

                            case 4:
                                if((data.getlapTotalSecond() != null)&&(!data.getlapTotalSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalTime → " + data.getlapTotalSecond(); }
                                    // Whole minutes of the lap time. Integer.valueOf accepts only
                                    // an integer string, so "125" stores 2 here and 5 in the next
                                    // case. "125.0" throws NumberFormatException, which leaves the
                                    // method once the finally block has run.
                                    rData = String.valueOf(Integer.valueOf(data.getlapTotalSecond()) / 60);
                                }
                                break;

                            case 5:
                                if((data.getlapTotalSecond() != null)&&(!data.getlapTotalSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalTime → " + data.getlapTotalSecond(); }
                                    // Remaining seconds after the whole minutes, so 125 seconds
                                    // stores 5. Cases 4 and 5 both read getlapTotalSecond and
                                    // split that one value across two columns.
                                    rData = String.valueOf( Integer.valueOf( data.getlapTotalSecond()) % 60);
                                }
                                break;

                            case 6:
                                if((data.getlapAvgHeartRateBpm() != null)&&(!data.getlapAvgHeartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgHeartRateBpm → " + data.getlapAvgHeartRateBpm(); }
                                    rData = String.valueOf(data.getlapAvgHeartRateBpm());
                                }
                                break;

                            case 7:
                                if((data.getlapAvgHeartRateBpm() != null)&&(!data.getlapAvgHeartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgHeartRateBpm → " + data.getlapAvgHeartRateBpm(); }
                                    rData = String.valueOf(data.getlapAvgHeartRateBpm());
                                }
                                break;

                            case 8:
                                if((data.getlapAvgSpeed() != null)&&(!data.getlapAvgSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgSpeed → " + data.getlapAvgSpeed(); }
                                    rData = String.valueOf(data.getlapAvgSpeed());
                                }
                                break;

                            case 9:
                                if((data.getlapAvgSpeed() != null)&&(!data.getlapAvgSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgSpeed → " + data.getlapAvgSpeed(); }
                                    rData = String.valueOf(data.getlapAvgSpeed());
                                }
                                break;

                            case 12:
                                if((data.gettype() != null)&&(!data.gettype().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") gettype → " + data.gettype(); }
                                    rData =  data.gettype();
                                }
                                break;

                            case 13:
                                if((data.getdispName() != null)&&(!data.getdispName().equals("")) ){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getdispName → " + data.getdispName(); }
                                    rData = data.getdispName();
                                }
                                 break;

                            case 14:
                                if((data.getlapStartSecondPoint() != null)&&(!data.getlapStartSecondPoint().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapStartSecondPoint → " + data.getlapStartSecondPoint(); }
                                    rData = data.getlapStartSecondPoint();
                                }
                                break;

                            case 15:
                                if((data.getlapElevGain() != null)&&(!data.getlapElevGain().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevGain → " + data.getlapElevGain(); }
                                    rData = data.getlapElevGain();
                                }
                                break;

                            case 16:
                                if((data.getlapElevLoss() != null)&&(!data.getlapElevLoss().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevLoss → " + data.getlapElevLoss(); }
                                    rData = data.getlapElevLoss();
                                }
                                break;

                            case 17:
                                if((data.getlapElevGainSpeed() != null)&&(!data.getlapElevGainSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevGainSpeed → " + data.getlapElevGainSpeed(); }
                                    // Truncated to a whole number like the distance, so "3.7"
                                    // stores 3 and "-3.7" stores -3.
                                    float fVal = Float.parseFloat(data.getlapElevGainSpeed());
                                    rData = String.valueOf((int)fVal);
                                }
                                break;

                            case 18:
                                if((data.getlapElevLossSpeed() != null)&&(!data.getlapElevLossSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevLossSpeed → " + data.getlapElevLossSpeed(); }
                                    // Same truncation toward zero as case 17.
                                    float fVal = Float.parseFloat(data.getlapElevLossSpeed());
                                    rData = String.valueOf((int)fVal);
                                }
                                break;

                            case 19:
                                if((data.getlapRunAvgCadence() != null)&&(!data.getlapRunAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRunAvgCadence → " + data.getlapRunAvgCadence(); }
                                    rData = data.getlapRunAvgCadence();
                                }
                                break;

                            case 20:
                                if((data.getlapCycleAvgCadence() != null)&&(!data.getlapCycleAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgCadence → " + data.getlapCycleAvgCadence(); }
                                    rData = data.getlapCycleAvgCadence();
                                }
                                break;

                            case 21:
                                if((data.getlapCycleAvgWatt() != null)&&(!data.getlapCycleAvgWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWatt → " + data.getlapCycleAvgWatt(); }
                                    rData = data.getlapCycleAvgWatt();
                                }
                                break;

                            case 22:
                                if((data.getlapCycleAvgWattLeft() != null)&&(!data.getlapCycleAvgWattLeft().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWattLeft → " + data.getlapCycleAvgWattLeft(); }
                                    rData = data.getlapCycleAvgWattLeft();
                                }
                                break;

                            case 23:
                                if((data.getlapCycleAvgWattRight() != null)&&(!data.getlapCycleAvgWattRight().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWattRight → " + data.getlapCycleAvgWattRight(); }
                                    rData = data.getlapCycleAvgWattRight();
                                }
                                break;

                            case 24:
                                if((data.getlapSwimAvgCadence() != null)&&(!data.getlapSwimAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapSwimAvgCadence → " + data.getlapSwimAvgCadence(); }
                                    rData = data.getlapSwimAvgCadence();
                                }
                                break;

                            case 25:
                                if((data.getlapTotaStrokes() != null)&&(!data.getlapTotaStrokes().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotaStrokes → " + data.getlapTotaStrokes(); }
                                    rData = data.getlapTotaStrokes();
                                }
                                break;

                            case 26:
                                if((data.getlapSwimPosture() != null)&&(!data.getlapSwimPosture().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapSwimPosture → " + data.getlapSwimPosture(); }
                                    rData = data.getlapSwimPosture();
                                }
                                break;

                            case 27:
                                if((data.getsetAvgWeightKg() != null)&&(!data.getsetAvgWeightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetAvgWeightKg → " + data.getsetAvgWeightKg(); }
                                    rData = data.getsetAvgWeightKg();
                                }
                                break;

                            case 28:
                                if((data.getsetTotalWeightKg() != null)&&(!data.getsetTotalWeightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetTotalWeightKg → " + data.getsetTotalWeightKg(); }
                                    rData = data.getsetTotalWeightKg();
                                }
                                break;

                            case 29:
                                if((data.getsetTotalReps() != null)&&(!data.getsetTotalReps().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetTotalReps → " + data.getsetTotalReps(); }
                                    rData = data.getsetTotalReps();
                                }
                                break;

                            case 30:
                                if((data.getsetOneRepMax() != null)&&(!data.getsetOneRepMax().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetOneRepMax → " + data.getsetOneRepMax(); }
                                    rData = data.getsetOneRepMax();
                                }
                                break;

                            case 31:
                                if((data.getsetMoveRepetitionsAvgCadence() != null)&&(!data.getsetMoveRepetitionsAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveRepetitionsAvgCadence → " + data.getsetMoveRepetitionsAvgCadence(); }
                                    rData = data.getsetMoveRepetitionsAvgCadence();
                                }
                                break;

                            case 32:
                                // Only null is checked here, not the empty string. The value
                                // passes through String.valueOf, so a non-String value is stored
                                // in its string form.
                                if(data.getsetWorkOutMuscleMain() != null){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetWorkOutMuscleMain → " + data.getsetWorkOutMuscleMain(); }
                                    rData = String.valueOf(data.getsetWorkOutMuscleMain());
                                }
                                break;

                            case 33:
                                // Same null-only check and String.valueOf conversion as case 32.
                                if(data.getsetWorkOutMuscleVice() != null){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetWorkOutMuscleVice → " + data.getsetWorkOutMuscleVice(); }
                                    rData = String.valueOf(data.getsetWorkOutMuscleVice());
                                }
                                break;

                            case 34:
                                if((data.getsetMoveFirstDynamicAvgTime() != null)&&(!data.getsetMoveFirstDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveFirstDynamicAvgTime → " + data.getsetMoveFirstDynamicAvgTime(); }
                                    rData = data.getsetMoveFirstDynamicAvgTime();
                                }

                                break;

                            case 35:
                                if((data.getsetMoveStopDynamicAvgTime() != null)&&(!data.getsetMoveStopDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveStopDynamicAvgTime → " + data.getsetMoveStopDynamicAvgTime(); }
                                    rData = data.getsetMoveStopDynamicAvgTime();
                                }

                                break;

                            case 36:
                                if((data.getsetMoveBackAvgDynamicAvgTime() != null)&&(!data.getsetMoveBackAvgDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveBackAvgDynamicAvgTime → " + data.getsetMoveBackAvgDynamicAvgTime(); }
                                    rData = data.getsetMoveBackAvgDynamicAvgTime();
                                }

                                break;

                            case 37:
                                if((data.getsetMoveRepDynamicTimeSide() != null)&&(!data.getsetMoveRepDynamicTimeSide().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveRepDynamicTimeSide → " + data.getsetMoveRepDynamicTimeSide(); }
                                    rData = data.getsetMoveRepDynamicTimeSide();
                                }

                                break;

                            case 38:
                                if((data.getLapEquipmentAvgResistanceWeightsKg() != null)&&(!data.getLapEquipmentAvgResistanceWeightsKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getLapEquipmentAvgResistanceWeightsKg → " + data.getLapEquipmentAvgResistanceWeightsKg(); }
                                    rData = data.getLapEquipmentAvgResistanceWeightsKg();
                                }
                                break;

                            case 39:
                                if((data.getLapEquipmentAvgIncline() != null)&&(!data.getLapEquipmentAvgIncline().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getLapEquipmentAvgIncline → " + data.getLapEquipmentAvgIncline(); }
                                    rData = data.getLapEquipmentAvgIncline();
                                }
                                break;

                            case 40:
                                if((data.getlapRowingAvgWatt() != null)&&(!data.getlapRowingAvgWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRowingAvgWatt → " + data.getlapRowingAvgWatt(); }
                                    rData = data.getlapRowingAvgWatt();
                                }
                                break;

                            case 41:
                                if((data.getlapRowingAvgCadence() != null)&&(!data.getlapRowingAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRowingAvgCadence → " + data.getlapRowingAvgCadence(); }
                                    rData = data.getlapRowingAvgCadence();
                                }
                                break;

                            case 42:
                                if((data.getlapTotaPulls() != null)&&(!data.getlapTotaPulls().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotaPulls → " + data.getlapTotaPulls(); }
                                    rData = data.getlapTotaPulls();
                                }
                                break;
                        }//switch end

                        // put replaces the key each time, and every index from 1 to _size - 1 is
                        // visited. So the ContentValues shared across rows holds only this row's
                        // values when it is inserted.
                        values.put(LibraryActivity.database.LAPDB_ARRAY[index], rData);
                    }//for DB colum end
                    // One insert per lap entry, inside the transaction when v2TransactionDatabase
                    // is set.
                    LibraryActivity.database.insertData("Lap", values);
                }//for total end

                // Reached only when every lap entry went through the loop without an exception.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(1);
            } finally {
                // Runs on both the normal and the exceptional path, and any exception still
                // propagates afterward.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(2);
            }
        }

        // Independent of the lap section: a null lap list does not stop the points from being
        // written.
        if (response.getactivityPointLayer() != null) {
            // Created once for all points. Each row overwrites every column before it is inserted.
            final ContentValues values = new ContentValues();
            int total = response.getactivityPointLayer().size();
            int _size = LibraryActivity.database.REALDB_ARRAY.length;
            if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer size "+total; }

            // Same order as the lap section: 0 before the rows, 1 after all rows, 2 always in
            // finally.
            if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(0);
            try{
                // column order must match REALDB_ARRAY
                for (int i = 0 ; i < total; i++) {
                    api_V2_activityPointLayer data = response.getactivityPointLayer().get(i);
                    // Starts at 1, so REALDB_ARRAY[0] is never filled here. Cases above
                    // REALDB_ARRAY.length - 1 never run, and any column past 40 gets an empty
                    // string.
                    for (int index = 1; index < _size; index++) {
                        // Reset for every column. A null or blank field, or index 12 or 14 (which
                        // have no case), is stored as an empty string.
                        String rData="";
                        switch(index) {
                            case 1:
                                // The same newFileName value that the lap rows of this call
                                // receive.
                                rData = newFileName;
                                break;
                            case 2:  // 紀錄序號
                                // The position in the response list, so numbering restarts at 0 on
                                // each call and follows the order the list was received in.
                                rData = ""+i;
                                break;
                            case 3:
                                if((data.getheartRateBpm() != null)&&(!data.getheartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getheartRateBpm → " + data.getheartRateBpm(); }
                                    // Heart rate is parsed as a float and cast, so "142.6" stores
                                    // 142. An unreadable string throws NumberFormatException.
                                    float fVal = Float.parseFloat(data.getheartRateBpm());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;
                            case 4:
                                if((data.getspeed() != null)&&(!data.getspeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getspeed → " + data.getspeed(); }
                                    rData = data.getspeed();
                                }
                                break;
                            case 5:
                                if((data.getrunCadence() != null)&&(!data.getrunCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrunCadence → " + data.getrunCadence(); }
                                    rData = data.getrunCadence();
                                }
                                break;
                            case 6:
                                if((data.getlongitudeDegrees() != null)&&(!data.getlongitudeDegrees().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getlongitudeDegrees → " + data.getlongitudeDegrees(); }
                                    rData = data.getlongitudeDegrees();
                                }
                                break;
                            case 7:
                                if((data.getlatitudeDegrees() != null)&&(!data.getlatitudeDegrees().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getlatitudeDegrees → " + data.getlatitudeDegrees(); }
                                    rData = data.getlatitudeDegrees();
                                }
                                break;
                             case 8:
                                if((data.getaltitudeMeters() != null)&&(!data.getaltitudeMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getaltitudeMeters → " + data.getaltitudeMeters(); }
                                    rData = data.getaltitudeMeters();
                                }
                                break;

                            case 9:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {

                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Hours part of the point time. For "3725" this stores 1, case
                                    // 10 stores (3725 % 3600) / 60 = 2 and case 11 stores 3725 %
                                    // 60 = 5. A non-integer string throws NumberFormatException
                                    // here.
                                    rData = String.valueOf(Integer.valueOf(data.getpointSecond()) / 3600);

                                }
                                break;
                            case 10:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Minutes within the hour. The remainder after whole hours is
                                    // divided by 60, so 3725 gives 125 / 60 = 2.
                                    rData = String.valueOf((Integer.valueOf(data.getpointSecond()) % 3600) / 60);
                                }
                                break;
                            case 11:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Seconds within the minute, taken straight from the total, so
                                    // 3725 gives 5.
                                    rData = String.valueOf(Integer.valueOf(data.getpointSecond()) % 60);
                                }
                                break;

                            case 13:
                                if((data.getdistanceMeters() != null)&&(!data.getdistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getdistanceMeters → " + data.getdistanceMeters(); }
                                    // Stored as whole meters, truncated toward zero, so "1500.8"
                                    // stores 1500.
                                    float fVal = Float.parseFloat(data.getdistanceMeters());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;

                            case 15:
                                if((data.getdistanceMeters() != null)&&(!data.getdistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getdistanceMeters → " + data.getdistanceMeters(); }
                                    // Same truncation as case 13.
                                    float fVal = Float.parseFloat(data.getdistanceMeters());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;

                            case 16:
                                if((data.getelevGainMeters() != null)&&(!data.getelevGainMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevGainMeters → " + data.getelevGainMeters(); }
                                    rData = data.getelevGainMeters();
                                }
                                break;

                            case 17:
                                if((data.getelevLossMeters() != null)&&(!data.getelevLossMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevLossMeters → " + data.getelevLossMeters(); }
                                    rData = data.getelevLossMeters();
                                }
                                break;

                            case 18:
                                if((data.getelevGainSpeed() != null)&&(!data.getelevGainSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevGainSpeed → " + data.getelevGainSpeed(); }
                                    rData = data.getelevGainSpeed();
                                }
                                break;

                            case 19:
                                if((data.getelevLossSpeed() != null)&&(!data.getelevLossSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevLossSpeed → " + data.getelevLossSpeed(); }
                                    rData = data.getelevLossSpeed();
                                }
                                break;

                            case 20:
                                if((data.getstrideLength() != null)&&(!data.getstrideLength().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getstrideLength → " + data.getstrideLength(); }
                                    rData = data.getstrideLength();
                                }
                                break;

                            case 21:
                                if((data.getverticalOscillation() != null)&&(!data.getverticalOscillation().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getverticalOscillation → " + data.getverticalOscillation(); }
                                    rData = data.getverticalOscillation();
                                }
                                break;

                            case 22:
                                if((data.getverticalRatio() != null)&&(!data.getverticalRatio().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getverticalRatio → " + data.getverticalRatio(); }
                                    rData = data.getverticalRatio();
                                }
                                break;

                            case 23:
                                if((data.getgroundContactTime() != null)&&(!data.getgroundContactTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getgroundContactTime → " + data.getgroundContactTime(); }
                                    rData = data.getgroundContactTime();
                                }
                                break;

                            case 24:
                                if((data.getcycleCadence() != null)&&(!data.getcycleCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleCadence → " + data.getcycleCadence(); }
                                    rData = data.getcycleCadence();
                                }
                                break;

                            case 25:
                                if((data.getcycleWatt() != null)&&(!data.getcycleWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWatt → " + data.getcycleWatt(); }
                                    rData = data.getcycleWatt();
                                }
                                break;

                            case 26:
                                if((data.getcycleWattLeft() != null)&&(!data.getcycleWattLeft().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWattLeft → " + data.getcycleWattLeft(); }
                                    rData = data.getcycleWattLeft();
                                }
                                break;

                            case 27:
                                if((data.getcycleWattRight() != null)&&(!data.getcycleWattRight().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWattRight → " + data.getcycleWattRight(); }
                                    rData = data.getcycleWattRight();
                                }
                                break;

                            case 28:
                                if((data.getswimCadence() != null)&&(!data.getswimCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getswimCadence → " + data.getswimCadence(); }
                                    rData = data.getswimCadence();
                                }
                                break;

                            case 29:
                                if((data.getswimPosture() != null)&&(!data.getswimPosture().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getswimPosture → " + data.getswimPosture(); }
                                    rData = data.getswimPosture();
                                }
                                break;

                            case 30:
                                if((data.getmoveRepSide() != null)&&(!data.getmoveRepSide().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveRepSide → " + data.getmoveRepSide(); }
                                    rData = data.getmoveRepSide();
                                }
                                break;

                            case 31:
                                if((data.getmoveRepetitions() != null)&&(!data.getmoveRepetitions().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveRepetitions → " + data.getmoveRepetitions(); }
                                    rData = data.getmoveRepetitions();
                                }
                                break;

                            case 32:
                                if((data.getweightKg() != null)&&(!data.getweightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getweightKg → " + data.getweightKg(); }
                                    rData = data.getweightKg();
                                }
                                break;

                            case 33:
                                if((data.getmoveFirstDynamicTime() != null)&&(!data.getmoveFirstDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveFirstDynamicTime → " + data.getmoveFirstDynamicTime(); }
                                    rData = data.getmoveFirstDynamicTime();
                                }
                                break;

                            case 34:
                                if((data.getmoveStopDynamicTime() != null)&&(!data.getmoveStopDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveStopDynamicTime → " + data.getmoveStopDynamicTime(); }
                                    rData = data.getmoveStopDynamicTime();
                                }
                                break;

                            case 35:
                                if((data.getmoveBackDynamicTime() != null)&&(!data.getmoveBackDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveBackDynamicTime → " + data.getmoveBackDynamicTime(); }
                                    rData = data.getmoveBackDynamicTime();
                                }
                                break;

                            case 36:
                                if((data.gettemp() != null)&&(!data.gettemp().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") gettemp → " + data.gettemp(); }
                                    rData = data.gettemp();
                                }
                                break;

                            case 37:
                                if((data.getequipmentResistanceWeightsKg() != null)&&(!data.getequipmentResistanceWeightsKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getequipmentResistanceWeightsKg → " + data.getequipmentResistanceWeightsKg(); }
                                    rData = data.getequipmentResistanceWeightsKg();
                                }
                                break;

                            case 38:
                                if((data.getequipmentIncline() != null)&&(!data.getequipmentIncline().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getequipmentIncline → " + data.getequipmentIncline(); }
                                    rData = data.getequipmentIncline();
                                }
                                break;

                            case 39:
                                if((data.getrowingWatt() != null)&&(!data.getrowingWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrowingWatt → " + data.getrowingWatt(); }
                                    rData = data.getrowingWatt();
                                }
                                break;

                            case 40:
                                if((data.getrowingCadence() != null)&&(!data.getrowingCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrowingCadence → " + data.getrowingCadence(); }
                                    rData = data.getrowingCadence();
                                }
                                break;
                        }//switch end
                        // Same reuse rule as the lap loop: every column is overwritten for each
                        // point before insertData.
                        values.put(LibraryActivity.database.REALDB_ARRAY[index], rData);
                    }//for DB colum end
                    // One insert per point entry, in list order.
                    LibraryActivity.database.insertData("Real", values);
                }//for total end

                // Reached only when every point entry was inserted without an exception.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(1);
            } finally {
                // Runs even when a point fails to parse, before the exception leaves the method.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(2);
            }
        }
        if(LibraryActivity.alaApiShow) LibraryActivity.context.getPackageName();
        // Cleared only when both sections finish. An exception from either section leaves the
        // method before this line, and the flag keeps its earlier value.
        isInsetToDB = false;
    }

}
