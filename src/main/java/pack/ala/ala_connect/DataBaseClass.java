/*
 * Stores workout records for an Android app in four SQLite tables (Lap, Real, Tracking and
 * V2BigData), each with FileName and Sequence columns. The constructor opens the database and
 * keeps it in the static field database, which every other method uses, so an instance must be
 * built before any read or write. Callers insert, update or delete rows by file name and sequence
 * and read them back as lists of column-name-to-string maps, optionally grouping writes with
 * transactionData. V2BigData rows are chunks: cursorV2ItemBuffer joins them back together, and
 * cursorV2ItemlostDataList lists the sequence numbers missing between them, keeping its results in
 * the instance fields lostDataList, startItemCount and fristLost.
 */
package pack.ala.ala_connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each column-name array lists Id at index 0, then FileName and Sequence at indices 1 and 2,
 * followed by the table's other columns; the create methods build their columns from these
 * indices, so adding or reordering names changes the schema.
 */
public class DataBaseClass extends SQLiteOpenHelper {


    public static final String LAPDB_NAME="Lap";
    public static final String REALDB_NAME="Real";
    /**
     * The table is created as "Tracking"; SQLite matches table names without regard to case, so
     * this lowercase name still finds it.
     */
    public static final String TRACKING_NAME="tracking";
    public static final String V2BigData_NAME="V2BigData";

    /**
     * Indices 1 to 42 become the Lap columns in createLapDB, and indices 43 to 51 match its
     * literal temp1 to temp9 columns, so cursorItem can request every name here.
     */
    public final String[] LAPDB_ARRAY={
            "Id",
            "FileName",
            "Sequence",
            "Distance",
            "Minute",
            "Second",
            "Average_HeartRate",
            "Max_HeartRate",
            "Average_Speed",
            "Max_Speed",
            "Average_Cadence",
            "Max_Cadence",
            "type",
            "dispName",
            "StartSecondPoint",
            "ElevGain",
            "ElevLoss",
            "ElevGainSpeed",
            "ElevLossSpeed",
            "lapRunAvgCadence",
            "lapCycleAvgCadence",
            "lapCycleAvgWatt",
            "lapCycleAvgWattLeft",
            "lapCycleAvgWattRight",
            "lapSwimAvgCadence",
            "lapTotaStrokes",
            "lapSwimPosture",
            "setAvgWeightKg",
            "setTotalWeightKg",
            "setTotalReps",
            "setOneRepMax",
            "setMoveRepetitionsAvgCadence",
            "setWorkOutMuscleMain",
            "setWorkOutMuscleVice",
            "setMoveFirstDynamicAvgTime",
            "setMoveStopDynamicAvgTime",
            "setMoveBackAvgDynamicAvgTime",
            "setMoveRepDynamicTimeSide",
            "LapEquipmentAvgResistanceWeightsKg",
            "LapEquipmentAvgIncline",
            "lapRowingAvgWatt",
            "lapRowingAvgCadence",
            "lapTotaPulls",
            "temp1",
            "temp2",
            "temp3",
            "temp4",
            "temp5",
            "temp6",
            "temp7",
            "temp8",
            "temp9",
    };

    /**
     * Indices 1 to 40 become the Real columns, and indices 41 to 49 match the literal temp1 to
     * temp9; "temp" at index 36 is a separate column.
     */
    public final String[] REALDB_ARRAY={
            "Id",
            "FileName",
            "Sequence",
            "HeartRate",
            "Speed",
            "Cadence",
            "Longitude",
            "Latitude",
            "Attitude",
            "UTC_Hour",
            "UTC_Minute",
            "UTC_Second",
            "Quadrant",
            "meterTag",
            "gpsSkipped",
            "distanceMeters",
            "GainMeters",
            "LossMeters",
            "GainSpeed",
            "LossSpeed",
            "strideLength",
            "verticalOscillation",
            "verticalRatio",
            "groundContactTime",
            "cycleCadence",
            "cycleWatt",
            "cycleWattLeft",
            "cycleWattRight",
            "swimCadence",
            "swimPosture",
            "moveRepSide",
            "moveRepetitions",
            "weightKg",
            "moveFirstDynamicTime",
            "moveStopDynamicTime",
            "moveBackDynamicTime",
            "temp",
            "equipmentResistanceWeightsKg",
            "equipmentIncline",
            "rowingWatt",
            "rowingCadence",
            "temp1",
            "temp2",
            "temp3",
            "temp4",
            "temp5",
            "temp6",
            "temp7",
            "temp8",
            "temp9",
    };

