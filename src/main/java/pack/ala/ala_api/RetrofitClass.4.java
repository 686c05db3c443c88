package pack.ala.ala_api;

import app.text.AppUtils;
import app.log.UserCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Wraps the cloud API calls and keeps their results in shared static fields.
public class RetrofitClass {

	public static String apiMessage = "";
	public static String errorMessage = "";
	public static String returnCode = "";
	public static String totalCounts = "";

	public static List<Map<String, Integer>> infoList_Tracking = new ArrayList<>();
	public static boolean infoList_Tracking_Finish = false;

	public static int  lifeDistance	= 0;
	public static int  lifeElevGain	= 0;
	public static int  lifeStept	= 0;
	public static int  lifeSetpsPercentage	= 0;
	public static int  liferestingHeartRate	= 0;
	public static int  targetStep = 0;
	public static int  targetFitTime = 0;
	public static int  targetCalories = 0;
	public static int  targetSleep = 0;
	public static int  lifeStep = 0;
	public static int  lifeFitTime = 0;
	public static int  lifeCalories = 0;
	public static int  lifeSleep = 0;
	public static int  lifeHRmin = 0;
	public static int  lifeHRavg = 0;
	public static int  lifeHRmax = 0;
	public static int  lifeSleepdeep = 0;
	public static int  lifeSleeplight = 0;
	public static int  lifeSleepwake = 0;
	public static String  lifenormalWake = "";
	public static String  lifenormalSleep = "";


