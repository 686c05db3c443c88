package pack.ala.ala_connect;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This activity turns one stored activity record into summary rows, detail blocks with chart
 * codes, and a lap table.
 */
public class ActivityHistoryActivity extends LibraryActivity {

	//基本
	private SharedPreferences sharedPreferences;
	/**
	 * fileName prefixes every per-record key as "fileName-key".
	 */
	private String fileName="";

	//監聽 - 暫存值
	private int DataSize_Summary=0;
	/**
	 * DataSize_HR only gates the heart-rate summary rows, and setDataV2 always sets it to 1.
	 */
	private int DataSize_HR=0;
	private int DataSize_Detail=0;
	/**
	 * DataSize_Chart counts only detail blocks that carry a chart code other than 0.
	 */
	private int DataSize_Chart=0;
	/**
	 * setDataV2 only reads these two cadence labels and never assigns them. As initialised they
	 * are empty, so cadence rows show no unit text.
	 */
	private String typeCadence ="";
	private String typeCadenceUnit ="";
	/**
	 * Each entry is one summary text row with the keys text1 (label), text2 (value) and text3
	 * (unit).
	 */
	private List<Map<String, String>> Summary_Map = new ArrayList<Map<String, String>>();
	/**
	 * Each entry pairs with the entry at the same index in Summary_Map, with the keys color and
	 * image.
	 */
	private List<Map<String, Integer>> Summary_Map_int = new ArrayList<Map<String, Integer>>();
	/**
	 * Each detail block lists "count" key/value pairs plus chart captions and unitString.
	 */
	private List<Map<String, String>> Detail_Map= new ArrayList<Map<String, String>>();
	/**
	 * Entries are keyed LAP_DATA_0 to LAP_DATA_4 plus LAP_DATA_DISPNAME and LAP_DATA_IMAGE. The
	 * first entry is the header row.
	 */
	private List<Map<String, String>> Lap_List= new ArrayList<Map<String, String>>();
	/**
	 * Holds one code per Detail_Map entry, in the same order.
	 */
	private ArrayList<Integer> Chart_Map= new ArrayList<Integer>(); // 傳遞哪些詳細資料產生折線圖

	//NULL值
	private String nullNumberString ="-9999";
	/**
	 * Numeric fields start at this sentinel and are compared against it. Text fields are compared
	 * against nullNumberString instead.
	 */
	private int nullNumber =-9999;

	//是否速度(圖表最佳單位)、配速(圖表最佳單位)
	private int CHAR_AVG_PACE_MINUTE =0;
	private int CHAR_AVG_PACE_SECOND =0;
	private int CHAR_MAX_PACE_MINUTE =0;
	private int CHAR_MAX_PACE_SECOND =0;

	//單位制
	String DISTANCE_UNIT ="";
	String SPEED_UNIT ="";
	String PACE_UNIT ="";
	String PACE_UNIT_1km ="";
	/**
	 * Only the value 1 selects miles. It is read from the global "UNIT" key.
	 */
	int typeUNIT =0;

	//參數
	// 基礎資訊
	String getcreationDate = "";
	String getcreationUnixTimeStamp = "";
	String getcreationTimeZone = "";
	String getcreateFrom = "";
	String getcountryRegion = "";
	String getlanguage = "";
	String getcomplexNextId = "";
	String getsyncDate = "";
	String getauthor = "";
	String geteditDate = "";
	String equitmentSN = "";
	String getequipmentFwName = "";
	String getequipmentFwCode = "";
	String getequipmentHwName = "";
	String getequipmentHwCode = "";
	String getexampleFormat = "";
	String getcompany = "";
	String getversionName = "";
	String getversionCode = "";
	String getlocation = "";
	String getphoto = "";
	String getvideo = "";
	String gettag = "";
	String gettagman = "";
	String getnote = "";
	String getteacher = "";
	String getmclass = "";
	String getdrand = "";
	String getprivacy = "";

	// 計數資訊
	int getlapDataField = 0;
	int getpointDataField = 0;
	/**
	 * The initial 5 is always replaced when setDataV2 runs.
	 */
	int getresolutionSeconds = 5;
	String getplug_inBluetoothSensorName = "";
	String getplug_inAntSensorName = "";
	String gettotalPoint = "";
	String gettotalLapOrSet= "";
	String gettotalActivityLapOrSet= "";
	String gettotalRestLapOrSet= "";

	// 時間資訊
	String TIME_ACTIVITY= "";
	String TIME_MOVING= "";
	String TIME_REST= "";
	/**
	 * These floats hold the sentinel until setDataV2 loads them. The elevation fields below stay
	 * in meters under both unit systems.
	 */
	float TOTAL_DISTANCE=nullNumber;
	float getelevGain=nullNumber;
	float getelevLoss=nullNumber;
	float getmaxElev=nullNumber;
	float getminElev=nullNumber;
	float getavgElevGainSpeed=nullNumber;
	float getmaxElevGainSpeed=nullNumber;
	float getavgElevLossSpeed=nullNumber;
	float getmaxElevLossSpeed=nullNumber;

	// 生理指標資訊
	String CALORIE= "";
	String AVERAGE_HEARTRATE = "";
	String MAX_HEARTRATE = "";

	// 運動訊息
	//跑步
	float AVERAGE_SPEED=nullNumber;
	float MAX_SPEED=nullNumber;
	float getavgMoveSpeed=nullNumber;
	String getavgStrideLengthCentimeter="";
	int TOTAL_STEP=nullNumber;
	int AVERAGE_CADENCE=nullNumber;
	int MAX_CADENCE=nullNumber;
	String getstepAvgVerticalOscillation="";
	String getstepVerticalRatio="";
	String getstepAvgGroundContactTime="";

	//單車
	String getcycleWheelDiameter="";
	String gettotalRevolution="";
	String getcycleAvgCadence="";
	String getcycleMaxCadence="";
	String getcycleAvgWatt="";
	String getcycleMaxWatt="";

	//游泳
	String gettotaStrokes="";
	String getswimAvgCadence="";
	String getswimMaxCadence="";
	String getpoolLengthMeters="";
	String getpoolSwimAvgCadence="";

	//重訓
	String gettotalWeightKg="";
	String gettotalReps="";

	String getmets="";

	String getAvgTemp="";
	String getMaxTemp="";
	String getMinTemp="";
	String getequipmentAvgResistanceWeightsKg="";
	String getequipmentMaxResistanceWeightsKg="";
	String getequipmentAvgIncline="";
	String getequipmentMaxIncline="";


	//賽艇
	String getrowingAvgWatt="";
	String getrowingMaxWatt="";
	String getrowingAvgCadence="";
	String getrowingMaxCadence="";
	String gettotalPulls="";

	// 感測器
	String getgpsSensorStatus="";
	String getohrSensorStatus="";
	String getgravitySensorStatus="";
	String gettempSensorStatus="";
	String getatmSensorStatus="";
	String getgyroSensorStatus="";

	// 計算參數
	int AVG_PACE_MINUTE_1km=0;
	int AVG_PACE_SECOND_1km=0;
	int MAX_PACE_MINUTE_1km=0;
	//----------------------------------------------------------------------------------------------