    public final String[] TRACKING_ARRAY={
            "Id",
            "FileName",
            "Sequence",
            "HR",
            "STEP_L",
            "STEP_H",
            "activityL",
            "activityH",
            "status",
            "changeMinute",
            "calorie",
            "distance_L",
            "distance_H",
    };

    /**
     * "DATA" selects the table's "Data" column because SQLite matches column names without regard
     * to case; result maps from cursorV2Item use the key "DATA".
     */
    public final String[] V2BIGDATA_ARRAY={
            "Id",
            "FileName",
            "Sequence",
            "DATA",
    };

    /**
     * Static, so every instance shares one handle, and whichever constructor or onCreate/onUpgrade
     * ran last sets it.
     */
    public static SQLiteDatabase database;
    /**
     * The same list object is cleared and refilled on every cursorV2ItemlostDataList call, so a
     * list returned earlier changes when the method runs again.
     */
    public List<String> lostDataList=new ArrayList<>();
    /**
     * Holds the highest V2BigData Sequence seen by the last cursorV2ItemlostDataList call, or -1
     * when that table had no matching rows.
     */
    public int startItemCount =-1;
    public String fristLost ="0";

    public DataBaseClass(Context context) {
        // Version 3 makes older databases run onUpgrade, which adds the V2BigData table.
        super(context, LibraryActivity.appName+"_DATABASE" , null, 3);
        // getWritableDatabase may call onCreate or onUpgrade first; they assign database
        // themselves because the create methods read the static field before this assignment
        // happens.
        database=getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Must be set before the create calls, since they run execSQL on the static field rather
        // than on the db argument.
        database=db;
        createLapDB();
        createRealTimeDB();
        createTrackingDB();
        createV2BigDataDB();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a move to version 3 does anything; CREATE TABLE IF NOT EXISTS leaves an existing
        // V2BigData table untouched.
        switch (newVersion){
            case 3:
                database=db;
                createV2BigDataDB();
                break;
        }
    }

    //temp test
    private void testDaaBaseOrderGroup(){
        // Inserts sequences 0, 1, 3, 1 and 2, with sequence 1 twice; cursorV2ItemBuffer keeps the
        // newer "1," row, so the logged buffer reads "0,1,2,3," before removeV2File deletes the
        // rows.
        ContentValues values = new ContentValues();
        values.put(V2BIGDATA_ARRAY[1], "V2BigData");
        values.put(V2BIGDATA_ARRAY[2], 0);
        values.put(V2BIGDATA_ARRAY[3], "0,");
        insertData(V2BigData_NAME, values);
        values.clear();
        values.put(V2BIGDATA_ARRAY[1], "V2BigData");
        values.put(V2BIGDATA_ARRAY[2], 1);
        values.put(V2BIGDATA_ARRAY[3], "-1,");
        insertData(V2BigData_NAME, values);
        values.clear();
        values.put(V2BIGDATA_ARRAY[1], "V2BigData");
        values.put(V2BIGDATA_ARRAY[2], 3);
        values.put(V2BIGDATA_ARRAY[3], "3,");
        insertData(V2BigData_NAME, values);
        values.clear();
        values.put(V2BIGDATA_ARRAY[1], "V2BigData");
        values.put(V2BIGDATA_ARRAY[2], 1);
        values.put(V2BIGDATA_ARRAY[3], "1,");
        insertData(V2BigData_NAME, values);
        values.clear();
        values.put(V2BIGDATA_ARRAY[1], "V2BigData");
        values.put(V2BIGDATA_ARRAY[2], 2);
        values.put(V2BIGDATA_ARRAY[3], "2,");
        insertData(V2BigData_NAME, values);
        values.clear();
        Logger.warn("ItemBuffer " + cursorV2ItemBuffer());
        removeV2File();
    }

