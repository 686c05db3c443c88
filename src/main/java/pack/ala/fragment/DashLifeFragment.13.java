package pack.ala.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.liveo.navigationliveo.NavigationLiveo;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BleManager;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.DeviceUpdateActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.LoginActivity;
import pack.ala.ala_connect.MyProfileActivity;
import pack.ala.ala_connect.R;

// Dashboard fragment: view setup, lifecycle callbacks, and the device version checks that query the API
// and may open the update screen.
public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";

    private View rootView;

    private ViewPagerAdapter viewPager;

    private ImageView dashlife_point1, dashlife_point2, dashlife_point3,dashlife_point4, dashlife_point5;

    private int isonResume = 0;
    private SharedPreferences sharedPreferences;

    private LinearLayout activityprogressBar;
    private boolean InitDashboard;
    private Handler handlerMain = new Handler();
    private Handler handlerSub = new Handler();
    private Handler apiHandler = new Handler();
    private Handler fristLoginHandler = new Handler();
    private Intent IntentDeviceUpdate;
    private Calendar calendarEnd;
    private int searchYear1, searchMonth1, searchDay1;
    private int searchYearToday, searchMonthToday, searchDayToday;

    private Boolean checkDeviceVersion = false;

    private int syncLife = -1;

    private HashMap<String, Integer> Empty_Tracking = new HashMap<>();

    private HashMap<String, Integer> Empty_Today_Tracking = new HashMap<>();

    private HashMap<String, Object> MapDevice = new HashMap<>();

    private String versionSN, versionRF, versionMCU, versionBootloader;
    private String postDeviceName, postDeviceAddress, postDeviceVersionSN;

    /**
     * Formats a value as a grouped whole number followed by " %". For example, 1234.6 becomes
     * "1,235 %".
     */
    public final class PercentFormatter implements ValueFormatter {
        private DecimalFormat decimalFormat;

        public PercentFormatter() {
            decimalFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public final String getFormattedValue(float yValue, Entry entry, int i, ViewPortHandler viewPortHandler) {
            return decimalFormat.format(yValue) + " %";
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        getActivity().getTheme().applyStyle(R.style.Theme_AppCompat_transparentActionBar, true);
        rootView = inflater.inflate(R.layout.fragment_dashlife, container, false);

        activityprogressBar = (LinearLayout) rootView.findViewById(R.id.activityprogressBar);
        viewPager = (ViewPagerAdapter) rootView.findViewById(R.id.view_pager);
        dashlife_point1 = (ImageView) rootView.findViewById(R.id.dashlife_point1);
        dashlife_point2 = (ImageView) rootView.findViewById(R.id.dashlife_point2);
        dashlife_point3 = (ImageView) rootView.findViewById(R.id.dashlife_point3);
        dashlife_point4 = (ImageView) rootView.findViewById(R.id.dashlife_point4);
        dashlife_point5 = (ImageView) rootView.findViewById(R.id.dashlife_point5);

        dashlife_point1.setImageResource(R.mipmap.slider_ball_1);

        LibraryActivity.setWindowFocusChanged(rootView);
        LibraryActivity.adjustDisplayScaleStatic(rootView, getActivity());

        activityprogressBar.setVisibility(View.GONE);

        // The preferences file is named by the current account, so NAME, IMAGE and FIRST_LOGIN are
        // kept per account.
        sharedPreferences = getActivity().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);


        String showBackground = LibraryActivity.context.getPackageName() + codeTAG + " BackgroundRun   " + getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false);

        // The flag is cleared inside the delayed runnable, so the resume-from-background step runs
        // once, one second after the view is created.
        if (getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false)) {

            final Handler FirstLoginHandler = new Handler();
            FirstLoginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    NotificationListener.inBackground = false;
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", false).apply();
                    LibraryActivity.bleClass.resumeFromBackground(true);
                    FirstLoginHandler.removeCallbacks(this);

                }
            }, 1000);

        }

        if (!LibraryActivity.isRefreshState) {
            LibraryActivity.bleClass.sendCommand(6);
        }

        handlerMain.postDelayed(DashboardRunnable, 2000);
        handlerSub.postDelayed(DashboardRunnableSub, 2000);

        // On the first login, open the profile page
        if (sharedPreferences.getBoolean("FIRST_LOGIN", true)) {
            LibraryActivity.bleClass.sendCommand(-2);
            fristLoginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent SetProfileIntent = new Intent();
                    SetProfileIntent.setClass(getActivity(), MyProfileActivity.class);
                    SetProfileIntent.putExtra("ProfileType", "1");
                    SetProfileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(SetProfileIntent);
                    fristLoginHandler.removeCallbacks(this);
                }
            }, 1000);
        }

        calendarEnd = Calendar.getInstance();
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchYearToday = searchYear1;
        // Calendar.MONTH is zero-based, so 1 is added: March reads as 2 and is stored as 3. The
        // Today fields keep today's date alongside the search date.
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchMonthToday = searchMonth1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        searchDayToday = searchDay1;

        // These maps hold zero placeholders for each tracked value.
        Empty_Tracking.put("Sleep", 0);
        Empty_Tracking.put("Hr", 0);
        Empty_Tracking.put("Step", 0);

        Empty_Today_Tracking.put("heartRate", 0);
        Empty_Today_Tracking.put("status", 0);
        Empty_Today_Tracking.put("statusChange", 0);
        Empty_Today_Tracking.put("steps", 0);
        initAnimations();
        makeCircle();
        makePages();

        LibraryActivity.getHeartRateZone();

        return rootView;
    }

    private Runnable DashboardRunnable;
    private Runnable DashboardRunnableSub;


    /**
     * Removes the dashboard runnables posted in onCreateView so they do not run after the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerMain.removeCallbacks(DashboardRunnable);
        handlerSub.removeCallbacks(DashboardRunnableSub);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                moreDo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a value of 1 moves to 2; any other value is left as it is.
        if (isonResume == 1) {
            isonResume = 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LibraryActivity.FragmentCodeTAG = codeTAG;

        makeWeekArray();

        // syncLife goes back to -1 on every resume.
        syncLife = -1;

        LibraryActivity.bleClass.connectedDevice.equals("");
        NavigationLiveo.mUserName.setText(sharedPreferences.getString("NAME", "NoName"));

        // IMAGE holds a Base64 string. An empty value leaves the current navigation photo
        // unchanged.
        if (!sharedPreferences.getString("IMAGE", "").equals("")) {
            byte[] decodedString = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            NavigationLiveo.mUserPhoto.setImageBitmap(decodedByte);
        }

        String showDfu = LibraryActivity.context.getPackageName() + " onResume-  Dfu  " + LibraryActivity.Dfu;

        // The flag is cleared right after the reset, so resetAfterDfu runs once per DFU.
        if (LibraryActivity.Dfu) {
            LibraryActivity.bleClass.resetAfterDfu();
            LibraryActivity.Dfu = false;
        }

        InitDashboard = true;
        hideBottomUIMenu();
        // Opens page 1 when a device is connected and page 0 otherwise.
        if (!LibraryActivity.bleClass.connectedDevice.equals("")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Sends request 7004 for the main device and polls for the reply. On 200 it either opens the
     * update screen or goes on to the sub devices. Shares MapDevice and apiHandler with
     * postSubDeviceVersion.
     */
    protected void postDeviceVersion() {

        showProgressBar(true, 2);

        // An empty string is sent when no SN is stored under "<mainDeviceName>-DEVICESN".
        versionSN = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-DEVICESN", "");
        versionRF = String.valueOf(LibraryActivity.bleClass.rfVersion);
        versionMCU = String.valueOf(LibraryActivity.bleClass.mcuVersion);
        versionBootloader = String.valueOf(LibraryActivity.bleClass.bootloaderVersion);

        // Stored strings replace the live values read from bleClass. When a key is missing, the
        // live value is kept as the default.
        if (LibraryActivity.bleClass.useStoredVersion) {
            // Take the versions stored for the main device instead
            versionMCU = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-MCU", versionMCU);
            versionRF = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-RF", versionRF);
            versionBootloader = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-BOOTLOADER", versionBootloader);
        }

        MapDevice.clear();
        MapDevice.put("token", LoginActivity.loginToken);
        MapDevice.put("equipmentSN", versionSN);
        MapDevice.put("category", "0");
        // 999 is sent when no language is stored for the device.
        MapDevice.put("deviceLanguage", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(LibraryActivity.mainDeviceName + "-DEVICE_LANGUAGE", 999)));
        MapDevice.put("versionRF", versionRF);
        MapDevice.put("versionMCU", versionMCU);
        MapDevice.put("versionBootloader", versionBootloader);
        // Each code defaults to "0" when nothing is stored for the device.
        MapDevice.put("versionMCUCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-MCU_CODE", "0")));
        MapDevice.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-RF_CODE", "0")));
        MapDevice.put("versionBootloaderCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-BOOTLOADER_CODE", "0")));

        // supportLanguages is sent as "language-regionCode" only when the SN contains none of
        // "WB001", "WP001" or "Star ONE".
        if (!versionSN.contains("WB001") && !versionSN.contains("WP001") && !versionSN.contains("Star ONE")) {
            MapDevice.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
        }

        RetrofitClass.api_ala_app(7004, MapDevice);

        // Poll until the API call has answered
        apiHandler = new Handler();
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty apiMessage means no reply yet. The runnable removes itself before
                // reposting, so only one copy waits in the queue. There is no retry limit; the
                // check repeats every 250 ms for as long as the message stays empty.
                if (RetrofitClass.apiMessage.equals("")) {

                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else {
                    //更新Token
                    if (RetrofitClass.apiMessage.equals("402")) {
                        // A 402 refreshes the token and ends this chain. No sub-device check
                        // follows from here.
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        apiHandler.removeCallbacks(this);
                    } else if (RetrofitClass.apiMessage.equals("200")) {

                        // An empty ForceUpdateType means the reply carries no forced update, so
                        // checking continues with the sub devices from index 0.
                        if (!RetrofitClass.ForceUpdateType.equals("")){
                            try {

                                if (RetrofitClass.ForceUpdateType.equals("true")){
                                    // The update screen opens only when the forced version differs
                                    // from all three stored versions of the main device. If it
                                    // matches any one of them, no update screen is shown.
                                    if(!RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-BOOTLOADER", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-MCU", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-RF", ""))){
                                        // Points the connect fields at the main device before the
                                        // update screen opens.
                                        LibraryActivity.connectDeviceName = LibraryActivity.mainDeviceName;
                                        LibraryActivity.connectDeviceAddress = LibraryActivity.mainDeviceAddress;
                                        IntentDeviceUpdate = new Intent();
                                        IntentDeviceUpdate.setClass(getActivity(), DeviceUpdateActivity.class);
                                        IntentDeviceUpdate.putExtra("Type",0);
                                        IntentDeviceUpdate.putExtra("Name_Update",RetrofitClass.ForceUpdateName);
                                        IntentDeviceUpdate.putExtra("Version_Update", RetrofitClass.ForceUpdateVersion);
                                        IntentDeviceUpdate.putExtra("VersionCode_Update", RetrofitClass.ForceUpdateVersionCode);
                                        IntentDeviceUpdate.putExtra("Description_Update", RetrofitClass.ForceUpdateDescription);
                                        IntentDeviceUpdate.putExtra("Version_backup",RetrofitClass.ForcebackupVersion);
                                        IntentDeviceUpdate.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCode);
                                        IntentDeviceUpdate.putExtra("Description_backup", RetrofitClass.ForcebackupDescription);
                                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                                        // DeviceUpdateActivity in the task and closes the
                                        // activities above it.
                                        IntentDeviceUpdate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(IntentDeviceUpdate);
                                    }
                                    else {
                                        postSubDeviceVersion(0);
                                    }
                                    showProgressBar(false, 2);
                                    checkDeviceVersion = true;
                                }
                                else {
                                    postSubDeviceVersion(0);
                                }
                            }
                            catch (Exception e){

                            }

                        }
                        else {
                            postSubDeviceVersion(0);
                        }
                        apiHandler.removeCallbacks(this);

                    } else {
                        // Any status other than 200 or 402 hides the progress bar and stops, so
                        // sub devices are not checked.
                        showProgressBar(false, 2);
                        apiHandler.removeCallbacks(this);
                    }

                }
            }
        });


    }

    // Checks the sub devices one after another; list entries are "address-name"
    protected void postSubDeviceVersion(final int index) {
        // The chain ends once index reaches the list size, and an empty list ends it at once.
        // Ending hides the progress bar and sets checkDeviceVersion.
        if (index < LibraryActivity.Sub_Device_List.size()) {

            showProgressBar(true, 2);
            // Entries are split on every '-', so "addr-name" gives address "addr" and name "name".
            // A name with its own '-' is cut at that dash, and an entry with no '-' throws
            // ArrayIndexOutOfBoundsException.
            postDeviceName = LibraryActivity.Sub_Device_List.get(index).split("-")[1];
            postDeviceAddress = LibraryActivity.Sub_Device_List.get(index).split("-")[0];

            // A sub device is queried only when its stored RF_CODE is not "0" (a missing key reads
            // as "0") and checkDeviceVersion is still false. Otherwise the chain moves straight on
            // to the next index.
            if (!String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF_CODE", "0")).equals("0") && !checkDeviceVersion) {
                postDeviceVersionSN = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-DEVICESN", "");
                MapDevice.clear();
                MapDevice.put("token", LoginActivity.loginToken);
                MapDevice.put("equipmentSN", postDeviceVersionSN);
                MapDevice.put("category", "0");
                MapDevice.put("deviceLanguage", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(postDeviceName + "-DEVICE_LANGUAGE", 999)));
                MapDevice.put("versionRF", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF", ""));
                MapDevice.put("versionMCU", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-MCU", ""));
                MapDevice.put("versionBootloader", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-BOOTLOADER", ""));
                // Names containing "OB001" always send "0" for the MCU code. The same applies to
                // the bootloader code below.
                MapDevice.put("versionMCUCode", String.valueOf(postDeviceName.contains("OB001")? "0":LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-MCU_CODE", "0")));
                MapDevice.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF_CODE", "0")));
                MapDevice.put("versionBootloaderCode", String.valueOf(postDeviceName.contains("OB001")? "0":LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-BOOTLOADER_CODE", "0")));

                if (!postDeviceVersionSN.contains("WB001") && !postDeviceVersionSN.contains("WP001") && !postDeviceVersionSN.contains("Star ONE")) {
                    MapDevice.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
                }

                RetrofitClass.api_ala_app(7004, MapDevice);

                // Poll until the API call has answered
                apiHandler = new Handler();
                apiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RetrofitClass.apiMessage.equals("")) {

                            apiHandler.removeCallbacks(this);
                            apiHandler.postDelayed(this, 250);
                        } else {
                            //更新Token
                            if (RetrofitClass.apiMessage.equals("402")) {
                                // A 402 refreshes the token and ends the sub-device chain at this
                                // index.
                                LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                                apiHandler.removeCallbacks(this);
                            } else if (RetrofitClass.apiMessage.equals("200")) {

                                if (!RetrofitClass.ForceUpdateType.equals("")) {
                                    try {

                                        if (RetrofitClass.ForceUpdateType.equals("true")) {
                                            // Same rule as for the main device: the update screen
                                            // opens only when the forced version matches none of
                                            // this sub device's stored bootloader, MCU or RF
                                            // versions.
                                            if (!RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-BOOTLOADER", ""))
                                                    && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-MCU", ""))
                                                    && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-RF", ""))) {
                                                // Both the equipment and connect fields are pointed
                                                // at this sub device, so the update screen works on
                                                // it rather than on the main device.
                                                LibraryActivity.equitmentName = postDeviceName;
                                                LibraryActivity.equitmentAddress = postDeviceAddress;
                                                LibraryActivity.connectDeviceName = postDeviceName;
                                                LibraryActivity.connectDeviceAddress = postDeviceAddress;
                                                // Unless AUTOSYNCHRONIZE_SUB is 1, syncing is
                                                // stopped, the target cleared and auto-sync turned
                                                // off before the update screen opens.
                                                if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                                    BleManager.stopSync();
                                                    BleManager.setTarget("","");
                                                    LibraryActivity.bleClass.setAutoSync(false);
                                                }
                                                IntentDeviceUpdate = new Intent();
                                                IntentDeviceUpdate.setClass(getActivity(), DeviceUpdateActivity.class);
                                                IntentDeviceUpdate.putExtra("Type",0);
                                                IntentDeviceUpdate.putExtra("Name_Update",RetrofitClass.ForceUpdateName);
                                                IntentDeviceUpdate.putExtra("Version_Update", RetrofitClass.ForceUpdateVersion);
                                                IntentDeviceUpdate.putExtra("VersionCode_Update", RetrofitClass.ForceUpdateVersionCode);
                                                IntentDeviceUpdate.putExtra("Description_Update", RetrofitClass.ForceUpdateDescription);
                                                IntentDeviceUpdate.putExtra("Version_backup",RetrofitClass.ForcebackupVersion);
                                                IntentDeviceUpdate.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCode);
                                                IntentDeviceUpdate.putExtra("Description_backup", RetrofitClass.ForcebackupDescription);
                                                IntentDeviceUpdate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(IntentDeviceUpdate);
                                            } else {
                                                postSubDeviceVersion(index + 1);
                                            }

                                            checkDeviceVersion = true;
                                        } else {
                                            postSubDeviceVersion(index + 1);
                                        }
                                    } catch (Exception exception) {
                                    }
                                    // These run after any nested postSubDeviceVersion call has
                                    // returned. Later indices then skip their request, because
                                    // checkDeviceVersion is true.
                                    showProgressBar(false, 2);
                                    checkDeviceVersion = true;
                                } else {

                                    postSubDeviceVersion(index + 1);

                                }
                                apiHandler.removeCallbacks(this);

                            } else {
                                // Unlike the main-device check, an unexpected status here moves on
                                // to the next sub device.
                                postSubDeviceVersion(index + 1);
                                apiHandler.removeCallbacks(this);
                            }

                        }
                    }
                });
            } else {
                postSubDeviceVersion(index + 1);
            }


        } else {
            showProgressBar(false, 2);
            checkDeviceVersion = true;
        }

    }

}
