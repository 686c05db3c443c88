/*
 * Builds and keeps up a scrolling home dashboard: a device-sync section with one row per sub
 * device plus a row for a StarONE main device, followed by activity, life-tracking, sleep,
 * heart-rate, step, fitness and recent-activity cards. Loading is one callback chain: onRefresh
 * fetches the profile, refreshUserData clears and rebuilds the list, and each request's callback
 * starts the next until loadSportSummary or the "more" footer stops the refresh spinner. Two
 * handler loops started in onCreate poll the static state in LibraryActivity and its bleClass and
 * push battery, progress, connection and update flags into the device rows through updateItem
 * until onDestroy removes them. Firmware checks post to the app API, poll RetrofitClass.apiMessage
 * every 250 ms, and walk the OTA device list one entry at a time.
 */
package pack.ala.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.alalib.bean.base.BaseInfoResponse;
import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.fcm_9000.api_9001_setUpNotification.SetUpNotificationRequest;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.file.LifeTrackingPointLayer;
import com.caltedex.alalib.bean.group_1100.api_1113_get_member_access.GetMemberAccessInfo;
import com.caltedex.alalib.bean.group_1100.api_1113_get_member_access.GetMemberAccessRequest;
import com.caltedex.alalib.bean.group_1100.api_1113_get_member_access.GetMemberAccessResponse;
import com.caltedex.alalib.bean.group_1100.api_1113_get_member_access.GroupAccessRight;
import com.caltedex.alalib.bean.report.ReportActivities;
import com.caltedex.alalib.bean.report.ReportActivity;
import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.SportListInfo;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.GetTrackingDayDetailRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.GetTrackingDayDetailResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.TrackingData;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array.GetTrackingSummaryRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array.GetTrackingSummaryResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data.GetMultiActivityDataInfo;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data.GetMultiActivityDataRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data.GetMultiActivityDataResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.LifeBodyReportActivity;
import com.caltedex.alaui.activity.LifeHrReportActivity;
import com.caltedex.alaui.activity.LifeSleepReportActivity;
import com.caltedex.alaui.activity.LifeStepReportActivity;
import com.caltedex.alaui.activity.ProfileFristActivity;
import com.caltedex.alaui.activity.SportDetailActivity;
import com.caltedex.alaui.activity.SportHrReportActivity;
import com.caltedex.alaui.activity.SportReportActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;
import com.caltedex.alaui.item.ItemSportList;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.config.ServerUrls;
import app.log.Logger;
import app.log.UserCache;
import app.ui.item.ActivityInfoItem;
import app.ui.item.BarDataItem;
import app.ui.item.BodyFatData;
import app.ui.item.FitBodyItem;
import app.ui.item.HrPieItem;
import app.ui.item.LifeTrackTips;
import app.ui.item.ListItem;
import app.ui.item.MessageItem;
import app.ui.item.MoreViewItem;
import app.ui.item.ScatterChartItem;
import app.ui.item.SleepChartItem;
import app.ui.item.SyncDeviceItem;
import app.ui.item.TrackDataDetailBarItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;
import app.util.ImageLoaderUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.ui.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.ActivityWebActivity;
import pack.ala.ala_connect.BodyFatActivity;
import pack.ala.ala_connect.DeviceProductInfoActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect_v2.MainV2Activity;

