package pack.ala.ala_api;

import com.google.gson.Gson;
import app.text.AppUtils;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Sends the cloud API request for each API type and copies the server's replies into static fields.
public class RetrofitClass {
    /**
     * The last settingJson from a reply, as JSON text.
     */
    public static String InstalInformation = "";

    /**
     * The result code of the last call other than 7002, or "onFailure" after a failed call.
     */
    public static String apiMessage = "";
    /**
     * The result code of the last 7002 reply only.
     */
    public static String apiMessage7002 = "";
    /**
     * The last result message from the server, or the timeout text after a failed call.
     */
    public static String errorMessage = "";

    /**
     * File details from the last reply that carried them.
     */
    public static String fileDescription = "";
    public static String fileName = "";
    public static String fileSize = "";
    public static String fileUrl = "";
    public static String fileVersion = "";

    /**
     * The update picked from the isUpdate list (RF, then bootloader, then MCU). ForceUpdateType
     * can instead come straight from the reply's forceUpdate value.
     */
    public static String ForceUpdateType = "";
    public static String ForceUpdateDescription = "";
    public static String ForceUpdateVersion = "";
    public static String ForceUpdateName = "";
    public static String ForceUpdateVersionCode = "";
    /**
     * Backup entries from the isUpdate list, with the RF and MCU ones kept apart.
     */
    public static String ForcebackupDescriptionRF = "";
    public static String ForcebackupVersionCodeRF = "";
    public static String ForcebackupVersionRF = "";
    public static String ForcebackupVersionCode = "";
    public static String ForcebackupDescription = "";
    public static String ForcebackupVersion = "";

    /**
     * User-profile settings copied from settingJson. They are strings, as the server sends them.
     */
    public static String V2_exchangeSetUserProfile_age = "";
    public static String V2_exchangeSetUserProfile_autoTargetStep = "";
    public static String V2_exchangeSetUserProfile_birthYear = "";
    public static String V2_exchangeSetUserProfile_bodyHeight = "";
    public static String V2_exchangeSetUserProfile_bodyWeight = "";
    public static String V2_exchangeSetUserProfile_cycleWheelDiameter = "";
    public static String V2_exchangeSetUserProfile_gender = "";
    public static String V2_exchangeSetUserProfile_heartRateBasis = "";
    public static String V2_exchangeSetUserProfile_maxHeartRate = "";
    public static String V2_exchangeSetUserProfile_normalSleepTime = "";
    public static String V2_exchangeSetUserProfile_normalWakeTime = "";
    public static String V2_exchangeSetUserProfile_restHeartRate = "";
    public static String V2_exchangeSetUserProfile_strideLengthCentimeter = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_bodyWeight = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_calorie = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_distanceMeters = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_fatRate = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_fitTimeSeconds = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_floorMeter = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_muscleRate = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_sleepSeconds = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_step = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_visceralFat = "";

    /**
     * Device settings copied from settingJson, one field per setting.
     */
    public static String V2_exchangeDeviceSetting_autoBackTimerSecond = "";
    public static String V2_exchangeDeviceSetting_autoBackToHome = "";
    public static String V2_exchangeDeviceSetting_autoLock = "";
    public static String V2_exchangeDeviceSetting_autoLockTimerSecond = "";
    public static String V2_exchangeDeviceSetting_autoPowerOff = "";
    public static String V2_exchangeDeviceSetting_autoPowerOffTimerSecond = "";
    public static String V2_exchangeDeviceSetting_backlightDurationSecond = "";
    public static String V2_exchangeDeviceSetting_countryRegion = "";
    public static String V2_exchangeDeviceSetting_defaultActivityType = "";
    public static String V2_exchangeDeviceSetting_handUpBacklight = "";
    public static String V2_exchangeDeviceSetting_keyVibration = "";
    public static String V2_exchangeDeviceSetting_language = "";
    public static String V2_exchangeDeviceSetting_lateNightNoDisturbMode = "";
    public static String V2_exchangeDeviceSetting_ohrBroadcastingActivities = "";
    public static String V2_exchangeDeviceSetting_sedentaryAlert = "";
    public static String V2_exchangeDeviceSetting_setTimeZone = "";
    public static String V2_exchangeDeviceSetting_syncMobileTime = "";
    public static String V2_exchangeDeviceSetting_timeFormat = "";
    public static String V2_exchangeDeviceSetting_notifyDispTimerSecond = "";

