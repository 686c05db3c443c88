/*
 * Shows Bluetooth devices found during a five-second scan and lets the user pick one to pair with
 * or to join as an extra device. initUI picks one of two scan paths by DEVICE_ISMAIN: "-1" runs
 * the bonded-device scan and reads getDataMap, and any other value runs the secondary scan and
 * reads getSyncData. Both paths cover the screen with a loading overlay and set isCanClick to
 * false. After 5000 ms they copy the results through sortMap into list, which MyListAdapter
 * renders, and MyListAdapter.getCount sets isCanClick back to true. Tapping a scanned row opens
 * DevicePairActivity. Tapping a row from PICK_DEVICE_BONDED offers to pair or to join, and joining
 * saves the device to the ROOT preferences through addJoinDevice.
 */
package pack.ala.ala_connect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.caltedex.alaui.dialog.AlaDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.download.SignalLevelMapper;

import pack.ala.ala_ble.BLEClass;

public class DeviceAddActivity extends LibraryActivity {
    public TextView titleCancel, backView, pairTextView, selectTextView;
    public ListView listView, pairlistView;
    /**
     * Rows for the scan list, each a map with NAME, MAIN_DEVICE_ADDRESS and MAC_RSSI (the scan
     * map's key); the delayed runnables add to it and both click listeners index into it by list
     * position.
     */
    public List<Map<String, String>> list = new ArrayList<>();
    /**
     * Turns the MAC_RSSI value of a row into a signal level, which MyListAdapter.getView maps to
     * one of the icons ble_0 to ble_5.
     */
    public SignalLevelMapper mBLEUse = new SignalLevelMapper();
    /**
     * Key of a boolean extra; onBackPressed and the "-1" path of initUI read it to choose between
     * exitFunc and a plain finish, and the pair intents forward it to DevicePairActivity
     * unchanged.
     */
    public static final String RESOURCE = "NotFromMainActivity";
    /**
     * False from the start of a scan window until MyListAdapter.getCount runs; back, the title
     * buttons and the hardware back key do nothing while it is false.
     */
    public Boolean isCanClick = true;

