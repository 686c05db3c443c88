/*
 * Runs the firmware update and restore screen for the Bluetooth device named by
 * LibraryActivity.connectDeviceName, moving through five panels chosen by initViewStage: 0 start,
 * 1 download, 2 transfer, 3 finish, 4 failure. onCreate turns the intent extras into updateType
 * and downloadType, and the update button leads to initAppVersion, which asks the server for the
 * file; doupdate then downloads it and opens stage 2. Types 1 and 4 (RF.zip) are sent through the
 * DFU library's DfuService and report back on mDfuProgressListener, while the other types go
 * through LibraryActivity.bleClass, driven by the McuWait and McuRunnable polling loops.
 * DevicesUpdateRunnable polls every second throughout to refresh connection state, record finished
 * bleClass transfers and detect stalled ones. Device and connection state is shared through
 * LibraryActivity statics and its SharedPreferences file under LibraryActivity.ROOT.
 */
package pack.ala.ala_connect;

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
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caltedex.alaui.dialog.AlaDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.ui.StatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.download.HttpDownloader;

import me.jessyan.progressmanager.body.ProgressInfo;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.dfu.DfuService;
import pack.ala.dfu.PermissionRationaleFragment;
import pack.ala.dfu.fragment.UploadCancelFragment;
import pack.ala.scanner.ScannerFragment;

/**
 * Besides being the screen, the activity serves as the loader callback for content URIs picked in
 * onActivityResult, as the scanner's device listener, as the upload-cancel listener and as the
 * permission-rationale listener.
 */