/**
 * Implements the refresh listener so a swipe on refreshLayout reruns the whole load. items is the
 * single list behind adapter; device rows sit in items at index itemOffset + i while the same row
 * objects sit in deviceItems at index i, and every status update depends on that pairing.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for every log line written here; onResume also stores it in
     * LibraryActivity.FragmentCodeTAG, and withTag uses it as the key of the tag argument.
     */
    private String logTag = "DashLifeFragment";
    /**
     * Filled from the fragment arguments, then replaced by the cached sign-in when one exists and
     * again by each profile response; its token is the one every dashboard request sends.
     */
    private SignIn signIn;
    /**
     * Set together with signIn; refreshUserData only rebuilds the list when both are non-null, and
     * the card builders read units, gender, targets and body values from it.
     */
    private UserProfile userProfile;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SharedPreferences accountPrefs;
    private View rootView;

    /**
     * Holds the same SyncDeviceItem objects that buildDeviceItems appends to items, in the same
     * order, so updateItem can reach a row by subtracting itemOffset from its list position.
     * Cleared on each rebuild together with items.
     */
    private List<SyncDeviceItem> deviceItems = new ArrayList<>();
    /**
     * deviceHeaderIndex is where the sync header sits in items, so syncNow can swap it for its
     * syncing variant. footerIndex is the position of the "more" row, or 0 when no footer was
     * added; loadSportList either replaces that row with its header or appends a new one.
     */
    private int deviceHeaderIndex, footerIndex;

    private int pauseState = 0;

    /**
     * Separate handlers for the two polling loops, so onDestroy can remove each runnable from its
     * own queue.
     */
    private Handler uiHandler = new Handler();
    private Handler syncHandler = new Handler();
    /**
     * Last value of bleClass.connectable seen by bleRunnable; when it differs from the current
     * value, the tick handles a fresh connect or disconnect and then copies the new value here.
     */
    private boolean connected = false;
    /**
     * Set by startSync and cleared by runInitFlow right after it calls onRefresh, so a finished
     * sub sync reloads the dashboard once rather than on every later init run.
     */
    private Boolean needsRefresh = true;
    /**
     * Armed by onResume and by ticks that see a status change or a non-idle sync stage;
     * bleRunnable clears it when it reruns runInitFlow at sync stage 6, so that rerun happens once
     * per change instead of on every tick.
     */
    private boolean resumed;

    private HashMap<String, Object> logParams = new HashMap<>();
    private final int maxAttempts = 15;
    /**
     * Spacing in milliseconds between bleRunnable ticks while it keeps reposting itself.
     */
    private final int pollInterval = 1000;
    /**
     * Spacing in milliseconds between syncRunnable ticks in every state except 4, which uses 3000.
     */
    private final int syncInterval = 1000;
    /**
     * Delay in milliseconds before onCreate first posts both polling loops.
     */
    private final int startupDelay = 2000;

    private Calendar calendar;

    /**
     * 0 before the first tick, 1 when LibraryActivity.canNetwork reports a network, 2 when it does
     * not; only a change between these values sets pendingRefresh, so a steady state does not
     * rerun the init flow.
     */
    private int networkState = 0;
    /**
     * Raised on each network change and consumed on the same tick; it only leads to runInitFlow
     * when the new state is online.
     */
    private boolean pendingRefresh = false;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private CharSequence[] dialogItems;
    /**
     * Tick counters for bleRunnable: refreshCount wraps from 30 back to 0, and retryCount counts
     * ticks spent with LibraryActivity.fragmentLoading set, up to the 30 that trigger onResume.
     */
    private int refreshCount = 0, retryCount = 0;
    /**
     * bluetoothEnabled mirrors the adapter; bluetoothReady goes false after the "bluetooth off"
     * toast so the toast shows once per switch-off, and true again as soon as the adapter is
     * enabled.
     */
    private boolean bluetoothEnabled = false, bluetoothReady = true;

    /**
     * Results of ContextCompat.checkSelfPermission; startSync only starts a sub sync when both
     * equal PackageManager.PERMISSION_GRANTED.
     */
    private int readStoragePermission, writeStoragePermission;

    /**
     * Counts loadNextPage calls since the last rebuild; only the call that takes it to 1 loads the
     * recent-activity page, so each refresh loads that page at most once.
     */
    private int loadStep = 0;
    private String[] dialogKeys;

    /**
     * Index in items of the first device row: 1 below the sync header, or 2 when the warning row
     * for an unactivated account comes first.
     */
    private int itemOffset = 0;

    private boolean[] dialogChecked;

    /**
     * Percent values from 0 to 100 derived from the bleClass progress fractions, then cast to int
     * for the row.
     */
    private float subDeviceProgress;
    private float mainDeviceProgress;
    /**
     * Key whose stored battery level and update flag are read for the row being updated;
     * syncRunnable's result branches reuse whatever name was last stored here.
     */
    private String connectingDeviceName;

    /**
     * Today's activities, read by showActivities for the activity rows and by
     * loadTrackingDayDetail for the day's total activity seconds; stays null when that request
     * fails.
     */
    private GetMultiActivityDataResponse todayActivities;
    /**
     * Tracking summaries for today and the two days before, used by loadTrackingDayDetail to
     * decide on and fill the life-tracking tips row.
     */
    private List<ReportLifeTrackingDay> trackingDays;

    /**
     * Entry of Ota_Device_List being checked by checkOtaDevice: otaDeviceId is its second
     * dash-separated field and the key prefix of its stored versions, otaDeviceName its first;
     * deviceSerial is the serial stored under that key.
     */
    private String otaDeviceId, otaDeviceName, deviceSerial;
    //MCU固件版本,RF固件版本
    private String serialNumber = "", rfVersion = "", mcuVersion = "", bootloaderVersion = "";
    /**
     * Replaced by a new handler for each version response poll, so the runnable that removes and
     * reposts itself always talks to the handler it was posted on.
     */
    private Handler otaHandler = new Handler();
    /**
     * Shared request body for both version queries; it is cleared and refilled before every call,
     * so one query's fields never leak into the next.
     */
    private HashMap<String, Object> otaParams = new HashMap<>();

    /**
     * Backing list of the adapter; every builder appends here and then calls refreshItem, and
     * refreshUserData clears it before a rebuild.
     */
    private List<Object> items = new ArrayList<>();
    private AlaAdapter adapter = new AlaAdapter(items);
    /**
     * Formats the date part of every request window; the request builders append a fixed time and
     * a fixed +08:00 offset to it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    // Polls the bluetooth, network and main device state once per second
    private Runnable bleRunnable = new Runnable() {
        @Override
        public void run() {
            // The adapter can be null, in which case bluetoothEnabled keeps its previous value.
            BluetoothAdapter bluetoothAdapter = LibraryActivity.bleClass.bluetoothAdapter;
            if (bluetoothAdapter != null) {
                bluetoothEnabled = bluetoothAdapter.isEnabled();
            }
            // Edge detection for the toast: while the adapter stays off, bluetoothReady is already
            // false and the else branch is skipped on every later tick.
            if (bluetoothEnabled) {
                bluetoothReady = true;
            } else if (bluetoothReady) {
                Toast.makeText(getActivity(), "" + getString(R.string.universal_checkEnvironment_bluetooth), Toast.LENGTH_SHORT).show();
                // While a main-device auto sync runs (AUTOSYNCHRONIZE 1), the reconnect count is
                // zeroed and the main device marked not connectable, so the not-connectable branch
                // below handles the rest of this tick.
                if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                    BLEClass bleClass = LibraryActivity.bleClass;
                    bleClass.reconnectAttempts = 0;
                    bleClass.connectable = false;
                    bleClass.writeLog("\u85cd\u7259\u672a\u958b");
                }
                bluetoothReady = false;
            }
            // On the switch to offline, the sub sync state is set to -1 unless a sub sync is
            // running, and the sync stage is pulled back to 6 except when it lies from 19 to 22.
            // For example stage 15 becomes 6, stage 20 stays 20 and stage 30 becomes 6.
            if (!LibraryActivity.canNetwork(getActivity())) {
                if (networkState != 2) {
                    networkState = 2;
                    pendingRefresh = true;
                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                        LibraryActivity.bleClass.subSyncState = -1;
                    }
                    if (LibraryActivity.bleClass.getSyncStage() <= 22) {
                        if (LibraryActivity.bleClass.getSyncStage() < 19) {
                            LibraryActivity.bleClass.setSyncStage(6);
                        }
                    } else {
                        LibraryActivity.bleClass.setSyncStage(6);
                    }
                    LibraryActivity.subDeviceFlow.booleanValue();
                }
            } else if (networkState != 1) {
                networkState = 1;
                pendingRefresh = true;
            }
            // The flag is consumed even when the new state is offline, so runInitFlow runs only on
            // the tick that first sees the network come up, including the very first tick if the
            // network is already there.
            if (pendingRefresh) {
                pendingRefresh = false;
                try {
                    if (networkState == 1) {
                        if (LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                            LibraryActivity.Sub_Device_List.size();
                        }
                        runInitFlow();
                    }
                } catch (Exception e) {
                }
            }
            // Four branches, chosen by whether the main device is connectable now and whether that
            // differs from connected, the value seen on the previous tick; each ends by reposting
            // this runnable after pollInterval.
            if (LibraryActivity.bleClass.connectable) {
                // Still connected since the last tick: the connection flags of the rows are
                // refreshed and, at the idle stage 6, the init flow reruns once per armed resumed
                // flag.
                if (connected == LibraryActivity.bleClass.connectable) {
                    if (LibraryActivity.Sub_Device_List.size() != 0
                            && LibraryActivity.Sub_Device_List.get(0).contains(LibraryActivity.mainDeviceName)) {
                        // The first sub row stands for the main device when its list entry
                        // contains mainDeviceName; the arguments only set the connection flag to 1
                        // and leave battery, progress and update flag unchanged.
                        updateItem(itemOffset, -1, -1, 1, -1);
                    }
                    // The main row sits after all sub rows, at itemOffset plus the sub device
                    // count, because buildDeviceItems appends it last.
                    if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
                        updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(), -1, -1, 1, -1);
                    }
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
                        if (resumed) {
                            resumed = false;
                            Logger.warn(logTag + " UI_initUI() in  connectable + connect " + LibraryActivity.AUTOSYNCHRONIZE);
                            runInitFlow();
                            // Outside engineering mode and with auto sync at 0, resetSyncState
                            // starts whichever sync type TYPESYNCHRONIZE selects.
                            if (!LibraryActivity.ENGINEERING && LibraryActivity.AUTOSYNCHRONIZE == 0) {
                                resetSyncState();
                            }
                        }
                    } else {
                        // A non-idle stage re-arms resumed, so the next return to stage 6 reruns
                        // the init flow; meanwhile a running StarONE main sync shows live
                        // progress.
                        resumed = true;
                        if (LibraryActivity.mainDeviceAddress != "" && LibraryActivity.AUTOSYNCHRONIZE == 1
                                && LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
                            connectingDeviceName = LibraryActivity.mainDeviceName;
                            float progress = LibraryActivity.bleClass.mainProgress;
                            // Converts the 0..1 fraction to a percent capped at 100: 0.42 gives
                            // 42, and an overshoot such as 1.3 gives 100.
                            mainDeviceProgress = progress * 100 < 100 ? 100 * progress : 100;
                            updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(),
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                    (int) mainDeviceProgress, -1,
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-" + "NEEDOTA", -1));
                        }
                    }
                    uiHandler.postDelayed(this, pollInterval);
                } else {
                    // Just became connectable: the connection flags go to 1, and because resumed
                    // is set right before the stage check, a connect seen at stage 6 reruns the
                    // init flow on this same tick.
                    if (LibraryActivity.Sub_Device_List.size() != 0
                            && LibraryActivity.Sub_Device_List.get(0).contains(LibraryActivity.mainDeviceName)) {
                        updateItem(itemOffset, -1, -1, 1, -1);
                    }
                    if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
                        updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(), -1, -1, 1, -1);
                    }
                    resumed = true;
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
                        if (resumed) {
                            resumed = false;
                            Logger.warn(logTag + " UI_initUI() in  connectable + connectC " + LibraryActivity.AUTOSYNCHRONIZE);
                            runInitFlow();
                            if (!LibraryActivity.ENGINEERING && LibraryActivity.AUTOSYNCHRONIZE == 0) {
                                resetSyncState();
                            }
                        }
                    } else if (networkState != 2 && LibraryActivity.mainDeviceAddress != ""
                            && LibraryActivity.AUTOSYNCHRONIZE == 1) {
                        // Unlike the steady branch, live progress here also needs the network to
                        // be up and is shown for any main device, not only a StarONE one.
                        connectingDeviceName = LibraryActivity.mainDeviceName;
                        float progress = LibraryActivity.bleClass.mainProgress;
                        mainDeviceProgress = progress * 100 < 100 ? 100 * progress : 100;
                        updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(),
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                (int) mainDeviceProgress, -1,
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-NEEDOTA", -1));
                    }
                    uiHandler.postDelayed(this, pollInterval);
                    // Stored after the repost so the next tick takes the steady branch unless the
                    // state changes again.
                    connected = LibraryActivity.bleClass.connectable;
                }
            } else {
                // Still not connectable: at stage 6 the init flow reruns once per armed resumed
                // flag; at other stages resumed is re-armed and the main row shows live progress.
                if (connected == LibraryActivity.bleClass.connectable) {
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
                        if (resumed) {
                            resumed = false;
                            Logger.warn(logTag + " UI_initUI() in  !connectable + connect");
                            runInitFlow();
                        }
                        // Starts a sub sync on its own when AUTOSYNCHRONIZE_SUB is 0, reconnectAttempts
                        // has reached 15 and engineering mode is off.
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 0 && LibraryActivity.bleClass.reconnectAttempts >= 15
                                && !LibraryActivity.ENGINEERING) {
                            startSync();
                        }
                    } else {
                        resumed = true;
                        if (LibraryActivity.mainDeviceAddress != "" && LibraryActivity.AUTOSYNCHRONIZE == 1) {
                            connectingDeviceName = LibraryActivity.mainDeviceName;
                            float progress = LibraryActivity.bleClass.mainProgress;
                            mainDeviceProgress = progress * 100 < 100 ? 100 * progress : 100;
                            updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(),
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                    (int) mainDeviceProgress, -1,
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-" + "NEEDOTA", -1));
                        }
                    }
                    uiHandler.postDelayed(this, pollInterval);
                } else {
                    // Just lost the connection: the main device rows get connection flag 0, then
                    // the same stage-6 rerun or progress update as the steady case follows.
                    if (LibraryActivity.Sub_Device_List.size() != 0
                            && LibraryActivity.Sub_Device_List.get(0).contains(LibraryActivity.mainDeviceName)) {
                        updateItem(itemOffset, -1, -1, 0, -1);
                    }
                    if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
                        updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(), -1, -1, 0, -1);
                    }
                    resumed = true;
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
                        if (resumed) {
                            resumed = false;
                            Logger.warn(logTag + " UI_initUI() in  !connectable + connectC");
                            runInitFlow();
                        }
                    } else if (LibraryActivity.mainDeviceAddress != "" && LibraryActivity.AUTOSYNCHRONIZE == 1) {
                        connectingDeviceName = LibraryActivity.mainDeviceName;
                        float progress = LibraryActivity.bleClass.mainProgress;
                        mainDeviceProgress = progress * 100 < 100 ? 100 * progress : 100;
                        updateItem(itemOffset + LibraryActivity.Sub_Device_List.size(),
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                (int) mainDeviceProgress, -1,
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-NEEDOTA", -1));
                    }
                    uiHandler.postDelayed(this, pollInterval);
                    connected = LibraryActivity.bleClass.connectable;
                }
            }
            // Wraps every 30 ticks, keeping the counter between 0 and 29.
            refreshCount++;
            if (refreshCount >= 30) {
                refreshCount = 0;
            }
            // Watchdog for the init flow: runInitFlow clears fragmentLoading when it finishes, so
            // a flag still set after 30 ticks, about 30 s at pollInterval, calls onResume
            // directly. retryCount is not reset here, so after reaching 30 each later tick with
            // the flag set calls onResume again.
            if (LibraryActivity.fragmentLoading) {
                if (retryCount >= 30) {
                    HomeFragment.this.onResume();
                } else {
                    retryCount++;
                }
            }
        }
    };

    // Follows the sub device sync state and updates the device items
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            BLEClass bleClass = LibraryActivity.bleClass;
            // Sub sync state read from bleClass: -2 finished, -1 idle, 0 to 4 the phases handled
            // below; any other value stops this loop.
            int state = bleClass.subSyncState;
            // Finished: the state drops to idle first so the next tick takes the idle path, then
            // the dashboard reloads and the result dialog lists any skipped or failed devices.
            if (state == -2) {
                bleClass.subSyncState = -1;
                Logger.warn(logTag + " UI_DashboardRunnableSub\uff1a\u7b49\u5019\u986f\u793a");

                runInitFlow();

                // Both lists are built by appending a newline and a name, so a length above 1
                // means at least one device was added.
                if (LibraryActivity.bleClass.notSyncedDevices.length() > 1 || LibraryActivity.bleClass.failedDeviceList.length() > 1)
                    showSyncResult(LibraryActivity.bleClass.notSyncedDevices, LibraryActivity.bleClass.failedDeviceList);

                // Cleared after the dialog so the next sync starts with empty lists.
                LibraryActivity.bleClass.notSyncedDevices = "";
                LibraryActivity.bleClass.failedDeviceList = "";

            } else if (state != -1) {
                if (state == 0 || state == 1) {
                    int count = bleClass.deviceIndex;
                    LibraryActivity.Sub_Device_List.size();
                } else if (state == 2) {
                    if (bleClass.isDeviceConnected()) {
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex, -1, 0, 1, -1);
                    } else if (LibraryActivity.bleClass.syncRetryCount < 15) {
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex, -1, 0, 0, -1);
                    } else {
                        // The contains check keeps a device from being appended again on each
                        // later tick spent in this state.
                        if (!LibraryActivity.bleClass.notSyncedDevices.contains(LibraryActivity.bleClass.currentDevice))
                            LibraryActivity.bleClass.notSyncedDevices = LibraryActivity.bleClass.notSyncedDevices + "\n" + LibraryActivity.bleClass.currentDevice;

                        // A progress of -100 marks the row as failed; state 4 uses the same value
                        // for devices found in either result list.
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex, -1, -100, 0, -1);
                    }
                } else if (state == 3) {
                    // The battery level here is read under connectingDeviceName, which still holds
                    // the name set by the last live-progress tick.
                    if (bleClass.getSyncResult() == 1) {
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex,
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                100, -1, -1);
                    } else if (LibraryActivity.bleClass.getSyncResult() == 2) {
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex,
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                -100, -1, -1);
                    } else if (LibraryActivity.bleClass.getSyncResult() != 3) {
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                            // Same cap as the main device: a fraction of 0.75 gives 75 and
                            // anything at or above 1 gives 100.
                            subDeviceProgress = LibraryActivity.bleClass.getSyncProgress() * 100 < 100
                                    ? 100 * LibraryActivity.bleClass.getSyncProgress() : 100;
                            // The key of the current device is the second dash-separated field of
                            // its Sub_Device_List entry, the same key buildDeviceItems uses for
                            // its row.
                            connectingDeviceName = LibraryActivity.Sub_Device_List.get(LibraryActivity.bleClass.deviceIndex).split("-")[1];
                            if (LibraryActivity.bleClass.getSyncPhase() != 0 && LibraryActivity.bleClass.getSyncPhase() != 1
                                    && LibraryActivity.bleClass.getSyncPhase() != 2) {
                                LibraryActivity.bleClass.getSyncPhase();
                            }
                            updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex,
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                    (int) subDeviceProgress,
                                    LibraryActivity.bleClass.isDeviceConnected() ? 1 : 0,
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-NEEDOTA", -1));
                        }
                    } else {
                        updateItem(itemOffset + LibraryActivity.bleClass.deviceIndex,
                                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(connectingDeviceName + "-BATTERY", 0),
                                0, -1, -1);
                    }
                } else if (state == 4) {
                    for (int i = 0; i <= LibraryActivity.bleClass.deviceIndex; i++) {
                        if (!LibraryActivity.bleClass.notSyncedDevices.contains(LibraryActivity.Sub_Device_List.get(i).split("-")[1])
                                && !LibraryActivity.bleClass.failedDeviceList.contains(LibraryActivity.Sub_Device_List.get(i).split("-")[1])) {
                            updateItem(itemOffset + i, -1, 100, 0, -1);
                        } else {
                            updateItem(itemOffset + i, -1, -100, 0, -1);
                        }
                    }
                    syncHandler.postDelayed(this, 3000);
                    return;
                } else {
                    // Any unknown state returns without reposting; onCreate is the only place that
                    // posts this runnable, so the loop stays stopped for the life of this
                    // fragment.
                    return;
                }
            }
            // Idle and phases 0 to 3 all end here, keeping the loop alive at syncInterval.
            syncHandler.postDelayed(this, syncInterval);
        }
    };

    /**
     * Returns a new fragment, not this one, whose arguments carry the tag under the key held in
     * logTag; onCreate does not read this key.
     */
    public HomeFragment withTag(String tag) {
        HomeFragment instance = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(logTag, tag);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Stores both objects as serializable arguments keyed by their simple class names, the same
     * keys onCreate reads them back with.
     */
    public static HomeFragment newInstance(SignIn signIn, UserProfile userProfile) {
        Bundle args = new Bundle();
        args.putSerializable(SignIn.class.getSimpleName(), signIn);
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the user, starts push registration and the access-rights request, prepares
     * bleClass, and posts both polling loops after startupDelay. The cached sign-in overrides the
     * arguments, so the last saved account wins over the one the fragment was built with.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
        if (UserCache.getSignIn(context) != null) {
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
        }
        // Push registration and the access request both need the sign-in token, so without a
        // sign-in neither is sent.
        if (signIn != null) {
            try{
                // getInstanceId completes asynchronously; the token reaches registerNotification
                // in the success listener, and a synchronous failure only produces a log message.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        LibraryActivity.sendLogToServer("FirebaseInstanceId token received");
                        registerNotification(instanceIdResult.getToken());
                    }
                });
            } catch (Exception e){
                LibraryActivity.sendLogToServer("FirebaseInstanceId error " + e);
            }
            // A failure of this request also starts refreshUserData when no load is running.
            requestMemberAccess(signIn.getToken());
        }
        accountPrefs = getActivity().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        Logger.info(logTag + " BG_" + getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background",false));
        // Creates the shared BLE object when no earlier screen has done so, since the code below
        // and both polling loops dereference it.
        if (LibraryActivity.bleClass == null)
            LibraryActivity.bleClass = new BLEClass();
        // When the background flag is set, after one second the notification collector is switched
        // off, the flag cleared and the GATT connection restarted; the runnable removes itself, so
        // this runs once.
        if (getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background",false)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationListener.collectorEnabled = false;
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", false).apply();
                    LibraryActivity.bleClass.restartGatt(true);
                    handler.removeCallbacks(this);
                }
            }, 1000);
        }
        // Outside a refresh, the sync stage starts at 6, the idle stage the polling loop waits for
        // before rerunning the init flow.
        if(!LibraryActivity.isRefreshState){
            LibraryActivity.bleClass.setSyncStage(6);
        }
        // Both loops first run startupDelay ms from now and then keep reposting themselves.
        uiHandler.postDelayed(bleRunnable, startupDelay);
        syncHandler.postDelayed(syncRunnable, startupDelay);
        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt("PresetFlow_setting", 30).putInt("WriteFlow_setting", 0).apply();
        LibraryActivity.bleClass.initBluetooth();
        // A scan only starts when a main device address is known, using the stored device model.
        if(!LibraryActivity.bleClass.mainDeviceAddress.equals("")){
            LibraryActivity.bleClass.scanForDevice(LibraryActivity.bleClass.deviceModel,5);
        }
        // Clears the loading flag so the first profile callback may start refreshUserData.
        loading = false;
    }

    /**
     * Applies the transparent action-bar style to the activity theme before inflating, then lets
     * LibraryActivity adjust focus handling and display scale of the new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getTheme().applyStyle(R.style.Theme_AppCompat_transparentActionBar, true);

        rootView = inflater.inflate(R.layout.fragment_dashlife, container, false);
        LibraryActivity.setWindowFocusChanged(rootView);
        LibraryActivity.adjustDisplayScaleStatic(rootView, getActivity());
        return rootView;
    }

    /**
     * Wires the recycler view to the shared adapter and starts the first load by calling onRefresh
     * directly.
     */
    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        setHasOptionsMenu(true);

        refreshLayout = getView().findViewById(R.id.refresh_layout);
        recyclerView = getView().findViewById(R.id.recycler);
        // Two columns; the cards built later decide their own widths through the adapter.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loads the extra page when scrolling stops with the last row visible and no load is
        // running.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalCount = recyclerView.getAdapter().getItemCount() - 1;
                int lastVisibleItem = llm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // totalCount is the last index, so the page loads only when the final row is
                // visible, not merely near it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalCount && visibleItemCount > 0) {
                    if (!loading) {
                        loadNextPage();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
        onRefresh();

    }


    /**
     * Resumes a firmware update session when one was flagged, arms resumed so the next idle tick
     * reruns the init flow, checks the login token, and opens the first-profile screen once.
     */
    @Override
    public void onResume() {
        super.onResume();
        LibraryActivity.FragmentCodeTAG = logTag;
        LibraryActivity.bleClass.mainDeviceAddress.equals("");
        accountPrefs.getString("IMAGE", "").equals("");
        Logger.warn(logTag + " BG_Dfu  " + LibraryActivity.Dfu);
        // The flag is cleared right after resumeAfterDfu so the resume happens once per update.
        if (LibraryActivity.Dfu) {
            LibraryActivity.bleClass.resumeAfterDfu();
            LibraryActivity.Dfu = false;
        }
        resumed = true;

        LibraryActivity.checkToken();

        // The flag is cleared before the activity starts, so later resumes do not open the profile
        // screen again.
        if (LibraryActivity.counterFrist) {
            LibraryActivity.counterFrist=false;
            this.startActivity(new Intent(getContext(), ProfileFristActivity.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pauseState == 1) pauseState = 2;
    }

    /**
     * Called by a swipe and once from onActivityCreated; the profile response, success or failure,
     * leads into refreshUserData and the rest of the chain.
     */
    @Override
    public void onRefresh() {
        requestUserProfile(LibraryActivity.loginToken);
    }

    /**
     * Removes both polling loops; without this they would keep reposting themselves after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacks(bleRunnable);
        syncHandler.removeCallbacks(syncRunnable);
    }

    /**
     * Rebuilds the whole list from scratch and starts the card chain with loadTodayActivities. It
     * calls setLoading(true) first, and the chain calls setLoading(false) where it ends.
     */
    private void refreshUserData() {
        setLoading(true);
        // After a profile change elsewhere, the cached sign-in and profile are reloaded, stored
        // back as arguments, and shown in the toolbar title and avatar.
        if (LibraryActivity.isRefreshV2) {
            LibraryActivity.isRefreshV2 = false;
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
            Bundle args = new Bundle();
            args.putSerializable(SignIn.class.getSimpleName(), signIn);
            args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
            setArguments(args);
            if (userProfile.getNickname() != null) {
                MainV2Activity.toolbarTitle.setText(userProfile.getNickname());
            }
            ImageLoaderUtils.loadImageOriginalSize(LibraryActivity.context, MainV2Activity.avatarImage, userProfile.getAvatarUrl(), false);
        }

        // Without both objects nothing is rebuilt and the previous list stays as it is.
        if (userProfile != null && signIn != null) {
            refreshLayout.setRefreshing(true);
            // Resetting these counters is what lets the footer logic and loadNextPage run again
            // for the new list.
            itemOffset = 1;
            footerIndex = 0;
            items.clear();
            loadStep = 0;
            recyclerView.setAdapter(adapter);
            deviceItems.clear();

            calendar = Calendar.getInstance();
            // The warning row for an unactivated account comes first, which pushes every device
            // row down by one: device rows then start at 2 instead of 1.
            if (!signIn.isAccountActivated()) {
                itemOffset++;
                items.add(new WarningItem(getString(R.string.universal_userAccount_unactivatedAccount), new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem data, int position) {
                        // The logged address masks the token with asterisks; the web screen itself
                        // opens with the type enableAccount.
                        sendLogToServer(new StringBuilder("enableAccount\uff1a").append(ServerUrls.webBaseUrl).append("enableAccount?tk=").append("***").append("&p=1&l=").append(ServerUrls.getLocaleTag()).toString());
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityWebActivity.class);
                        intent.putExtra("WebType", "enableAccount");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        HomeFragment.this.startActivity(intent);
                    }
                }));
                refreshItem(-1);
            }
            // With devices known, the sync header and device rows are built; without any, a plain
            // header and an "add device" row are shown, deviceItems stays empty and later
            // updateItem calls only log an error.
            if (LibraryActivity.Sub_Device_List.size() > 0 || LibraryActivity.mainDeviceAddress != "") {
                buildDeviceItems();
            }
            else {
                items.add(new ItemHeader(getString(R.string.universal_btDevice_sync)));
                items.add(new MessageItem(new StringBuilder("\u271a ").append(getString(R.string.universal_vocabulary_wearableDevice)).toString(), new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem data, int position) {
                        // The product screen only opens when both the storage and location
                        // permission checks pass.
                        if (LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT) && LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT)) {
                            startActivity(new Intent(getContext(), DeviceProductInfoActivity.class));
                        }
                    }
                }));
            }
            // The first request of the card chain; every later card depends on this call order.
            loadTodayActivities();
        }
    }

    // --------------------------------------------------- sync device

    private ItemHeader buildSyncHeader(Boolean isSyncing) {
        // Header of the device section with three icons: 1 opens device settings, 2 offers to
        // start or end a sync, 3 opens the sync help page. isSyncing only changes how icon 2 is
        // drawn.
        ItemHeader header = new ItemHeader(getString(R.string.universal_btDevice_sync));
        header.setIc1Value(R.string.ic_p1_001_setting);
        header.setIc2Value(R.string.ic_p1_031_sync, isSyncing);
        header.setIc3Value(R.string.ic_p1_095_question);
        header.setListener(new ItemHeader.IcListener() {
            @Override
            public void onClickIc(int i) {
                if (i == 1) {
                    // The newer device list screen is used when the device flag is V2, otherwise
                    // the older device screen with its selection cleared; both paths also switch
                    // the toolbar and bottom navigation to the device tab.
                    if(LibraryActivity.isDeviceV2){
                        getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.deviceListFragment).commit();
                        MainV2Activity.deviceListFragment.init(1, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE));
                        MainV2Activity.currentFragment = MainV2Activity.deviceListFragment;
                    }else{
                        getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.deviceFragment).commit();
                        DeviceFragment.setSelectedDeviceName("");
                        MainV2Activity.currentFragment = MainV2Activity.deviceFragment;
                    }
                    MainV2Activity.toolbarTitle.setText(R.string.universal_deviceSetting_device);
                    MainV2Activity.navigationTitle.setText(R.string.universal_deviceSetting_device);
                    MainV2Activity.bottomNavigation.setSelectedItemId(R.id.navigation_device);
                } else if (i == 2) {
                    // While any sync runs, icon 2 offers only an "end" entry, which logs the stop,
                    // saves the sync log once the buffer holds over 100 characters, and calls
                    // stopSync.
                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1 || LibraryActivity.AUTOSYNCHRONIZE == 1) {
                        dialogItems = new CharSequence[]{getString(R.string.universal_operating_end)};
                        dialogBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == 0) {
                                    sendLogToServer(new StringBuilder("\u24c2 V").append(LibraryActivity.TYPESYNCHRONIZE).append(" sync_\uff01\uff01\uff01 \u624b\u52d5\u505c\u6b62\u540c\u6b65 ").append(LibraryActivity.bleClass.currentDevice).toString());
                                    if (!LibraryActivity.alaNoSaveFile && LibraryActivity.saveLogBuffer.length() > 100)
                                        LibraryActivity.bleClass.saveSyncLog();
                                    stopSync();
                                }
                            }
                        });
                    } else {
                        // Before offering a manual sync: nothing happens while the init flow runs,
                        // offline shows a toast, and with bluetooth off it only initialises
                        // bluetooth and returns.
                        if (LibraryActivity.fragmentLoading) {
                            return;
                        }
                        if (networkState == 2) {
                            Toast.makeText(getActivity(), getString(R.string.universal_popUpMessage_noNetwork), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!bluetoothEnabled) {
                            LibraryActivity.bleClass.initBluetooth();
                            return;
                        }
                        // The no-sync flag is reset before the dialog so a manual sync is not
                        // blocked by it.
                        LibraryActivity.reSetAlaNoSync();
                        dialogItems = new CharSequence[]{getString(R.string.universal_btDevice_syncNow)};
                        dialogBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == 0) {
                                    syncNow();
                                }
                            }
                        });
                    }
                    // Both branches above set dialogBuilder before reaching here, so the dialog
                    // shows the entry matching the current sync state.
                    dialog = dialogBuilder.create();
                    dialog.show();
                } else if (i == 3) {
                    startActivity(BaseWebActivity.newIntentWithTitle(context, getString(R.string.universal_btDevice_sync), ServerUrls.getHelpUrl("widget_sync.html"), signIn.getToken()));
                }
            }
        });
        return header;
    }

    /**
     * Starts a manual sync. The header is switched to its syncing form first, so it shows activity
     * even when one of the checks below returns early.
     */
    private void syncNow() {
        // update device column
        items.set(deviceHeaderIndex, buildSyncHeader(true));
        refreshItem(deviceHeaderIndex);

        // With no main device, a sync only starts when sub devices exist.
        if (LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
            if (LibraryActivity.Sub_Device_List.size() <= 0) {
                return;
            }
        } else {
            // A connected main device outside a refresh starts through resetSyncState instead of
            // startSync.
            if (!LibraryActivity.isRefreshState && LibraryActivity.bleClass.connectable) {
                resetSyncState();
                return;
            }
            // A refresh already running or a connected main device ends here; a disconnected main
            // device with no sub devices only tries to reconnect.
            if (LibraryActivity.isRefreshState || LibraryActivity.bleClass.connectable) {
                return;
            }
            if (LibraryActivity.Sub_Device_List.size() <= 0) {
                LibraryActivity.bleClass.startReconnectTask();
                return;
            }
        }
        // Reached with sub devices present and either no main device or a main device that is
        // neither connected nor refreshing.
        startSync();
    }

    /**
     * Row click handler: with no sync running it opens the device settings screen with this device
     * preselected; during a sync it offers to stop instead.
     */
    private void openDeviceSettingsFor(int position, String deviceName) {
        if (LibraryActivity.AUTOSYNCHRONIZE != 1 && LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
            getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.deviceFragment).commit();
            MainV2Activity.currentFragment = MainV2Activity.deviceFragment;
            DeviceFragment.setSelectedDeviceName(deviceName);
            MainV2Activity.toolbarTitle.setText(R.string.universal_deviceSetting_device);
            MainV2Activity.navigationTitle.setText(R.string.universal_deviceSetting_device);
            MainV2Activity.bottomNavigation.setSelectedItemId(R.id.navigation_device);
        } else {
            handleSyncTypeChange();
        }
    }

    private void handleSyncTypeChange() {
        // A running main sync is stopped at once and the init flow rerun; a running sub sync
        // instead asks first, and the "end" button ends it with code 3. When both run, both steps
        // happen.
        if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
            LibraryActivity.bleClass.setSyncStage(6);
            LibraryActivity.AUTOSYNCHRONIZE = 2;
            LibraryActivity.isRefreshState = false;
            LibraryActivity.connectDeviceName = "";
            runInitFlow();
        }
        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
            new AlaDialog(getActivity())
                    .addTitle(LibraryActivity.connectDeviceName + " " + LibraryActivity.context.getString(R.string.universal_status_syncing))
                    .addText(getString(R.string.universal_popUpMessage_confirmStopSync))
                    .addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog alaDialog) {
                            alaDialog.dismiss();
                        }
                    })
                    .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_end), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog alaDialog) {
                            LibraryActivity.bleClass.endSubDeviceSync(3);
                            alaDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Ends every sync: the main side is reset unconditionally, the sub side only if it has not
     * already ended (AUTOSYNCHRONIZE_SUB 2), and finally the main device is reconnected if it
     * dropped.
     */
    private void stopSync() {
        LibraryActivity.bleClass.setSyncStage(6);
        LibraryActivity.AUTOSYNCHRONIZE = 2;
        LibraryActivity.checkDeviceVersion = true;
        LibraryActivity.isRefreshState = false;
        // Tears down the sub session, reruns the init flow, shows the result dialog and clears the
        // result lists, so a second call finds nothing left to report.
        if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 2) {
            LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
            LibraryActivity.bleClass.stopBleTestTask();
            LibraryActivity.bleClass.currentDeviceAddress = "";
            LibraryActivity.bleClass.currentDevice = "";
            LibraryActivity.bleClass.subSyncState = -1;
            LibraryActivity.connectDeviceName = "";
            Logger.warn(logTag + " sync_initUI() in stopSync");
            runInitFlow();
            if (LibraryActivity.bleClass.notSyncedDevices.length() > 1 || LibraryActivity.bleClass.failedDeviceList.length() > 1)
                showSyncResult(LibraryActivity.bleClass.notSyncedDevices, LibraryActivity.bleClass.failedDeviceList);
            LibraryActivity.bleClass.notSyncedDevices = "";
            LibraryActivity.bleClass.failedDeviceList = "";
            LibraryActivity.bleClass.setSyncMessages("", "");
            LibraryActivity.bleClass.setBondedDeviceScan(false);
            LibraryActivity.bleClass.abortSecondarySession();
        }
        checkDeviceLink();
    }

    /**
     * Sets both sync flags to 0; outside a refresh, TYPESYNCHRONIZE 1 moves the main sync to stage
     * 100 and TYPESYNCHRONIZE 2 starts a sub sync. The refresh flag ends up true either way.
     */
    public void resetSyncState() {
        LibraryActivity.AUTOSYNCHRONIZE = 0;
        LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
        LibraryActivity.bleClass.autoSyncState = 0;
        if (!LibraryActivity.isRefreshState) {
            if (LibraryActivity.TYPESYNCHRONIZE == 1) {
                LibraryActivity.bleClass.setSyncStage(100);
            } else if (LibraryActivity.TYPESYNCHRONIZE == 2) {
                startSync();
            }
        }
        LibraryActivity.isRefreshState = true;
    }

    /**
     * Starts a sub-device sync that syncRunnable then follows through subSyncState. Background
     * sync is paused first, and needsRefresh is set so the dashboard reloads once the sync ends.
     */
    public void startSync() {
        if (LibraryActivity.alaSyncBackground) {
            LibraryActivity.bleClass.pauseBackgroundSync();
            Logger.warn(logTag + " sync_\uff01\uff01\uff01 \u66ab\u505c\u80cc\u666f\u540c\u6b65");
            LibraryActivity.alaSyncBackground = false;
        }

        needsRefresh = true;
        // Both storage permissions must be granted; otherwise the sync is torn down and the
        // permission prompt shown.
        readStoragePermission = ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_EXTERNAL_STORAGE);
        writeStoragePermission = ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The update list is cleared here, so the version checks after this sync only see entries
        // added during it.
        LibraryActivity.Ota_Device_List.clear();

        if (readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
            LibraryActivity.bleClass.refreshExportFiles();
            LibraryActivity.bleClass.notSyncedDevices = "";
            LibraryActivity.bleClass.failedDeviceList = "";
            // A main device that is set but not connected has its service closed, and a StarONE
            // main device is listed as not synced before the sub sync starts.
            if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                if (!LibraryActivity.bleClass.connectable) {
                    sendLogToServer(new StringBuilder("\u24c2 V").append(LibraryActivity.TYPESYNCHRONIZE).append(" sync_\u4e3b\u88dd\u7f6e\u672a\u9023\u7dda ").toString());
                    LibraryActivity.bleClass.closeService();
                    if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
                        LibraryActivity.bleClass.notSyncedDevices = LibraryActivity.bleClass.notSyncedDevices + "\n" + LibraryActivity.mainDeviceName;
                    }
                }
            }
            // The token is added to this log message only in engineering mode.
            sendLogToServer(new StringBuilder("\u24c2 V").append(LibraryActivity.TYPESYNCHRONIZE).append(" sync_\u4e8c\u4ee3\u5354\u5b9a\u540c\u6b65\u555f\u52d5\u6d41\u7a0b\u3002\u88dd\u7f6e\u6e05\u55ae\uff1a").append(LibraryActivity.Sub_Device_List).append(LibraryActivity.ENGINEERING ? new StringBuilder("\u3001Token\uff1a").append(LibraryActivity.loginToken).toString() : "").toString());
            // subSyncState 0 is what syncRunnable picks up on its next tick; deviceIndex and the
            // retry count start over at the first sub device.
            LibraryActivity.bleClass.subSyncState = 0;
            LibraryActivity.bleClass.deviceIndex = 0;
            LibraryActivity.bleClass.syncRetryCount = 0;
            LibraryActivity.AUTOSYNCHRONIZE_SUB = 1;
            LibraryActivity.AUTOSYNCHRONIZE = 2;
            LibraryActivity.isRefreshState = true;
            // Clearing checkDeviceVersion lets the init flow run the firmware version check after
            // this sync.
            LibraryActivity.checkDeviceVersion = false;
        } else {
            sendLogToServer(new StringBuilder("\u24c2 V").append(LibraryActivity.TYPESYNCHRONIZE).append(" sync_\u2716\u2716\u2716 \u672a\u7d66\u4e88\u6b0a\u9650").toString());
            LibraryActivity.bleClass.currentDeviceAddress = "";
            LibraryActivity.bleClass.currentDevice = "";
            LibraryActivity.bleClass.subSyncState = -1;
            LibraryActivity.connectDeviceName = "";

            LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
            LibraryActivity.AUTOSYNCHRONIZE = 2;
            LibraryActivity.checkDeviceVersion = true;
            LibraryActivity.isRefreshState = false;
            runInitFlow();
            //顯示沒取得權限原因
            LibraryActivity.showPermission(getActivity(), LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT);
        }
    }

    /**
     * Reconnects the main device when one is set but not connectable; without a main device it
     * does nothing.
     */
    private void checkDeviceLink() {
        if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
            if (!LibraryActivity.bleClass.connectable) {
                LibraryActivity.bleClass.connectGatt();
            }
        }
    }

    /**
     * Asks the app API whether the main device needs a firmware update. Its update flag is cleared
     * first, so only a forced update in the response sets it back to 1; on success the sub devices
     * are checked next through checkOtaDevice(0).
     */
    public void requestDeviceVersion() {
        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(LibraryActivity.mainDeviceName + "-" + "NEEDOTA", 0).apply();
        serialNumber = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "DEVICESN", "");
        rfVersion = String.valueOf(LibraryActivity.bleClass.rfVersion);
        mcuVersion = String.valueOf(LibraryActivity.bleClass.mcuVersion);
        bootloaderVersion = String.valueOf(LibraryActivity.bleClass.bootloaderVersion);

        // During an update session the stored versions take precedence over those read from the
        // device, falling back to the device values when nothing is stored.
        if (LibraryActivity.bleClass.gotoOta) {
            mcuVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "MCU", mcuVersion);
            rfVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "RF", rfVersion);
            bootloaderVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "BOOTLOADER", bootloaderVersion);
        }
        otaParams.clear();
        otaParams.put("token", LibraryActivity.loginToken);
        otaParams.put("equipmentSN", serialNumber);
        otaParams.put("isBetaVersion", "2");

        // The language defaults to 999 when none was stored for this device.
        otaParams.put("deviceLanguage", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(LibraryActivity.mainDeviceName + "-" + "DEVICE_LANGUAGE", 999));

        otaParams.put("versionRF", rfVersion);
        otaParams.put("versionMCU", mcuVersion);
        otaParams.put("versionBootloader", bootloaderVersion);

        otaParams.put("versionMCUCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "MCU_CODE", "0")));
        otaParams.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "RF_CODE", "0")));
        otaParams.put("versionBootloaderCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "BOOTLOADER_CODE", "0")));
        // The supported-languages field is only sent when the serial number is not a StarONE one.
        if (!LibraryActivity.isStarONE(serialNumber)) {
            otaParams.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
        }
        if (LibraryActivity.alaLllimitUpdate && LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
            otaParams.put("versionMCU", "090Q");
        }
        // Request 7004 is answered through RetrofitClass.apiMessage, which the runnable below
        // polls.
        RetrofitClass.api_ala_app(7004, otaParams);
        otaHandler = new Handler();
        otaHandler.post(new Runnable() {
            @Override
            public void run() {
                // While apiMessage is empty the runnable removes and reposts itself every 250 ms,
                // so only one copy is ever queued.
                if (RetrofitClass.apiMessage.equals("")) {
                    otaHandler.removeCallbacks(this);
                    otaHandler.postDelayed(this, 250);
                } else {
                    // A 402 only refreshes the token and ends here without checking the sub
                    // devices; codes other than 402 and 200 also end here.
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        if (!RetrofitClass.ForceUpdateType.equals("")) {
                            try {
                                // A forced update flags the main row only when the forced version
                                // differs from all three stored versions; for example forced "X"
                                // against stored "Y", "Z" and "W" sets the flag, while a stored
                                // MCU of "X" leaves it clear.
                                if (RetrofitClass.ForceUpdateType.equals("true")
                                        && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-" + "BOOTLOADER", ""))
                                        && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-" + "MCU", ""))
                                        && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-" + "RF", ""))) {
                                    updateItem(LibraryActivity.Sub_Device_List.size() + itemOffset, -1, -1, -1, 1);
                                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(LibraryActivity.mainDeviceName + "-" + "NEEDOTA", 1).apply();
                                }
                                // The sub-device walk starts at index 0 after the main device is
                                // handled.
                                checkOtaDevice(0);
                            } catch (Exception e) {
                            }
                        } else {
                            checkOtaDevice(0);
                        }
                    }
                    otaHandler.removeCallbacks(this);
                }
            }
        });
    }

    /**
     * Schedules one version check 3 s from now. A StarONE main device gets its stored versions
     * copied into bleClass and is only queried when the device is idle at stage 6 and its versions
     * are past the "000" and "0.0" values; other main devices go straight to the sub-device walk.
     */
    private void scheduleBleCheck() {
        final Handler handler = new Handler();
        Runnable runnable;
        if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
            LibraryActivity.bleClass.mcuVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "MCU", mcuVersion);
            LibraryActivity.bleClass.rfVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "RF", rfVersion);
            LibraryActivity.bleClass.bootloaderVersion = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "BOOTLOADER", bootloaderVersion);
            LibraryActivity.bleClass.versionCheckRequested = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable does not repost itself, so when the condition fails the check
                    // is simply skipped for this round.
                    if (LibraryActivity.bleClass.getSyncStage() == 6
                            && !String.valueOf(LibraryActivity.bleClass.mcuVersion).contains("000")
                            && !String.valueOf(LibraryActivity.bleClass.bootloaderVersion).equals("0.0")) {
                        requestDeviceVersion();
                        handler.removeCallbacks(this);
                    }
                }
            };
        }else {
            LibraryActivity.bleClass.versionCheckRequested = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    checkOtaDevice(0);
                    handler.removeCallbacks(this);
                }
            };
        }
        handler.postDelayed(runnable, 3000);
    }


    //裝置更新檢查
    public void checkOtaDevice(final int count) {
        // Walks Ota_Device_List recursively from index count; each entry is queried, then the next
        // one after its response, and the walk ends by setting checkDeviceVersion so later walks
        // skip their queries until a sync clears it again.
        Logger.warn("\u24b9 postSubDeviceVersion   count " + count + " in " + LibraryActivity.Ota_Device_List);
        if (count < LibraryActivity.Ota_Device_List.size()) {
            // Entries are split on dashes: the second field keys the stored versions, the first is
            // the device name.
            otaDeviceId = LibraryActivity.Ota_Device_List.get(count).split("-")[1];
            // Clears the flag of the device now being checked; only a forced update in the
            // response sets it back to 1.
            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(otaDeviceId + "-" + "NEEDOTA", 0).apply();
            otaDeviceName = LibraryActivity.Ota_Device_List.get(count).split("-")[0];
            // Only devices with a stored RF code other than "0" are queried, and only while
            // checkDeviceVersion is false; the others are skipped straight to the next index.
            if (!String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "RF_CODE", "0")).equals("0")
                    && !LibraryActivity.checkDeviceVersion) {
                deviceSerial = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "DEVICESN", "");
                otaParams.clear();
                otaParams.put("token", LibraryActivity.loginToken);
                otaParams.put("equipmentSN", deviceSerial);
                otaParams.put("isBetaVersion", "2");

                otaParams.put("deviceLanguage", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(otaDeviceId + "-" + "DEVICE_LANGUAGE", 999));

                otaParams.put("versionRF", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "RF", ""));
                otaParams.put("versionMCU", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "MCU", ""));
                otaParams.put("versionBootloader", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "BOOTLOADER", ""));

                // Models that isObeatModel matches send "0" for the MCU and bootloader codes
                // instead of the stored ones.
                otaParams.put("versionMCUCode", LibraryActivity.isObeatModel(otaDeviceId) ? "0" : String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "MCU_CODE", "0")));
                otaParams.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "RF_CODE", "0")));
                otaParams.put("versionBootloaderCode", LibraryActivity.isObeatModel(otaDeviceId) ? "0" : String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "BOOTLOADER_CODE", "0")));
                if (!LibraryActivity.isStarONE(deviceSerial)) {
                    otaParams.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
                }
                // When alaLllimitUpdate is set, fixed version values replace the stored ones for
                // the models matched by equitmentName.
                if (LibraryActivity.alaLllimitUpdate) {
                    if (LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
                        otaParams.put("versionRF", "1");
                        otaParams.put("versionRFCode", 1);
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
                        otaParams.put("versionMCU", "0");
                        otaParams.put("versionMCUCode", 77);
                    }
                }
                // Same request and 250 ms response poll as requestDeviceVersion, but on the shared
                // otaHandler recreated just above.
                RetrofitClass.api_ala_app(7004, otaParams);
                otaHandler = new Handler();
                otaHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RetrofitClass.apiMessage.equals("")) {
                            otaHandler.removeCallbacks(this);
                            otaHandler.postDelayed(this, 250);
                        } else {
                            // A 402 refreshes the token and stops the walk at this entry; every
                            // other response continues with count + 1.
                            if (RetrofitClass.apiMessage.equals("402")) {
                                LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                            } else if (RetrofitClass.apiMessage.equals("200") && !RetrofitClass.ForceUpdateType.equals("")) {
                                try {
                                    if (RetrofitClass.ForceUpdateType.equals("true")
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "BOOTLOADER", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "MCU", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(otaDeviceId + "-" + "RF", ""))) {
                                        // The row is found by matching the entry against
                                        // Sub_Device_List; a miss maps to the first sub row.
                                        updateItem(findSubDeviceIndex(LibraryActivity.Ota_Device_List.get(count)) + itemOffset, -1, -1, -1, 1);
                                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(otaDeviceId + "-" + "NEEDOTA", 1).apply();
                                    }
                                    checkOtaDevice(count + 1);
                                } catch (Exception e) {
                                }
                            } else {
                                checkOtaDevice(count + 1);
                            }
                            otaHandler.removeCallbacks(this);
                        }
                    }
                });
            } else checkOtaDevice(count + 1);
        } else {
            // Reached once count passes the end of the list, including for an empty list.
            LibraryActivity.checkDeviceVersion = true;
            // With alaLllimitSync set, a new manual sync starts 10 s after the checks finish.
            if (LibraryActivity.alaLllimitSync) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncNow();
                        handler.removeCallbacks(this);
                    }
                }, 10000);
            }
        }
    }

    /**
     * Logs a message locally, to the sync log buffer unless alaNoSaveFile is set, and to the
     * server log API 7009 with app version, device name and OS version prepended. logParams is
     * reused and cleared on each call.
     */
    public void sendLogToServer(String message) {
        if (!LibraryActivity.alaNoSaveFile)
            LibraryActivity.saveLogBuffer.append("\n").append(new SimpleDateFormat("MM-dd,HH:mm:ss.SSS").format(Calendar.getInstance().getTime())).append(" >>>>> ").append(message);

        Logger.warn("\u24b9 s_sendLogToServer   " + message);
        logParams.clear();
        logParams.put("message", new StringBuilder("\u24b6connect_").append(LibraryActivity.version).append("\u300c").append(LibraryActivity.deviceName).append(" (os:").append(LibraryActivity.deviceOSVersion).append(")\u300d\uff0a").append(message).toString());
        logParams.put("token", LibraryActivity.loginToken);
        RetrofitClass.api_ala_log(7009, logParams);
    }

    /**
     * Decides what happens after a sync step: an update session schedules the version check, and
     * with the main sync ended (AUTOSYNCHRONIZE 2) it either starts the sub sync or, once that has
     * ended, reloads the dashboard. fragmentLoading and mainActivityLock stay set while it runs
     * and are cleared on both exit paths.
     */
    private void runInitFlow() {
        try {
            LibraryActivity.fragmentLoading = true;
            LibraryActivity.mainActivityLock = true;
            Logger.warn(logTag + " UI_initUI gotoOTA  " + LibraryActivity.bleClass.gotoOta);
            // In an update session no reload is done, so needsRefresh is dropped and the locks
            // released before the delayed version check is scheduled.
            if (LibraryActivity.bleClass.gotoOta) {
                needsRefresh = false;
                LibraryActivity.fragmentLoading = false;
                LibraryActivity.mainActivityLock = false;
                scheduleVersionCheck();
            } else if (LibraryActivity.AUTOSYNCHRONIZE == 2) {
                if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 0) {
                    // With the sub sync not yet started, the main row shows 100 percent; sub
                    // devices then get a sub sync, and without any the sub side is marked ended
                    // directly.
                    updateItem(LibraryActivity.Sub_Device_List.size() + itemOffset, -1, 100, 0, -1);
                    if (LibraryActivity.Sub_Device_List.size() > 0) {
                        startSync();
                    } else
                        LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
                } else if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 2 && needsRefresh) {
                    // needsRefresh limits this to one reload per sync; the version check is
                    // scheduled only while checkDeviceVersion is still false.
                    onRefresh();
                    needsRefresh = false;
                    if (!LibraryActivity.checkDeviceVersion) {
                        scheduleBleCheck();
                    }
                }
            }
            LibraryActivity.fragmentLoading = false;
            LibraryActivity.mainActivityLock = false;
        } catch (Exception e) {
            // An exception still releases both locks, so the bleRunnable watchdog does not fire
            // for a flow that failed.
            LibraryActivity.fragmentLoading = false;
            LibraryActivity.mainActivityLock = false;
        }
    }

    /**
     * After 3 s, queries the main device version when not yet checked and then shows a dialog
     * saying syncing is not possible; the runnable runs once.
     */
    private void scheduleVersionCheck() {
        LibraryActivity.bleClass.versionCheckRequested = true;
        final Handler dashboardHandler = new Handler();
        dashboardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LibraryActivity.checkDeviceVersion) {
                    requestDeviceVersion();
                }
                dashboardHandler.removeCallbacks(this);

                new AlaDialog(getActivity())
                        .addTitle(getString(R.string.universal_popUpMessage_prompt))
                        .addText(getString(R.string.universal_status_unableSync))
                        .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog alaDialog) {
                                alaDialog.dismiss();
                            }
                        }).show();
            }
        }, 3000);
    }

    /**
     * Shows the result of a sync: a not-synced section when that list is non-empty and an aborted
     * section when the other list is non-empty, each followed by the names joined by newlines.
     */
    private void showSyncResult(String notSynced, String aborted) {
        new AlaDialog(context)
                .addTitle(getString(R.string.universal_status_result))
                .addText(new StringBuilder()
                        .append(notSynced.equals("") ? "" : getString(R.string.universal_popUpMessage_notSync) + notSynced + "\n\n")
                        .append(!aborted.equals("") ? getString(R.string.universal_btDevice_syncAbort) + aborted : "").toString())
                .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog alaDialog) {
                        alaDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Makes the status bar transparent and hides the navigation bar in sticky immersive mode, so
     * system bars only reappear briefly after a swipe.
     */
    public void hideSystemUi() {
        View decorView = getActivity().getWindow().getDecorView();
        StatusBarHelper.setStatusBarColor(LibraryActivity.context, Color.TRANSPARENT);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Loads the recent-activity page on the first call after a rebuild; later calls only raise
     * loadStep. For example the footer click sets loadStep to 1 and loads, and a later scroll to
     * the end sets 2 and does nothing.
     */
    private void loadNextPage() {
        loadStep++;
        if (loadStep < 2) {
            switch (loadStep) {
                case 1:
                    setLoading(true);
                    // Two entries are requested, and footerIndex tells loadSportList whether to
                    // replace the footer row or append a header.
                    loadSportList(2, footerIndex);
                    break;
                case 2:
                    loadStep = 2;
                    break;
            }
        }
    }

    /**
     * Requests the most recent sport files and places a "recent activities" header plus one row
     * per file, then continues to loadSportSummary on success or failure. page is the number of
     * entries asked for; header is the row to replace, or 0 to append.
     */
    private void loadSportList(final int page, final int header) {

        GetSportListRequest request = new GetSportListRequest();
        request.setToken(signIn.getToken());
        // Always the first page, from the start of 2018 up to the end of yesterday, so today's
        // activities, listed elsewhere, are left out.
        request.setPage(0);
        request.setPageCounts(page);
        request.setType("99");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        request.setFilterEndTime(dateFormat.format(yesterday.getTime()) + "T23:59:59+08:00");
        request.setFilterStartTime("2018-01-01T00:00:00+08:00");
        requestApi(2102, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A detached fragment drops the response, which also ends the chain and leaves the
                // spinner to the next refresh.
                if (HomeFragment.this.getContext() == null) return;
                // A header index at or past the end means the list was rebuilt after the request.
                // The footer state is reset and the load abandoned.
                if (header >= items.size()) {
                    setLoading(false);
                    footerIndex = 0;
                    refreshLayout.setRefreshing(false);
                    return;
                }
                List<SportListInfo> lists = ((GetSportListResponse) response).getSportListInfoList();

                // 列表標頭
                if (header != 0) {
                    // When called from the footer, the "more" row at index header is replaced by
                    // the header, so the footer disappears as the page loads.
                    items.set(header, new ItemHeader(getString(R.string.universal_time_recentActivities), R.string.ic_p1_097_menu_storage, new ItemHeader.IcListener() {
                        @Override
                        public void onClickIc(int i) {
                            getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.sportListFragment).commit();
                            MainV2Activity.currentFragment = MainV2Activity.sportListFragment;
                            MainV2Activity.toolbarTitle.setText(R.string.universal_activityData_activityRecord);
                            MainV2Activity.navigationTitle.setText(R.string.universal_activityData_activityRecord);
                            MainV2Activity.bottomNavigation.setSelectedItemId(R.id.navigation_list);
                        }
                    }));
                } else
                    items.add(new ItemHeader(getString(R.string.universal_time_recentActivities), R.string.ic_p1_097_menu_storage, new ItemHeader.IcListener() {
                        @Override
                        public void onClickIc(int i) {
                            getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.sportListFragment).commit();
                            MainV2Activity.currentFragment = MainV2Activity.sportListFragment;
                            MainV2Activity.toolbarTitle.setText(R.string.universal_activityData_activityRecord);
                            MainV2Activity.navigationTitle.setText(R.string.universal_activityData_activityRecord);
                            MainV2Activity.bottomNavigation.setSelectedItemId(R.id.navigation_list);
                        }
                    }));

                // Each append is followed by a change notice for the new last position.
                refreshItem(-1);
                if (lists.size() > 0) {
                    for (SportListInfo item : lists) {
                        ItemSportList sportListItem = new ItemSportList(item.getFileInfo(), item.getActivityInfoLayer());
                        items.add(sportListItem);
                        refreshItem(-1);
                    }
                }
                // The last card step follows the sport list on both outcomes, so a failed list
                // still gets the seven-day summary.
                loadSportSummary();

            }

            @Override
            public void onFailure(String message) {
                loadSportSummary();
            }
        });

    }

    /**
     * Updates one device row; -1 in any value argument leaves that part unchanged, and each
     * changed part sends its own payload (1 battery, 2 progress, 3 connection, 4 update flag) so
     * the row can redraw only that part. For example position 3 with itemOffset 1 updates
     * deviceItems[2].
     */
    private void updateItem(int position, int batteryValue, int processValue, int connectValue, int needOtaValue) {
        try {
            deviceItems.get(position - itemOffset).setStatus(batteryValue, processValue, connectValue, needOtaValue);
            if(batteryValue != -1)
                adapter.notifyItemChanged(position, 1);
            if(processValue != -1)
                adapter.notifyItemChanged(position, 2);
            if(connectValue != -1)
                adapter.notifyItemChanged(position, 3);
            if(needOtaValue != -1)
                adapter.notifyItemChanged(position, 4);
        } catch (Exception e) {
            Logger.error("更新 index:" + position + " 電量:" + batteryValue + " 進度:" + processValue + " 連線:" + connectValue + " 更新:" + needOtaValue + " … 錯誤 " + e);
        }
    }

    /**
     * position -1 means the last item, the one every builder has just appended; any other value
     * notifies that exact position.
     */
    private void refreshItem(int position) {
        if (position == -1) {
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Appends the sync header and one row per sub device, then a row for the main device when it
     * is a StarONE model, adding each row both to deviceItems and items in the same order.
     */
    private void buildDeviceItems() {

        // The header shows its syncing form while either sync flag is 1.
        items.add(buildSyncHeader(LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1));
        // Recorded so syncNow can later replace this header in place.
        deviceHeaderIndex = items.size() - 1;

        for (int i = 0; i < LibraryActivity.Sub_Device_List.size(); i++) {
            // The second dash-separated field of the entry is the key for the stored battery and
            // update flag.
            String subAddress = LibraryActivity.Sub_Device_List.get(i).split("-")[1];
            SyncDeviceItem item = new SyncDeviceItem();

            // With both syncs ended the row shows the stored battery level and update flag;
            // otherwise it starts from placeholder values that the polling loops overwrite.
            if (LibraryActivity.AUTOSYNCHRONIZE == 2 && LibraryActivity.AUTOSYNCHRONIZE_SUB == 2)
            {
                item.setData(getActivity(),subAddress,LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(subAddress + "-BATTERY", 0), resolveOtaVersion(subAddress) , -1,
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(subAddress + "-" + "NEEDOTA", -1));
            }
            else
                item.setData(getActivity(),subAddress,-1, -1 , 0 , 0);

            int index = i;
            item.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem data, int position) {
                    openDeviceSettingsFor(index, subAddress);
                }
            });
            deviceItems.add(item);
            items.add(item);
        }
        // The main row uses mainDeviceName as its key, and its click passes the sub device count,
        // the position this row has among the device rows.
        if (LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) {
            String mainAddress = LibraryActivity.mainDeviceName;
            SyncDeviceItem item = new SyncDeviceItem();
            if (LibraryActivity.AUTOSYNCHRONIZE == 2 && LibraryActivity.AUTOSYNCHRONIZE_SUB == 2) {
                item.setData(getActivity(),mainAddress, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(mainAddress + "-BATTERY", 0),
                        resolveOtaVersion(mainAddress), -1, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(mainAddress + "-" + "NEEDOTA", -1));
            }
            else
                item.setData(getActivity(),mainAddress,-1, -1 , 0 , 0);

            item.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem data, int position) {
                    openDeviceSettingsFor(LibraryActivity.Sub_Device_List.size(), mainAddress);
                }
            });
            deviceItems.add(item);
            items.add(item);
        }
    }

    /**
     * Returns the index of the last Sub_Device_List entry contained in key, or 0 when none
     * matches. For example key "A-1" with entries "B-2" and "A-1" gives 1.
     */
    private int findSubDeviceIndex(String key) {
        int index = 0;
        for (int i = 0; i < LibraryActivity.Sub_Device_List.size(); i++) {
            if (key.contains(LibraryActivity.Sub_Device_List.get(i))) {
                index = i;
            }
        }
        return index;
    }

    private int resolveOtaVersion(String address) {

        if (!LibraryActivity.isStarONE(address) && LibraryActivity.Ota_Device_List.size() != 0) {
            for (String needOta : LibraryActivity.Ota_Device_List)
            {

            }
        }
        return 0;
    }

    /**
     * Reads the user's access rights (request 1113) and stores in LibraryActivity.userAccess the
     * right of the group whose id is "0-0-0-0-0-0". A failure starts the dashboard build if no
     * load is running; success does not.
     */
    private void requestMemberAccess(String token) {
        BaseTokenRequest request = new GetMemberAccessRequest();
        request.setToken(token);
        requestApi(1113, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                Logger.error("21010 onFailure " + message);
                if (!loading) {
                    refreshUserData();
                }
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // A missing or malformed response ends up in the catch block and leaves
                    // userAccess unchanged.
                    for (GroupAccessRight right : ((GetMemberAccessInfo) ((GetMemberAccessResponse) response).getInfo()).getGroupAcessRight()) {
                        if (right.getGroupId().equals("0-0-0-0-0-0")) {
                            LibraryActivity.userAccess = Integer.valueOf(right.getAccessRight());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("getMemberAccess Exception " + e);
                }
            }
        });
    }

    /**
     * Fetches the profile (request 21010), caches it with the sign-in and copies body and
     * heart-rate settings into the shared preferences, then starts refreshUserData unless a load
     * is running.
     */
    private void requestUserProfile(String token) {
        BaseTokenRequest request = new GetUserProfileRequest();
        request.setToken(token);
        requestApi(21010, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                // A failure shows the message in a dialog; the rebuild only starts once the user
                // dismisses it.
                new AlaDialog(context)
                        .addTitle(getString(R.string.universal_popUpMessage_error))
                        .addText(message)
                        .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog alaDialog) {
                                alaDialog.dismiss();
                                if (!loading) {
                                    refreshUserData();
                                }
                            }
                        }).show();
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    GetUserProfileResponse profileResponse = (GetUserProfileResponse) response;
                    // The response is cached first; the signIn field takes its sign-in, whose token
                    // the rest of the load sends. The preference values below come from the
                    // userProfile field, now the response's, with height and weight truncated to
                    // int, e.g. 172.6 becomes 172.
                    userProfile = profileResponse.getUserProfile();
                    signIn = profileResponse.getSignIn();
                    UserCache.saveSignIn(context, profileResponse.getSignIn());
                    UserCache.saveUserProfile(context, profileResponse.getUserProfile());
                    // A birthday without a slash is read as yyyyMMdd and stored as MM/dd/yyyy:
                    // characters 4–5 become the month, 6–7 the day and 0–3 the year.
                    LibraryActivity.sharedPreferences.edit().putInt("UNIT", userProfile.getUnit())
                            .putInt("GENDER", userProfile.getGender())
                            .putInt("AGE", userProfile.getBodyAge())
                            .putString("BIRTH", userProfile.getBirthday().contains("/") ? userProfile.getBirthday() : userProfile.getBirthday().substring(4, 6) + "/" + userProfile.getBirthday().substring(6, 8) + "/" + userProfile.getBirthday().substring(0, 4))
                            .putInt("HEIGHT", (int) userProfile.getBodyHeight())
                            .putInt("WEIGHT", (int) userProfile.getBodyWeight())
                            .putInt("HEARTRATE_ZONE_BY", userProfile.getHeartRateBase())
                            .putInt("HEARTRATE_MAX", userProfile.getHeartRateMax())
                            .putInt("HEARTRATE_REST", userProfile.getHeartRateResting())
                            .putInt("STRIDE_LENGHT", userProfile.getStrideLengthCentimeter())
                            .apply();
                    if (!loading) {
                        refreshUserData();
                    }
                } catch (Exception e) {
                    Logger.error("getUseProfile Exception " + e);
                    // The spinner is stopped before the rebuild, which turns it on again if it
                    // proceeds.
                    refreshLayout.setRefreshing(false);
                    if (!loading) {
                        refreshUserData();
                    }
                }
            }
        });
    }

    /**
     * Registers the push token with the notification API (request 9001), sending the device
     * language, country and a time zone built from whole hours; the response is ignored.
     */
    private void registerNotification(String pushId) {
        // getRawOffset leaves out daylight saving, and integer division drops minutes toward zero:
        // +5:30 gives 5 and -3:30 gives -3.
        int offsetHours = Calendar.getInstance().getTimeZone().getRawOffset() / 1000 / 3600;
        SetUpNotificationRequest request = new SetUpNotificationRequest();
        request.setToken(signIn.getToken());
        request.setAppId("1");
        request.setsystemType("2");
        request.setmobilePushId(pushId);
        request.setlanguage(Locale.getDefault().getLanguage());
        request.setcountryRegion(Locale.getDefault().getCountry());
        String timeZone;
        // Formats the hour offset with a sign and two digits and appends ":00": 8 gives "+08:00",
        // -5 gives "-05:00".
        if (offsetHours >= 0) {
            timeZone = "+" + String.format("%02d", offsetHours);
        } else {
            timeZone = "-" + String.format("%02d", Math.abs(offsetHours));
        }
        request.settimeZone(timeZone + ":00");
        requestApi(9001, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }

    // --------------------------------------------------- sports

    private void loadTodayActivities() {
        // Requests up to 50 of today's activities by this user, with only latitude and longitude
        // point fields, and stores the response for showActivities; the chain continues to
        // loadTrackingSummary either way.
        GetMultiActivityDataRequest request = new GetMultiActivityDataRequest();
        request.setToken(signIn.getToken());
        request.setPageCounts("50");
        request.setPage("0");
        GetMultiActivityDataRequest.SearchTimeBean searchTime = new GetMultiActivityDataRequest.SearchTimeBean();
        searchTime.setFuzzyTime(new ArrayList<>());
        Calendar now = Calendar.getInstance();
        // The window is today from 00:00:00 to 23:59:59 at a fixed +08:00 offset.
        searchTime.setFilterEndTime(dateFormat.format(now.getTime()) + "T23:59:59+08:00");
        searchTime.setFilterStartTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        searchTime.setType("1");
        GetMultiActivityDataRequest.SearchRuleBean searchRule = new GetMultiActivityDataRequest.SearchRuleBean();
        searchRule.setTargetUser("1");
        searchRule.setactivity("99");
        FileInfo fileInfo = new FileInfo();
        fileInfo.setAuthor(String.valueOf(userProfile.getUserId()));
        searchRule.setFileInfo(fileInfo);
        GetMultiActivityDataRequest.DisplayBean display = new GetMultiActivityDataRequest.DisplayBean();
        display.setActivityLapLayerDisplay("3");
        display.setActivityLapLayerDataField(new ArrayList<>());
        display.setActivityPointLayerDisplay("2");
        ArrayList<String> pointFields = new ArrayList<>();
        pointFields.add("latitudeDegrees");
        pointFields.add("longitudeDegrees");
        display.setActivityPointLayerDataField(pointFields);
        request.setSearchTime(searchTime);
        request.setSearchRule(searchRule);
        request.setDisplay(display);
        requestApi(2111, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                loadTrackingSummary();
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A detached fragment drops the response and ends the chain here.
                if (HomeFragment.this.getContext() == null) return;
                todayActivities = (GetMultiActivityDataResponse) response;
                loadTrackingSummary();
            }
        });
    }

    /**
     * Requests the last seven days of activities with heart-rate points and appends a heart-rate
     * header and a zone pie built from the first activity's zone seconds, then continues to
     * loadSportSummary.
     */
    private void loadHeartRateAnalysis() {
        GetMultiActivityDataRequest request = new GetMultiActivityDataRequest();
        request.setToken(signIn.getToken());
        request.setPageCounts("50");
        request.setPage("0");
        GetMultiActivityDataRequest.SearchTimeBean searchTime = new GetMultiActivityDataRequest.SearchTimeBean();
        searchTime.setFuzzyTime(new ArrayList<>());
        Calendar now = Calendar.getInstance();
        searchTime.setFilterEndTime(dateFormat.format(now.getTime()) + "T23:59:59+08:00");
        // Moving back six days gives a seven-day window that includes today.
        now.add(Calendar.DAY_OF_YEAR, -6);
        searchTime.setFilterStartTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        searchTime.setType("1");
        GetMultiActivityDataRequest.SearchRuleBean searchRule = new GetMultiActivityDataRequest.SearchRuleBean();
        searchRule.setTargetUser("1");
        searchRule.setactivity("99");
        FileInfo fileInfo = new FileInfo();
        fileInfo.setAuthor(String.valueOf(userProfile.getUserId()));
        searchRule.setFileInfo(fileInfo);
        GetMultiActivityDataRequest.DisplayBean display = new GetMultiActivityDataRequest.DisplayBean();
        display.setActivityLapLayerDisplay("3");
        display.setActivityLapLayerDataField(new ArrayList<>());
        display.setActivityPointLayerDisplay("2");
        ArrayList<String> pointFields = new ArrayList<>();
        pointFields.add("heartRateBpm");
        display.setActivityPointLayerDataField(pointFields);
        request.setSearchTime(searchTime);
        request.setSearchRule(searchRule);
        request.setDisplay(display);
        requestApi(2111, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                loadSportSummary();
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (HomeFragment.this.getContext() == null) return;
                BaseInfoResponse multiResponse = (GetMultiActivityDataResponse) response;
                try {
                    // An empty activity list throws here; the catch skips the cards and the
                    // summary still loads.
                    AlaFile activity = (AlaFile) ((GetMultiActivityDataInfo) multiResponse.getInfo()).getActivities().get(0);
                    int[] zones = {activity.getActivityInfoLayer().getTotalHrZone0Second(),
                            activity.getActivityInfoLayer().getTotalHrZone1Second(),
                            activity.getActivityInfoLayer().getTotalHrZone2Second(),
                            activity.getActivityInfoLayer().getTotalHrZone3Second(),
                            activity.getActivityInfoLayer().getTotalHrZone4Second(),
                            activity.getActivityInfoLayer().getTotalHrZone5Second()};
                    ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_heartRateAnalysis));
                    header.setIc1Value(R.string.ic_p1_037_chart);
                    header.setIc2Value(R.string.ic_p1_095_question);
                    header.setListener(new ItemHeader.IcListener() {
                        @Override
                        public void onClickIc(int i) {
                            Intent intent;
                            if (i == 1) {
                                intent = new Intent(HomeFragment.this.getContext(), SportHrReportActivity.class);
                            } else {
                                if (i != 2) {
                                    return;
                                }
                                intent = BaseWebActivity.newIntentWithTitle(context,
                                        getString(R.string.universal_activityData_heartRateAnalysis),
                                        ServerUrls.getHelpUrl("activity_hrAnalysis.html"), signIn.getToken());
                            }
                            startActivity(intent);
                        }
                    });
                    items.add(header);
                    refreshItem(-1);
                    HrPieItem hrPie = new HrPieItem();
                    hrPie.setHrZoneCounts(zones);
                    items.add(hrPie);
                    refreshItem(-1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSportSummary();
            }
        });
    }

    /**
     * Sums the seven-day sport report and appends summary and heart-rate zone cards, then stops
     * the spinner and the loading flag on both outcomes.
     */
    private void loadSportSummary() {
        GetSportSummaryRequest request = new GetSportSummaryRequest();
        request.setToken(signIn.getToken());
        request.setType("1");
        Calendar now = Calendar.getInstance();
        request.setFilterEndTime(dateFormat.format(now.getTime()) + "T23:59:59+08:00");
        now.add(Calendar.DAY_OF_YEAR, -6);
        request.setFilterStartTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        requestApi(2104, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                refreshLayout.setRefreshing(false);
                setLoading(false);
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (HomeFragment.this.getContext() == null) return;
                GetSportSummaryResponse summaryResponse = (GetSportSummaryResponse) response;
                // Six zone totals, one per heart-rate zone, summed first per day and then over all
                // days.
                int[] zones = {0, 0, 0, 0, 0, 0};
                int totalActivities = 0;
                int totalSeconds = 0;
                int totalCalories = 0;
                int heartRateSum = 0;
                int maxHeartRate = 0;
                for (ReportActivities day : summaryResponse.getReportActivityDays()) {
                    int[] dayZones = new int[6];
                    for (ReportActivity activity : day.getActivities()) {
                        totalActivities = activity.getTotalActivities() + totalActivities;
                        totalSeconds = activity.getTotalSecond() + totalSeconds;
                        // The average heart rate is weighted by activity count: a day with 2
                        // activities at 120 bpm and one with 1 at 150 bpm gives a sum of 390 over
                        // 3 activities, so 130 bpm.
                        heartRateSum = (int) (activity.getAvgHeartRateBpm() * activity.getTotalActivities() + heartRateSum);
                        totalCalories = (int) (activity.getCalories() + totalCalories);
                        maxHeartRate = Math.max(maxHeartRate, activity.getAvgMaxHeartRateBpm());
                        dayZones[0] = activity.getTotalHrZone0Second() + dayZones[0];
                        dayZones[1] = activity.getTotalHrZone1Second() + dayZones[1];
                        dayZones[2] = activity.getTotalHrZone2Second() + dayZones[2];
                        dayZones[3] = activity.getTotalHrZone3Second() + dayZones[3];
                        dayZones[4] = activity.getTotalHrZone4Second() + dayZones[4];
                        dayZones[5] = activity.getTotalHrZone5Second() + dayZones[5];
                    }
                    zones[0] += dayZones[0];
                    zones[1] += dayZones[1];
                    zones[2] += dayZones[2];
                    zones[3] += dayZones[3];
                    zones[4] += dayZones[4];
                    zones[5] += dayZones[5];
                }
                // The cards only appear when at least one activity exists, which also keeps the
                // average below from dividing by zero.
                if (totalActivities > 0) {
                    items.add(new ItemHeader(getString(R.string.universal_time_last7Days) + " "
                            + getString(R.string.universal_activityData_activitySummary),
                            R.string.ic_p1_037_chart, new ItemHeader.IcListener() {
                        @Override
                        public void onClickIc(int i) {
                            startActivity(new Intent(HomeFragment.this.getContext(), SportReportActivity.class));
                        }
                    }));
                    refreshItem(-1);
                    BarDataItem totalItem = new BarDataItem(getString(R.string.universal_activityData_totalActivity),
                            getString(R.string.ic_p1_083_run), "0", "");
                    BarDataItem timeItem = new BarDataItem(17, HomeFragment.this.getContext(), "0:00", "");
                    BarDataItem calorieItem = new BarDataItem(289, HomeFragment.this.getContext(), "0", "Cal");
                    BarDataItem heartRateItem = new BarDataItem(130, HomeFragment.this.getContext(), "0", "bpm");
                    totalItem.setValue("" + totalActivities);
                    timeItem.setValue(TimeFormat.formatDuration(totalSeconds));
                    calorieItem.setValue("" + totalCalories);
                    // Integer division drops the fraction: 391 over 3 shows 130.
                    heartRateItem.setValue("" + heartRateSum / totalActivities);
                    items.add(totalItem);
                    refreshItem(-1);
                    items.add(timeItem);
                    refreshItem(-1);
                    items.add(calorieItem);
                    refreshItem(-1);
                    items.add(heartRateItem);
                    refreshItem(-1);
                    items.add(new ItemHeader(getString(R.string.universal_time_last7Days) + " "
                            + getString(R.string.universal_activityData_heartRateAnalysis),
                            R.string.ic_p1_037_chart, new ItemHeader.IcListener() {
                        @Override
                        public void onClickIc(int i) {
                            startActivity(new Intent(HomeFragment.this.getContext(), SportHrReportActivity.class));
                        }
                    }));
                    HrPieItem hrPie = new HrPieItem();
                    hrPie.setHrZoneCounts(zones);
                    items.add(hrPie);
                }
                refreshLayout.setRefreshing(false);
                setLoading(false);
            }
        });
    }

    /**
     * Requests tracking summaries for today and the two days before into trackingDays, then
     * continues to showActivities on both outcomes.
     */
    private void loadTrackingSummary() {
        GetTrackingSummaryRequest request = new GetTrackingSummaryRequest();
        request.setToken(signIn.getToken());
        request.setType("1");
        Calendar now = Calendar.getInstance();
        request.setFilterEndTime(dateFormat.format(now.getTime()) + "T23:59:59+08:00");
        now.add(Calendar.DAY_OF_YEAR, -2);
        request.setFilterStartTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        requestApi(2107, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                showActivities();
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (HomeFragment.this.getContext() == null) return;
                GetTrackingSummaryResponse summaryResponse = (GetTrackingSummaryResponse) response;
                trackingDays = summaryResponse.getReportLifeTrackingDays();
                showActivities();
            }
        });
    }

    /**
     * Appends a summary header and one row per activity from todayActivities, each row opening the
     * activity's detail screen by file id, then continues to loadTrackingDayDetail.
     */
    private void showActivities() {
        try {
            new ArrayList<>();
            new ArrayList<>();
            // A failed earlier request leaves todayActivities null; the exception is caught and
            // the chain goes on without activity rows.
            List<AlaFile> activities = ((GetMultiActivityDataInfo) todayActivities.getInfo()).getActivities();
            // The header is only added when there is at least one activity.
            if (activities.size() > 0) {
                items.add(new ItemHeader(getString(R.string.universal_activityData_activitySummary),
                        R.string.ic_p1_097_menu_storage, new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int i) {
                        getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.sportListFragment).commit();
                        MainV2Activity.currentFragment = MainV2Activity.sportListFragment;
                        MainV2Activity.toolbarTitle.setText(R.string.universal_activityData_activityRecord);
                        MainV2Activity.navigationTitle.setText(R.string.universal_activityData_activityRecord);
                        MainV2Activity.bottomNavigation.setSelectedItemId(R.id.navigation_list);
                    }
                }));
                refreshItem(-1);
            }
            for (AlaFile activity : activities) {
                for (ActivityPointLayer layer : activity.getActivityPointLayer()) {
                }
                ActivityInfoItem activityItem = new ActivityInfoItem();
                activityItem.setAlaFile(activity);
                activityItem.setUserProfile(userProfile);
                activityItem.setListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem data, int position) {
                        Fragment fragment = HomeFragment.this;
                        fragment.startActivity(SportDetailActivity.newIntent(fragment.getContext(), activity.getFileInfo().getFileId()));
                    }
                });
                items.add(activityItem);
                refreshItem(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadTrackingDayDetail();
    }

    /**
     * Fetches the tracking detail of yesterday and today, builds the life-tracking, sleep,
     * heart-rate and step cards for today's entry, then continues to buildFitnessCards on both
     * outcomes.
     */
    private void loadTrackingDayDetail() {
        GetTrackingDayDetailRequest request = new GetTrackingDayDetailRequest();
        request.setToken(signIn.getToken());
        Calendar now = Calendar.getInstance();
        // The window runs from 00:00 yesterday to 00:00 today, both at +08:00.
        request.setFilterEndTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        now.add(Calendar.DAY_OF_YEAR, -1);
        request.setFilterStartTime(dateFormat.format(now.getTime()) + "T00:00:00+08:00");
        requestApi(2106, request, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String message) {
                buildFitnessCards();
            }

            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (HomeFragment.this.getContext() == null) return;
                List<TrackingData> trackingDataList = ((GetTrackingDayDetailResponse) response).getTrackingDataList();
                // Starts at the last entry and moves to the entry whose creation date equals
                // today's date; hasToday records whether one matched, and only then are the cards
                // built.
                int dayIndex = trackingDataList.size() - 1;
                if (trackingDataList.size() > 0) {
                    ArrayList<Float> wearingList = new ArrayList<>();
                    ArrayList<Float> heartRateList = new ArrayList<>();
                    ArrayList<Float> stepList = new ArrayList<>();
                    Boolean hasToday = false;
                    for (int i = 0; i < trackingDataList.size(); i++) {
                        if (dateFormat.format(Calendar.getInstance().getTime())
                                .equals(trackingDataList.get(i).getFileInfo().getCreationDate().split("T")[0])) {
                            hasToday = true;
                            dayIndex = i;
                        }
                    }
                    int resolutionSecond;
                    // A resolution of 0 falls back to 600 s, so later divisions by
                    // resolutionSecond have a non-zero divisor.
                    if (trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getResolutionSecond() != 0) {
                        resolutionSecond = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getResolutionSecond();
                    } else {
                        resolutionSecond = 600;
                    }
                    String actualSleepTime;
                    // A time without a colon falls back to the normal sleep or wake time, and
                    // below to the profile's times if that also has no colon.
                    if (trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getActualSleepTime().contains(":")) {
                        actualSleepTime = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getActualSleepTime();
                    } else {
                        actualSleepTime = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getNormalSleepTime();
                    }
                    String actualWakeTime;
                    if (trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getActualWakeTime().contains(":")) {
                        actualWakeTime = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getActualWakeTime();
                    } else {
                        actualWakeTime = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getNormalWakeTime();
                    }
                    int totalDeepSecond = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalDeepSecond();
                    int totalLightSecond = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalLightSecond();
                    int totalSleepSecond = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalSleepSecond();
                    int totalStandUpSecond = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalStandUpSecond();
                    int restHeartRate;
                    int maxStep;
                    if (resolutionSecond != 0) {
                        List<LifeTrackingPointLayer> firstPoints = trackingDataList.get(0).getLifeTrackingPointLayer();
                        // Today as the first entry: the wearing series takes the second entry's
                        // day first and today's day after it, the resting rate comes from the
                        // second entry, and heart-rate and step series hold today's values.
                        if (dayIndex == 0) {
                            if (trackingDataList.size() > 1 && trackingDataList.get(1).getLifeTrackingPointLayer() != null) {
                                List<LifeTrackingPointLayer> secondPoints = trackingDataList.get(1).getLifeTrackingPointLayer();
                                if (secondPoints != null && secondPoints.size() > 2) {
                                    // One point per resolution step over a day: 600 s gives 144
                                    // points, 60 s gives 1440.
                                    int pointsPerDay = 86400 / resolutionSecond;
                                    // A full day of points is copied in order; otherwise the day
                                    // is zero-filled and each point placed by its own second.
                                    if (secondPoints.size() == pointsPerDay) {
                                        for (LifeTrackingPointLayer layer : secondPoints) {
                                            wearingList.add(Float.parseFloat(layer.getWearingStatus()));
                                        }
                                    } else {
                                        for (int i = 0; i < pointsPerDay; i++) {
                                            wearingList.add(0.0F);
                                        }
                                        // More points than a day can hold are logged and the
                                        // zero-filled day is left as it is.
                                        if (secondPoints.size() * resolutionSecond > 86400) {
                                            sendLogToServer("\u751f\u6d3b\u8cc7\u6599\u6ea2\u4f4d ");
                                        } else {
                                            for (LifeTrackingPointLayer layer : secondPoints) {
                                                // A point at second 1200 with 600 s resolution lands
                                                // at index 1200 / 600 - 1 = 1.
                                                wearingList.set(layer.getPointSecond() / resolutionSecond - 1,
                                                        Float.parseFloat(layer.getWearingStatus()));
                                            }
                                        }
                                    }
                                }
                                restHeartRate = (int) trackingDataList.get(1).getLifeTrackingDayLayer().getRestHeartRate();
                            } else {
                                restHeartRate = 0;
                            }
                            // Two or fewer points count as no data: maxStep stays 0 and no
                            // heart-rate or step values are added.
                            if (firstPoints == null || firstPoints.size() <= 2) {
                                maxStep = 0;
                            } else {
                                int pointsPerDay = 86400 / resolutionSecond;
                                if (firstPoints.size() == pointsPerDay) {
                                    maxStep = 0;
                                    for (LifeTrackingPointLayer layer : firstPoints) {
                                        wearingList.add(Float.parseFloat(layer.getWearingStatus()));
                                        heartRateList.add(Float.parseFloat(layer.getHeartRate()));
                                        stepList.add(Float.parseFloat(layer.getTotalStep()));
                                        if (Integer.valueOf(layer.getTotalStep()) > maxStep) {
                                            maxStep = Integer.valueOf(layer.getTotalStep());
                                        }
                                    }
                                } else {
                                    // Heart rate starts at -1 for every point, while wearing and
                                    // steps start at 0.
                                    for (int i = 0; i < pointsPerDay; i++) {
                                        wearingList.add(0.0F);
                                        heartRateList.add(-1.0F);
                                        stepList.add(0.0F);
                                    }
                                    maxStep = 0;
                                    for (LifeTrackingPointLayer layer : firstPoints) {
                                        int pointIndex = layer.getPointSecond() / resolutionSecond - 1;
                                        // Today's wearing values go into the block after the
                                        // earlier days: with two entries, 144 points and a point
                                        // index of 5, position 144 + 5 = 149; positions beyond the
                                        // list are skipped.
                                        if ((trackingDataList.size() - 1) * pointsPerDay + pointIndex < wearingList.size()) {
                                            wearingList.set((trackingDataList.size() - 1) * pointsPerDay + pointIndex,
                                                    Float.parseFloat(layer.getWearingStatus()));
                                        }
                                        // Heart-rate and step series hold one day only, so indexes
                                        // at or beyond a day are skipped.
                                        if (pointIndex < pointsPerDay) {
                                            heartRateList.set(pointIndex, Float.parseFloat(layer.getHeartRate()));
                                        }
                                        if (pointIndex < pointsPerDay) {
                                            stepList.set(pointIndex, Float.parseFloat(layer.getTotalStep()));
                                        }
                                        if (Integer.valueOf(layer.getTotalStep()) > maxStep) {
                                            maxStep = Integer.valueOf(layer.getTotalStep());
                                        }
                                    }
                                }
                            }
                        } else if (dayIndex != 1) {
                            // Today found at an index beyond 1 gives no resting rate and no step
                            // maximum.
                            restHeartRate = 0;
                            maxStep = 0;
                        } else {
                            // Today as the second entry: the first entry supplies the wearing
                            // values and the resting rate, and today's entry supplies the
                            // heart-rate and step series plus its own wearing block.
                            if (firstPoints != null && firstPoints.size() > 2) {
                                restHeartRate = (int) trackingDataList.get(0).getLifeTrackingDayLayer().getRestHeartRate();
                                int pointsPerDay = 86400 / resolutionSecond;
                                if (firstPoints.size() == pointsPerDay) {
                                    for (LifeTrackingPointLayer layer : firstPoints) {
                                        wearingList.add(Float.parseFloat(layer.getWearingStatus()));
                                    }
                                } else {
                                    for (int i = 0; i < pointsPerDay; i++) {
                                        wearingList.add(0.0F);
                                    }
                                    for (LifeTrackingPointLayer layer : firstPoints) {
                                        int pointIndex = layer.getPointSecond() / resolutionSecond - 1;
                                        if (pointIndex < pointsPerDay) {
                                            wearingList.set(pointIndex, Float.parseFloat(layer.getWearingStatus()));
                                        }
                                    }
                                }
                            } else {
                                restHeartRate = 0;
                            }
                            if (trackingDataList.size() <= 1 || trackingDataList.get(1).getLifeTrackingPointLayer() == null) {
                                maxStep = 0;
                            } else {
                                List<LifeTrackingPointLayer> secondPoints = trackingDataList.get(1).getLifeTrackingPointLayer();
                                if (secondPoints == null || secondPoints.size() <= 2) {
                                    maxStep = 0;
                                } else {
                                    int pointsPerDay = 86400 / resolutionSecond;
                                    if (secondPoints.size() == pointsPerDay) {
                                        maxStep = 0;
                                        for (LifeTrackingPointLayer layer : secondPoints) {
                                            wearingList.add(Float.parseFloat(layer.getWearingStatus()));
                                            heartRateList.add(Float.parseFloat(layer.getHeartRate()));
                                            stepList.add(Float.parseFloat(layer.getTotalStep()));
                                            if (Integer.valueOf(layer.getTotalStep()) > maxStep) {
                                                maxStep = Integer.valueOf(layer.getTotalStep());
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < pointsPerDay; i++) {
                                            wearingList.add(0.0F);
                                            heartRateList.add(-1.0F);
                                            stepList.add(0.0F);
                                        }
                                        maxStep = 0;
                                        for (LifeTrackingPointLayer layer : secondPoints) {
                                            int pointIndex = layer.getPointSecond() / resolutionSecond - 1;
                                            if ((trackingDataList.size() - 1) * pointsPerDay + pointIndex < wearingList.size()) {
                                                wearingList.set((trackingDataList.size() - 1) * pointsPerDay + pointIndex,
                                                        Float.parseFloat(layer.getWearingStatus()));
                                            }
                                            if (pointIndex < pointsPerDay) {
                                                heartRateList.set(pointIndex, Float.parseFloat(layer.getHeartRate()));
                                            }
                                            if (pointIndex < pointsPerDay) {
                                                stepList.set(pointIndex, Float.parseFloat(layer.getTotalStep()));
                                            }
                                            if (Integer.valueOf(layer.getTotalStep()) > maxStep) {
                                                maxStep = Integer.valueOf(layer.getTotalStep());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        restHeartRate = 0;
                        maxStep = 0;
                    }
                    if (!actualSleepTime.contains(":")) {
                        actualSleepTime = userProfile.getNormalBedTime();
                    }
                    if (!actualWakeTime.contains(":")) {
                        actualWakeTime = userProfile.getNormalWakeTime();
                    }
                    int wakeIndex;
                    if (resolutionSecond != 0) {
                        // Only the hour of the wake time counts: "07:30" with 600 s resolution
                        // gives 7 * 3600 / 600 = 42.
                        wakeIndex = Integer.valueOf(actualWakeTime.trim().split(":")[0]) * 3600 / resolutionSecond;
                    } else {
                        wakeIndex = 0;
                    }
                    if (hasToday) {
                        // The tips row needs the summaries, and needs the first summary's day to
                        // be today (dateText empty) with non-zero calories.
                        if (trackingDays != null && trackingDays.size() > 0) {
                            int totalActivitySecond = 0;
                            String dateText;
                            try {
                                List<AlaFile> activities = ((GetMultiActivityDataInfo) todayActivities.getInfo()).getActivities();
                                totalActivitySecond = 0;
                                for (AlaFile file : activities) {
                                    totalActivitySecond += file.getActivityInfoLayer().getTotalActivitySecond();
                                }
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                String startTime = trackingDays.get(0).getStartTime();
                                Date date = format.parse(startTime.split("T")[0]);
                                String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                                // dateText stays empty when the first summary starts today and
                                // holds its date otherwise; a parse failure also leaves it empty.
                                if (startDate.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                        .format(Calendar.getInstance().getTime()))) {
                                    dateText = "";
                                } else {
                                    dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dateText = "";
                            }
                            if (dateText.equals("") && trackingDays.get(0).getTotalCalories() != 0.0) {
                                // The first 19 characters of the sync timestamp, with the T
                                // replaced by a space, give a date and time down to seconds.
                                String syncDate = trackingDataList.get(dayIndex).getFileInfo().getSyncDate().toString().trim()
                                        .substring(0, 19).replace("T", " ");
                                LifeTrackTips lifeTrack = new LifeTrackTips();
                                lifeTrack.setReportDays(trackingDays);
                                lifeTrack.setTarget(userProfile.getTarget());
                                lifeTrack.updateMessage(HomeFragment.this.getContext(),
                                        userProfile.getNickname() != null ? userProfile.getNickname() : "\uff1f\uff1f\uff1f",
                                        totalActivitySecond, dateText, syncDate);
                                lifeTrack.setSyncTime(syncDate);
                                lifeTrack.setListener(new ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, ListItem data, int position) {
                                    }
                                });
                                items.add(new ItemHeader(getString(R.string.universal_lifeTracking_lifeTracking),
                                        R.string.ic_p1_095_question, new ItemHeader.IcListener() {
                                    @Override
                                    public void onClickIc(int i) {
                                        startActivity(BaseWebActivity.newIntentWithTitle(context,
                                                getString(R.string.universal_lifeTracking_lifeTracking),
                                                ServerUrls.getHelpUrl("widget_lifeTacking.html"), signIn.getToken()));
                                    }
                                }));
                                refreshItem(-1);
                                items.add(lifeTrack);
                                refreshItem(-1);
                            }
                        }
                        // The sleep card only appears with recorded sleep; its chart uses the
                        // wearing series, the resolution and the sleep and wake times.
                        if (totalSleepSecond > 0) {
                            ItemHeader header = new ItemHeader(getString(R.string.universal_lifeTracking_sleep));
                            header.setIc1Value(R.string.ic_p1_037_chart);
                            header.setIc2Value(R.string.ic_p1_095_question);
                            header.setListener(new ItemHeader.IcListener() {
                                @Override
                                public void onClickIc(int i) {
                                    Intent intent;
                                    if (i == 1) {
                                        intent = new Intent(HomeFragment.this.getContext(), LifeSleepReportActivity.class);
                                    } else {
                                        if (i != 2) {
                                            return;
                                        }
                                        intent = BaseWebActivity.newIntentWithTitle(context,
                                                getString(R.string.universal_lifeTracking_sleep),
                                                ServerUrls.getHelpUrl("widget_sleep.html"), signIn.getToken());
                                    }
                                    startActivity(intent);
                                }
                            });
                            items.add(header);
                            refreshItem(-1);
                            SleepChartItem sleepChart = new SleepChartItem();
                            items.add(sleepChart);
                            sleepChart.setSleepData(wearingList, resolutionSecond, actualSleepTime, actualWakeTime);
                            sleepChart.setLeftLabels(new String[]{"  ",
                                    "   " + getString(R.string.universal_lifeTracking_deepSleep),
                                    "   " + getString(R.string.universal_lifeTracking_lightSleep),
                                    "   " + getString(R.string.universal_lifeTracking_rollingOver)});
                            sleepChart.setTitles(getString(R.string.universal_activityData_limit_totalTime),
                                    getString(R.string.universal_lifeTracking_deepSleep),
                                    getString(R.string.universal_lifeTracking_lightSleep),
                                    getString(R.string.universal_lifeTracking_rollingOver));
                            sleepChart.setTextValues(totalSleepSecond, totalDeepSecond, totalLightSecond, totalStandUpSecond);
                            sleepChart.setDurationLimit(userProfile.getTarget().getSleep());
                            sleepChart.setCanTouch(false);
                            sleepChart.setLabelCount(4);
                            refreshItem(-1);
                        }
                        // The heart-rate card only appears with an average above 0.
                        if (trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getAvgHeartRate() > 0) {
                            ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_hr));
                            header.setIc1Value(R.string.ic_p1_037_chart);
                            header.setIc2Value(R.string.ic_p1_095_question);
                            header.setListener(new ItemHeader.IcListener() {
                                @Override
                                public void onClickIc(int i) {
                                    Intent intent;
                                    if (i == 1) {
                                        intent = new Intent(HomeFragment.this.getContext(), LifeHrReportActivity.class);
                                    } else {
                                        if (i != 2) {
                                            return;
                                        }
                                        intent = BaseWebActivity.newIntentWithTitle(context,
                                                getString(R.string.universal_activityData_hr),
                                                ServerUrls.getHelpUrl("widget_heartRate.html"), signIn.getToken());
                                    }
                                    startActivity(intent);
                                }
                            });
                            items.add(header);
                            refreshItem(-1);
                            // Fit time is shown in whole minutes: 1830 s gives 30.
                            String fitMinutes = String.valueOf(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalFitSecond() / 60);
                            String restHr = String.valueOf((int) trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getRestHeartRate());
                            String avgHr = String.valueOf(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getAvgHeartRate());
                            String maxHr = String.valueOf(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getMaxHeartRate());
                            TrackDataDetailBarItem hrChart = new TrackDataDetailBarItem();
                            items.add(hrChart);
                            hrChart.setTrackData(heartRateList, userProfile, resolutionSecond);
                            hrChart.setTitles(getString(R.string.universal_userProfile_fitTime),
                                    getString(R.string.universal_userProfile_restHr),
                                    getString(R.string.universal_activityData_avgHr),
                                    getString(R.string.universal_userProfile_maxHr));
                            hrChart.setTexts(fitMinutes + " " + getString(R.string.universal_unit_min),
                                    restHr + " " + getString(R.string.universal_unit_bpm),
                                    avgHr + " " + getString(R.string.universal_unit_bpm),
                                    maxHr + getString(R.string.universal_unit_bpm));
                            // Passes the other entry's resting rate together with today's, both
                            // truncated to int.
                            hrChart.setValues(restHeartRate, (int) trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getRestHeartRate());
                            hrChart.setCanTouch(false);
                            hrChart.setLabelCount(4);
                            refreshItem(-1);
                        }
                        String totalStep = String.valueOf(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalStep());
                        String emptyText = "--";
                        String stepText;
                        if (totalStep != null) {
                            stepText = String.valueOf(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalStep());
                        } else {
                            stepText = "--";
                        }
                        // The step card is skipped when the day's total step text is "0".
                        if (!stepText.equals("--") && !stepText.trim().equals("0")) {
                            items.add(new ItemHeader(getString(R.string.universal_userProfile_StepCount),
                                    R.string.ic_p1_037_chart, new ItemHeader.IcListener() {
                                @Override
                                public void onClickIc(int i) {
                                    startActivity(new Intent(HomeFragment.this.getContext(), LifeStepReportActivity.class));
                                }
                            }));
                            refreshItem(-1);
                            // Unit 0 formats meters as metric, any other unit as imperial; a
                            // missing value shows "--".
                            String distance = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalDistanceMeters() != null
                                    ? userProfile.getUnit() == 0
                                    ? UnitConverter.formatDistance(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalDistanceMeters()))
                                    : UnitConverter.formatDistanceImperial(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getTotalDistanceMeters()))
                                    : "--";
                            String elevationGain = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevGain() != null
                                    ? userProfile.getUnit() == 0
                                    ? UnitConverter.formatDistance(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevGain()))
                                    : UnitConverter.formatDistanceImperial(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevGain()))
                                    : "--";
                            String elevationLoss = trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevLoss() != null
                                    ? userProfile.getUnit() == 0
                                    ? UnitConverter.formatDistance(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevLoss()))
                                    : UnitConverter.formatDistanceImperial(Double.parseDouble(trackingDataList.get(dayIndex).getLifeTrackingDayLayer().getWalkElevLoss()))
                                    : emptyText;
                            ScatterChartItem stepChart = new ScatterChartItem();
                            items.add(stepChart);
                            // The step chart's top is the highest step value plus 50, and
                            // wakeIndex marks the wake-up point on the time axis.
                            stepChart.setScatterData(stepList, maxStep + 50, wakeIndex, resolutionSecond);
                            stepChart.setTitles(getString(R.string.universal_activityData_activityTotalSteps),
                                    getString(R.string.universal_activityData_totalDistance),
                                    getString(R.string.universal_activityData_climbGain),
                                    getString(R.string.universal_activityData_climbLoss));
                            stepChart.setTexts(stepText, distance, elevationGain, elevationLoss);
                            stepChart.setCanTouch(false);
                            stepChart.setLabelCount(4);
                            refreshItem(-1);
                        }
                    }
                }
                // The fitness cards follow on every successful response, with or without today's
                // entry.
                buildFitnessCards();
            }
        });
    }

    /**
     * Appends a fitness header and card from the profile, then either adds a "more" footer and
     * ends the load, or goes straight on to loadNextPage.
     */
    private void buildFitnessCards() {
        UserProfile profile = userProfile;
        if (profile != null) {
            // A body timestamp longer than two characters counts as a recorded measurement and
            // shows the body composition card; otherwise a simpler card from gender, age, height
            // and weight is shown.
            if (String.valueOf(profile.getLastBodyTimestamp()).length() > 2) {
                ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_recentFitness));
                header.setIc1Value(R.string.ic_p1_037_chart);
                header.setIc2Value(R.string.ic_p3_001_bathroom_scale);
                header.setIc3Value(R.string.ic_p1_095_question);
                header.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int i) {
                        Intent intent;
                        if (i == 1) {
                            intent = new Intent(HomeFragment.this.getContext(), LifeBodyReportActivity.class);
                        } else if (i == 2) {
                            // The scale screen is blocked during any sync and needs the storage
                            // permission; icon 1 opens the body report and icon 3 the help page.
                            if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                                new AlaDialog(context)
                                        .addTitle(getString(R.string.universal_status_syncing) + "\u2026")
                                        .addText(getString(R.string.universal_status_pleaseWaiting) + "\u2026")
                                        .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                            @Override
                                            public void onDialogClick(AlaDialog alaDialog) {
                                                alaDialog.dismiss();
                                            }
                                        }).show();
                                return;
                            }
                            if (!LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                                return;
                            }
                            intent = new Intent(HomeFragment.this.getContext(), BodyFatActivity.class);
                        } else {
                            if (i != 3) {
                                return;
                            }
                            intent = BaseWebActivity.newIntentWithTitle(context,
                                    getString(R.string.universal_activityData_recentFitness),
                                    ServerUrls.getHelpUrl("widget_physicalFitness.html"), signIn.getToken());
                        }
                        startActivity(intent);
                    }
                });
                items.add(header);
                refreshItem(-1);
                BodyFatData bodyFat = new BodyFatData();
                bodyFat.setListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem data, int position) {
                    }
                });
                // The timestamp is in seconds; appending "000" turns it into the milliseconds the
                // date formatter expects.
                bodyFat.setValues(userProfile.getUnit(), userProfile.getGender(), userProfile.getBodyAge(),
                        userProfile.getBodyHeight(), userProfile.getBodyWeight(), userProfile.getFatRate(),
                        userProfile.getMoistureRate(), userProfile.getMuscleRate(), userProfile.getProteinRate(),
                        userProfile.getSkeletonRate(), userProfile.getBasalMetabolic(),
                        dateFormat.format(Long.valueOf(Long.parseLong(userProfile.getLastBodyTimestamp() + "000"))));
                items.add(bodyFat);
            } else {
                ItemHeader header = new ItemHeader(getString(R.string.universal_group_physicalFitness));
                header.setIc1Value(R.string.ic_p1_037_chart);
                header.setIc2Value(R.string.ic_p3_001_bathroom_scale);
                header.setIc3Value(R.string.ic_p1_095_question);
                header.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int i) {
                        Intent intent;
                        if (i == 1) {
                            intent = new Intent(HomeFragment.this.getContext(), LifeBodyReportActivity.class);
                        } else if (i == 2) {
                            if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                                new AlaDialog(context)
                                        .addTitle(getString(R.string.universal_status_syncing) + "\u2026")
                                        .addText(getString(R.string.universal_status_pleaseWaiting) + "\u2026")
                                        .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                            @Override
                                            public void onDialogClick(AlaDialog alaDialog) {
                                                alaDialog.dismiss();
                                            }
                                        }).show();
                                return;
                            }
                            if (!LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                                return;
                            }
                            intent = new Intent(HomeFragment.this.getContext(), BodyFatActivity.class);
                        } else {
                            if (i != 3) {
                                return;
                            }
                            intent = BaseWebActivity.newIntentWithTitle(context,
                                    getString(R.string.universal_group_physicalFitness),
                                    ServerUrls.getHelpUrl("widget_physicalFitness.html"), signIn.getToken());
                        }
                        startActivity(intent);
                    }
                });
                items.add(header);
                refreshItem(-1);
                FitBodyItem fitBody = new FitBodyItem();
                fitBody.setBodyData(userProfile.getGender(), userProfile.getBodyAge(), userProfile.getBodyHeight(), userProfile.getBodyWeight());
                items.add(fitBody);
            }
            refreshItem(-1);
        }
        // The footer is added once the list has more than four rows besides the sub device rows:
        // with 2 sub devices and 7 rows, 7 - 2 = 5 passes.
        if (items.size() - LibraryActivity.Sub_Device_List.size() > 4) {
            MoreViewItem moreItem = new MoreViewItem(new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem data, int position) {
                    loadNextPage();
                }
            });
            items.add(moreItem);
            refreshItem(-1);
            // Recorded so loadSportList replaces this footer with its header when the next page
            // loads.
            footerIndex = items.size() - 1;
            refreshLayout.setRefreshing(false);
            setLoading(false);
        } else {
            // A short list loads the recent-activity page at once, and loadSportSummary then ends
            // the load.
            loadNextPage();
        }
    }

}
