/*
 * Pairs a Bluetooth device through bleClass, saves it among the known devices and registers it
 * with the cloud account, moving one screen through a series of modes. onCreate reads isAuto,
 * initUI builds the lists, and loadDeviceList scans for 5 s before filling the scanned and bonded
 * device lists. Picking a device runs runPairStep from STATE_IDLE into STATE_PAIRING. There a
 * runnable on pairHandler polls bleClass once a second until STATE_DONE starts SyncTask or a
 * failure screen appears. SyncTask steps a progress counter through device queries in the
 * background, then rewrites DEVICE_SET and the per-device preference keys; the cloud calls then
 * poll the shared RetrofitClass.apiMessage every 250 ms and lead on through registration, the
 * main-device choice and the fit-pair screen.
 */
package pack.ala.ala_connect_v2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemHeader;

import app.text.AppUtils;
import app.log.Logger;
import app.config.ServerUrls;
import app.ui.item.CenteredMessageItem;
import app.ui.item.ListItem;
import app.ui.item.LoadingBarItem;
import app.ui.item.MessageItem;
import app.ui.item.OtaIconItem;
import app.ui.item.PhotoItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;
import app.download.SignalLevelMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.LoginActivity;
import pack.ala.ala_connect.NotificationCloseActivity;
import pack.ala.ala_connect.R;

/**
 * 裝置配對
 */
public class DevicePairActivityV2 extends LibraryActivity {

    /**
     * Boolean intent extra, default false. When true, loadDeviceList calls bleClass.initBluetooth
     * first, and the back key and toolbar items go through the exit and first-pair dialogs instead
     * of finishing at once. The repair button of showFirstPairDialog relaunches this activity with
     * it set.
     */
    public static final String EXTRA_NOT_FROM_MAIN = "NotFromMainActivity";
    /**
     * Step values for runPairStep. STATE_IDLE picks the target address and falls into
     * STATE_PAIRING, which connects or bonds and starts polling; STATE_DONE starts SyncTask and
     * STATE_NONE reports failure. STATE_IDLE also equals list mode 0 in updateListMode, and
     * STATE_DONE (2) is written into pairStep by the exit and repair dialogs to stop the secondary
     * poll.
     */
    public static final int    STATE_NONE          = -1;
    public static final int    STATE_IDLE          = 0;
    public static final int    STATE_PAIRING       = 1;
    public static final int    STATE_DONE          = 2;
    /**
     * Set by the close and exit dialog buttons. SyncTask checks it at the top of each loop pass
     * and breaks out, then skips both the device-list rewrite and its onPostExecute branching.
     */
    public boolean             syncCanceled;
    /**
     * Read from the isAuto extra in onCreate, default 1. At 1, initUI opens the near-phone screen
     * and loadDeviceList selects the first scanned device by itself. selectDevice sets 2, which
     * makes the manual-selection row do nothing; showDeviceList, showNoDeviceDialog and
     * pairFailAndFinish set 0.
     */
    public int                 autoStart;
    public ProgressBar         progressBar;
    public ConstraintLayout    recyclerContainer;
    public RelativeLayout      deviceListLayout;
    public TextView            backButton;
    public TextView            titleView;
    /**
     * Adapter over items for the upper list; screen builders refill items and then call
     * updateListMode so it redraws.
     */
    public AlaAdapter          mainAdapter;
    public RecyclerView        recyclerView;
    /**
     * Adapter over bottomItems, the help and action rows shown under the main list.
     */
    public AlaAdapter          bottomAdapter;
    public RecyclerView        bottomRecyclerView;
    public TextView            pairTextView;
    public List<Object>        items;
    public TextView            selectTextView;
    public ListView            listView;
    public ListView            pairListView;
    public List<Object>        bottomItems;
    /**
     * References to the header, progress bar and status text rows of the screen now shown. They
     * are kept so onProgress and updateStatusText can change one row in place instead of
     * rebuilding the screen.
     */
    public OtaIconItem         headerItem;
    public LoadingBarItem      progressItem;
    public CenteredMessageItem textItem;
    /**
     * Turns the signal strength stored in MAC_RSSI into a level; ItemListAdapter draws levels 0 to
     * 5 with icons ble_0 to ble_5.
     */
    public SignalLevelMapper          bleTransform = new SignalLevelMapper();
    /**
     * Rows for the scanned-device ListView, each with NAME, MAIN_DEVICE_ADDRESS and MAC_RSSI.
     * loadDeviceList fills it, and selectDevice reads it by position.
     */
    public List<Map<String, String>>  deviceList   = new ArrayList<>();
    /**
     * Scan results copied from bleClass, keyed by the scan map key and holding "name,address"
     * strings. The comparator gives plain string order, so keys "-70", "-45" and "-100" come out
     * as "-100", "-45", "-70", and the rows appear in that order.
     */
    public Map<String, String>        sortedMap    = new TreeMap<>(new StringComparator());
    /**
     * Mode of the screen now shown: -1 from showNoDeviceItems or a failed showPairingItems, 0
     * device list, 1 near-phone, 2 pairing, 3 setup, 4 registering, 5 main-device choice, 6 fit
     * pair. updateListMode shows the ListView layout for 0 and the recycler views for the rest,
     * and onBackPressed picks its action from this value.
     */
    public int     listMode           = -1;
    /**
     * False while a scan or cloud request is running, set through setProgressVisible;
     * onBackPressed then shows just the connecting dialog.
     */
    public boolean isActive           = true;
    /**
     * Resource ids given to OtaIconItem for the header icons. They stay 0 until initUI sets them,
     * so screens must be built after initUI has run.
     */
    public int     watchIconRes       = 0;
    public int     settingIconRes     = 0;
    public int     searchIconRes      = 0;
    public int     connectIconRes     = 0;
    public int     unconnectIconRes   = 0;
    public int     questionIconRes    = 0;
    /**
     * Position in items of the progress bar row, set by showSettingUp to 1, after the header;
     * onProgress redraws that row.
     */
    public int     progressItemIndex  = -1;
    /**
     * Position in items of the status text row, set by showNearPhoneScreen to 1, after the header;
     * updateStatusText redraws this row.
     */
    public int     searchItemIndex    = -1;
    /**
     * Stage of the secondary pairing poll: 0 before the first wait, 1 while waiting, 2 to end it
     * with a failure on the next poll. exitFunc shows its dialog just at 0 and otherwise shows a
     * countdown toast.
     */
    public int     pairStep           = 0;
    /**
     * Runs pairRunnable and the secondary poll runnable on the main thread, re-posted at
     * one-second intervals; onDestroy removes whatever is queued on it.
     */
    public Handler pairHandler        = new Handler();
    /**
     * Name and address of the device being paired, set by selectDevice or the pair button of
     * showJoinDialog. runPairStep, getpairInfo and SyncTask read them.
     */
    public String  deviceName         = "";
    public String  btAddress          = "";
    /**
     * Polls counted during secondary pairing, reset in STATE_PAIRING. Past 30 the poll gives up,
     * and exitFunc shows 30 minus this value as the wait left.
     */
    public int     connectSeconds     = 0;
    /**
     * True when deviceName contains an entry of PICK_DEVICE_NOPAIR. pairRunnable then skips its
     * checks and ends pairing at once. The secondary poll treats state -1 as setup in progress,
     * checked with isPaired, rather than as a bonding wait.
     */
    public Boolean isNoPair           = false;
    /**
     * Role flag stored as DEVICEMAIN for a newly saved device. SyncTask sets it to "1" when
     * deviceName contains an entry of PICK_DEVICE_MAIN, PICK_DEVICE_SUB or PICK_DEVICE_ALL, and to
     * "" otherwise; onPostExecute branches on it.
     */
    public String  mainFlag           = "";
    /**
     * Status line text built by getpairInfo and by SyncTask; updateStatusText puts it on screen.
     */
    public String  pairStatusText     = "";
    /**
     * clearAll makes SyncTask step 40 erase data on the device; resetDeviceData sets both flags to
     * false before starting the task.
     */
    public Boolean askClearData       = false;
    public Boolean clearAll           = false;
    /**
     * Shared by the four cloud calls to poll RetrofitClass.apiMessage every 250 ms until a reply
     * code arrives.
     */
    public Handler handlerToRetry     = new Handler();
    /**
     * At "1", showRegistering resets the bleClass link fields and closes its service before
     * binding; the join path sets "0" so the open link is kept.
     */
    public String  firstFlag          = "";
    /**
     * Serial sent in the bind (7007), edit (7013) and bond (7008) requests. It is set to
     * deviceName after SyncTask or to the bonded name on join.
     */
    public String  equipmentSn        = "";
    /**
     * Set by changeMainDevice. When true, the skip row of the fit-pair screen and the end of
     * bindDeviceToAccount(true) call restartApp instead of finish.
     */
    public boolean isMainChanged      = false;