	// 讀取資料
	private void setDataV2(int ACTIVITY){


		//單位制
		DISTANCE_UNIT=getString(R.string.universal_unit_kilometer);
		// setDataV2 reads one activity record, whose keys are "fileName-key" in sharedPreferences,
		// and fills the summary, detail and lap lists. ACTIVITY selects the rows: 1 running, 2
		// cycling, 4 swimming and 6 rowing, as the case labels mark them; 3 and 5 only get the
		// generic rows. sharedPreferences and fileName must be set before the call. The lists are
		// only appended to, so a second call duplicates every row.
		SPEED_UNIT=getString(R.string.universal_unit_kilometer);
		PACE_UNIT=getString(R.string.universal_unit_kilometer);
		PACE_UNIT_1km=getString(R.string.universal_unit_kilometer);
		// UNIT is read without the fileName prefix, so it applies to every record. Only 1 switches
		// to miles; any other value stays metric.
		typeUNIT = sharedPreferences.getInt("UNIT", 0);


		//----------------------------------------------------------------------------------------------
		//基礎資訊
		getcreationDate = sharedPreferences.getString(fileName+"-"+"getcreationDate", "-");
		// All descriptive fields default to "-" when the key is absent. setDataV2 loads them but
		// never compares them.
		getcreationUnixTimeStamp = sharedPreferences.getString(fileName+"-"+"getcreationUnixTimeStamp", "-");
		getcreationTimeZone = sharedPreferences.getString(fileName+"-"+"getcreationTimeZone", "-");
		getcreateFrom = sharedPreferences.getString(fileName+"-"+"getcreateFrom", "-");
		getcountryRegion = sharedPreferences.getString(fileName+"-"+"getcountryRegion", "-");
		getlanguage = sharedPreferences.getString(fileName+"-"+"getlanguage", "-");
		getcomplexNextId = sharedPreferences.getString(fileName+"-"+"getcomplexNextId", "-");
		getsyncDate = sharedPreferences.getString(fileName+"-"+"getsyncDate", "-");
		getauthor = sharedPreferences.getString(fileName+"-"+"getauthor", "-");
		geteditDate = sharedPreferences.getString(fileName+"-"+"geteditDate", "-");
		equitmentSN = sharedPreferences.getString(fileName+"-"+"equitmentSN", "-");
		getequipmentFwName = sharedPreferences.getString(fileName+"-"+"getequipmentFwName", "-");
		getequipmentFwCode = sharedPreferences.getString(fileName+"-"+"getequipmentFwCode", "-");
		getequipmentHwName = sharedPreferences.getString(fileName+"-"+"getequipmentHwName", "-");
		getequipmentHwCode = sharedPreferences.getString(fileName+"-"+"getequipmentHwCode", "-");
		getexampleFormat = sharedPreferences.getString(fileName+"-"+"getexampleFormat", "-");
		getcompany = sharedPreferences.getString(fileName+"-"+"getcompany", "-");
		getversionName = sharedPreferences.getString(fileName+"-"+"getversionName", "-");
		getversionCode = sharedPreferences.getString(fileName+"-"+"getversionCode", "-");
		getlocation = sharedPreferences.getString(fileName+"-"+"getlocation", "-");
		getphoto = sharedPreferences.getString(fileName+"-"+"getphoto", "-");
		getvideo = sharedPreferences.getString(fileName+"-"+"getvideo", "-");
		gettag = sharedPreferences.getString(fileName+"-"+"gettag", "-");
		gettagman = sharedPreferences.getString(fileName+"-"+"gettagman", "-");
		getnote = sharedPreferences.getString(fileName+"-"+"getnote", "-");
		getteacher = sharedPreferences.getString(fileName+"-"+"getteacher", "-");
		getmclass = sharedPreferences.getString(fileName+"-"+"getmclass", "-");
		getdrand = sharedPreferences.getString(fileName+"-"+"getdrand", "-");
		getprivacy = sharedPreferences.getString(fileName+"-"+"getprivacy", "-");

		//計數資訊
		int ACTIVITY_HOUR = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_HOUR", 0);//運動完成時間（h，小時）
		int ACTIVITY_MINUTE = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_MINUTE", 0);//運動完成時間（m，分鐘）
		int ACTIVITY_SECOND = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_SECOND", 0);//運動完成時間（s，秒數）
		// This is the total activity time in seconds. Example: 1 h 2 m 3 s gives 3723.
		int ACTIVITY_SECONDS=ACTIVITY_HOUR*3600+ACTIVITY_MINUTE*60+ACTIVITY_SECOND;
		getlapDataField= sharedPreferences.getInt(fileName+"-"+"getlapDataField", 0);//運動分割圈
		getpointDataField= sharedPreferences.getInt(fileName+"-"+"getpointDataField", 0);//運動分割圈數據
		getplug_inBluetoothSensorName = sharedPreferences.getString(fileName+"-"+"getplug_inBluetoothSensorName", "-");
		getplug_inAntSensorName = sharedPreferences.getString(fileName+"-"+"getplug_inAntSensorName", "-");
		gettotalPoint = sharedPreferences.getString(fileName+"-"+"gettotalPoint", nullNumberString);//資料點總數
		// The default argument is evaluated before the lookup, even when the key is stored.
		// gettotalPoint must therefore parse as a non-zero int here. A value of "0" throws
		// ArithmeticException and a non-numeric value throws NumberFormatException. Example: 3600
		// s of activity over 720 points gives a default of 5 s.
		getresolutionSeconds= sharedPreferences.getInt(fileName+"-"+"getresolutionSeconds", ACTIVITY_SECONDS/Integer.valueOf(gettotalPoint)); //單位(s)//預設為運動秒數除以資料點數
		gettotalLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalLapOrSet", "-");//全部分割圈，不分是否為含“休息"的
		gettotalActivityLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalActivityLapOrSet", "-");//運動分割圈數
		gettotalRestLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalRestLapOrSet", "-");//休息分割圈數

		//數據資訊(UI)
		//hhmmss
		int ACTIVITY_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_HOUR", 0);
		int ACTIVITY_MINUTE_TMP= sharedPreferences.getInt(fileName+"-"+"ACTIVITY_MINUTE", 0);
		int ACTIVITY_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_SECOND", 0);
		// The hour part is dropped when zero and is not padded. So 0 h 5 m 7 s gives "05:07" and 1
		// h 5 m 7 s gives "1:05:07".
		TIME_ACTIVITY= (ACTIVITY_HOUR_TMP!=0? ACTIVITY_HOUR_TMP+":" : "")+String.format("%02d", ACTIVITY_MINUTE_TMP)+":"+String.format("%02d", ACTIVITY_SECOND_TMP);

		int MOVING_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_HOUR", 0);
		int MOVING_MINUTE_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_MINUTE", 0);
		int MOVING_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_SECOND", 0);
		TIME_MOVING= (MOVING_HOUR_TMP!=0? MOVING_HOUR_TMP+":" : "")+String.format("%02d", MOVING_MINUTE_TMP)+":"+String.format("%02d", MOVING_SECOND_TMP);

		int REST_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"REST_HOUR", 0);
		int REST_MINUTE_TMP = sharedPreferences.getInt(fileName+"-"+"REST_MINUTE", 0);
		int REST_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"REST_SECOND", 0);
		TIME_REST= (REST_HOUR_TMP!=0? REST_HOUR_TMP+":" : "")+String.format("%02d", REST_MINUTE_TMP)+":"+String.format("%02d", REST_SECOND_TMP);

		// Distance is stored as an int number of meters. The -9999 default becomes the float
		// sentinel.
		TOTAL_DISTANCE = sharedPreferences.getInt(fileName+"-"+"gettotalDistanceMeters", nullNumber);
		// Missing keys yield "-9999" and parse to the sentinel. A stored value that is not numeric
		// throws NumberFormatException here.
		getelevGain = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getelevGain", nullNumberString));
		getelevLoss = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getelevLoss", nullNumberString));
		getmaxElev = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElev", nullNumberString));
		getminElev = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getminElev", nullNumberString));
		getavgElevGainSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgElevGainSpeed", nullNumberString));
		getmaxElevGainSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElevGainSpeed", nullNumberString));
		getavgElevLossSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgElevLossSpeed", nullNumberString));
		getmaxElevLossSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElevLossSpeed", nullNumberString));

		// Heart rate and calories are kept as text. Missing values are detected by comparing with
		// nullNumberString rather than nullNumber.
		CALORIE = String.valueOf(sharedPreferences.getInt(fileName+"-"+"CALORIE", nullNumber));
		AVERAGE_HEARTRATE = String.valueOf(sharedPreferences.getInt(fileName+"-"+"AVERAGE_HEARTRATE", nullNumber));//(bpm)
		MAX_HEARTRATE=String.valueOf(sharedPreferences.getInt(fileName+"-"+"MAX_HEARTRATE", nullNumber));//(bpm)
		AVERAGE_SPEED= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"AVERAGE_SPEED", nullNumberString));//(Km/h)
		MAX_SPEED= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"MAX_SPEED", nullNumberString));//(Km/h)
		getavgMoveSpeed= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgMoveSpeed", nullNumberString));//(Km/h)
		getavgStrideLengthCentimeter= sharedPreferences.getString(fileName+"-"+"getavgStrideLengthCentimeter", "-");//(cm)
		TOTAL_STEP= sharedPreferences.getInt(fileName+"-"+"TOTAL_STEP", nullNumber);
		AVERAGE_CADENCE=sharedPreferences.getInt(fileName+"-"+"AVERAGE_CADENCE", nullNumber);//(spm(步頻)/rpm(車頻))
		MAX_CADENCE=sharedPreferences.getInt(fileName+"-"+"MAX_CADENCE",nullNumber);//(spm(步頻)/rpm(車頻))
		getstepAvgVerticalOscillation=sharedPreferences.getString(fileName+"-"+"getstepAvgVerticalOscillation", "-");//(cm)
		getstepVerticalRatio= sharedPreferences.getString(fileName+"-"+"getstepVerticalRatio", "-");//(Percent)
		getstepAvgGroundContactTime= sharedPreferences.getString(fileName+"-"+"getstepAvgGroundContactTime", "-");//(ms)


		// These fields stay as text, and "missing" means an exact match with "-9999". A stored
		// "-9999.0" would count as present.
		getcycleWheelDiameter=sharedPreferences.getString(fileName+"-getcycleWheelDiameter",nullNumberString); //單車輪徑
		gettotalRevolution=sharedPreferences.getString(fileName+"-gettotalRevolution","-"); //單車轉圈數
		getcycleAvgCadence=sharedPreferences.getString(fileName+"-getcycleAvgCadence",nullNumberString); //單車平均轉速(R/M)
		getcycleMaxCadence=sharedPreferences.getString(fileName+"-getcycleMaxCadence",nullNumberString); //單車最大轉速(R/M)
		getcycleAvgWatt=sharedPreferences.getString(fileName+"-getcycleAvgWatt",nullNumberString); //單車平均功率(W)
		getcycleMaxWatt=sharedPreferences.getString(fileName+"-getcycleMaxWatt",nullNumberString); //單車最大功率(W)
		gettotaStrokes=sharedPreferences.getString(fileName+"-gettotaStrokes","-"); //划水次數
		getswimAvgCadence=sharedPreferences.getString(fileName+"-getswimAvgCadence",nullNumberString); //游泳平均划水頻率
		getswimMaxCadence=sharedPreferences.getString(fileName+"-getswimMaxCadence",nullNumberString); //游泳最大划水頻率
		getpoolLengthMeters=sharedPreferences.getString(fileName+"-getpoolLengthMeters",nullNumberString); //游泳池長(m)
		getpoolSwimAvgCadence=sharedPreferences.getString(fileName+"-getpoolSwimAvgCadence",nullNumberString); //泳池平均划水頻率

		gettotalWeightKg=sharedPreferences.getString(fileName+"-gettotalWeightKg",nullNumberString); //重訓總重量(kg)
		gettotalReps=sharedPreferences.getString(fileName+"-gettotalReps",nullNumberString); //重訓動作次數

		getmets=sharedPreferences.getString(fileName+"-getmets","-");

		getAvgTemp=sharedPreferences.getString(fileName+"-getAvgTemp",nullNumberString); //平均溫度
		getMaxTemp=sharedPreferences.getString(fileName+"-getMaxTemp",nullNumberString); //最高溫度
		getMinTemp=sharedPreferences.getString(fileName+"-getMinTemp",nullNumberString); //最低溫度
		getequipmentAvgResistanceWeightsKg=sharedPreferences.getString(fileName+"-getequipmentAvgResistanceWeightsKg",nullNumberString); //器材平均阻力(kg)
		getequipmentMaxResistanceWeightsKg=sharedPreferences.getString(fileName+"-getequipmentMaxResistanceWeightsKg",nullNumberString); //器材最大阻力(kg)
		getequipmentAvgIncline=sharedPreferences.getString(fileName+"-getequipmentAvgIncline","-"); //器材平均斜率
		getequipmentMaxIncline=sharedPreferences.getString(fileName+"-getequipmentMaxIncline","-"); //器材最大斜率

		getrowingAvgWatt=sharedPreferences.getString(fileName+"-getrowingAvgWatt",nullNumberString); //賽艇平均功率(W)
		getrowingMaxWatt=sharedPreferences.getString(fileName+"-getrowingMaxWatt",nullNumberString); //賽艇最大功率(W)
		getrowingAvgCadence=sharedPreferences.getString(fileName+"-getrowingAvgCadence",nullNumberString); //賽艇平均划水頻率
		getrowingMaxCadence=sharedPreferences.getString(fileName+"-getrowingMaxCadence",nullNumberString); //賽艇最大划水頻率
		gettotalPulls=sharedPreferences.getString(fileName+"-gettotalPulls","-"); //賽艇拉伸次數

		getgpsSensorStatus=sharedPreferences.getString(fileName+"-getgpsSensorStatus","-"); //GPS感測器
		getohrSensorStatus=sharedPreferences.getString(fileName+"-getohrSensorStatus","-"); //心率感測器
		getgravitySensorStatus=sharedPreferences.getString(fileName+"-getgravitySensorStatus","-"); //重力感測器
		gettempSensorStatus=sharedPreferences.getString(fileName+"-gettempSensorStatus","-"); //溫度感測器
		getatmSensorStatus=sharedPreferences.getString(fileName+"-getatmSensorStatus","-"); //氣壓感測器
		getgyroSensorStatus=sharedPreferences.getString(fileName+"-getgyroSensorStatus","-"); //陀螺儀

		//----------------------------------------------------------------------------------------------
		//資料計算

		AVG_PACE_MINUTE_1km = sharedPreferences.getInt(fileName+"-"+"AVERAGE_PACE_MINUTE", 0);
		// These stored pace values are overwritten in every branch of the speed-based block below.
		// Only the speeds decide the paces shown.
		AVG_PACE_SECOND_1km = sharedPreferences.getInt(fileName+"-"+"AVERAGE_PACE_SECOND", 0);

		MAX_PACE_MINUTE_1km = sharedPreferences.getInt(fileName+"-"+"MAX_PACE_MINUTE", 0);
		MAX_PACE_SECOND_1km = sharedPreferences.getInt(fileName+"-"+"MAX_PACE_SECOND", 0);

		// The moving, 100 m and 500 m pace fields are reset here and recomputed from the speeds
		// below.
		AVGMOV_PACE_MINUTE_1km = 0;
		AVGMOV_PACE_SECOND_1km = 0;

		AVG_PACE_MINUTE_100m=0;
		AVG_PACE_SECOND_100m=0;
		MAX_PACE_MINUTE_100m=0;
		MAX_PACE_SECOND_100m=0;
		AVGMOV_PACE_MINUTE_100m=0;
		AVGMOV_PACE_SECOND_100m=0;

		AVG_PACE_MINUTE_500m=0;
		AVG_PACE_SECOND_500m=0;
		MAX_PACE_MINUTE_500m=0;
		MAX_PACE_SECOND_500m=0;
		AVGMOV_PACE_MINUTE_500m=0;
		AVGMOV_PACE_SECOND_500m=0;


		//計算與轉換
		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			AVG_PACE_MINUTE_1km=60;
			AVG_PACE_SECOND_1km=0;
		}
		else{
			AVG_PACE_MINUTE_1km=(int)(60/(double)(AVERAGE_SPEED));
			// The round trip through "%02d" and Integer.valueOf gives back the same int. Zero
			// padding only takes effect where the value is formatted again for display.
			AVG_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_1km*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_1km=60;
			MAX_PACE_SECOND_1km=0;
		}
		else{
			MAX_PACE_MINUTE_1km=(int)(60/(double)(MAX_SPEED));
			MAX_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(MAX_SPEED) - MAX_PACE_MINUTE_1km*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_1km=60;
			AVGMOV_PACE_SECOND_1km=0;
		}
		else{
			AVGMOV_PACE_MINUTE_1km=(int)(60/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_1km*60)));
		}

		// This is the per-100 m pace: 6 / km/h gives minutes and 360 / km/h gives total seconds.
		// Example: 3 km/h gives 2'00''. Missing or slow speeds fall back to 6'00''.
		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			AVG_PACE_MINUTE_100m=6;
			AVG_PACE_SECOND_100m=0;
		}
		else{
			AVG_PACE_MINUTE_100m=(int)(6/(double)(AVERAGE_SPEED));
			AVG_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_100m*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_100m=6;
			MAX_PACE_SECOND_100m=0;
		}
		else{
			MAX_PACE_MINUTE_100m=(int)(6/(double)(MAX_SPEED));
			MAX_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(MAX_SPEED) - MAX_PACE_MINUTE_100m*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_100m=6;
			AVGMOV_PACE_SECOND_100m=0;
		}
		else{
			AVGMOV_PACE_MINUTE_100m=(int)(6/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_100m*60)));
		}

		// This is the per-500 m pace: 30 / km/h gives minutes and 1800 / km/h gives total seconds.
		// Example: 12 km/h gives 30 / 12 = 2.5, so 2 minutes, and 150 - 120 = 30 seconds, shown as
		// 2'30''. Missing or slow speeds fall back to 30'00''.
		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			AVG_PACE_MINUTE_500m=30;
			AVG_PACE_SECOND_500m=0;
		}
		else{
			AVG_PACE_MINUTE_500m=(int)(30/(double)(AVERAGE_SPEED));
			AVG_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_500m*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_500m=30;
			MAX_PACE_SECOND_500m=0;
		}
		else{
			MAX_PACE_MINUTE_500m=(int)(30/(double)(MAX_SPEED));
			MAX_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(MAX_SPEED) - MAX_PACE_MINUTE_500m*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_500m=30;
			AVGMOV_PACE_SECOND_500m=0;
		}
		else{
			AVGMOV_PACE_MINUTE_500m=(int)(30/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_500m*60)));
		}


		//依據不同單位進行轉換
		if(typeUNIT==1) { //時速與距離全部都要除以1.609
			// This must run after the pace block above. The 1 km paces are derived from the km/h
			// speeds first and then rescaled here. Converting the speeds before that block would
			// rescale those paces twice. Only the 1 km paces are converted here; the 100 m and 500
			// m paces stay metric.
			TOTAL_DISTANCE = (float) (TOTAL_DISTANCE * 0.62137); //基本單位為公尺
			AVERAGE_SPEED = (float) (AVERAGE_SPEED * 0.62137);
			MAX_SPEED = (float) (MAX_SPEED * 0.62137);
			getavgMoveSpeed = (float) (getavgMoveSpeed * 0.62137);

			// Minutes and seconds are packed into one base-100 number, divided by 0.62137, and
			// split again with /100 and %100. Example: 5'00'' gives 500 / 0.62137 ≈ 804.7, so 8
			// and 4. The second field can come out anywhere from 0 to 99. The 60'00'' fallback
			// becomes 6000 / 0.62137 ≈ 9656, so 96 and 56.
			double AVG_PACE = (AVG_PACE_MINUTE_1km * 100 + AVG_PACE_SECOND_1km) / 0.62137;
			AVG_PACE_MINUTE_1km = (int) (AVG_PACE / 100);//右移兩個
			AVG_PACE_SECOND_1km = (int) (AVG_PACE % 100);

			double MAX_PACE = (MAX_PACE_MINUTE_1km * 100 + MAX_PACE_SECOND_1km) / 0.62137;
			MAX_PACE_MINUTE_1km = (int) (MAX_PACE / 100);//右移兩個
			MAX_PACE_SECOND_1km = (int) (MAX_PACE % 100);

			double AVGMOV_PACE = (AVGMOV_PACE_MINUTE_1km * 100 + AVGMOV_PACE_SECOND_1km) / 0.62137;
			AVGMOV_PACE_MINUTE_1km = (int) (AVGMOV_PACE / 100);//右移兩個
			AVGMOV_PACE_SECOND_1km = (int) (AVGMOV_PACE % 100);

			// PACE_UNIT keeps the kilometer label. It is only used for the 100 m and 500 m charts,
			// which are not converted.
			DISTANCE_UNIT = getString(R.string.universal_unit_mile);
			SPEED_UNIT = getString(R.string.universal_unit_mile);
			PACE_UNIT_1km = getString(R.string.universal_unit_mile);
		}


		//進行資料呈現


		//summary

		DataSize_HR=1;
		// Summary_Map_int and Summary_Map are parallel lists. Every summary row adds one icon map
		// and one text map and increments DataSize_Summary once. Adding to one list without the
		// other shifts every later row.
		Map<String, Integer> mapIcon = new HashMap<String, Integer>();
		mapIcon.put("color",R.color.Activity_Show_V2_Time);
		mapIcon.put("image",2031);
		Summary_Map_int.add(mapIcon);//時間
		Map<String, String> mapText = new HashMap<String, String>();
		mapText.put("text1", getString(R.string.universal_activityData_movingTime));
		mapText.put("text2", TIME_MOVING);
		mapText.put("text3", "h:m:s");
		Summary_Map.add(mapText);
		DataSize_Summary+=1;

		// The rest row is skipped only when TIME_REST is exactly "00:00", which means all three
		// rest fields are zero or missing.
		if(!TIME_REST.equals("00:00")){
			Map<String, Integer> map4 = new HashMap<String, Integer>();
			map4.put("color",R.color.Activity_Show_V2_Time);
			map4.put("image",2032);
			Summary_Map_int.add(map4);//時間
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("text1", getString(R.string.universal_activityData_restTime));
			map2.put("text2", TIME_REST);
			map2.put("text3", "h:m:s");
			Summary_Map.add(map2);
			DataSize_Summary+=1;
		}


		// DataSize_HR is set to 1 just above, so this block always runs. The sentinel checks
		// inside decide which heart-rate rows appear.
		if(DataSize_HR!=0) { //心率
			if (!AVERAGE_HEARTRATE.equals(nullNumberString)) {
				Map<String, Integer> map7 = new HashMap<String, Integer>();
				map7.put("color", R.color.Activity_Show_V2_Hr);
				map7.put("image", 2007);
				Summary_Map_int.add(map7);//平均心率
				Map map23 = new HashMap<String, String>();
				map23.put("text1", getString(R.string.universal_activityData_avgHr));
				map23.put("text2", AVERAGE_HEARTRATE + "  ");
				map23.put("text3", "bpm");
				Summary_Map.add(map23);
				DataSize_Summary+=1;
			}
			if (!MAX_HEARTRATE.equals(nullNumberString)) {
				Map<String, Integer> map4 = new HashMap<String, Integer>();
				map4.put("color", R.color.Activity_Show_V2_Hr);
				map4.put("image", 2006);
				Summary_Map_int.add(map4);//最大心率
				Map map23 = new HashMap<String, String>();
				map23.put("text1", getString(R.string.universal_userProfile_maxHr));
				map23.put("text2", MAX_HEARTRATE + "  ");
				map23.put("text3", "bpm");
				Summary_Map.add(map23);
				DataSize_Summary+=1;
			}
		}
		if(!CALORIE.equals(nullNumberString)){
			Map<String, Integer> map2 = new HashMap<String, Integer>();
			map2.put("color",R.color.Activity_Show_V2_Calorie);
			map2.put("image",2010);
			Summary_Map_int.add(map2);//卡路里
			Map<String, String> map = new HashMap<String, String>();
			map.put("text1", getString(R.string.universal_userProfile_calories));
			map.put("text2", CALORIE);
			map.put("text3", getString(R.string.universal_userProfile_calories));
			Summary_Map.add(map);
			DataSize_Summary+=1;
		}
		if(TOTAL_DISTANCE!=nullNumber && (ACTIVITY==1||ACTIVITY==2||ACTIVITY==4||ACTIVITY==6)){
			Map<String, Integer> map6 = new HashMap<String, Integer>();
			map6.put("color",R.color.Activity_Show_V2_Distance);
			map6.put("image",2018);
			Summary_Map_int.add(map6);//距離
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("text1", getString(R.string.universal_activityData_distance));
			// Meters are shown in thousands with two decimals. Example: 5230 m shows "5.23". Under
			// typeUNIT 1 the value was already scaled, so 5230 m becomes 3249.8 and shows "3.25"
			// miles.
			map4.put("text2", String.valueOf(String.format("%.2f",TOTAL_DISTANCE*1.0f/1000f)));
			map4.put("text3", DISTANCE_UNIT);
			Summary_Map.add(map4);
			DataSize_Summary+=1;
		}
		// The CHAR_* fields take the pace that matches the activity: 1 km for 1, 100 m for 4 and
		// 500 m for 6. They keep 0 for other activities or when the average speed is missing.
		if(ACTIVITY==1){
			if(AVERAGE_SPEED!=nullNumber){
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_1km;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_1km;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_1km;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_1km;
				Map<String, Integer> map3 = new HashMap<String, Integer>();
				map3.put("color",R.color.Activity_Show_V2_Speed);
				map3.put("image",2028);
				Summary_Map_int.add(map3);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgKilometerPace));
				// Pace text has the form minutes'seconds'', with seconds padded. Example: 5 and 7
				// give 5'07''.
				map.put("text2", AVG_PACE_MINUTE_1km+"'"+String.format("%02d",AVG_PACE_SECOND_1km)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/"+PACE_UNIT_1km);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==2){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Speed);
				map2.put("image", 2020);
				Summary_Map_int.add(map2);//速度
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_speed));
				// Speed is shown with one decimal. Example: 10.46 shows "10.5".
				map.put("text2", String.format("%.1f", AVERAGE_SPEED * 1.0));
				map.put("text3", SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==2){
			if (getelevGain != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 2021);
				Summary_Map_int.add(map2);//爬升
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_climbGain));
				// The climb gain is appended as float text. Example: 120 shows "120.0 ".
				map.put("text2", getelevGain + " ");
				map.put("text3", getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==4){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color",R.color.Activity_Show_V2_Speed);
				map2.put("image",2030);
				Summary_Map_int.add(map2);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgMoving100mPace));
				map.put("text2", AVG_PACE_MINUTE_100m+"'"+String.format("%02d",AVG_PACE_SECOND_100m)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/100"+getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_100m;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_100m;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_100m;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_100m;
			}
		}
		if(ACTIVITY==4){
			if (!getswimAvgCadence.equals(nullNumberString)) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 1085);
				Summary_Map_int.add(map2);//划水頻率
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgStrokeCadence));
				map.put("text2", getswimAvgCadence + " ");
				map.put("text3", typeCadenceUnit);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==6){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color",R.color.Activity_Show_V2_Speed);
				map2.put("image",2029);
				Summary_Map_int.add(map2);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgMoving500mPace));
				map.put("text2", AVG_PACE_MINUTE_500m+"'"+String.format("%02d",AVG_PACE_SECOND_500m)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/500 "+getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_500m;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_500m;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_500m;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_500m;
			}
		}
		if(ACTIVITY==6){
			if (!getrowingAvgCadence.equals(nullNumberString)) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 1088);
				Summary_Map_int.add(map2);//划槳頻率
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgRowCadence));
				map.put("text2", getrowingAvgCadence + " ");
				map.put("text3", typeCadenceUnit);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}

		//----------------------------------------------------------------
		//detail

		Map<String, String> map6 = new HashMap<String, String>();
		// The timing block is always the first detail entry and has three value pairs.
		map6.put("title", getString(R.string.universal_activityData_timing));
		map6.put("count", "3");
		map6.put("key1", getString(R.string.universal_activityData_time));
		map6.put("value1", TIME_ACTIVITY);
		map6.put("key2", getString(R.string.universal_activityData_movingTime));
		map6.put("value2", TIME_MOVING);
		map6.put("key3", getString(R.string.universal_activityData_restTime));
		map6.put("value3", TIME_REST);
		map6.put("Chart_title", "");
		map6.put("Chart_avg", "");
		map6.put("Chart_best", "");
		map6.put("Chart_avg_int", "");
		map6.put("unitString", "h:m:s");
		Detail_Map.add(map6);
		DataSize_Detail += 1;
		// Detail_Map and Chart_Map are parallel. Each detail block adds exactly one code to
		// Chart_Map. Code 0 marks the timing block, which has no chart, so it is not counted in
		// DataSize_Chart. DataSize_Detail counts every block.
		Chart_Map.add(0);


		// The speed block needs both the average and the maximum speed. The inner sentinel checks
		// on each value only matter for getavgMoveSpeed, which is not gated here.
		if(ACTIVITY==1||ACTIVITY==2||ACTIVITY==4||ACTIVITY==6){
			if(AVERAGE_SPEED!=nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_speed));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgSpeed));
					// The value and unit strings use SPEED_UNIT, which was switched to miles above
					// when typeUNIT is 1.
					map6.put("value1", (AVERAGE_SPEED == nullNumber ? "-" : String.format("%.1f", AVERAGE_SPEED * 1.0)) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("key2", getString(R.string.universal_activityData_avgMovingSpeed));
					map6.put("value2", getavgMoveSpeed == nullNumber ? "-" : String.format("%.1f", getavgMoveSpeed * 1.0) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("key3", getString(R.string.universal_activityData_macSpeed));
					map6.put("value3", MAX_SPEED == nullNumber ? "-" : String.format("%.1f", MAX_SPEED * 1.0) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("Chart_title", getString(R.string.universal_activityData_speed)+"(" + SPEED_UNIT + "/"+getString(R.string.universal_time_hour)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (AVERAGE_SPEED == nullNumber ? "0" : String.format("%.1f", AVERAGE_SPEED * 1.0)));
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + (MAX_SPEED == nullNumber ? "0" : String.format("%.1f", MAX_SPEED * 1.0)));
					map6.put("Chart_avg_int", (AVERAGE_SPEED == nullNumber ? "0" : String.format("%.1f", AVERAGE_SPEED * 1.0)));
					map6.put("unitString", SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					// Chart codes are distinct per block type in this method, so a code identifies
					// which chart to draw.
					Chart_Map.add(101);
					DataSize_Chart += 1;
				}
			}
		}

		if(!AVERAGE_HEARTRATE.equals(nullNumberString)){ //心率如果存在
			if(!MAX_HEARTRATE.equals(nullNumberString)){ //心率如果存在
				map6 = new HashMap<String, String>();
				map6.put("title", getString(R.string.universal_activityData_hr));
				map6.put("count", "2");
				map6.put("key1", getString(R.string.universal_activityData_avgHr));
				map6.put("value1", AVERAGE_HEARTRATE+" bpm");
				map6.put("key2", getString(R.string.universal_activityData_maxHr));
				map6.put("value2", MAX_HEARTRATE+" bpm");
				map6.put("Chart_title", getString(R.string.universal_activityData_hr)+"(bpm)");
				map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul)+AVERAGE_HEARTRATE);
				map6.put("Chart_best", getString(R.string.universal_adjective_maxBig)+getString(R.string.universal_vocabulary_nul)+MAX_HEARTRATE);
				map6.put("Chart_avg_int", AVERAGE_HEARTRATE+"");
				map6.put("unitString", "bpm");
				Detail_Map.add(map6);
				DataSize_Detail+=1;
				Chart_Map.add(102);
				DataSize_Chart+=1;
			}
		}

		if(ACTIVITY==1){
			if(AVERAGE_CADENCE!=nullNumber){ //跑步頻率如果存在
				if(MAX_CADENCE!=nullNumber){ //跑步頻率如果存在
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_runDynamics));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgStepCadence));
					map6.put("value1", AVERAGE_CADENCE+getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxStepCadence));
					map6.put("value2", MAX_CADENCE+getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);

					map6.put("key3", getString(R.string.universal_userProfile_stepLength));
					map6.put("value3", getavgStrideLengthCentimeter+getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_cent));
					map6.put("Chart_title", typeCadence+"("+typeCadenceUnit+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul)+AVERAGE_CADENCE );
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul)+MAX_CADENCE );
					map6.put("Chart_avg_int", AVERAGE_CADENCE+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail+=1;
					Chart_Map.add(103);
					DataSize_Chart+=1;
				}
			}
		}
		if(ACTIVITY==1) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_kilometerPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgKilometerPace));
					map6.put("value1", AVG_PACE_MINUTE_1km + "'" + String.format("%02d", AVG_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("key2", getString(R.string.universal_activityData_bestMovingKilometerPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_1km + "'" + String.format("%02d", AVGMOV_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("key3", getString(R.string.universal_activityData_bestKilometerPace));
					map6.put("value3", MAX_PACE_MINUTE_1km + "'" + String.format("%02d", MAX_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("Chart_title", getString(R.string.universal_activityData_kilometerPace)+"(" + getString(R.string.universal_time_minute)+"/"+PACE_UNIT_1km +")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_1km + "'" + String.format("%02d", AVG_PACE_SECOND_1km) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_1km + "'" + String.format("%02d", MAX_PACE_SECOND_1km) + "''");
					// Chart_avg_int joins minutes and seconds with a dot. Example: 5'30'' becomes
					// "5.30", which is not 5.5 minutes.
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_1km + "." + String.format("%02d", AVG_PACE_SECOND_1km));
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT_1km);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(104);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==1||ACTIVITY==2){
			if(getelevGain!=nullNumber) {
				if (getelevLoss != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_climb));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_climbGain));
					map6.put("value1", (int) getelevGain + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_climbLoss));
					map6.put("value2", (int) getelevLoss + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_climb)+"(" + getString(R.string.universal_unit_meter)+")");
					// The cast applies to the sum before the integer division. Example: gain 120.6
					// and loss 80.2 give (int) 200.8 = 200, then 100.
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (int) (getelevGain + getelevLoss) / 2);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + (int) getelevGain);
					map6.put("Chart_avg_int", (int) (getelevGain + getelevLoss) / 2 + "");
					map6.put("unitString", getString(R.string.universal_unit_meter));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(105);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==1||ACTIVITY==2) {
			if (getmaxElev != nullNumber) {
				// This block is gated on getmaxElev and getelevLoss only. getminElev can still be
				// the sentinel, and its own ternary prints "-" for it.
				if (getelevLoss != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_altitude));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_maxAltitude));
					map6.put("value1", (getmaxElev == nullNumber ? "-" : (int) getmaxElev) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_minAltitude));
					map6.put("value2", (getminElev == nullNumber ? "-" : (int) getminElev) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_altitude)+"(" + getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (int) (getmaxElev + getminElev) / 2);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + (int) getmaxElev);
					map6.put("Chart_avg_int", (int) (getmaxElev + getminElev) / 2 + "");
					map6.put("unitString", getString(R.string.universal_unit_meter));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(110);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==1||ACTIVITY==2||ACTIVITY==3||ACTIVITY==5||ACTIVITY==6) {
			if (!getAvgTemp.equals(nullNumberString)) {
				if (!getMaxTemp.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_temperature));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_lifeTracking_avgTemperature));
					map6.put("value1", (int)((Float.parseFloat(getAvgTemp) + Float.parseFloat(getMinTemp)) / 2)+ getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeC));
					map6.put("key2", getString(R.string.universal_activityData_maxTemperature));
					map6.put("value2", getMaxTemp + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeC));
					map6.put("Chart_title", getString(R.string.universal_activityData_temperature)+"(" + getString(R.string.universal_unit_abridgeC)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getAvgTemp);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getMaxTemp);
					map6.put("Chart_avg_int", "" + getAvgTemp);
					map6.put("unitString", getString(R.string.universal_unit_abridgeC));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(106);
					DataSize_Chart += 1;
				}
			}
		}

		if(ACTIVITY==2){
			// Cycling cadence needs both average and maximum present. The values are shown exactly
			// as stored.
			if (!getcycleAvgCadence.equals(nullNumberString)) {
				if(!getcycleMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_cyclingDynamics));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgCyclingCadence));
					map6.put("value1", getcycleAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxCyclingCadence));
					map6.put("value2", getcycleMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("Chart_title", typeCadence+"("+typeCadenceUnit+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getcycleAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getcycleMaxCadence);
					map6.put("Chart_avg_int", getcycleAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(108);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==2){
			if (!getcycleAvgWatt.equals(nullNumberString)) {
				if(!getcycleMaxWatt.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_power));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgPower));
					map6.put("value1", getcycleAvgWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("key2", getString(R.string.universal_activityData_maxPower));
					map6.put("value2", getcycleMaxWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("Chart_title", getString(R.string.universal_activityData_power)+"(" + getString(R.string.universal_unit_abridgeW)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getcycleAvgWatt);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getcycleMaxWatt);
					map6.put("Chart_avg_int", "" + getcycleAvgWatt);
					map6.put("unitString", getString(R.string.universal_unit_abridgeW));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(109);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==6){
			if (!getrowingAvgWatt.equals(nullNumberString)) {
				if(!getrowingMaxWatt.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_power));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgPower));
					map6.put("value1", getrowingAvgWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("key2", getString(R.string.universal_activityData_maxPower));
					map6.put("value2", getrowingMaxWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("Chart_title", getString(R.string.universal_activityData_power)+"(" + getString(R.string.universal_unit_abridgeW)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getrowingAvgWatt);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getrowingMaxWatt);
					map6.put("Chart_avg_int", "" + getrowingAvgWatt);
					map6.put("unitString", getString(R.string.universal_unit_abridgeW));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(107);
					DataSize_Chart += 1;
				}
			}
		}



		if(ACTIVITY==4) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_100mPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avg100mPace));
					map6.put("value1", AVG_PACE_MINUTE_100m + "'" + String.format("%02d", AVG_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_avgMoving100mPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_100m + "'" + String.format("%02d", AVGMOV_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("key3", getString(R.string.universal_activityData_bestMoving100mPace));
					map6.put("value3", MAX_PACE_MINUTE_100m + "'" + String.format("%02d", MAX_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_100mPace)+"(" + getString(R.string.universal_time_minute)+"/100"+getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_100m + "'" + String.format("%02d", AVG_PACE_SECOND_100m) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_100m + "'" + String.format("%02d", MAX_PACE_SECOND_100m) + "''");
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_100m + "." + String.format("%02d", AVG_PACE_SECOND_100m));
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(112);
					DataSize_Chart += 1;
				}
			}
		}





		if(ACTIVITY==4){
			if (!getswimAvgCadence.equals(nullNumberString)) {
				if(!getswimMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_swimmingDynamics));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgStrokeCadence));
					map6.put("value1", getswimAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxSwimmingCadence));
					map6.put("value2", getswimMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("Chart_title", getString(R.string.universal_activityData_rowCadence)+"(" + typeCadenceUnit + ")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getswimAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getswimMaxCadence);
					map6.put("Chart_avg_int", getswimAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(113);
					DataSize_Chart += 1;
				}
			}
		}

		if(ACTIVITY==6) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_500mPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avg500mPace));
					map6.put("value1", AVG_PACE_MINUTE_500m + "'" + String.format("%02d", AVG_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_avgMoving500mPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_500m + "'" + String.format("%02d", AVGMOV_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("key3", getString(R.string.universal_activityData_bestMoving500mPace));
					map6.put("value3", MAX_PACE_MINUTE_500m + "'" + String.format("%02d", MAX_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_500mPace)+"(" + getString(R.string.universal_time_minute)+"/500"+getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_500m + "'" + String.format("%02d", AVG_PACE_SECOND_500m) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_500m + "'" + String.format("%02d", MAX_PACE_SECOND_500m) + "''");
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_500m + "." + String.format("%02d", AVG_PACE_SECOND_500m));
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(114);
					DataSize_Chart += 1;
				}
			}
		}


		if(ACTIVITY==6){
			if (!getrowingAvgCadence.equals(nullNumberString)) {
				if(!getrowingMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_rowingDynamic));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgRowCadence));
					map6.put("value1", getrowingAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxSwimmingCadence));
					map6.put("value2", getrowingMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("Chart_title", getString(R.string.universal_activityData_rowCadence)+"(" + typeCadenceUnit + ")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getrowingAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getrowingMaxCadence);
					map6.put("Chart_avg_int", getrowingAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(115);
					DataSize_Chart += 1;
				}
			}
		}

		//LAP陣列
		Map<String, String> map10 = new HashMap<String, String>();
		map10.put("LAP_DATA_DISPNAME", "");
		map10.put("LAP_DATA_IMAGE", "");
		map10.put("LAP_DATA_0", getString(R.string.universal_activityData_lap));
		// No default case exists. For any other ACTIVITY value, only LAP_DATA_0 and the two empty
		// fields are set in the header.
		switch (ACTIVITY){
			case 1: //跑步
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
			case 2: //單車
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_speed));
				break;
			case 3:
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4","");
				break;
			case 4: //游泳
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2",  getString(R.string.universal_activityData_rowCadence));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_numberOfRowing));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
			case 5:
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", "");
				map10.put("LAP_DATA_4", "");
				break;
			case 6: //賽艇
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_rowCadence));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_numberOfRowing));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
		}
		// Index 0 of Lap_List is always this header row. Lap rows follow from index 1, and
		// LAP_DATA_0 numbers them from 1.
		Lap_List.add(map10);
		// Each row must carry every key read below, because each value is read with toString(). An
		// empty string marks a missing value and is shown as "-", or "0" for the lap time.
		List<Map<String, String>> item = database.cursorItem("Lap",fileName);
		// The loop index starts at 0, but the lap number shown is i+1 to follow the header row.
		for (int i = 0; i < item.size(); i++) {
			Map<String, String> map7 = new HashMap<String, String>();
			//每圈時間(分鐘與秒)
			map7.put("LAP_DATA_0", String.valueOf(i+1));
			// Lap time is shown as MM:SS. Example: Minute "3" and Second "7" give "03:07". An
			// empty field shows as a bare "0" with no padding.
			map7.put("LAP_DATA_1", (item.get(i).get("Minute").toString().equals("")?"0":String.format("%02d", (Integer.parseInt(item.get(i).get("Minute").toString()))))  + ":"+(item.get(i).get("Second").toString().equals("")?"0":String.format("%02d", (Integer.parseInt(item.get(i).get("Second").toString())))));

			String tmp;
			if (!item.get(i).get("Distance").toString().equals("")) {
				// Lap distance is stored in meters and shown in km or miles with two decimals.
				// Example: 1609 m gives 1.61 km, or 1.00 under typeUNIT 1.
				float distance = Float.valueOf(item.get(i).get("Distance").toString()) / 1000;
				if (typeUNIT == 1) {
					distance = (float) (distance * 0.62137);
				}
				tmp = String.format("%.2f", distance);
			} else {
				tmp = "-";
			}
			// These empty-to-"-" substitutions are computed for every lap. Each activity case then
			// picks the fields it shows.
			String tmp2 = (item.get(i).get("dispName").toString().equals("") ? "-" : item.get(i).get("dispName").toString());
			String tmp3 = (item.get(i).get("Average_HeartRate").toString().equals("") ? "-" : item.get(i).get("Average_HeartRate").toString());
			String tmp4 = (item.get(i).get("Average_Speed").toString().equals("") ? "-" : item.get(i).get("Average_Speed").toString());
			String tmp6 = (item.get(i).get("lapSwimAvgCadence").toString().equals("") ? "-" : item.get(i).get("lapSwimAvgCadence").toString());
			String tmp7 = (item.get(i).get("lapTotaStrokes").toString().equals("") ? "-" : item.get(i).get("lapTotaStrokes").toString());
			String tmp8 = (item.get(i).get("lapRowingAvgCadence").toString().equals("") ? "-" : item.get(i).get("lapRowingAvgCadence").toString());
			String tmp9 = (item.get(i).get("lapTotaPulls").toString().equals("") ? "-" : item.get(i).get("lapTotaPulls").toString());

			// No default case exists. For an ACTIVITY outside 1 to 6, lap rows get only LAP_DATA_0
			// and LAP_DATA_1.
			switch (ACTIVITY){
				case 1: //跑步
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1083");
					map7.put("LAP_DATA_2", tmp3);//平均心率
					map7.put("LAP_DATA_3", tmp);//圈距離
					if(!tmp4.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(tmp4);
						if (typeUNIT == 1) {
							AVERAGE_SPD = (double) (AVERAGE_SPD * 0.62137);
						}
						// The lap speed is in km/h, or mph after the conversion above, so this
						// pace is per km or per mile. A speed of 0 divides as double to Infinity.
						// The (int) cast turns that into Integer.MAX_VALUE, which falls into the
						// ">60'00''" branch rather than throwing.
						int AVG_PACE_MNT = (int) (60 / (double) (AVERAGE_SPD));
						int AVG_PACE_SEC = (int) ((3600 / (double) (AVERAGE_SPD) - AVG_PACE_MNT * 60));
						AVG_PACE_SEC = Integer.valueOf(String.format("%02d", AVG_PACE_SEC));
						// Laps of 60 minutes or more per unit are shown as the cap text. Seconds
						// here are not zero-padded, so 5 minutes 7 seconds shows as 5'7''.
						if (AVG_PACE_MNT < 60) {
							tmp4 = AVG_PACE_MNT + "'" + AVG_PACE_SEC + "''";
						} else {
							tmp4 = ">60'00''";
						}
					}else{
						tmp4="-";
					}
					map7.put("LAP_DATA_4", tmp4);//平均配速

					break;
				case 2: //單車
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1084");
					map7.put("LAP_DATA_2", tmp3);//平均心率
					map7.put("LAP_DATA_3", tmp);//圈距離
					// The cycling lap speed is shown exactly as stored. typeUNIT is not applied to
					// it.
					map7.put("LAP_DATA_4", tmp4);

					break;
				case 3:
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1086");
					map7.put("LAP_DATA_2", tmp3);//平均心率
					map7.put("LAP_DATA_3", tmp);//圈距離
					map7.put("LAP_DATA_4","");

					break;
				case 4: //游泳
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1085");
					map7.put("LAP_DATA_2", tmp6);
					map7.put("LAP_DATA_3", tmp7);


					// Swimming uses the stored Average_Speed text, tmp4, as its pace source. "-"
					// means it was missing.
					if(!tmp4.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(tmp4);
						// The swim lap pace is per 100 m from the stored km/h and is never
						// unit-converted. A speed of 0 gives Integer.MAX_VALUE minutes and shows
						// ">6'00''".
						int AVG_PACE_MIN = (int) (6 / (double) (AVERAGE_SPD));//每100m
						int AVG_PACE_SECR = (int) ((360 / (double) (AVERAGE_SPD) - AVG_PACE_MIN * 60));
						AVG_PACE_SECR = Integer.valueOf(String.format("%02d", AVG_PACE_SECR));
						if (AVG_PACE_MIN < 6) {
							tmp4 = AVG_PACE_MIN + "'" + AVG_PACE_SECR + "''";
						} else {
							tmp4 = ">6'00''";
						}
					}else{
						tmp4="-";
					}
					map7.put("LAP_DATA_4", tmp4);
					break;
				case 5:
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1087");
					map7.put("LAP_DATA_2", tmp3);//平均心率
					map7.put("LAP_DATA_3", "");
					map7.put("LAP_DATA_4", "");

				break;
				case 6: //賽艇
					map7.put("LAP_DATA_DISPNAME", tmp2);
					map7.put("LAP_DATA_IMAGE", "1088");
					map7.put("LAP_DATA_2", tmp8);
					map7.put("LAP_DATA_3", tmp9);

					// Rowing uses the same Average_Speed text as swimming, converted to a per-500
					// m pace.
					if(!tmp4.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(tmp4);
						// The rowing lap pace is per 500 m from the stored km/h and is never
						// unit-converted. Paces of 30 minutes or more show ">30'00''".
						int AVGE_PACE_MI = (int) (30 / (double) (AVERAGE_SPD));//每500m
						int AVG_PACE_SE = (int) ((1800 / (double) (AVERAGE_SPD) - AVGE_PACE_MI * 60));
						AVG_PACE_SE = Integer.valueOf(String.format("%02d", AVG_PACE_SE));
						if (AVGE_PACE_MI < 30) {
							tmp4 = AVGE_PACE_MI + "'" + AVG_PACE_SE + "''";
						} else {
							tmp4 = ">30'00''";
						}
					}else{
						tmp4="-";
					}
					map7.put("LAP_DATA_4", tmp4);
					break;

			}
			Lap_List.add(map7);
		}

	}

}
