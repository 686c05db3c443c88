/*
 * Shows the signed-in user's profile on four switchable pages (personal data, preferences,
 * life-tracking targets and privacy) and sends each confirmed edit to the server. Values are read
 * from the per-account SharedPreferences into text views, and the views' text then serves as the
 * working copy that later code parses back into numbers. Every upload goes through a static
 * RetrofitClass call with a request code, after which a Runnable on a Handler re-checks
 * RetrofitClass.apiMessage every 250 ms until it is non-empty and then acts on the answer. For a
 * profile edit, only a "200" answer leads savedata() to copy every view back into the preferences,
 * so the stored profile follows the server only after the server accepts a change. State is shared
 * through static fields of LibraryActivity (context, preferences, token) and RetrofitClass
 * (answers, privacy flags, shown targets).
 */
package pack.ala.ala_connect;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.text.InputFilter;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.util.ImageLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;
import pack.ala.widget.TextBlackNumberPicker;

/**
 * The layout holds the four page layouts, a loading overlay, a crop overlay and a swipe-to-refresh
 * container; onCreate wires the refresh listener, and initUI and initListener, which override
 * inherited methods, look up the views and attach the handlers.
 */
@SuppressWarnings("deprecation")
public class MyProfileActivity extends NumberPickerActivity implements SwipeRefreshLayout.OnRefreshListener{

    // ===========================================================
    // Constants
    // ===========================================================

    public static final String LOGO_PHOTO_FILE = "alaconnect_logo_image.jpg";
    /**
     * startImageCapture uses the first code, and changePhoto and createPhoto use the second; the
     * avatar chooser uses 200. onActivityResult does not compare request codes, so any successful
     * result opens the crop overlay whatever its code.
     */
    public static final int  REQUEST_CAMERA_CROP_IMAGE = 978,  REQUEST_PICK_CROP_IMAGE = 987;

    public String codeTAG = "MyProfileActivity";

    // ==========================================================
    // Fields
    // ==========================================================
    public SwipeRefreshLayout swipeProfile;

    /**
     * Each value is kept as display text such as "175 cm" or "11:00 PM"; savedata, updata and
     * upEditData split this text on spaces, slashes or colons to recover the numbers, so any
     * change to these text formats must be matched there.
     */
    public TextView backView,titleView, nextTextView,nameView,wristView, wheelSizeView, strideLengthData,genderView, unitView,  birthView, heightView, weightView, bedView, wakeView;

    /**
     * Row layouts that act as click targets; initListener gives each one a handler that opens a
     * dialog, cycles a value or switches the page.
     */
    public LinearLayout unitLayout, NameLayout , genderLayout, birthLayout, heightLayout, weightLayout, wristLayout, wheelSizeLayout,
            strideLengthLayout, bedLayout, wakeLayout,heartRateLayout,heartRateMaxLayout, heartRateRestLayout;

    /**
     * zoneCalculated fills HR_Z2 to HR_Z6 with zone bounds in beats per minute and puts the
     * empty-word string into HR_Z1 and HR_Z7.
     */
    public TextView  heartRateView,heartRateMaxView,heartRateRestView,HR_Z1,HR_Z2,HR_Z3,HR_Z4,HR_Z5,HR_Z6,HR_Z7;

    /**
     * Labels built by getPrivacyString when the screen is set up and rebuilt after a confirmed
     * privacy dialog; each one ends with " >".
     */
    public TextView Settings_Privacy_newAvtivityData_TextView,Settings_Privacy_newAvtivityReport_TextView,Settings_Privacy_newLifeTrackingReport_TextView;
    public TextView Settings_Privacy_Statement_TextView;

    /**
     * Privacy rows that open makePrivacySelectDialog with types 1, 2 and 3; initUI hides the
     * life-tracking row.
     */
    public LinearLayout Settings_Privacy_newAvtivityData_Layout,Settings_Privacy_newAvtivityReport_Layout,Settings_Privacy_newLifeTrackingReport_Layout;
    /**
     * Rows on the life-tracking target page; initUI hides the reset row, and the manual step row
     * is hidden while automatic step goals are on.
     */
    public LinearLayout Settings_LifeTarget_stepAuto_Layout,Settings_LifeTarget_step_Layout,Settings_LifeTarget_sleep_Layout,Settings_LifeTarget_calories_Layout,Settings_LifeTarget_fit_Layout,Settings_LifeTarget_numberFloors_Layout,Settings_LifeTarget_reset_Layout;

    /**
     * Target values shown on page 3: steps, sleep in hours, calories, fit time in minutes and
     * floors, each followed by the empty-word string and a unit.
     */
    public TextView Settings_LifeTarget_step_View,Settings_LifeTarget_sleep_View,Settings_LifeTarget_calories_View,Settings_LifeTarget_fit_View,Settings_LifeTarget_numberFloors_View;


    /**
     * Crop overlay and its view; CropImageFLayout is shown when an image arrives and is hidden on
     * confirm, cancel or Back.
     */
    public CropImageView mCropImageView;
    public LinearLayout CropImageFLayout;
    public ScrollView mscrollView;

    /**
     * Switch for automatic step targets; its state mirrors Settings_LifeTarget_stepAuto_Toggle,
     * where 0 is off and 1 is on.
     */
    public ToggleButton Settings_LifeTarget_stepAuto_ToggleButton;
    public TextView Settings_LifeTarget_stepAuto_TextView;

    /**
     * Label arrays built in onCreate from string resources. Stored indices (UNIT, GENDER, WRIST,
     * HEARTRATE_ZONE_BY) are used directly as positions in them, so the arrays must be filled
     * before load_MyProfile runs; each holds two entries, matching indices 0 and 1.
     */
    public String[] unitItem = null;
    public String[] genderItem = null;
    public String [] wristItem = null;
    public String [] unitString = null;

    /**
     * The four index fields cycle 0 and 1 as positions in the label arrays. showHeigh and
     * showWeigh always hold metric integers, centimetres and kilograms, whatever unit is
     * displayed; the unit toggle redraws from them, and saves in imperial mode store them.
     */
    public int unitIndex, genderIndex, heartIndex, showWeigh, showHeigh,wristIndex,heartRateMax,heartRateRest;
    /**
     * Hour and minute values in 24-hour form, parsed from the bed and wake views by updata and
     * upEditData and formatted as "HH:mm:00" for the sleep JSON.
     */
    public int postBedTimeH = 0, postWeakTimeH = 0, postBedTimeM = 0, postWeakTimeM = 0;
    /**
     * Intent extra read in onCreate: "0" lets onRefresh reload the profile from the server, and
     * "1" makes the exit advance the sync stages and, when no device is connectable, replaces the
     * back icon with a next-step label.
     */
    public String ProfileType;
    public ImageView userProfileImageView;

    public RelativeLayout userProfilepage1, userProfilepage2, userProfilepage3,userProfilepage4;
    public LinearLayout goTo_userProfilePage2, goTo_userProfilePage3,goTo_userProfilePage4;
    /**
     * The page currently shown, 1 to 4; onResume shows it again, and Back on pages 2 to 4 returns
     * to page 1 instead of leaving.
     */
    public int userProfilepage = 1;
    /**
     * True while the crop overlay is open; BackProfile on page 1 closes the overlay and returns
     * before any save or exit.
     */
    public boolean CropImage = false;
    public TextBlackNumberPicker wheelDataPicker;
    public TextBlackNumberPicker hourPicker, twelvePicker;

    public TextBlackNumberPicker wheelSizePicker;
    public ArrayList<String> wheelDataList;
    /**
     * bedTime and wakeTime hold the 24-hour "H:mm" text saved under BEDTIME and WAKETIME;
     * stringBedTime and stringWakeTime hold the 12-hour text built from the stored values at load
     * and are used to seed the time pickers.
     */
    public String  wakeTime, bedTime, stringBedTime, stringWakeTime;
    // True while the profile reload (1013) waits for its answer; the settings request (3002)
    // then waits for it, because both read their answer from RetrofitClass.apiMessage.
    public boolean profileRequestPending = false;


    /**
     * Default step and sleep targets; sleep is in seconds, so 28800 / 3600 is shown as 8 hours.
     */
    public int defauleSTEP = 5000;
    public int defauleSLEEP = 28800;

    /**
     * Default calories, fit time in seconds (1200 / 60 = 20 minutes) and floors; uploadTargetData
     * uses them when the preferences hold no value, and the reset dialog sends all five.
     */
    public int defauleCALORISE = 2050;
    public int defauleFIT = 1200;
    public int defauleFloor = 35;

    /**
     * Age in whole years: load_MyProfile reads the stored AGE (default 30), and zoneCalculated
     * overwrites it with the current year minus the birth year.
     */
    public int age = 0;

    /**
     * Builder of the privacy dialog currently open; privacyItemALL lists the five audience labels
     * in the same order as the boolean privacy arrays.
     */
    public AlertDialog.Builder privacyBuilder;
    public String[] privacyItem;
    public String[] privacyItemALL;
    /**
     * -1 means page 3 has not been shown yet, so load_MyProfilePage reads TODAY_TARGET-AUTO_STEP
     * once; after that the in-memory 0 or 1 is kept across page switches.
     */
    public int Settings_LifeTarget_stepAuto_Toggle=-1;
    public String[] stepAutoItem;

    public int[] heightValue = new int[3],weightValue = new int[3];
    public final int [] wheel_size= {2070,2080,2086,2096,2105,2136,2146,2155,2130,2168,2180,2200,1938,1944,2090,2125,2105,935,1020,1055,1185,1195,1340,1350,1515,1615,1770,
                                        1785,1753,1785,1795,1905,1890,1925,1965,1920,1913,1952,1953,1970,2068,2100,2005,2010,2023,2050,2055,2068,2070,2083,2170,2145,2155,2161,2169,2288,2326,2133};
    /**
     * Picker layouts and picker ids passed to resetInputLayout before most row actions.
     */
    public int[] layoutArray = {R.id.heightPickerLayout,R.id.weightPickerLayout,R.id.wheelSizePickerLayout,R.id.bedPickerLayout,R.id.wakePickerLayout};
    public int[] numberPickerArray = {R.id.hundredsNumberPicker,R.id.tensNumberPicker,R.id.onesNumberPicker,R.id.wheelDataNumberPicker,R.id.wheelSizeNumberPicker,R.id.wheelUnitNumberPicker,R.id.hourDataNumberPicker,R.id.minuteTimeNumberPicker,R.id.twelveNumberPicker};

    /**
     * Both handlers are created while the activity is constructed on the main thread, so their
     * polling Runnables run on the main thread and may touch views. handler polls the settings
     * request, and apiHandler polls every upload.
     */
    public Handler handler = new Handler();
    public Handler apiHandler = new Handler();

    public int waitTime = 0;
    /**
     * Avatar strings in Base64 JPEG: iconLarge comes from the 256 × 256 crop or from the stored
     * IMAGE, and iconMid and iconSmall are 128- and 64-pixel copies made by reMakePhotoString.
     */
    public String iconLarge = "",iconMid = "", iconSmall = "";

    /**
     * Copies of the RetrofitClass privacy arrays, taken when a privacy dialog opens so that Cancel
     * can restore them. Index 0 is the only-me audience, and indices 1 to 4 are friends, group
     * members, gym and all members, the same mapping getPrivacyString uses.
     */
    public boolean[] activityTrackingAllSet={true,false,false,false,false};
    public boolean[] activityTrackingReportAllSet={true,false,false,false,false};
    public boolean[] lifeTrackingReportAllSet={true,false,false,false,false};
    /**
     * LOGO_PHOTO_URI is set when a crop is confirmed; mCropImageUri holds an image URI that is
     * waiting for the read-storage permission.
     */
    public Uri LOGO_PHOTO_URI = null,mCropImageUri;