    /**
     * Holds the JSON body built for the most recent request, and is replaced on every call.
     */
    public static RequestBody apiRequestBody;

    /**
     * Alarm values are appended per alarm in reply order. The switch values are stored inverted.
     */
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_repeat = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_switch = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_time_minutes = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_triggerWeek = new ArrayList<>();

    /**
     * Notification-center values are appended per entry in reply order.
     */
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_backlight = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_displayContent = new ArrayList<>();

    /**
     * The file type from the fileInfo section of settingJson.
     */
    public static String V2_fileInfo_type = "";

    /**
     * Sends the request that matches apiNumber, with content serialized as the JSON body. The
     * supported codes are 7001–7005, 7007, 7008, 7010–7017 and 7019. The reply is copied into the
     * static fields of this class and into LibraryActivity.
     */
    public static void api_ala_app(int apiNumber, HashMap<String, Object> content) {
        Call<api_Response<api_info>> httpCall = null;

        switch (apiNumber) {
            case 7001:
                // reSetApi runs before every request except 7002. 7017 also calls reSetApiV2Data
                // before the device settings are requested.
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_hardware_getUpdateFile(apiRequestBody);
                break;

            case 7002:
                // Only fileUrl is cleared before 7002, unlike the reSetApi call on the other
                // codes. After this reply, fileUrl is either the URL this reply returned or "".
                fileUrl = "";
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_checkVersion(apiRequestBody);
                break;

            case 7003:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_msgSetting(apiRequestBody);
                break;

            case 7004:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_checkFWVersion(apiRequestBody);
                break;

            case 7005:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_getDescription(apiRequestBody);
                break;

            case 7007:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_uploadDeviceInfo(apiRequestBody);
                break;

            case 7008:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_updateDeviceBonding(apiRequestBody);
                break;

            case 7010:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_app_getDeviceList(apiRequestBody);
                break;

            case 7011:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_getDeviceDetail(apiRequestBody);
                break;

            case 7012:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_fitPairSetting(apiRequestBody);
                break;

            case 7013:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_editDeviceInfo(apiRequestBody);
                break;

            case 7014:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_getFitPairInfo(apiRequestBody);
                break;

            case 7015:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_getProductInfo(apiRequestBody);
                break;

            case 7016:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_updateDeviceSetting(apiRequestBody);
                break;

            case 7017:
                reSetApi();
                reSetApiV2Data();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_getDeviceSetting(apiRequestBody);
                break;

            case 7019:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("Content-Type, application/json"));
                httpCall = apiService.api_ala_device_resetDeviceSetting(apiRequestBody);
                break;
        }