    public void createV2BigDataDB() {
        // Sequence is INTEGER NOT NULL here, so ORDER BY Sequence sorts numerically and every row
        // belongs to a group in cursorV2ItemBuffer.
        database.execSQL("CREATE TABLE IF NOT EXISTS V2BigData ( Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                " "+V2BIGDATA_ARRAY[1]+" TEXT,"+
                " "+V2BIGDATA_ARRAY[2]+" INTEGER NOT NULL,"+
                " Data TEXT"
                +");");
    }

    private void createLapDB() {
         // Every Lap column, Sequence included, is TEXT, so values come back as strings and any
         // ordering on Sequence would be lexical.
         database.execSQL("CREATE TABLE IF NOT EXISTS Lap ( Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                " "+LAPDB_ARRAY[1]+" TEXT,"+
                " "+LAPDB_ARRAY[2]+" TEXT,"+
                " "+LAPDB_ARRAY[3]+" TEXT,"+
                " "+LAPDB_ARRAY[4]+" TEXT,"+
                " "+LAPDB_ARRAY[5]+" TEXT,"+
                " "+LAPDB_ARRAY[6]+" TEXT,"+
                " "+LAPDB_ARRAY[7]+" TEXT,"+
                " "+LAPDB_ARRAY[8]+" TEXT,"+
                " "+LAPDB_ARRAY[9]+" TEXT,"+
                " "+LAPDB_ARRAY[10]+" TEXT,"+
                " "+LAPDB_ARRAY[11]+" TEXT,"+
                " "+LAPDB_ARRAY[12]+" TEXT,"+
                " "+LAPDB_ARRAY[13]+" TEXT,"+
                " "+LAPDB_ARRAY[14]+" TEXT,"+
                " "+LAPDB_ARRAY[15]+" TEXT,"+
                " "+LAPDB_ARRAY[16]+" TEXT,"+
                " "+LAPDB_ARRAY[17]+" TEXT,"+
                " "+LAPDB_ARRAY[18]+" TEXT,"+
                " "+LAPDB_ARRAY[19]+" TEXT,"+
                " "+LAPDB_ARRAY[20]+" TEXT,"+
                " "+LAPDB_ARRAY[21]+" TEXT,"+
                " "+LAPDB_ARRAY[22]+" TEXT,"+
                " "+LAPDB_ARRAY[23]+" TEXT,"+
                " "+LAPDB_ARRAY[24]+" TEXT,"+
                " "+LAPDB_ARRAY[25]+" TEXT,"+
                " "+LAPDB_ARRAY[26]+" TEXT,"+
                " "+LAPDB_ARRAY[27]+" TEXT,"+
                " "+LAPDB_ARRAY[28]+" TEXT,"+
                " "+LAPDB_ARRAY[29]+" TEXT,"+
                " "+LAPDB_ARRAY[30]+" TEXT,"+
                " "+LAPDB_ARRAY[31]+" TEXT,"+
                " "+LAPDB_ARRAY[32]+" TEXT,"+
                " "+LAPDB_ARRAY[33]+" TEXT,"+
                " "+LAPDB_ARRAY[34]+" TEXT,"+
                " "+LAPDB_ARRAY[35]+" TEXT,"+
                " "+LAPDB_ARRAY[36]+" TEXT,"+
                " "+LAPDB_ARRAY[37]+" TEXT,"+
                " "+LAPDB_ARRAY[38]+" TEXT,"+
                " "+LAPDB_ARRAY[39]+" TEXT,"+
                " "+LAPDB_ARRAY[40]+" TEXT,"+
                " "+LAPDB_ARRAY[41]+" TEXT,"+
                " "+LAPDB_ARRAY[42]+" TEXT,"+
                " temp1 TEXT,"+
                " temp2 TEXT,"+
                " temp3 TEXT,"+
                " temp4 TEXT,"+
                " temp5 TEXT,"+
                " temp6 TEXT,"+
                " temp7 TEXT,"+
                " temp8 TEXT,"+
                " temp9 TEXT"
                +");");
    }
    private void createRealTimeDB() {
         database.execSQL("CREATE TABLE IF NOT EXISTS Real ( Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                " "+REALDB_ARRAY[1]+" TEXT," +
                " "+REALDB_ARRAY[2]+" TEXT," +
                " "+REALDB_ARRAY[3]+" TEXT," +
                " "+REALDB_ARRAY[4]+" TEXT," +
                " "+REALDB_ARRAY[5]+" TEXT," +
                " "+REALDB_ARRAY[6]+" TEXT," +
                " "+REALDB_ARRAY[7]+" TEXT," +
                " "+REALDB_ARRAY[8]+" TEXT," +
                " "+REALDB_ARRAY[9]+" TEXT," +
                " "+REALDB_ARRAY[10]+" TEXT," +
                " "+REALDB_ARRAY[11]+" TEXT," +
                " "+REALDB_ARRAY[12]+" TEXT," +
                " "+REALDB_ARRAY[13]+" TEXT," +
                " "+REALDB_ARRAY[14]+" TEXT," +
                " "+REALDB_ARRAY[15]+" TEXT," +
                " "+REALDB_ARRAY[16]+" TEXT," +
                " "+REALDB_ARRAY[17]+" TEXT," +
                " "+REALDB_ARRAY[18]+" TEXT," +
                " "+REALDB_ARRAY[19]+" TEXT," +
                " "+REALDB_ARRAY[20]+" TEXT," +
                " "+REALDB_ARRAY[21]+" TEXT," +
                " "+REALDB_ARRAY[22]+" TEXT," +
                " "+REALDB_ARRAY[23]+" TEXT," +
                " "+REALDB_ARRAY[24]+" TEXT," +
                " "+REALDB_ARRAY[25]+" TEXT," +
                " "+REALDB_ARRAY[26]+" TEXT," +
                " "+REALDB_ARRAY[27]+" TEXT," +
                " "+REALDB_ARRAY[28]+" TEXT," +
                " "+REALDB_ARRAY[29]+" TEXT," +
                " "+REALDB_ARRAY[30]+" TEXT," +
                " "+REALDB_ARRAY[31]+" TEXT," +
                " "+REALDB_ARRAY[32]+" TEXT," +
                " "+REALDB_ARRAY[33]+" TEXT," +
                " "+REALDB_ARRAY[34]+" TEXT," +
                " "+REALDB_ARRAY[35]+" TEXT," +
                " "+REALDB_ARRAY[36]+" TEXT," +
                " "+REALDB_ARRAY[37]+" TEXT," +
                " "+REALDB_ARRAY[38]+" TEXT," +
                " "+REALDB_ARRAY[39]+" TEXT," +
                " "+REALDB_ARRAY[40]+" TEXT," +
                " temp1 TEXT,"+
                " temp2 TEXT,"+
                " temp3 TEXT,"+
                " temp4 TEXT,"+
                " temp5 TEXT,"+
                " temp6 TEXT,"+
                " temp7 TEXT,"+
                " temp8 TEXT,"+
                " temp9 TEXT"
                +");");
    }