public class DeviceUpdateActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, ScannerFragment.DeviceSelectListener,
        UploadCancelFragment.UploadCancelListener, PermissionRationaleFragment.PermissionRationaleListener {
    /**
     * Request code checked in onActivityResult; the same value is also passed to restartLoader as
     * the loader id, so both places must change together.
     */
    public static final int SELECT_FILE_REQ = 1;
    public static final int SELECT_INIT_FILE_REQ = 2;

    /**
     * Keys that startUpload writes to the default SharedPreferences before every DFU start,
     * holding the device name, file name, file type and file size, the last two stored as strings.
     */
    public static final String PREFS_DEVICE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME";
    public static final String PREFS_FILE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_NAME";
    public static final String PREFS_FILE_TYPE = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_TYPE";
    public static final String PREFS_FILE_SIZE = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_SIZE";


    /**
     * Request code for the enable-Bluetooth prompt from showBLEDialog; onActivityResult has no
     * case for it, so that result only passes the RESULT_OK check and falls through the switch.
     */
    public static final int ENABLE_BT_REQ = 0;
    public static final int PERMISSION_REQ = 25;
    /**
     * These keys are not final: initDfuActivity replaces each one with a localized resource string
     * before reading the saved bundle, so a value restores only if it was stored under that same
     * string.
     */
    public static String DATA_DEVICE = "device";
    public static String DATA_FILE_TYPE = "file_type";
    public static String DATA_FILE_TYPE_TMP = "file_type_tmp";
    public static String DATA_FILE_PATH = "file_path";
    public static String DATA_FILE_STREAM = "file_stream";
    public static String DATA_INIT_FILE_PATH = "init_file_path";
    public static String DATA_INIT_FILE_STREAM = "init_file_stream";
    public static String DATA_STATUS = "status";
    public static String EXTRA_URI = "uri";
    /**
     * Set by updateFileInfo from the extension check; initDfuActivity ORs in the saved value, and
     * the loader callbacks clear it when no file details can be read.
     */
    public boolean mStatusOk;
    /**
     * 0 selects the zip path in updateFileInfo and startUpload; any other value is passed to
     * setBinOrHex as the DFU file type. mFileTypeTmp is copied into it when a file pick returns.
     */
    public int mFileType;
    public int mFileTypeTmp;
    /**
     * For a given file only one of mFilePath and mFileStreamUri is normally set, depending on
     * whether the source was a file path or a content URI; startUpload hands both to the
     * initiator.
     */
    public String mFilePath;
    public Uri mFileStreamUri;
    public String mInitFilePath;
    public Uri mInitFileStreamUri;
    public BluetoothDevice mSelectedDevice;

    /**
     * Filled from the intent in onCreate; on the backup path (updateType 1) updateName is replaced
     * by "RF" or "MCU" and updateVersion and updateDescription by the backup values.
     */
    public String updateName, updateVersion, updateDescription, VersionCode;
    public String backupName, backupDescription;
    /**
     * 0 follows the "_Update" intent extras, 1 the "_backup" extras; exitUpdate, the failure paths
     * and DevicesUpdateRunnable reset it to 0 so the failure panel shows the update-failed texts.
     */
    public int updateType;
    public String codeTAG = "DeviceUpdateActivity";
    /**
     * Battery icons indexed by the stored battery level divided by 10 in initUI, so levels 0 to
     * 109 map to the 11 entries; for example 57 gives index 5 and 100 gives index 10.
     */
    public int[] powerId = {R.mipmap.icon_72px_62_battery_0, R.mipmap.icon_72px_61_battery_20, R.mipmap.icon_72px_61_battery_20, R.mipmap.icon_72px_60_battery_40, R.mipmap.icon_72px_60_battery_40, R.mipmap.icon_72px_59_battery_60, R.mipmap.icon_72px_59_battery_60, R.mipmap.icon_72px_58_battery_80, R.mipmap.icon_72px_58_battery_80, R.mipmap.icon_72px_41_battery_100, R.mipmap.icon_72px_41_battery_100};
    /**
     * Set in onCreate: 0 MCU bin, 1 RF zip, 2 bootloader bin, 3 backup MCU bin, 4 backup RF zip.
     * Types 1 and 4 go through DfuService, the rest through bleClass, and nearly every lifecycle
     * method branches on this split.
     */
    public int downloadType;
    public Handler DeviceUpdatehandler = new Handler();
    /**
     * Download progress in whole percent, written by the HttpDownloader callbacks in doupdate and
     * shown on downloadProgressBar.
     */
    public int percent = 0;
    /**
     * Download outcome polled by doupdate's handler: 0 still running, 1 succeeded, 2 failed.
     * initAppVersion resets it to 0 before each new download.
     */
    public int downloadSuccess = 0;
    public TextView titleView, downloadProgressText, updateProgressText;
    public RequestManager mGlide;
    public LinearLayout upDateActivityprogressBar;
    public Bundle bundle;
    public ProgressBar downloadProgressBar, updateProgressBar;
    /**
     * Counts McuRunnable's idle ticks before the transfer starts; it is reset to 0 by
     * initMcuActivity and each time the init request is resent.
     */
    public int McuRunnableCount = 0;
    /**
     * Percentage suffix built in McuRunnable's stage-22 branch; it becomes a single space once the
     * progress reaches 100.
     */
    public String ProgressS;
    public Handler mcuUpdateHandler = new Handler();
    /**
     * Created here, but registration goes through the static DfuServiceListenerHelper methods
     * elsewhere in this class.
     */
    public DfuServiceListenerHelper mDfuServiceListenerHelper = new DfuServiceListenerHelper();
    /**
     * Number of the panel last shown by initViewStage, 0 to 4; back handling, lifecycle cleanup
     * and the polling loops all branch on it.
     */
    public int ViewStage;
    /**
     * Ticks of DevicesUpdateRunnable; in the waiting branch 29 ticks trigger the reconnect dialog,
     * and in the normal branch every 30 ticks run the stall check and reset it.
     */
    public int dashboardRunnableCount = 0;
    /**
     * Snapshot of LibraryActivity.UpdateCount taken at each 30-tick check, so the next check can
     * tell whether the count moved.
     */
    public int nowOTAcount = 0;
    /**
     * True while the reconnect warning is pending; DevicesUpdateRunnable stops rescheduling itself
     * while both this and LibraryActivity.UpdateWait are set.
     */
    public boolean UpdateWaitshow = false;
    /**
     * Last connection state seen by DevicesUpdateRunnable; initUI runs only when
     * bleClass.connectable differs from it, so images and texts are not rebuilt every second.
     */
    public boolean isconnect = false;
    /**
     * Set when stage 2 starts a DFU transfer; the next tick of DevicesUpdateRunnable in stage 0 or
     * 4 restarts the bleClass GATT service once and clears it.
     */
    public boolean returnGattService = false;
    /**
     * The warning dialog's layout, inflated fresh each time by DevicesUpdateRunnable or McuWait
     * before use.
     */
    public View DevicesUpdateRunnableView;

    /**
     * One-second loop started in onCreate and cancelled in onDestroy. While
     * LibraryActivity.UpdateWait is set it counts toward the reconnect prompt; otherwise it
     * follows connection changes and finishes or fails a bleClass transfer in stage 2.
     */
    public Runnable DevicesUpdateRunnable = new Runnable() {
        @Override
        public void run() {

            LibraryActivity.context.getPackageName();
            // Waiting branch: the loop keeps ticking until the counter reaches 29, then stops,
            // disconnects and, for non-DFU updates, asks the user to reconnect.
            if (LibraryActivity.UpdateWait) {
                if (!DeviceUpdateActivity.this.UpdateWaitshow) {
                    // For example, a counter of 0 on entry reaches 29 after 29 one-second ticks,
                    // and the 30th tick takes this branch.
                    if (DeviceUpdateActivity.this.dashboardRunnableCount >= 29) {
                        // Removed here, but the postDelayed below still queues one more tick; that
                        // tick sees UpdateWaitshow true and does not reschedule, which ends the
                        // loop until the dialog button posts it again.
                        DeviceUpdateActivity.this.DeviceUpdatehandler.removeCallbacks(DeviceUpdateActivity.this.DevicesUpdateRunnable);
                        LibraryActivity.bleClass.disconnect();
                        DeviceUpdateActivity.this.UpdateWaitshow = true;
                        // No dialog on the backup path or for DFU types 1 and 4; there the loop
                        // simply stops after the extra tick, with UpdateWaitshow left true.
                        if ((DeviceUpdateActivity.this.updateType != 1) && (DeviceUpdateActivity.this.downloadType != 4) && (DeviceUpdateActivity.this.downloadType != 1)) {
                            DeviceUpdateActivity.this.DevicesUpdateRunnableView = getLayoutInflater().inflate(R.layout.dialog_warning, findViewById(R.id.warningDLayout));
                            final AlertDialog warningDialog = new AlertDialog.Builder(DeviceUpdateActivity.this).setView(DeviceUpdateActivity.this.DevicesUpdateRunnableView).setCancelable(false).show();
                            ((TextView) DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.titleView)).setText("");
                            ((TextView) DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.contentView)).setText(getString(R.string.universal_btDevice_btUnconnected));
                            DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Points bleClass back at the device being updated before
                                    // reconnecting, because other code may have switched it to the
                                    // main device.
                                    LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
                                    LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;
                                    LibraryActivity.bleClass.connectGatt();
                                    DeviceUpdateActivity.this.UpdateWaitshow = false;
                                    // Clearing the flag and the counter lets the re-posted loop
                                    // start a new 29-tick wait from zero.
                                    DeviceUpdateActivity.this.dashboardRunnableCount = 0;
                                    DeviceUpdateActivity.this.DeviceUpdatehandler.post(DeviceUpdateActivity.this.DevicesUpdateRunnable);
                                    warningDialog.dismiss();
                                }
                            });
                            warningDialog.show();
                        }
                    } else {
                        DeviceUpdateActivity.this.dashboardRunnableCount += 1;
                    }
                    DeviceUpdateActivity.this.DeviceUpdatehandler.postDelayed(this, 1000);
                }
            } else {
                // Only in the start or failure panel, so the GATT service is not restarted while a
                // DFU transfer from stage 2 is still using the link.
                if (returnGattService && (ViewStage == 0 || ViewStage == 4)) {
                    LibraryActivity.bleClass.restartGatt(true);
                    returnGattService = false;
                }

                if (LibraryActivity.bleClass.connectable) {
                    // Refreshes the header only on a change of connection state; isconnect must be
                    // updated before initUI because initUI reads it.
                    if (isconnect != LibraryActivity.bleClass.connectable) {
                        isconnect = LibraryActivity.bleClass.connectable;
                        LibraryActivity.context.getPackageName();
                        initUI();
                    }
                    DeviceUpdateActivity.this.DeviceUpdatehandler.postDelayed(this, 1000);

                    // A bleClass transfer has ended without failure while stage 2 is shown: the
                    // new version is stored for MCU (type 0) or bootloader (type 2) under
                    // "<device>-MCU"/"-MCU_CODE" or "-BOOTLOADER"/"-BOOTLOADER_CODE", then the
                    // finish panel opens. Other types move to stage 3 without storing a version.
                    if (!LibraryActivity.bleClass.otaFailed && LibraryActivity.bleClass.otaFinished && ViewStage == 2) {
                        if (downloadType == 0) {
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                    .edit()
                                    .putString(LibraryActivity.connectDeviceName + "-" + "MCU", updateVersion)
                                    .apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                    .edit()
                                    .putString(LibraryActivity.connectDeviceName + "-" + "MCU_CODE", VersionCode)
                                    .apply();
                        } else if (downloadType == 2) {
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                    .edit()
                                    .putString(LibraryActivity.connectDeviceName + "-" + "BOOTLOADER", updateVersion)
                                    .apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                    .edit()
                                    .putString(LibraryActivity.connectDeviceName + "-" + "BOOTLOADER_CODE", VersionCode)
                                    .apply();
                        }
                        // McuRunnable is stopped before the panel changes so it does not keep
                        // writing progress text over the finish screen.
                        mcuUpdateHandler.removeCallbacks(McuRunnable);
                        initViewStage(3);
                    } else if (LibraryActivity.bleClass.otaFailed && LibraryActivity.bleClass.otaFinished && ViewStage == 2) {
                        mcuUpdateHandler.removeCallbacks(McuRunnable);
                        updateType = 0;
                        initViewStage(4);
                    }
                } else {
                    if (isconnect != LibraryActivity.bleClass.connectable) {
                        isconnect = LibraryActivity.bleClass.connectable;
                        LibraryActivity.context.getPackageName();
                        initUI();
                    }
                    DeviceUpdateActivity.this.DeviceUpdatehandler.postDelayed(this, 1000);
                }
                // The counter advances on every tick of the normal branch, connected or not, so
                // the stall check below runs about every 30 seconds.
                dashboardRunnableCount++;
            }

            // Stall check: if UpdateCount did not move since the last check, is non-zero, has not
            // reached UpdatetotalCount and alaNoFastOTA is set, UpdateWait is raised and the next
            // tick enters the waiting branch. For example, UpdateCount 12 of 40 at two checks in a
            // row raises it; 12 then 15 only updates the snapshot.
            if (DeviceUpdateActivity.this.dashboardRunnableCount >= 30) {
                if (DeviceUpdateActivity.this.nowOTAcount != LibraryActivity.UpdateCount) {
                    DeviceUpdateActivity.this.nowOTAcount = LibraryActivity.UpdateCount;
                } else if ((DeviceUpdateActivity.this.nowOTAcount != 0) && (DeviceUpdateActivity.this.nowOTAcount != LibraryActivity.UpdatetotalCount) && (DeviceUpdateActivity.this.nowOTAcount == LibraryActivity.UpdateCount) && (!LibraryActivity.UpdateWait) && (LibraryActivity.alaNoFastOTA)) {
                    LibraryActivity.UpdateWait = true;
                }
                // Runs at every 30th tick whatever the check decided, and the counter goes back to
                // 0.
                LibraryActivity.initgc(true);
                DeviceUpdateActivity.this.dashboardRunnableCount = 0;
            }
        }
    };

    /**
     * Reports false when the device has no Bluetooth adapter as well as when it is switched off.
     */
    private boolean isBLEEnabled() {
        Activity context = LibraryActivity.context;
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Currently does nothing.
     *
     * @param message the message
     */
    private void showErrorMessage(final String message) {
    }

    /**
     * Check if Bluetooth LE is supported on the device; closes the activity if not.
     */
    private void isBLESupported() {
        // Devices without Bluetooth LE get a toast and the activity closes; finish() does not stop
        // the caller, which carries on after this returns.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(getString(R.string.universal_btDevice_bleNotSupported));
            finish();
        }
    }

    /**
     * Displays enable Bluetooth dialog
     */
    private void showBLEDialog() {
        // The system prompt's answer comes back through onActivityResult with ENABLE_BT_REQ.
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, ENABLE_BT_REQ);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed picks leave all file fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case SELECT_FILE_REQ: {
                // The pending type chosen before the picker opened becomes the active one only now
                // that a file was actually returned.
                mFileType = mFileTypeTmp;
                // Both sources are cleared first so that a previous pick cannot leak into the
                // upload.
                mFilePath = null;
                mFileStreamUri = null;

                final Uri uri = data.getData();
                /*
                 * The URI returned from application may be in 'file' or 'content' schema. 'File' schema allows us to create a File object and read details from if
                 * directly. Data from 'Content' schema must be read by Content Provider. To do that we are using a Loader.
                 */
                if (uri.getScheme().equals("file")) {
                    // the direct path to the file has been returned
                    final String path = uri.getPath();
                    final File file = new File(path);
                    mFilePath = path;
                    // File-scheme picks are checked and uploaded right away; content-scheme picks
                    // reach updateFileInfo later through onLoadFinished.
                    updateFileInfo(file.getName(), file.length(), mFileType);
                } else if (uri.getScheme().equals("content")) {
                    // an Uri has been returned
                    mFileStreamUri = uri;
                    // If the result also carries EXTRA_STREAM, that URI replaces the data URI as
                    // the upload source, while the loader still reads the name and size from the
                    // data URI.
                    final Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                        mFileStreamUri = extras.getParcelable(Intent.EXTRA_STREAM);
                    }
                    // file name and size must be obtained from Content Provider
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable(EXTRA_URI, uri);
                    // restartLoader rather than initLoader, so a second pick with the same id
                    // discards the old cursor and queries the new URI.
                    this.getLoaderManager().restartLoader(SELECT_FILE_REQ, bundle, this);
                }
                break;
            }
            case SELECT_INIT_FILE_REQ: {
                // The init file is only stored; it is attached to the upload by startUpload on the
                // bin/hex path and starts nothing by itself.
                mInitFilePath = null;
                mInitFileStreamUri = null;

                final Uri uri = data.getData();
                /*
                 * The URI returned from application may be in 'file' or 'content' schema. 'File' schema allows us to create a File object and read details from if
                 * directly. Data from 'Content' schema must be read by Content Provider. To do that we are using a Loader.
                 */
                if (uri.getScheme().equals("file")) {
                    // the direct path to the file has been returned
                    mInitFilePath = uri.getPath();
                } else if (uri.getScheme().equals("content")) {
                    // an Uri has been returned
                    mInitFileStreamUri = uri;
                    final Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                        mInitFileStreamUri = extras.getParcelable(Intent.EXTRA_STREAM);
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows/hides the progress overlay
     *
     * @param show true to show, false to hide
     */
    private void showProgressBar(Boolean show) {
        // GONE rather than INVISIBLE, so the overlay takes no layout space when hidden.
        upDateActivityprogressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void attachBaseContext(final Context newBase) {
        // Above API 24 the font scale is pinned to 1.0 through a configuration context, so text
        // size ignores the system font setting; getResources covers older versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            final Configuration override_configuration = newBase.getResources().getConfiguration();
            override_configuration.fontScale = (float) 1.0;

            final Context context = newBase.createConfigurationContext(override_configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        // On API 24 and below the same pinning is done by updating the shared Resources
        // configuration in place on every call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            final Configuration config = res.getConfiguration();
            config.fontScale = (float) 1.0;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Shows a toast with given text.
     *
     * @param message the message to be shown
     */
    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Selects the downloaded RF package and starts uploading it.
     */
    private void nSelectFile() {
        mFileType = 0;
        final ArrayList<File> dirListFiles = new ArrayList<File>();
        // getExternalStoragePublicDirectory appends the relative path to the external storage
        // root, so this is the same folder doupdate downloads into.
        final String RFoldPath = Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()).toString();
        File[] RFfilelist = new File(RFoldPath).listFiles();
        int jRF = 0;
        // listFiles gives no guaranteed order, so when several RF files are present the one taken
        // by get(0) depends on the file system.
        for (File oneFile : RFfilelist) {
            if (oneFile.isFile()) {
                if (oneFile.getName().toString().startsWith("RF")) {
                    dirListFiles.add(jRF, oneFile);
                    jRF++;
                }
            }
        }
        mFilePath = dirListFiles.get(0).toString();
        updateFileInfo(dirListFiles.get(0).getName(), dirListFiles.get(0).length(), mFileType);
    }

    /**
     * Downloads the package for downloadType from RetrofitClass.fileUrl plus
     * RetrofitClass.fileName, which initAppVersion's server call must have filled, and stores it
     * locally under the name chosen here, then polls for the result on the main thread.
     */
    public void doupdate() {
        String fileName = "";
        // Types 0 and 3 share "WB001.bin" and types 1 and 4 share "RF.zip", so an update and a
        // restore of the same part overwrite the same local file. Any other value leaves the name
        // empty.
        switch (this.downloadType) {
            case 0:
                fileName = "WB001.bin";
                break;
            case 1:
                fileName = "RF.zip";
                break;
            case 2:
                fileName = "WB001_Bootloader.bin";
                break;
            case 3:
                fileName = "WB001.bin";
                break;
            case 4:
                fileName = "RF.zip";
                break;
        }
        DeviceUpdateActivity.this.fileDownloadName = fileName;
        DeviceUpdateActivity.this.downloadCount = 0;
        LibraryActivity.context.getPackageName();
        HttpDownloader.getInstance().download(RetrofitClass.fileUrl + RetrofitClass.fileName, "" + Environment.getExternalStorageDirectory() + "/ala_connect/sync_temp/w/fw/wb001/", DeviceUpdateActivity.this.fileDownloadName, new HttpDownloader.DownloadListener2() {
            @Override
            public void onDownloadSuccess() {
                DeviceUpdateActivity.this.downloadSuccess = 1;
                DeviceUpdateActivity.this.percent = 100;
                DeviceUpdateActivity.this.downloadProgressBar.setProgress(DeviceUpdateActivity.this.percent);
                // The string's "[**number**]" placeholder is replaced with the percentage, here
                // always 100.
                DeviceUpdateActivity.this.downloadProgressText.setText(getString(R.string.universal_operating_download) + "\n" + getString(R.string.universal_checkEnvironment_completed).replace("[**number**]", "100"));
            }

            @Override
            public void onDownloading(ProgressInfo progressInfo) {
                DeviceUpdateActivity.this.percent = progressInfo.getPercent();
                DeviceUpdateActivity.this.downloadProgressBar.setProgress(DeviceUpdateActivity.this.percent);
                // "%4s" left-pads the percentage to four characters, so 7 shows as "   7" and
                // keeps the text width steady while it grows.
                DeviceUpdateActivity.this.downloadProgressText.setText(getString(R.string.universal_status_download) + "\n" + getString(R.string.universal_checkEnvironment_completed).replace("[**number**]", String.format("%4s", progressInfo.getPercent())));
            }

            @Override
            public void onDownloadFailed() {
                DeviceUpdateActivity.this.downloadSuccess = 2;
            }
        });

        // Polls downloadSuccess every 50 ms, because the listener only sets flags and the stage
        // change is made here on the main thread.
        final Handler downloadHandler = new Handler();
        downloadHandler.post(new Runnable() {
            public void run() {
                // Removing its own pending copy before reposting keeps exactly one poll queued.
                downloadHandler.removeCallbacks(this);
                if (DeviceUpdateActivity.this.downloadSuccess == 0) {
                    downloadHandler.postDelayed(this, 50);
                } else if (DeviceUpdateActivity.this.downloadSuccess == 1) {
                    LibraryActivity.context.getPackageName();
                    try {
                        // Sleeps 100 ms on the main thread before opening the transfer stage.
                        Thread.sleep(100);
                        initViewStage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (DeviceUpdateActivity.this.downloadSuccess == 2) {
                    LibraryActivity.context.getPackageName();
                    DeviceUpdateActivity.this.showToast(DeviceUpdateActivity.this.getString(R.string.CloudMessage_1020));
                    // On download failure the sync stage is set to 6 and the activity closes after
                    // a toast.
                    LibraryActivity.bleClass.setSyncStage(6);
                    finish();
                }
            }
        });
    }

    /**
     * Checks the file extension against the current file type and starts the upload.
     *
     * @param fileName file name of file to be sent
     * @param fileSize size of file to be send
     * @param fileType file type (zip/hex/bin)
     */
    private void updateFileInfo(final String fileName, final long fileSize, final int fileType) {
        // Case-insensitive match on the extension alone, e.g. "RF.ZIP" matches for type 0 and
        // "WB001.bin" for any other type; the result only goes into mStatusOk and the upload
        // starts either way.
        final String extension = mFileType == 0 ? "(?i)ZIP" : "(?i)HEX|BIN";
        mStatusOk = MimeTypeMap.getFileExtensionFromUrl(fileName).matches(extension);

        startUpload(fileName, fileSize, fileType);
    }

    /**
     * Saves the upload details and starts the DFU service.
     */
    private void startUpload(final String fileName, final long fileSize, final int fileType) {

        // Asks any running DFU service to pause before a new transfer is configured.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(DfuBaseService.BROADCAST_ACTION).putExtra(DfuBaseService.EXTRA_ACTION, DfuBaseService.ACTION_PAUSE));
        // Save current state
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DeviceUpdateActivity.this);
        final SharedPreferences.Editor editor = preferences.edit();
        // The device name comes from LibraryActivity.connectDeviceName, not from mSelectedDevice.
        editor.putString(PREFS_DEVICE_NAME, LibraryActivity.connectDeviceName);
        editor.putString(PREFS_FILE_NAME, fileName);
        editor.putString(PREFS_FILE_TYPE, String.valueOf(fileType));
        editor.putString(PREFS_FILE_SIZE, String.valueOf(fileSize));
        editor.apply();
        preferences.getBoolean("settings_keep_bond", false);
        // The DFU target is LibraryActivity.connectDeviceAddress, and the bond is always kept
        // regardless of the "settings_keep_bond" preference read above.
        final DfuServiceInitiator starter = new DfuServiceInitiator(LibraryActivity.connectDeviceAddress)
                .setDeviceName(LibraryActivity.connectDeviceName)
                .setKeepBond(true);

        LibraryActivity.context.getPackageName();
        // Type 0 sends a zip package; other types send a bin or hex image with the optional init
        // file. The URI and path pair for each is set by whichever of onActivityResult,
        // onLoadFinished or nSelectFile ran last.
        if (fileType == 0) {
            starter.setZip(mFileStreamUri, mFilePath);
        } else {
            starter.setBinOrHex(mFileType, mFileStreamUri, mFilePath).setInitFile(mInitFileStreamUri, mInitFilePath);
        }
        // The service runs on its own; its progress and result arrive through
        // mDfuProgressListener, which initDfuActivity registers before this point.
        starter.start(this, DfuService.class);
    }

    @Override
    public void onRequestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQ);
    }

    /**
     * Schedules McuWait; mcuUpdateHandler schedules McuRunnable, and each runnable is cancelled
     * through its own handler.
     */
    public Handler mcuHandler = new Handler();
    /**
     * Progress loop for bleClass transfers, reposting every 500 ms after initMcuActivity first
     * starts it 3 seconds in. Branches on the sync stage: 6 or 22 show the summary percentage, a
     * started transfer shows two-decimal progress, and before the start the init request is resent
     * periodically.
     */
    public final Runnable McuRunnable = new Runnable() {
        public void run() {
            mcuUpdateHandler.removeCallbacks(this);
            LibraryActivity.context.getPackageName();
            LibraryActivity.bleClass.getSyncStage();
            // In sync stage 6 with Progress still 0 the loop returns without reposting and stops;
            // with progress made it moves the sync stage to 22.
            if (LibraryActivity.bleClass.getSyncStage() == 6) {
                if (Progress == 0) {
                    return;
                }
                LibraryActivity.bleClass.setSyncStage(22);
            } else if (LibraryActivity.bleClass.getSyncStage() == 22) {
                // Whole percent of pages received, e.g. 30 of 120 gives 25 and the suffix "
                // (25%)"; at 100 or more the suffix is a single space.
                Progress = ((LibraryActivity.bleClass.bytesReceived * 100) / LibraryActivity.bleClass.totalPages);
                if (Progress >= 100) {
                    ProgressS = " ";
                } else {
                    ProgressS = " (" + Progress + "%)";
                }
                // A positive bond state switches the label to the data-confirmation text;
                // otherwise the sending text is shown.
                if (LibraryActivity.bleClass.getBondState() > 0) {
                    updateProgressText.setText(getString(R.string.universal_status_confirmData) + ProgressS);
                } else {
                    updateProgressText.setText(getString(R.string.universal_ota_sending) + ProgressS);
                }
            } else if (LibraryActivity.bleClass.otaStarted) {
                // One is added once any bytes arrive so the display leads by one unit, and 0 stays
                // 0. For example bytesReceived 49 of totalPages 200 gives Showcount 50.
                Showcount = (LibraryActivity.bleClass.bytesReceived >= 1 ? LibraryActivity.bleClass.bytesReceived + 1 : 0);

                // A zero total is checked here so the division below never runs before the file
                // size is known.
                if (LibraryActivity.bleClass.totalPages == 0) {
                    updateProgressText.setText("0 %");
                } else {
                    // Progress holds hundredths of a percent in this branch: 50 * 10000 / 200 =
                    // 2500, shown as "25.00 %" with the bar at 25. In the stage-22 branch the same
                    // field holds whole percent.
                    Progress = (Showcount * 10000) / LibraryActivity.bleClass.totalPages;
                    updateProgressText.setText(Progress / 100 + "." + String.format(Locale.US, "%02d", Progress % 100) + " %");
                    updateProgressBar.setProgress(Progress / 100);
                }
            } else {
                // Before the transfer starts the counter grows by one per tick, and on the sixth
                // tick (counter already 5) the request is resent, so roughly every 3 seconds.
                // isStarONE devices get sendFirmwareInit and isStarTWO devices a type-1 update
                // request with VersionCode.
                if (McuRunnableCount >= 5) {
                    McuRunnableCount = 0;
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        LibraryActivity.bleClass.sendFirmwareInit();
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        LibraryActivity.bleClass.sendUpdateRequest(1, VersionCode);
                    }
                } else {
                    McuRunnableCount++;
                }
            }
            // Reposts via the McuRunnable field, which is this same runnable, so
            // mcuUpdateHandler.removeCallbacks(McuRunnable) cancels it.
            mcuUpdateHandler.postDelayed(McuRunnable, 500);
        }
    };

    /**
     * Shared by the McuRunnable branches; see there for its two scales.
     */
    public int Progress = 0;
    public int Showcount;

    /**
     * Step counter for McuWait; its meaning differs between the isStarONE and isStarTWO branches,
     * and it is not reset when stage 2 is entered again.
     */
    public int gotoOTACount = 0;
    public String[] gotoOTA;

    /**
     * One-second loop started by initViewStage(2) when bleClass is not yet ready for a transfer.
     * It pushes the device toward the transfer mode and calls initMcuActivity once ready or after
     * a countdown; for devices matching neither model check it does not reschedule.
     */
    public final Runnable McuWait = new Runnable() {
        public void run() {
            LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
            LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;
            if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                LibraryActivity.context.getPackageName();
                mcuHandler.removeCallbacks(this);
                if (LibraryActivity.bleClass.connectable) {
                    // Already ready: start the transfer and end this loop, since nothing reposts
                    // on this path.
                    if (LibraryActivity.bleClass.otaReady) {
                        initMcuActivity();
                    } else {
                        // On counts 0, 1 and 2 a fixed command from gotoOTA is written to the
                        // device, once per tick.
                        if (gotoOTACount < 3) {
                            gotoOTA = "00,02,255,255,255,255,255,255,00,00,00,00,00,00,00,00,00,00,00,00".split(",");
                            LibraryActivity.bleClass.writeCommand(gotoOTA);
                        } else {
                            // From count 3 to 29 a countdown of 30 minus the count is shown, e.g.
                            // count 10 shows "(20)"; count 30 shows the Bluetooth hint, and count
                            // 31 starts the transfer regardless and stops the loop.
                            if (gotoOTACount < 30) {
                                updateProgressText.setText(getString(R.string.universal_ota_doNotInterrupt) + "(" + (30 - gotoOTACount) + ")");
                            } else if (gotoOTACount == 30) {
                                updateProgressText.setText(getString(R.string.universal_checkEnvironment_bluetoothForWhat));
                            } else {
                                if (gotoOTACount == 31) {
                                    LibraryActivity.bleClass.reconnectAttempts = 0;
                                    initMcuActivity();
                                }
                                LibraryActivity.bleClass.reconnectAttempts = 0;
                                return;
                            }
                        }
                        gotoOTACount++;
                        mcuHandler.postDelayed(this, 1000);
                    }
                    LibraryActivity.bleClass.reconnectAttempts = 0;
                } else {
                    // A disconnect after more than three ticks marks bleClass as ready so the next
                    // connected tick starts the transfer; an earlier disconnect restarts the
                    // count.
                    if (gotoOTACount > 3) {
                        LibraryActivity.bleClass.otaReady = true;
                    } else {
                        gotoOTACount = 0;
                    }
                    mcuHandler.postDelayed(this, 1000);
                }
            } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {

                mcuHandler.removeCallbacks(this);
                LibraryActivity.context.getPackageName();
                if (LibraryActivity.bleClass.connectable) {
                    // At count 0 the loop acts on updateRequestState: 0 advances the count, 1
                    // jumps to 31 to start the transfer next tick, 2 resends a type-0 request each
                    // tick, -1 reports low power and closes, and -100 shows a one-off no-response
                    // dialog. Other values just wait.
                    if (gotoOTACount == 0) {
                        if (LibraryActivity.bleClass.updateRequestState == 0) {
                            gotoOTACount++;
                        } else if (LibraryActivity.bleClass.updateRequestState == 1) {
                            gotoOTACount = 31;
                        } else if (LibraryActivity.bleClass.updateRequestState == 2) {
                            LibraryActivity.bleClass.sendUpdateRequest(0, VersionCode);
                        } else if (LibraryActivity.bleClass.updateRequestState == -1) {
                            showToast("" + getString(R.string.universal_ota_lowPower));
                            LibraryActivity.bleClass.updateRequestState = 2;
                            finish();
                        } else if (LibraryActivity.bleClass.updateRequestState == -100) {
                            // Moving the state to -101 before showing the dialog keeps the next
                            // tick from opening a second one.
                            LibraryActivity.bleClass.updateRequestState = -101;
                            DeviceUpdateActivity.this.DevicesUpdateRunnableView = getLayoutInflater().inflate(R.layout.dialog_warning, findViewById(R.id.warningDLayout));
                            final AlertDialog warningDialog = new AlertDialog.Builder(DeviceUpdateActivity.this).setView(DeviceUpdateActivity.this.DevicesUpdateRunnableView).setCancelable(false).show();
                            ((TextView) DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.titleView)).setText("");
                            ((TextView) DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.contentView)).setText(DeviceUpdateActivity.this.getString(R.string.universal_popUpMessage_deviceNoResponse));
                            DeviceUpdateActivity.this.DevicesUpdateRunnableView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    warningDialog.dismiss();
                                    LibraryActivity.bleClass.updateRequestState = 2;
                                    finish();
                                }
                            });
                            warningDialog.show();
                        }
                    } else {
                        // Counts 1 to 3 send a type -1 request; 4 to 29 show the countdown of 30
                        // minus the count; 30 shows the Bluetooth hint and goes back to 0, so the
                        // sequence repeats until the state changes; 31 starts the transfer and
                        // ends the loop.
                        if (gotoOTACount < 4) {
                            LibraryActivity.bleClass.reconnectAttempts = 0;
                            LibraryActivity.bleClass.sendUpdateRequest(-1, VersionCode);
                            gotoOTACount++;
                        } else if (gotoOTACount < 30) {
                            updateProgressText.setText(getString(R.string.universal_ota_doNotInterrupt) + "(" + Integer.valueOf(30 - gotoOTACount) + ")");
                            gotoOTACount++;
                        } else if (gotoOTACount == 30) {
                            updateProgressText.setText(getString(R.string.universal_checkEnvironment_bluetoothForWhat));
                            gotoOTACount = 0;
                        } else {
                            if (gotoOTACount == 31) {
                                LibraryActivity.bleClass.reconnectAttempts = 0;
                                initMcuActivity();
                            }
                            return;
                        }
                    }
                } else {
                    // While disconnected, count 0 puts the request state back to 2 and any other
                    // count restarts at 0.
                    if (gotoOTACount == 0) {
                        LibraryActivity.bleClass.updateRequestState = 2;
                    } else {
                        gotoOTACount = 0;
                    }
                }
                mcuHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Starts a bleClass transfer to the device being updated: hides the overlay, raises the
     * connection priority, loads the firmware file and sets sync stage 21. isStarONE devices get
     * the init command immediately, other devices get their first request from McuRunnable's retry
     * branch.
     */
    public void initMcuActivity() {
        LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
        LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;
        LibraryActivity.context.getPackageName();

        showProgressBar(false);
        LibraryActivity.bleClass.setConnectionPriority(true);
        updateProgressText.setText("0 %");
        McuRunnableCount = 0;
        // The firmware file is loaded before any init command is sent, since the device may reply
        // at once.
        LibraryActivity.bleClass.loadFirmwareFile();

        if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
            LibraryActivity.bleClass.sendFirmwareInit();
        } else {
            LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName);
        }
        LibraryActivity.bleClass.setSyncStage(21);

        // Cleared so McuRunnable starts in its pre-transfer branch until bleClass reports the
        // start; McuRunnable's first tick is 3 seconds later.
        LibraryActivity.bleClass.otaStarted = false;
        mcuUpdateHandler.postDelayed(McuRunnable, 3000);
    }

    /**
     * Points bleClass back at the main device and reconnects it only when a main address is known
     * and no link is open.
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
     * Creates a loader that reads the selected file's details
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // file has been selected from Content Provider
        final Uri uri = args.getParcelable(EXTRA_URI);
        /*
         * No projection is given so that all columns are returned; the "_data" column may be missing.
         */
        return new CursorLoader(this, uri, null, null, null, null);
    }

    /**
     * Reads name and size from the first row of the picked content URI and starts the upload
     * through updateFileInfo. The "_data" path is optional: when absent or empty, mFilePath stays
     * null and the upload uses mFileStreamUri. An empty or null cursor clears the selection.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        String filePath = null;
        long fileSize = 0;
        if (data != null && data.moveToNext()) {
            /*
             * Here we have to check the column indexes by name as we have requested for all. The order may be different.
             */
            final int dataIndex = data.getColumnIndex(MediaStore.MediaColumns.DATA); /* local file path if known */
            final int fileNameIndex = data.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME); /* file name */
            final int fileSizeIndex = data.getColumnIndex(MediaStore.MediaColumns.SIZE); /* file size */
            if (dataIndex != -1) {
                filePath = data.getString(dataIndex);
            }

            // Size is read as an int from the SIZE column.
            fileSize = data.getInt(fileSizeIndex);
            if (!TextUtils.isEmpty(filePath)) {
                mFilePath = filePath;
            }
            updateFileInfo(data.getString(fileNameIndex), fileSize, mFileType);
        } else {
            mFilePath = null;
            mFileStreamUri = null;
            mStatusOk = false;
        }
    }

    /**
     * Clears the picked file when the loader's cursor goes away.
     */
    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        LibraryActivity.context.getPackageName();
        mFilePath = null;
        mFileStreamUri = null;
        mStatusOk = false;
    }

    /**
     * Only stores the device; starting the upload is left to other code.
     */
    @Override
    public void onDeviceSelected(final BluetoothDevice device, String name) {
        LibraryActivity.context.getPackageName();
        mSelectedDevice = device;
    }

    /**
     * downloadCount is reset to 0 by doupdate; fileDownloadName holds the local name chosen there
     * for the download.
     */
    public int downloadCount = 0;
    public String fileDownloadName = "";

    public TextView DeviceUpdate_nameTitle, TextView_Updates_header, TextView_Updates_body, TextView_Updates_footer, TextView_Updates_Now;

    public ImageView DeviceUpdate_powerView;

    public LinearLayout DeviceUpdate_LinearLayout0, DeviceUpdate_LinearLayout1, DeviceUpdate_LinearLayout2, DeviceUpdate_LinearLayout3, DeviceUpdate_LinearLayout4, LinearLayout_Updates_ReStartAPP, LinearLayout_UpdatesFail_ReStartAPP;
    public ImageView DeviceUpdate_iv_device_icon, ImageView_Updates_Connect, ImageView_Updates_Fail, ImageView_Updates_Finish;
    public TextView DeviceUpdate_statusTitle, DeviceUpdate_syncTitle, DeviceUpdate_statusDevice, DeviceUpdate_statusPower;
    public TextView TextView_Updates_Fail1, TextView_Updates_Fail2, TextView_Updates_Fail3, TextView_Updates_Fail4, TextView_UpdatesFail_ReStartAPP;
    public TextView TextView_Update_Text_2,  TextView_Update_Text2_2;
    public TextView TextView_Updates_Finish1, TextView_Updates_Finish2;
    public TextView TextView_Update_Text_1, TextView_Update_Text1_2;


    /**
     * Leaves the update and closes the app through LibraryActivity's helpers. During a DFU
     * transfer in stage 2 the progress listener is dropped instead of disconnecting bleClass;
     * exceptions from unregistering are ignored.
     */
    public void returnLogin() {
        if (((ViewStage == 2) && (downloadType == 1)) || ((ViewStage == 2) && (downloadType == 4))) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        } else {
            LibraryActivity.bleClass.disconnect();
        }
        finish();

        // Runs after finish(), which only queues the activity's closing, so these app-wide exit
        // calls still execute.
        LibraryActivity.KillApplication(LibraryActivity.context, LibraryActivity.context.getPackageName());
        LibraryActivity.exitApplicationSystem(LibraryActivity.context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_update_activity);
        // Keeps the screen on for the whole activity so the display does not sleep during long
        // transfers.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DeviceUpdate_LinearLayout0 = (LinearLayout) findViewById(R.id.DeviceUpdate_LinearLayout0);
        DeviceUpdate_LinearLayout1 = (LinearLayout) findViewById(R.id.DeviceUpdate_LinearLayout1);
        DeviceUpdate_LinearLayout2 = (LinearLayout) findViewById(R.id.DeviceUpdate_LinearLayout2);
        DeviceUpdate_LinearLayout3 = (LinearLayout) findViewById(R.id.DeviceUpdate_LinearLayout3);
        DeviceUpdate_LinearLayout4 = (LinearLayout) findViewById(R.id.DeviceUpdate_LinearLayout4);
        LinearLayout_Updates_ReStartAPP = (LinearLayout) findViewById(R.id.LinearLayout_Updates_ReStartAPP);
        LinearLayout_UpdatesFail_ReStartAPP = (LinearLayout) findViewById(R.id.LinearLayout_UpdatesFail_ReStartAPP);
        DeviceUpdate_nameTitle = (TextView) findViewById(R.id.DeviceUpdate_nameTitle);
        upDateActivityprogressBar = (LinearLayout) findViewById(R.id.upDateActivityprogressBar);
        titleView = (TextView) findViewById(R.id.titleView);
        DeviceUpdate_powerView = (ImageView) findViewById(R.id.DeviceUpdate_powerView);
        DeviceUpdate_iv_device_icon = (ImageView) findViewById(R.id.DeviceUpdate_iv_device_icon);
        ImageView_Updates_Connect = (ImageView) findViewById(R.id.ImageView_Updates_Connect);
        ImageView_Updates_Fail = (ImageView) findViewById(R.id.ImageView_Updates_Fail);
        ImageView_Updates_Finish = (ImageView) findViewById(R.id.ImageView_Updates_Finish);
        DeviceUpdate_statusTitle = (TextView) findViewById(R.id.DeviceUpdate_statusTitle);
        DeviceUpdate_syncTitle = (TextView) findViewById(R.id.DeviceUpdate_syncTitle);
        DeviceUpdate_statusDevice = (TextView) findViewById(R.id.DeviceUpdate_statusDevice);
        DeviceUpdate_statusPower = (TextView) findViewById(R.id.DeviceUpdate_statusPower);
        TextView_Updates_header = (TextView) findViewById(R.id.TextView_Updates_header);
        TextView_Updates_body = (TextView) findViewById(R.id.TextView_Updates_body);
        TextView_Updates_footer = (TextView) findViewById(R.id.TextView_Updates_footer);
        TextView_Updates_Now = (TextView) findViewById(R.id.TextView_Updates_Now);
        TextView_Update_Text_2 = (TextView) findViewById(R.id.TextView_Update_Text_2);
        TextView_Update_Text1_2 = (TextView) findViewById(R.id.TextView_Update_Text1_2);
        TextView_Update_Text_1 = (TextView) findViewById(R.id.TextView_Update_Text_1);
        TextView_Update_Text2_2 = (TextView) findViewById(R.id.TextView_Update_Text2_2);
        TextView_Updates_Finish1 = (TextView) findViewById(R.id.TextView_Updates_Finish1);
        TextView_Updates_Finish2 = (TextView) findViewById(R.id.TextView_Updates_Finish2);
        TextView_UpdatesFail_ReStartAPP = (TextView) findViewById(R.id.TextView_UpdatesFail_ReStartAPP);
        TextView_Updates_Fail1 = (TextView) findViewById(R.id.TextView_Updates_Fail1);
        TextView_Updates_Fail2 = (TextView) findViewById(R.id.TextView_Updates_Fail2);
        TextView_Updates_Fail3 = (TextView) findViewById(R.id.TextView_Updates_Fail3);
        TextView_Updates_Fail4 = (TextView) findViewById(R.id.TextView_Updates_Fail4);
        downloadProgressText = (TextView) findViewById(R.id.downloadProgressText);
        updateProgressText = (TextView) findViewById(R.id.updateProgressText);

        DeviceUpdate_statusTitle.setTypeface(LibraryActivity.connect_Typeface);
        DeviceUpdate_syncTitle.setTypeface(LibraryActivity.connect_Typeface);
        DeviceUpdate_statusDevice.setTypeface(LibraryActivity.connect_Typeface);
        DeviceUpdate_statusPower.setTypeface(LibraryActivity.connect_Typeface);

        TextView_Updates_header.setTypeface(LibraryActivity.connect_Typeface_B);
        TextView_Updates_body.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_footer.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Now.setTypeface(LibraryActivity.connect_Typeface_B);
        TextView_Update_Text_2.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Update_Text1_2.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Update_Text_1.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Update_Text2_2.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Finish1.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Finish2.setTypeface(LibraryActivity.connect_Typeface);
        TextView_UpdatesFail_ReStartAPP.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Fail1.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Fail2.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Fail3.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Updates_Fail4.setTypeface(LibraryActivity.connect_Typeface);
        downloadProgressText.setTypeface(LibraryActivity.connect_Typeface);
        TextView_Update_Text2_2.setText(getString(R.string.universal_ota_sendUpdataSetupToDevice));
        downloadProgressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
        updateProgressBar = (ProgressBar) findViewById(R.id.updateProgressBar);

        // "Type" defaults to 0, so a launch without it behaves as an update.
        updateType = getIntent().getIntExtra("Type", 0);

        updateName = getIntent().getStringExtra("Name_Update");
        updateVersion = getIntent().getStringExtra("Version_Update");
        updateDescription = getIntent().getStringExtra("Description_Update");

        backupName = getIntent().getStringExtra("Version_backup");
        backupDescription = getIntent().getStringExtra("Description_backup");

        // The version code is read from the key matching updateType and is what
        // DevicesUpdateRunnable and the DFU listener store once a transfer completes.
        VersionCode = (updateType == 0) ? getIntent().getStringExtra("VersionCode_Update") : getIntent().getStringExtra("VersionCode_backup");

        LibraryActivity.context.getPackageName();
        DeviceUpdate_nameTitle.setText(LibraryActivity.connectDeviceName);

        switch (updateType) {
            case 0:
                titleView.setText(getString(R.string.universal_operating_update));
                TextView_Updates_Now.setText(getString(R.string.universal_operating_update));
                TextView_Updates_body.setText("\n" + updateDescription);

                // The first matching substring wins, checked in the order MCU, RF, bootloader, so
                // a name containing both "MCU" and "RF" is treated as MCU. A name matching none
                // leaves downloadType at its default 0.
                if (updateName.contains("MCU")) {
                    TextView_Updates_header.setText("\n" + getString(R.string.universal_ota_fwVersion) + getString(R.string.universal_vocabulary_colon) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + updateVersion);
                    downloadType = 0;
                } else if (updateName.contains("RF")) {
                    TextView_Updates_header.setText("\n" + getString(R.string.universal_ota_rfVersion) + getString(R.string.universal_vocabulary_colon) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + updateVersion);
                    downloadType = 1;
                } else if (updateName.contains("bootloader")) {
                    TextView_Updates_header.setText("\n" + getString(R.string.universal_ota_bootloader) + getString(R.string.universal_vocabulary_colon) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + updateVersion);
                    downloadType = 2;
                }

                initViewStage(0);
                break;
            case 1:
                titleView.setText(getString(R.string.universal_operating_reduction));
                TextView_Updates_Now.setText(getString(R.string.universal_ota_backLastFw));

                // On the backup path the model decides the part: isObeatModel devices restore RF
                // via DFU (type 4), all others restore the MCU image (type 3).
                if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                    TextView_Updates_header.setText("\n" + getString(R.string.universal_ota_rfVersion) + getString(R.string.universal_vocabulary_colon) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + backupName);
                    downloadType = 4;
                    updateName = "RF";
                } else {
                    TextView_Updates_header.setText("\n" + getString(R.string.universal_ota_fwVersion) + getString(R.string.universal_vocabulary_colon) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + backupName);
                    downloadType = 3;
                    updateName = "MCU";
                }
                TextView_Updates_body.setText("\n" + backupDescription);
                // From here on updateVersion holds the backup version, so the texts and stored
                // version keys use it.
                updateVersion = backupName;
                updateDescription = backupDescription;
                initViewStage(0);
                break;
        }
        // Publishes the chosen type to LibraryActivity for other screens to read.
        LibraryActivity.UpdateStage = downloadType;

        initUI();
        initListener();
        // The status loop starts before wb001fwdownload is set below; stage 0 and initUI do not
        // need the folder.
        DeviceUpdatehandler.post(DevicesUpdateRunnable);

        // Kept so initDfuActivity can restore the DFU fields later, after stage 2 begins.
        bundle = savedInstanceState;
        // A relative path resolved later against external storage by
        // getExternalStoragePublicDirectory.
        wb001fwdownload = new File("/ala_connect/sync_temp/w/fw/wb001/");
    }

    public File wb001fwdownload;

    /**
     * Stops the loops and reconnects to the main device. A bleClass transfer still in stage 2 is
     * stopped; DFU types only drop the progress listener and leave the main device connection to
     * other code.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceUpdatehandler.removeCallbacks(DevicesUpdateRunnable);
        if (ViewStage == 2) {
            if ((downloadType != 1) && (downloadType != 4)) {
                LibraryActivity.bleClass.stopFirmwareUpdate();
                if (mcuUpdateHandler != null) {
                    mcuUpdateHandler.removeCallbacks(McuRunnable);
                }
            }
        }
        // McuWait may still be queued in any stage, so it is cancelled unconditionally.
        if (mcuHandler != null) {
            mcuHandler.removeCallbacks(McuWait);
        }

        if ((downloadType == 1) || (downloadType == 4)) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        }
        if ((downloadType != 1) && (downloadType != 4)) {
            retureMainDeviceGATT();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The DFU listener is held only while the activity is in front during a DFU transfer;
        // onResume registers it again.
        if ((ViewStage == 2) && (downloadType == 1)) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        }
        if ((ViewStage == 2) && (downloadType == 4)) {
            try {
                DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers what onPause removed so progress from the running DfuService keeps reaching
        // the panel.
        if ((ViewStage == 2) && (downloadType == 1)) {
            try {
                DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        }

        if ((ViewStage == 2) && (downloadType == 4)) {
            try {
                DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
            } catch (Exception e) {
            }
        }


    }

    /**
     * Turns DFU service events into progress-bar states and status texts. Connection and phase
     * events switch the bar to indeterminate, progress events make it determinate, and the
     * terminal events act after a 200 ms delay.
     */
    public final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            updateProgressBar.setIndeterminate(true);
            updateProgressText.setText(getString(R.string.dfu_status_connecting));
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            updateProgressBar.setIndeterminate(true);
            updateProgressText.setText(getString(R.string.dfu_status_disconnecting));
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            updateProgressBar.setIndeterminate(true);
            updateProgressText.setText(getString(R.string.dfu_status_starting));
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            updateProgressBar.setIndeterminate(true);
            updateProgressText.setText(getString(R.string.dfu_status_switching_to_dfu));
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            updateProgressBar.setIndeterminate(false);
            updateProgressBar.setProgress(percent);
            // The percentage fills the format argument in dfu_uploading_percentage.
            updateProgressText.setText(getString(R.string.dfu_uploading_percentage, percent));
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            updateProgressBar.setIndeterminate(true);
            updateProgressText.setText(getString(R.string.dfu_status_validating));
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            updateProgressText.setText(getString(R.string.dfu_status_completed));
            // After 200 ms the completion toast is shown, the DFU notification cleared, the RF
            // version stored under "<device>-RF" and "-RF_CODE", and the finish panel opened.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTransferCompleted();

                    // cancel the DFU notification
                    final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(283);

                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                            .edit()
                            .putString(LibraryActivity.connectDeviceName + "-" + "RF", updateVersion)
                            .apply();
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                            .edit()
                            .putString(LibraryActivity.connectDeviceName + "-" + "RF_CODE", VersionCode)
                            .apply();
                    initViewStage(3);
                }
            }, 200);
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            updateProgressText.setText(getString(R.string.dfu_status_aborted));
            // An abort shows the failure toast and clears the DFU notification but leaves the
            // panel unchanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    onUploadCanceled();

                    // cancel the DFU notification
                    final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(283);
                }
            }, 200);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            showErrorMessage(message);

            // Every reported error schedules one more attempt 10 seconds later with the RF file
            // that nSelectFile picks again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nSelectFile();
                }
            }, 10000);

        }
    };

    @Override
    public void onBackPressed() {
        onClickBack(ViewStage);
    }

    /**
     * Back from the start or download panel closes at once; from transfer or finish it asks for
     * confirmation; from failure it exits the app after an update but only closes after a restore.
     */
    public void onClickBack(int stage) {
        switch (stage) {
            case 0:
            case 1:
                finish();
                break;
            case 2:
            case 3:
                exitUpdate();
                break;
            case 4:
                if (updateType == 0) {
                    returnLogin();
                } else {
                    finish();
                }
                break;
        }
    }

    private void onTransferCompleted() {
        showToast(getString(R.string.universal_status_updateCompleted));
    }

    @Override
    public void onCancelUpload() {
        updateProgressBar.setIndeterminate(true);
        updateProgressText.setText(null);
    }

    @Override
    public void onDialogCanceled() {

    }

    /**
     * Called from onDfuAborted after its 200 ms delay.
     */
    public void onUploadCanceled() {
        showToast(getString(R.string.universal_popUpMessage_updateFailed));
    }

    /**
     * Confirmation shown for back presses in stages 2 and 3. "End" moves to the failure panel with
     * updateType forced to 0: DFU transfers only drop the listener, while other cases also cancel
     * McuWait and McuRunnable and disconnect. "Carry on" only closes the dialog.
     */
    public void exitUpdate() {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_ota_blockInterruptDescription))
                .addText("")
                .addButton(100, getString(R.string.universal_operating_end), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        if ((ViewStage == 2) && (downloadType == 1)) {
                            try {
                                DfuServiceListenerHelper.unregisterProgressListener(DeviceUpdateActivity.this, mDfuProgressListener);
                            } catch (Exception e) {
                            }
                            updateType = 0;
                            initViewStage(4);
                        } else if ((ViewStage == 2) && (downloadType == 4)) {
                            try {
                                DfuServiceListenerHelper.unregisterProgressListener(DeviceUpdateActivity.this, mDfuProgressListener);
                            } catch (Exception e) {
                            }
                            updateType = 0;
                            initViewStage(4);
                        } else {
                            mcuHandler.removeCallbacks(McuWait);
                            mcuUpdateHandler.removeCallbacks(McuRunnable);
                            LibraryActivity.bleClass.disconnect();
                            updateType = 0;
                            initViewStage(4);
                        }
                    }
                })
                .addButton(101, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void hideBottomUIMenu() {
        //隐藏底部虚拟按键
        final View v = getWindow().getDecorView();
        // Hides the navigation bar with sticky immersive mode while keeping a stable layout.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        findViewById(android.R.id.content).getRootView().setBackgroundResource(R.mipmap.bg_normal);
        // Pads the root view by the status bar height so content does not sit under the now
        // transparent status bar.
        findViewById(android.R.id.content).getRootView().setPadding(0, LibraryActivity.statusBarHeight, 0, 0);
        StatusBarHelper.setStatusBarColor(DeviceUpdateActivity.this, getResources().getColor(R.color.transparent));
    }

    /**
     * Deletes the local copy of the package for downloadType, asks the server for the file through
     * RetrofitClass call 7001, and polls for the answer. On "200" it removes the file named by the
     * server and starts doupdate; any other answer shows the cloud error in a dialog.
     */
    public void initAppVersion() {
        HashMap<String, Object> hashMap = new HashMap<>();
        String UpdateFileName;
        switch (downloadType) {
            case 0:
                hashMap.put("updateType", "0");
                UpdateFileName = "WB001.bin";
                // Removing the old file first means doupdate never finds a previous package under
                // the same name.
                File zipFile0 = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + UpdateFileName);
                if (zipFile0.exists()) {
                    zipFile0.delete();
                }
                break;
            case 1:
                hashMap.put("updateType", "1");
                UpdateFileName = "RF.zip";
                File zipFile1 = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + UpdateFileName);
                if (zipFile1.exists()) {
                    zipFile1.delete();
                }
                break;
            case 2:
                hashMap.put("updateType", "2");
                UpdateFileName = "WB001_Bootloader.bin";
                File zipFile2 = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + UpdateFileName);
                if (zipFile2.exists()) {
                    zipFile2.delete();
                }
                break;
            case 3:
                hashMap.put("updateType", "3");
                UpdateFileName = "WB001.bin";
                File zipFile3 = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + UpdateFileName);
                if (zipFile3.exists()) {
                    zipFile3.delete();
                }
                break;
            case 4:
                hashMap.put("updateType", "4");
                UpdateFileName = "RF.zip";
                File zipFile4 = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + UpdateFileName);
                if (zipFile4.exists()) {
                    zipFile4.delete();
                }
                break;
        }
        // Device serial and language come from preferences keyed by LibraryActivity.equitmentName;
        // a missing language is sent as "999".
        hashMap.put("equipmentSN", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "DEVICESN", ""));
        hashMap.put("deviceLanguage", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "DEVICE_LANGUAGE", 999) + "");
        hashMap.put("isBetaVersion", 2 + "");
        // The supported-language pair is added only when isStarONE does not match the stored
        // serial.
        if (!LibraryActivity.isStarONE(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "DEVICESN", ""))) {
            hashMap.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
        }
        RetrofitClass.api_ala_app(7001, hashMap);
        final Handler apiHandler = new Handler();
        // First check after 2 seconds, then every 250 ms while RetrofitClass.apiMessage is still
        // empty, so this relies on that field being empty until the request answers.
        apiHandler.postDelayed(new Runnable() {
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("200")) {
                        File deletefwfile = new File(Environment.getExternalStoragePublicDirectory(wb001fwdownload.getPath()) + "/" + RetrofitClass.fileName);
                        if (deletefwfile.exists()) {
                            deletefwfile.delete();
                        }
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.context.getPackageName();

                        percent = 0;
                        downloadSuccess = 0;
                        downloadProgressBar.setProgress(percent);
                        downloadProgressText.setText(percent + " %");
                        doupdate();
                    } else {
                        // The dialog is built on LibraryActivity.context rather than this
                        // activity.
                        final View DevicesUpdateRunnableView = LibraryActivity.context.getLayoutInflater().inflate(R.layout.dialog_warning, LibraryActivity.context.findViewById(R.id.warningDLayout));
                        final AlertDialog warningDialog = new AlertDialog.Builder(LibraryActivity.context).setView(DevicesUpdateRunnableView).setCancelable(false).show();
                        ((TextView) DevicesUpdateRunnableView.findViewById(R.id.contentView)).setText(LibraryActivity.showCloudMeassage(DeviceUpdateActivity.this, RetrofitClass.errorMessage));
                        DevicesUpdateRunnableView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                warningDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }, 2000);
    }

    /**
     * Prepares a DFU transfer for stage 2: replaces the DATA_* keys, checks Bluetooth LE support
     * and state, restores file fields from the saved bundle, registers mDfuProgressListener, and
     * for types 1 and 4 picks the RF file, which starts the upload.
     */
    public void initDfuActivity() {
        DATA_DEVICE = getString(R.string.universal_deviceSetting_device);
        DATA_FILE_TYPE = getString(R.string.universal_activityData_type);
        DATA_FILE_TYPE_TMP = getString(R.string.universal_activityData_type);
        DATA_FILE_PATH = getString(R.string.universal_activityData_fileInfo);
        DATA_FILE_STREAM = getString(R.string.universal_ota_sending);
        DATA_INIT_FILE_PATH = getString(R.string.universal_operating_start) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_fileInfo);
        DATA_INIT_FILE_STREAM = getString(R.string.universal_operating_start) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_ota_sending);
        DATA_STATUS = getString(R.string.universal_group_status);
        EXTRA_URI = getString(R.string.universal_vocabulary_connection);

        // A missing LE feature closes the activity but does not return from this method.
        isBLESupported();
        if (!isBLEEnabled()) {
            showBLEDialog();
        }
        // restore saved instance state
        mFileType = 0;
        if (bundle != null) {
            mFileType = bundle.getInt(DATA_FILE_TYPE);
            mFileTypeTmp = bundle.getInt(DATA_FILE_TYPE_TMP);
            mFilePath = bundle.getString(DATA_FILE_PATH);
            mFileStreamUri = bundle.getParcelable(DATA_FILE_STREAM);
            mInitFilePath = bundle.getString(DATA_INIT_FILE_PATH);
            mInitFileStreamUri = bundle.getParcelable(DATA_INIT_FILE_STREAM);
            mSelectedDevice = bundle.getParcelable(DATA_DEVICE);
            // Saved and current status are ORed, so a true value set earlier is never cleared
            // here.
            mStatusOk = mStatusOk || bundle.getBoolean(DATA_STATUS);
        }
        try {
            // Registration must come before nSelectFile starts the service so the first events are
            // not missed.
            DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        } catch (Exception e) {
        }

        if ((downloadType == 1) || (downloadType == 4)) {
            nSelectFile();
        }

    }

    public void initListener() {

        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClickBack(ViewStage);
            }
        });


        // The update button clears the device's "NEEDOTA" flag, then either starts the download
        // (update) or opens the failure panel (restore), which in turn clicks its own button to
        // begin the restore.
        TextView_Updates_Now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                        .edit()
                        .putInt(LibraryActivity.connectDeviceName + "-" + "NEEDOTA", 0)
                        .apply();
                switch (updateType) {
                    case 0:
                        // The download stage opens only when showPermission returns true; for
                        // isObeatModel devices the bleClass service is then closed.
                        if (LibraryActivity.showPermission(DeviceUpdateActivity.this, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                            initViewStage(1);
                            if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                                LibraryActivity.bleClass.closeService();
                            }
                        }
                        break;
                    case 1:
                        // Stage 4 with updateType 1 calls performClick on the fail button, whose
                        // handler below runs initViewStage(1), so a restore goes straight to the
                        // download panel.
                        initViewStage(4);
                        break;
                }


            }
        });

        LinearLayout_Updates_ReStartAPP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnLogin();
            }
        });

        LinearLayout_UpdatesFail_ReStartAPP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Updates exit the app; restores check storage permission and restart the download
                // stage.
                switch (updateType) {
                    case 0:
                        returnLogin();
                        break;
                    case 1:
                        if (LibraryActivity.showPermission(DeviceUpdateActivity.this, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                            initViewStage(1);
                        }
                        break;
                }
            }
        });
    }


    /**
     * Hides all five panels, shows the one for stageNumber and runs that stage's entry work.
     * ViewStage is assigned only at the end, so code run during the setup still sees the previous
     * stage.
     */
    public void initViewStage(int stageNumber) {

        DeviceUpdate_LinearLayout0.setVisibility(View.GONE);
        DeviceUpdate_LinearLayout1.setVisibility(View.GONE);
        DeviceUpdate_LinearLayout2.setVisibility(View.GONE);
        DeviceUpdate_LinearLayout3.setVisibility(View.GONE);
        DeviceUpdate_LinearLayout4.setVisibility(View.GONE);

        switch (stageNumber) {
            case 0:
                DeviceUpdate_LinearLayout0.setVisibility(View.VISIBLE);
                break;
            case 1:
                DeviceUpdate_LinearLayout1.setVisibility(View.VISIBLE);
                TextView_Update_Text_2.setText(getString(R.string.universal_status_download) + updateName + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + updateVersion);
                // Entering the download stage always makes a new server request and download.
                initAppVersion();
                break;
            case 2:
                DeviceUpdate_LinearLayout2.setVisibility(View.VISIBLE);
                TextView_Update_Text_1.setText(updateName + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_ota_version) + getString(R.string.universal_vocabulary_colon) + updateVersion + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_ota_sending));
                if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                    Glide.with(this).load(R.mipmap.sup_watchface).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Connect);
                } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                    Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Connect);
                } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                    Glide.with(this).load(R.mipmap.sup_connect_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Connect);
                }

                // DFU types drop the bleClass links first, since DfuService connects to the device
                // on its own; returnGattService lets DevicesUpdateRunnable restart the GATT
                // service afterwards.
                if ((downloadType == 1) || (downloadType == 4)) {
                    returnGattService = true;
                    LibraryActivity.Dfu = true;
                    LibraryActivity.bleClass.endSecondaryLink();
                    LibraryActivity.bleClass.setSecondaryTarget("", "");
                    LibraryActivity.bleClass.handleDisconnect(false);
                    LibraryActivity.bleClass.disconnect();
                    try {
                        // Sleeps 100 ms on the main thread after disconnecting, before configuring
                        // DFU.
                        Thread.sleep(100);
                        initDfuActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LibraryActivity.context.getPackageName();

                    // A bleClass already in transfer mode starts at once; otherwise the overlay
                    // shows while McuWait, one second later, requests the mode.
                    if (LibraryActivity.bleClass.otaReady) {
                        LibraryActivity.bleClass.prepareOtaMode();
                        LibraryActivity.bleClass.connectable = true;
                        LibraryActivity.bleClass.reconnectAttempts = 0;
                        LibraryActivity.bleClass.setSyncStage(20);
                        initMcuActivity();
                    } else {
                        showProgressBar(true);

                        LibraryActivity.bleClass.parseSyncTag("2_2");
                        // If the updated device is not the main device, the main device's GATT
                        // link is closed first.
                        if (!LibraryActivity.mainDeviceAddress.equals(LibraryActivity.connectDeviceAddress)) {
                            LibraryActivity.bleClass.disconnectGatt();
                            LibraryActivity.bleClass.connectable = false;
                        }
                        LibraryActivity.TYPESYNCHRONIZE = 1;
                        LibraryActivity.bleClass.otaRequested = true;
                        mcuHandler.postDelayed(McuWait, 1000);
                    }
                }
                break;
            case 3:
                DeviceUpdate_LinearLayout3.setVisibility(View.VISIBLE);
                // Entering the finish panel always disconnects bleClass; DFU types get no waiting
                // text, other types do.
                LibraryActivity.bleClass.disconnect();
                if ((downloadType == 1) || (downloadType == 4)) {
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.sup_watchface).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    }
                    TextView_Updates_Finish1.setText("");
                } else {
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.sup_update).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Finish);
                    }
                    TextView_Updates_Finish1.setText(getString(R.string.universal_status_waiting));
                }
                TextView_Updates_Finish2.setText(getString(R.string.universal_ota_restartApp));
                break;
            case 4:
                showProgressBar(false);
                // Any bleClass transfer is stopped before the failure panel is shown.
                LibraryActivity.bleClass.stopFirmwareUpdate();
                DeviceUpdate_LinearLayout4.setVisibility(View.VISIBLE);
                if (updateType != 0) {
                    TextView_Updates_Fail1.setText(getString(R.string.universal_ota_restoredFw));
                    TextView_Updates_Fail2.setText(getString(R.string.universal_ota_doNotInterrupt));
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.sup_connect_key).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.ic_device_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    }
                    TextView_UpdatesFail_ReStartAPP.setText(getString(R.string.universal_operating_nextStep));
                    // For restores the panel immediately triggers its own button, which re-enters
                    // stage 1 once storage permission is granted.
                    LinearLayout_UpdatesFail_ReStartAPP.performClick();
                } else {
                    LibraryActivity.bleClass.disconnect();
                    TextView_Updates_Fail1.setText(getString(R.string.universal_popUpMessage_updateFailed));
                    TextView_Updates_Fail2.setText(getString(R.string.universal_ota_restartDevice));
                    if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.sup_unknown_error_key).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
                        Glide.with(this).load(R.mipmap.ic_device_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(ImageView_Updates_Fail);
                    }
                    TextView_UpdatesFail_ReStartAPP.setText(getString(R.string.universal_operating_dropOut));
                }

                break;
        }

        ViewStage = stageNumber;
    }

    /**
     * Refreshes the device header: model icon, connection status, battery level, last sync time
     * and stored RF and MCU versions. For a device other than the main one it also points bleClass
     * at that device, and raises UpdateWait when no bleClass address is set.
     */
    public void initUI() {
        if (LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) {
            Glide.with(this).load(R.mipmap.sup_watchface).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(DeviceUpdate_iv_device_icon);
        } else if (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName)) {
            Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(DeviceUpdate_iv_device_icon);
        } else if (LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName)) {
            Glide.with(this).load(R.mipmap.pic_pair_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(DeviceUpdate_iv_device_icon);
        }

        if (LibraryActivity.connectDeviceAddress.equals(LibraryActivity.mainDeviceAddress)) {
            if (isconnect) {
                DeviceUpdate_powerView.setVisibility(View.VISIBLE);
                DeviceUpdate_syncTitle.setVisibility(View.VISIBLE);
                DeviceUpdate_statusDevice.setVisibility(View.VISIBLE);
                DeviceUpdate_statusPower.setVisibility(View.VISIBLE);
                // Battery level read from "<device>-BATTERY", default 0, and divided by 10 to
                // index powerId; e.g. 85 selects index 8.
                DeviceUpdate_powerView.setImageResource(powerId[LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.connectDeviceName + "-" + "BATTERY", 0) / 10]);
                DeviceUpdate_statusPower.setText("" + LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.connectDeviceName + "-" + "BATTERY", 0) + "%");
                DeviceUpdate_statusTitle.setText(getString(R.string.universal_status_connecting));
                Calendar mCalendar_ONEDay = Calendar.getInstance();
                // The sync time is stored as a string of epoch milliseconds under "<device>-SYNC";
                // when missing, the current time is used.
                mCalendar_ONEDay.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.connectDeviceName + "-" + "SYNC", "" + System.currentTimeMillis())));
                DeviceUpdate_syncTitle.setVisibility(View.VISIBLE);

                String strToday = "";
                // Same year, month and day as now shows the "today" string; otherwise the date is
                // formatted as "MMM dd" in US locale.
                if ((mCalendar_ONEDay.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) && (mCalendar_ONEDay.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) && (mCalendar_ONEDay.get(Calendar.DATE) == Calendar.getInstance().get(Calendar.DATE))) {
                    strToday = getString(R.string.universal_time_today);
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.US);
                    strToday = dateFormat.format(mCalendar_ONEDay.getTime());
                }
                SimpleDateFormat dateFormat2 = new SimpleDateFormat(", hh:mm a", Locale.US);
                // Joins the day part with ", hh:mm a", e.g. a sync today at 13:05 shows "<today>,
                // 01:05 PM".
                String strTime = strToday + dateFormat2.format(mCalendar_ONEDay.getTime());
                DeviceUpdate_syncTitle.setText(getString(R.string.universal_btDevice_lastSyncTime) + "\n" + strTime);

                // Shows both stored versions as "RF" plus the RF version, two spaces, then "MCU"
                // plus the MCU version; a missing value appears as nothing after its label.
                DeviceUpdate_statusDevice.setText("RF" +
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                .getString(LibraryActivity.connectDeviceName
                                        + "-" + "RF", "") + "  " + "MCU" +
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE)
                                .getString(LibraryActivity.connectDeviceName
                                        + "-" + "MCU", ""));
            } else {
                DeviceUpdate_powerView.setVisibility(View.INVISIBLE);

                DeviceUpdate_statusTitle.setText(getString(R.string.universal_status_noConnecting));
                DeviceUpdate_syncTitle.setVisibility(View.INVISIBLE);
                DeviceUpdate_statusDevice.setVisibility(View.INVISIBLE);
                DeviceUpdate_statusPower.setVisibility(View.INVISIBLE);
            }
        } else {
            // A device other than the main one always shows battery and versions, since its
            // connection state is not tracked here.
            DeviceUpdate_powerView.setVisibility(View.VISIBLE);
            DeviceUpdate_syncTitle.setVisibility(View.VISIBLE);
            DeviceUpdate_statusDevice.setVisibility(View.VISIBLE);
            DeviceUpdate_statusPower.setVisibility(View.VISIBLE);
            DeviceUpdate_powerView.setImageResource(powerId[LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.connectDeviceName + "-" + "BATTERY", 0) / 10]);
            DeviceUpdate_statusPower.setText("" + LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.connectDeviceName + "-" + "BATTERY", 0) + "%");
            DeviceUpdate_statusTitle.setVisibility(View.INVISIBLE);

            Calendar mCalendar_ONEDay = Calendar.getInstance();
            mCalendar_ONEDay.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.connectDeviceName + "-" + "SYNC", "" + System.currentTimeMillis())));


            DeviceUpdate_syncTitle.setVisibility(View.VISIBLE);
            // The sync line ends up hidden for a device other than the main one.
            DeviceUpdate_syncTitle.setVisibility(View.INVISIBLE);

            DeviceUpdate_statusDevice.setText("RF" +
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.connectDeviceName
                            + "-" + "RF", "") + "  " + "MCU" +
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.connectDeviceName + "-" + "MCU", ""));

            // For isStarONE and isStarTWO devices bleClass is redirected to the device being
            // updated; other models leave bleClass's target unchanged.
            if ((LibraryActivity.isStarONE(LibraryActivity.connectDeviceName)) || (LibraryActivity.isStarTWO(LibraryActivity.connectDeviceName))) {
                LibraryActivity.bleClass.mainDeviceAddress = LibraryActivity.connectDeviceAddress;
                LibraryActivity.bleClass.deviceModel = LibraryActivity.connectDeviceName;
            } else {
                LibraryActivity.isObeatModel(LibraryActivity.connectDeviceName);
            }
            // With no bleClass target address, UpdateWait is raised so DevicesUpdateRunnable takes
            // its waiting branch.
            if (LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                LibraryActivity.UpdateWait = true;
            }
        }
    }



}