    /**
     * Holds a sorted copy of the latest scan map; TreeMap keeps one entry per key, and because it
     * copies a map whose keys are already unique, no result is lost.
     */
    public Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());

    /**
     * Plain lexicographic String order, so numeric keys are not ordered by value: "-100" comes
     * before "-45" because '1' sorts before '4', and "-45" comes before "-70".
     */
    public class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    /**
     * Replaces the contents of sortMap instead of merging; a null or empty map leaves sortMap
     * empty, and the runnable that called it then builds no rows.
     */
    public void sortMapByKey(Map<String, String> map) {
        sortMap.clear();
        if (map == null || map.isEmpty()) {
            return;
        }

        sortMap.putAll(map);
    }

    /**
     * initUI must run before initListener, because the listeners attach to listView and
     * pairlistView, which initUI looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add);

        initUI();
        initListener();
    }

    /**
     * The hardware back key follows the same rules as the title buttons: nothing happens while a
     * scan window is open, and with the RESOURCE extra set the exitFunc dialog is shown instead of
     * closing straight away.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(RESOURCE, false)) {
            if (isCanClick) {
                exitFunc();
            }
        } else {
            if (isCanClick) {
                finish();
            }
        }
    }

    /**
     * DEVICE_ISMAIN "-1" and "0" both set BLEClass.bluetoothDisabled on close; any value other
     * than "-1" also calls cancelSecondaryPairing before the screen closes.
     */
    private void exitFunc() {
        // Shows a dialog with a close button (code 100) and a search-again button (code 101); both
        // dismiss the dialog before acting.
        new AlaDialog(this)
                .addTitle(getString(R.string.universal_btDevice_tryFindDevice))
                .addText("")
                .addButton(100, getString(R.string.universal_operating_close),
                        new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                                if (DEVICE_ISMAIN.equals("-1")) {
                                    BLEClass.bluetoothDisabled = true;
                                } else {
                                    if (DEVICE_ISMAIN.equals("0")) {
                                        BLEClass.bluetoothDisabled = true;
                                    }
                                    bleClass.cancelSecondaryPairing();
                                }
                                finish();
                            }
                        }).addButton(101, getString(R.string.universal_operating_research),
                        new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                                // Searching again cancels secondary pairing only outside the "-1"
                                // mode, which mirrors the close button.
                                if (!DEVICE_ISMAIN.equals("-1")) {
                                    bleClass.cancelSecondaryPairing();
                                }
                                // Relaunches this screen with RESOURCE set to true, so the new
                                // instance calls initBluetooth and routes back through exitFunc;
                                // CLEAR_TOP and finish() keep a single instance of this screen.
                                Intent intent = new Intent();
                                intent.putExtra(RESOURCE, true);
                                intent.setClass(getApplicationContext(), DeviceAddActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
    }

    /**
     * Chooses the scan path from DEVICE_ISMAIN and, unless a permission request is pending, shows
     * the loading overlay, locks clicks and schedules a runnable that fills both lists after 5000
     * ms. onRequestPermissionsResult may call it again on the same instance.
     */
    @Override
    public void initUI() {
        // The delayed runnables and the click listeners read context, so it is set before any of
        // them can run.
        context = this;

        backView = findViewById(R.id.backView);
        backView.setTypeface(connect_Typeface_Icon);
        backView.setText(getIconText(1012));
        listView = findViewById(R.id.listView);
        pairlistView = findViewById(R.id.pairlistView);
        // The overlay consumes every touch by returning true, so the rows beneath it can't be
        // tapped until the runnable hides it.
        findViewById(R.id.loadingFLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        titleCancel = findViewById(R.id.titleCancel);
        titleCancel.setTypeface(connect_Typeface_Icon);
        titleCancel.setText(getIconText(1012));
        pairTextView = findViewById(R.id.pairTextView);
        pairTextView.setTypeface(connect_Typeface);
        selectTextView = findViewById(R.id.selectTextView);
        selectTextView.setTypeface(connect_Typeface);
        // "-1" selects the bonded-device path; any other value takes the secondary scan path in
        // the else branch.
        if (DEVICE_ISMAIN.equals("-1")) {
            // The RESOURCE extra decides whether Bluetooth is initialized here and whether leaving
            // asks through exitFunc or just closes.
            if (getIntent().getBooleanExtra(RESOURCE, false)) {
                bleClass.initBluetooth();
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCanClick) {
                            exitFunc();
                        }
                    }
                });
                titleCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCanClick) {
                            exitFunc();
                        }
                    }
                });
            } else {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCanClick) {
                            finish();
                        }
                    }
                });
                titleCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCanClick) {
                            finish();
                        }
                    }
                });
            }
            // The bonded scan flag stays raised for the five-second window. When a permission
            // request is outstanding, the flag is lowered and setup stops, leaving the overlay
            // visible and isCanClick unchanged; onRequestPermissionsResult continues from there.
            bleClass.setBondedDeviceScan(true);
            if (bleClass.permissionPending) {
                bleClass.setBondedDeviceScan(false);
                return;
            }
            // Stays false until the adapter set at the end of the runnable has its getCount
            // called.
            isCanClick = false;
            // A Handler created with no arguments posts to the looper of the calling thread, here
            // the main thread, so the runnable may touch views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.loadingFLayout).setVisibility(View.GONE);
                    bleClass.setBondedDeviceScan(false);

                    context.getPackageName();
                    bleClass.getDataMap().size();
                    sortMapByKey(bleClass.getDataMap());
                    context.getPackageName();
                    sortMap.size();

                    // Takes a snapshot of the keys in sortMap's lexicographic order, which becomes
                    // the row order of the list.
                    String[] str = sortMap.keySet().toArray(new String[0]);

                    for (String key : str) {
                        Map<String, String> map = new HashMap<>();
                        // Each value must have the form "name,address": for "Watch,11:22" NAME is
                        // "Watch" and the address is "11:22". A value without a comma makes
                        // split(",")[1] throw ArrayIndexOutOfBoundsException.
                        String onFoundDeviceName = sortMap.get(key).split(",")[0];
                        // eName ends as the 1-based position of the last bondedAddresses entry
                        // equal to this row's address, or -1 when none match; three matching
                        // entries at indexes 0 and 2 give 3.
                        int eName = -1;
                        for (int i = 0; i < bleClass.bondedAddresses.size(); i++) {
                            if (sortMap.get(key).split(",")[1].equals(bleClass.bondedAddresses.get(i))) {
                                eName = i + 1;
                            }
                        }
                        map.put("NAME", onFoundDeviceName);
                        map.put("MAIN_DEVICE_ADDRESS", sortMap.get(key).split(",")[1]);
                        // The key is stored as MAC_RSSI and later parsed with Integer.valueOf in
                        // getView, so scan map keys have to be integer strings.
                        map.put("MAC_RSSI", key);
                        list.add(map);
                    }
                    // Setting the adapter leads the ListView to call getCount, which releases the
                    // click lock.
                    listView.setAdapter(new MyListAdapter(DeviceAddActivity.this, list));
                    // The bonded section and its header appear only when PICK_DEVICE_BONDED has at
                    // least one name.
                    if (PICK_DEVICE_BONDED.size() > 0) {
                        pairTextView.setVisibility(View.VISIBLE);
                        pairlistView.setVisibility(View.VISIBLE);
                        pairlistView.setAdapter(new MyPairListAdapter(DeviceAddActivity.this, PICK_DEVICE_BONDED));
                    } else {
                        pairTextView.setVisibility(View.GONE);
                        pairlistView.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        } else {
            if (getIntent().getBooleanExtra(RESOURCE, false)) {
                bleClass.initBluetooth();
            }
            // Test state is created and then reset before the secondary scan flag goes up.
            bleClass.createBleTest();
            bleClass.resetBleTest();

            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanClick) {
                        exitFunc();
                    }
                }
            });
            titleCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanClick) {
                        exitFunc();
                    }
                }
            });
            // Raised for the five-second window and lowered in run() before getSyncData is read.
            // With a permission request outstanding it is dropped; onRequestPermissionsResult
            // starts this path again once the scan is allowed.
            bleClass.setSecondaryScan(true);
            if (bleClass.permissionPending) {
                bleClass.setSecondaryScan(false);
                return;
            }
            isCanClick = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.loadingFLayout).setVisibility(View.GONE);
                    bleClass.setSecondaryScan(false);
                    context.getPackageName();
                    bleClass.getSyncData().size();
                    sortMapByKey(bleClass.getSyncData());
                    context.getPackageName();
                    sortMap.size();

                    String[] str = sortMap.keySet().toArray(new String[0]);
                    // In this path, addresses are matched against getTestList instead of
                    // bondedAddresses; otherwise the rows are built the same way as in the "-1"
                    // path.
                    List<String> testAddresses = bleClass.getTestList();

                    for (String key : str) {
                        Map<String, String> map = new HashMap<>();
                        String onFoundDeviceName = sortMap.get(key).split(",")[0];
                        int eName = -1;
                        for (int i = 0; i < testAddresses.size(); i++) {
                            if (sortMap.get(key).split(",")[1].equals(testAddresses.get(i))) {
                                eName = i + 1;
                            }
                        }
                        map.put("NAME", onFoundDeviceName);
                        map.put("MAIN_DEVICE_ADDRESS", sortMap.get(key).split(",")[1]);
                        map.put("MAC_RSSI", key);
                        list.add(map);
                    }
                    listView.setAdapter(new MyListAdapter(DeviceAddActivity.this, list));
                    if (PICK_DEVICE_BONDED.size() > 0) {
                        pairTextView.setVisibility(View.VISIBLE);
                        pairlistView.setVisibility(View.VISIBLE);
                        pairlistView.setAdapter(new MyPairListAdapter(DeviceAddActivity.this, PICK_DEVICE_BONDED));
                    } else {
                        pairTextView.setVisibility(View.GONE);
                        pairlistView.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Attaches the tap handlers for both lists; each one reads DEVICE_SET from the ROOT
     * preferences at tap time, so a name saved earlier is seen as already added.
     */
    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A name already in DEVICE_SET shows a short toast with the name appended instead
                // of opening pairing; a missing DEVICE_SET counts as an empty set.
                if (!context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>()).contains(list.get(position).get("NAME"))) {
                    Intent intent = new Intent();
                    // Passes this screen's RESOURCE flag on, so DevicePairActivity sees the same
                    // mode; CLEAR_TOP and finish() remove this screen from the stack.
                    intent.putExtra(RESOURCE, getIntent().getBooleanExtra(RESOURCE, false));
                    intent.putExtra("DEVICE", list.get(position).get("NAME"));
                    intent.putExtra("MAIN_DEVICE_ADDRESS", list.get(position).get("MAIN_DEVICE_ADDRESS"));
                    intent.setClass(getApplicationContext(), DevicePairActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, getString(R.string.universal_ota_repair) + list.get(position).get("NAME"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Handles rows of the bonded list, whose adapter was built from PICK_DEVICE_BONDED.
        pairlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The name comes from PICK_DEVICE_BONDED and the address from
                // PICK_DEVICE_BONDEDADDRESS at the same position, so the two lists must stay
                // index-aligned.
                if (!context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>()).contains(PICK_DEVICE_BONDED.get(position))) {
                    new AlaDialog(DeviceAddActivity.this)
                            .addTitle(getString(R.string.universal_userAccount_sameName))
                            .addText(getString(R.string.universal_popUpMessage_noBinding))
                            .addButton(100, getString(R.string.universal_operating_pair),
                                    new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.putExtra(RESOURCE, getIntent().getBooleanExtra(RESOURCE, false));
                                            intent.putExtra("DEVICE", PICK_DEVICE_BONDED.get(position));
                                            intent.putExtra("MAIN_DEVICE_ADDRESS", PICK_DEVICE_BONDEDADDRESS.get(position));
                                            intent.setClass(getApplicationContext(), DevicePairActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).addButton(101, getString(R.string.universal_operating_join),
                                    new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                            // Joining saves the device through addJoinDevice
                                            // before any navigation, so the next screen already
                                            // finds it in DEVICE_SET.
                                            isRefreshV2 = true;
                                            addJoinDevice(PICK_DEVICE_BONDED.get(position), PICK_DEVICE_BONDEDADDRESS.get(position));
                                            // A name that isStarONE accepts opens
                                            // DeviceSelectMainActivity with actionType "2", then
                                            // sets sync stage 6 and AUTOSYNCHRONIZE to 0. Any
                                            // other name opens DeviceRegistrationActivity with
                                            // PairType "1" and isDisconnect "0".
                                            if (isStarONE(PICK_DEVICE_BONDED.get(position))) {
                                                context.getPackageName();
                                                Intent intent = new Intent();
                                                intent.setClass(getApplicationContext(), DeviceSelectMainActivity.class);
                                                intent.putExtra("actionType", "2");
                                                intent.putExtra("equitmentSN", "Star ONE");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                bleClass.setSyncStage(6);
                                                AUTOSYNCHRONIZE = 0;
                                            } else {
                                                context.getPackageName();
                                                Intent intent = new Intent();
                                                intent.setClass(getApplicationContext(), DeviceRegistrationActivity.class);
                                                intent.putExtra("PairType", "1");
                                                intent.putExtra("equitmentSN", PICK_DEVICE_BONDED.get(position));
                                                intent.putExtra("isDisconnect", "0");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                            finish();
                                        }
                                    }).show();
                } else {
                    // A device already in DEVICE_SET gets an information dialog whose only button
                    // dismisses it.
                    new AlaDialog(DeviceAddActivity.this)
                            .addTitle(getString(R.string.universal_userAccount_sameName))
                            .addText(getString(R.string.universal_deviceSetting_deviceReady))
                            .addButton(100, getString(R.string.universal_operating_determine),
                                    new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });
    }

    /**
     * Rebuilds every saved device from its "<name>-<FIELD>" keys in the ROOT preferences, adds
     * kName with DEVICEMAIN "1", and writes all of them back along with a new DEVICE_SET. It also
     * rebuilds Sub_Device_List and recomputes DEVICE_ISMAIN. Callers only reach it for a name not
     * yet in DEVICE_SET.
     */
    private void addJoinDevice(String kName, String mac) {
        // This local list shadows the field of the same name; the scan rows are not touched.
        List<Map<String, String>> list = new ArrayList<>();
        Set<String> deviceNameSet = context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>());
        for (String strMain : deviceNameSet) {
            Map<String, String> map = new HashMap<>();
            map.put("DEVICE", strMain);
            map.put("DEVICEADDRESS", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-DEVICEADDRESS", ""));
            map.put("DEVICEMAIN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-DEVICEMAIN", ""));
            map.put("DEVICE_FIRST_PAIR", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-DEVICE_FIRST_PAIR", "0"));
            map.put("DEVICESN", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-DEVICESN", ""));
            map.put("MCU", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-MCU", ""));
            map.put("BOOTLOADER", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-BOOTLOADER", ""));
            map.put("RF", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-RF", ""));
            map.put("MCU_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-MCU_CODE", ""));
            map.put("BOOTLOADER_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-BOOTLOADER_CODE", ""));
            map.put("RF_CODE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-RF_CODE", ""));
            // A device with no stored SYNCHRONIZE value gets the current time in milliseconds.
            map.put("SYNCHRONIZE", context.getSharedPreferences(ROOT, MODE_PRIVATE).getString(map.get("DEVICE") + "-SYNCHRONIZE", "" + System.currentTimeMillis()));
            list.add(map);
        }

        context.getPackageName();
        getString(R.string.universal_operating_join);
        Map<String, String> map = new HashMap<>();
        map.put("DEVICE", kName);
        map.put("DEVICEADDRESS", mac);
        map.put("DEVICEMAIN", "1");
        map.put("DEVICE_FIRST_PAIR", "0");
        // The serial choice tests pairDeviceSn, not kName: the entry gets "Star ONE" when
        // isStarONE accepts pairDeviceSn, and kName otherwise.
        map.put("DEVICESN", isStarONE(pairDeviceSn) ? "Star ONE" : kName);
        map.put("SYNCHRONIZE", "" + System.currentTimeMillis());
        list.add(map);
        // The set is emptied here and refilled by the loop, so afterwards it holds exactly the
        // names in the local list, including kName.
        deviceNameSet.clear();

        // Rebuilt from scratch by the loop below, so it ends up reflecting only the devices saved
        // here.
        Sub_Device_List.clear();

        for (int x = 0; x < list.size(); x++) {
            context.getPackageName();
            getString(R.string.universal_operating_join);
            String strMain = list.get(x).get("DEVICE");

            deviceNameSet.add(list.get(x).get("DEVICE"));

            // The new entry has no RF, MCU, BOOTLOADER or *_CODE values, so those putString calls
            // get null, which SharedPreferences.Editor treats as removing the key.
            context.getSharedPreferences(ROOT, MODE_PRIVATE)
                    .edit()
                    .putString(list.get(x).get("DEVICE") + "-SYNCHRONIZE", list.get(x).get("SYNCHRONIZE"))
                    .putString(list.get(x).get("DEVICE") + "-DEVICEADDRESS", list.get(x).get("DEVICEADDRESS"))
                    .putString(list.get(x).get("DEVICE") + "-DEVICEMAIN", list.get(x).get("DEVICEMAIN"))
                    .putString(list.get(x).get("DEVICE") + "-DEVICESN", list.get(x).get("DEVICESN"))
                    .putString(list.get(x).get("DEVICE") + "-DEVICE_FIRST_PAIR", list.get(x).get("DEVICE_FIRST_PAIR"))
                    .putString(list.get(x).get("DEVICE") + "-RF", list.get(x).get("RF"))
                    .putString(list.get(x).get("DEVICE") + "-MCU", list.get(x).get("MCU"))
                    .putString(list.get(x).get("DEVICE") + "-BOOTLOADER", list.get(x).get("BOOTLOADER"))
                    .putString(list.get(x).get("DEVICE") + "-RF_CODE", list.get(x).get("RF_CODE"))
                    .putString(list.get(x).get("DEVICE") + "-MCU_CODE", list.get(x).get("MCU_CODE"))
                    .putString(list.get(x).get("DEVICE") + "-BOOTLOADER_CODE", list.get(x).get("BOOTLOADER_CODE"))
                    .putString(list.get(x).get("DEVICE") + "-SYNCHRONIZE", list.get(x).get("SYNCHRONIZE"))
                    .apply();

            // Only an entry stored with DEVICEMAIN "0" is written to the currentAccount
            // preferences as the main device; the new entry always has "1".
            if (list.get(x).get("DEVICEMAIN").equals("0")) {
                context.getSharedPreferences(currentAccount, MODE_PRIVATE)
                        .edit()
                        .putString("MAIN_DEVICE_NAME", list.get(x).get("DEVICE"))
                        .apply();

                context.getSharedPreferences(currentAccount, MODE_PRIVATE)
                        .edit()
                        .putString("MAIN_DEVICE_ADDRESS", list.get(x).get("DEVICEADDRESS"))
                        .apply();

                context.getSharedPreferences(currentAccount, MODE_PRIVATE)
                        .edit()
                        .putString("MAIN_DEVICE_SN", list.get(x).get("DEVICESN"))
                        .apply();

                // The in-memory main-device fields are reloaded from sharedPreferences right after
                // those writes.
                mainDeviceName = device = sharedPreferences.getString("MAIN_DEVICE_NAME", "");
                mainDeviceAddress = sharedPreferences.getString("MAIN_DEVICE_ADDRESS", "");
                mainDeviceSn = sharedPreferences.getString("MAIN_DEVICE_SN", "");
            }
            // Every device except those isStarONE accepts is listed as "address-name"; address
            // "11:22" and name "Band" give "11:22-Band".
            if (!isStarONE(list.get(x).get("DEVICE"))) {
                Sub_Device_List.add(list.get(x).get("DEVICEADDRESS") + "-" + list.get(x).get("DEVICE"));
            }
        }

        // This yields only "0" or "1", never "-1". It is "0" when mainDeviceAddress is empty, and
        // mainDeviceAddress keeps its earlier value if no saved entry has DEVICEMAIN "0".
        DEVICE_ISMAIN = mainDeviceAddress.equals("") ? "0" : "1";

        // Clearing the stored set first forces the new set to be written
        context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
        context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("DEVICE_SET", deviceNameSet).apply();
        context.getPackageName();
        context.getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>());

        // Writes kName's keys once more, the same values as in the loop but with a fresh
        // timestamp.
        context.getSharedPreferences(ROOT, MODE_PRIVATE)
                .edit()
                .putString(kName + "-SYNCHRONIZE", System.currentTimeMillis() + "")
                .putString(kName + "-DEVICEADDRESS", mac)
                .putString(kName + "-DEVICEMAIN", "1")
                .putString(kName + "-DEVICESN", isStarONE(pairDeviceSn) ? "Star ONE" : kName)
                .putString(kName + "-DEVICE_FIRST_PAIR", "0")
                .apply();
    }

    /**
     * Only REQUEST_ENABLE_BT answered with RESULT_OK starts connectDevice; any other request code
     * or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                bleClass.connectDevice();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // grantResults is not read. Once the scan is allowed, the test path (DEVICE_ISMAIN
            // other than "-1") starts over in initUI; otherwise a denied request takes the same
            // path as a granted one.
            case REQUEST_PERMISSION_REQ_CODE:
                // Calling initUI again reinstalls the click listeners on the same views and, with
                // RESOURCE set, calls initBluetooth again.
                if (!DEVICE_ISMAIN.equals("-1") && bleClass.hasScanPermission()) {
                    bleClass.permissionPending = false;
                    initUI();
                    break;
                }
                // From here the bonded scan window is repeated without going through initUI:
                // clicks are locked and the rows are built after 5000 ms.
                bleClass.connectDevice();
                isCanClick = false;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.loadingFLayout).setVisibility(View.GONE);
                        bleClass.setBondedDeviceScan(false);

                        // Here the addresses in getDataMap's values are matched against
                        // bondedAddresses, with no sorting applied.
                        String[] str = bleClass.getDataMap().keySet().toArray(new String[0]);

                        // Keys are read in getDataMap's own order, not through sortMap.
                        for (String key : str) {
                            Map<String, String> map = new HashMap<>();
                            int eName = -1;
                            for (int i = 0; i < bleClass.bondedAddresses.size(); i++) {
                                if (bleClass.getDataMap().get(key).split(",")[1].equals(bleClass.bondedAddresses.get(i))) {
                                    eName = i + 1;
                                }
                            }
                            // Values with fewer than three space-separated parts become
                            // "name(S%03d)" from eName, or "name(unknown)" when no address
                            // matched; "Band,11:22" at bondedAddresses index 1 gives "Band(S002)".
                            // Values with three or more parts become "first second(third)", where
                            // third is cut at the comma: "Aa Bb Cc,11:22" gives "Aa Bb(Cc)".
                            map.put("NAME", (bleClass.getDataMap().get(key).split(" ").length < 3 ? (bleClass.getDataMap().get(key).split(",")[0] + "(" + (eName == -1 ? "unknown" : String.format("S%03d", eName)) + ")") : (bleClass.getDataMap().get(key).split(" ")[0] + " " + bleClass.getDataMap().get(key).split(" ")[1] + "(" + bleClass.getDataMap().get(key).split(" ")[2].split(",")[0] + ")")));
                            map.put("MAIN_DEVICE_ADDRESS", bleClass.getDataMap().get(key).split(",")[1]);
                            map.put("MAC_RSSI", key);
                            list.add(map);
                        }
                        // Only the scan list is filled here; the bonded list and its header keep
                        // whatever state initUI left them in.
                        listView.setAdapter(new MyListAdapter(DeviceAddActivity.this, list));
                    }
                }, 5000);

                context.getPackageName();
                // Cleared at once, before the delayed runnable runs.
                bleClass.permissionPending = false;
                break;
        }
    }

    /**
     * Renders the scan rows; its getCount also releases the click lock that the scan window sets.
     */
    public class MyListAdapter extends BaseAdapter {
        public List<Map<String, String>> mTitle;
        public Context mContext;

        public MyListAdapter(Context mContext, List<Map<String, String>> mTitle) {
            this.mContext = mContext;
            this.mTitle = mTitle;
        }

        @Override
        public int getCount() {
            // getCount sets isCanClick to true whenever the ListView asks for the size, which
            // first happens when the adapter is attached at the end of a scan window.
            mTitle.size();
            isCanClick = true;
            return mTitle.size();
        }

        @Override
        public Map<String, String> getItem(int position) {
            return mTitle.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to the item click listener carries no
            // information; the listeners use position instead.
            return 0;
        }

        /**
         * Holds the looked-up child views of a recycled row, so findViewById runs once per
         * inflated view.
         */
        public class ViewTag {
            public ImageView deviceImageTitle;
            public TextView titleView, addressView;
            public ImageView statusView;

            private ViewTag() {
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewTag viewTag;
            // Views are reused: a new row is inflated and tagged only when the ListView has none
            // to recycle.
            if (convertView == null) {
                viewTag = new ViewTag();
                // Inflating with a null parent drops the layout params from XML; the fixed params
                // set at the end of getView replace them.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, null);

                viewTag.deviceImageTitle = convertView.findViewById(R.id.deviceImageTitle);
                viewTag.titleView = convertView.findViewById(R.id.nameTitle);
                viewTag.addressView = convertView.findViewById(R.id.addressTitle);
                viewTag.statusView = convertView.findViewById(R.id.statusTitle);
                convertView.setTag(viewTag);
            } else {
                viewTag = (ViewTag) convertView.getTag();
            }
            // Every row loads the same PIC_DEVICE_SELECT image, falling back to
            // ic_device_ob001_x64 on error; an exception from Glide leaves the image view as it
            // was.
            try {
                Glide.with(mContext)
                        .load(PIC_DEVICE_SELECT)
                        .error(R.mipmap.ic_device_ob001_x64)
                        .dontAnimate()
                        .into(viewTag.deviceImageTitle);
            } catch (Exception e) {
                // the device image is optional
            }
            viewTag.titleView.setText(getItem(position).get("NAME"));
            viewTag.addressView.setText(getItem(position).get("MAIN_DEVICE_ADDRESS"));

            // shrink long device names to fit the row
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, the title shrinks uniformly between 6 sp and 20 sp in 2 sp steps;
                // older versions show a single line ending in an ellipsis.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewTag.titleView, 6, 20, 2, TypedValue.COMPLEX_UNIT_SP);
            } else {
                viewTag.titleView.setSingleLine();
                viewTag.titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }

            // The signal icon is shown only when ENGINEERING is set; the switch below still picks
            // its image either way.
            if (!ENGINEERING) {
                viewTag.statusView.setVisibility(View.GONE);
            }

            // Integer.valueOf throws NumberFormatException for a non-numeric MAC_RSSI. A level
            // outside 0–5 sets no image, so a recycled row keeps its previous icon.
            switch (mBLEUse.levelFromDbm(Integer.valueOf(getItem(position).get("MAC_RSSI")))) {
                case 0:
                    viewTag.statusView.setImageResource(R.mipmap.ble_0);
                    break;
                case 1:
                    viewTag.statusView.setImageResource(R.mipmap.ble_1);
                    break;
                case 2:
                    viewTag.statusView.setImageResource(R.mipmap.ble_2);
                    break;
                case 3:
                    viewTag.statusView.setImageResource(R.mipmap.ble_3);
                    break;
                case 4:
                    viewTag.statusView.setImageResource(R.mipmap.ble_4);
                    break;
                case 5:
                    viewTag.statusView.setImageResource(R.mipmap.ble_5);
                    break;
            }

            // Each row gets the full width and a fixed height of heightPixels8.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixels8);
            convertView.setLayoutParams(params);

            return convertView;
        }
    }

    /**
     * Renders the names in PICK_DEVICE_BONDED without addresses or signal icons.
     */
    public class MyPairListAdapter extends BaseAdapter {
        public ArrayList<String> mTitle;
        public Context mContext;

        public MyPairListAdapter(Context mContext, ArrayList<String> mTitle) {
            this.mContext = mContext;
            this.mTitle = mTitle;
        }

        @Override
        public int getCount() {
            return mTitle.size();
        }

        @Override
        public String getItem(int position) {
            return mTitle.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, null);

            ImageView deviceImageTitle = convertView.findViewById(R.id.deviceImageTitle);
            TextView titleView = convertView.findViewById(R.id.nameTitle);
            TextView addressView = convertView.findViewById(R.id.addressTitle);
            ImageView statusView = convertView.findViewById(R.id.statusTitle);
            ImageView statusNext = convertView.findViewById(R.id.statusNext);
            try {
                Glide.with(mContext)
                        .load(PIC_DEVICE_SELECT)
                        .error(R.mipmap.ic_device_ob001_x64)
                        .dontAnimate()
                        .into(deviceImageTitle);
            } catch (Exception e) {
                // the device image is optional
            }
            titleView.setText(mTitle.get(position));
            // INVISIBLE keeps the address and arrow space in the layout so these rows line up with
            // scan rows, while GONE removes the signal icon entirely.
            addressView.setVisibility(View.INVISIBLE);
            statusView.setVisibility(View.GONE);
            statusNext.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixels8);
            convertView.setLayoutParams(params);

            return convertView;
        }
    }
}