    private void createTrackingDB() {
         // Unlike Lap and Real, Sequence is INTEGER NOT NULL here, so cursorTrackingItem's
         // ordering is numeric and a row without a sequence is rejected.
         database.execSQL("CREATE TABLE IF NOT EXISTS Tracking ( Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                " "+TRACKING_ARRAY[1]+" TEXT," +
                " "+TRACKING_ARRAY[2]+" INTEGER NOT NULL," +
                " "+TRACKING_ARRAY[3]+" TEXT," +
                " "+TRACKING_ARRAY[4]+" TEXT," +
                " "+TRACKING_ARRAY[5]+" TEXT," +
                " "+TRACKING_ARRAY[6]+" TEXT," +
                " "+TRACKING_ARRAY[7]+" TEXT," +
                " "+TRACKING_ARRAY[8]+" TEXT," +
                " "+TRACKING_ARRAY[9]+" TEXT," +
                " "+TRACKING_ARRAY[10]+" TEXT," +
                " "+TRACKING_ARRAY[11]+" TEXT," +
                " "+TRACKING_ARRAY[12]+" TEXT"
                +");");
    }

    //insert value
    public void insertData(String tableName, ContentValues values){
        // Android's insert returns -1 rather than throwing when the row is rejected, and that
        // result is dropped here. The caller's values are cleared either way, so one ContentValues
        // can be refilled for the next row.
        database.insert(tableName, null,values);
        values.clear();
    }

