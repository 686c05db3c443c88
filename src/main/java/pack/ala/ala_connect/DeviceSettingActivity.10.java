package pack.ala.ala_connect;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pack.ala.ala_api.RetrofitClass;

/**
 * Collects watch settings from the screen and sends them in one request through RetrofitClass.
 */
public class DeviceSettingActivity extends NumberPickerActivity {

	/* 活動全域 */

	// APIhandler
	public Handler apiHandler = new Handler();
	// APIHashMap
	public HashMap<String,Object> apiMap = new HashMap<String,Object>();

	// loading動畫
	public FrameLayout loadingFLayout;

	/**
	 * The order of these entries sets the timeFormat value sent in setDataDeviceV2, so swapping
	 * them swaps the values sent to the device.
	 */
	public static final String[] Time_format_Item   = { "24 H", "12 H" };
	public int TimeToggleOn;

	// 基礎設定
	public TextView Settings_Device_Time_format_View;
	public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Text;
	public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Text;
	public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;
	public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Text;
	public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Text;
	public int Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn;
	public int Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn;
	public int Settings_Device_Layout_V2_Base_Autolock_ToggleOn;
	public int Settings_Device_Layout_V2_Base_Autoback_ToggleOn;
	public int Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn;
	public int Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn;
	public int Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn;


	// 單位設定
	public TextView Settings_Device_Layout_V2_Unit_Distance_Text;
	public TextView Settings_Device_Layout_V2_Unit_Speed_Text;
	public TextView Settings_Device_Layout_V2_Unit_Altitude_Text;
	public TextView Settings_Device_Layout_V2_Unit_TrainingWeight_Text;
	public TextView Settings_Device_Layout_V2_Unit_Weight_Text;
	public TextView Settings_Device_Layout_V2_Unit_Height_Text;
	public TextView Settings_Device_Layout_V2_Unit_Temperature_Text;
	public TextView Settings_Device_Layout_V2_Unit_AirPressure_Text;
	public TextView Settings_Device_Layout_V2_Unit_VerticalSpeed_Text;
	public String[] Settings_Device_Layout_V2_Unit_Distance_Array;
	public String[] Settings_Device_Layout_V2_Unit_Speed_Array;
	public String[] Settings_Device_Layout_V2_Unit_Altitude_Array;
	public String[] Settings_Device_Layout_V2_Unit_TrainingWeight_Array;
	public String[] Settings_Device_Layout_V2_Unit_Weight_Array;
	public String[] Settings_Device_Layout_V2_Unit_Height_Array;
	public String[] Settings_Device_Layout_V2_Unit_Temperature_Array;
	public String[] Settings_Device_Layout_V2_Unit_AirPressure_Array;
	public String[] Settings_Device_Layout_V2_Unit_VerticalSpeed_Array;
	public int Settings_Device_Layout_V2_Global_LateNight_ToggleOn;

	// 鬧鐘群集
	public ArrayList<String> Settings_Device_WB_AlarmArray_repeat = new ArrayList<String>();
	public ArrayList<String> Settings_Device_WB_AlarmArray_switch = new ArrayList<String>();
	public ArrayList<String> Settings_Device_WB_AlarmArray_minutes = new ArrayList<String>();
	public ArrayList<String> Settings_Device_WB_AlarmArray_triggerWeek = new ArrayList<String>();

	// 智能提醒控制項宣告
	public TextView Settings_Device_WB_Notify_Title_Mode1;
	public TextView Settings_Device_WB_Notify_Title_Mode2;
	public TextView Settings_Device_WB_Notify_Trigger_Text_Mode1;
	public TextView Settings_Device_WB_Notify_Trigger_Text_Mode2;

	public String[] Settings_Device_WB_Notify_Mode_Array;
	public String[] Settings_Device_WB_Notify_Trigger_Array;


	/**
	 * Mode1 notification toggles start at 0 and are sent as "0" unless they are changed first.
	 */
	public int Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = 0;
	public int Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = 0;
	public int Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = 0;
	public int Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = 0;

	// 錶面設定群集
	public int Settings_Device_WB_WatchFace_faceStauts_ToggleOn;
	public int Settings_Device_WB_WatchFace_face_index;

	//V2Map