    /**
     * Runs after onCreate and on every return to the screen and shows the current page again, so
     * page 3 redraws its targets and repairs its goals each time.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Toasts and LibraryActivity calls in this class use the shared static context, so it is
        // pointed back at this activity whenever the screen returns.
        LibraryActivity.context = this;
        load_MyProfilePage(userProfilepage);
    }


    //初始化使用者資訊
    private void load_MyProfile () {
        // Fills pages 1 and 2 from the preferences file of LibraryActivity.currentAccount and
        // replaces the shared static preferences reference, which every later read and write in
        // this class uses. Defaults apply when a key is missing: 30 years, 175 cm, 65 kg, 2070 mm,
        // 80 cm, and heart rates of 190 and 60.
        LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE);//紀錄配置檔
        age = LibraryActivity.sharedPreferences.getInt("AGE", 30);
        nameView.setText(LibraryActivity.sharedPreferences.getString("NAME", "NoName"));
        unitIndex=LibraryActivity.sharedPreferences.getInt("UNIT", 0);
        // Stored UNIT is 0 for metric and 1 for imperial; the value indexes unitItem directly.
        unitView.setText(unitItem[unitIndex]);
        genderIndex= LibraryActivity.sharedPreferences.getInt("GENDER", 0);
        genderView.setText(genderItem[genderIndex]);
        birthView.setText(LibraryActivity.sharedPreferences.getString("BIRTH", "01/01/1985"));
        // HEIGHT is always stored in whole centimetres. Imperial mode shows inches to two
        // decimals, so 175 becomes 175 × 0.3937 = 68.8975, printed as "68.90 in". String.format
        // uses the default locale, which may print a comma, so the parsing code replaces commas
        // with points.
        heightView.setText(unitIndex == 0 ?
                (LibraryActivity.sharedPreferences.getInt("HEIGHT", 175) + " " + getString(R.string.universal_unit_cent)) :
                (String.format("%.2f", LibraryActivity.sharedPreferences.getInt("HEIGHT", 175) * 0.3937) + " " + getString(R.string.universal_unit_inch)));
        // WEIGHT is stored in whole kilograms; imperial mode shows 65 × 2.2046 = 143.299, printed
        // as "143.30 lb".
        weightView.setText(unitIndex == 0 ?
                (LibraryActivity.sharedPreferences.getInt("WEIGHT", 65) + " " + getString(R.string.universal_unit_kg)) :
                (String.format("%.2f", LibraryActivity.sharedPreferences.getInt("WEIGHT", 65) * 2.2046) + " " + getString(R.string.universal_unit_lb)));

        wristIndex= LibraryActivity.sharedPreferences.getInt("WRIST", 0);
        wristView.setText(wristItem[wristIndex]);
        // Wheel size in millimetres; saves split the " mm" suffix off again.
        wheelSizeView.setText(LibraryActivity.sharedPreferences.getInt("WHEEL_SIZE", 2070) + " mm");
        strideLengthData.setText(LibraryActivity.sharedPreferences.getInt("STRIDE_LENGHT", 80) + " " + getString(R.string.universal_unit_abridgeCent));

        //睡眠時間
        bedView.setText("11:00 PM");
        wakeView.setText("06:00 AM");
        // The stored times are kept until a sleep edit replaces them, so savedata() writes them
        // back unchanged after an edit of any other field.
        bedTime = LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00");
        wakeTime = LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00");
        // Turns the stored 24-hour "HH:mm" text into the 12-hour display. Hours below 12 keep the
        // stored text and gain " AM" ("07:00" → "07:00 AM"), hour 12 becomes "12:mm PM", and hours
        // 13 to 23 lose 12 without padding ("23:00" → "11:00 PM"). Integer.valueOf throws on a
        // non-numeric hour.
        if(!LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").equals("")) {
            if (Integer.valueOf(LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[0]) < 12) {
                stringBedTime = LibraryActivity.sharedPreferences.getString("BEDTIME", "11:00") + " AM";
            } else if (Integer.valueOf(LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[0]) != 0) {
                stringBedTime = Integer.valueOf(LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[0]) == 12 ?  ("12:" + LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[1] + " PM") :
                        ((Integer.valueOf(LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[0]) - 12) + ":" + LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[1] + " PM");
            } else {
                stringBedTime = "00:" + LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[1] + " AM";
            }
            bedView.setText(stringBedTime);
        }

        // The same 12-hour conversion for the wake time, so "07:00" shows as "07:00 AM" and
        // "18:30" as "6:30 PM".
        if(!LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00").equals("")) {
             if (Integer.valueOf(LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00").split(":")[0]) < 12) {
                 stringWakeTime = LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00") + " AM";
            } else if (Integer.valueOf(LibraryActivity.sharedPreferences.getString("WAKETIME", "23:00").split(":")[0]) != 0) {
                stringWakeTime = Integer.valueOf(LibraryActivity.sharedPreferences.getString("WAKETIME", "23:00").split(":")[0]) == 12 ?
                        ("12:" + LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00").split(":")[1] + " PM") : ((Integer.valueOf(LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00").split(":")[0]) - 12) + ":"
                        + LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00").split(":")[1] + " PM");
            } else {
                stringWakeTime = "00:" + LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00").split(":")[1] + " AM";
            }
            wakeView.setText(stringWakeTime);
        }

        // HEARTRATE_ZONE_BY picks the zone basis: 0 uses the maximal heart rate derived from age,
        // and 1 uses the heart-rate reserve from the stored maximum and resting rates.
        heartIndex= LibraryActivity.sharedPreferences.getInt("HEARTRATE_ZONE_BY", 0);
        heartRateView.setText(unitString[heartIndex]);
        heartRateMax = LibraryActivity.sharedPreferences.getInt("HEARTRATE_MAX", 190);
        heartRateRest = LibraryActivity.sharedPreferences.getInt("HEARTRATE_REST", 60);
        heartRateMaxView.setText(""+heartRateMax);
        heartRateRestView.setText(""+heartRateRest);
        // Must come after the birth, basis and rate assignments above, because zoneCalculated
        // reads all of them.
        zoneCalculated();
        // While the reload started by onRefresh is waiting, the settings request is skipped. When
        // that reload answers "200", onRefresh clears the flag before calling
        // init_MyProfile(true), so this method runs again and the request is sent then.
        if (!profileRequestPending) {
            getSystemSetting();
        }

        // Both sides are lower-cased, so any region code that contains "cn", in any case, stores
        // SET_MAP = 1 in the SET_CONNECT preferences.
        if(LibraryActivity.regionCode.toLowerCase().contains("cn".toLowerCase())){
            LibraryActivity.context.getSharedPreferences("SET_CONNECT", MODE_PRIVATE).edit().putInt("SET_MAP", 1).apply();
        }
        // Seeds the metric working values that the unit toggle and imperial saves use.
        showHeigh = LibraryActivity.sharedPreferences.getInt("HEIGHT", 175);
        showWeigh = LibraryActivity.sharedPreferences.getInt("WEIGHT", 65);
    }

    /**
     * Sends request 3002 with the login token through api_ala_device and polls the shared
     * apiMessage on handler every 250 ms. A "200" answer sets SYNC-SYNC_DEVICE, "401" or "402"
     * starts a token refresh, and any other answer ends the polling without action.
     */
    private void getSystemSetting() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", LibraryActivity.loginToken);
        RetrofitClass.api_ala_device(3002, map);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty message means no answer has arrived yet; there is no time limit, so
                // polling continues until some answer is written.
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.postDelayed(this, 250L);}
                else {
                    if ((!RetrofitClass.apiMessage.equals("401")) && (!RetrofitClass.apiMessage.equals("402"))) {
                        if (RetrofitClass.apiMessage.equals("200")) {
                            LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_DEVICE", true).apply();
                        }
                    } else {
                        LibraryActivity.refreshToken(MyProfileActivity.this,
                                new Handler(), LibraryActivity.loginToken,
                                LibraryActivity.loginTimestamp, false);
                        apiHandler.removeCallbacks(this);
                    }
                }
            }
        });
    }

    /**
     * Hides the loading overlay, clears saveEdited and rebuilds the screen from the preferences.
     * With isRefresh the page resets to 1; without it the click listeners are attached, which
     * happens only on the first call, from onCreate. Later calls run initUI again, whose
     * findViewById returns the same view objects from the single layout set in onCreate, so the
     * earlier listeners stay attached.
     */
    private void init_MyProfile( Boolean isRefresh ) {
        LibraryActivity.saveEdited = false;
        findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
        // Both callers run on the main thread, where runOnUiThread runs the Runnable at once, so
        // the screen is filled before the caller continues.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initUI must run first, because load_MyProfile writes into the views that it
                // looks up.
                initUI();
                load_MyProfile();
                if(isRefresh) {
                    userProfilepage=1;
                    load_MyProfilePage(userProfilepage);
                } else {
                    initListener();
                }
            }
        });
    }

    /**
     * Shows page index (1 info, 2 preferences, 3 targets, 4 privacy), hides the other three and
     * sets the title. Any other index leaves the pages as they are and only scrolls. Every call
     * ends by scrolling to the top.
     */
    private void load_MyProfilePage(int index) {

        if (index==1) {
            titleView.setText(getString(R.string.universal_userProfile_info));
            userProfilepage1.setVisibility(View.VISIBLE);
            userProfilepage2.setVisibility(View.GONE);
            userProfilepage3.setVisibility(View.GONE);
            userProfilepage4.setVisibility(View.GONE);
        } else if (index==2) {
            titleView.setText(getString(R.string.universal_userProfile_personalPreferences));
            userProfilepage1.setVisibility(View.GONE);
            userProfilepage2.setVisibility(View.VISIBLE);
            userProfilepage3.setVisibility(View.GONE);
            userProfilepage4.setVisibility(View.GONE);
        } else if (index==3) {
            titleView.setText(getString(R.string.universal_userProfile_lifeTrackingTarget));
            userProfilepage1.setVisibility(View.GONE);
            userProfilepage2.setVisibility(View.GONE);
            userProfilepage3.setVisibility(View.VISIBLE);
            userProfilepage4.setVisibility(View.GONE);

            // Integer division makes any stored sleep goal under 3600 seconds count as zero hours.
            // Such a goal is replaced by the age-based goal in minutes times 60, so age 30 gives
            // 480 × 60 = 28800 seconds.
            if (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", defauleSLEEP) / 3600 == 0) {
                LibraryActivity.sharedPreferences.edit().
                        putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal(LibraryActivity.sharedPreferences.getInt("AGE", 30)) * 60).apply();
            }
            // In the same way, a fit goal under 60 seconds is replaced by 60 × 20 = 1200 seconds,
            // shown as 20 minutes.
            if (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", defauleFIT) / 60 == 0) {
                LibraryActivity.sharedPreferences.edit().
                        putInt("TODAY_TARGET-GOAL_FIT", 60 * 20).apply();
            }
            // Off and on labels; their length, 2, is the modulus for the automatic-step toggle in
            // initListener.
            stepAutoItem = new String[]{LibraryActivity.context.getString(R.string.universal_operating_close),  LibraryActivity.context.getString(R.string.universal_operating_open)};
            Settings_LifeTarget_stepAuto_Toggle= (Settings_LifeTarget_stepAuto_Toggle==-1)?
                    LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-AUTO_STEP", 0):Settings_LifeTarget_stepAuto_Toggle;
            Settings_LifeTarget_stepAuto_ToggleButton.setToggleStatus((Settings_LifeTarget_stepAuto_Toggle != 0));
            // The step, sleep, calorie and fit texts come from the RetrofitClass.showProfile
            // fields rather than from the preferences repaired above. Sleep is shown in whole
            // hours (seconds / 3600) and fit in whole minutes (seconds / 60); only the floor count
            // is read from the preferences.
            Settings_LifeTarget_step_View.setText(RetrofitClass.showProfileStep + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_lifeTracking_step));
            Settings_LifeTarget_sleep_View.setText(RetrofitClass.showProfileSleep / 3600 + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_time_hour));
            Settings_LifeTarget_calories_View.setText(RetrofitClass.showProfileCalories + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_calories));
            Settings_LifeTarget_fit_View.setText(RetrofitClass.showProfileFitTime / 60 + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_time_minute));
            Settings_LifeTarget_numberFloors_View.setText(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FLOOR", defauleFloor) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));

            // Automatic step goals hide the manual step row; the toggle listener shows it again
            // when the option is switched off.
            if(Settings_LifeTarget_stepAuto_Toggle==1) Settings_LifeTarget_step_Layout.setVisibility(View.GONE);

        } else if (index==4) {
            titleView.setText(getString(R.string.universal_privacy_set));
            userProfilepage1.setVisibility(View.GONE);
            userProfilepage2.setVisibility(View.GONE);
            userProfilepage3.setVisibility(View.GONE);
            userProfilepage4.setVisibility(View.VISIBLE);
        }
        // Scrolls to the top so a newly shown page starts at its first row.
        mscrollView.smoothScrollTo(0, 0);
        mscrollView.fullScroll(ScrollView.FOCUS_UP);
        mscrollView.scrollTo(0,0);

    }

    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless it was opened explicitly; every dialog button in
     * this class calls this before dismissing.
     */
    private void hideSoftInput ( View view ) {
        ( (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow( view.getWindowToken( ), InputMethodManager.HIDE_NOT_ALWAYS );
    }

    //================================================
    //  edit 彈出視窗
    //================================================
    private void makeEditDialog ( String title , String content , int editType ) {

        // Opens a modal edit dialog: editType 0 edits the name, and 1 to 6 edit height, weight,
        // maximum heart rate, resting heart rate, wheel size and stride length. The button with id
        // ensureButton is labelled Cancel and the one with id cancelButton is labelled Confirm, so
        // the listener on cancelButton validates and uploads. A valid value updates the view and
        // calls upEditData; an invalid one only shows a toast.
        LayoutInflater editDialogInflater = getLayoutInflater();

        if ( editType == 0 ) {
            final View connectView = editDialogInflater.inflate( R.layout.dialog_edit_name, (ViewGroup) findViewById( R.id.warningDLayout ) );

            // setCancelable(false) means taps outside the dialog and the back key do not close it;
            // only its two buttons do.
            final AlertDialog warningDialog = new AlertDialog.Builder(this,R.style.dialog_soft_input).setView( connectView ).setCancelable( false ).show( );

            final EditText editNameDialog = (EditText) connectView.findViewById( R.id.editDialognameView );
            // The filter caps input at 20 characters, while the confirm check below caps the name
            // at 32 bytes in the platform charset. On Android that charset is UTF-8, so eleven
            // three-byte characters make 33 bytes and are rejected even though they pass this
            // filter.
            editNameDialog.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 20 ) } );
            editNameDialog.setText( content );

            ( (TextView) connectView.findViewById( R.id.titleView ) ).setText(title) ;

            ( (TextView) connectView.findViewById(R.id.ensureButton)).setText( getString( R.string.universal_operating_cancel ) );
            ( connectView.findViewById( R.id.ensureButton) ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    hideSoftInput ( connectView );
                    warningDialog.dismiss( );
                }
            } );
            ( (TextView) connectView.findViewById(R.id.cancelButton)).setText( getString( R.string.universal_operating_confirm ) );
            ( connectView.findViewById( R.id.cancelButton) ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {

                    String getNameString = editNameDialog.getText().toString( ) ;

                    // Any space rejects the name; an empty name fails the one-byte minimum below.
                    if ( !getNameString .contains( " " ) ) {
                        //暱稱
                        if ( (getNameString).getBytes().length<=32 && (getNameString).getBytes().length>=1) {
                            // The colour marks whether the value differs from the text the dialog
                            // opened with: colorEditShow when equal, colorEditChange otherwise.
                            // Every edit path in this class follows the same rule.
                            nameView.setTextColor( (getNameString ).equals( content ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ) );
                            nameView.setText( getNameString );

                            // Only the name is sent to the server; on success upEditData calls
                            // savedata, which writes all views to the preferences.
                            upEditData("name");

                        }  else  Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );
                    } else Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );

                    // Reached after a success and after either toast, so the dialog always closes
                    // on confirm and the user must reopen it to try again.
                    hideSoftInput ( connectView );
                    warningDialog.dismiss( );

                }
            } );
        } else {
            final View connectView = editDialogInflater.inflate( R.layout.dialog_edit, (ViewGroup) findViewById( R.id.warningDLayout ) );

            final AlertDialog warningDialog = new AlertDialog.Builder(this,R.style.dialog_soft_input).setView( connectView ).setCancelable( false ).show( );

            final EditText editDialog = (EditText) connectView.findViewById( R.id.editDialogView );
            // Numeric fields accept at most six characters, for example "9000" for wheel size or
            // "68.90" for inches.
            editDialog.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            editDialog.setText(content);

            ((TextView)connectView.findViewById( R.id.titleView )).setText(title) ;
            ( (TextView) connectView.findViewById(R.id.ensureButton)).setText( getString( R.string.universal_operating_cancel ) );
            ( connectView.findViewById( R.id.ensureButton) ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    hideSoftInput ( connectView );
                    warningDialog.dismiss( );
                }
            } );
            ( (TextView) connectView.findViewById(R.id.cancelButton)).setText( getString( R.string.universal_operating_confirm ) );
            ( connectView.findViewById( R.id.cancelButton) ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {

                    String getNameString = editDialog.getText().toString();
                    // Rejects empty text, spaces and a lone "."; any other text that is not a
                    // number throws NumberFormatException from the parse calls, which is caught
                    // below and shown as the same format toast.
                    if(getNameString.length()>=1 && !getNameString.contains( " " ) && !getNameString.equals(".") ){
                        try {
                        switch ( editType ) {
                            case 1: //身高
                                // Metric height must be a whole number of centimetres from 100 to
                                // 255; "175.5" throws from Integer.valueOf and lands in the catch.
                                if(unitIndex==0) {
                                    int getInt = Integer.valueOf(getNameString);
                                    String unitData = getString(R.string.universal_unit_cent);
                                    if (255 >= getInt && 100 <= getInt) {
                                        heightView.setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                        showHeigh =  Integer.valueOf(getNameString);
                                        heightView.setText((getNameString + " " + unitData));
                                        upEditData("height");
                                    } else
                                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();

                                } else {
                                    // Imperial height accepts a comma or a point as the decimal
                                    // separator, and the range check uses the truncated value, so
                                    // 40 to 100 inches passes, including "100.9". showHeigh
                                    // becomes the centimetre value truncated: 68.90 / 0.3937 =
                                    // 175.006, stored as 175. The view keeps the typed inches.
                                    int getInt = (int) Double.parseDouble(getNameString.replace(",", "."));
                                    String unitData = getString(R.string.universal_unit_inch);
                                    if (100 >= getInt && 40 <= getInt) {
                                        heightView.setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                        showHeigh = (int) (Float.valueOf(getNameString.replace(",", ".")).floatValue() / 0.3937);
                                        heightView.setText((getNameString + " " + unitData));
                                        upEditData("height");
                                    } else
                                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2: //體重
                                // Metric weight must be whole kilograms from 40 to 255.
                                if(unitIndex==0) {
                                    int getInt = Integer.valueOf(getNameString);
                                    String unitData = getString(R.string.universal_unit_kg);
                                    if (255 >= getInt && 40 <= getInt) {
                                        weightView.setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                        showWeigh = Integer.valueOf(getNameString);
                                        weightView.setText((getNameString + " " + unitData));
                                        upEditData("weight");
                                    } else
                                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();

                                } else {
                                    // Imperial weight must be 89 to 562 pounds after truncation;
                                    // showWeigh becomes kilograms truncated, so 143.30 / 2.2046 =
                                    // 65.0005 gives 65.
                                    int getInt = (int) Double.parseDouble(getNameString.replace(",", "."));
                                    String unitData = getString(R.string.universal_unit_lb);
                                    if (562 >= getInt && 89 <= getInt) {
                                        weightView.setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                        showWeigh = (int) (Float.valueOf(getNameString.replace(",", ".")).floatValue() / 2.2046);
                                        weightView.setText((getNameString + " " + unitData));
                                        upEditData("weight");
                                    } else
                                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();

                                }
                                break;
                            case 3: //最大心率
                                // Maximum heart rate from 140 to 220; zoneCalculated redraws the
                                // zones from the new value before the upload.
                                if ( 220 >= Integer.valueOf ( getNameString ) && 140 <= Integer.valueOf ( getNameString ) ) {
                                    heartRateMaxView.setTextColor( getNameString.equals( content ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ) );
                                    heartRateMax =  Integer.valueOf ( getNameString );
                                    zoneCalculated();
                                    upEditData("heartRateMax");

                                }  else  Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );
                                break;
                            case 4: //靜息心率
                                // Resting heart rate from 40 to 100, followed by the same zone
                                // redraw.
                                if ( 100 >= Integer.valueOf ( getNameString ) && 40 <= Integer.valueOf ( getNameString ) ) {
                                    heartRateRestView.setTextColor( getNameString.equals( content ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ) );
                                    heartRateRest =  Integer.valueOf ( getNameString );
                                    zoneCalculated();
                                    upEditData("heartRateResting");
                                }  else  Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );
                                break;
                            case 5:
                                // Wheel size from 300 to 9000 mm; the view text "2070 mm" keeps
                                // the number first so saves can split it off.
                                if ( 9000 >= Integer.valueOf ( getNameString ) && 300 <= Integer.valueOf ( getNameString ) ) {
                                    wheelSizeView.setTextColor( getNameString.equals( content ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ) );
                                    wheelSizeView.setText( getNameString + " " + "mm" );
                                    upEditData("wheelSize");
                                }  else  Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) + " 300 ~ 9000", Toast.LENGTH_SHORT).show( );
                                break;
                            case 6:
                                // Stride length from 30 to 255 cm.
                                if (255 >= Integer.valueOf(getNameString) && 30 <= Integer.valueOf(getNameString)) {
                                    strideLengthData.setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                    strideLengthData.setText(getNameString+ " "+ getString(R.string.universal_unit_abridgeCent));
                                    upEditData("strideLengthCentimeter");
                                } else
                                    Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 30 ~ 255", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        } catch (NumberFormatException e) {
                            // Catches the parse failures of every case, so the dialog still
                            // reaches the close calls below.
                            Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );
                        }
                    } else Toast.makeText( LibraryActivity.context , getString(R.string.universal_status_wrongFormat) , Toast.LENGTH_SHORT).show( );
                    hideSoftInput ( connectView );
                    warningDialog.dismiss( );
                }
            } );
        }
    }

    /**
     * Opens the audience dialog for PrivacyType 1 (new activity data), 2 (activity reports) or 3
     * (life-tracking reports). Only the gym audience is listed, and checking it writes index 3 of
     * the matching RetrofitClass array at once. Cancel puts back the copy taken on open; Confirm
     * rebuilds the row label from all four optional audiences and uploads all three arrays.
     */
    private void makePrivacySelectDialog (  String content, final  int PrivacyType ){

        // A plain TextView serves as the custom title: centred white 20 sp text with padding on a
        // gradient background.
        TextView customTitle = new TextView(this);
        customTitle.setPadding(20,30,20,30);
        customTitle.setBackground(getDrawable(R.drawable.chart_gradientdialog));
        customTitle.setText(content);
        customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customTitle.setTextSize(20);
        customTitle.setTextColor(Color.WHITE);

        LayoutInflater editDialogInflater = getLayoutInflater();
        final View connectView = editDialogInflater.inflate( R.layout.dialog_empty, (ViewGroup) findViewById( R.id.warningDLayout ) );

        privacyBuilder = new AlertDialog.Builder(this).setView( connectView ).setCancelable( false );
        privacyBuilder.setCustomTitle(customTitle);

        // Labels by audience index, from 0 (only me) to 4 (all members); the Confirm loop reads
        // indices 1 to 4.
        privacyItemALL = new String[]{
                      getString(R.string.universal_privacy_onlyMe),
                      getString(R.string.universal_privacy_myFriend),
                      getString(R.string.universal_privacy_myGroupMember),
                      getString(R.string.universal_privacy_myGym),
                      getString(R.string.universal_privacy_allMember)
                 };
        privacyItem = new String[]{ getString(R.string.universal_privacy_myGym)};

        switch (PrivacyType){
            case 1:

                // clone copies the array, so the checks go into RetrofitClass.activityTrackingSet
                // while this copy stays unchanged for Cancel.
                activityTrackingAllSet = RetrofitClass.activityTrackingSet.clone();
                boolean[] activityTrackingChecked = new boolean[]{activityTrackingAllSet[3]};
                privacyBuilder.setMultiChoiceItems(
                        privacyItem,// 設置內容
                        activityTrackingChecked, // 設置默認選中的選項
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                // which is the position in privacyItem, whose only entry, 0, is
                                // the gym audience stored at index 3 of the flags.
                                if(which==0) {
                                    RetrofitClass.activityTrackingSet[3] = isChecked;
                                }
                            }
                        });
                break;
            case 2:

                activityTrackingReportAllSet = RetrofitClass.activityTrackingReportSet.clone();
                boolean[] activityReportChecked = new boolean[]{activityTrackingReportAllSet[3]};
                privacyBuilder.setMultiChoiceItems(
                        privacyItem,// 設置內容
                        activityReportChecked, // 設置默認選中的選項
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if(which==0) {
                                    RetrofitClass.activityTrackingReportSet[3] = isChecked;
                                }
                            }
                        });
                break;
            case 3:
                lifeTrackingReportAllSet = RetrofitClass.lifeTrackingReportSet.clone();
                boolean[] lifeReportChecked = new boolean[]{lifeTrackingReportAllSet[3]};
                privacyBuilder.setMultiChoiceItems(
                        privacyItem,// 設置內容
                        lifeReportChecked, // 設置默認選中的選項
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if(which==0) {
                                    RetrofitClass.lifeTrackingReportSet[3] = isChecked;
                                }
                            }
                        });
                break;
        }

        // The multi-choice list comes from the builder, while the buttons come from dialog_empty's
        // own views, looked up after show.
        final AlertDialog warningDialog = privacyBuilder.create( );
        warningDialog.show( );

        ( (TextView) connectView.findViewById(R.id.ensureButton)).setText( getString( R.string.universal_operating_cancel ) );
        ( connectView.findViewById( R.id.ensureButton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                switch (PrivacyType){
                    case 1:
                        // Cancel replaces the live array with the copy taken on open, undoing any
                        // checks made in this dialog.
                        RetrofitClass.activityTrackingSet=activityTrackingAllSet;
                        break;
                    case  2:
                        RetrofitClass.activityTrackingReportSet=activityTrackingReportAllSet;
                        break;
                    case 3:
                        RetrofitClass.lifeTrackingReportSet=lifeTrackingReportAllSet;
                        break;
                }
                warningDialog.dismiss( );
            }
        } );

        ( (TextView) connectView.findViewById(R.id.cancelButton)).setText( getString( R.string.universal_operating_confirm ) );
        ( connectView.findViewById( R.id.cancelButton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                warningDialog.dismiss( );
                // The label always starts with the only-me text, matching flag 0, which the upload
                // always sends.
                String setPrivacyString =  getString(R.string.universal_privacy_onlyMe);

                switch (PrivacyType){
                    case 1:
                        // The += inside the ternary both appends and assigns, so each set flag
                        // adds " ," and its label; with friends and gym set, the result is the
                        // only-me text, then " ,friends", then " ,gym". These separators differ
                        // from the ", " that getPrivacyString uses in initUI.
                        for(int i=1;i<privacyItemALL.length;i++ ) {
                             setPrivacyString = RetrofitClass.activityTrackingSet[i]?
                                     setPrivacyString += " " + ","+privacyItemALL[i]:setPrivacyString;
                        }
                        Settings_Privacy_newAvtivityData_TextView.setText(setPrivacyString+" >");
                        break;
                    case  2:
                        for(int i=1;i<privacyItemALL.length;i++ ) {
                            setPrivacyString = RetrofitClass.activityTrackingReportSet[i] ? setPrivacyString += " " + "," + privacyItemALL[i] : setPrivacyString;
                        }
                        Settings_Privacy_newAvtivityReport_TextView.setText(setPrivacyString+" >");
                        break;
                    case 3:
                        for(int i=1;i<privacyItemALL.length;i++ ) {
                            setPrivacyString = RetrofitClass.lifeTrackingReportSet[i] ?
                                    setPrivacyString += " " + "," + privacyItemALL[i] : setPrivacyString;
                        }
                        Settings_Privacy_newLifeTrackingReport_TextView.setText(setPrivacyString+" >");
                        break;
                }
               // All three arrays are sent, even though only one dialog changed.
               uploadPrivacyData();
            }
        } );

    }

    /**
     * Opens a 12-hour TimePickerDialog seeded from content such as "11:00 PM", writes the picked
     * time into showTextView in the same 12-hour form and uploads both sleep times.
     */
    private void makehourPickerDialog ( final TextView showTextView , final String content ) {

        final TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hours, int minute) {
                String out = "";
                // The output keeps the form that upEditData parses: hours 0 to 11 are padded and
                // get AM ("07:05 AM", "00:05 AM"), 12 is kept with PM, and 13 to 23 lose 12 and
                // get PM ("23:00" → "11:00 PM"). upEditData splits on ":" and then on " ", so the
                // colon resource and the " AM"/" PM" suffix must keep this shape.
                if(hours < 12) {
                    out = String.format("%02d", (hours == 0 ? 0 : hours)) + getString(R.string.universal_vocabulary_colon)+String.format("%02d", minute)+ " AM";
                } else {
                    out = String.format("%02d", (hours == 12 ? hours : hours - 12)) + getString(R.string.universal_vocabulary_colon)+String.format("%02d", minute)+ " PM";
                }
                showTextView.setTextColor( out.equals( content) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ) );
                showTextView.setText(out);
                // Sends both the bed and the wake time, read from their views, not only the one
                // edited.
                upEditData("sleep");
            }
        };

        // Converts the 12-hour text back to 24 hours as the hour mod 12, plus 12 when the text
        // contains PM: "11:00 PM" gives 23, "12:30 PM" gives 12 and "07:05 AM" gives 7. offsetHour
        // is always 0.
        int offsetHour = 0,hour = Integer.valueOf ( content.split ( ":" ) [0] ) % 12 +( ( content.contains ( "PM" ) ) ?offsetHour +12:0 ),
            minute = Integer.valueOf ( content.split ( ":" ) [1].split ( " " ) [0] );

        // The last argument, false, selects the 12-hour picker.
        new TimePickerDialog( this , onTimeSetListener , hour, minute , false ).show( );
    }


    //================================================
    //  目標 彈出視窗
    //================================================
    private void makeTargetEditDialog ( String title , String content , int editType ) {

        // Opens the target editor: editType 1 to 5 edits steps, sleep hours, calories, fit minutes
        // and floors. As in makeEditDialog, the button with id cancelButton carries the Confirm
        // action. Sleep and fit are typed in hours and minutes but sent in seconds, and each
        // confirmed value goes to uploadTargetData with -1 in the other four slots, so those four
        // are taken from the preferences.
        LayoutInflater editDialogInflater = getLayoutInflater();
        final View connectView = editDialogInflater.inflate( R.layout.dialog_edit, (ViewGroup) findViewById( R.id.warningDLayout ) );

        final AlertDialog warningDialog = new AlertDialog.Builder(this,R.style.dialog_soft_input).setView( connectView ).setCancelable( false ).show( );

        ((EditText) connectView.findViewById(R.id.editDialogView)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        ((EditText) connectView.findViewById(R.id.editDialogView)).setText(content);

        ((TextView) connectView.findViewById(R.id.titleView)).setText(title);
        ((TextView) connectView.findViewById(R.id.ensureButton)).setText(getString(R.string.universal_operating_cancel));
        ((connectView.findViewById(R.id.ensureButton))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(connectView);
                warningDialog.dismiss();
            }
        });
        ((TextView) connectView.findViewById(R.id.cancelButton)).setText(getString(R.string.universal_operating_confirm));
        ((connectView.findViewById(R.id.cancelButton))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String getNameString = ((EditText) connectView.findViewById(R.id.editDialogView)).getText().toString();
                // Input is capped at five characters, so the largest number that can be typed is
                // 99999; empty text and spaces are rejected here, and each case below parses with
                // Integer.valueOf.
                if (getNameString.length() >= 1 && !getNameString.contains(" ")) {
                    switch (editType) {
                        case 1: //目標步數
                            int getInt = Integer.valueOf(getNameString);
                            // Steps from 100 to 65535; the view updates at once, while the
                            // preference waits for a "200" answer in uploadTargetData.
                            if (getInt >= 100 && getInt <= 65535) {

                                ((TextView) findViewById(R.id.Settings_LifeTarget_step_View)).setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                ((TextView) findViewById(R.id.Settings_LifeTarget_step_View)).setText(String.valueOf(getInt)+ getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_lifeTracking_step));
                                uploadTargetData(getInt,-1,-1,-1,-1);
                            } else
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 100 ~ 65535", Toast.LENGTH_SHORT).show();
                            break;
                        case 2: //睡眠時間
                            int getInt2 = Integer.valueOf(getNameString);
                            // Sleep from 1 to 24 hours, sent as seconds: 8 becomes 8 × 3600 =
                            // 28800.
                            if (getInt2 >24 || getInt2 <1 ) {
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 1 ~ 24", Toast.LENGTH_SHORT).show();
                            } else {
                                ((TextView) findViewById(R.id.Settings_LifeTarget_sleep_View)).setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                ((TextView) findViewById(R.id.Settings_LifeTarget_sleep_View)).setText(String.valueOf(getInt2)+ getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_time_hour));
                                uploadTargetData(-1,getInt2*3600,-1,-1,-1);
                            }
                            break;
                        case 3: //卡洛里
                            int getInt3 = Integer.valueOf(getNameString);
                            // Calories from 1300 to 5000.
                            if (getInt3 >= 1300 && getInt3 <= 5000) {
                                ((TextView) findViewById(R.id.Settings_LifeTarget_calories_View)).setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                ((TextView) findViewById(R.id.Settings_LifeTarget_calories_View)).setText(String.valueOf(getInt3)+getString(R.string.universal_vocabulary_nul)+ getString(R.string.universal_unit_calories));
                                 uploadTargetData(-1,-1,getInt3,-1,-1);
                            } else
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 1300 ~ 5000", Toast.LENGTH_SHORT).show();
                            break;
                        case 4: //FIT
                            int getInt4 = Integer.valueOf(getNameString);
                            // Fit time from 1 to 1092 minutes, sent as seconds: 1092 × 60 = 65520
                            // stays within 65535, the cap used for steps and floors, while 1093
                            // would give 65580.
                            if (getInt4 >=1 && getInt4 <= 1092) {
                                ((TextView) findViewById(R.id.Settings_LifeTarget_fit_View)).setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                ((TextView) findViewById(R.id.Settings_LifeTarget_fit_View)).setText(String.valueOf(getInt4)+getString(R.string.universal_vocabulary_nul)+ getString(R.string.universal_time_minute));
                                uploadTargetData(-1,-1,-1,getInt4*60,-1);
                            } else
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) +" 1 ~ 1092", Toast.LENGTH_SHORT).show();
                            break;
                        case 5: //樓層數
                            int getInt5 = Integer.valueOf(getNameString);
                            // Floors from 0 to 65535; a typed minus sign parses to a negative
                            // number and fails this check.
                            if (getInt5 >= 0 && getInt5 <= 65535) {
                                ((TextView) findViewById(R.id.Settings_LifeTarget_numberFloors_View)).setTextColor(getNameString.equals(content) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                                ((TextView) findViewById(R.id.Settings_LifeTarget_numberFloors_View)).setText(String.valueOf(getInt5)+getString(R.string.universal_vocabulary_nul)+ getString(R.string.universal_unit_meter));
                                uploadTargetData(-1,-1,-1,-1,getInt5);
                            } else
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 0 ~ 65535", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else
                    Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();

                // The dialog closes after every confirm, whether or not the value was valid.
                hideSoftInput(connectView);
                warningDialog.dismiss();

            }
        });
    }


    /**
     * Handles camera and gallery results. It resolves the image URI and either opens it in the
     * crop overlay or, when reading needs a permission that is not granted, asks for that
     * permission first. Cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result)
    {

        // The request code is not checked, so camera and gallery results both go to the crop
        // overlay.
        if(resultCode == RESULT_OK) {
            // A missing data URI counts as a camera result, which points to the cache file named
            // by getCaptureImageOutputUri.
            Uri imageUri = getPickImageResultUri(result);
            boolean requirePermissions = false;
            // Only when the permission is missing and the URI cannot be opened is the URI kept and
            // a request made; onRequestPermissionsResult then loads it into the cropper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && isUriRequiresPermissions(imageUri)) {
                 mCropImageUri = imageUri;
                requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
                requirePermissions = true;
            }

            if (!requirePermissions) {
                CropImage=true;
                CropImageFLayout.setVisibility(View.VISIBLE);
                // The cropper loads the URI itself; setting CropImage just before makes Back close
                // the overlay.
                mCropImageView.setImageUriAsync(imageUri);
            }
        }
    }

    /**
     * The system back key takes the same path as the back and next-step views.
     */
    @Override
    public void onBackPressed()
    {
        BackProfile();
    }

    //================================================
    // Get URI Start
    //================================================
    public Intent getPickImageChooserIntent(String title) {
        // Builds a chooser with one explicit intent for each app that handles image capture, each
        // told to write to the cache file when one exists, and one for each app that handles image
        // picking. The main intent is the DocumentsActivity one if present, otherwise the last
        // entry; the rest are offered as extra initial intents.
        Uri outputFileUri = getCaptureImageOutputUri();
        ArrayList<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each resolving activity gets its own copy with its component and package set, so the
        // chooser lists each one separately.
        for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            allIntents.add(intent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }

        // Removed from the extras so the main choice does not appear twice.
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, title);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        // getExternalCacheDir returns null when shared storage is unavailable; the URI is then
        // null and the capture intents carry no output extra.
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "pickImageResult.jpeg"));
        }

        return outputFileUri;
    }

    /**
     * A result counts as a camera result when there is no intent, no data URI, or the action is
     * ACTION_IMAGE_CAPTURE; the cache-file URI is then returned, and otherwise the picked content
     * URI. With a null intent isCamera stays true, so data.getData() is never reached.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Probes whether reading uri needs a runtime permission by opening and closing a stream.
     * Success means no; a FileNotFoundException whose cause is an ErrnoException means yes; any
     * other failure is treated as no.
     */
    public boolean isUriRequiresPermissions(Uri uri) {

        try {
            getContentResolver().openInputStream(uri).close();
            return false;
        } catch (FileNotFoundException e) {
            return e.getCause() instanceof ErrnoException;
        } catch (Exception e) {
            return false;
        }
    }


    //================================================
    // 產生照片檔案
    //================================================
    private File getTempFile(String url) {
        // Returns a file named url in the root of external storage when storage is mounted,
        // creating it if absent; an IOException from createNewFile is ignored and the File is
        // still returned. When storage is not mounted, the result is null.
        File file = null;

        // 判断是否存在SD卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            file = new File(Environment.getExternalStorageDirectory(), url);

            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        return file;
    }

    /**
     * 调用系统裁剪图片
     *
     * @param uri  需要裁剪的图片的uri
     * @param code 裁剪完毕之后回调判断的条件
     */
    private void cropImageUri(Uri uri, int code) {
        // Asks an app that handles the crop action for a 1:1 crop scaled to 256 × 256, written as
        // JPEG to LOGO_PHOTO_FILE rather than returned in the result ("return-data" false). The
        // code argument comes back in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri(LOGO_PHOTO_FILE));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(Intent.createChooser(intent, "Crop Picture"),code);
    }

    private Uri getTempUri(String url) {
        return Uri.fromFile(getTempFile(url));
    }

    //================================================
    // 換頭貼
    //================================================
    private void changePhoto() {
        // Offers camera or album. The camera item opens the full chooser from
        // getPickImageChooserIntent with request 200, and the album item opens a pick chooser with
        // REQUEST_PICK_CROP_IMAGE; both results reach onActivityResult.
        final CharSequence[] items = {
                getString(R.string.universal_checkEnvironment_cameraForWhat),
                getString(R.string.universal_checkEnvironment_albumForWhat)
        };

        AlertDialog.Builder imageDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        imageDialog.setTitle(getString(R.string.universal_userProfile_changeAvatar));
        imageDialog.setIcon(R.mipmap.ic_no_user);
        // set dialog is cancel able
        imageDialog.setCancelable(true);
        imageDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        startActivityForResult(getPickImageChooserIntent(getString(R.string.universal_checkEnvironment_cameraForWhat)),200);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.universal_checkEnvironment_albumForWhat)), REQUEST_PICK_CROP_IMAGE);
                        break;
                }
            }
        });

        AlertDialog imageSettingDialog = imageDialog.create();
        imageSettingDialog.show();

    }

    //================================================
    // 點拍照原
    //================================================
    private void startImageCapture() {
        // A plain capture intent without an output extra; its result goes through
        // getPickImageResultUri like any other.
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(mIntent, REQUEST_CAMERA_CROP_IMAGE);
    }

    //================================================
    // 點從相簿中找
    //================================================
    public void createPhoto() {
        //以URI為回傳
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        //裁剪,而裁剪是需要知道圖片格式和大小的, 尺寸的剪裁是需要設定路徑跟XY
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri(LOGO_PHOTO_FILE));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_PICK_CROP_IMAGE);
    }

    public void onCropImageClick(View view) {
        // When the cropper returns no bitmap, nothing changes and the overlay stays open.
        Bitmap cropped = mCropImageView.getCroppedImage(256, 256);

        if (cropped != null) {
            CropImage = false;
            CropImageFLayout.setVisibility(View.GONE);

            ImageView userProfileImageView = (ImageView) findViewById(R.id.userProfileImageView);
            userProfileImageView.setImageBitmap(cropped);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 100 and encoded in Base64 with the
            // DEFAULT flag, which inserts line breaks; reMakePhotoString decodes with the same
            // flag.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            iconLarge = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            // mCropImageUri is set only on the permission path, so after a crop that needed no
            // permission this stores null.
            LOGO_PHOTO_URI = mCropImageUri ;
            // The avatar is uploaded at once; a "200" answer stores IMAGE, ICONM and ICONS.
            upEditData("icon");
        }
    }

    /**
     * Closes the overlay without touching iconLarge, so the current avatar stays.
     */
    public void onCropImagecancel(View view) {
        CropImage = false;
        CropImageFLayout.setVisibility(View.GONE);
    }

    public void onCropImageRotate(View view) {
        // Each tap turns the image a further 90 degrees.
        mCropImageView.rotateImage(90);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only when a URI is waiting and the first permission was granted.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage=true;
            CropImageFLayout.setVisibility(View.VISIBLE);
            mCropImageView.setImageUriAsync(mCropImageUri);
        }
    }

    /**
     * Looks up every view, sets typefaces and labels, hides the reset and life-tracking privacy
     * rows, shows the stored avatar and fixes the cropper to a square of at least 256 pixels. It
     * runs again on each refresh.
     */
    @Override
    public void initUI () {
        backView = (TextView) findViewById(R.id.backView);
        backView.setTypeface(LibraryActivity.connect_Typeface_Icon);
        // Icon text from LibraryActivity.getIconText, drawn with the icon typeface set just above.
        backView.setText(LibraryActivity.getIconText(1012));
        titleView = (TextView) findViewById(R.id.titleView);
        mscrollView = (ScrollView) findViewById(R.id.scrollView);
        userProfileImageView = (ImageView) findViewById(R.id.userProfileImageView);
        userProfilepage1 = (RelativeLayout) findViewById(R.id.userProfilePage1);
        userProfilepage2 = (RelativeLayout) findViewById(R.id.userProfilePage2);
        userProfilepage3 = (RelativeLayout) findViewById(R.id.userProfilePage3);
        userProfilepage4 = (RelativeLayout) findViewById(R.id.userProfilePage4);
        goTo_userProfilePage2 = (LinearLayout) findViewById(R.id.goTo_userProfilePage2);
        goTo_userProfilePage4 = (LinearLayout) findViewById(R.id.goTo_userProfilePage4);
        goTo_userProfilePage3 = (LinearLayout) findViewById(R.id.goTo_userProfilePage3);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        NameLayout =  (LinearLayout) findViewById(R.id.NameLayout);
        unitLayout = (LinearLayout) findViewById(R.id.unitLayout);
        unitView = (TextView) findViewById(R.id.unitView);
        genderLayout = (LinearLayout) findViewById(R.id.genderLayout);
        genderView = (TextView) findViewById(R.id.genderView);
        birthLayout = (LinearLayout) findViewById(R.id.birthLayout);
        birthView = (TextView) findViewById(R.id.birthView);
        heightLayout = (LinearLayout) findViewById(R.id.heightLayout);
        heightView = (TextView) findViewById(R.id.heightData);
        weightLayout = (LinearLayout) findViewById(R.id.weightLayout);
        weightView = (TextView) findViewById(R.id.weightData);
        wristLayout = (LinearLayout) findViewById(R.id.wristLayout);
        wristView = (TextView) findViewById(R.id.wristView);
        wheelSizeLayout = (LinearLayout) findViewById(R.id.wheelSizeLayout);
        strideLengthLayout = (LinearLayout) findViewById(R.id.strideLengthLayout);
        wheelSizeView = (TextView) findViewById(R.id.wheelSizeData);
        strideLengthData = (TextView) findViewById(R.id.strideLengthData);
        bedLayout = (LinearLayout) findViewById(R.id.bedLayout);
        bedView = (TextView) findViewById(R.id.bedData);
        wakeLayout = (LinearLayout) findViewById(R.id.wakeLayout);
        wakeView = (TextView) findViewById(R.id.wakeData);

        heartRateLayout = (LinearLayout) findViewById(R.id.heartRateLayout);
        heartRateMaxLayout = (LinearLayout) findViewById(R.id.heartRateMaxLayout);
        heartRateRestLayout = (LinearLayout) findViewById(R.id.heartRateRestLayout);
        heartRateView = (TextView) findViewById(R.id.heartRateView);
        heartRateMaxView = (TextView) findViewById(R.id.heartRateMaxView);
        heartRateRestView = (TextView) findViewById(R.id.heartRateRestView);
        HR_Z1 = (TextView) findViewById(R.id.HR_Z1);
        HR_Z2 = (TextView) findViewById(R.id.HR_Z2);
        HR_Z3 = (TextView) findViewById(R.id.HR_Z3);
        HR_Z4 = (TextView) findViewById(R.id.HR_Z4);
        HR_Z5 = (TextView) findViewById(R.id.HR_Z5);
        HR_Z6 = (TextView) findViewById(R.id.HR_Z6);
        HR_Z7 = (TextView) findViewById(R.id.HR_Z7);

        Settings_LifeTarget_stepAuto_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_stepAuto_Layout);
        Settings_LifeTarget_step_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_step_Layout);
        Settings_LifeTarget_sleep_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_sleep_Layout);
        Settings_LifeTarget_calories_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_calories_Layout);
        Settings_LifeTarget_fit_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_fit_Layout);
        Settings_LifeTarget_numberFloors_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_numberFloors_Layout);
        Settings_LifeTarget_reset_Layout = (LinearLayout) findViewById(R.id.Settings_LifeTarget_reset_Layout);

        Settings_LifeTarget_stepAuto_ToggleButton = (ToggleButton) findViewById(R.id.Settings_LifeTarget_stepAuto_ToggleButton);
        Settings_LifeTarget_stepAuto_TextView = (TextView) findViewById(R.id.Settings_LifeTarget_stepAuto_TextView);
        Settings_LifeTarget_step_View = (TextView) findViewById(R.id.Settings_LifeTarget_step_View);
        Settings_LifeTarget_sleep_View = (TextView) findViewById(R.id.Settings_LifeTarget_sleep_View);
        Settings_LifeTarget_calories_View = (TextView) findViewById(R.id.Settings_LifeTarget_calories_View);
        Settings_LifeTarget_fit_View = (TextView) findViewById(R.id.Settings_LifeTarget_fit_View);
        Settings_LifeTarget_numberFloors_View = (TextView) findViewById(R.id.Settings_LifeTarget_numberFloors_View);
        // The reset row stays hidden, so the user cannot reach the reset listener set in
        // initListener.
        Settings_LifeTarget_reset_Layout.setVisibility(View.GONE);

        Settings_Privacy_newAvtivityData_Layout = (LinearLayout) findViewById(R.id.Settings_Privacy_newAvtivityData_Layout);
        Settings_Privacy_newAvtivityReport_Layout = (LinearLayout) findViewById(R.id.Settings_Privacy_newAvtivityReport_Layout);
        Settings_Privacy_newLifeTrackingReport_Layout = (LinearLayout) findViewById(R.id.Settings_Privacy_newLifeTrackingReport_Layout);

        Settings_Privacy_newAvtivityData_TextView = (TextView) findViewById(R.id.Settings_Privacy_newAvtivityData_TextView);
        Settings_Privacy_newAvtivityReport_TextView = (TextView) findViewById(R.id.Settings_Privacy_newAvtivityReport_TextView);
        Settings_Privacy_newLifeTrackingReport_TextView = (TextView) findViewById(R.id.Settings_Privacy_newLifeTrackingReport_TextView);
        Settings_Privacy_Statement_TextView = (TextView) findViewById(R.id.Settings_Privacy_Statement_TextView);

        Settings_Privacy_newAvtivityData_TextView.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Privacy_newAvtivityReport_TextView.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Privacy_newLifeTrackingReport_TextView.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Privacy_Statement_TextView.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Privacy_newLifeTrackingReport_Layout.setVisibility(View.GONE);

        // Labels built from the current RetrofitClass privacy flags.
        Settings_Privacy_newAvtivityData_TextView.setText(getPrivacyString(1)+" >");
        Settings_Privacy_newAvtivityReport_TextView.setText(getPrivacyString(2)+" >");
        Settings_Privacy_newLifeTrackingReport_TextView.setText(getPrivacyString(3)+" >");

        // Setup flow without a connectable device: the back icon is hidden and a next-step label
        // is shown; both run BackProfile.
        if(!LibraryActivity.bleClass.connectable && ProfileType.equals("1")){
            backView.setVisibility(View.GONE);
            nextTextView.setVisibility(View.VISIBLE);
            nextTextView.setText(getString(R.string.universal_operating_nextStep)+" >");
        }
        // IMAGE holds the Base64 JPEG saved after an avatar upload; an empty value keeps the
        // layout's default image.
        if(!LibraryActivity.sharedPreferences .getString("IMAGE", "") .equals("")) {
            byte[] decodedString = Base64.decode(LibraryActivity.sharedPreferences .getString("IMAGE", ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ImageLoaderUtils.loadImageOriginalSize(LibraryActivity.context , userProfileImageView, decodedByte, false);
        }
        CropImageFLayout = (LinearLayout) findViewById(R.id.CropImageFLayout);
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // A fixed 1:1 ratio with a 256-pixel minimum matches the 256 × 256 size that
        // onCropImageClick requests.
        mCropImageView.setMinCropResultSize(256, 256);
        mCropImageView.setFixedAspectRatio(true);
        mCropImageView.setAspectRatio(1, 1);
     }

    /**
     * Builds the audience label for type 1, 2 or 3 from flags 1 to 4 of the matching array, each
     * added with ", " after the only-me text; with friends and gym set it reads only me, friends,
     * gym. Flag 0 is not read, and any other type returns only the only-me text.
     */
    public String getPrivacyString(int privacyTypeTyp){
        String  privacyString= getString(R.string.universal_privacy_onlyMe);
        switch (privacyTypeTyp){
            case 1: if(RetrofitClass.activityTrackingSet[1]) privacyString += ", "+getString(R.string.universal_privacy_myFriend);
                    if(RetrofitClass.activityTrackingSet[2]) privacyString += ", "+getString(R.string.universal_privacy_myGroupMember);
                    if(RetrofitClass.activityTrackingSet[3]) privacyString += ", "+getString(R.string.universal_privacy_myGym);
                    if(RetrofitClass.activityTrackingSet[4]) privacyString += ", "+getString(R.string.universal_privacy_allMember);
                 break;
            case 2: if(RetrofitClass.activityTrackingReportSet[1]) privacyString += ", "+getString(R.string.universal_privacy_myFriend);
                    if(RetrofitClass.activityTrackingReportSet[2]) privacyString += ", "+getString(R.string.universal_privacy_myGroupMember);
                    if(RetrofitClass.activityTrackingReportSet[3]) privacyString += ", "+getString(R.string.universal_privacy_myGym);
                    if(RetrofitClass.activityTrackingReportSet[4]) privacyString += ", "+getString(R.string.universal_privacy_allMember);
                 break;
            case 3: if(RetrofitClass.lifeTrackingReportSet[1]) privacyString += ", "+getString(R.string.universal_privacy_myFriend);
                    if(RetrofitClass.lifeTrackingReportSet[2]) privacyString += ", "+getString(R.string.universal_privacy_myGroupMember);
                    if(RetrofitClass.lifeTrackingReportSet[3]) privacyString += ", "+getString(R.string.universal_privacy_myGym);
                    if(RetrofitClass.lifeTrackingReportSet[4]) privacyString += ", "+getString(R.string.universal_privacy_allMember);
                 break;
        }

        return  privacyString;

    }

    /**
     * Attaches every click handler; init_MyProfile calls it once, on the first load.
     */
    @Override
    public void initListener() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackProfile();
            }
        });
        nextTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackProfile();
            }
        });
        // Page links store the new page number so that onResume and Back know which page is shown.
        goTo_userProfilePage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userProfilepage= 2;
                load_MyProfilePage(userProfilepage);

            }
        });
        goTo_userProfilePage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userProfilepage= 3;
                load_MyProfilePage(userProfilepage);
            }
        });
        goTo_userProfilePage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userProfilepage= 4;
                load_MyProfilePage(userProfilepage);

            }
        });
        //Profile的單位部分-------------------------------------
        unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetInputLayout(layoutArray,0);
                // Compares the stored unit's label with the label the toggle is about to show, so
                // the text returns to the normal colour when the user cycles back to the saved
                // unit.
                unitView.setTextColor(unitItem[ LibraryActivity.sharedPreferences.getInt("UNIT",0)] .equals( unitItem[(unitIndex+1) % unitItem.length] ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ));
                // The index cycles 0, 1, 0 through the two-entry array.
                unitView.setText(unitItem[unitIndex = (unitIndex + 1) % unitItem.length]);

                // Redraws from the metric working values, so 175 cm and 65 kg show as "68.90 in"
                // and "143.30 lb" and switch back to the same integers.
                heightView.setText(unitIndex==0?showHeigh+" "+getString(R.string.universal_unit_cent):String.format("%.2f", showHeigh* 0.3937) +" "+getString(R.string.universal_unit_inch));
                weightView.setText(unitIndex==0?showWeigh+" "+getString(R.string.universal_unit_kg):String.format("%.2f",  showWeigh * 2.2046) +" "+getString(R.string.universal_unit_lb));

                // Only the unit is sent. On success savedata stores every view, and in imperial
                // mode it stores showHeigh and showWeigh rather than the inch and pound text.
                upEditData("unit");
            }
        });
        //Profile的性別部分-------------------------------------
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetInputLayout(layoutArray,0);
                // Same colour rule as the unit row, computed before the index advances.
                genderView.setTextColor(genderItem[ LibraryActivity.sharedPreferences.getInt("GENDER",0)] .equals( genderItem[(genderIndex+1) % genderItem.length] ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ));
                genderView.setText(genderItem[genderIndex = (genderIndex + 1) % genderItem.length]);

                upEditData("gender");
            }
        });

        //Edit_birth---------------------------------
        birthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetInputLayout(layoutArray,0);
                // Birth text is "MM/dd/yyyy"; the picker expects a zero-based month, hence the -1
                // on part 0, so "01/01/1985" opens on January as month 0.
                String [] birthParts = birthView.getText().toString().split("/") ;
                DatePickerDialog pickerDialog = new DatePickerDialog(MyProfileActivity.this, AlertDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Only the month and day are taken from the Date; the year is appended
                        // from the picker's own value, giving "MM/dd/yyyy" again.
                        String birthString = new SimpleDateFormat("MM/dd", Locale.US).format(new Date(year, month, day)) + "/" + year;
                        ((TextView) findViewById(R.id.birthView)).setTextColor(birthString.equals(LibraryActivity.sharedPreferences.getString("BIRTH", "01/01/1985")) ? getResources().getColor(R.color.colorEditShow) : getResources().getColor(R.color.colorEditChange));
                        birthView.setText(birthString);
                        // zoneCalculated recomputes the age from the new birth year before the
                        // upload.
                        zoneCalculated();
                        upEditData("birth");
                    }
                }, Integer.valueOf(birthParts [2]), Integer.valueOf(birthParts [0]) - 1, Integer.valueOf(birthParts[1]));
                pickerDialog.show();
            }
        });

        //Edit_height---------------------------------
        heightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the stored height, not the shown one, with two decimals
                // in imperial mode, such as "68.90". If the text ends with a separator, commas are
                // turned into points and then all points are removed.
                String heightText =  unitIndex==0? ( LibraryActivity.sharedPreferences.getInt("HEIGHT", 175)+""): String.format("%.2f", LibraryActivity.sharedPreferences.getInt("HEIGHT", 175) * 0.3937);
                if(heightText.endsWith(".") || heightText.endsWith(",")) heightText = heightText .replace ( "," , "." ).replace ( "." , "" ) ;
                makeEditDialog( getString(R.string.universal_userProfile_bodyHeight), heightText , 1);
            }
        });
        //Edit_weight---------------------------------
        weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The weight dialog is seeded the same way, such as "143.30" in imperial mode.
                String weightText = unitIndex==0?( LibraryActivity.sharedPreferences.getInt("WEIGHT", 65)+""):String.format("%.2f", LibraryActivity.sharedPreferences.getInt("WEIGHT", 65) * 2.2046) ;
                if(weightText.endsWith(".") || weightText.endsWith(",")) weightText = weightText .replace ( "," , "." ).replace ( "." , "" ) ;
                makeEditDialog( getString(R.string.universal_userProfile_bodyWeight), weightText  , 2 );
            }
        });
        //Edit_wrist---------------------------------
        wristLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same colour rule as the unit row, computed before the index advances.
                wristView.setTextColor(wristItem[ LibraryActivity.sharedPreferences.getInt("WRIST",0)] .equals( wristItem[(wristIndex+1) % wristItem.length] ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ));
                resetInputLayout(layoutArray,0);
                wristView.setText(wristItem[wristIndex = (wristIndex + 1) % wristItem.length]);

                upEditData("wrist");
            }
        });
        //Edit_wheelSize---------------------------------
        wheelSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeded from the stored value, not from the view.
                makeEditDialog( getString(R.string.universal_userProfile_wheelDiameter), String.valueOf ( LibraryActivity.sharedPreferences.getInt("WHEEL_SIZE", 2070) ), 5);
            }
        });
        //Edit_strideLength---------------------------------
        strideLengthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeEditDialog( getString(R.string.universal_userProfile_stepLength), String.valueOf ( LibraryActivity.sharedPreferences.getInt("STRIDE_LENGHT", 80) ), 6);
            }
        });
        //---------------------------------
        bedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeded with the 12-hour text built at load time, not the current view text.
                makehourPickerDialog(bedView,stringBedTime);
            }
        });

        wakeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makehourPickerDialog(wakeView,stringWakeTime);
            }
        });
        //---------------------------------

        heartRateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetInputLayout(layoutArray,0);

                // The new index uses unitItem.length as the modulus; like unitString it has two
                // entries, so the basis alternates between 0 and 1.
                heartRateView.setTextColor(unitString[ LibraryActivity.sharedPreferences.getInt("HEARTRATE_ZONE_BY",0)] .equals( unitString[(heartIndex+1) % unitString.length] ) ? getResources( ).getColor( R.color.colorEditShow ) : getResources( ).getColor( R.color.colorEditChange ));

                heartRateView.setText(unitString[heartIndex = (heartIndex + 1) % unitItem.length]);
                // Redraws the zones and shows or hides the maximum and resting rows for the new
                // basis.
                zoneCalculated();
                upEditData("heartRateBase");
            }
        });
        heartRateMaxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeEditDialog( getString(R.string.universal_userProfile_maxHr), String.valueOf ( LibraryActivity.sharedPreferences.getInt("HEARTRATE_MAX", 190)), 3);
            }
        });
        heartRateRestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeEditDialog( getString(R.string.universal_userProfile_restHr), String.valueOf ( LibraryActivity.sharedPreferences.getInt("HEARTRATE_REST", 60)), 4);
            }
        });

        //Edit_NAME---------------------------------
        NameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeEditDialog( getString(R.string.universal_activityData_name), LibraryActivity.sharedPreferences.getString("NAME", "NoName")+"" , 0);
            }
        });


        //點朋開頭貼---------------------------------
        ImageView userProfileImageView = (ImageView) findViewById(R.id.userProfileImageView);
        userProfileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Android O and later get the two-item camera-or-album dialog; earlier versions
                // open the combined chooser directly with request 200.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    changePhoto();
                } else {
                    startActivityForResult(getPickImageChooserIntent(getString(R.string.universal_userProfile_changeAvatar)), 200);
                }
            }
        });
        //---------------------------------
        Settings_LifeTarget_stepAuto_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles between 0 and 1; the text takes the changed colour at once, before the
                // server answers.
                Settings_LifeTarget_stepAuto_Toggle = (Settings_LifeTarget_stepAuto_Toggle + 1) % stepAutoItem.length;
                Settings_LifeTarget_stepAuto_ToggleButton.setToggleStatus((Settings_LifeTarget_stepAuto_Toggle != 0));
                Settings_LifeTarget_stepAuto_TextView.setTextColor(getResources().getColor(R.color.colorEditChange));
                switch (Settings_LifeTarget_stepAuto_Toggle) {
                    case 0:
                        Settings_LifeTarget_step_Layout.setVisibility(View.VISIBLE);
                        // uploadTargetAutoStep stores the choice only after a "200" answer.
                        uploadTargetAutoStep(0);
                        break;
                    case 1:
                        Settings_LifeTarget_step_Layout.setVisibility(View.GONE);
                        uploadTargetAutoStep(1);
                        break;
                }
            }
        });
        //---------------------------------
        Settings_LifeTarget_step_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Targets open with stored values converted to the units the user types: sleep
                // seconds / 3600 and fit seconds / 60, so 28800 opens as 8.
                makeTargetEditDialog(getString(R.string.universal_lifeTracking_targetStep), (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", defauleSTEP)) + "", 1);
            }
        });
        //---------------------------------
        Settings_LifeTarget_sleep_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTargetEditDialog(getString(R.string.universal_lifeTracking_targetSleepTime), (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", defauleSLEEP) / 3600) + "", 2);
            }
        });
        //---------------------------------
        Settings_LifeTarget_calories_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTargetEditDialog(getString(R.string.universal_lifeTracking_targetCalories), (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", defauleCALORISE)) + "", 3);
            }
        });
        //---------------------------------
        Settings_LifeTarget_fit_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTargetEditDialog(getString(R.string.universal_lifeTracking_targetFitTime), (LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", defauleFIT) / 60) + "", 4);
            }
        });
        //---------------------------------
        Settings_LifeTarget_numberFloors_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTargetEditDialog(getString(R.string.universal_userProfile_numberFloors), LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FLOOR", defauleFloor) + "", 5);
            }
        });
        // Confirmation dialog: the button with id cancelButton is labelled Yes and performs the
        // reset, and the one with id ensureButton is labelled Cancel.
        Settings_LifeTarget_reset_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater resetDialogInflater3 = getLayoutInflater();
                final View connectView = resetDialogInflater3.inflate(R.layout.dialog_exit, (ViewGroup) findViewById(R.id.exitDLayout));
                final AlertDialog DownloadDialog = new AlertDialog.Builder(MyProfileActivity.this).setView(connectView).setCancelable(true).show();
                ((TextView) connectView.findViewById(R.id.titleView)).setText(getString(R.string.universal_operating_restoreDefaults));
                ((Button) connectView.findViewById(R.id.cancelButton)).setText(getString(R.string.universal_operating_yes));
                ((Button) connectView.findViewById(R.id.ensureButton)).setText(getString(R.string.universal_operating_cancel));
                connectView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the defaults at once; the floors row gets the floors title text
                        // rather than a number.
                        Settings_LifeTarget_step_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                        Settings_LifeTarget_step_View.setText(defauleSTEP + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_lifeTracking_step));
                        Settings_LifeTarget_sleep_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                        Settings_LifeTarget_sleep_View.setText((defauleSLEEP / 3600) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_time_hour));
                        Settings_LifeTarget_calories_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                        Settings_LifeTarget_calories_View.setText(defauleCALORISE + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_calories));
                        Settings_LifeTarget_fit_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                        Settings_LifeTarget_fit_View.setText((defauleFIT / 60) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_time_minute));
                        Settings_LifeTarget_numberFloors_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                        Settings_LifeTarget_numberFloors_View.setText(getString(R.string.universal_userProfile_numberFloors));

                        // Clears AUTOSYNCHRONIZE before sending all five defaults;
                        // uploadTargetData stores them on a "200" answer.
                        LibraryActivity.AUTOSYNCHRONIZE = 0;
                        uploadTargetData(defauleSTEP, defauleSLEEP, defauleCALORISE, defauleFIT, defauleFloor);
                        DownloadDialog.dismiss();
                    }
                });
                connectView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadDialog.dismiss();

                    }
                });
            }
        });
        //---------------------------------
        Settings_Privacy_newAvtivityData_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePrivacySelectDialog(getString(R.string.universal_privacy_newAvtivityData),1);
            }
        });
        Settings_Privacy_newAvtivityReport_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePrivacySelectDialog(getString(R.string.universal_privacy_newAvtivityReport),2);
            }
        });
        //---------------------------------
        Settings_Privacy_newLifeTrackingReport_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePrivacySelectDialog(getString(R.string.universal_privacy_newLifeTrackingReport),3);
            }
        });
        //---------------------------------

    }

    /**
     * Sends the three audience lists as JSON arrays of strings: "1" always, then "2", "3", "4" and
     * "99" for flags 1 to 4, so with friends and gym set a list is ["1","2","4"]. The loading
     * overlay stays up until an answer arrives.
     */
    private void uploadPrivacyData(){

        findViewById(R.id.loadingFLayout).setVisibility(View.VISIBLE);//顯示遮空
        HashMap<String, Object> map = new HashMap<>();
        JSONArray getActivityTracking = new JSONArray();
         getActivityTracking.put("1");
        JSONArray getactivityTrackingReport = new JSONArray();
        getactivityTrackingReport.put("1");
        JSONArray getLifeTrackingReport = new JSONArray();
        getLifeTrackingReport.put("1");

        if(RetrofitClass.activityTrackingSet[1]) getActivityTracking.put("2");
        if(RetrofitClass.activityTrackingSet[2]) getActivityTracking.put("3");
        if(RetrofitClass.activityTrackingSet[3]) getActivityTracking.put("4");
        if(RetrofitClass.activityTrackingSet[4]) getActivityTracking.put("99");

        if(RetrofitClass.activityTrackingReportSet[1]) getactivityTrackingReport.put("2");
        if(RetrofitClass.activityTrackingReportSet[2]) getactivityTrackingReport.put("3");
        if(RetrofitClass.activityTrackingReportSet[3]) getactivityTrackingReport.put("4");
        if(RetrofitClass.activityTrackingReportSet[4]) getactivityTrackingReport.put("99");

        if(RetrofitClass.lifeTrackingReportSet[1]) getLifeTrackingReport.put("2");
        if(RetrofitClass.lifeTrackingReportSet[2]) getLifeTrackingReport.put("3");
        if(RetrofitClass.lifeTrackingReportSet[3]) getLifeTrackingReport.put("4");
        if(RetrofitClass.lifeTrackingReportSet[4]) getLifeTrackingReport.put("99");

        map.put("activityTracking", getActivityTracking);
        map.put("activityTrackingReport", getactivityTrackingReport);
        map.put("lifeTrackingReport", getLifeTrackingReport);
        // JSONObject(Map) wraps the three arrays under the keys above; the object goes under
        // "privacy", next to the token, in request 1014.
        JSONObject privacyJson = new JSONObject(map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("token", LibraryActivity.loginToken);
        map2.put("privacy", privacyJson);

        RetrofitClass.api_ala(1014, map2);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250L);} else {
                    if(RetrofitClass.apiMessage.equals("402")){
                     } else if (RetrofitClass.apiMessage.equals("200")) { }
                    // Every non-empty answer hides the overlay; no answer code changes any stored
                    // state.
                    findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                }
            }
        });
    }


    /**
     * Sends the automatic step choice as "0" or "1" in autoTargetStep, together with a target
     * object of five fixed strings, through request 1014. A "200" answer stores
     * TODAY_TARGET-AUTO_STEP and sets AUTOSYNCHRONIZE_SUB and AUTOSYNCHRONIZE to 0; any answer
     * hides the loading overlay.
     */
    private void uploadTargetAutoStep(int stepOpen) {

        findViewById(R.id.loadingFLayout).setVisibility(View.VISIBLE);//顯示遮空
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetDistance", "1000");
        map.put("targetFatRate", "20");
        map.put("targetMuscleRate", "50");
        map.put("targetVisceralFat", "5");
        map.put("targetBodyWeight", "70");
        JSONObject targetJson = new JSONObject(map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("token", LibraryActivity.loginToken);
        map2.put("target", targetJson);
        map2.put("autoTargetStep", String.valueOf(stepOpen));

        RetrofitClass.api_ala(1014, map2);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250L);} else {
                    if(!RetrofitClass.apiMessage.equals("402")){
                        if (RetrofitClass.apiMessage.equals("200")) {
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-AUTO_STEP", stepOpen).apply();
                            LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
                            LibraryActivity.AUTOSYNCHRONIZE = 0;
                        }
                    }
                    findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                 }
            }
        });
    }

    /**
     * Sends all five targets through request 1014. A -1 in any slot means the stored value or its
     * default is used, so a single edit still sends a complete set; sleep and fit are in seconds.
     * Only a "200" answer writes the five values to the preferences, sets SYNC-SYNC_TARGET and
     * sets both AUTOSYNCHRONIZE fields to 0.
     */
    private void uploadTargetData(int targetStep, int targetSleep, int targetCalories, int targetFitTime, int targetElevGain) {

        // For example, a step edit of 8000 calls this with (8000, -1, -1, -1, -1), and the other
        // four come from the preferences, such as a sleep of 28800 when none is stored.
        targetStep =  (targetStep==-1)?LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", defauleSTEP):targetStep;
        targetSleep =  (targetSleep==-1)?LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", defauleSLEEP):targetSleep;
        targetCalories =  (targetCalories==-1)?LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", defauleCALORISE):targetCalories;
        targetFitTime =  (targetFitTime==-1)?LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", defauleFIT):targetFitTime;
        targetElevGain =  (targetElevGain==-1)?LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FLOOR", defauleFloor):targetElevGain;


        HashMap<String, Object> map = new HashMap<>();
        map.put("targetStep",String.valueOf(targetStep));
        map.put("targetSleep",String.valueOf(targetSleep));
        map.put("targetCalories",String.valueOf(targetCalories));
        map.put("targetFitTime",String.valueOf(targetFitTime));
        map.put("targetElevGain",String.valueOf(targetElevGain));
        // Five further target keys are always sent with fixed strings.
        map.put("targetDistance", "1000");
        map.put("targetFatRate", "20");
        map.put("targetMuscleRate", "50");
        map.put("targetVisceralFat", "5");
        map.put("targetBodyWeight", "70");
        JSONObject targetJson = new JSONObject(map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("token", LibraryActivity.loginToken);
        map2.put("target", targetJson);

        RetrofitClass.api_ala(1014, map2);
        // The parameters were reassigned above, so final copies are needed for the anonymous
        // Runnable to capture them.
        final int finalTargetStep = targetStep, finalTargetSleep = targetSleep, finalTargetCalories = targetCalories, finalTargetFitTime = targetFitTime, finalTargetElevGain = targetElevGain;
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250L);} else {
                    // The preferences take the new goals only when the server answers "200". Any
                    // other answer shows the error message in a toast.
                    if (!RetrofitClass.apiMessage.equals("200")) Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_SHORT).show();
                    if(!RetrofitClass.apiMessage.equals("402")){
                        if (RetrofitClass.apiMessage.equals("200")) {
                            // Each value is written with its own edit and apply; the stored sleep
                            // and fit stay in seconds.
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", finalTargetStep).apply();
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", finalTargetSleep).apply();
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", finalTargetCalories).apply();
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_FIT", finalTargetFitTime).apply();
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_FLOOR", finalTargetElevGain).apply();
                            LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_TARGET", true).apply();
                            LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
                            LibraryActivity.AUTOSYNCHRONIZE = 0;
                        }
                    }
                }
            }
        });
    }



    //退出
    public void BackProfile() {
        // On page 1 this closes the crop overlay, uploads a pending avatar through updata, or
        // leaves the screen; on other pages it only returns to page 1. The upload path does not
        // finish the activity.
        if (userProfilepage == 1) {
            if(CropImage) {
                CropImage = false;
                CropImageFLayout.setVisibility(View.GONE);
                return;
            }
            LibraryActivity.context.getPackageName();
            checkChanged();

            // True only for an avatar that differs from the stored IMAGE.
            if (checkChanged()) {
                // A value under 10 characters, such as an empty one, is replaced by the stored
                // image; the mid and small copies are made only when a real image string is
                // present.
                iconLarge= (iconLarge.length()<10)?LibraryActivity.sharedPreferences.getString("IMAGE", ""):iconLarge;
                if( iconLarge.length()>10 ){
                   iconMid =   reMakePhotoString(128);
                   iconSmall =  reMakePhotoString(64);
                }
                findViewById(R.id.loadingFLayout).setVisibility(View.VISIBLE);//顯示遮空
                updata();
            } else {

                // In the setup flow, the sync stage of LibraryActivity.bleClass is set to 6,
                // AUTOSYNCHRONIZE is cleared and the stage is set to 100, in that order, before
                // the screen closes.
                if (ProfileType.equals("1")) {
                    LibraryActivity.bleClass.setSyncStage(6);
                    LibraryActivity.AUTOSYNCHRONIZE = 0;
                    LibraryActivity.bleClass.setSyncStage(100);
                }
                finish();
            }

        } else {
            // Back on pages 2 to 4 shows page 1 instead of leaving.
            userProfilepage = 1;
            load_MyProfilePage(userProfilepage);
        }
    }

    /**
     * Sets up the refresh gesture and then, only when LibraryActivity.existApplication is true,
     * reads the profile type, builds the label arrays, starts the server reload and fills the
     * screen. onRefresh runs before init_MyProfile, so for type "0" profileRequestPending is
     * already true when load_MyProfile checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile);

        swipeProfile = (SwipeRefreshLayout) findViewById(R.id.swipe_Profile);
        swipeProfile.setOnRefreshListener(this);
        swipeProfile.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_purple), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_dark));

        if(LibraryActivity.existApplication) {

            ProfileType = getIntent().getStringExtra("ProfileType");
            nameView = (TextView) findViewById(R.id.nameView);
            LibraryActivity.context = this;

            // The label arrays must exist before init_MyProfile, because load_MyProfile indexes
            // them with stored values.
            unitItem = new String[]{getString(R.string.universal_userProfile_metric),LibraryActivity.context .getString(R.string.universal_userProfile_imperial)};
            genderItem = new String[]{ LibraryActivity.context .getString(R.string.universal_userProfile_male), LibraryActivity.context .getString(R.string.universal_userProfile_female)};
            wristItem = new String[]{LibraryActivity.context .getString(R.string.universal_vocabulary_leftHand), LibraryActivity.context .getString(R.string.universal_vocabulary_rightHand)};
            unitString = new String[]{ LibraryActivity.context .getString(R.string.universal_userProfile_maximalHeartRate),LibraryActivity.context .getString(R.string.universal_userProfile_heartRateReserve)};

            onRefresh();

            init_MyProfile(false);
        }
    }

    /**
     * Reloads the profile only for ProfileType "0"; other types just stop the spinner. The token
     * is the part before "_Timestamp_" in the stored token string, or "NO" when none is stored. A
     * "200" answer rebuilds the screen at page 1, any other answer except "402" shows the cloud
     * error message, and "402" ends quietly; every answer stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (ProfileType.equals("0")) {
         HashMap<String, Object> map = new HashMap<>();
         String[] getAccountInfo = LibraryActivity.sharedPreferences.getString(LibraryActivity.Api_Token_String, "NO").split("_Timestamp_");
         map.put("token", getAccountInfo[0]);
         // Set before the request is sent, so the load_MyProfile run that follows from onCreate
         // skips the settings request.
         profileRequestPending = true;
         RetrofitClass.api_ala(1013, map);
         final Handler apiRefreshHandler = new Handler();
         apiRefreshHandler.post(new Runnable() {
         @Override
         public void run() {
         if (RetrofitClass.apiMessage.equals("")) {
         apiRefreshHandler.postDelayed(this, 250L);
         } else {
         // Cleared before init_MyProfile(true), so the load_MyProfile that call runs sends the
         // settings request.
         profileRequestPending = false;
         if (!RetrofitClass.apiMessage.equals("402")) {
         if (RetrofitClass.apiMessage.equals("200")) {
         apiRefreshHandler.removeCallbacks(this);
         //成功連接網路
         LibraryActivity.saveEdited = false;

         init_MyProfile(true);
         } else {
         Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(MyProfileActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_SHORT).show();
         apiRefreshHandler.removeCallbacks(this);
         }
         } else {
         apiRefreshHandler.removeCallbacks(this);
         }
             swipeProfile.setRefreshing(false);
         }
         }
         });
        }else{
            swipeProfile.setRefreshing(false);
        }

    }
    //======================================
    ///  儲存
    //======================================
    public void savedata(){

        // Reads the number in front of the unit text. In imperial mode the metric integers
        // showHeigh and showWeigh are saved instead, so "68.90 in" is saved as 175.
        float setHeight = Float.valueOf((heightView.getText().toString().replace(",", ".")).split(" ")[0]);
        // Weight is read the same way; both values are truncated to int when stored.
        float setWeight = Float.valueOf((weightView.getText().toString().replace(",", ".")).split(" ")[0]);
        setHeight = (unitIndex==1? showHeigh:setHeight);
        setWeight = (unitIndex==1? showWeigh:setWeight);

        // Every field is written from the views in a single edit. AGE is the current year minus
        // the year part of the birth text, so the month and day are ignored. The bed and wake
        // times come from bedTime and wakeTime, which keep the loaded values unless a sleep edit
        // or updata replaced them.
        LibraryActivity.sharedPreferences.edit()
                .putString("NAME", nameView.getText().toString())
                .putInt("GENDER", genderIndex).
                putInt("WRIST", wristIndex).
                putString("BIRTH", birthView.getText().toString()).
                putInt("AGE", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt((birthView.getText().toString().split("/"))[2])).
                putInt("UNIT", this.unitIndex).
                putInt("HEIGHT", (int)setHeight).
                putInt("WEIGHT", (int)setWeight).
                putInt("WHEEL_SIZE", Integer.valueOf ( wheelSizeView.getText().toString().split(" ") [0] )  ).
                putInt("STRIDE_LENGHT", Integer.valueOf ( strideLengthData.getText().toString().split(" ")[0] ) ).
                putString("BEDTIME",bedTime ).
                putString("WAKETIME", wakeTime).
                putInt("HEARTRATE_ZONE_BY", heartIndex).
                putInt("HEARTRATE_MAX", Integer.valueOf (heartRateMaxView.getText().toString()) ).
                putInt("HEARTRATE_REST", Integer.valueOf ( heartRateRestView.getText().toString() ) ).
                apply();

        // Setup flow: the same sync-stage sequence as the no-change exit in BackProfile.
        if (ProfileType.equals("1")) {
            LibraryActivity.bleClass.setSyncStage(6);
            LibraryActivity.AUTOSYNCHRONIZE = 0;
            LibraryActivity.bleClass.setSyncStage(100);
        }
    }

    //update
    public void updata () {

            // Uploads the whole profile, including the avatar strings and both sleep times, in one
            // request 1014, and on "200" calls savedata. First the 12-hour bed and wake texts are
            // parsed: "11:00 PM" gives hour 11 plus 12 = 23 and bedTime "23:00", "12:30 PM" stays
            // 12, and AM times keep their hour, so "07:05 AM" gives "7:05".
            postBedTimeH = Integer.valueOf(bedView.getText().toString().split(":")[0]);
            postWeakTimeH = Integer.valueOf(wakeView.getText().toString().split(":")[0]);
            postBedTimeM = Integer.valueOf(bedView.getText().toString().split(":")[1].split(" ")[0]);
            postWeakTimeM = Integer.valueOf(wakeView.getText().toString().split(":")[1].split(" ")[0]);

            if (bedView.getText().toString().contains("PM")) {
                bedTime = (Integer.valueOf(bedView.getText().toString().split(":")[0]) == 12) ? Integer.valueOf(bedView.getText().toString().split(":")[0]) + ":" + bedView.getText().toString().split(":")[1].split(" ")[0] : Integer.valueOf(bedView.getText().toString().split(":")[0]) + 12 + ":" + bedView.getText().toString().split(":")[1].split(" ")[0];
                postBedTimeH += (Integer.valueOf(bedView.getText().toString().split(":")[0]) == 12) ? 0 : 12;
            } else {
                bedTime = Integer.valueOf(bedView.getText().toString().split(":")[0]) + ":" + bedView.getText().toString().split(":")[1].split(" ")[0];
            }

            if (wakeView.getText().toString().contains("PM")) {
                wakeTime = (Integer.valueOf(wakeView.getText().toString().split(":")[0]) == 12) ? Integer.valueOf(wakeView.getText().toString().split(":")[0]) + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0] : Integer.valueOf(wakeView.getText().toString().split(":")[0]) + 12 + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0];
                postWeakTimeH += (Integer.valueOf(wakeView.getText().toString().split(":")[0]) == 12) ? 0 : 12;
            } else {
                wakeTime = Integer.valueOf(wakeView.getText().toString().split(":")[0]) + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0];
            }

            float setHeight = Float.valueOf((heightView.getText().toString().replace(",", ".")).split(" ")[0]);
            float setWeight = Float.valueOf((weightView.getText().toString().replace(",", ".")).split(" ")[0]);
            setHeight = (unitIndex==1? showHeigh:setHeight);
            setWeight = (unitIndex==1? showWeigh:setWeight);
            // Birth "MM/dd/yyyy" is reordered to "yyyyMMdd", so "01/01/1985" is sent as
            // "19850101".
            String setDate = (birthView.getText().toString().split("/")[2]) + (birthView.getText().toString().split("/"))[0] + (birthView.getText().toString().split("/"))[1];

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", LibraryActivity.loginToken);
            map.put("name", nameView.getText().toString());
            map.put("unit", unitIndex + "");
            map.put("gender", genderIndex + "");
            map.put("birth", setDate + "");
            map.put("height", (int) setHeight + "");
            map.put("weight", (int) setWeight + "");
            map.put("wheelSize", wheelSizeView.getText().toString().split(" ")[0] );
            map.put("strideLengthCentimeter", strideLengthData.getText().toString().split(" ")[0] );
            map.put("heartRateBase", heartIndex + "");
            map.put("heartRateMax", heartRateMaxView.getText().toString());
            map.put("heartRateResting", heartRateRestView.getText().toString());
            map.put("wrist", "" );
            HashMap<String, Object> mapIcon = new HashMap<>();
            mapIcon.put("iconLarge", iconLarge);
            mapIcon.put("iconMid", iconMid);
            mapIcon.put("iconSmall", iconSmall);
            JSONObject getIconLarge = new JSONObject(mapIcon);
            map.put("icon", getIconLarge);

            HashMap<String, Object> map2 = new HashMap<>();
            // Sleep times are sent as zero-padded "HH:mm:00", so 23 and 0 give "23:00:00".
            map2.put("normalBedTime", String.format("%02d",postBedTimeH) + ":" + String.format("%02d",postBedTimeM) + ":00");
            map2.put("normalWakeTime",  String.format("%02d",postWeakTimeH) + ":" + String.format("%02d",postWeakTimeM) + ":00");
            JSONObject getSleepTime = new JSONObject(map2);
            map.put("sleep", getSleepTime);

            RetrofitClass.api_ala(1014, map);
            apiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (RetrofitClass.apiMessage.equals("")) {
                        apiHandler.postDelayed(this, 250L);} else {

                        // An answer of 401 or 402 starts a token refresh and hides the overlay;
                        // the profile is not sent again here.
                        if(RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")){
                            LibraryActivity.refreshToken(MyProfileActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                            findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                            apiHandler.removeCallbacks(this);

                        } else if (RetrofitClass.apiMessage.equals("200")) {

                                findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                                LibraryActivity.loginImage = iconLarge;
                                if(iconLarge !="") {
                                    LibraryActivity.sharedPreferences.edit()
                                            .putString("IMAGE", iconLarge)
                                            .putString("ICONM", iconMid)
                                            .putString("ICONS", iconSmall).apply();
                                }
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_updateCompleted), Toast.LENGTH_SHORT).show();
                                LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_PROFILE", true).apply();
                                LibraryActivity.AUTOSYNCHRONIZE = 0;
                                // savedata writes every view to the preferences only after the
                                // server has accepted the upload.
                                savedata();
                            } else {

                                // Other answers show the cloud error message, and the views keep
                                // their edited values.
                                findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                                Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(MyProfileActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                            }

                        }
                }
            });
         }

    /**
     * Sends one edited field, named by EditSelect, with the token through request 1014. On "200"
     * the avatar strings are stored and savedata writes every view to the preferences, so one
     * accepted edit also stores any other value still shown. On "401" or "402" a token refresh
     * starts, and other answers show the cloud error.
     */
    public void upEditData(final String EditSelect){

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("token", LibraryActivity.loginToken);

        ///有資料被更換
        switch (EditSelect){
            case "icon":
                 // Same fallback as in BackProfile; the mid and small copies are rebuilt from
                 // iconLarge on each icon upload.
                 iconLarge= (iconLarge.length()<10)?LibraryActivity.sharedPreferences.getString("IMAGE", ""):iconLarge;
                 if( iconLarge.length()>10 ){
                     iconMid =   reMakePhotoString(128);
                     iconSmall =  reMakePhotoString(64);
                 }

                 HashMap<String, Object> mapIcon = new HashMap<>();
                 mapIcon.put("iconLarge", iconLarge);
                 mapIcon.put("iconMid", iconMid);
                 mapIcon.put("iconSmall", iconSmall);
                 JSONObject getIconLarge = new JSONObject(mapIcon);
                 map2.put("icon", getIconLarge);
                break;
            case "name":
                 map2.put("name", nameView.getText().toString());
                break;
            case "unit":
                 map2.put("unit", unitIndex + "");
                break;
            case "gender":
                 map2.put("gender", genderIndex + "");
                break;
            case "wrist":
                 map2.put("wrist", wristIndex + "");
                break;
            case "birth":
                 // Same "yyyyMMdd" reordering as in updata.
                 String setDate = (birthView.getText().toString().split("/")[2]) + (birthView.getText().toString().split("/"))[0] + (birthView.getText().toString().split("/"))[1];
                 map2.put("birth", setDate + "");
                break;
            case "height":
                float setHeight = Float.valueOf((heightView.getText().toString().replace(",", ".")).split(" ")[0]);
                // Imperial text is converted back to centimetres: 68.90 in / 0.3937 = 175.006,
                // sent as 175. Metric text is sent as typed.
                setHeight = (unitIndex==1? (float) (setHeight/0.3937):setHeight);
                map2.put("height", (int) setHeight + "");
                break;
            case "weight":
                float setWeight = Float.valueOf((weightView.getText().toString().replace(",", ".")).split(" ")[0]);
                // Imperial text is converted back to kilograms: 143.30 lb / 2.2046 = 65.0005, sent
                // as 65.
                setWeight = (unitIndex==1? (float) (setWeight/2.2046):setWeight);
                map2.put("weight", (int) setWeight + "");
                break;
            case "wheelSize":
                map2.put("wheelSize", String.valueOf(wheelSizeView.getText().toString().split(" ")[0])  );
                break;
            case "strideLengthCentimeter":
                map2.put("strideLengthCentimeter", strideLengthData.getText().toString().split(" ")[0] );
                break;
            case "heartRateBase":
                map2.put("heartRateBase", String.valueOf(heartIndex)  );
                break;
            case "heartRateMax":
                map2.put("heartRateMax", String.valueOf(heartRateMaxView.getText().toString())  );
                break;
            case "heartRateResting":
                map2.put("heartRateResting",String.valueOf(heartRateRestView.getText().toString())  );
                break;
            case "sleep":

                // Same parse as in updata; it also updates bedTime and wakeTime, so the savedata
                // that follows a "200" answer stores the new 24-hour strings.
                postBedTimeH = Integer.valueOf(bedView.getText().toString().split(":")[0]);
                postWeakTimeH = Integer.valueOf(wakeView.getText().toString().split(":")[0]);
                postBedTimeM = Integer.valueOf(bedView.getText().toString().split(":")[1].split(" ")[0]);
                postWeakTimeM = Integer.valueOf(wakeView.getText().toString().split(":")[1].split(" ")[0]);
                if (bedView.getText().toString().contains("PM")) {
                    bedTime = (Integer.valueOf(bedView.getText().toString().split(":")[0]) == 12) ?Integer.valueOf(bedView.getText().toString().split(":")[0]) + ":" + bedView.getText().toString().split(":")[1].split(" ")[0]: Integer.valueOf(bedView.getText().toString().split(":")[0])+12 + ":" + bedView.getText().toString().split(":")[1].split(" ")[0];
                    postBedTimeH += (Integer.valueOf(bedView.getText().toString().split(":")[0]) == 12) ?0:12;
                } else {
                    bedTime = Integer.valueOf(bedView.getText().toString().split(":")[0]) + ":" + bedView.getText().toString().split(":")[1].split(" ")[0];
                }

                if (wakeView.getText().toString().contains("PM")) {

                    wakeTime = (Integer.valueOf(wakeView.getText().toString().split(":")[0]) == 12) ?Integer.valueOf(wakeView.getText().toString().split(":")[0]) + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0]:Integer.valueOf(wakeView.getText().toString().split(":")[0])+12 + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0];
                    postWeakTimeH += (Integer.valueOf(wakeView.getText().toString().split(":")[0]) == 12) ?0:12;
                } else {
                    wakeTime = Integer.valueOf(wakeView.getText().toString().split(":")[0]) + ":" + wakeView.getText().toString().split(":")[1].split(" ")[0];
                }

                HashMap<String, Object> map3 = new HashMap<>();
                map3.put("normalBedTime", String.format("%02d",postBedTimeH) + ":" + String.format("%02d",postBedTimeM) + ":00");

                map3.put("normalWakeTime", String.format("%02d",postWeakTimeH) + ":" + String.format("%02d",postWeakTimeM) + ":00");
                JSONObject getSleepTime = new JSONObject(map3);
                // Sent under the key "sleep", which is the value of EditSelect in this case.
                map2.put(EditSelect, getSleepTime);
                break;
        }
        // An EditSelect that matches no case still sends a request holding only the token.
        RetrofitClass.api_ala(1014, map2);
        apiHandler.post(new Runnable() {
                @Override
                public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250L);
                } else if (!RetrofitClass.apiMessage.equals("401") && !RetrofitClass.apiMessage.equals("402")) {
                        if (RetrofitClass.apiMessage.equals("200")) {

                            findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                            LibraryActivity.loginImage = iconLarge;
                            if (iconLarge != "") {
                                LibraryActivity.sharedPreferences.edit()
                                        .putString("IMAGE", iconLarge)
                                        .putString("ICONM", iconMid)
                                        .putString("ICONS", iconSmall).apply();
                            }
                            Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_updateCompleted), Toast.LENGTH_SHORT).show();
                            LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_PROFILE", true).apply();
                            savedata();
                        } else {

                            findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                            Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(MyProfileActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                        }
                } else {
                    LibraryActivity.refreshToken(MyProfileActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    findViewById(R.id.loadingFLayout).setVisibility(View.GONE);//取消遮空
                    apiHandler.removeCallbacks(this);
                }
            }
        });
    }

    /**
     * A public View handler that only passes the picker layouts to resetInputLayout.
     */
    public void staticOnClick(View v) {
        resetInputLayout(layoutArray,0);
    }

    /**
     * Recomputes age as the current year minus the year part of the birth text, then fills the
     * zone bounds for the chosen basis and shows the rate rows only for the reserve basis.
     */
    private void zoneCalculated () {

        age =  Calendar.getInstance().get(Calendar.YEAR)-Integer.parseInt((birthView.getText().toString().split("/"))[2]) ;
        if(heartIndex == 0) { //最大HR
            heartRateMaxLayout.setVisibility(View.GONE) ;
            heartRateRestLayout.setVisibility(View.GONE);

            // Basis 0 takes 220 − age as the maximum, with zones at 50 to 90 per cent truncated:
            // age 30 gives 190 and bounds 95, 114, 133, 152 and 171.
            int max_hr =  220-age;
            HR_Z2.setText((int)(0.5* max_hr)+"");
            HR_Z3.setText((int)(0.6 * max_hr)+"");
            HR_Z4.setText((int)(0.7 * max_hr)+"");
            HR_Z5.setText((int)(0.8 * max_hr)+"");
            HR_Z6.setText((int)(0.9* max_hr)+"");
            heartRateRestView.setText( (5*max_hr<heartRateRest)?(5*max_hr)+"":heartRateRest+"");

        }  else {  ///最大HR_Reserve
            heartRateMaxLayout.setVisibility(View.VISIBLE) ;
            heartRateRestLayout.setVisibility(View.VISIBLE);
            // Basis 1 adds fractions of the reserve to the resting rate, each fraction truncated
            // before the rest is added: a maximum of 190 and a rest of 60 give a reserve of 130
            // and bounds 131, 138, 144, 157 and 170.
            int max_hr = heartRateMax - heartRateRest;
            HR_Z2.setText(((int) (float) (0.55 * max_hr) + heartRateRest)+"");
            HR_Z3.setText(((int) (float) (0.6 * max_hr) + heartRateRest)+"");
            HR_Z4.setText(((int) (float) (0.65 * max_hr) + heartRateRest)+"");
            HR_Z5.setText(((int) (float) (0.75 * max_hr) + heartRateRest)+"");
            HR_Z6.setText(((int) (float) (0.85 * max_hr) + heartRateRest)+"");
        }
        HR_Z7.setText(getString(R.string.universal_vocabulary_nul));
        HR_Z1.setText(getString(R.string.universal_vocabulary_nul));
        // Both rate views end up showing the current field values, whichever basis is chosen.
        heartRateMaxView.setText(heartRateMax+"");
        heartRateRestView.setText(heartRateRest+"");

    }

    /**
     * Decodes the Base64 avatar, scales it to a size × size square without filtering and
     * re-encodes it as quality-100 JPEG in Base64; BackProfile and upEditData call it with 128 and
     * 64.
     */
    private String reMakePhotoString(int size){

        byte[] decodedString = Base64.decode(iconLarge, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(decodedByte, size, size, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return    Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    // Only a new avatar counts as a change; the other comparisons are evaluated but not used
    private boolean checkChanged(){
        nameView.getText().toString().equals(LibraryActivity.sharedPreferences.getString("NAME", "NoName"));
        // A newly cropped avatar makes iconLarge differ from IMAGE until an upload stores it;
        // after the immediate icon upload succeeds the two match, and Back simply closes the
        // screen.
        if (iconLarge != "" && !iconLarge.equals(LibraryActivity.sharedPreferences.getString("IMAGE", ""))) {
            return true;
        }
        genderView.getText().toString().equals(genderItem[LibraryActivity.sharedPreferences.getInt("GENDER", 0)]);
        birthView.getText().toString().equals( LibraryActivity.sharedPreferences.getString("BIRTH", "01/01/1985"));
        unitView.getText().toString().equals(unitItem[LibraryActivity.sharedPreferences.getInt("UNIT", 0)]);
        if (unitIndex==0) heightView.getText().toString().equals(LibraryActivity.sharedPreferences.getInt("HEIGHT", 175)+" "+getString(R.string.universal_unit_cent));
        if (unitIndex==0) weightView.getText().toString().equals(LibraryActivity.sharedPreferences.getInt("WEIGHT", 65)+" "+getString(R.string.universal_unit_kg));
        if (unitIndex==1) heightView.getText().toString().equals(String.format("%.2f",LibraryActivity.sharedPreferences.getInt("HEIGHT", 175)*0.3937)+" "+getString(R.string.universal_unit_inch));
        if (unitIndex==1) weightView.getText().toString().equals(String.format("%.2f",LibraryActivity.sharedPreferences.getInt("WEIGHT", 65)*2.2046)+" "+getString(R.string.universal_unit_lb));
        String.valueOf ( wheelSizeView.getText().toString().split(" ")[0] ) .equals(String.valueOf ( LibraryActivity.sharedPreferences.getInt("WHEEL_SIZE", 2070) ) );
        strideLengthData.getText().toString().split(" ")[0].equals ( String.valueOf ( LibraryActivity.sharedPreferences.getInt("STRIDE_LENGHT", 80) ) );
        bedView.getText().toString().equals(stringBedTime);
        wakeView.getText().toString().equals(stringWakeTime);
        heartRateView.getText().toString().equals ( unitString[LibraryActivity.sharedPreferences.getInt("HEARTRATE_ZONE_BY", 0) ] );
        heartRateMaxView.getText().toString().equals (  String.valueOf( LibraryActivity.sharedPreferences.getInt("HEARTRATE_MAX", 190))  );
        heartRateRestView.getText().toString().equals (  String.valueOf ( LibraryActivity.sharedPreferences.getInt("HEARTRATE_REST", 60) ) );
        return false;
    }


  /**
   * Returns a sleep goal in minutes by age: 600 for 13 or under, 540 for 14 to 17, 480 for 18 to
   * 64, and 450 for 65 or over. The caller multiplies by 60 to get seconds, so 480 becomes 28800.
   */
  private  int getAgeSleepGoal(int getAge){
        int sleepGoal= 480;
        if(getAge<=13){   sleepGoal=600;  }
        else if(getAge>=14 && getAge<=17){  sleepGoal= 540;  }
        else if( (getAge>=18 && getAge<=25) || (getAge>=26&& getAge<=64)){  sleepGoal= 480;                }
        else if(getAge>=65){   sleepGoal= 450;                }
        return  sleepGoal;
    }



}