    //update value
    public void updateData(String tableName, ContentValues values, int index){
        // The sequence is pasted into the SQL and the file name is bound from the "FileName" entry
        // of values; if values has no FileName, String.valueOf gives "null" and only a row whose
        // file name is that text would match.
        String whereClause = "FileName = ? AND Sequence = "+index;
        database.update(tableName, values, whereClause,new String[]{String.valueOf(values.get("FileName"))});

        values.clear();
    }

    //delete value
    public void removeData(String tableName, String Filename,int index){
        // Deletes only the row whose FileName and Sequence both match.
        database.delete(tableName, "FileName = ? AND Sequence = "+index,new String[]{Filename});
    }



    //delete file
    public void removeFile(String tableName, String Filename){
        database.delete(tableName, "FileName = ?",new String[]{Filename});
    }
    //delete file
    public void removeV2File(){
        // Deletes every V2BigData row whose FileName is the text "V2BigData", which is the value
        // the V2 queries below select on.
        database.delete(V2BigData_NAME, V2BIGDATA_ARRAY[1]+" ='"+V2BigData_NAME+"'",null);
    }

    //cursor value
    public List<Map<String,String>> cursorItem(String tableName, String fileName){
        String[] columns;
        // Any table name other than Lap is read with the Real columns, so tableName must be Lap or
        // Real; other tables lack those columns and the query would fail.
        if(tableName.equals(LAPDB_NAME)){columns=LAPDB_ARRAY;}
        else {
            columns = REALDB_ARRAY;
        }
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them, not
        // sorted by Sequence.
        Cursor cr=database.query(tableName,
                columns,
                "FileName = ?",
                new String[]{fileName},
                null,
                null,
                null,
                null);
        int rowCount=cr.getCount();
        List<Map<String,String>> result=new ArrayList<>();
        // An unmatched file name gives an empty list; each row becomes one map holding every
        // requested column.
        for (int i = 0; i < rowCount; i++) {
            Map<String, String> data=new HashMap<>();
            cr.moveToPosition(i);
                for (String s : columns) {//Parse result from each column
                    // getString yields null for a NULL column, so map values can be null.
                    data.put(s, cr.getString((cr.getColumnIndex(s))));
                }
                result.add(data);
        }
        cr.close();
        return result;
    }