        // The call runs asynchronously. None of the static fields change until one of these
        // callbacks runs, which happens after this method has returned.
        httpCall.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                if (response.body().getresultCode() != null) {
                    // A 7002 reply writes only apiMessage7002, so apiMessage keeps the code from
                    // the last other call.
                    if (apiNumber == 7002)
                        apiMessage7002 = response.body().getresultCode();
                    else
                        apiMessage = response.body().getresultCode();
                }
                // errorMessage takes any result message the server sends, not only error texts.
                // The popup is shown only when alaApiShow is set.
                if (response.body().getresultMessage() != null) {
                    String resultMessage = response.body().getresultMessage();
                    errorMessage = resultMessage;
                    if (LibraryActivity.alaApiShow){
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, resultMessage);
                    }
                }

                response.body().getData().getrtnMsg();

                // From here on, each field is overwritten only when the reply carries it. If a
                // field is missing, the value from an earlier reply stays.
                if (response.body().getData().getfileName() != null) {
                    fileName = response.body().getData().getfileName();
                }
                if (response.body().getData().getfileUrl() != null) {
                    fileUrl = response.body().getData().getfileUrl();
                    if (LibraryActivity.alaApiShow) {
                        String shownFileUrl = response.body().getData().getfileUrl();
                    }
                }
                if (response.body().getData().getversionName() != null) {
                    fileVersion = response.body().getData().getversionName();
                }
                if (response.body().getData().getfileSize() != null) {
                    fileSize = response.body().getData().getfileSize();
                }
                if (response.body().getData().getreleaseNotes() != null) {
                    fileDescription = response.body().getData().getreleaseNotes();
                }
                if (response.body().getData().getForceUpdate() != null) {
                    // This is kept only when the reply has no isUpdate list. Whenever that list is
                    // present, the block below always overwrites ForceUpdateType, even with "".
                    ForceUpdateType = response.body().getData().getForceUpdate();
                }
                response.body().getData().getdescriptionContent();

                // Reads the update list in one pass. For each kind (MCU, RF, bootloader), a later
                // entry whose update flag is "true" overwrites an earlier one, so the last
                // matching entry wins. For example, two RF entries flagged "true" leave the second
                // entry's version and code.
                if (response.body().getData().getisUpdate() != null) {
                    boolean isRF = false;
                    boolean isBroader = false;
                    String update = "";
                    String deviceName = "";
                    String version = "";
                    String updateVersion = "";
                    String updateDescripton = "";

                    String update_RF = "";
                    String deviceName_RF = "";
                    String version_RF = "";
                    String updateVersion_RF = "";
                    String updateDescripton_RF = "";

                    String update_Broader = "";
                    String deviceName_Broader = "";
                    String version_Broader = "";
                    String updateVersion_Broader = "";
                    String updateDescripton_Broader = "";

                    // The size is read once before the loop.
                    int iMax = response.body().getData().getisUpdate().size();
                    for (int i = 0; i < iMax; i++) {
                        api_updata updata = response.body().getData().getisUpdate().get(i);

                        // A blank or whitespace-only MCU field means the entry is not an MCU
                        // entry, so nothing is copied.
                        if (updata.getMCU() != null && !updata.getMCU().trim().equals("")) {
                            //取得 MCU 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                version = updata.getMCU();
                                updateVersion = updata.getversionCode();
                                update = updata.getUpdate();
                                updateDescripton = updata.getversionDescription();
                                deviceName = "MCU";
                            }
                        }

                        if (updata.getRF() != null && !updata.getRF().trim().equals("")) {
                            //取得 RF 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                isRF = true;
                                version_RF = updata.getRF();
                                updateVersion_RF = updata.getversionCode();
                                update_RF = updata.getUpdate();
                                updateDescripton_RF = updata.getversionDescription();
                                deviceName_RF = "RF";
                            }
                        }

                        if (updata.getbroader() != null && !updata.getbroader().trim().equals("")) {
                            //取得 Booadloader 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                isBroader = true;
                                version_Broader = updata.getbroader();
                                updateVersion_Broader = updata.getversionCode();
                                update_Broader = updata.getUpdate();
                                updateDescripton_Broader = updata.getversionDescription();
                                deviceName_Broader = "BOOTLOADER";
                            }
                        }

                        // Backup entries are recorded whatever their update flag is. The version
                        // is taken as soon as it is non-blank. The description and code only
                        // replace the stored value when they are non-blank, so a blank one keeps
                        // whatever was stored before.
                        if (updata.getbackupMCU() != null && !updata.getbackupMCU().trim().equals("")) {
                            //取得強制更新 更新版號資料
                            ForcebackupVersion = updata.getbackupMCU();
                            if (updata.getversionDescription() != null && !updata.getversionDescription().trim().equals("")) {
                                ForcebackupDescription = updata.getversionDescription();
                            }
                            if (updata.getversionCode() != null && !updata.getversionCode().trim().equals("")) {
                                ForcebackupVersionCode = updata.getversionCode();
                            }
                        }

                        // This has the same rule as the MCU backup block, but it writes the
                        // separate RF backup fields. One entry can fill both blocks if it carries
                        // both backupMCU and backupRF.
                        if (updata.getbackupRF() != null && !updata.getbackupRF().trim().equals("")) {
                            //取得 RF 強制更新 更新版號資料
                            ForcebackupVersionRF = updata.getbackupRF();
                            if (updata.getversionDescription() != null && !updata.getversionDescription().trim().equals("")) {
                                ForcebackupDescriptionRF = updata.getversionDescription();
                            }
                            if (updata.getversionCode() != null && !updata.getversionCode().trim().equals("")) {
                                ForcebackupVersionCodeRF = updata.getversionCode();
                            }
                        }
                    }

                    //判斷要更新的內容為哪一個，這邊做了優先級，依序為RF -> BR -> MCU
                    if (isRF) {
                        ForceUpdateType = update_RF;
                        ForceUpdateName = deviceName_RF;
                        ForceUpdateVersion = version_RF;
                        ForceUpdateVersionCode = updateVersion_RF;
                        ForceUpdateDescription = updateDescripton_RF;

                    } else if (isBroader) {
                        ForceUpdateType = update_Broader;
                        ForceUpdateName = deviceName_Broader;
                        ForceUpdateVersion = version_Broader;
                        ForceUpdateVersionCode = updateVersion_Broader;
                        ForceUpdateDescription = updateDescripton_Broader;

                    } else {
                        ForceUpdateType = update;
                        ForceUpdateName = deviceName;
                        ForceUpdateVersion = version;
                        ForceUpdateVersionCode = updateVersion;
                        ForceUpdateDescription = updateDescripton;
                    }

                }

                // The warranty and pairing values written to LibraryActivity treat an empty string
                // as missing. They are overwritten only by non-empty values.
                if (response.body().getData().getfirstQRTime() != null && !response.body().getData().getfirstQRTime().equals("")) {
                    LibraryActivity.firstQRTime = response.body().getData().getfirstQRTime();
                }
                if (response.body().getData().getfirstParingTime() != null && !response.body().getData().getfirstParingTime().equals("")) {
                    LibraryActivity.firstParingTime = response.body().getData().getfirstParingTime();
                }
                if (response.body().getData().getwarrantyStatus() != null && !response.body().getData().getwarrantyStatus().equals("")) {
                    LibraryActivity.warrantyStatus = response.body().getData().getwarrantyStatus();
                }
                if (response.body().getData().getfitPairStatus() != null && !response.body().getData().getfitPairStatus().equals("")) {
                    LibraryActivity.fitPairStatus = response.body().getData().getfitPairStatus();
                }
                if (response.body().getData().getfitPairType() != null && !response.body().getData().getfitPairType().equals("")) {
                    LibraryActivity.fitPairType = response.body().getData().getfitPairType();
                }
                if (response.body().getData().getisFitPaired() != null && !response.body().getData().getisFitPaired().equals("")) {
                    LibraryActivity.isFitPaired = response.body().getData().getisFitPaired();
                }
                if (response.body().getData().getdeviceUsage() != null && !response.body().getData().getdeviceUsage().equals("")) {
                    LibraryActivity.deviceUsage = response.body().getData().getdeviceUsage();
                }
                if (response.body().getData().getdeviceDistance() != null && !response.body().getData().getdeviceDistance().equals("")) {
                    LibraryActivity.deviceDistance = response.body().getData().getdeviceDistance();
                }
                if (response.body().getData().getdeviceFWVer() != null && !response.body().getData().getdeviceFWVer().equals("")) {
                    String deviceFWVer = response.body().getData().getdeviceFWVer();
                }
                if (response.body().getData().getdeviceRFVer() != null && !response.body().getData().getdeviceRFVer().equals("")) {
                    String deviceFWVer = response.body().getData().getdeviceRFVer();
                }
                response.body().getData().getdeviceSettingJson();
                response.body().getData().getuserProfileSettingJson();
                // The list is cleared only when the reply contains a device list. An empty list in
                // the reply leaves it empty, while a missing list keeps the old entries.
                if (response.body().getData().getdeviceList() != null) {
                    LibraryActivity.useDeviceList.clear();
                    int iMax = response.body().getData().getdeviceList().size();
                    for (int i = 0; i < iMax; i++) {
                        api_info_deviceList mList = response.body().getData().getdeviceList().get(i);
                        HashMap<String, Object> mHashMap = new HashMap<>();
                        // An empty or null serial, type or name leaves that key out of the map.
                        // The map is still added, so the list order matches the reply.
                        if (mList.getmyEquipmentSN() != null && !mList.getmyEquipmentSN().equals("")) {
                            mHashMap.put("EquipmentSN", mList.getmyEquipmentSN());
                        }
                        if (mList.getdeviceType() != null && !mList.getdeviceType().equals("")) {
                            mHashMap.put("deviceType", mList.getdeviceType());
                        }
                        if (mList.getmodelName() != null && !mList.getmodelName().equals("")) {
                            mHashMap.put("modelName", mList.getmodelName());
                        }
                        LibraryActivity.useDeviceList.add(mHashMap);
                    }
                }
                // The product list is cleared and rebuilt only when productInfo is present. Unlike
                // the device list, only null is skipped here, and empty strings are stored.
                if (response.body().getData().getproductInfo() != null) {
                    LibraryActivity.productInfoDeviceList.clear();

                    int iMax = response.body().getData().getproductInfo().size();

                    for (int i = 0; i < iMax; i++) {
                        api_info_productInfo mList = response.body().getData().getproductInfo().get(i);
                        HashMap<String, String> mHashMap = new HashMap<>();
                        if (mList.getbluetoothServiceUuid() != null) {
                            if (LibraryActivity.alaApiShow){
                                String bluetoothServiceUuid = mList.getbluetoothServiceUuid();
                            }
                            mHashMap.put("bluetoothServiceUuid", mList.getbluetoothServiceUuid());
                        }
                        if (mList.getcustomerID() != null) {
                            mHashMap.put("customerID", mList.getcustomerID());
                        }
                        // The map keys use hyphenated locale tags ("manual_en-US"), not the getter
                        // names.
                        if (mList.getmanual_enUS() != null) {
                            mHashMap.put("manual_en-US", mList.getmanual_enUS());
                        }
                        if (mList.getmanual_zhCN() != null) {
                            mHashMap.put("manual_zh-CN", mList.getmanual_zhCN());
                        }
                        if (mList.getmanual_zhTW() != null) {
                            mHashMap.put("manual_zh-TW", mList.getmanual_zhTW());
                        }
                        if (mList.getmodelID() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelID = mList.getmodelID();
                            }
                            mHashMap.put("modelID", mList.getmodelID());
                        }
                        if (mList.getmodelImg() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelImg = mList.getmodelImg();
                            }
                            // The image path is joined to a fixed base by plain appending, and no
                            // separator is inserted. "a.png" would end up directly after the base
                            // with no slash, so the server value must supply its own leading '/'.
                            mHashMap.put("modelImg", AppUtils.newBuilderWith("https://www.vendor.example/app/public_html/products").append(mList.getmodelImg()).toString());
                        }
                        if (mList.getmodelName() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelName = mList.getmodelName();
                            }
                            mHashMap.put("modelName", mList.getmodelName());
                        }
                        if (mList.getmodelTypeID() != null) {
                            mHashMap.put("modelTypeID", mList.getmodelTypeID());
                        }
                        if (mList.getmodelTypeName() != null) {
                            mHashMap.put("modelTypeName", mList.getmodelTypeName());
                        }
                        LibraryActivity.productInfoDeviceList.add(mHashMap);
                    }
                }

                //將 settingJson 轉成字串，並以內容判斷是 User Profile 還是 Device Setting
                if (response.body().getData().getsettingJson() != null) {
                    // The parsed settingJson is turned back into JSON text so the section can be
                    // found by its key. Gson leaves out null fields by default, so a key only
                    // appears when that section was present in the reply.
                    Gson gson = new Gson();
                    // Stored whatever section it holds, before the key check below decides which
                    // LibraryActivity copy gets it.
                    InstalInformation = gson.toJson(response.body().getData().getsettingJson());
                    if (LibraryActivity.alaApiShow){
                        String installInformation = InstalInformation;
                    }

                    // The user profile is checked first. A payload that holds both sections is
                    // stored only as the user copy. The pattern includes the quote and colon, so
                    // it matches the key itself.
                    if (InstalInformation.contains("\"exchangeSetUserProfile\":")) {
                        LibraryActivity.InstalInformationforUser = InstalInformation;

                    } else if (InstalInformation.contains("\"exchangeDeviceSetting\":")) {
                        // Device-setting text of 50 characters or fewer is ignored, and the
                        // earlier copy is kept. For example, {"exchangeDeviceSetting":{}} is 28
                        // characters and is not stored.
                        if (InstalInformation.length() > 50) {
                            LibraryActivity.InstalInformationforDevice = InstalInformation;
                        }
                    }

                    //ExchangeSetUserProfile start
                    if (response.body().getData().getsettingJson().getexchangeSetUserProfile() != null) {
                        api_info_settingJson_exchangeSetUserProfile mResponse = response.body().getData().getsettingJson().getexchangeSetUserProfile();

                        if (mResponse.getage() != null) {
                            V2_exchangeSetUserProfile_age = mResponse.getage();
                        }
                        if (mResponse.getautoTargetStep() != null) {
                            V2_exchangeSetUserProfile_autoTargetStep = mResponse.getautoTargetStep();
                        }
                        if (mResponse.getbirthYear() != null) {
                            V2_exchangeSetUserProfile_birthYear = mResponse.getbirthYear();
                        }
                        if (mResponse.getbodyHeight() != null) {
                            V2_exchangeSetUserProfile_bodyHeight = mResponse.getbodyHeight();
                        }
                        if (mResponse.getbodyWeight() != null) {
                            V2_exchangeSetUserProfile_bodyWeight = mResponse.getbodyWeight();
                        }
                        if (mResponse.getcycleWheelDiameter() != null) {
                            V2_exchangeSetUserProfile_cycleWheelDiameter = mResponse.getcycleWheelDiameter();
                        }
                        if (mResponse.getgender() != null) {
                            V2_exchangeSetUserProfile_gender = mResponse.getgender();
                        }
                        if (mResponse.getheartRateBasis() != null) {
                            V2_exchangeSetUserProfile_heartRateBasis = mResponse.getheartRateBasis();
                        }
                        if (mResponse.getmaxHeartRate() != null) {
                            V2_exchangeSetUserProfile_maxHeartRate = mResponse.getmaxHeartRate();
                        }
                        if (mResponse.getnormalSleepTime() != null) {
                            V2_exchangeSetUserProfile_normalSleepTime = mResponse.getnormalSleepTime();
                        }
                        if (mResponse.getnormalWakeTime() != null) {
                            V2_exchangeSetUserProfile_normalWakeTime = mResponse.getnormalWakeTime();
                        }
                        if (mResponse.getrestHeartRate() != null) {
                            V2_exchangeSetUserProfile_restHeartRate = mResponse.getrestHeartRate();
                        }
                        if (mResponse.getstrideLengthCentimeter() != null) {
                            V2_exchangeSetUserProfile_strideLengthCentimeter = mResponse.getstrideLengthCentimeter();
                        }
                        // The target values sit one level deeper, and their fields are copied only
                        // when the nested object exists.
                        if (mResponse.getlifeTrackingTarget() != null) {
                            api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget mTarget = mResponse.getlifeTrackingTarget();
                            if (mTarget.getbodyWeight() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_bodyWeight = mTarget.getbodyWeight();
                            }
                            if (mTarget.getcalorie() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_calorie = mTarget.getcalorie();
                            }
                            if (mTarget.getdistanceMeters() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_distanceMeters = mTarget.getdistanceMeters();
                            }
                            if (mTarget.getfatRate() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_fatRate = mTarget.getfatRate();
                            }
                            if (mTarget.getfitTimeSeconds() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_fitTimeSeconds = mTarget.getfitTimeSeconds();
                            }
                            if (mTarget.getfloorMeter() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_floorMeter = mTarget.getfloorMeter();
                            }
                            if (mTarget.getmuscleRate() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_muscleRate = mTarget.getmuscleRate();
                            }
                            if (mTarget.getsleepSeconds() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_sleepSeconds = mTarget.getsleepSeconds();
                            }
                            if (mTarget.getstep() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_step = mTarget.getstep();
                            }
                            if (mTarget.getvisceralFat() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_visceralFat = mTarget.getvisceralFat();
                            }
                        }
                    }
                    //ExchangeSetUserProfile end

                    //ExchangeDeviceSetting start
                    if (response.body().getData().getsettingJson().getexchangeDeviceSetting() != null) {
                        api_info_settingJson_exchangeDeviceSetting mResponse = response.body().getData().getsettingJson().getexchangeDeviceSetting();

                        if (mResponse.getautoBackTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoBackTimerSecond = mResponse.getautoBackTimerSecond();
                        }
                        if (mResponse.getautoBackToHome() != null) {
                            V2_exchangeDeviceSetting_autoBackToHome = mResponse.getautoBackToHome();
                        }
                        if (mResponse.getautoLock() != null) {
                            V2_exchangeDeviceSetting_autoLock = mResponse.getautoLock();
                        }
                        if (mResponse.getautoLockTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoLockTimerSecond = mResponse.getautoLockTimerSecond();
                        }
                        if (mResponse.getautoPowerOff() != null) {
                            V2_exchangeDeviceSetting_autoPowerOff = mResponse.getautoPowerOff();
                        }
                        if (mResponse.getautoPowerOffTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoPowerOffTimerSecond = mResponse.getautoPowerOffTimerSecond();
                        }
                        if (mResponse.getbacklightDurationSecond() != null) {
                            V2_exchangeDeviceSetting_backlightDurationSecond = mResponse.getbacklightDurationSecond();
                        }
                        if (mResponse.getcountryRegion() != null) {
                            V2_exchangeDeviceSetting_countryRegion = mResponse.getcountryRegion();
                        }
                        if (mResponse.getdefaultActivityType() != null) {
                            V2_exchangeDeviceSetting_defaultActivityType = mResponse.getdefaultActivityType();
                        }
                        if (mResponse.gethandUpBacklight() != null) {
                            V2_exchangeDeviceSetting_handUpBacklight = mResponse.gethandUpBacklight();
                        }
                        if (mResponse.getkeyVibration() != null) {
                            V2_exchangeDeviceSetting_keyVibration = mResponse.getkeyVibration();
                        }
                        if (mResponse.getlanguage() != null) {
                            V2_exchangeDeviceSetting_language = mResponse.getlanguage();
                        }
                        if (mResponse.getlateNightNoDisturbMode() != null) {
                            V2_exchangeDeviceSetting_lateNightNoDisturbMode = mResponse.getlateNightNoDisturbMode();
                        }
                        if (mResponse.getohrBroadcastingActivities() != null) {
                            V2_exchangeDeviceSetting_ohrBroadcastingActivities = mResponse.getohrBroadcastingActivities();
                        }
                        if (mResponse.getsedentaryAlert() != null) {
                            V2_exchangeDeviceSetting_sedentaryAlert = mResponse.getsedentaryAlert();
                        }
                        if (mResponse.getsetTimeZone() != null) {
                            V2_exchangeDeviceSetting_setTimeZone = mResponse.getsetTimeZone();
                        }
                        if (mResponse.getsyncMobileTime() != null) {
                            V2_exchangeDeviceSetting_syncMobileTime = mResponse.getsyncMobileTime();
                        }
                        if (mResponse.gettimeFormat() != null) {
                            V2_exchangeDeviceSetting_timeFormat = mResponse.gettimeFormat();
                        }
                        if (mResponse.getnotifyDispTimerSecond() != null) {
                            V2_exchangeDeviceSetting_notifyDispTimerSecond = mResponse.getnotifyDispTimerSecond();
                        }

                        // Each alarm field goes into its own list, and these lists are only
                        // appended to here. They share an index only while every alarm has every
                        // field. If alarm 0 has no repeat, index 0 of the repeat list holds alarm
                        // 1's value.
                        if (mResponse.getalarmClock() != null) {
                            int iMax = mResponse.getalarmClock().size();
                            for (int i = 0; i < iMax; i++) {
                                api_info_settingJson_exchangeDeviceSetting_alarmClock mList = mResponse.getalarmClock().get(i);
                                if (mList.getrepeat() != null) {
                                    V2_exchangeDeviceSetting_alarmClock_repeat.add(mList.getrepeat());
                                }
                                // Trimmed "1" becomes "0". Any other value, including "0", "" or "
                                // 2", becomes "1".
                                if (mList.getSwitch() != null) {
                                    // the stored switch value is the inverse of the server's
                                    V2_exchangeDeviceSetting_alarmClock_switch.add(!mList.getSwitch().trim().equals("1")?"1":"0");
                                }
                                if (mList.gettime_minutes() != null) {
                                    V2_exchangeDeviceSetting_alarmClock_time_minutes.add(mList.gettime_minutes());
                                }
                                if (mList.gettriggerWeek() != null) {
                                    // String.valueOf stores the text form of whatever type
                                    // triggerWeek has.
                                    V2_exchangeDeviceSetting_alarmClock_triggerWeek.add(String.valueOf(mList.gettriggerWeek()));
                                }

                            }
                        }
                        // These follow the alarm rule. Each list is appended per field and is not
                        // cleared here, so skipped nulls shift the later indexes.
                        if (mResponse.getnotifyCenter() != null) {
                            int iMax = mResponse.getnotifyCenter().size();
                            for (int i = 0; i < iMax; i++) {
                                api_info_settingJson_exchangeDeviceSetting_notifyCenter mList = mResponse.getnotifyCenter().get(i);
                                if (mList.getbacklight() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_backlight.add(mList.getbacklight());
                                }
                                if (mList.getdisplayContent() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_displayContent.add(mList.getdisplayContent());
                                }
                                if (mList.getmode() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_mode.add(mList.getmode());
                                }
                                if (mList.getsound() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_sound.add(mList.getsound());
                                }
                                if (mList.gettrigger() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_trigger.add(mList.gettrigger());
                                }
                                if (mList.getvibration() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_vibration.add(mList.getvibration());
                                }

                            }
                        }

                        // The unit and watch-face groups have the same rule: a field is
                        // overwritten only when present.
                        if (mResponse.getunitFormatSet() != null) {
                            api_info_settingJson_exchangeDeviceSetting_unitFormatSet mUnitSet = mResponse.getunitFormatSet();
                            if (mUnitSet.getairPressure() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_airPressure = mUnitSet.getairPressure();
                            }
                            if (mUnitSet.getaltitude() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_altitude = mUnitSet.getaltitude();
                            }
                            if (mUnitSet.getbodyHeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_bodyHeight = mUnitSet.getbodyHeight();
                            }
                            if (mUnitSet.getbodyWeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_bodyWeight = mUnitSet.getbodyWeight();
                            }
                            if (mUnitSet.getdistance() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_distance = mUnitSet.getdistance();
                            }
                            if (mUnitSet.getheavyTrainingWeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight = mUnitSet.getheavyTrainingWeight();
                            }
                            if (mUnitSet.getspeed() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_speed = mUnitSet.getspeed();
                            }
                            if (mUnitSet.gettemperature() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_temperature = mUnitSet.gettemperature();
                            }
                            if (mUnitSet.getverticalSpeed() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed = mUnitSet.getverticalSpeed();
                            }
                        }
                        if (mResponse.getwatchFace() != null) {
                            api_info_settingJson_exchangeDeviceSetting_watchFace mWatchFace = mResponse.getwatchFace();
                            if (mWatchFace.getsetIndex() != null) {
                                V2_exchangeDeviceSetting_watchFace_setIndex = mWatchFace.getsetIndex();
                            }
                            if (mWatchFace.getshowSecond() != null) {
                                V2_exchangeDeviceSetting_watchFace_showSecond = mWatchFace.getshowSecond();
                            }
                        }
                    }
                    //ExchangeDeviceSetting end

                    //ExchangeProfileInfo start
                    if (response.body().getData().getsettingJson().getexchangeProfileInfo() != null) {
                        api_info_settingJson_exchangeProfileInfo mResponse = response.body().getData().getsettingJson().getexchangeProfileInfo();
                        if (mResponse.gettargetDevice() != null) {
                            V2_exchangeProfileInfo_targetDevice = mResponse.gettargetDevice();
                        }
                        if (mResponse.gettype() != null) {
                            V2_exchangeProfileInfo_type = mResponse.gettype();
                        }
                    }
                    //ExchangeProfileInfo end


                    //fileInfo start
                    if (response.body().getData().getsettingJson().getfileInfo() != null) {
                        api_info_settingJson_fileInfo mResponse = response.body().getData().getsettingJson().getfileInfo();
                        if (mResponse.getalaFormatVersionName() != null) {
                            V2_fileInfo_alaFormatVersionName = mResponse.getalaFormatVersionName();
                        }
                        if (mResponse.getcreateFrom() != null) {
                            V2_fileInfo_createFrom = mResponse.getcreateFrom();
                        }
                        if (mResponse.getcreationDate() != null) {
                            V2_fileInfo_creationDate = mResponse.getcreationDate();
                        }
                        if (mResponse.getcreationTimeZone() != null) {
                            V2_fileInfo_creationTimeZone = mResponse.getcreationTimeZone();
                        }
                        if (mResponse.getdispName() != null) {
                            V2_fileInfo_dispName = mResponse.getdispName();
                        }
                        if (mResponse.geteditDate() != null) {
                            V2_fileInfo_editDate = mResponse.geteditDate();
                        }
                        if (mResponse.getsyncDate() != null) {
                            V2_fileInfo_syncDate = mResponse.getsyncDate();
                        }
                        if (mResponse.gettype() != null) {
                            V2_fileInfo_type = mResponse.gettype();
                        }
                    }
                    //fileInfo end


                }

            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // This sets only apiMessage, also for a 7002 call, so apiMessage7002 is not
                // changed on failure.
                apiMessage = "onFailure";
                // This needs LibraryActivity.context to be set, because the timeout text is read
                // from its resources.
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

            }
        });


    }

}
