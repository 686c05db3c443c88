/*
 * Runs a device firmware update or restore screen. It asks the cloud API (request 7001) for a
 * firmware file, downloads it into a private folder, then sends it to the connected device. Update
 * types 1 and 4 go through the Nordic DFU service via startUpload and progressListener; the other
 * types go through LibraryActivity.bleClass via deviceCheckRunnable, initMcuActivity and
 * statusPollRunnable. Progress is mostly found by polling: Handler runnables recheck static state
 * on LibraryActivity and bleClass every 50 ms to 1 s and repost themselves. viewStage records the
 * screen phase and decides what the back button does and what the lifecycle methods tear down.
 */
package pack.ala.ala_connect_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemHeader;

import app.download.HttpDownloader;
import app.ui.StatusBarHelper;
import app.ui.item.CenteredMessageItem;
import app.ui.item.ListItem;
import app.ui.item.LoadingBarItem;
import app.ui.item.MessageItem;
import app.ui.item.OtaIconItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.dfu.DfuService;
import pack.ala.dfu.PermissionRationaleFragment;
import pack.ala.dfu.fragment.UploadCancelFragment;
import pack.ala.scanner.ScannerFragment;

/**
 * 設備韌體更新Activity
 */
public class DeviceUpdateActivityV2 extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, ScannerFragment.DeviceSelectListener,
        UploadCancelFragment.UploadCancelListener,
        PermissionRationaleFragment.PermissionRationaleListener {

    /**
     * Used only as the prefix of the debug text assembled in startUpload.
     */
    public String logTag = "DeviceUpdateActivity";

    // State management  
    public boolean controlsEnabled = true;
    /**
     * Runs stateCheckRunnable. A no-argument Handler binds to the Looper of the thread that builds
     * the activity, so every runnable posted here runs on the UI thread.
     */
    public Handler mainHandler = new Handler();
    /**
     * Runs deviceCheckRunnable. Its callbacks are removed in onDestroy and in exitUpdate so the
     * readiness loop stops with the screen.
     */
    public Handler bleHandler = new Handler();
    /**
     * Percent reported by HttpDownloader. checkUpdateAvailability resets it to 0 before each
     * download starts.
     */
    public int downloadProgress = 0;
    /**
     * Polled every 50 ms by the runnable in doupdate. It is reset to 0 before each download so a
     * result left from an earlier attempt is not read as final.
     */
    public int downloadState = 0; // 0=downloading, 1=success, 2=failed
    /**
     * Counts statusPollRunnable ticks while bleClass.otaStarted is false. It runs 0 to 5 and is
     * reset on the sixth tick when the start request is resent, so the resend happens about every
     * 3 s at 500 ms per tick; initMcuActivity also resets it.
     */
    public int waitCount = 0;
    /**
     * Runs statusPollRunnable for the bleClass transfer; stopped on success, on failure and in
     * onDestroy.
     */
    public Handler progressHandler = new Handler();

    // UI components
    public AlaDialog alaDialog;
    /**
     * Holds the header, icon, progress bar and status items built by the show*View methods; the
     * bottom list holds only the main menu's update button.
     */
    public RecyclerView topRecycler;
    public RecyclerView bottomRecycler;

    public TextView titleView;
    public TextView backButton;
    public ProgressBar progressBar;
    /**
     * Holds the most recently inflated warning layout, shared by the dialogs built in
     * stateCheckRunnable and in deviceCheckRunnable.
     */
    public View dialogView;
    public DfuServiceListenerHelper dfuHelper = new DfuServiceListenerHelper();
    /**
     * String resource ids passed to OtaIconItem: the first with the second in the confirm view,
     * and the first with the third in the initialization view.
     */
    public int firstItemTextRes = 0;
    public int secondItemTextRes = 0;
    public int thirdItemTextRes = 0;
    /**
     * pollCount counts stateCheckRunnable ticks; updateCount is the value of
     * LibraryActivity.UpdateCount seen at the last 30-tick check, used to tell whether that
     * counter has moved since.
     */
    public int pollCount = 0, updateCount = 0;
    /**
     * Set when the waiting branch of stateCheckRunnable has counted 29 ticks. While it is set,
     * that branch stops reposting, and only the dialog's confirm button clears it and restarts
     * polling.
     */
    public boolean waitingForDevice = false;
    /**
     * Last value of bleClass.connectable seen by stateCheckRunnable, kept so a change in
     * connection state can be spotted.
     */
    public boolean bleConnected = false;
    /**
     * Set when a DFU transfer begins. If stateCheckRunnable finds it set while viewStage is 0 or
     * 4, it restarts the GATT link once and clears it.
     */
    public boolean dfuInProgress = false;

    // Polls the BLE and update state every second
    public Runnable stateCheckRunnable = new Runnable() {
        @Override
        public void run() {

            LibraryActivity.context.getPackageName();
            // Two modes. While LibraryActivity.UpdateWait is set, the loop only counts down to
            // closing the link; otherwise it watches the connection and the OTA result flags each
            // second.
            if (LibraryActivity.UpdateWait) {

                if (!waitingForDevice) {

                    // pollCount never goes past 29 in this branch. After 29 ticks of about 1 s
                    // each, the link is closed and waitingForDevice is set. The repost a few lines
                    // below still runs once, and on that next tick this branch does nothing and
                    // stops reposting.
                    if (pollCount >= 29) {

                        mainHandler.removeCallbacks(stateCheckRunnable);
                        LibraryActivity.bleClass.closeGattQuietly();
                        waitingForDevice = true;

                        // The reconnect prompt appears only for a normal update (dfuState not 1)
                        // of a type other than 1 or 4; in the other cases the link is just closed
                        // and the loop ends quietly.
                        if (dfuState != 1 && updateType != 4 && updateType != 1) {

                            dialogView = getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) findViewById(R.id.warningDLayout));
                            AlertDialog dialog = new AlertDialog.Builder(DeviceUpdateActivityV2.this)
                                    .setView(dialogView)
                                    .setCancelable(false)
                                    .show();
                            ((TextView) dialogView.findViewById(R.id.titleView)).setText("");
                            ((TextView) dialogView.findViewById(R.id.contentView)).setText(getString(R.string.universal_btDevice_btUnconnected));
                            dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Points bleClass at the device being updated, reconnects, and
                                    // clears the counters before restarting the loop so the next
                                    // 29-tick wait starts from zero.
                                    LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
                                    LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;
                                    LibraryActivity.bleClass.connectGatt();
                                    waitingForDevice = false;
                                    pollCount = 0;
                                    mainHandler.post(stateCheckRunnable);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        pollCount++;
                    }
                    mainHandler.postDelayed(this, 1000);
                }
            } else {
                // A DFU transfer that has left the transfer stage, either at the menu (0) or
                // aborted (4), hands the link back by restarting the GATT.
                if (dfuInProgress && (viewStage == 0 || viewStage == 4)) {

                    LibraryActivity.bleClass.restartGatt(true);
                    dfuInProgress = false;

                }
                // While connected, the result flags are only honoured in viewStage 2, so they are
                // not acted on before the transfer screen is up or after it has finished.
                if (LibraryActivity.bleClass.connectable) {
                    if (bleConnected != LibraryActivity.bleClass.connectable) {
                        bleConnected = LibraryActivity.bleClass.connectable;
                        LibraryActivity.context.getPackageName();
                    }
                    mainHandler.postDelayed(this, 1000);
                    // Success: the version name and code are stored under "<device name>-MCU" for
                    // type 0 or "-BOOTLOADER" for type 2; other types store nothing here.
                    // showUpdateCompleteView moves viewStage to 3, so this branch does not fire
                    // again.
                    if (!LibraryActivity.bleClass.otaFailed && LibraryActivity.bleClass.otaFinished && viewStage == 2) {
                        if (updateType == 0) {
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "MCU", versionUpdate).apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "MCU_CODE", versionCode).apply();
                        } else if (updateType == 2) {
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "BOOTLOADER", versionUpdate).apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "BOOTLOADER_CODE", versionCode).apply();
                        }
                        progressHandler.removeCallbacks(statusPollRunnable);
                        showUpdateCompleteView();

                    } else if (LibraryActivity.bleClass.otaFailed && LibraryActivity.bleClass.otaFinished && viewStage == 2) {
                        // Removing this runnable also cancels the repost queued just above in the
                        // same run, so polling ends together with the status poll before the
                        // failure dialog opens.
                        mainHandler.removeCallbacks(stateCheckRunnable);
                        progressHandler.removeCallbacks(statusPollRunnable);
                        dfuState = 0;
                        showDialogForState("Fail");
                    }

                } else {
                    // While disconnected, the loop only records the new state and keeps polling;
                    // it does not check the OTA result.
                    if (bleConnected != LibraryActivity.bleClass.connectable) {
                        bleConnected = LibraryActivity.bleClass.connectable;
                        LibraryActivity.context.getPackageName();
                    }
                    mainHandler.postDelayed(this, 1000);
                }
                // Counting happens on every tick of this branch, so the 30-tick check below is
                // reached only from here.
                pollCount++;
            }

            // Every 30 ticks it checks whether LibraryActivity.UpdateCount has moved. Example: the
            // counter reads 3 of 10 at tick 30, so the snapshot becomes 3; if it still reads 3 at
            // tick 60 and alaNoFastOTA is set, the screen switches to the waiting mode. pollCount
            // then starts again from 0.
            if (pollCount >= 30) {
                if (updateCount != LibraryActivity.UpdateCount) {

                    updateCount = LibraryActivity.UpdateCount;

                } else if (updateCount != 0 && updateCount != LibraryActivity.UpdatetotalCount && updateCount == LibraryActivity.UpdateCount && LibraryActivity.UpdateWait == false) {

                    if (LibraryActivity.alaNoFastOTA) {

                        LibraryActivity.UpdateWait = true;
                    }
                }
                LibraryActivity.initgc(true);
                pollCount = 0;
            }
        }
    };

    // ==================== CORE PROPERTIES ====================

    // File management
    public File firmwareDir;

    // Update type and file information
    public int updateType = 0; // 0:MCU,1:RF,2:BOOTLOADER,3:MCU RESTORE,4:RF RESTORE
    /**
     * Substring matching on this value selects updateType in onCreate; a restore overwrites it
     * with "RF" or "MCU".
     */
    public String nameUpdate;
    /**
     * Shown as the main menu header and saved to preferences after a successful transfer; a
     * restore replaces it with versionBackup.
     */
    public String versionUpdate;
    public String descriptionUpdate;
    public String versionBackup;
    public String descriptionBackup;
    /**
     * Taken from "VersionCode_Update" only when dfuState is 0; both -1 and 1 read
     * "VersionCode_backup". It is sent with sendUpdateRequest and saved after success.
     */
    public String versionCode;
    /**
     * Intent extra "Type": -1 opens straight into the download, 0 opens the main menu, 1 restores
     * the backup. Failures and exitUpdate reset it to 0.
     */
    public int dfuState;
    // Progress item reference for live updates
    public LoadingBarItem progressItem;
    public CenteredMessageItem statusItem;
    // Stage indices for partial updates
    public int progressItemIndex = -1;
    public int statusItemIndex = -1;

    // scanner
    public Bundle savedState;
    public BluetoothDevice device;
    public int fileType;
    /**
     * Mode copied into fileType when a firmware file comes back from a picker with request code 1.
     */
    public int fileTypeTmp;
    public Uri selectedFileUri;
    public String selectedFilePath;
    public Uri initFileUri;
    public String initFilePath;
    public boolean isZipFile;
    /**
     * Bundle keys for the file selection. They start as literals, and initDfuActivity replaces
     * them with localized resource strings before they are used to read savedState or to pass the
     * loader URI.
     */
    public static String deviceExtraKey = "device";
    public static String fileTypeKey = "file_type";
    public static String fileTypeTmpKey = "file_type_tmp";
    public static String filePathKey = "file_path";
    public static String fileStreamKey = "file_stream";
    public static String initFilePathKey = "init_file_path";
    public static String initFileStreamKey = "init_file_stream";
    public static String statusKey = "status";
    public static String uriKey = "uri";

    /**
     * DFU file modes. nSelectFile always uses the primary mode, which updateFileInfo and
     * startUpload treat as a zip package; the others take the bin or hex path with an init file.
     */
    public static final int DFU_MODE_PRIMARY = 0;
    public static final int DFU_MODE_SECONDARY = 1;
    public static final int DFU_MODE_TERTIARY = 2;
    /**
     * Screen phase set only through initViewStage: 0 main menu, 2 initialization or transfer, 3
     * complete, 4 aborted. onBackPressed and the lifecycle methods branch on it.
     */
    public int viewStage;
    public static final int PERMISSION_REQUEST_CODE = 25;

    // Progress tracking
    public int sentBlocks;
    /**
     * Uses two scales: whole percent while the device confirms data (sync stage 22), and
     * hundredths of a percent while sending, so 2500 means 25.00 %.
     */
    public int progressPercent = 0;
    public String progressText;
    /**
     * Tick counter for deviceCheckRunnable. Its thresholds of 1, 3, 4, 6, 30 and 31 choose between
     * sending commands, waiting, counting down and giving up.
     */
    public int waitRetry = 0;

    // Command sent to the device while waiting for it to be ready
    public String[] commandParts;

    // UI components - 使用AlaAdapter系統
    public List<Object> topItems;
    public List<Object> bottomItems;
    public AlaAdapter topAdapter;
    public AlaAdapter bottomAdapter;
    /**
     * Keys under which startUpload saves the device name, file name, type and size in the default
     * shared preferences.
     */
    public final static String PREFS_DEVICE_NAME_KEY = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME";
    public final static String PREFS_FILE_NAME_KEY = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_NAME";
    public final static String PREFS_FILE_TYPE_KEY = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_TYPE";
    public final static String PREFS_FILE_SIZE_KEY = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_SIZE";

    // ==================== LIFECYCLE AND CORE METHODS ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_base);

        // Keeps the screen on for the whole update, since a sleeping screen could pause the
        // polling loops.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress);
        backButton = (TextView) findViewById(R.id.toolbar_ic_back);

        dfuState = getIntent().getIntExtra("Type", 0);

        nameUpdate = getIntent().getStringExtra("Name_Update");
        versionUpdate = getIntent().getStringExtra("Version_Update");
        descriptionUpdate = getIntent().getStringExtra("Description_Update");
        versionBackup = getIntent().getStringExtra("Version_backup");
        descriptionBackup = getIntent().getStringExtra("Description_backup");
        // Example: Type -1 goes to the backup extra because the check accepts only 0 for the
        // update code.
        versionCode = dfuState == 0 ? getIntent().getStringExtra("VersionCode_Update") : getIntent().getStringExtra("VersionCode_backup");
        LibraryActivity.context.getPackageName();
        topItems = new ArrayList<>();
        topRecycler = findViewById(R.id.recycler);

        topRecycler.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new AlaAdapter(topItems);

        bottomItems = new ArrayList<>();
        bottomRecycler = findViewById(R.id.recycler_bottom);
        bottomRecycler.setLayoutManager(new LinearLayoutManager(this));
        bottomAdapter = new AlaAdapter(bottomItems);
        // Publishes the field's default here; it is written again at the end of onCreate once the
        // branch below has chosen the type.
        LibraryActivity.UpdateStage = updateType;

        // Posted rather than run at once, so the first check runs after onCreate returns and the
        // views below exist.
        mainHandler.post(stateCheckRunnable);

        //====================================================================//
        savedState = savedInstanceState;
        firmwareDir = new File(LibraryActivity.context.getFilesDir().getAbsolutePath() + File.separator + "sync_temp/w/fw/wb001/");
        if (!firmwareDir.exists()) {
            firmwareDir.mkdirs();
        }


        // update 0
        // restore 1

        firstItemTextRes = R.string.ic_p2_023_watch_blank;
        secondItemTextRes = R.string.ic_p3_017_up;
        thirdItemTextRes = R.string.ic_p3_018_down;

        // Initialize view based on the type from the intent
        if (dfuState == -1) {
            // Start with initialization view
            titleView.setText(getString(R.string.universal_status_initialization));
            // Matching is case-sensitive and ordered, so a name containing both "MCU" and "RF"
            // becomes type 0. A name matching none leaves the default 0.
            if (nameUpdate.contains("MCU")) {
                updateType = 0;
            } else if (nameUpdate.contains("RF")) {
                updateType = 1;
            } else if (nameUpdate.contains("bootloader")) {
                updateType = 2;
            }
            // The initialization view calls checkUpdateAvailability itself, so this path downloads
            // with no confirmation step.
            showInitializationView();
        } else if (dfuState == 0) {
            titleView.setText(getString(R.string.universal_operating_update));
            if (nameUpdate.contains("MCU")) {
                updateType = 0;
            } else if (nameUpdate.contains("RF")) {
                updateType = 1;
            } else if (nameUpdate.contains("bootloader")) {
                updateType = 2;
            }
            // The main menu waits for the user to tap the update button before any download
            // starts.
            showMainMenuView();
        } else if (dfuState == 1) {
            // Restore the backup version
            titleView.setText(getString(R.string.universal_operating_reduction));
            // Obeat models restore the RF firmware (type 4) and others the MCU firmware (type 3).
            // Version and description switch to the backup values so the screens and the stored
            // version reflect what is installed. Any other Type value builds no view.
            if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                nameUpdate = "RF";
                updateType = 4;
            } else {
                nameUpdate = "MCU";
                updateType = 3;
            }
            versionUpdate = versionBackup;
            descriptionUpdate = descriptionBackup;
            showInitializationView();
        }
        LibraryActivity.UpdateStage = updateType;
        initListener();
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it follows the same per-stage rules and the
     * controlsEnabled lock.
     */
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: during a transfer (stage 2) back opens the "Activity" dialog; choosing drop-out
        // there sets stage 4 and calls this again, which then reaches returnLogin.
        if (!controlsEnabled) return;
        switch (viewStage) {
            case 0: // Main menu
            case 1:
                finish();
                break;
            case 2: // Updating
                showDialogForState("Activity");
                break;
            case 3: // Update complete
            case 4: // Update aborted
                returnLogin();
                break;
        }
    }

    // ==================== UI STATE MANAGEMENT ====================
    public void updateStatus(String text2, int progressPercent) {
        // An empty text updates only the progress bar. Payload 1 lets the adapter refresh the
        // status item without a full rebind. text2 must not be null.
        if (!text2.equals("")) {
            statusItem.setText(text2);
            topAdapter.notifyItemChanged(statusItemIndex, 1);
        }

        // Update progress bar
        progressItem.setProgress2(progressPercent);
        topAdapter.notifyItemChanged(progressItemIndex);

    }

    /**
     * Stage 0. The header shows versionUpdate and the description, and a single bottom button
     * starts the flow. If LibraryActivity.noSyncFile is above 0, the "File" warning comes first.
     */
    public void showMainMenuView() {
        initViewStage(0);

        // 清空現有內容
        topItems.clear();
        bottomItems.clear();
        topRecycler.setAdapter(topAdapter);
        bottomRecycler.setAdapter(bottomAdapter);

        // 頂部：版本
        topItems.add(new ItemHeader(versionUpdate));

        // 主要信息
        topItems.add(new MessageItem(descriptionUpdate));

        // 底部按鈕：升級選項
        bottomItems.add(new WarningItem(getString(R.string.universal_operating_update), R.drawable.ala_item_bg, getResources().getColor(R.color.ala_text_hit), new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, ListItem data, int position) {
                if (controlsEnabled) {
                    if (LibraryActivity.noSyncFile > 0) {
                        showDialogForState("File");
                    } else {
                        showUpdateConfirmView();
                    }
                }
            }
        }));
        topAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * Stage 2. It builds the icon, progress and status items, then starts the server check and
     * download at once. The bottom list is cleared and left empty.
     */
    public void showInitializationView() {
        initViewStage(2);

        // 清空現有內容
        topItems.clear();
        bottomItems.clear();
        topRecycler.setAdapter(topAdapter);

        // 頂部：圖示
        topItems.add(new OtaIconItem(firstItemTextRes, thirdItemTextRes));

        // 進度條
        topItems.add(progressItem = new LoadingBarItem());
        progressItemIndex = topItems.size() - 1;

        // 狀態文字
        topItems.add(statusItem = new CenteredMessageItem(getString(R.string.universal_ota_doNotInterrupt)));
        statusItemIndex = topItems.size() - 1;
        topAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        checkUpdateAvailability();

    }

    /**
     * Same layout as showInitializationView but with the second icon glyph. It also calls
     * checkUpdateAvailability directly, so reaching this view starts the download.
     */
    public void showUpdateConfirmView() {
        initViewStage(2);
        // 清空現有內容
        topItems.clear();
        bottomItems.clear();
        topRecycler.setAdapter(topAdapter);

        // 頂部：圖示
        topItems.add(new OtaIconItem(firstItemTextRes, secondItemTextRes));

        // 進度條
        topItems.add(progressItem = new LoadingBarItem());
        progressItemIndex = topItems.size() - 1;

        // 狀態文字
        topItems.add(statusItem = new CenteredMessageItem(getString(R.string.universal_ota_doNotInterrupt)));
        statusItemIndex = topItems.size() - 1;

        topAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        checkUpdateAvailability();
    }

    /**
     * Reuses the progress and status items of the transfer view, so one of those views must have
     * been built first. A progress of -1 is passed to setProgress2, and an exit button is appended
     * to the top list. The exit button calls onBackPressed, which in stage 3 calls returnLogin.
     */
    public void showUpdateCompleteView() {
        initViewStage(3);
        statusItem.setText(getString(R.string.universal_status_updateCompleted));
        progressItem.setProgress2(-1);
        topAdapter.notifyItemChanged(progressItemIndex);
        topAdapter.notifyItemChanged(statusItemIndex);

        // 離開按鈕
        topItems.add(new WarningItem(getString(R.string.universal_operating_exit), R.drawable.ala_item_bg, getResources().getColor(R.color.ala_text_content), new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, ListItem data, int position) {
                onBackPressed();
            }
        }));

        topAdapter.notifyDataSetChanged();
        // The bleClass link to the updated device is closed once the result has been shown.
        LibraryActivity.bleClass.closeGattQuietly();
    }

    /**
     * Four states are handled: "File" (unsynced data warning), "Battery", "Fail" and "Activity"
     * (leaving during a transfer). Every dialog is non-cancelable, so the user must pick a button.
     */
    public void showDialogForState(String state) {
        if (state.equals("File")) {
            alaDialog = new AlaDialog(this)
                    .addTitle(getString(R.string.universal_popUpMessage_caveat))
                    .addText(getString(R.string.universal_ota_syncPriority))
                    .addButton(101, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                            showUpdateConfirmView();

                        }
                    }).addButton(100, getString(R.string.universal_operating_dropOut), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            // Setting stage 0 first makes the following onBackPressed take the
                            // finish() branch instead of reopening a dialog.
                            initViewStage(0);
                            dialog.dismiss();
                            onBackPressed();

                        }
                    });
        } else if (state.equals("Battery")) {
            alaDialog = new AlaDialog(this)
                    .addTitle(getString(R.string.universal_popUpMessage_caveat))
                    .addText(getString(R.string.universal_ota_lowPower))
                    .addButton(101, getString(R.string.universal_operating_dropOut), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            initViewStage(0);
                            dialog.dismiss();
                            onBackPressed();

                        }
                    });
        } else if (state.equals("Fail")) {
            alaDialog = new AlaDialog(this)
                    .addTitle(getString(R.string.universal_popUpMessage_error))
                    .addText(getString(R.string.universal_popUpMessage_updateFailed))
                    .addButton(101, getString(R.string.universal_operating_dropOut), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            initViewStage(0);
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
        } else if (state.equals("Activity")) {
            alaDialog = new AlaDialog(this)
                    .addTitle(getString(R.string.universal_popUpMessage_caveat))
                    .addText(getString(R.string.universal_ota_blockInterruptDescription))
                    .addButton(100, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .addButton(101, getString(R.string.universal_operating_dropOut), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            // Stage 4 makes onBackPressed call returnLogin, which unregisters the
                            // DFU listener or closes the link before finishing.
                            initViewStage(4);
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
        }

        alaDialog.setCancelable(false);
        alaDialog.show();
    }
    // ==================== ORIGINAL CORE DATA AND PROCESSING ====================

    public void checkUpdateAvailability() {
        // The switch deletes any earlier copy of the file this type will download, using the same
        // names doupdate passes to the downloader, so the two lists must stay in step.
        HashMap<String, Object> parameters;

        parameters = new HashMap<>();
        switch (updateType) {
            case 0:
                parameters.put("updateType", "0");
                File f = new File(firmwareDir.getPath() + "/" + "WB001.bin");
                if (f.exists()) {
                    f.delete();
                }
                break;
            case 1:
                parameters.put("updateType", "1");
                File f1 = new File(firmwareDir.getPath() + "/" + "RF.zip");
                if (f1.exists()) {
                    f1.delete();
                }
                break;
            case 2:
                parameters.put("updateType", "2");
                File f2 = new File(firmwareDir.getPath() + "/" + "WB001_Bootloader.bin");
                if (f2.exists()) {
                    f2.delete();
                }
                break;
            case 3:
                parameters.put("updateType", "3");
                File f3 = new File(firmwareDir.getPath() + "/" + "WB001.bin");
                if (f3.exists()) {
                    f3.delete();
                }
                break;
            case 4:
                parameters.put("updateType", "4");
                File f4 = new File(firmwareDir.getPath() + "/" + "RF.zip");
                if (f4.exists()) {
                    f4.delete();
                }
                break;
        }

        SharedPreferences pref = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        // The serial number and language come from preferences keyed by "<equitmentName>-DEVICESN"
        // and "-DEVICE_LANGUAGE", defaulting to "" and 999. supportLanguages is added only when
        // the serial is not a StarONE one.
        parameters.put("equipmentSN", pref.getString(LibraryActivity.equitmentName + "-" + "DEVICESN", ""));

        parameters.put("deviceLanguage", String.valueOf(pref.getInt(LibraryActivity.equitmentName + "-" + "DEVICE_LANGUAGE", 999)));
        parameters.put("isBetaVersion", "2");
        if (!LibraryActivity.isStarONE(pref.getString(LibraryActivity.equitmentName + "-" + "DEVICESN", ""))) {
            parameters.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);

        }
        RetrofitClass.api_ala_app(7001, parameters);
        // The API call is not waited on directly. After 2 s this runnable rechecks
        // RetrofitClass.apiMessage every 250 ms while it is empty; "200" goes on to the download
        // and any other value opens the send-fail dialog, which finishes the screen.
        Handler mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    mhandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("200")) {

                    // Removes any file already stored under the server's file name before
                    // downloading.
                    File f = new File(firmwareDir.getPath() + "/" + RetrofitClass.fileName);
                    if (f.exists()) {
                        f.delete();
                    }
                    LibraryActivity.context.getPackageName();

                    downloadProgress = 0;
                    downloadState = 0;
                    updateStatus(getString(R.string.universal_userAccount_downloadData), downloadProgress);
                    doupdate();
                } else {
                    showSendFailDialog(LibraryActivity.showCloudMeassage(DeviceUpdateActivityV2.this, RetrofitClass.errorMessage));
                }
            }
        }, 2000);
    }

    public void doupdate() {
        LibraryActivity.context.getPackageName();

        // The file is saved under a fixed name per type, whatever the server calls it, so
        // nSelectFile finds RF.zip by its "RF" prefix. Types 0 and 3 share WB001.bin, and types 1
        // and 4 share RF.zip.
        targetFileName = "";
        switch (updateType) {
            case 0:
                targetFileName = "WB001.bin";

                break;
            case 1:
                targetFileName = "RF.zip";
                break;
            case 2:
                targetFileName = "WB001_Bootloader.bin";
                break;
            case 3:
                targetFileName = "WB001.bin";

                break;
            case 4:
                targetFileName = "RF.zip";
                break;
        }

        downloadAttempts = 0;
        LibraryActivity.context.getPackageName();

        // The download URL is RetrofitClass.fileUrl followed by fileName, both filled in by the
        // API call that returned 200.
        HttpDownloader.getInstance().download(RetrofitClass.fileUrl + RetrofitClass.fileName, firmwareDir.getPath(), targetFileName, new HttpDownloader.DownloadListener2() {
            @Override
            public void onDownloading(ProgressInfo progress) {
                downloadProgress = progress.getPercent();
                updateStatus("",downloadProgress);
            }

            @Override
            public void onDownloadSuccess() {
                downloadState = 1;
                downloadProgress = 100;
                updateStatus("",downloadProgress);

            }

            @Override
            public void onDownloadFailed() {
                downloadState = 2;

            }
        });
        // Polls downloadState every 50 ms. Success waits 100 ms on the handler's thread before
        // startFirmwareTransfer, and failure opens the send-fail dialog. Removing its own callback
        // first keeps a single chain of polls.
        Handler mhandler2 = new Handler();
        mhandler2.post(new Runnable() {
            public void run() {
                mhandler2.removeCallbacks(this);

                if (downloadState == 0)
                    mhandler2.postDelayed(this, 50);
                else if (downloadState == 1) {

                    int delay = 100;
                    try {
                        Thread.sleep(delay);
                        startFirmwareTransfer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (downloadState == 2) {

                    showSendFailDialog("" + getString(R.string.CloudMessage_1020));
                }
            }
        });
    }

    public int downloadAttempts = 0;
    public String targetFileName = "";

    /**
     * Chooses the transfer route by type: 1 and 4 hand the device to the Nordic DFU service, and
     * the rest drive the OTA through bleClass.
     */
    private void startFirmwareTransfer() {
        updateStatus(getString(R.string.universal_ota_sending),0);

        if (updateType == 1 || updateType == 4)
        {
            // The library's own links are ended and the GATT closed so the DFU service can make
            // its own connection to the device; the 100 ms pause comes before initDfuActivity
            // starts the upload.
            dfuInProgress = true;
            LibraryActivity.Dfu = true;
            LibraryActivity.bleClass.endSecondaryLink();

            LibraryActivity.bleClass.setSecondaryTarget("", "");

            LibraryActivity.bleClass.handleDisconnect(false);

            LibraryActivity.bleClass.closeGattQuietly();

            try {
                Thread.sleep(100);
                initDfuActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            LibraryActivity.context.getPackageName();
            // When the device is not yet ready for OTA, the request is marked on bleClass and
            // deviceCheckRunnable waits for readiness. The link is dropped first when the device
            // being updated is not the main device.
            if (!LibraryActivity.bleClass.otaReady) {
                LibraryActivity.bleClass.parseSyncTag("2_2");

                if (!LibraryActivity.mainDeviceAddress.equals(LibraryActivity.connectDeviceAddress)) {

                    LibraryActivity.bleClass.disconnectGatt();
                    LibraryActivity.bleClass.connectable = false;
                }
                LibraryActivity.TYPESYNCHRONIZE = 1;
                LibraryActivity.bleClass.otaRequested = true;
                bleHandler.postDelayed(deviceCheckRunnable, 1000);
            } else {
                // A device that is already ready goes straight to the transfer at sync stage 20,
                // with reconnectAttempts cleared.
                LibraryActivity.bleClass.prepareOtaMode();
                LibraryActivity.bleClass.connectable = true;
                LibraryActivity.bleClass.reconnectAttempts = 0;
                LibraryActivity.bleClass.setSyncStage(20);
                initMcuActivity();
            }

        }
    }

    /**
     * The static bundle keys become localized strings first, so the savedState reads below use
     * those strings. BLE support is then checked (unsupported shows a toast and finishes), and a
     * disabled adapter triggers the system enable request.
     */
    public void initDfuActivity() {
        deviceExtraKey = getString(R.string.universal_deviceSetting_device);
        fileTypeKey = getString(R.string.universal_activityData_type);
        fileTypeTmpKey = getString(R.string.universal_activityData_type);

        filePathKey = getString(R.string.universal_activityData_fileInfo);
        fileStreamKey = getString(R.string.universal_ota_sending);
        initFilePathKey = getString(R.string.universal_operating_start) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_fileInfo);
        initFileStreamKey = getString(R.string.universal_operating_start) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_ota_sending);
        statusKey = getString(R.string.universal_group_status);
        uriKey = getString(R.string.universal_vocabulary_connection);

        isBLESupported();
        if (!isBLEEnabled()) {
            showBLEDialog();
        }

        fileType = 0;
        if (savedState != null) {
            fileType = savedState.getInt(fileTypeKey);
            fileTypeTmp = savedState.getInt(fileTypeTmpKey);
            selectedFilePath = savedState.getString(filePathKey);
            selectedFileUri = savedState.getParcelable(fileStreamKey);
            initFilePath = savedState.getString(initFilePathKey);
            initFileUri = savedState.getParcelable(initFileStreamKey);
            device = savedState.getParcelable(deviceExtraKey);
            // Once isZipFile is true it stays true, whatever the saved state says.
            isZipFile = isZipFile || savedState.getBoolean(statusKey);
        }
        try {
            // Errors from registering are swallowed, so a failed registration leaves the screen
            // without DFU progress updates.
            DfuServiceListenerHelper.registerProgressListener(this, progressListener);
        } catch (Exception e) {
        }
        if (updateType == 1 || updateType == 4) {

            nSelectFile();
        }
    }

    /**
     * Re-registers the DFU listener when returning to a DFU transfer in stage 2, pairing with the
     * unregister in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewStage == 2 && updateType == 1) {
            try {

                DfuServiceListenerHelper.registerProgressListener(this, progressListener);
            } catch (Exception e) {
            }
        }
        if (viewStage == 2 && updateType == 4) {
            try {

                DfuServiceListenerHelper.registerProgressListener(this, progressListener);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewStage == 2 && updateType == 1) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
            } catch (Exception e) {
            }
        }
        if (viewStage == 2 && updateType == 4) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always stops the state poll and the device check. For bleClass types in stage 2 it also
     * stops the firmware update and the status poll, and for those types it reconnects the main
     * device afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacks(stateCheckRunnable);
        if (viewStage == 2) {
            if (updateType != 1 && updateType != 4) {
                LibraryActivity.bleClass.stopFirmwareUpdate();
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(statusPollRunnable);
                }
            }
        }
        if (bleHandler != null) {
            bleHandler.removeCallbacks(deviceCheckRunnable);
        }
        if (updateType != 1 && updateType != 4) {
            retureMainDeviceGATT();
        }
    }

    /**
     * Points bleClass back at the main device and reconnects it only when that address is not
     * empty and no link is already up.
     */
    private void retureMainDeviceGATT() {
        LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.mainDeviceAddress;
        LibraryActivity.bleClass.deviceModel = LibraryActivity.mainDeviceName;
        if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
            if (!LibraryActivity.bleClass.connectable) {
                LibraryActivity.bleClass.connectGatt();
            }
        }
    }

    /**
     * Takes the first file in firmwareDir whose name starts with "RF" as the DFU package. At least
     * one such file must exist, or get(0) throws. File.listFiles has no fixed order, so if several
     * match, which one is used is not defined.
     */
    private void nSelectFile() {
        fileType = DFU_MODE_PRIMARY;
        List<File> binFile = new ArrayList<>();
        int binCount = 0;
        File[] files_directory_1 = new File(firmwareDir.getPath().toString()).listFiles();
        // Collect the downloaded RF firmware files

        for (File fi : files_directory_1) {

            if (fi.isFile() && fi.getName().toString().startsWith("RF")) {

                binFile.add(binCount++, fi);
            }
        }
        selectedFilePath = binFile.get(0).toString();
        updateFileInfo(binFile.get(0).getName(), binFile.get(0).length(), fileType);

    }

    /**
     * The pattern uses the fileType field, not the parameter; they match when called from
     * nSelectFile. Example: "RF.zip" in primary mode gives extension "zip", which matches
     * "(?i)ZIP", so isZipFile becomes true.
     */
    private void updateFileInfo(final String fileName, final long fileSize, final int fileType) {
        final String extension = this.fileType == DFU_MODE_PRIMARY ? "(?i)ZIP" : "(?i)HEX|BIN"; // (?i) =  case insensitive
        isZipFile = MimeTypeMap.getFileExtensionFromUrl(fileName).matches(extension);

        startUpload(fileName, fileSize, fileType);
    }

    /**
     * A pause broadcast goes first to any DFU service already running, then the chosen file's
     * details are saved to preferences. The initiator targets LibraryActivity.connectDeviceAddress
     * with bonding kept, and primary mode sends a zip by URI or path.
     */
    private void startUpload(String fileName, long size, int fileType) {
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        final Intent pauseAction = new Intent(DfuBaseService.BROADCAST_ACTION);
        pauseAction.putExtra(DfuBaseService.EXTRA_ACTION, DfuBaseService.ACTION_PAUSE);
        broadcastManager.sendBroadcast(pauseAction);

        // Save the current configuration
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PREFS_DEVICE_NAME_KEY, LibraryActivity.connectDeviceName);
        editor.putString(PREFS_FILE_NAME_KEY, fileName);
        editor.putString(PREFS_FILE_TYPE_KEY, String.valueOf(fileType));
        editor.putString(PREFS_FILE_SIZE_KEY, String.valueOf(size));
        editor.apply();

        final boolean keepBond = preferences.getBoolean("settings_keep_bond", false);

        final DfuServiceInitiator starter = new DfuServiceInitiator(LibraryActivity.connectDeviceAddress)
                .setDeviceName(LibraryActivity.connectDeviceName)
                .setKeepBond(true);
        LibraryActivity.context.getPackageName();
        StringBuilder debugMessage = new StringBuilder();

        if (fileType == DFU_MODE_PRIMARY) {

            debugMessage.append(logTag + " uploadChecker" + "  setZip "+ selectedFileUri +" *** "+ selectedFilePath + "\n")
                    .append(LibraryActivity.connectDeviceName+ " *** "+ LibraryActivity.connectDeviceAddress);
            starter.setZip(selectedFileUri, selectedFilePath);

        } else {
            debugMessage.append(logTag + " uploadChecker" + "  setBinOrHex " + selectedFileUri +" *** "+ selectedFilePath);
            starter.setBinOrHex(this.fileType, selectedFileUri, selectedFilePath).setInitFile(initFileUri, initFilePath);
        }

        starter.start(this, DfuService.class);
    }

    /**
     * Retargets bleClass at the device being updated, raises connection priority, loads the
     * firmware and sets sync stage 21 with otaStarted cleared. StarONE devices get the init
     * command, and when dfuState is -1 the OTA starts at once. The status poll begins 3 s later.
     */
    public void initMcuActivity() {
        LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
        LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;

        LibraryActivity.context.getPackageName();

        LibraryActivity.bleClass.setConnectionPriority(true);
        updateStatus(getString(R.string.universal_ota_sendUpdataSetupToDevice),0);
        waitCount = 0;
        LibraryActivity.bleClass.loadFirmwareFile();


        LibraryActivity.bleClass.setSyncStage(21);
        LibraryActivity.bleClass.otaStarted = false;


        if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
            LibraryActivity.bleClass.sendFirmwareInit();
            if (dfuState == -1) {
                LibraryActivity.bleClass.otaStarted = true;
                LibraryActivity.bleClass.otaReady = false;

                LibraryActivity.bleClass.startOta();
            }
        } else {
            LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName);
        }

        progressHandler.postDelayed(statusPollRunnable, 3000);
    }

    public void initViewStage(int viewstage) {
        viewStage = viewstage;
    }

    // Polls the MCU firmware transfer state every 500 ms
    public final Runnable statusPollRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing itself first keeps a single chain of polls. Every branch except the early
            // return below reposts after 500 ms.
            progressHandler.removeCallbacks(this);
            LibraryActivity.context.getPackageName();
            LibraryActivity.bleClass.getSyncStage();
            // At sync stage 6 with no progress yet, the loop ends without reposting. With some
            // progress it moves on to stage 22 and keeps polling.
            if (LibraryActivity.bleClass.getSyncStage() == 6) {
                if (progressPercent == 0) {
                    return;
                }
                LibraryActivity.bleClass.setSyncStage(22);
            } else if (LibraryActivity.bleClass.getSyncStage() == 22) {
                // The device is confirming the received data
                progressPercent = LibraryActivity.bleClass.bytesReceived * 100 / LibraryActivity.bleClass.totalPages;
                progressText = progressPercent >= 100 ? " " : " (" + progressPercent + "%)";
                String text;
                if (LibraryActivity.bleClass.getBondState() > 0) {
                    text = getString(R.string.universal_status_confirmData) + " " + progressText;
                } else {
                    text = getString(R.string.universal_status_confirmData) + " " + progressText;
                }
                updateStatus(text, progressPercent);
            } else if (!LibraryActivity.bleClass.otaStarted) {
                // Resend the start request every fifth poll until the transfer starts
                if (waitCount >= 5) {
                    waitCount = 0;
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        LibraryActivity.bleClass.sendFirmwareInit();
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        LibraryActivity.bleClass.sendUpdateRequest(1, versionCode);
                    }
                } else {
                    waitCount++;
                }
            } else {
                // Example: bytesReceived 2 of 300 gives sentBlocks 3 and 30000 / 300 = 100, shown
                // as "1.00 %" (the padding adds the missing zero) with a bar of 1. totalPages 0
                // shows the plain sending text at 0.
                int sent = LibraryActivity.bleClass.bytesReceived;
                sentBlocks = sent < 1 ? 0 : sent + 1;
                int totalPackets = LibraryActivity.bleClass.totalPages;
                String text;
                int percent = 0;
                if (totalPackets == 0) {
                    text = getString(R.string.universal_ota_sending);
                } else {
                    progressPercent = sentBlocks * 10000 / totalPackets;
                    text = getString(R.string.universal_ota_sending) + " " + progressPercent / 100 + "." + (progressPercent % 100 < 10 ? "0" : "") + progressPercent % 100 + " %";
                    percent = progressPercent / 100;
                }
                updateStatus(text, percent);
            }
            progressHandler.postDelayed(this, 500);
        }
    };

    /**
     * Ticks once a second after an OTA request until the device is ready. StarONE devices wait for
     * connectable and otaReady. StarTWO devices go through a handshake on
     * bleClass.updateRequestState. For any other model it does nothing and stops.
     */
    public final Runnable deviceCheckRunnable = new Runnable() {
        @Override
        public void run() {

            LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
            LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;

            if (LibraryActivity.isStarONE(LibraryActivity.bleClass.deviceModel)) {
                LibraryActivity.context.getPackageName();

                bleHandler.removeCallbacks(this);
                // Connected StarONE: if otaReady, the transfer starts and the loop ends.
                // Otherwise, counting from waitRetry 0: tick 1 only counts, ticks 2 and 3 write
                // the command (skipped when dfuState is -1), ticks 4 to 6 wait, ticks 7 to 30 show
                // a countdown from 24 to 1, and tick 31 shows the Bluetooth hint. Tick 32 starts
                // the transfer anyway and ends the loop.
                if (LibraryActivity.bleClass.connectable == true) {
                    if (LibraryActivity.bleClass.otaReady == true) {
                        initMcuActivity();
                    } else {
                        if (waitRetry == 0) {
                            waitRetry++;
                        } else if (waitRetry < 3) {
                            if (dfuState != -1) {
                                String value4;

                                // The command has 20 fields: "00", "02", six "255", then twelve
                                // "00", split into commandParts.
                                value4 = "00,02,";
                                for (int i = 0; i < 6; i++) {
                                    value4 = value4 + "255" + ",";
                                }
                                for (int i = 0; i < 11; i++) {
                                    value4 = value4 + "00" + ",";
                                }
                                value4 = value4 + "00";
                                commandParts = value4.split(",");
                                LibraryActivity.bleClass.writeCommand(commandParts);
                            }

                            waitRetry++;
                        } else if (waitRetry < 6) {
                            waitRetry++;
                        } else if (waitRetry < 30) {

                            updateStatus( getString(R.string.universal_ota_doNotInterrupt)+"(" + (30 - waitRetry) + ")", 0);
                            waitRetry++;
                        } else if (waitRetry == 30) {

                            updateStatus( getString(R.string.universal_checkEnvironment_bluetoothForWhat), 0);
                            waitRetry++;
                        } else {
                            if (waitRetry == 31) {
                                LibraryActivity.bleClass.reconnectAttempts = 0;
                                initMcuActivity();
                            }
                            LibraryActivity.bleClass.reconnectAttempts = 0;
                            return;
                        }

                        bleHandler.postDelayed(this, 1000);
                    }
                    LibraryActivity.bleClass.reconnectAttempts = 0;
                    return;
                }
                // Disconnected StarONE: past the command-writing ticks (waitRetry above 3),
                // otaReady is set so the next connected tick starts the transfer; earlier, the
                // count starts over.
                if (waitRetry > 3) {
                    LibraryActivity.bleClass.otaReady = true;
                } else {
                    waitRetry = 0;
                }
                bleHandler.postDelayed(this, 1000);

            } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                bleHandler.removeCallbacks(this);
                LibraryActivity.context.getPackageName();

                if (LibraryActivity.bleClass.connectable) {

                    // Connected StarTWO at count 0 branches on updateRequestState: 0 starts
                    // counting, 1 jumps to 31 so the next tick starts the transfer, and 2 resends
                    // the request. -100 shows a no-response dialog once (moving to -101), and -1
                    // ends with a low-power toast. Other values just wait.
                    if (waitRetry == 0) {
                        if (LibraryActivity.bleClass.updateRequestState == 0) {

                            waitRetry++;
                        } else if (LibraryActivity.bleClass.updateRequestState == 1) {
                            waitRetry = 31;
                        } else if (LibraryActivity.bleClass.updateRequestState == 2) {
                            LibraryActivity.bleClass.sendUpdateRequest(0, versionCode);
                        } else if (LibraryActivity.bleClass.updateRequestState == -100) {

                            LibraryActivity.bleClass.updateRequestState = -101;
                            dialogView = getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) findViewById(R.id.warningDLayout));
                            AlertDialog dialog = new AlertDialog.Builder(DeviceUpdateActivityV2.this)
                                    .setView(dialogView)
                                    .setCancelable(false)
                                    .show();
                            ((TextView) dialogView.findViewById(R.id.titleView)).setText("");
                            ((TextView) dialogView.findViewById(R.id.contentView)).setText( getString(R.string.universal_popUpMessage_deviceNoResponse));
                            dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                  dialog.dismiss();
                                    LibraryActivity.bleClass.updateRequestState = 2;
                                    finish();
                                }
                            });
                            dialog.show();
                        } else if (LibraryActivity.bleClass.updateRequestState == -1) {

                            showToast("" + getString(R.string.universal_ota_lowPower));
                            LibraryActivity.bleClass.updateRequestState = 2;
                            finish();
                        }

                    } else if (waitRetry < 4) {
                        LibraryActivity.bleClass.reconnectAttempts = 0;
                        LibraryActivity.bleClass.sendUpdateRequest(-1, versionCode);
                        waitRetry++;
                    } else if (waitRetry < 30) {

                        updateStatus( getString(R.string.universal_ota_doNotInterrupt) + "(" + (30 - waitRetry) + ")", 0);

                        waitRetry++;
                    } else if (waitRetry == 30) {
                        updateStatus( getString(R.string.universal_checkEnvironment_bluetoothForWhat), 0);
                        waitRetry = 0;
                    } else {
                        if (waitRetry == 31) {
                            LibraryActivity.bleClass.reconnectAttempts = 0;
                            initMcuActivity();
                        }
                        return;
                    }


                    bleHandler.postDelayed(this, 1000);
                } else {

                    // A drop before counting starts sets updateRequestState to 2 so the request is
                    // resent after reconnecting; a drop during counting restarts the count.
                    if (waitRetry == 0) {
                        LibraryActivity.bleClass.updateRequestState = 2;
                    } else {
                        waitRetry = 0;
                    }
                    bleHandler.postDelayed(this, 1000);
                }

            }
        }
    };
    /**
     * Turns DFU service events into status text and bar updates. It is registered in
     * initDfuActivity and onResume and unregistered in onPause, exitUpdate and returnLogin. Most
     * events other than progress set the bar back to 0.
     */
    public final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {

        @Override
        public void onDeviceConnecting(final String deviceAddress) {

            updateStatus(getString(R.string.dfu_status_connecting), 0);

        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            updateStatus(getString(R.string.dfu_status_starting), 0);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            updateStatus(getString(R.string.dfu_status_switching_to_dfu), 0);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent,

                                      final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            updateStatus(getString(R.string.universal_ota_sending)+" "+getString(R.string.dfu_uploading_percentage, percent),percent);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            updateStatus(getString(R.string.dfu_status_validating), 0);

        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {

            updateStatus(getString(R.string.dfu_status_disconnecting), 0);
        }

        // After 100 % and a 200 ms delay it shows the toast, cancels the service notification and
        // stores the version under "<device name>-RF" and "-RF_CODE" for both types 1 and 4. The
        // complete view then moves viewStage to 3.
        @Override
        public void onDfuCompleted(final String deviceAddress) {

            updateStatus(getString(R.string.dfu_status_completed), 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTransferCompleted();
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "RF", versionUpdate).apply();
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(LibraryActivity.connectDeviceName + "-" + "RF_CODE", versionCode).apply();

                    showUpdateCompleteView();
                }
            }, 200);


        }

        // An abort shows the failure toast and cancels the notification but does not change
        // viewStage or the screen.
        @Override
        public void onDfuAborted(final String deviceAddress) {
            updateStatus(getString(R.string.dfu_status_aborted), 0);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onUploadCanceled();
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
                }
            }, 200);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {

            // Each error schedules another full nSelectFile and upload cycle, and nothing here
            // limits how many times this repeats.
            showErrorMessage(message);

            // Retry the upload after ten seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nSelectFile();

                }
            }, 10000);

        }
    };

    /**
     * Non-cancelable prompt. "End" detaches the DFU listener during a DFU transfer, or otherwise
     * stops the device check and closes the link; it then resets dfuState but leaves the screen
     * open.
     */
    public void exitUpdate() {
        alaDialog = new AlaDialog(this)
                .addTitle(getString(R.string.universal_ota_blockInterruptDescription))
                .addText("")
                .addButton(100, getString(R.string.universal_operating_end), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        if (viewStage == 2 && (updateType == 1 || updateType == 4)) {
                            try {
                                DfuServiceListenerHelper.unregisterProgressListener(DeviceUpdateActivityV2.this, progressListener);
                            } catch (Exception e) {
                            }
                        } else {
                            bleHandler.removeCallbacks(deviceCheckRunnable);
                            LibraryActivity.bleClass.closeGattQuietly();
                        }
                        dfuState = 0;
                    }
                })
                .addButton(101, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
        alaDialog.setCancelable(false);
        alaDialog.show();
    }


    /**
     * Releases the transfer's resources, finishes, and then calls LibraryActivity's
     * KillApplication and exitApplicationSystem with the shared context.
     */
    public void returnLogin() {
        if (updateType == 1 || updateType == 4) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
            } catch (Exception e) {
            }

        } else {

            LibraryActivity.bleClass.closeGattQuietly();
        }


        finish();

        LibraryActivity.KillApplication(LibraryActivity.context, LibraryActivity.context.getPackageName());
        LibraryActivity.exitApplicationSystem(LibraryActivity.context);
    }


    /**
     * Returns false when the device has no Bluetooth adapter as well as when it is turned off.
     */
    private boolean isBLEEnabled() {
        final Activity context = LibraryActivity.context;
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, 0);
    }

    private void isBLESupported() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(getString(R.string.universal_btDevice_bleNotSupported));
            finish();
        }
    }

    private void showErrorMessage(final String message) {
    }

    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onTransferCompleted() {
        showToast(getString(R.string.universal_status_updateCompleted));
    }

    public void onUploadCanceled() {
        showToast(getString(R.string.universal_popUpMessage_updateFailed));
    }

    /**
     * Only RESULT_OK is handled. Request 1 sets the firmware file: a file URI starts the upload
     * right away, while a content URI (or an EXTRA_STREAM override) is resolved through loader 1
     * first. Request 2 only records the init file.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 1:

                fileType = fileTypeTmp;
                selectedFilePath = null;
                selectedFileUri = null;

                final Uri uri = resultData.getData();
                /*
                 * The URI returned may be in 'file' or 'content' schema.
                 * 'File' schema allows us to create a File object and read details from it directly.
                 *
                 * Data from 'Content' schema must be read by Content Provider. To do that we are using a Loader.
                 */
                if (uri.getScheme().equals("file")) {
                    // The direct path to the file has been returned
                    final String path = uri.getPath();
                    final File file = new File(path);

                    selectedFilePath = path;
                    updateFileInfo(file.getName(), file.length(), fileType);
                } else if (uri.getScheme().equals("content")) {
                    // An URI has been returned
                    selectedFileUri = uri;

                    // We have to read the name of the file using Content Provider
                    final Bundle extras = resultData.getExtras();

                    if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                        selectedFileUri = extras.getParcelable(Intent.EXTRA_STREAM);
                    }

                    final Bundle args = new Bundle();
                    args.putParcelable(uriKey, uri);
                    // The loader receives the original URI under uriKey, even when EXTRA_STREAM
                    // replaced selectedFileUri.
                    getLoaderManager().restartLoader(1, args, this);
                }
                break;
            case 2:
                initFilePath = null;
                initFileUri = null;

                final Uri initFileUri = resultData.getData();
                /*
                 * The URI returned may be in 'file' or 'content' schema.
                 */
                if (initFileUri.getScheme().equals("file")) {
                    // The direct path to the file has been returned
                    initFilePath = initFileUri.getPath();
                } else if (initFileUri.getScheme().equals("content")) {
                    // An URI has been returned
                    this.initFileUri = initFileUri;

                    final Bundle extras = resultData.getExtras();

                    if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                        this.initFileUri = extras.getParcelable(Intent.EXTRA_STREAM);
                    }
                }
                break;
        }
    }

    /**
     * Queries every column of the URI stored under uriKey; onActivityResult uses the same static
     * key to store it.
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        final Uri uri = (Uri) args.getParcelable(uriKey);
        return new CursorLoader(this, uri, null, null, null, null);
    }

    /**
     * Reads the first row by column name. A DATA path, when present and non-empty, replaces
     * selectedFilePath, and updateFileInfo starts the upload. A null or empty cursor clears the
     * selection instead.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        boolean nameSet = false;
        if (data != null && data.moveToNext()) {
            /*
             * Here we have to check the column indexes by name as we have requested for all. The order may be different.
             */
            final String fileName = data.getString(data.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)); // Read file name
            final int fileSize = data.getInt(data.getColumnIndex(MediaStore.MediaColumns.SIZE)); /* Read file size */
            String filePath = null;
            final int dataIndex = data.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (dataIndex != -1) {
                filePath = data.getString(dataIndex);
            }
            if (!TextUtils.isEmpty(filePath))
                selectedFilePath = filePath;
            updateFileInfo(fileName, fileSize, fileType);
            nameSet = true;
        }

        if (!nameSet) {
            selectedFilePath = null;
            selectedFileUri = null;
            isZipFile = false;
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        selectedFilePath = null;
        selectedFileUri = null;
        isZipFile = false;
    }

    @Override
    public void onCancelUpload() {

    }

    /**
     * Locks or unlocks the back button and the update button, and shows the toolbar spinner while
     * locked.
     */
    public void setControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;

        // Hide the progress bar while controls are enabled
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void showSendFailDialog(String errorMessage) {
        // Sync stage 6 is set before the dialog opens; its only button finishes the screen.
        LibraryActivity.bleClass.setSyncStage(6);

        alaDialog = new AlaDialog(this)
                .addTitle(getString(R.string.universal_ota_sendFail))
                .addText(errorMessage)
                .addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alaDialog.setCancelable(false);
        alaDialog.show();

    }

    /**
     * On API levels above 24 the font scale is fixed at 1 through a configuration context;
     * getResources below covers level 24 and lower, so text size ignores the system font setting
     * on every version.
     */
    @Override
    public void attachBaseContext(Context newBase) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = (float) 1;
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);


    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = (float) 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(configuration, metrics);
        }
        return res;

    }

    /**
     * Hides the navigation bar in sticky immersive mode, sets the background and the status bar
     * padding, and makes the status bar transparent.
     */
    public void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        findViewById(android.R.id.content).getRootView().setBackgroundResource(R.mipmap.bg_normal);
        findViewById(android.R.id.content).getRootView().setPadding(0, LibraryActivity.statusBarHeight, 0, 0);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    /**
     * Requests the single permission with code 25.
     */
    @Override
    public void onRequestPermission(final String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onDeviceSelected(final BluetoothDevice device, final String s) {
        this.device = device;
    }

    @Override
    public void onDialogCanceled() {
    }
}