	public HashMap<String,String> fileInfoMap = new HashMap<String,String>();
	/**
	 * These maps are fields reused on every call, so each is cleared before it is filled.
	 */
	public HashMap<String,String> exchangeProfileInfoMap = new HashMap<String,String>();
	public HashMap<String,String> unitFormatSetMap = new HashMap<String,String>();
	public HashMap<String,Object> AlarmAMap = new HashMap<String,Object>();
	public HashMap<String,String> notifyCenterMap1 = new HashMap<String,String>();
	public HashMap<String,String> notifyCenterMap2 = new HashMap<String,String>();
	public HashMap<String,String> watchFaceMap = new HashMap<String,String>();
	public HashMap<String,Object> exchangeDeviceSettingMap = new HashMap<String,Object>();


	/**
	 * Builds the V2 device-setting request from the current on-screen state, sends it, and then
	 * polls for the reply.
	 */
	public void setDataDeviceV2(){
		// The loading layer is hidden only in the poll below, once a reply other than "402"
		// arrives.
		loadingFLayout.setVisibility(View.VISIBLE);

		/* 設定檔案類別區 */
		// 設定fileInfo
		fileInfoMap.clear();
		fileInfoMap.put("type",RetrofitClass.V2_fileInfo_type);
		fileInfoMap.put("alaFormatVersionName",RetrofitClass.V2_fileInfo_alaFormatVersionName);
		fileInfoMap.put("creationDate",RetrofitClass.V2_fileInfo_creationDate);
		fileInfoMap.put("creationTimeZone",RetrofitClass.V2_fileInfo_creationTimeZone);
		fileInfoMap.put("createFrom",RetrofitClass.V2_fileInfo_createFrom);
		fileInfoMap.put("syncDate",RetrofitClass.V2_fileInfo_syncDate);
		fileInfoMap.put("editDate",RetrofitClass.V2_fileInfo_editDate);
		JSONObject fileInfoObject = new JSONObject(fileInfoMap);

		/* 設定檔案類別區 */
		// 設定exchangeProfileInfo
		exchangeProfileInfoMap.clear();
		exchangeProfileInfoMap.put("type",RetrofitClass.V2_exchangeProfileInfo_type);
		exchangeProfileInfoMap.put("targetDevice",RetrofitClass.V2_exchangeProfileInfo_targetDevice);
		JSONObject exchangeProfileInfoObject = new JSONObject(exchangeProfileInfoMap);

		/* 設定exchangeDeviceSetting區塊 */
		// 設定unitFormatSet
		unitFormatSetMap.clear();
		// The device receives what showItemIndex returns for the displayed text, not the text
		// itself. Each array must hold the same strings the matching TextView shows.
		unitFormatSetMap.put("distance",showItemIndex(Settings_Device_Layout_V2_Unit_Distance_Array,Settings_Device_Layout_V2_Unit_Distance_Text.getText().toString()));
		unitFormatSetMap.put("speed",showItemIndex(Settings_Device_Layout_V2_Unit_Speed_Array,Settings_Device_Layout_V2_Unit_Speed_Text.getText().toString()));
		unitFormatSetMap.put("altitude",showItemIndex(Settings_Device_Layout_V2_Unit_Altitude_Array,Settings_Device_Layout_V2_Unit_Altitude_Text.getText().toString()));
		unitFormatSetMap.put("heavyTrainingWeight",showItemIndex(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,Settings_Device_Layout_V2_Unit_TrainingWeight_Text.getText().toString()));
		unitFormatSetMap.put("bodyWeight",showItemIndex(Settings_Device_Layout_V2_Unit_Weight_Array,Settings_Device_Layout_V2_Unit_Weight_Text.getText().toString()));
		unitFormatSetMap.put("bodyHeight",showItemIndex(Settings_Device_Layout_V2_Unit_Height_Array,Settings_Device_Layout_V2_Unit_Height_Text.getText().toString()));
		unitFormatSetMap.put("temperature",showItemIndex(Settings_Device_Layout_V2_Unit_Temperature_Array,Settings_Device_Layout_V2_Unit_Temperature_Text.getText().toString()));
		unitFormatSetMap.put("airPressure",showItemIndex(Settings_Device_Layout_V2_Unit_AirPressure_Array,Settings_Device_Layout_V2_Unit_AirPressure_Text.getText().toString()));
		unitFormatSetMap.put("verticalSpeed",showItemIndex(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.getText().toString()));
		JSONObject unitFormatSetObject = new JSONObject(unitFormatSetMap);

		/* 設定exchangeDeviceSetting區塊 */
		// 設定alarmClock
		JSONArray array = new JSONArray();

		// The loop length comes from the switch list only, so the repeat, minutes and triggerWeek
		// lists must be at least as long, or get(i) throws IndexOutOfBoundsException.
		for(int i = 0; i < Settings_Device_WB_AlarmArray_switch.size();i++){
			// The same map is reused for every alarm. new JSONObject(Map) copies the entries, so
			// clearing it on the next pass leaves alarms already in the array unchanged.
			AlarmAMap.clear();

			// alarmClock 設定 switch
			String alamswitch = Settings_Device_WB_AlarmArray_switch.get(i).equals("0") ? "1" : "2";
			AlarmAMap.put("switch",alamswitch);

			// alarmClock 設定 repeat
			AlarmAMap.put("repeat",Settings_Device_WB_AlarmArray_repeat.get(i));

			// alarmClock 設定 time
			AlarmAMap.put("time",Settings_Device_WB_AlarmArray_minutes.get(i));

			// alarmClock 設定 triggerWeek
			JSONArray jsonArrayTriderWeek = new JSONArray();
			// Each weekday digit is tested with contains, so the output is always in ascending
			// order 1 to 7 with no duplicates, whatever the stored order. For example, "531" gives
			// ["1","3","5"]. A stored "17" matches both 1 and 7.
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("1"))jsonArrayTriderWeek.put("1");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("2"))jsonArrayTriderWeek.put("2");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("3"))jsonArrayTriderWeek.put("3");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("4"))jsonArrayTriderWeek.put("4");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("5"))jsonArrayTriderWeek.put("5");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("6"))jsonArrayTriderWeek.put("6");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("7"))jsonArrayTriderWeek.put("7");

			AlarmAMap.put("triggerWeek",jsonArrayTriderWeek);

			JSONObject AlarmAObject = new JSONObject(AlarmAMap);

			array.put(AlarmAObject);
		}
		
		// 設定notifyCenter
		JSONArray notifyCenterArray = new JSONArray();

		// 智能提醒1
		notifyCenterMap1.clear();
		notifyCenterMap1.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode1.getText().toString()));
		notifyCenterMap1.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode1.getText().toString()));
		notifyCenterMap1.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1));
		notifyCenterMap1.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1));
		notifyCenterMap1.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1));
		notifyCenterMap1.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1));
		JSONObject notifyCenter1Object = new JSONObject(notifyCenterMap1);

		// 智能提醒2
		notifyCenterMap2.clear();
		notifyCenterMap2.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode2.getText().toString()));
		notifyCenterMap2.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode2.getText().toString()));
		notifyCenterMap2.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2));
		notifyCenterMap2.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2));
		notifyCenterMap2.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2));
		notifyCenterMap2.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2));
		JSONObject notifyCenter2Object = new JSONObject(notifyCenterMap2);
		// 加入notifyCenterArray
		notifyCenterArray.put(notifyCenter1Object);
		// notifyCenter always holds exactly two entries, with Mode1 first and Mode2 second.
		notifyCenterArray.put(notifyCenter2Object);

		// 設定watchFace
		watchFaceMap.clear();
		watchFaceMap.put("setIndex",String.valueOf(Settings_Device_WB_WatchFace_face_index));
		watchFaceMap.put("showSecond",String.valueOf(Settings_Device_WB_WatchFace_faceStauts_ToggleOn));
		JSONObject watchFaceObject = new JSONObject(watchFaceMap);

		// 設定exchangeDeviceSetting
		String timeFormat = "";
		// Index 0 of Time_format_Item ("24 H") is sent as timeFormat "1", and any other index is
		// sent as "0". For example, "12 H" is index 1 and is sent as "0".
		if(showItemIndex(Time_format_Item,Settings_Device_Time_format_View.getText().toString()).equals("0")){
			timeFormat = "1";
		}else{
			timeFormat = "0";
		}

		exchangeDeviceSettingMap.clear();
		exchangeDeviceSettingMap.put("setTimeZone",RetrofitClass.V2_exchangeDeviceSetting_setTimeZone);
		exchangeDeviceSettingMap.put("timeFormat",timeFormat);
		exchangeDeviceSettingMap.put("countryRegion",RetrofitClass.V2_exchangeDeviceSetting_countryRegion);
		exchangeDeviceSettingMap.put("language",RetrofitClass.V2_exchangeDeviceSetting_language);
		exchangeDeviceSettingMap.put("syncMobileTime",String.valueOf(TimeToggleOn));
		// Timer and duration values are sent as the raw TextView text, without parsing, so the
		// view must hold only the value to send.
		exchangeDeviceSettingMap.put("backlightDurationSecond",Settings_Device_Layout_V2_Base_backlightDurationSecond_Text.getText().toString());
		exchangeDeviceSettingMap.put("handUpBacklight",String.valueOf(Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn));
		exchangeDeviceSettingMap.put("keyVibration",String.valueOf(Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn));
		exchangeDeviceSettingMap.put("autoLock",String.valueOf(Settings_Device_Layout_V2_Base_Autolock_ToggleOn));
		exchangeDeviceSettingMap.put("autoLockTimerSecond",Settings_Device_Layout_V2_Base_AutolockTimer_Text.getText().toString());
		exchangeDeviceSettingMap.put("autoBackToHome",String.valueOf(Settings_Device_Layout_V2_Base_Autoback_ToggleOn));
		exchangeDeviceSettingMap.put("autoBackTimerSecond",Settings_Device_Layout_V2_Base_AutobackTimer_Text.getText().toString());
		exchangeDeviceSettingMap.put("autoPowerOff",String.valueOf(Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn));
		exchangeDeviceSettingMap.put("autoPowerOffTimerSecond",Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text.getText().toString());
		exchangeDeviceSettingMap.put("sedentaryAlert",String.valueOf(Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn));
		exchangeDeviceSettingMap.put("notifyDispTimerSecond",Settings_Device_Layout_V2_Global_NotifyDisp_Text.getText().toString());
		exchangeDeviceSettingMap.put("lateNightNoDisturbMode",String.valueOf(Settings_Device_Layout_V2_Global_LateNight_ToggleOn));
		exchangeDeviceSettingMap.put("ohrBroadcastingActivities",String.valueOf(Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn));
		exchangeDeviceSettingMap.put("defaultActivityType",RetrofitClass.V2_exchangeDeviceSetting_defaultActivityType);
		exchangeDeviceSettingMap.put("unitFormatSet",unitFormatSetObject);
		exchangeDeviceSettingMap.put("alarmClock",array);
		exchangeDeviceSettingMap.put("notifyCenter",notifyCenterArray);
		exchangeDeviceSettingMap.put("watchFace",watchFaceObject);

		// JSONObject and JSONArray values put in the map stay nested as objects and arrays, not as
		// strings.
		JSONObject exchangeDeviceSettingObject = new JSONObject(exchangeDeviceSettingMap);


		// 塞入全部的Map
		apiMap.clear();
		
		apiMap.put("token", LibraryActivity.loginToken); // 權杖
		apiMap.put("equipmentSN", LibraryActivity.equitmentName); // 設備名稱
		apiMap.put("fileInfo", fileInfoObject); 
		apiMap.put("exchangeProfileInfo", exchangeProfileInfoObject);
		apiMap.put("exchangeDeviceSetting", exchangeDeviceSettingObject);

		// 啟動API
		RetrofitClass.api_ala_app(7016,apiMap);


		// 等待API回應,非402時關閉畫面
		apiHandler.post(new Runnable() {
			@Override
			public void run() {
				// 確認資料是否下載完成
				if(RetrofitClass.apiMessage.equals("")){
					// This polls every 250 ms for as long as apiMessage is empty. On "402" the
					// loop stops without hiding the loading layer or closing the screen.
					// apiMessage must not be null here, or equals throws.
					apiHandler.postDelayed(this, 250);
				}else if(!RetrofitClass.apiMessage.equals("402")){
					// Loading 動畫開關
					loadingFLayout.setVisibility(View.GONE);

					// This closes the screen after any non-empty reply other than "402".
					finish();
				}
			}
		});
	}

}