    // Polls the pairing state until the device reports it is paired.
    public Runnable pairRunnable = new Runnable() {

        @Override
        public void run() {
            if (!isNoPair) {
                // Polling stops, with no re-post, unless the sync stage is 6, 23 or 100.
                // STATE_PAIRING sets 23 before posting, so the first run gets past this check.
                if (bleClass.getSyncStage() != 6 && bleClass.getSyncStage() != 23
                        && bleClass.getSyncStage() != 100) {
                    return;
                }
                context.getPackageName();
                bleClass.getSyncStage();
                context.getSharedPreferences(ROOT, MODE_PRIVATE).getBoolean("DEVICE_SETPIN", true);
                context.getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0);
                boolean devicePair = BLEClass.devicePaired;
                // A DEVICE_PAIRING value other than 1 keeps polling once a second. At 2 it first
                // runs STATE_NONE, which on this main path sets stage -23 when DEVICE_SETPIN is
                // true, so the re-posted run then stops at the stage check; at 0 it just waits.
                if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0) != 1) {
                    if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0) == 2) {
                        runPairStep(STATE_NONE);
                    }
                    pairHandler.postDelayed(this, 1000);
                    return;
                }
                // Even with DEVICE_PAIRING at 1, completion waits until devicePaired is set and
                // bondPending is clear.
                if (!BLEClass.devicePaired || bleClass.bondPending) {
                    pairHandler.postDelayed(this, 1000);
                    return;
                }
            } else {
                context.getPackageName();
            }
            // Pairing has succeeded: STATE_DONE shows the result text and starts SyncTask through
            // resetDeviceData, and this runnable is not posted again.
            runPairStep(STATE_DONE);
        }
    };

    /**
     * Shows the toolbar Up arrow; a tap on it reaches onOptionsItemSelected, which runs exitFunc
     * or finishes.
     */
    @SuppressLint("NewApi")
    private void addActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Saves an already-bonded device as a known device without pairing or SyncTask. It loads each
     * name in DEVICE_SET with its per-device keys and appends the new name with DEVICEMAIN "1".
     * Then it rewrites the keys for the whole list, rebuilds Sub_Device_List and DEVICE_SET, and
     * updates the main-device fields when a stored entry has DEVICEMAIN "0".
     */
    private void addJoinDevice(String newName, String newMac) {
        List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
        // A missing key yields an empty LinkedHashSet; the loop then adds nothing and the list
        // ends up holding just the new device.
        Set<String>               newset   = context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>());
        Iterator<String>          it       = newset.iterator();
        while (it.hasNext()) {
            Map<String, String> deviceEntry = new HashMap<String, String>();
            deviceEntry.put("DEVICE", it.next());
            // Per-device values sit under keys built from the device name, "-" and a field name,
            // the same keys changeMainDevice reads as name + "-" + field. Missing fields read as
            // "", and DEVICE_FIRST_PAIR reads as "0".
            deviceEntry.put("DEVICEADDRESS", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICEADDRESS"), ""));
            deviceEntry.put("DEVICEMAIN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICEMAIN"), ""));
            deviceEntry.put("DEVICE_FIRST_PAIR", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICE_FIRST_PAIR"), "0"));
            deviceEntry.put("DEVICESN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICESN"), ""));
            deviceEntry.put("MCU", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "MCU"), ""));
            deviceEntry.put("BOOTLOADER", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "BOOTLOADER"), ""));
            deviceEntry.put("RF", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "RF"), ""));
            deviceEntry.put("MCU_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "MCU_CODE"), ""));
            deviceEntry.put("BOOTLOADER_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "BOOTLOADER_CODE"), ""));
            deviceEntry.put("RF_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "RF_CODE"), ""));
            // A device with no stored SYNCHRONIZE value gets the current time in milliseconds.
            deviceEntry.put("SYNCHRONIZE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "SYNCHRONIZE"), "" + System.currentTimeMillis()));
            tempList.add(deviceEntry);
        }
        context.getPackageName();
        getString(R.string.universal_operating_join);
        Map<String, String> newDevice = new HashMap<String, String>();

        newDevice.put("DEVICE", newName);
        newDevice.put("DEVICEADDRESS", newMac);
        // The joined device is saved as not main ("1"), so the DEVICEMAIN "0" branch below does
        // not fire for it.
        newDevice.put("DEVICEMAIN", "1");
        newDevice.put("DEVICE_FIRST_PAIR", "0");
        // DEVICESN becomes a fixed label when pairDeviceSn passes isStarONE, and the device name
        // otherwise.
        newDevice.put("DEVICESN", isStarONE(pairDeviceSn) ? "Star ONE" : newName);
        newDevice.put("SYNCHRONIZE", "" + System.currentTimeMillis());

        tempList.add(newDevice);
        // Both collections are emptied and rebuilt from tempList, so their final order follows
        // DEVICE_SET iteration with the new device last.
        newset.clear();
        Sub_Device_List.clear();

        for (int i = 0; i < tempList.size(); i++) {
            context.getPackageName();
            getString(R.string.universal_operating_join);
            String name = tempList.get(i).get("DEVICE");
            newset.add(tempList.get(i).get("DEVICE"));

            // The new device's map has no RF, MCU, BOOTLOADER or code fields. Those putString
            // calls therefore get null, which SharedPreferences.Editor treats as removing the key.
            context.getSharedPreferences(ROOT, MODE_PRIVATE).edit()
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "SYNCHRONIZE"), tempList.get(i).get("SYNCHRONIZE"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICEADDRESS"), tempList.get(i).get("DEVICEADDRESS"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICEMAIN"), tempList.get(i).get("DEVICEMAIN"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICESN"), tempList.get(i).get("DEVICESN"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICE_FIRST_PAIR"), tempList.get(i).get("DEVICE_FIRST_PAIR"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "RF"), tempList.get(i).get("RF"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "MCU"), tempList.get(i).get("MCU"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "BOOTLOADER"), tempList.get(i).get("BOOTLOADER"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "RF_CODE"), tempList.get(i).get("RF_CODE"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "MCU_CODE"), tempList.get(i).get("MCU_CODE"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "BOOTLOADER_CODE"), tempList.get(i).get("BOOTLOADER_CODE"))
                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "SYNCHRONIZE"), tempList.get(i).get("SYNCHRONIZE")).apply();

            // A stored main device ("0") is copied into the account preferences, and the
            // main-device fields are then reloaded from sharedPreferences.
            if (tempList.get(i).get("DEVICEMAIN").equals("0")) {
                context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_NAME", tempList.get(i).get("DEVICE")).apply();
                context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_ADDRESS", tempList.get(i).get("DEVICEADDRESS")).apply();
                context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_SN", tempList.get(i).get("DEVICESN")).apply();
                mainDeviceName = device = sharedPreferences.getString("MAIN_DEVICE_NAME", "");
                mainDeviceAddress = sharedPreferences.getString("MAIN_DEVICE_ADDRESS", "");
                mainDeviceSn = sharedPreferences.getString("MAIN_DEVICE_SN", "");

            }
            // Names passing isStarONE are left out of Sub_Device_List; other entries are added as
            // "address-name".
            if (!isStarONE(tempList.get(i).get("DEVICE"))) {
                Sub_Device_List.add(tempList.get(i).get("DEVICEADDRESS") + "-" + tempList.get(i).get("DEVICE"));

            }
        }
        // Moves DEVICE_ISMAIN off "-1": "1" when a main address is known and "0" when not. Later
        // runPairStep and loadDeviceList calls then take their secondary paths.
        DEVICE_ISMAIN = mainDeviceAddress.equals("") ? "0" : "1";

        // The set key is cleared before the rebuilt set is written, each in its own apply.
        context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
        context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", newset).apply();

        AppUtils.newPackageBuilderWith(context, "sharedPreferences ")
                .append(LibraryActivity.ROOT)
                .append("---\nROOT   DEVICE_SET    \uff1a")
                .append(context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>())).toString();

        // Writes the new device's keys once more with a fresh SYNCHRONIZE time; DEVICESN follows
        // the same rule as above.
        context.getSharedPreferences(ROOT, MODE_PRIVATE).edit()
                .putString(AppUtils.concatThreeStrings(newName, "-", "SYNCHRONIZE"), "" + System.currentTimeMillis())
                .putString(newName + "-DEVICEADDRESS", newMac)
                .putString(newName + "-DEVICEMAIN", "1")
                .putString(AppUtils.concatThreeStrings(newName, "-", "DEVICESN"), isStarONE(pairDeviceSn) ? "Star ONE" : newName)
                .putString(newName + "-DEVICE_FIRST_PAIR", "0").apply();
    }

    /**
     * Builds the list label. Names passing isStarONE, isStarTWO or one of the Obeat checks become
     * a model prefix plus " #" and the last four characters; other names pass through. For
     * example, an isStarTWO name ending in 1A2B gives its prefix followed by 1A2B. An isStarONE
     * name containing WP001 gets the longer prefix, and a matching name shorter than four
     * characters makes substring throw.
     */
    private String getDisplayName(String name) {
        StringBuilder builder;
        String        suffix;
        if (isStarONE(name)) {
            builder = new StringBuilder();
            builder.append(name.contains("WP001") ? "Star ONE Plus" : "Star ONE");
            suffix = " #";
        } else if (isStarTWO(name)) {
            builder = new StringBuilder();
            suffix = "Star TWO #";
        } else if (isStarObeat1(name)) {
            builder = new StringBuilder();
            suffix = "Obeat 1 #";
        } else if (isStarObeatPlus1(name)) {
            builder = new StringBuilder();
            suffix = "Obeat 1 NFC+ #";
        } else {
            if (!isStarObeatPlus3(name)) {
                return name;
            }
            builder = new StringBuilder();
            suffix = "Obeat 3 NFC #";
        }
        return builder.append(suffix).append(name.substring(name.length() - 4, name.length())).toString();
    }

    /**
     * Advances the pairing state machine; STATE_IDLE calls itself with STATE_PAIRING, so one call
     * from startDeviceScan runs both. DEVICE_ISMAIN "-1" picks the main-device path, which
     * connects and polls the sync stage with pairRunnable. Any other value bonds the target as a
     * secondary device and polls its pair state with an inline runnable. Both polls end in
     * STATE_DONE, which starts SyncTask, or in a failure screen.
     */
    private void runPairStep(int step) {
        if (step == STATE_IDLE) {
            context.getPackageName();
            // The address goes to the main or secondary slot of bleClass by the same DEVICE_ISMAIN
            // test that STATE_PAIRING uses.
            if (DEVICE_ISMAIN.equals("-1")) {
                bleClass.setMainDeviceAddress(btAddress);
            } else {
                bleClass.setSecondaryDeviceAddress(btAddress);
            }
            // getpairInfo leaves pairStatusText unchanged for names matching no known model, so
            // the status row then repeats the previous text.
            getpairInfo(2);
            updateStatusText(pairStatusText);
            runPairStep(STATE_PAIRING);
        } else if (step == STATE_PAIRING) {
            // Restarts the 30-poll timeout of the secondary path for this attempt.
            connectSeconds = 0;
            context.getPackageName();
            getpairInfo(4);
            updateStatusText(pairStatusText);
            Handler  handler;
            Runnable runnable;
            if (DEVICE_ISMAIN.equals("-1")) {
                bleClass.mainDeviceAddress = btAddress;
                bleClass.deviceModel = deviceName;
                // Stage 23 is one of the values pairRunnable accepts, so its first run reaches the
                // DEVICE_PAIRING check instead of stopping.
                bleClass.setSyncStage(23);
                context.getPackageName();
                String address = bleClass.mainDeviceAddress;
                isNoPair = false;
                // Substring match: a PICK_DEVICE_NOPAIR entry found inside deviceName sets
                // isNoPair. The flag is reset just above so an earlier attempt does not carry
                // over.
                for (String comparison : PICK_DEVICE_NOPAIR) {
                    if (deviceName.contains(comparison)) {
                        isNoPair = true;
                    }
                }
                AppUtils.newPackageBuilderWith(context, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~MODE_PAIR MAIN isNoPair? ")
                        .append(isNoPair).toString();
                // Starts the connection; pairRunnable then follows its progress through the sync
                // stage and the DEVICE_PAIRING preference.
                bleClass.connectDevice();
                handler = pairHandler;
                runnable = pairRunnable;
            } else {
                bleClass.setSecondaryTarget(deviceName, btAddress);
                context.getPackageName();
                bleClass.getTargetDevice();
                isNoPair = false;
                for (String comparison : PICK_DEVICE_NOPAIR) {
                    if (deviceName.contains(comparison)) {
                        isNoPair = true;
                    }
                }
                AppUtils.newPackageBuilderWith(context, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~MODE_PAIR SEC isNoPair? ")
                        .append(isNoPair).toString();
                // Bonds the target just set with setSecondaryTarget; the runnable below follows
                // the outcome through getPairState.
                bleClass.bondDevice(bleClass.getTargetDevice(), true);
                handler = pairHandler;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Polls the bond state once a second. State 1 ends in STATE_DONE and 2
                        // fails at once. State -1 is a wait bounded by connectSeconds, and 0 waits
                        // until pairStep becomes 2. Any other value ends polling without a result.
                        if (bleClass.getPairState() != 0) {
                            if (bleClass.getPairState() == 1) {
                                pairStep = 0;
                                context.getPackageName();
                                runPairStep(STATE_DONE);
                                return;
                            }
                            if (bleClass.getPairState() != 2) {
                                if (bleClass.getPairState() != -1) {
                                    return;
                                }
                                context.getPackageName();
                                // For no-bond devices, state -1 means the device is being set up:
                                // the setup screen is rebuilt on each poll, and isPaired decides
                                // when to finish.
                                if (isNoPair) {
                                    showSettingUp();
                                    if (!bleClass.isPaired()) {
                                        connectSeconds++;
                                        if (pairStep == 0) {
                                            pairStep = 1;
                                            pairHandler.postDelayed(this, 1000);
                                        } else if (pairStep != 1) {
                                            if (pairStep == 2) {
                                                pairFailAndFinish();
                                            }
                                        } else {
                                            pairHandler.postDelayed(this, 1000);
                                        }
                                        // At connectSeconds 31, pairStep becomes 2 after the
                                        // re-post. The 32nd poll, about 31 s after the first, then
                                        // calls pairFailAndFinish.
                                        if (connectSeconds > 30) {
                                            pairStep = 2;
                                        }
                                        return;
                                    }
                                    runPairStep(STATE_DONE);
                                    return;
                                }
                                // Bonding devices get 31 counted polls. With connectSeconds at 31,
                                // the next poll skips this block and fails, about 31 s after the
                                // first poll; pairStep 2 fails at once.
                                if (connectSeconds <= 30) {
                                    connectSeconds++;
                                    if (pairStep == 0) {
                                        pairStep = 1;
                                        pairHandler.postDelayed(this, 1000);
                                        return;
                                    }
                                    if (pairStep == 1) {
                                        pairHandler.postDelayed(this, 1000);
                                        return;
                                    }
                                    if (pairStep != 2) {
                                        return;
                                    }
                                } else {
                                    context.getPackageName();
                                }
                            } else {
                                context.getPackageName();
                            }
                        } else {
                            context.getPackageName();
                            // State 0: the first poll just moves pairStep to 1. Later polls redraw
                            // the pairing screen with the connected icon and keep waiting until a
                            // dialog sets pairStep to 2 or the state changes.
                            if (pairStep == 0) {
                                pairStep = 1;
                                pairHandler.postDelayed(this, 1000);
                                return;
                            }
                            if (pairStep == 1) {
                                showPairingItems(true);
                                pairHandler.postDelayed(this, 1000);
                                return;
                            }
                            if (pairStep != 2) {
                                return;
                            }
                        }
                        // Shared failure exit for state 2, a timed-out -1 wait and pairStep 2;
                        // nothing is re-posted, so polling ends here.
                        pairFailAndFinish();
                    }
                };
            }
            // The first poll runs as soon as the main loop is free; later ones are re-posted by
            // the runnable itself.
            handler.post(runnable);
        } else if (step == STATE_DONE) {
            // Pairing succeeded on either path: after the finished text, resetDeviceData starts
            // SyncTask.
            getpairInfo(5);
            updateStatusText(pairStatusText);
            resetDeviceData();
        } else if (step == STATE_NONE) {
            getpairInfo(6);
            updateStatusText(pairStatusText);
            // DEVICE_SETPIN defaults to true. Then the main path sets stage -23, which stops
            // pairRunnable at its stage check, and the secondary path fails at once; with it
            // false, just the failure text is shown.
            if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getBoolean("DEVICE_SETPIN", true)) {
                if (DEVICE_ISMAIN.equals("-1")) {
                    bleClass.setSyncStage(-23);
                } else {
                    pairFailAndFinish();
                }
            }
        }
    }

    /**
     * Starts pairing the scanned device at position, or reports that a device already saved in
     * DEVICE_SET is bound. Positions past the end of deviceList are ignored; for example, position
     * 3 with three rows returns.
     */
    private void selectDevice(int position) {
        if (deviceList.size() <= position) {
            return;
        }
        // autoStart 2 makes the manual-selection row of the near-phone screen do nothing while
        // this pairing runs.
        autoStart = 2;
        if (!context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>())
                .contains(deviceList.get(position).get("NAME"))) {
            deviceName = deviceList.get(position).get("NAME");
            btAddress = deviceList.get(position).get("MAIN_DEVICE_ADDRESS");
            showNearPhoneScreen();
            startDeviceScan();
        } else {
            showBoundDialog(deviceList.get(position).get("NAME"));
        }
    }

    /**
     * Starts a Bluetooth scan, waits 5 s, then turns the results into rows. DEVICE_ISMAIN "-1"
     * scans bonded devices and reads bleClass.getDataMap; other values use the secondary test scan
     * and getSyncData. Rows are added in sortedMap key order, and the bonded list under them comes
     * from PICK_DEVICE_BONDED.
     */
    private void loadDeviceList() {
        Handler  handler;
        Runnable runnable;
        if (DEVICE_ISMAIN.equals("-1")) {
            if (getIntent().getBooleanExtra(EXTRA_NOT_FROM_MAIN, false)) {
                bleClass.initBluetooth();
            }
            bleClass.setBondedDeviceScan(true);
            // With a permission request open, the scan is turned back off and nothing is
            // scheduled, so the list stays empty.
            if (bleClass.permissionPending) {
                bleClass.setBondedDeviceScan(false);
                return;
            }
            // Shows the toolbar spinner and marks the screen busy; the adapter's getCount hides it
            // again once the list is bound.
            setProgressVisible(false);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    bleClass.setBondedDeviceScan(false);
                    sortMapByKey(bleClass.getDataMap());
                    for (String key : sortedMap.keySet().toArray(new String[0])) {
                        Map<String, String> deviceMap  = new HashMap<String, String>();
                        // Each value is "name,address"; a value with no comma makes split(",")[1]
                        // throw ArrayIndexOutOfBoundsException.
                        String              nameDEVICE = sortedMap.get(key).split(",")[0];
                        for (int i = 0; i < bleClass.bondedAddresses.size(); i++) {
                            sortedMap.get(key).split(",")[1].equals(bleClass.bondedAddresses.get(i));
                        }
                        deviceMap.put("NAME", nameDEVICE);
                        deviceMap.put("MAIN_DEVICE_ADDRESS", sortedMap.get(key).split(",")[1]);
                        // The map key is kept as MAC_RSSI. ItemListAdapter parses it with
                        // Integer.valueOf, so a non-numeric key throws NumberFormatException when
                        // the row is drawn.
                        deviceMap.put("MAC_RSSI", key);
                        deviceList.add(deviceMap);
                    }
                    listView.setAdapter(new ItemListAdapter(context, deviceList));
                    // The bonded-device list and its title appear just when PICK_DEVICE_BONDED has
                    // entries.
                    if (PICK_DEVICE_BONDED.size() > 0) {
                        pairTextView.setVisibility(View.VISIBLE);
                        pairListView.setVisibility(View.VISIBLE);
                        pairListView.setAdapter(new BondedDeviceAdapter(context, PICK_DEVICE_BONDED));
                    } else {
                        pairTextView.setVisibility(View.GONE);
                        pairListView.setVisibility(View.GONE);
                    }
                    // In auto mode the first row, the lowest key in string order, is paired right
                    // away; an empty result opens the no-device dialog instead.
                    if (deviceList.size() > 0) {
                        if (autoStart == 1) {
                            selectDevice(0);
                        }
                    } else {
                        showNoDeviceDialog();
                    }
                }
            };
        } else {
            if (getIntent().getBooleanExtra(EXTRA_NOT_FROM_MAIN, false)) {
                bleClass.initBluetooth();
            }
            bleClass.createBleTest();
            bleClass.resetBleTest();
            bleClass.setSecondaryScan(true);
            // The secondary path returns here without scheduling the list build while a permission
            // request is open.
            if (bleClass.permissionPending) {
                return;
            }
            setProgressVisible(false);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    bleClass.setSecondaryScan(false);
                    sortMapByKey(bleClass.getSyncData());
                    List<String> addresses = bleClass.getTestList();
                    for (String key : sortedMap.keySet().toArray(new String[0])) {
                        Map<String, String> deviceMap  = new HashMap<String, String>();
                        String              nameDEVICE = sortedMap.get(key).split(",")[0];
                        for (int i = 0; i < addresses.size(); i++) {
                            sortedMap.get(key).split(",")[1].equals(addresses.get(i));
                        }
                        deviceMap.put("NAME", nameDEVICE);
                        deviceMap.put("MAIN_DEVICE_ADDRESS", sortedMap.get(key).split(",")[1]);
                        deviceMap.put("MAC_RSSI", key);
                        deviceList.add(deviceMap);
                    }
                    listView.setAdapter(new ItemListAdapter(context, deviceList));
                    if (PICK_DEVICE_BONDED.size() > 0) {
                        pairTextView.setVisibility(View.VISIBLE);
                        pairListView.setVisibility(View.VISIBLE);
                        pairListView.setAdapter(new BondedDeviceAdapter(context, PICK_DEVICE_BONDED));
                    } else {
                        pairTextView.setVisibility(View.GONE);
                        pairListView.setVisibility(View.GONE);
                    }
                    if (deviceList.size() > 0) {
                        if (autoStart == 1) {
                            selectDevice(0);
                        }
                    } else {
                        showNoDeviceDialog();
                    }
                }
            };
        }
        // Both paths read the scan results 5000 ms after the scan was started.
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Ends the pairing attempt without closing the activity. It sets autoStart back to 0, clears
     * the bleClass pairing result and ends the secondary link. It also unqueues pairRunnable and
     * shows the failure screen (mode -1) with its retry row.
     */
    private void pairFailAndFinish() {
        autoStart = 0;
        bleClass.clearPairingResult();
        bleClass.endSecondaryLink();
        pairHandler.removeCallbacks(pairRunnable);
        showPairingItems(false);
    }

    /**
     * Starts SyncTask, with a dialog path that first asks whether to erase the device's stored
     * data.
     */
    private void resetDeviceData() {
        // Both flags are reset first, so the check below reads false and SyncTask starts at once
        // with clearAll false; step 40 then skips erasing.
        clearAll = askClearData = false;
        if (askClearData) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_exit, (ViewGroup) findViewById(R.id.exitDLayout));
            ((TextView) view.findViewById(R.id.titleView))
                    .setText("\u6e05\u7a7a\u6b64\u88dd\u7f6e\u7684\u73fe\u6709\u7684\u751f\u6d3b\u8cc7\u8a0a?");
            ((Button) view.findViewById(R.id.cancelButton))
                    .setText(context.getString(R.string.universal_operating_yes));
            ((Button) view.findViewById(R.id.ensureButton))
                    .setText(context.getString(R.string.universal_operating_no));
            final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
            // In this dialog the cancelButton carries the yes label and sets clearAll, while
            // ensureButton carries no; either way the dialog closes and SyncTask starts.
            view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    clearAll = true;
                    new SyncTask().execute();
                }
            });
            view.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    clearAll = false;
                    new SyncTask().execute();
                }
            });
        } else {
            new SyncTask().execute();
        }
    }

    /**
     * Empties both item lists and re-attaches their adapters so the views redraw empty. The show…
     * screen builders call it before adding rows.
     */
    public void resetLists() {
        items.clear();
        recyclerView.setAdapter(mainAdapter);
        bottomItems.clear();
        bottomRecyclerView.setAdapter(bottomAdapter);
    }

    /**
     * Redraws both lists, records mode in listMode and toggles the layouts: mode 0 shows the
     * ListView layout, any other mode the recycler container. Callers fill items before calling,
     * because the notify happens at the start.
     */
    public void updateListMode(int mode) {
        mainAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        listMode = mode;
        switch (mode) {
            case STATE_IDLE:
                deviceListLayout.setVisibility(View.VISIBLE);
                recyclerContainer.setVisibility(View.GONE);
                break;
            default:
                deviceListLayout.setVisibility(View.GONE);
                recyclerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the text of textItem and redraws the row at searchItemIndex; callers use it after
     * getpairInfo has set pairStatusText.
     */
    public void updateStatusText(String text) {
        textItem.setText(text);
        mainAdapter.notifyItemChanged(searchItemIndex);
    }

    /**
     * true hides the toolbar spinner and sets isActive; false shows the spinner and clears
     * isActive, so onBackPressed then opens the connecting dialog.
     */
    public void setProgressVisible(boolean visible) {
        isActive = visible;
        progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns to the scanned-device list (mode 0) and leaves auto mode, so later scan results are
     * not auto-selected.
     */
    public void showDeviceList() {
        autoStart = 0;
        resetLists();
        updateListMode(0);
    }

    /**
     * Called on the main thread from SyncTask.onProgressUpdate with values from 0 to 100. Before
     * showSettingUp has created progressItem, the update is dropped.
     */
    public void onProgress(int progress) {
        if (progressItem != null) {
            progressItem.setProgress2(progress);
            mainAdapter.notifyItemChanged(progressItemIndex);
        }
    }

    /**
     * Tells the user the device is already bound; OK leads to the no-device screen.
     */
    public void showBoundDialog(String deviceName) {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_popUpMessage_prompt))
                .addText(AppUtils.newBuilderTwoStrings(deviceName, " ").append(getString(R.string.universal_deviceSetting_bound)).toString())
                .addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        showNoDeviceItems();
                    }
                })
                .show();
    }

    /**
     * Builds the pairing result screen: connect icon when isSuccess, unconnect icon otherwise, and
     * a how-to-pair row. On failure it adds a pair-failed row that opens showFirstPairDialog, and
     * the mode set to 2 is replaced by -1, so the back key opens showFirstPairDialog instead of
     * exitFunc.
     */
    public void showPairingItems(final boolean isSuccess) {
        resetLists();
        items.add(headerItem = new OtaIconItem(watchIconRes, isSuccess ? connectIconRes : unconnectIconRes));
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_btDevice_enterPairingMode) + "\n" + getString(R.string.universal_btDevice_confirmPairingMode)));
        bottomItems.add(new MessageItem(getString(R.string.universal_btDevice_howPair), true, new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                showConnectHelp(isSuccess);
            }
        }));
        bottomItems.add(new ItemHeader(""));
        updateListMode(2);
        if (!isSuccess) {
            updateListMode(-1);
            bottomItems.add(new MessageItem(getString(R.string.universal_popUpMessage_pairFailed), true, new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {
                    showFirstPairDialog();
                }
            }));
        }
    }

    /**
     * Final screen offering the fit-pair setting. The switch row sends fitPairStatus "1" through
     * termFitPairOk. The skip row restarts the app after a main-device change and just finishes
     * otherwise.
     */
    public void showFitPairScreen() {
        resetLists();
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_uiFitpair_enabledFitPair)));
        items.add(new PhotoItem(""));
        items.add(new MessageItem(getString(R.string.universal_uiFitpair_fitpairDescription)));
        items.add(new WarningItem(getString(R.string.universal_deviceSetting_switch), R.drawable.ala_item_warn_bg, getResources().getColor(R.color.ala_text_title), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                termFitPairOk();
            }
        }));
        items.add(new WarningItem(getString(R.string.universal_operating_skip), R.drawable.ala_item_bg, getResources().getColor(R.color.ala_dialog_bg_bottom_b1), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                if (isMainChanged) {
                    restartApp();
                } else {
                    finish();
                }
            }
        }));
        updateListMode(6);
    }

    /**
     * Handles a tap on a bonded device not yet in DEVICE_SET. Pair runs the full near-phone
     * pairing flow. Join saves it directly with addJoinDevice, then opens the main-device screen
     * with stage 6 for isStarONE names. Other names go to registration with firstFlag "0", so the
     * current link is left open.
     */
    public void showJoinDialog(final int position) {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_userAccount_sameName))
                .addText(getString(R.string.universal_popUpMessage_noBinding))
                .addButton(100, getString(R.string.universal_operating_pair), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        deviceName = PICK_DEVICE_BONDED.get(position);
                        btAddress = PICK_DEVICE_BONDEDADDRESS.get(position);
                        showNearPhoneScreen();
                        startDeviceScan();
                    }
                })
                .addButton(101, getString(R.string.universal_operating_join), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        LibraryActivity.isRefreshV2 = true;
                        addJoinDevice(PICK_DEVICE_BONDED.get(position), PICK_DEVICE_BONDEDADDRESS.get(position));
                        if (isStarONE(PICK_DEVICE_BONDED.get(position))) {
                            context.getPackageName();
                            String name = PICK_DEVICE_BONDED.get(position);
                            showMainDeviceScreen();
                            bleClass.setSyncStage(6);
                            AUTOSYNCHRONIZE = 0;
                        } else {
                            context.getPackageName();
                            String name = PICK_DEVICE_BONDED.get(position);
                            firstFlag = "0";
                            equipmentSn = PICK_DEVICE_BONDED.get(position);
                            showRegistering();
                        }
                    }
                })
                .show();
    }

    /**
     * Registers equipmentSn with the account through request 7007, then polls the shared reply
     * code. 401 or 402 refreshes the token and stops. 200 finishes (or restarts after a
     * main-device change) when firstPair, and otherwise goes on to postGetDeviceList. Other codes
     * show the cloud message, end the same way when firstPair, and else leave the registering
     * screen in place.
     */
    public void bindDeviceToAccount(final boolean firstPair) {
        setProgressVisible(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", loginToken);
        map.put("uploadEquipmentSN", equipmentSn);
        map.put("verifyCode", "");
        map.put("deviceDistance", "");
        map.put("deviceUsage", "");
        map.put("deviceFWVer", "");
        map.put("deviceRFVer", "");
        RetrofitClass.api_ala_app(7007, map);
        handlerToRetry.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    // Calling removeCallbacks before postDelayed keeps a single queued copy of
                    // this runnable while the reply is still empty.
                    handlerToRetry.removeCallbacks(this);
                    handlerToRetry.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                        setProgressVisible(true);
                        LibraryActivity.refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                        handlerToRetry.removeCallbacks(this);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        handlerToRetry.removeCallbacks(this);
                        if (firstPair) {
                            if (isMainChanged) {
                                restartApp();
                            } else {
                                finish();
                            }
                        } else {
                            postGetDeviceList();
                        }
                    } else {
                        setProgressVisible(true);
                        Toast.makeText(context, LibraryActivity.showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                        handlerToRetry.removeCallbacks(this);
                        if (firstPair) {
                            if (isMainChanged) {
                                restartApp();
                            } else {
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the device saved by SyncTask (equitmentName, equitmentAddress, equitmentSN) the main
     * device. Walking DEVICE_SET, each main entry with a different address is demoted to "1", and
     * the entry whose DEVICESN equals equitmentSN is set to "0" and copied to the account
     * preferences. Sub_Device_List is then rebuilt and the fit-pair screen opens. An empty
     * DEVICE_SET leaves everything unchanged, the screen included.
     */
    public void changeMainDevice() {

        String name    = equitmentName;
        String address = equitmentAddress;
        String sn      = equitmentSN;
        Sub_Device_List.clear();
        List<String> subList = new ArrayList<String>();
        if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>()).size() > 0) {
            Iterator<String> it = context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>()).iterator();
            while (it.hasNext()) {
                Map<String, String> deviceEntry = new HashMap<String, String>();
                deviceEntry.put("DEVICE", it.next());
                String deviceName = deviceEntry.get("DEVICE");
                // Demotion comes first: an entry marked main whose address differs from the new
                // one becomes "1", and the check below can then promote the new device in the same
                // pass.
                if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEMAIN", "").equals("0") && !context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEADDRESS", "").equals(address)) {
                    context.getPackageName();
                    context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString(deviceName + "-" + "DEVICEMAIN", "1").apply();
                }
                // Promotion matches on serial, not on name, and also updates the in-memory
                // main-device fields.
                if (context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICESN", "").equals(equitmentSN)) {
                    context.getPackageName();
                    context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString(deviceName + "-" + "DEVICEMAIN", "0").apply();
                    getSharedPreferences(currentAccount, MODE_PRIVATE).edit()
                            .putString("MAIN_DEVICE_NAME", name)
                            .putString("MAIN_DEVICE_ADDRESS", address)
                            .putString("MAIN_DEVICE_SN", sn)
                            .putString("MAIN_DEVICE_ADDRESS", address)
                            .apply();
                    mainDeviceName = device = name;
                    mainDeviceAddress = address;
                    mainDeviceSn = sn;
                }
                context.getPackageName();
                String mainAddress   = context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEADDRESS", "");
                String mainSerial    = context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICESN", "");
                String syncTimestamp = context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "SYNCHRONIZE", "200000000000");
                String mainDevices   = context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEMAIN", "");
                // Entries now marked other than "0" or "" are held in subList and appended after
                // the loop. For entries A ("0") and B ("1"), the list therefore reads A then B
                // whatever their set order. Neither branch adds anything when equipmentSn passes
                // isStarONE.
                if (!context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEMAIN", "").equals("0") && !context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEMAIN", "").equals("")) {
                    if (!isStarONE(equipmentSn)) {
                        subList.add(context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEADDRESS", "") + "-" + deviceName);
                    }
                } else {
                    if (!isStarONE(equipmentSn)) {
                        Sub_Device_List.add(context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(deviceName + "-" + "DEVICEADDRESS", "") + "-" + deviceName);
                    }
                }
            }
            Sub_Device_List.addAll(subList);
            context.getPackageName();
            String userAccountName   = context.getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_NAME", "");
            String userAccountaddrss = context.getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_ADDRESS", "");
            String userAccountsn     = context.getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_SN", "");
            AppUtils.newPackageBuilderWith(context, " 用戶端資訊 ").append(currentAccount).append(" Sub Device---").append(Sub_Device_List).toString();

            // isMainChanged makes the later exits restart the app through restartApp instead of
            // finishing.
            isMainChanged = true;
            showFitPairScreen();

        }

    }

    /**
     * Asks whether to make the new device the main device. If equitmentName contains an entry of
     * PICK_DEVICE_SUB, it goes straight to the fit-pair screen instead. The setup row refuses with
     * a toast while isRefreshState is set, and skip moves on to fit pair.
     */
    public void showMainDeviceScreen() {
        Boolean equal = true;
        for (String comparison : PICK_DEVICE_SUB) {
            if (equitmentName.contains(comparison)) {
                equal = false;
            }
        }
        if (equal) {
            resetLists();
            items.add(headerItem = new OtaIconItem(watchIconRes, settingIconRes));
            items.add(textItem = new CenteredMessageItem(getString(R.string.universal_deviceSetting_mainDevice)));
            items.add(new MessageItem(getString(R.string.universal_deviceSetting_mainDeviceDescription) + "\n" + getString(R.string.universal_deviceSetting_viceDeviceDescription)));
            items.add(new WarningItem(getString(R.string.universal_deviceSetting_setupMainDevice), R.drawable.ala_item_warn_bg, getResources().getColor(R.color.ala_text_title), new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {
                    if (!isRefreshState) {
                        changeMainDevice();
                    } else {
                        Toast.makeText(LibraryActivity.getContext(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }));
            items.add(new WarningItem(getString(R.string.universal_operating_skip), R.drawable.ala_item_bg, getResources().getColor(R.color.ala_dialog_bg_bottom_b1), new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {
                    showFitPairScreen();
                }
            }));
            updateListMode(5);
        } else {
            showFitPairScreen();
        }
    }

    /**
     * Reacts to the how-to-pair row using the first name in PICK_DEVICE_SELECT, which must hold
     * one or get(0) throws. Success shows a connecting toast. Failure opens the help page for
     * isObeatModel, isStarONE or isStarTWO names and does nothing for other names.
     */
    public void showConnectHelp(boolean isSuccess) {
        String nameFinal = PICK_DEVICE_SELECT.get(0);
        Logger.debug(nameFinal + " 配對 " + isSuccess);
        if (isSuccess) {
            Toast.makeText(LibraryActivity.getContext(), getString(R.string.universal_waspSetUp_connectingToWasp), Toast.LENGTH_SHORT).show();
        } else {
            String helpUrl = "";
            if (LibraryActivity.isObeatModel(nameFinal)) {
                helpUrl = ServerUrls.getHelpUrl("bluetoothTroubleshooting_android.html");
                startActivity(BaseWebActivity.newTitleIntent(getApplicationContext(), getString(R.string.universal_btDevice_troubleshooting), helpUrl));
            } else if (LibraryActivity.isStarONE(nameFinal)) {
                helpUrl = ServerUrls.getHelpUrl("bluetoothPair_wb001.html");
                startActivity(BaseWebActivity.newTitleIntent(getApplicationContext(), getString(R.string.universal_btDevice_howPair), helpUrl));
            } else if (LibraryActivity.isStarTWO(nameFinal)) {
                helpUrl = ServerUrls.getHelpUrl("bluetoothPair_wb002.html");
                startActivity(BaseWebActivity.newTitleIntent(getApplicationContext(), getString(R.string.universal_btDevice_howPair), helpUrl));
            }
        }
    }

    /**
     * No-device screen (mode -1) with a question icon and a help row that opens the failure help.
     */
    public void showNoDeviceItems() {
        resetLists();
        items.add(headerItem = new OtaIconItem(watchIconRes, questionIconRes));
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_deviceSetting_noDevice)));
        bottomItems.add(new MessageItem(getString(R.string.universal_btDevice_howPair), true, new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                showConnectHelp(false);
            }
        }));
        bottomItems.add(new ItemHeader(""));
        updateListMode(-1);
    }

    /**
     * Sends fitPairStatus and optional settings JSON for equipmentSn as request 7013, then polls
     * the reply. 200 goes on to bindDeviceToAccount(true), which ends the activity. 401/402
     * refreshes the token and other codes show the cloud message; in both cases the spinner is
     * hidden.
     */
    public void editDeviceInfo(String settingsJson) {
        setProgressVisible(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", loginToken);
        map.put("myEquipmentSN", equipmentSn);
        map.put("fitPairStatus", fitPairStatus);
        if (!settingsJson.equals("")) {
            map.put("deviceSettingJson", settingsJson);
        }
        RetrofitClass.api_ala_app(7013, map);
        handlerToRetry.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    handlerToRetry.removeCallbacks(this);
                    handlerToRetry.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                        handlerToRetry.removeCallbacks(this);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        setProgressVisible(true);
                        handlerToRetry.removeCallbacks(this);
                        bindDeviceToAccount(true);
                        return;
                    } else {
                        handlerToRetry.removeCallbacks(this);
                        Toast.makeText(context, LibraryActivity.showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    }
                    setProgressVisible(true);
                }
            }
        });
    }

    /**
     * Back or Up while pairing. With pairStep 0 it asks whether to leave; otherwise it shows a
     * wait toast, e.g. connectSeconds 12 gives "(18)".
     */
    public void exitFunc() {
        if (pairStep == 0) {
            new AlaDialog(this)
                    .addTitle(getString(R.string.universal_operating_exit))
                    .addText(getString(R.string.universal_btDevice_deviceNotBind))
                    .addButton(100, getString(R.string.universal_operating_carryOn), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .addButton(101, getString(R.string.universal_operating_close), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                            // Leaving cancels a secondary pairing. DEVICE_ISMAIN "0" and "-1" also
                            // set bluetoothDisabled and syncCanceled; at "1" just the cancel runs.
                            if (!DEVICE_ISMAIN.equals("-1")) {
                                bleClass.cancelSecondaryPairing();
                                if (DEVICE_ISMAIN.equals("0")) {
                                    BLEClass.bluetoothDisabled = true;
                                    syncCanceled = true;
                                }
                            } else {
                                BLEClass.bluetoothDisabled = true;
                                syncCanceled = true;
                            }

                            // pairStep is read again because it may have moved while the dialog
                            // was open. At 0 the activity closes; otherwise 2 makes the next
                            // secondary poll end in pairFailAndFinish.
                            if (pairStep == 0) {
                                finish();
                            } else {
                                pairStep = STATE_DONE;
                            }
                        }
                    })
                    .show();
        } else {
            Toast.makeText(context, getResources().getString(R.string.universal_status_pleaseWaiting) + " (" + (30 - connectSeconds) + ")", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Setup screen (mode 3) with a header, the progress bar at index 1 for onProgress, and status
     * text. SyncTask.onPreExecute calls it, and the no-bond secondary poll rebuilds it on each
     * wait.
     */
    public void showSettingUp() {
        resetLists();
        items.add(headerItem = new OtaIconItem(watchIconRes, connectIconRes));
        items.add(progressItem = new LoadingBarItem());
        progressItemIndex = items.size() - 1;
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_btDevice_settingUpTheDevice)));
        updateListMode(3);
    }

    /**
     * Registration screen (mode 4). With firstFlag "1", the bleClass link is reset and its service
     * closed before bindDeviceToAccount(false) starts; a 200 reply to that call leads to
     * postGetDeviceList.
     */
    public void showRegistering() {
        resetLists();
        items.add(headerItem = new OtaIconItem(watchIconRes, settingIconRes));
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_deviceSetting_productRegistration)));
        items.add(new MessageItem(getString(R.string.universal_deviceSetting_registeredDeviceDescription)));
        updateListMode(4);

        if (firstFlag.equals("1")) {
            bleClass.reconnectAttempts = 0;
            bleClass.connectable = false;
            bleClass.mainDeviceAddress = "";
            bleClass.deviceModel = "";
            bleClass.closeService();
        }
        bindDeviceToAccount(false);
    }

    /**
     * Sets pairStatusText for step 2 (start), 4 (pairing), 5 (done) or 6 (failed) from
     * deviceName's model. isStarONE and isStarTWO names get fixed texts; isObeatModel names get
     * the name with action words, e.g. step 4 gives name + " " + pair + "_" + wait. Unknown models
     * and other steps return without changing the text.
     */
    public void getpairInfo(int step) {
        String info;
        switch (step) {
            case 2:
                if (isStarONE(deviceName) || isStarTWO(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_firstPairing);
                } else if (isObeatModel(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_pairDevice) + " " + deviceName;
                } else {
                    return;
                }
                break;
            case 4:
                if (isStarONE(deviceName) || isStarTWO(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_pairingMode);
                } else if (isObeatModel(deviceName)) {
                    info = deviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_wait);
                } else {
                    return;
                }
                break;
            case 5:
                if (isStarONE(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_addDevice) + deviceName;
                } else if (isStarTWO(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_addDevice) + deviceName;
                } else if (isObeatModel(deviceName)) {
                    info = deviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_finished);
                } else {
                    return;
                }
                break;
            case 6:
                if (isStarONE(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_addDevice) + deviceName;
                } else if (isStarTWO(deviceName)) {
                    info = getResources().getString(R.string.universal_btDevice_addDevice) + deviceName;
                } else if (isObeatModel(deviceName)) {
                    info = deviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_status_failure);
                } else {
                    return;
                }
                break;
            default:
                return;
        }

        pairStatusText = info;
    }

    /**
     * Near-phone screen (mode 1); its status row sits at index 1 and becomes searchItemIndex for
     * later status updates. The manual-selection row returns to the device list unless autoStart
     * is 2, which happens once a device has been picked.
     */
    public void showNearPhoneScreen() {
        resetLists();
        items.add(headerItem = new OtaIconItem(watchIconRes, searchIconRes));
        items.add(textItem = new CenteredMessageItem(getString(R.string.universal_btDevice_nearThePhone) + "\n\n" + getString(R.string.universal_android_scanConsent)));
        searchItemIndex = items.size() - 1;
        bottomItems.add(new MessageItem(getString(R.string.universal_btDevice_manualDeviceSelection), true, new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                if (autoStart != 2) {
                    showDeviceList();
                }
            }
        }));
        bottomItems.add(new ItemHeader(""));
        updateListMode(1);
    }

    /**
     * Starts pairing deviceName and btAddress by entering the state machine at STATE_IDLE; the
     * scan itself runs in loadDeviceList.
     */
    public void startDeviceScan() {
        runPairStep(STATE_IDLE);
    }

    /**
     * Wires back, scanned-list and bonded-list clicks. A bonded device not yet in DEVICE_SET gets
     * the pair-or-join dialog, and a saved one gets the device-ready dialog.
     */
    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectDevice(position);
            }
        });
        pairListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>())
                        .contains(PICK_DEVICE_BONDED.get(position))) {
                    showJoinDialog(position);
                } else {
                    showDeviceReadyDialog();
                }
            }
        });
    }

    /**
     * Looks up views and builds both adapters before any screen is shown, because the screen
     * builders call resetLists on them. It then sets the icon ids and opens the near-phone screen
     * when autoStart is 1, or the device list otherwise, before starting the scan.
     */
    @Override
    public void initUI() {
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress);
        recyclerContainer = (ConstraintLayout) findViewById(R.id.view_recycler);
        deviceListLayout = (RelativeLayout) findViewById(R.id.view_devicelist);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getString(R.string.universal_btDevice_pairDevice));
        backButton = (TextView) findViewById(R.id.toolbar_ic_back);
        listView = (ListView) findViewById(R.id.listView);
        pairListView = (ListView) findViewById(R.id.pairlistView);
        pairTextView = (TextView) findViewById(R.id.pairTextView);
        selectTextView = (TextView) findViewById(R.id.selectTextView);
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(LibraryActivity.getContext()));
        mainAdapter = new AlaAdapter(items);
        bottomItems = new ArrayList<>();
        bottomRecyclerView = (RecyclerView) findViewById(R.id.recycler_bottom);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(LibraryActivity.getContext()));
        bottomAdapter = new AlaAdapter(bottomItems);
        watchIconRes = R.string.ic_p2_023_watch_blank;
        settingIconRes = R.string.ic_p1_001_setting;
        searchIconRes = R.string.ic_p1_014_search;
        unconnectIconRes = R.string.ic_p1_072_unconnect;
        questionIconRes = R.string.ic_p1_095_question;
        connectIconRes = R.string.ic_p1_071_connect;
        if (autoStart == 1) {
            showNearPhoneScreen();
        } else {
            showDeviceList();
        }
        loadDeviceList();
    }

    /**
     * Tells the user the bonded device is already set up; OK leads to the no-device screen.
     */
    public void showDeviceReadyDialog() {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_popUpMessage_prompt))
                .addText(getString(R.string.universal_deviceSetting_deviceReady))
                .addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        showNoDeviceItems();
                    }
                })
                .show();
    }

    /**
     * Shown by the back key while a request or scan is running; its one button just closes it.
     */
    public void showConnectingDialog() {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_popUpMessage_prompt))
                .addText(getString(R.string.universal_waspSetUp_connectingToWasp))
                .addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Closes the GATT link. After one second it finishes, sets appReStart, and opens
     * NotificationCloseActivity followed by LoginActivity with CLEAR_TOP and StartType "0".
     */
    public void restartApp() {
        bleClass.closeGattQuietly();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DevicePairActivityV2.this.finish();
                appReStart = true;
                Intent intent_notification = new Intent();
                intent_notification.setClass(context, NotificationCloseActivity.class);
                startActivity(intent_notification);
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("StartType", "0");
                startActivity(intent);
            }
        }, 1000);
    }

    /**
     * Clears auto mode, then leads to the no-device screen after OK.
     */
    public void showNoDeviceDialog() {
        autoStart = 0;
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_popUpMessage_prompt))
                .addText(getString(R.string.universal_deviceSetting_noDevice))
                .addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        showNoDeviceItems();
                    }
                })
                .show();
    }

    /**
     * Shown after a failed pairing or on back from the list. Repair relaunches this activity with
     * the not-from-main extra and isAuto 0, so it opens on the device list, and troubleshooting
     * opens the help page. Exit applies the same cancel flags as exitFunc and finishes.
     */
    public void showFirstPairDialog() {
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_btDevice_deviceNotBind))
                .addText(getString(R.string.universal_btDevice_firstPairing))
                .addButton(100, getString(R.string.universal_btDevice_repair), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();

                        if (!DEVICE_ISMAIN.equals("-1")) {
                            bleClass.cancelSecondaryPairing();
                        }
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_NOT_FROM_MAIN, true);
                        intent.putExtra("isAuto", 0);
                        intent.setClass(getApplicationContext(), DevicePairActivityV2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // As in exitFunc, the old instance finishes when pairStep is 0; otherwise
                        // pairStep 2 ends the poll on its next run.
                        if (pairStep == 0) {
                            finish();
                        } else {
                            pairStep = STATE_DONE;
                        }
                    }
                })
                .addButton(101, getString(R.string.universal_btDevice_troubleshooting), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        String helpUrl = ServerUrls.getHelpUrl("bluetoothTroubleshooting_android.html");
                        startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_btDevice_troubleshooting), helpUrl));
                    }
                })
                .addButton(101, getString(R.string.universal_operating_exit), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        if (!DEVICE_ISMAIN.equals("-1")) {
                            bleClass.cancelSecondaryPairing();
                            if (DEVICE_ISMAIN.equals("0")) {
                                BLEClass.bluetoothDisabled = true;
                                syncCanceled = true;
                            }
                        } else {
                            BLEClass.bluetoothDisabled = true;
                            syncCanceled = true;
                        }
                        finish();
                    }
                })
                .show();
    }

    /**
     * Outside the not-from-main flow, back just finishes. Inside it, a busy screen shows the
     * connecting dialog. Otherwise modes -1 and 0 open showFirstPairDialog, 1 and 2 run exitFunc,
     * 4 to 6 finish, and mode 3 (setup) ignores the key.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(EXTRA_NOT_FROM_MAIN, false)) {
            if (isActive) {
                try {
                    int mode = listMode;
                    if (mode != -1 && mode != 0) {
                        if (mode != 1 && mode != 2) {
                            if (mode == 4 || mode == 5 || mode == 6) {
                                finish();
                            }
                        } else {
                            exitFunc();
                        }
                    } else {
                        showFirstPairDialog();
                    }
                } catch (Exception e) {
                }
            } else {
                showConnectingDialog();
            }
        } else {
            finish();
        }
    }

    /**
     * autoStart must be read before initUI, which branches on it and starts loadDeviceList. A scan
     * left running for the current path is switched off first, and pairStep starts at 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_base);
        setContext(LibraryActivity.context);
        if (DEVICE_ISMAIN.equals("-1")) {
            bleClass.setBondedDeviceScan(false);
        } else {
            bleClass.setSecondaryScan(false);
        }
        autoStart = getIntent().getIntExtra("isAuto", 1);
        addActionBar();
        initUI();
        initListener();
        pairStep = 0;
    }

    @Override
    public void onDestroy() {
        // Removes the queued pair polls so none of them runs after the activity is destroyed.
        pairHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles each menu item, the Up arrow included, like the back flow: exitFunc inside the
     * not-from-main flow, finish otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getIntent().getBooleanExtra(EXTRA_NOT_FROM_MAIN, false)) {
            try {
                exitFunc();
            } catch (Exception e) {
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the device list (7010) and acts on the reply. With 200 and warrantyStatus not "2",
     * it appends a register row and a skip row to the registering screen. With "2", it marks
     * DEVICE_FIRST_PAIR "1" for equitmentName, sets stage 6, adjusts the reconnect state and opens
     * the main-device screen.
     */
    public void postGetDeviceList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", loginToken);
        RetrofitClass.api_ala_app(7010, map);
        handlerToRetry.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    handlerToRetry.removeCallbacks(this);
                    handlerToRetry.postDelayed(this, 250);
                } else {
                    if (!RetrofitClass.apiMessage.equals("401") && !RetrofitClass.apiMessage.equals("402")) {
                        if (RetrofitClass.apiMessage.equals("200")) {
                            setProgressVisible(true);
                            handlerToRetry.removeCallbacks(this);
                            if (!warrantyStatus.equals("2")) {
                                // These rows are added below the registration text in the existing
                                // items, without resetLists.
                                items.add(new WarningItem(getString(R.string.universal_deviceSetting_registeredDevice), R.drawable.ala_item_warn_bg, getResources().getColor(R.color.ala_text_title), new ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, ListItem item, int position) {
                                        if (!isRefreshState) {
                                            postUpdateDeviceBonding("1");
                                        } else {
                                            Toast.makeText(LibraryActivity.getContext(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }));
                                items.add(new WarningItem(getString(R.string.universal_operating_skip), R.drawable.ala_item_bg, getResources().getColor(R.color.ala_dialog_bg_bottom_b1), new ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, ListItem item, int position) {
                                        showMainDeviceScreen();
                                    }
                                }));
                                mainAdapter.notifyDataSetChanged();
                                return;
                            }
                            context.getSharedPreferences(ROOT, MODE_PRIVATE).edit()
                                    .putString(AppUtils.appendThreeStrings(new StringBuilder(), equitmentName, "-", "DEVICE_FIRST_PAIR"), "1").apply();
                            bleClass.setSyncStage(6);
                            // A known main device keeps syncing through startReconnectTask with
                            // AUTOSYNCHRONIZE 0. With none, AUTOSYNCHRONIZE 2 and
                            // AUTOSYNCHRONIZE_SUB 0 are set and the service is closed.
                            if (!mainDeviceName.equals("")) {
                                AUTOSYNCHRONIZE = 0;
                                bleClass.startReconnectTask();
                            } else {
                                AUTOSYNCHRONIZE = 2;
                                AUTOSYNCHRONIZE_SUB = 0;
                                bleClass.closeService();
                            }
                            showMainDeviceScreen();
                            return;
                        }
                        setProgressVisible(true);
                        Toast.makeText(context, LibraryActivity.showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    } else {
                        setProgressVisible(true);
                        LibraryActivity.refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                    }
                    handlerToRetry.removeCallbacks(this);
                }
            }
        });
    }

    /**
     * Sends the bond status for equipmentSn as request 7008; the register row passes "1". A 200
     * reply with status "1" opens the main-device screen. Errors show the cloud message and
     * 401/402 refreshes the token; in those cases the screen stays.
     */
    public void postUpdateDeviceBonding(final String status) {
        setProgressVisible(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", loginToken);
        map.put("bondEquipmentSN", equipmentSn);
        map.put("bondStatus", status);
        RetrofitClass.api_ala_app(7008, map);
        handlerToRetry.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    handlerToRetry.removeCallbacks(this);
                    handlerToRetry.postDelayed(this, 250);
                } else {
                    if (!RetrofitClass.apiMessage.equals("401") && !RetrofitClass.apiMessage.equals("402")) {
                        if (RetrofitClass.apiMessage.equals("200")) {
                            setProgressVisible(true);
                            handlerToRetry.removeCallbacks(this);
                            if (status.equals("1")) {
                                showMainDeviceScreen();
                            }
                            return;
                        }
                        setProgressVisible(true);
                        Toast.makeText(context, LibraryActivity.showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    } else {
                        setProgressVisible(true);
                        LibraryActivity.refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                    }
                    handlerToRetry.removeCallbacks(this);
                }
            }
        });
    }

    /**
     * Replaces sortedMap's content with map. Null or empty leaves it empty, so loadDeviceList adds
     * no rows and, with no earlier rows, opens the no-device dialog.
     */
    public void sortMapByKey(Map<String, String> map) {
        sortedMap.clear();
        if (map != null && !map.isEmpty()) {
            sortedMap.putAll(map);
        }
    }

    /**
     * Turns fit pair on and sends it with no settings JSON; the follow-up
     * bindDeviceToAccount(true) ends the activity.
     */
    public void termFitPairOk() {
        fitPairStatus = "1";
        editDeviceInfo("");
    }

    /**
     * Plain String.compareTo order for sortedMap, so numeric keys sort as text, e.g. "-100" before
     * "-45".
     */
    public class StringComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    /**
     * Rows for the bonded-device list from PICK_DEVICE_BONDED names. Each row is inflated fresh,
     * ignoring the recycled view, and shows just the display name.
     */
    public class BondedDeviceAdapter extends BaseAdapter {
        public Context           context;
        public ArrayList<String> items;

        public BondedDeviceAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The click listeners work from position, so the id is not read.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            View      itemView    = LayoutInflater.from(this.context).inflate(R.layout.item_device, null);
            ImageView deviceImage = (ImageView) itemView.findViewById(R.id.deviceImageTitle);
            TextView  nameText    = (TextView) itemView.findViewById(R.id.nameTitle);
            TextView  addressText = (TextView) itemView.findViewById(R.id.addressTitle);
            ImageView statusImage = (ImageView) itemView.findViewById(R.id.statusTitle);
            ImageView nextImage   = (ImageView) itemView.findViewById(R.id.statusNext);
            nameText.setText(getDisplayName(items.get(position)));
            addressText.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            nextImage.setVisibility(View.INVISIBLE);
            deviceImage.setVisibility(View.GONE);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels12));
            return itemView;
        }
    }

    /**
     * Rows for scanned devices with name, address and signal icon, reusing recycled views through
     * ViewHolder.
     */
    public class ItemListAdapter extends BaseAdapter {

        public Context                   context;
        public List<Map<String, String>> list;

        public ItemListAdapter(Context context, List<Map<String, String>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Side effect: each count request clears the busy state and hides the toolbar spinner,
            // which is how loadDeviceList's spinner goes away once the list is bound.
            setProgressVisible(true);
            return list.size();
        }

        @Override
        public Map<String, String> getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_device, null);
                viewHolder.deviceImage = (ImageView) view.findViewById(R.id.deviceImageTitle);
                viewHolder.nameText = (TextView) view.findViewById(R.id.nameTitle);
                viewHolder.addressText = (TextView) view.findViewById(R.id.addressTitle);
                viewHolder.statusImage = (ImageView) view.findViewById(R.id.statusTitle);
                viewHolder.nextImage = (ImageView) view.findViewById(R.id.statusNext);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameText.setText(getDisplayName(getItem(position).get("NAME")));
            viewHolder.addressText.setText(getItem(position).get("MAIN_DEVICE_ADDRESS"));

            // API 26 and above auto-size the name between 6 and 20 sp in 2 sp steps; older
            // versions use one ellipsized line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.nameText, 6, 20, 2, TypedValue.COMPLEX_UNIT_SP);
            } else {
                viewHolder.nameText.setSingleLine();
                viewHolder.nameText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
            // Outside ENGINEERING builds the address and signal icon are hidden; the signal icon
            // is still set below.
            if (!ENGINEERING) {
                viewHolder.statusImage.setVisibility(View.GONE);
                viewHolder.addressText.setVisibility(View.GONE);
            }
            viewHolder.deviceImage.setVisibility(View.GONE);

            viewHolder.nextImage.setVisibility(View.INVISIBLE);
            // Levels 0 to 5 choose ble_0 to ble_5; other levels leave the image as it was.
            int level = bleTransform.levelFromDbm(Integer.valueOf(getItem(position).get("MAC_RSSI")));
            switch (level) {
                case 0:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_0);
                    break;
                case 1:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_1);
                    break;
                case 2:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_2);
                    break;
                case 3:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_3);
                    break;
                case 4:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_4);
                    break;
                case 5:
                    viewHolder.statusImage.setImageResource(R.mipmap.ble_5);
                    break;
                default:
                    break;
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels12));
            return view;
        }

        /**
         * Holds the row's child views, stored as the view tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView deviceImage;
            public TextView  nameText;
            public TextView  addressText;
            public ImageView statusImage;
            public ImageView nextImage;
        }
    }

    // Runs the post-pairing setup steps on the device and stores it in the saved device list.
    public class SyncTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Step counter from 0 to 100 that drives both the switch below and the progress bar. Most
         * steps add 5, so an unblocked run takes 20 passes of 500 ms, about 10 s.
         */
        public int progress;
        /**
         * Counts repeated passes at steps 25 and 30. Leaving step 25 resets it, so step 30 starts
         * from 0.
         */
        public int retryCount;
        private boolean startedAsMain;

        @Override
        public Void doInBackground(Void... params) {
            // Each pass checks syncCanceled, handles the step for the current value, publishes it
            // and sleeps 500 ms. Values with no case (5, 35, 45 and so on) just add 5.
            while (progress < 100) {
                context.getPackageName();
                getString(R.string.universal_deviceSetting_set);
                if (syncCanceled) {
                    break;
                }
                switch (progress) {
                    case 0:
                        progress = progress + 5;
                        break;
                    case 10:
                        // Waits for the secondary link: while bleClassSec is not connected,
                        // progress drops to 0. The steps 0, 5, 10 then repeat every 1.5 s with no
                        // limit other than syncCanceled.
                        if (!bleClassSec.isConnected()) {
                            progress = 0;
                        } else {
                            progress = progress + 5;
                        }
                        break;
                    case 15:
                        // Clears the device info fields so step 25 waits for values read in this
                        // run rather than earlier ones.
                        pairStatusText = deviceName + " " + getResources().getString(R.string.universal_status_initialization);
                        pairDeviceSn = "";
                        pairDeviceMcu = "";
                        pairDeviceBootloader = "";
                        pairDeviceRf = "";
                        pairDeviceMcuCode = "";
                        pairDeviceBootloaderCode = "";
                        pairDeviceRfCode = "";
                        bleClass.setLinkPurpose("PAIRING");
                        progress = progress + 5;
                        break;
                    case 20:
                        equitmentSN = "";
                        bleClassSec.requestDeviceInfo();
                        progress = progress + 5;
                        break;
                    case 25:
                        // Waits for a serial, re-requesting it each pass. After 10 empty passes
                        // (about 5 s) it moves on with an empty serial and sends a log message to
                        // the server.
                        if (!pairDeviceSn.equals("")) {
                            progress = progress + 5;
                            retryCount = 0;
                        } else {
                            bleClassSec.requestDeviceInfo();
                            retryCount++;
                            if (retryCount >= 10) {
                                progress = progress + 5;
                                retryCount = 0;
                                LibraryActivity.sendLogToServer("\u24c5\u24b6\u24be\u24c7 [0x0A]\u7121\u56de\u61c9");
                            }
                        }
                        break;
                    case 30:
                        // Sync limit handshake: values 6, 9 and 11 move on, while 7, 8 and 10 send
                        // 2, 5 and 0 and wait without counting. Other values resend the current
                        // limit and count a retry. After 60 counted retries (about 30 s), progress
                        // jumps to 60, skipping the erase at step 40.
                        if (bleClass.getSyncLimit() == 6) {
                            progress = progress + 5;
                        } else if (bleClass.getSyncLimit() == 7) {
                            bleClassSec.sendSyncLimit(2);
                        } else if (bleClass.getSyncLimit() == 8) {
                            bleClassSec.sendSyncLimit(5);
                        } else if (bleClass.getSyncLimit() == 9) {
                            progress = progress + 5;
                        } else if (bleClass.getSyncLimit() == 10) {
                            bleClassSec.sendSyncLimit(0);
                        } else if (bleClass.getSyncLimit() == 11) {
                            progress = progress + 5;
                        } else {
                            bleClassSec.sendSyncLimit(bleClass.getSyncLimit());
                            retryCount++;
                        }
                        if (retryCount >= 60) {
                            progress = 60;
                            retryCount = 0;
                            LibraryActivity.sendLogToServer("\u24c5\u24b6\u24be\u24c7 [0x01]\u7121\u56de\u61c9");
                        }
                        break;
                    case 40:
                        // Erase step, active only with clearAll. At timeout -1 it starts by model:
                        // isStarONE records a "<deviceName>-RESET" flag and moves on, isStarTWO
                        // sends clearData and waits, and isObeatModel moves on. Values 29 or 30
                        // finish the step; other values clear the next block, e.g. 4 sends
                        // clearBlock(5).
                        if (clearAll) {
                            if (bleClass.getSyncTimeout() == -1) {
                                if (LibraryActivity.isStarONE(pairDeviceSn)) {
                                    context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putBoolean(deviceName + "-RESET", true).apply();
                                    progress = progress + 5;
                                } else if (LibraryActivity.isStarTWO(pairDeviceSn)) {
                                    bleClassSec.clearData(1, 0, 255, 0);
                                } else if (LibraryActivity.isObeatModel(pairDeviceSn)) {
                                    progress = progress + 5;
                                }
                            } else if (bleClass.getSyncTimeout() != 29 && bleClass.getSyncTimeout() != 30) {
                                bleClassSec.clearBlock(bleClass.getSyncTimeout() + 1);
                            } else {
                                progress = progress + 5;
                            }
                        } else {
                            progress = progress + 5;
                        }
                        break;
                    case 50:
                        progress = progress + 5;
                        break;
                    case 60: {
                        context.getPackageName();
                        String deviceSn  = pairDeviceSn;
                        String deviceMcu = pairDeviceMcu;
                        String deviceBtl = pairDeviceBootloader;
                        String deviceRf  = pairDeviceRf;
                        String mcuCode   = pairDeviceMcuCode;
                        String bootCode  = pairDeviceBootloaderCode;
                        String rfCode    = pairDeviceRfCode;
                        pairStatusText = deviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_finished);
                        progress = progress + 5;
                        break;
                    }
                    case 70:
                        progress = progress + 5;
                        break;
                    case 80:
                        // Step 80 ends the secondary session and link; step 90 clears the
                        // secondary target and handles the disconnect before the loop ends at 100.
                        bleClass.abortSecondarySession();
                        bleClass.endSecondaryLink();
                        progress = progress + 5;
                        break;
                    case 90:
                        progress = progress + 5;
                        bleClass.setSecondaryTarget("", "");
                        bleClass.handleDisconnect(false);
                        break;
                    default:
                        progress = progress + 5;
                }
                // publishProgress reaches onProgress on the main thread; the 500 ms sleep paces
                // the steps and the retry counts.
                publishProgress(progress);
                SystemClock.sleep(500);
            }

            // After a cancel, the saved list is left untouched; otherwise DEVICE_SET and the
            // per-device keys are rebuilt as in addJoinDevice.
            if (!syncCanceled) {
                if (sharedPreferences == null) {
                    sharedPreferences = getSharedPreferences(currentAccount, MODE_PRIVATE);
                }

                List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
                Set<String>               newset   = context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>());
                Iterator<String>          it       = newset.iterator();

                while (it.hasNext()) {
                    Map<String, String> deviceEntry = new HashMap<String, String>();
                    deviceEntry.put("DEVICE", it.next());
                    deviceEntry.put("DEVICEADDRESS", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICEADDRESS"), ""));
                    deviceEntry.put("DEVICEMAIN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICEMAIN"), ""));
                    deviceEntry.put("DEVICE_FIRST_PAIR", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICE_FIRST_PAIR"), "0"));
                    deviceEntry.put("DEVICESN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "DEVICESN"), ""));
                    deviceEntry.put("MCU", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "MCU"), ""));
                    deviceEntry.put("BOOTLOADER", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "BOOTLOADER"), ""));
                    deviceEntry.put("RF", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "RF"), ""));
                    deviceEntry.put("MCU_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "MCU_CODE"), ""));
                    deviceEntry.put("BOOTLOADER_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "BOOTLOADER_CODE"), ""));
                    deviceEntry.put("RF_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "RF_CODE"), ""));
                    deviceEntry.put("SYNCHRONIZE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(AppUtils.appendThreeStrings(new StringBuilder(), deviceEntry.get("DEVICE"), "-", "SYNCHRONIZE"), "" + System.currentTimeMillis()));
                    tempList.add(deviceEntry);
                }
                // A new device is appended with the info read in steps 20 to 25. mainFlag becomes
                // "1" when deviceName contains a PICK_DEVICE_MAIN, SUB or ALL entry, and stays ""
                // otherwise. With no main device yet, a MAIN match sets TYPESYNCHRONIZE 1 and an
                // ALL match sets 2; the ALL loop runs later, so it wins.
                if (!newset.contains(deviceName)) {
                    String newDeviceSn = isStarONE(deviceName) ? "" : deviceName;
                    mainFlag = "";
                    for (String comparison : PICK_DEVICE_MAIN) {
                        if (deviceName.contains(comparison)) {
                            if (mainDeviceName.equals("")) {
                                mainFlag = "1";
                                TYPESYNCHRONIZE = 1;
                            } else {
                                mainFlag = "1";
                            }
                        }
                    }
                    for (String comparison : PICK_DEVICE_SUB) {
                        if (deviceName.contains(comparison)) {
                            mainFlag = "1";
                        }
                    }
                    for (String comparison : PICK_DEVICE_ALL) {
                        if (deviceName.contains(comparison)) {
                            if (mainDeviceName.equals("")) {
                                TYPESYNCHRONIZE = 2;
                            }
                            mainFlag = "1";
                        }
                    }
                    context.getPackageName();
                    Map<String, String> newDevice = new HashMap<String, String>();
                    newDevice.put("DEVICE", deviceName);
                    newDevice.put("DEVICEADDRESS", btAddress);
                    newDevice.put("DEVICEMAIN", mainFlag);
                    newDevice.put("DEVICE_FIRST_PAIR", "0");
                    // DEVICESN stores the serial read from the device, while equitmentSN gets the
                    // name-based value below; onPostExecute then sets equitmentSN to pairDeviceSn.
                    newDevice.put("DEVICESN", pairDeviceSn);
                    newDevice.put("RF", pairDeviceRf);
                    newDevice.put("MCU", pairDeviceMcu);
                    newDevice.put("BOOTLOADER", pairDeviceBootloader);
                    newDevice.put("RF_CODE", pairDeviceRfCode);
                    newDevice.put("MCU_CODE", pairDeviceMcuCode);
                    newDevice.put("BOOTLOADER_CODE", pairDeviceBootloaderCode);
                    newDevice.put("SYNCHRONIZE", "" + System.currentTimeMillis());

                    tempList.add(newDevice);
                    equitmentName = deviceName;
                    equitmentAddress = btAddress;
                    equitmentSN = newDeviceSn;
                } else {
                    // A device already saved just gets a fresh SYNCHRONIZE time, and mainFlag
                    // keeps its previous value.
                    for (int j = 0; j < tempList.size(); j++) {
                        if (tempList.get(j).get("DEVICE").equals(deviceName)) {
                            tempList.get(j).put("SYNCHRONIZE", "" + System.currentTimeMillis());
                        }
                    }
                }
                newset.clear();
                Sub_Device_List.clear();
                for (int i = 0; i < tempList.size(); i++) {
                    newset.add(tempList.get(i).get("DEVICE"));
                    context.getSharedPreferences(ROOT, MODE_PRIVATE).edit()
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "SYNCHRONIZE"), tempList.get(i).get("SYNCHRONIZE"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICEADDRESS"), tempList.get(i).get("DEVICEADDRESS"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICEMAIN"), tempList.get(i).get("DEVICEMAIN"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICESN"), tempList.get(i).get("DEVICESN"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "DEVICE_FIRST_PAIR"), tempList.get(i).get("DEVICE_FIRST_PAIR"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "RF"), tempList.get(i).get("RF"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "MCU"), tempList.get(i).get("MCU"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "BOOTLOADER"), tempList.get(i).get("BOOTLOADER"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "RF_CODE"), tempList.get(i).get("RF_CODE"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "MCU_CODE"), tempList.get(i).get("MCU_CODE"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "BOOTLOADER_CODE"), tempList.get(i).get("BOOTLOADER_CODE"))
                            .putString(AppUtils.appendThreeStrings(new StringBuilder(), tempList.get(i).get("DEVICE"), "-", "SYNCHRONIZE"), tempList.get(i).get("SYNCHRONIZE")).apply();

                    // A stored "0" entry is copied into the account preferences and the
                    // main-device fields are reloaded, as in addJoinDevice.
                    if (tempList.get(i).get("DEVICEMAIN").equals("0")) {
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_NAME", tempList.get(i).get("DEVICE")).apply();
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_ADDRESS", tempList.get(i).get("DEVICEADDRESS")).apply();
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_SN", tempList.get(i).get("DEVICESN")).apply();
                        mainDeviceName = device = sharedPreferences.getString("MAIN_DEVICE_NAME", "");
                        mainDeviceAddress = sharedPreferences.getString("MAIN_DEVICE_ADDRESS", "");
                        mainDeviceSn = sharedPreferences.getString("MAIN_DEVICE_SN", "");

                    }
                    // Names passing isStarONE are left out of Sub_Device_List.
                    if (!isStarONE(tempList.get(i).get("DEVICE"))) {
                        Sub_Device_List.add(tempList.get(i).get("DEVICEADDRESS") + "-" + tempList.get(i).get("DEVICE"));

                    }
                }
                // Recomputed here; onPostExecute branches on the value saved in onPreExecute.
                DEVICE_ISMAIN = mainDeviceAddress.equals("") ? "0" : "1";

                context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
                context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", newset).apply();

                AppUtils.newPackageBuilderWith(context, "sharedPreferences ")
                        .append(LibraryActivity.ROOT)
                        .append("---\nROOT   DEVICE_SET    \uff1a")
                        .append(context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>())).toString();
            }
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress value.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            context.getPackageName();
            onProgress(values[0]);
        }

        /**
         * Runs on the main thread after the loop. It records the paired device in equitmentName,
         * equitmentAddress and equitmentSN for changeMainDevice and postGetDeviceList, then picks
         * the next screen unless the task was cancelled.
         */
        @Override
        public void onPostExecute(Void result) {
            context.getPackageName();
            LibraryActivity.isRefreshV2 = true;
            equitmentName = deviceName;
            equitmentAddress = btAddress;
            equitmentSN = pairDeviceSn;
            if (!syncCanceled) {
                // Uses the value DEVICE_ISMAIN held when the task started, not the one recomputed
                // at the end of doInBackground.
                if (startedAsMain) {
                    // mainFlag "0": in the not-from-main flow with the device paired, an isStarONE
                    // device restarts GATT at stage 6 and stays, and other models fall through to
                    // registration. Otherwise the GATT is closed and the app returns to
                    // LoginActivity.
                    if (mainFlag.equals("0")) {
                        if (getIntent().getBooleanExtra(EXTRA_NOT_FROM_MAIN, false) && BLEClass.devicePaired) {
                            if (isStarONE(deviceName)) {
                                context.getPackageName();
                                bleClass.setSyncStage(6);
                                AUTOSYNCHRONIZE = 0;
                                bleClass.restartGatt(true);
                                return;
                            }
                        } else {
                            context.getPackageName();
                            bleClass.closeGattQuietly();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("StartType", "0");
                            startActivity(intent);
                            finish();
                            return;
                        }
                    } else if (!mainFlag.equals("1")) {
                        if (!mainFlag.equals("2")) {
                            return;
                        }
                        if (isStarONE(deviceName)) {
                            context.getPackageName();
                            bleClass.setSyncStage(6);
                            AUTOSYNCHRONIZE = 0;
                            bleClass.restartGatt(true);
                            finish();
                            return;
                        }
                    }
                    // firstFlag "1" makes showRegistering reset the main link before binding, with
                    // equipmentSn set to the device name.
                    context.getPackageName();
                    firstFlag = "1";
                    equipmentSn = deviceName;
                    showRegistering();
                } else {
                    // Secondary path: the pairing result and link are dropped. isStarONE names go
                    // to the main-device screen at stage 6 and others to registration, and
                    // connectGatt runs in both cases.
                    bleClass.clearPairingResult();
                    bleClass.endSecondaryLink();
                    if (isStarONE(deviceName)) {
                        context.getPackageName();
                        showMainDeviceScreen();
                        bleClass.setSyncStage(6);
                        AUTOSYNCHRONIZE = 0;
                    } else {
                        context.getPackageName();
                        firstFlag = "1";
                        equipmentSn = deviceName;
                        showRegistering();
                    }
                    bleClass.connectGatt();
                }
            }
        }

        /**
         * Runs on the main thread before the loop. Shows the setup screen (mode 3) and starts
         * progress at 0, so step 0 runs first. An unpaired link with bondPending set is closed and
         * the flag cleared before setup begins.
         */
        @Override
        public void onPreExecute() {
            showSettingUp();
            progress = 0;
            startedAsMain = DEVICE_ISMAIN.equals("-1");
            if (!BLEClass.devicePaired && bleClass.bondPending) {
                bleClass.bondPending = false;
                bleClass.closeGatt();
            }
        }
    }
}