    public List<Map<String,String>> cursorTrackingItem(String fileName){
        String[] columns;
        columns = TRACKING_ARRAY;

        // Rows are sorted by Sequence, which is numeric in this table.
        Cursor cr=database.query(TRACKING_NAME,
                columns,
                "FileName = ?",
                new String[]{fileName},
                null,
                null,
                "Sequence ASC",
                null);
        int rowCount=cr.getCount();
        List<Map<String,String>> result=new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            Map<String, String> data=new HashMap<>();
            cr.moveToPosition(i);
                for (String s : columns) {//Parse result from each column
                    data.put(s, cr.getString((cr.getColumnIndex(s))));
                }
                result.add(data);
        }
        cr.close();
        return result;
    }


    public List<Map<String,String>> cursorV2Item(){
        String[] columns;
        columns = V2BIGDATA_ARRAY;
        // Returns every chunk row in Sequence order, including duplicate sequences, unlike
        // cursorV2ItemBuffer, which keeps one per sequence.
        Cursor cr=database.query(V2BigData_NAME,
                columns,
                V2BIGDATA_ARRAY[1]+" = "+ "'"+V2BigData_NAME+"'",
                null,
                null,
                null,
                V2BIGDATA_ARRAY[2]+" ASC",
                null);
        int rowCount=cr.getCount();
        List<Map<String,String>> result=new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            Map<String, String> data=new HashMap<>();
            cr.moveToPosition(i);
            for (String s : columns) {//Parse result from each column
                data.put(s, cr.getString((cr.getColumnIndex(s))));
            }
            result.add(data);
        }
        cr.close();
        return result;
    }


    public StringBuffer cursorV2ItemBuffer(){
        // newest row of each Sequence, concatenated in Sequence order
        String query = "SELECT Data, MAX(Id) "+
                "FROM 'V2BigData' "+
                "GROUP BY Sequence "+
                "ORDER BY Sequence ASC";
        // SQLite takes a bare column in an aggregate query from the row holding the MAX, so each
        // Sequence contributes the Data of its highest Id, meaning the latest inserted chunk. This
        // query reads the whole table without filtering on FileName.
        Cursor cursor = database.rawQuery(query, null);
        StringBuffer buffer = new StringBuffer();
        while(cursor.moveToNext()){
            String c = cursor.getString(cursor.getColumnIndex("Data"));
            buffer.append(c);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Walks the stored sequences in ascending order and records each number skipped between
     * neighbours, then each number from one past the highest up to startIndex minus one. Example:
     * stored 0, 1, 1, 3 with startIndex 6 gives ["2","4","5"]; an empty table gives 0 through
     * startIndex minus one.
     */
    public List<String> cursorV2ItemlostDataList(int startIndex){
        lostDataList.clear();
        startItemCount =-1;
        Cursor cr=database.query(V2BigData_NAME,
                V2BIGDATA_ARRAY,
                V2BIGDATA_ARRAY[1]+" = "+ "'"+V2BigData_NAME+"'",
                null,
                null,
                null,
                V2BIGDATA_ARRAY[2]+" ASC",
                null);
        while(cr.moveToNext()){
            // A repeated sequence gives a difference of zero and adds nothing; only a step greater
            // than one leaves gaps to fill.
            if(cr.getInt(cr.getColumnIndex(V2BIGDATA_ARRAY[2]))-startItemCount>0){
                long count =startItemCount +1;
                while (count<cr.getInt(cr.getColumnIndex(V2BIGDATA_ARRAY[2]))){
                    // fristLost records the first number added during this call, since the list
                    // was cleared at the start.
                    if(lostDataList.size()==0)fristLost =String.valueOf((int)count);
                    lostDataList.add(String.valueOf((int)count));
                    if(LibraryActivity.alaV2LogShow)System.out.println("lostDataList add " +(int)count+" start"+lostDataList.get(0) );
                    count++;
                }
            }
            startItemCount =cr.getInt(cr.getColumnIndex(V2BIGDATA_ARRAY[2]));
        }
        cr.close();
        // startIndex is exclusive: the trailing gap stops one below it, and nothing is added when
        // startIndex is not above the highest stored sequence.
        if(startIndex >startItemCount){
            long count =startItemCount +1;
            while (count<startIndex){
                if(lostDataList.size()==0)fristLost =String.valueOf((int)count);
                lostDataList.add(String.valueOf((int)count));
                if(LibraryActivity.alaV2LogShow)System.out.println("lostDataList add last " +(int)count );
                count++;
            }

        }
        if(LibraryActivity.alaV2LogShow)System.out.println("lostDataList set " +lostDataList);

        if(lostDataList.size()>0){
            // Writes fristLost back into the first slot; it was set from the first number added,
            // so the list keeps its ascending order.
            lostDataList.set(0, fristLost);
        }
        if(LibraryActivity.alaV2LogShow)System.out.println("lostDataList fin" +lostDataList);
        return lostDataList;
    }




    /**
     * Mode 0 begins a transaction, 1 marks it successful and any other value ends it; with
     * Android's SQLiteDatabase, ending without the successful mark rolls back every write since
     * the begin, so calls must come in the order 0, 1, then end.
     */
    public void transactionData(int mode){
        switch (mode){
            case 0:
                database.beginTransaction();
                break;
            case 1:
                database.setTransactionSuccessful();
                break;
            default:
                database.endTransaction();
        }
    }

    public boolean checkDuplicate(String tbName, String fileName){
        boolean isDuplicate=false;
        // The table name is pasted into the SQL while the file name is bound, so tbName must be
        // one of the table names above.
        String query = "select * from "+tbName+" WHERE FileName=?";

        Cursor cursor = database.rawQuery(query, new String[]{fileName});
        int cnt=cursor.getCount();
        // True when at least one row of that table has the file name, whether it belongs to Lap,
        // Real or Tracking data.
        isDuplicate= cnt>0;
        cursor.close();
        return isDuplicate;
    }
}