	//=========================================================================
	//=========================================================================
	// Uploads health tracking data or fetches filtered tracking data.
	public static RequestBody apiRequestBody;
	/**
	 * One service instance is created when the class loads and is shared by every call.
	 */
	public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);
	public static void api_ala_Tracking(int api_Type, HashMap<String, Object> api_dataList) {

		Call<api_Response<api_info>> call = null;

		switch (api_Type) {
			case 2004: {
				//=========================================================================
				// upload: track/uploadTrackingData
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("Content-Type, application/json"));
				call = apiService.api_ala_track_uploadTrackingData(apiRequestBody);

				break;
			}
			case 2007: {
				//=========================================================================
				// getFilter: track/getTrackingFilterData
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("Content-Type, application/json"));
				call = apiService.api_ala_track_getTrackingFilterData(apiRequestBody);
			}

		}

		// Both callbacks run after this method returns and write shared static fields, so when
		// calls overlap, the response that arrives last wins.
		call.enqueue(new Callback<api_Response<api_info>>() {
			@Override
			public void onFailure(Call<api_Response<api_info>> call, Throwable e) {
				apiMessage = "onFailure";
				errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

				// A failure resets the life totals but leaves infoList_Tracking and
				// infoList_Tracking_Finish as they were.
				reSetApiLife();
			}


			@Override
			public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

				int i = 0;

				if (response.body().getresultCode() != null) {
					apiMessage = response.body().getresultCode();
				}
				if (response.body().getresultMessage() != null) {
					errorMessage = response.body().getresultMessage();

					if (LibraryActivity.alaApiShow) {
						LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
					}
				}

				if (response.body().getData().gettotalCounts() != null) {
					totalCounts = response.body().getData().gettotalCounts();
				}
				// When both counts are present, totallistCount overrides totalCounts.
				if (response.body().getData().gettotallistCount() != null) {
					totalCounts = response.body().getData().gettotallistCount();
				}

				// Values are parsed as decimals and truncated toward zero. "72.9" becomes 72. A
				// non-numeric string throws NumberFormatException inside the callback.
				int avgHeartRate  = ((response.body().getData().getavgHeartRate() == null) || (response.body().getData().getavgHeartRate().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().getavgHeartRate());
				int totalDistance  = ((response.body().getData().gettotalDistance() == null) || (response.body().getData().gettotalDistance().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalDistance());
				int avgCalories  = ((response.body().getData().getavgCalories() == null) || (response.body().getData().getavgCalories().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().getavgCalories());

				int targetStepX  = ((response.body().getData().gettargetStep() == null) || (response.body().getData().gettargetStep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetStep());
				int targetFitTimeX  = ((response.body().getData().gettargetFitTime() == null) || (response.body().getData().gettargetFitTime().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetFitTime());
				int targetCaloriesX  = ((response.body().getData().gettargetCalories() == null) || (response.body().getData().gettargetCalories().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetCalories());
				int targetSleepX  = ((response.body().getData().gettargetSleep() == null) || (response.body().getData().gettargetSleep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetSleep());
				int totalStep  = ((response.body().getData().gettotalStep() == null) || (response.body().getData().gettotalStep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalStep());
				int totalFitTime  = ((response.body().getData().gettotalFitTime() == null) || (response.body().getData().gettotalFitTime().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalFitTime());
				// falls back to the average calories when no total is given
				int totalCalories  = ((response.body().getData().gettotalCalories() == null) || (response.body().getData().gettotalCalories().trim().equals(""))) ? avgCalories : (int) Double.parseDouble(response.body().getData().gettotalCalories());
				int totalSleep  = ((response.body().getData().gettotalSleep() == null) || (response.body().getData().gettotalSleep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalSleep());
				String normalWake  = ((response.body().getData().getnormalWake() == null) || (response.body().getData().getnormalWake().trim().equals(""))) ? "" : response.body().getData().getnormalWake();
				String normalSleep  = ((response.body().getData().getnormalSleep() == null) || (response.body().getData().getnormalSleep().trim().equals(""))) ? "" : response.body().getData().getnormalSleep();

				// Unlike the fields above, filterType must be a plain integer. "0.0" would throw.
				int filterType =  ((response.body().getData().getfilterType() == null) || (response.body().getData().getfilterType().trim().equals(""))) ? 0 : Integer.valueOf(response.body().getData().getfilterType());

				// The list is cleared before each response is parsed, so it never holds entries
				// from two responses.
				infoList_Tracking.clear();
				int maxHR = 0 , minHR = 1000, sleepWake = 0, sleepLight = 0, sleepDeep = 0, totalStept = 0, StepsPercentage = 0, restingHeartRate = 0;
				int avgHR = 0;
				if((response.body().getData().getinfoList() != null)){
					int list_Size = response.body().getData().getinfoList().size();
					for (int j = 0; j < list_Size; j++) {
						HashMap<String, Integer> h_Data = new HashMap<>();
						api_info_infoList infoList = response.body().getData().getinfoList().get(j);
						int statusX = 0;

						if(filterType == 0) { //Normal Data
							// This flag marks normal (filterType 0) data. It stays 0 for sleep
							// data or an empty or absent infoList, and then the life fields below
							// are left untouched.
							avgHR = 1;
							int heartRate = 0, totalSteps = 0;
							// only a full day of 144 ten-minute records is evaluated
							if(list_Size == 144) {
								if ((infoList.getstatus() != null) && (!infoList.getstatus().trim().equals(""))) {
									statusX = Integer.valueOf(infoList.getstatus());
									switch (Integer.valueOf(infoList.getstatus())){
										case 0: // waking
											// Each record stands for 10 minutes. For example, 30
											// records with status 0 give sleepWake 300.
											sleepWake = sleepWake + 10;
											break;
										case 1: // Light Sleep
											sleepLight = sleepLight + 10;
											break;
										case 2: // Deep Sleep
											sleepDeep = sleepDeep + 10;
											break;
									}
								}
								if ((infoList.getheartRate() != null && !infoList.getheartRate().equals(""))) {
									heartRate = (int) Double.parseDouble(infoList.getheartRate());
									maxHR = (maxHR <= heartRate) ? heartRate : maxHR;
									// A reading of 0 never becomes the minimum. If no reading is
									// above 0, minHR keeps its sentinel 1000. Readings 0, 72, 65
									// give min 65 and max 72.
									minHR = (minHR >= heartRate) ? (heartRate == 0 ? minHR : heartRate) : minHR;
								}
								if ((infoList.getsteps() != null && !infoList.getsteps().equals("")) ) {
									totalStept = totalStept + Integer.valueOf(infoList.getsteps());
									totalSteps = Integer.valueOf(infoList.getsteps());
								}
								if ((infoList.getstepsPercentage() != null && !infoList.getstepsPercentage().equals("")) ) {
									// This is overwritten on every record, so the last record that
									// has a value wins. The same holds for restingHeartRate below.
									StepsPercentage = Integer.valueOf(infoList.getstepsPercentage());
								}
								if (infoList.getrestingHeartRate() != null && !infoList.getrestingHeartRate().equals("")) {
									restingHeartRate = (int)Double.parseDouble(infoList.getrestingHeartRate());
								}

							}
							// For a list that is not 144 long, every entry is stored as zeros.
							h_Data.put("Sleep", statusX);
							h_Data.put("Hr", heartRate);
							h_Data.put("Step", totalSteps);

						}
						else { //sleep Data
							if (infoList.getindex() != null && !infoList.getindex().equals("")) {
								i = Integer.valueOf(infoList.getindex());
							} else {
								// -1 marks a record without an index.
								i = -1;
							}
							if ((infoList.getsleepTime() != null && !infoList.getsleepTime().equals("")) ) {
								// For sleep data, "Sleep" holds sleepTime plus deepSleepTime. 300
								// and 120 give 420. deepSleepTime is only added when sleepTime is
								// present.
								statusX = Integer.valueOf(infoList.getsleepTime());
								if ((infoList.getdeepSleepTime() != null && !infoList.getdeepSleepTime().equals("")) ) {
									statusX = statusX + Integer.valueOf(infoList.getdeepSleepTime());
								}
							}
							int hrX = ((infoList.getrestingHeartRate() == null) || (infoList.getrestingHeartRate().equals(""))) ? 0 : (int) Double.parseDouble(infoList.getrestingHeartRate());
							int step = 0;

							// Missing steps are stored as 0.
							int stepX = (infoList.getsteps() == null || infoList.getsteps().equals("")) ? step : Integer.valueOf(infoList.getsteps());

							h_Data.put("Index", i);
							h_Data.put("Sleep", statusX);
							h_Data.put("Hr", hrX);
							h_Data.put("Step", stepX);

						}
						infoList_Tracking.add(h_Data);
					}
				}

				// The derived values replace the life fields only after reSetApiLife, so a field
				// that is not assigned here keeps its reset value.
				if (avgHR == 1) { //Normal Data
					reSetApiLife();
					// When every heart-rate reading is 0 or missing, the reset value of lifeHRmax
					// is kept. The same applies to lifeHRmin.
					if (maxHR != 0){
						lifeHRmax = maxHR;
					}
					if (minHR != 1000){
						lifeHRmin = minHR;
					}
					lifeHRavg = avgHeartRate;
					lifeDistance = totalDistance;
					lifeElevGain = 0;

					targetStep = targetStepX;
					targetFitTime = targetFitTimeX;
					targetCalories = targetCaloriesX;
					targetSleep = targetSleepX;
					lifeStep = totalStep;
					lifeFitTime = totalFitTime;
					lifeCalories = totalCalories;
					lifeSleep = totalSleep;
					lifeSleepwake = sleepWake;
					lifeSleeplight = sleepLight;
					lifeSleepdeep = sleepDeep;

					lifeStept = totalStept;
					lifeSetpsPercentage = StepsPercentage;
					liferestingHeartRate = restingHeartRate;
					lifenormalSleep = normalSleep;
					lifenormalWake = normalWake;
				}
				// This is set to true only after the list and totals are filled. A failed call
				// never sets it.
				infoList_Tracking_Finish = true;
			}
		});
	}

	//=========================================================================
	//=========================================================================
	public static void api_ala_V2(int api_Type, HashMap<String, Object> api_dataList) {

		Call<api_Response<api_info>> call = null;

		switch (api_Type) {
			case 1003: {
				//=========================================================================
				// V2: User/signIn
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("Content-Type, application/json"));
				call = apiService.V2_api_user_signIn(apiRequestBody);

				break;
			}
			case 1010: {
				//=========================================================================
				// V2: User/getUserProfile
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("Content-Type, application/json"));
				call = apiService.V2_api_user_getUserProfile(apiRequestBody);
			}
		}

		call.enqueue(new Callback<api_Response<api_info>>() {
			@Override
			public void onFailure(Call<api_Response<api_info>> call, Throwable e) {
				apiMessage = "onFailure";
				errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

			}


			@Override
			public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

				if (response.body().getprocessResult() != null) {
					if (response.body().getprocessResult().getresultCode() != null) {
						apiMessage = response.body().getprocessResult().getresultCode();
					}
					if (response.body().getprocessResult().getresultMessage() != null) {
						errorMessage = response.body().getprocessResult().getresultMessage();
					}
					if (response.body().getprocessResult().getapiReturnCode() != null) {
						returnCode = response.body().getprocessResult().getapiReturnCode();
					}
				}

				if (response.body().getsignIn() != null) {
					if (response.body().getsignIn().getcounter() != null){
						// A counter of 0 or 1 sets counterFrist. Nothing here sets it back to
						// false. A non-integer counter throws NumberFormatException.
						int counterX = Integer.valueOf(response.body().getsignIn().getcounter());

						if (counterX <= 1){
							LibraryActivity.counterFrist = true;
						}
					}

					if (response.body().getsignIn().gettoken() != null){
						LibraryActivity.loginToken = response.body().getsignIn().gettoken();
					}
					if (response.body().getsignIn().gettokenTimeStamp() != null){
						LibraryActivity.loginTimestamp = response.body().getsignIn().gettokenTimeStamp();
					}
				}
				if (response.body().getThirdPartyAgency() != null && response.body().getThirdPartyAgency().size() > 0) {
					UserCache.saveThirdPartyAgencies(LibraryActivity.context, response.body().getThirdPartyAgency());
				}
				if (response.body().getuserProfile() != null) {

					String  userId = "";
					if (response.body().getuserProfile().getuserId() != null){
						userId = response.body().getuserProfile().getuserId();
					}
					String nickName = "";
					if (response.body().getuserProfile().getnickname() != null){
						nickName = response.body().getuserProfile().getnickname();
					}


					if (response.body().getuserProfile().getemail() != null){
						LibraryActivity.currentAccount = response.body().getuserProfile().getemail();
					}
					if (response.body().getuserProfile().getmobileNumber() != null){
						// When both are present, the mobile number replaces the email as the
						// account.
						LibraryActivity.currentAccount = response.body().getuserProfile().getmobileNumber();
					}

					// Name and id are stored in a preferences file named after currentAccount. If
					// the profile has neither email nor mobile number, the account from before
					// this response is used.
					LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, 0);
					LibraryActivity.sharedPreferences.edit().putString("NAME",nickName).apply();
					LibraryActivity.sharedPreferences.edit().putString("NAMEID",userId).apply();
					LibraryActivity.loginNameId = userId;
					LibraryActivity.loginName = nickName;
				}
			}
		});
	}

}
