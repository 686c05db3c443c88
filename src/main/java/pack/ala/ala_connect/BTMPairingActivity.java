/*
 * Scans for Bluetooth LE devices whose names start with one of BLEClass.DEFAULT_DEVICE_NAMES, lets
 * the user pick one from a list, binds BluetoothLeService_nBTM to connect to it, and then sends a
 * firmware image in 20-byte packets. Replies arrive as "<BTM>" text broadcasts; getDataValue_BTM2
 * parses them into i_arr_fitdataGET_V20, and Fit_dataRespond_V20 branches on the type byte at
 * index 1: 0x01 leads to the size header (updateFirmware), 0x02 with 0x40 leads to page 0, and
 * 0x03 leads to the next page or the 0x04 finish packet. Every outgoing packet carries the shared
 * sendcnt counter at index 0 and an XOR of indexes 1 to 18 at index 19, and is staged in the
 * service's writeBuffer before it is written. While BLEClassUse is true, as it starts, the
 * lifecycle methods skip the scan, receiver and service steps. The inherited bleClass then drives
 * the transfer, and OneSecTimer polls its progress into the view.
 */
package pack.ala.ala_connect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.download.SignalLevelMapper;
import app.download.FileStorage;

import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.BluetoothLeService_nBTM;

/**
 * Relies on the inherited static context and the inherited bleClass member, neither of which is
 * declared here.
 */
public class BTMPairingActivity extends LibraryActivity {
    /**
     * Request code for the system enable-Bluetooth prompt launched in onResume; results come back
     * through the activity-result path, not the permission callback.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    /**
     * Row states kept in BLEDeviceInfo.status_BTM: a list click sets 1 on the chosen row and 0 on
     * the rest, setPairedStatus turns 1 into 2, and getView shows a spinner for 1 and a mark for
     * 2.
     */
    public static final int DEF_NON_PAIR = 0;
    public static final int DEF_PAIRING = 1;
    public static final int DEF_PAIRED = 2;
    /**
     * Same value as REQUEST_ENABLE_BT, but it is matched only in onRequestPermissionsResult, so
     * the two do not collide.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both entries are requested together in checkPermission; the result handler looks only at the
     * first one.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Built in onCreate and connected in onStart, so onStart depends on onCreate having run first.
     */
    public GoogleApiClient client;
    /**
     * Holds the sensor fields written by saveSensorFile and cleanFlg; minSpeed is also filled from
     * index 4 of a valid 0x01 reply.
     */
    public FileStorage mFileOper = new FileStorage();
    /**
     * Maps a scan RSSI to a signal level that getView turns into one of six strength icons.
     */
    public SignalLevelMapper mBLEUse = new SignalLevelMapper();
    /**
     * Chooses between the bleClass transfer path (true) and the local scan, receiver and service
     * path (false) in onPause, onResume, onDestroy and the update button.
     */
    public boolean BLEClassUse = true;
    public static final UUID UUID_BTM_MEASUREMENT =
            UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /**
     * Compared against characteristic UUIDs in displayGattServices; a characteristic with this
     * UUID is taken as the notify characteristic unless a later AA3 match replaces it.
     */
    public static final UUID UUID_WB001_SERVICES =
            UUID.fromString("6E40FD01-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Characteristic that receives every outgoing packet; it is stored as Btm_write_characteristic
     * once services are discovered.
     */
    public static final UUID UUID_WB001_MEASUREMENT_AA2 =
            UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    //  for reading back data received
    public static final UUID UUID_WB001_MEASUREMENT_AA3 =
            UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Shows the page count from showVersion, the "OK" after a valid handshake, or the byte and
     * page progress from OneSecTimer.
     */
    public TextView textView_status;
    /**
     * getDataValue_BTM2 compares it against substring(0, 5), so the prefix must stay exactly five
     * characters long.
     */
    public static final String DATA_FILTER = "<BTM>";
    public boolean b_SENSOR_INFO_GOT;
    /**
     * BTMdataCnt is the firmware size in bytes. BTMtotalPage is the number of 15-byte pages:
     * showVersion rounds it down and updateFirmware rounds it up, so 100 bytes gives 6 and then 7.
     */
    public int BTMdataCnt, BTMtotalPage;
    public static final String SWITCH_KEY = "b_sensor_fitness_sw";
    /**
     * Firmware bytes that makeBTMdataPage2 slices 15 at a time, starting at offset 15 * page.
     */
    public byte[] by_arrdata;
    public String str_FileName;
    /**
     * Last page number sent, cut to a byte, so page 300 is stored as 44.
     */
    public byte  pageTemp;
    /**
     * b_resend is cleared at the start of every reply and set again only after a page is sent.
     */
    public boolean b_resend, b_datarLock;
    /**
     * Folder name passed to every FileStorage call for saved sensor files.
     */
    public static final String operation_folder = "fw";
    /**
     * Assigned in onServiceConnected and set to null on service disconnect and in onDestroy; page
     * and header writes use it without a null check.
     */
    public BluetoothLeService_nBTM mBluetoothLeService_nBTM;

    public int persn;
    /**
     * Created while the activity is constructed, so OneSecTimer runs on that thread's looper and
     * can touch views.
     */
    public Handler handle_triggerTimer = new Handler();
    /**
     * Set by the list click handler: 1 only when the chosen name equals "BTM" exactly, and 0 for
     * any other name.
     */
    public byte u8_BTM_nowOldTYPE = 0;   // 1: "BTM", 0: "WB001"
    /**
     * Filled from the "gotoOTA" intent extra; when true, the back key closes the screen without
     * saving the chosen sensor.
     */
    public boolean gotoBTM = false;
    public String mDeviceAddress;  //holding device's address
    public String mDeviceName;
    public boolean mConnected = false;
    /**
     * The same list instance is handed to LeDeviceListAdapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    public ArrayList<BLEDeviceInfo> myDeviceInfoList = new ArrayList<BLEDeviceInfo>();
    public LeDeviceListAdapter mLeDeviceListAdapter;   // to show list items
    public BluetoothAdapter mBluetoothAdapter;

    public int[] i_arr_fitdataGET = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Twenty parsed reply values: index 1 is the packet type and index 19 is the received
     * checksum.
     */
    public int[] i_arr_fitdataGET_V20 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Zeroed by makeBTMdataPage1 through cleanData.
     */
    public byte[] u8_fitdataSEND_V20 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Despite the name, it reposts itself every 500 ms and mirrors bleClass progress into the
     * views until the sync stage becomes 6.
     */
    public final Runnable OneSecTimer = new Runnable() {
        @Override
        public void run() {
            //查詢設備連接的device address
            ((EditText) findViewById(R.id.sensorNameEdit)).setText(bleClass.getDeviceAddress());

            // Reposted before the stage checks, so the removeCallbacks after finish() is what
            // actually ends the loop.
            handle_triggerTimer.postDelayed(OneSecTimer, 500);
            // Progress shown is bytesReceived + 1 once anything has arrived: 0 stays 0, and 9 is
            // shown as 10.
            int s;
            if (bleClass.bytesReceived < 1)
                s = 0;
            else
                s = bleClass.bytesReceived + 1;

            textView_status.setText(s + " \n        " + bleClass.totalPages);
            // Stage 6 closes the screen; stage 22 clears the number field and puts the count in
            // brackets; any other stage shows the "updating" text.
            if (bleClass.getSyncStage() == 6) {
                finish();
                handle_triggerTimer.removeCallbacks(OneSecTimer);
            } else if (bleClass.getSyncStage() == 22) {
                ((TextView) findViewById(R.id.sensorNumberData)).setText("");
                // Overwrites the plain text set above with the bracketed form for stage 22.
                textView_status.setText(" (" + s + ") \n        " + bleClass.totalPages);
            } else
                ((TextView) findViewById(R.id.sensorNumberData)).setText(LibraryActivity.context.getString(R.string.universal_operating_update));

        }
    };
    public BluetoothGattCharacteristic mNotifyCharacteristic;
    // scan
    public BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // UI work is moved to the main thread so the list and adapter are only changed there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices without a name or address are skipped, because both are needed for
                    // the prefix match and for deduplication.
                    if ((device != null) && (device.getAddress() != null) && (device.getName() != null)) {
                        for (String defName : BLEClass.DEFAULT_DEVICE_NAMES) {
                            // The length check comes first so substring cannot throw on a name
                            // shorter than the prefix. A device matching several prefixes is
                            // merged by address in updateDeviceInfoList.
                            if ((device.getName().length() >= defName.length()) && (device.getName().substring(0, defName.length()).equals(defName))) {
                                BLEDeviceInfo tmpBLEDeviceInfo = new BLEDeviceInfo();
                                tmpBLEDeviceInfo.DeviceName = device.getName();
                                tmpBLEDeviceInfo.DeviceAddress = device.getAddress();
                                tmpBLEDeviceInfo.DeviceRSSI = rssi;
                                updateDeviceInfoList(tmpBLEDeviceInfo);
                                mLeDeviceListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Keeps the last broadcast action seen; it starts as the disconnected action until a broadcast
     * arrives.
     */
    public String action = "ACTION_GATT_DISCONNECTED";
    public BluetoothGattCharacteristic Btm_characteristic = null;
    /**
     * Stays null until services are discovered; each write method checks it and skips the write
     * while it is null.
     */
    public BluetoothGattCharacteristic Btm_write_characteristic = null;
    public BluetoothGattCharacteristic Btm_notify_characteristic = null;
    public BluetoothGattCharacteristic Btm_notify2_characteristic = null;
    /**
     * Binding completes asynchronously, so the connect call is repeated here, once the service
     * object exists, with the address chosen in the list.
     */
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService_nBTM = ((BluetoothLeService_nBTM.LocalBinder) service).getService();
            if (!mBluetoothLeService_nBTM.initialize()) {
                finish();
            }

            String s = mDeviceAddress;
            mBluetoothLeService_nBTM.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService_nBTM = null;
        }

    };
    // Handles various events fired by the Service.
    // ACTION_GATT_CONNECTED: connected to a GATT server.
    // ACTION_GATT_DISCONNECTED: disconnected from a GATT server.
    // ACTION_GATT_SERVICES_DISCOVERED: discovered GATT services.
    // ACTION_DATA_AVAILABLE: received data from the device.  This can be a result of read or notification operations.
    public final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Action names are compared as plain strings, which must match what the service
            // broadcasts and what BleManager's filter lets through.
            action = intent.getAction();
            String packageName = LibraryActivity.context.getPackageName();
            if ("ACTION_GATT_CONNECTED".equals(action)) {
                mConnected = true;
            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                mConnected = false;
            } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Discovery finishes before characteristics can be resolved, so the notify and
                // write characteristics are picked only at this point.
                displayGattServices(mBluetoothLeService_nBTM.getServices());
            } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
                // Each data broadcast carries one text reply; it is parsed and answered straight
                // away on the receiver's thread.
                getDataValue_BTM2(intent.getStringExtra("EXTRA_DATA"));
            }
        }
    };
    /**
     * Sequence byte placed at index 0 of every packet and incremented after each use; as a Java
     * byte it wraps from 127 to -128. Index 0 is outside the checksum range.
     */
    public byte sendcnt = 0;

    /**
     * Answers one parsed reply. The type byte at index 1 picks the step, so the replies drive the
     * transfer one packet at a time.
     */
    private void Fit_dataRespond_V20() {
        int i;
        String syncData_V20 = "";
        int u8ARR_i;
        int u8_checkSum;
        String msg = "";
        b_resend = false;
        // Handshake reply: it is accepted only when the XOR of indexes 1 to 18 equals index 19.
        if (i_arr_fitdataGET_V20[1] == 0x01) {
            for (i = 0; i < i_arr_fitdataGET_V20.length; i++) {
                syncData_V20 = syncData_V20 + "[" + i_arr_fitdataGET_V20[i] + "],";
            }
            u8_checkSum = 0;
            // checksum: XOR of bytes 1..18
            for (i = 0; i < 20; i++) {
                u8_checkSum = i_arr_fitdataGET_V20[1] ^ i_arr_fitdataGET_V20[2] ^ i_arr_fitdataGET_V20[3]
                        ^ i_arr_fitdataGET_V20[4] ^ i_arr_fitdataGET_V20[5] ^ i_arr_fitdataGET_V20[6]
                        ^ i_arr_fitdataGET_V20[7] ^ i_arr_fitdataGET_V20[8] ^ i_arr_fitdataGET_V20[9]
                        ^ i_arr_fitdataGET_V20[10] ^ i_arr_fitdataGET_V20[11] ^ i_arr_fitdataGET_V20[12]
                        ^ i_arr_fitdataGET_V20[13] ^ i_arr_fitdataGET_V20[14] ^ i_arr_fitdataGET_V20[15]
                        ^ i_arr_fitdataGET_V20[16] ^ i_arr_fitdataGET_V20[17] ^ i_arr_fitdataGET_V20[18];
            }

            // On a valid handshake the screen marks the device paired, enables the name field and
            // sends the size header; a bad checksum is ignored without a reply.
            if (u8_checkSum == i_arr_fitdataGET_V20[19]) {
                mFileOper.minSpeed = i_arr_fitdataGET_V20[4];
                textView_status.setText("OK");
                editText_setable(true);
                mLeDeviceListAdapter.notifyDataSetChanged();
                setPairedStatus();
                updateFirmware();
            }
        }
        //
        if (i_arr_fitdataGET_V20[1] == 0x02 && i_arr_fitdataGET_V20[2] == 0x40) {
            testwrite();
        }
        //

        if (i_arr_fitdataGET_V20[1] == 0x03) {
            for (u8ARR_i = 0; u8ARR_i < i_arr_fitdataGET_V20.length; u8ARR_i++) {
                syncData_V20 = syncData_V20 + "[" + i_arr_fitdataGET_V20[u8ARR_i] + "],";
            }
            // Acknowledged page number in little-endian order from indexes 3 and 4; for example,
            // index 3 = 5 and index 4 = 1 give 261.
            int test = 256 * i_arr_fitdataGET_V20[4] + i_arr_fitdataGET_V20[3];
            // Each acknowledgement sends the page after the one acknowledged. Once the last
            // page (BTMtotalPage - 1) is acknowledged, the finish packet is sent instead.
            if (test < BTMtotalPage - 1) {
                test++;
                makeBTMdataPage2(test);
                b_resend = true;
                // Records the page just sent, so it is the acknowledged page plus one.
                pageTemp = (byte) test;

            } else {
                // Reached once the acknowledged page is BTMtotalPage - 1 or higher, so a late
                // duplicate acknowledgement also sends the finish packet.
                updateFiNISH();
            }
        }
    }

    private void backPage() {
        //回到設置頁面並關閉目前的頁面
        Intent it = new Intent();
        it.setClass(this, DeviceSettingActivity.class);
        // CLEAR_TOP brings an existing DeviceSettingActivity to the front and closes any
        // activities above it.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

    /**
     * When permission is missing, the request result runs the same steps once granted. When it is
     * already granted, the timer is paused, the firmware is loaded and initialised, stage 21 is
     * set, and polling resumes after 3 s.
     */
    private void checkPermission() {
        // Only the write permission is checked here, although the request asks for both storage
        // permissions.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            // The pending poll is removed before reposting, so two timer loops never run at once.
            handle_triggerTimer.removeCallbacks(OneSecTimer);
            bleClass.loadFirmwareFile();  //讀取檔案
            bleClass.sendFirmwareInit();
            bleClass.setSyncStage(21);
            bleClass.flagT = false;
            // Polling resumes 3 s later, after the firmware load and init have been issued.
            handle_triggerTimer.postDelayed(OneSecTimer, 3000);
        }
    }

    /**
     * Zeroes the first 20 entries; the array must hold at least 20 bytes or this throws.
     */
    private void cleanData(byte[] u8_BTM_data) {
        int i;
        for (i = 0; i < 20; i++)
            u8_BTM_data[i] = 0;

    }

    /**
     * Marks every saved sensor file in the folder as disabled, so the sensor saved afterwards is
     * the only enabled one.
     */
    private void cleanFlg() {
        mFileOper.loadFileList(this, operation_folder);
        int i = 0;
        while (i < mFileOper.fileNames.length) {
            mFileOper.loadSensorInfo(this, mFileOper.fileNames[i], operation_folder);
            //所有感測器都將其sensorEnabled設為false，並儲存
            mFileOper.sensorEnabled = false;
            mFileOper.saveSensorInfo(this, mFileOper.fileNames[i], operation_folder);
            i++;
        }
        // Restores the in-memory flag, because the loop left it false from the last file it saved.
        mFileOper.sensorEnabled = true;
    }

    /**
     * A null list, which can happen before discovery completes, is ignored. Otherwise the last
     * matching characteristic of each kind wins.
     */
    private void displayGattServices(List<BluetoothGattService> list) {
        if (list == null) {
            return;
        }
        /*
        分別取得UUID，並獲取來自 AA3 和 AA2 的UUID characteristic
         */
        for (BluetoothGattService gattService : list) {
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                if (characteristic.getUuid().equals(UUID_WB001_SERVICES)) {
                    Btm_notify_characteristic = characteristic;
                }
                if (characteristic.getUuid().equals(UUID_WB001_MEASUREMENT_AA3)) {
                    Btm_notify_characteristic = characteristic;
                } else if (characteristic.getUuid().equals(UUID_WB001_MEASUREMENT_AA2)) {
                    Btm_write_characteristic = characteristic;
                }
            }
        }
        // Only the notify characteristic needs setting up here; the write characteristic is just
        // kept for later writes.
        if (Btm_notify_characteristic != null) {  // WB001
            setReceiver_BTM(Btm_notify_characteristic);
        }
    }

    private void editText_setable(boolean renew_flag) {
        findViewById(R.id.sensorNameEdit).setEnabled(renew_flag);
    }

    /**
     * Expects "<BTM>" then 19 values each followed by a comma, then a last value ending in ';'.
     * With fewer commas or no ';', indexOf returns -1 and substring throws; a non-numeric value
     * makes Integer.valueOf throw.
     */
    private int getDataValue_BTM2(String str_return) {
        int j;

        // Text of five characters or fewer, or null, is ignored, so the prefix extraction is
        // always in range.
        if (str_return != null && str_return.length() > 5) {
            String substring_P1 = str_return.substring(0, 5);
            String substring_P2 = str_return.substring(5, str_return.length());

            if (substring_P1.equals(DATA_FILTER)) {
                // format: "<BTM>" followed by 19 comma-separated values and a last value ending with ";"
                for (j = 0; j < 19; j++) {
                    int i = substring_P2.indexOf(",");
                    String value = substring_P2.substring(0, i);
                    i_arr_fitdataGET_V20[j] = Integer.valueOf(value);
                    substring_P2 = substring_P2.substring(i + 1, substring_P2.length());
                }
                // Example: after 19 values the remainder "3;" gives index 19 = 3.
                int i_pos_0x3B = substring_P2.indexOf(";");
                String lastValue = substring_P2.substring(0, i_pos_0x3B);
                i_arr_fitdataGET_V20[19] = Integer.valueOf(lastValue);
                // The response runs only after all 20 slots are filled, so checksum checks never
                // see a half-updated reply.
                Fit_dataRespond_V20();
            }
        }
        // Always returns 0, whatever the input.
        return 0;
    }

    /**
     * From Android M on, if either storage permission is missing it asks for both with request
     * code 999 and returns. showVersion runs only when both are granted, or on older versions.
     */
    @SuppressLint({"MissingPermission", "WrongConstant"})
    private void getVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判斷讀取檔案權限
            int REQ_REA_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_EXTERNAL_STORAGE);
            //判斷寫入權限
            int REQ_WRI_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if ((REQ_REA_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) ||
                    (REQ_WRI_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED)) {
                //彈出對話視窗詢問使用者允許權限事項
                ActivityCompat.requestPermissions(LibraryActivity.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 999);
                return;  //若尚未允許讀寫權限則回到此次事件
            }
        }
        showVersion();
    }

    private void initDeviceListView() {
        ListView deviceListView = (ListView) findViewById(R.id.btmSensorList);
        // getCount reports one "Searching" row while the list is empty, so a tap on that row must
        // return before indexing the list.
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // if device data is Empty
                if ((myDeviceInfoList.size() == 0))
                    return;
                // All rows are reset first, so only the tapped row ends up in the pairing state.
                for (int j = 0; j < myDeviceInfoList.size(); j++)
                    myDeviceInfoList.get(j).status_BTM = 0;
                // device mac
                mDeviceAddress = myDeviceInfoList.get(position).DeviceAddress;
                mDeviceName = myDeviceInfoList.get(position).DeviceName;
                // Only an exact "BTM" name selects type 1; names that merely start with it count
                // as type 0.
                if (mDeviceName.equals("BTM")) {
                    u8_BTM_nowOldTYPE = 1;    // 1： "BTM"
                } else {
                    u8_BTM_nowOldTYPE = 0;    // 0： "WB001"
                }
                myDeviceInfoList.get(position).status_BTM = 1;
                mLeDeviceListAdapter.notifyDataSetChanged();
                ((EditText) findViewById(R.id.sensorNameEdit)).setText(myDeviceInfoList.get(position).DeviceName);
                ((TextView) findViewById(R.id.sensorNumberData)).setText(mDeviceAddress);
                // Scanning is stopped before connecting, so no more scan results reshuffle the
                // list during pairing.
                scanLeDevice(false);
                myConnect();
            }
        });
        // Created after the click listener is set; the scan callback needs this adapter to exist
        // before results arrive.
        mLeDeviceListAdapter = new LeDeviceListAdapter(this, myDeviceInfoList);
        deviceListView.setAdapter(mLeDeviceListAdapter);
    }

    private void initView() {
    }

    private void makeBTMdataPage1() {
        String syncData_BTM = "";
        int u8ARR_i;
        cleanData(u8_fitdataSEND_V20);
        // Template for a type 0x01 packet with 0x02 at index 8; index 0 is replaced by the counter
        // below.
        byte[] temp = {0, 0x01, 00, 00, 00, 00, 00, 00, 0x02, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00};
        temp[0] = sendcnt;
        sendcnt++;
        // The counter at index 0 is outside the XOR, so the checksum is always 0x01 ^ 0x02 = 0x03
        // for this template.
        temp[19] = (byte) (temp[1] ^ temp[2] ^ temp[3] ^ temp[4] ^ temp[5] ^ temp[6] ^ temp[7] ^ temp[8] ^ temp[9] ^ temp[10] ^ temp[11] ^ temp[12] ^ temp[13] ^ temp[14] ^ temp[15] ^ temp[16] ^ temp[17] ^ temp[18]);
        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            syncData_BTM = syncData_BTM + "[" + temp[u8ARR_i] + "],";
        }

    }
    @SuppressLint("MissingPermission")
    private void makeBTMdataPage2(int page) {
        String syncData_BTM2 = "";
        int u8ARR_i;
        byte[] tmp_write_val = {0, 0x03, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 04};

        tmp_write_val[0] = sendcnt;
        sendcnt++;
        // Page 300 gives index 2 = 44 and index 3 = 1.
        tmp_write_val[2] = (byte) (page % 256);
        tmp_write_val[3] = (byte) (page / 256);

        //判斷是否為最後一頁
        if (page < BTMtotalPage - 1) {
            // A page before the last is always full, so all 15 bytes come straight from offset 15
            // * page.
            for (u8ARR_i = 0; u8ARR_i < 15; u8ARR_i++) {
                tmp_write_val[u8ARR_i + 4] = by_arrdata[15 * page + u8ARR_i];
            }
        } else {

            for (u8ARR_i = 0; u8ARR_i < 15; u8ARR_i++) {
                // The last page is padded with zeros past BTMdataCnt. With 100 bytes and 7 pages,
                // page 6 covers offsets 90 to 104, so the final five slots are 0.
                if (u8ARR_i + 15 * page < BTMdataCnt)
                    tmp_write_val[u8ARR_i + 4] = by_arrdata[15 * page + u8ARR_i];
                else
                    tmp_write_val[u8ARR_i + 4] = 0;
            }
        }
        tmp_write_val[19] = (byte) (tmp_write_val[1] ^ tmp_write_val[2] ^ tmp_write_val[3] ^ tmp_write_val[4] ^ tmp_write_val[5] ^ tmp_write_val[6] ^ tmp_write_val[7] ^ tmp_write_val[8] ^ tmp_write_val[9] ^ tmp_write_val[10] ^ tmp_write_val[11] ^ tmp_write_val[12] ^ tmp_write_val[13] ^ tmp_write_val[14] ^ tmp_write_val[15] ^ tmp_write_val[16] ^ tmp_write_val[17] ^ tmp_write_val[18]);

        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            syncData_BTM2 = syncData_BTM2 + "[" + tmp_write_val[u8ARR_i] + "],";
        }
        // The packet is staged in the service's writeBuffer before writeCharacteristic is called,
        // so writes must not overlap.
        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            mBluetoothLeService_nBTM.writeBuffer[u8ARR_i] = tmp_write_val[u8ARR_i];
        }
        // The counter has already advanced even when no write characteristic is known and nothing
        // is sent.
        if (Btm_write_characteristic != null) { // WB001
            mBluetoothLeService_nBTM.writeCharacteristic(Btm_write_characteristic);
        }
    }

    /**
     * The back-title tap has no action. Enter in the name field hides the keyboard and is consumed
     * on both key down and key up.
     */
    private void makeListener() {
        findViewById(R.id.backTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.sensorNameEdit).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * bindService completes later through mServiceConnection, which connects then. The direct
     * connect below covers a service that is already bound.
     */
    private void myConnect() {
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_nBTM.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        registerReceiver(mGattUpdateReceiver, app.ble.BleManager.createGattIntentFilter());
        if (mBluetoothLeService_nBTM != null) {
            mBluetoothLeService_nBTM.connect(mDeviceAddress);
        }

    }

    private void saveAndBackPage() {
        // Leaves the screen only when saveFile reports done; otherwise the overwrite dialog
        // decides.
        if (saveFile()) backPage();
    }

    /**
     * Returns true when no device was chosen (nothing to save) or after saving. Returns false
     * after showing the dialog when a file with this name already exists.
     */
    private boolean saveFile() {
        if (mDeviceAddress == null) {
            return true;
        }
        if (mFileOper.fileExists(this, mDeviceName, operation_folder)) {
            showAlertDialog();
            return false;
        }
        cleanFlg();
        saveSensorFile();
        saveSensorSwitch();
        return true;
    }

    /**
     * Saves the chosen sensor as the enabled one, keyed by device name, with its address as the
     * identifier.
     */
    private void saveSensorFile() {
        mFileOper.sensorEnabled = true;
        mFileOper.sensorUuid = mDeviceAddress;
        mFileOper.saveSensorConfig(this, mDeviceName, operation_folder);
    }

    private void saveSensorSwitch() {
        // commit() writes the value before backPage runs.
        SharedPreferences.Editor editor = getSharedPreferences("para_sensor", MODE_PRIVATE).edit();
        editor.putBoolean(SWITCH_KEY, true);
        editor.commit();
    }

    /**
     * Starts or stops the scan with the same callback object; stopLeScan needs that exact
     * instance.
     */
    private void scanLeDevice(boolean enable) {
        if (enable) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {    // disable
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Sends whatever is already staged in the service's writeBuffer, and only while a connection
     * broadcast has marked the link up.
     */
    @SuppressLint("MissingPermission")
    private void sendBTMdataPage() {
        if (mConnected == true && Btm_write_characteristic != null) {  //mConnected signaled by BLEService
            mBluetoothLeService_nBTM.writeCharacteristic(Btm_write_characteristic);
        }
    }

    /**
     * Rows in the pairing state are replaced by new objects in the paired state, which copy name,
     * address and RSSI.
     */
    private void setPairedStatus() {
        for (int i = 0; i < myDeviceInfoList.size(); i++) {
            if (myDeviceInfoList.get(i).status_BTM == DEF_PAIRING) {
                BLEDeviceInfo tmpBLEDeviceInfo = new BLEDeviceInfo();
                tmpBLEDeviceInfo.DeviceName = myDeviceInfoList.get(i).DeviceName;
                tmpBLEDeviceInfo.DeviceAddress = myDeviceInfoList.get(i).DeviceAddress;
                tmpBLEDeviceInfo.DeviceRSSI = myDeviceInfoList.get(i).DeviceRSSI;
                tmpBLEDeviceInfo.status_BTM = DEF_PAIRED;
                myDeviceInfoList.set(i, tmpBLEDeviceInfo);
                mLeDeviceListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * For a readable characteristic, any notification enabled earlier is turned off before the
     * read. For a notifying one, it is remembered and notifications are enabled so replies reach
     * the receiver.
     */
    @SuppressLint("MissingPermission")
    private void setReceiver_BTM(BluetoothGattCharacteristic characteristic) {
        final int charaProp = characteristic.getProperties();
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            // If there Read a characteristic, you can do this.
            // The form argument(false) whether to enable notification.
            if (mNotifyCharacteristic != null) {
                mBluetoothLeService_nBTM.enableNotification(mNotifyCharacteristic, false);
                mNotifyCharacteristic = null;
            }
            // Read the characteristic through the Bluetooth GATT service.
            mBluetoothLeService_nBTM.readCharacteristic(characteristic);
        }
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            mNotifyCharacteristic = characteristic;
            // Start Notification, when the Device value changes, it will notify the user
            mBluetoothLeService_nBTM.enableNotification(characteristic, true);
        }
    }

    /**
     * The positive button, labelled cancel, leaves without saving. The negative button, labelled
     * confirm, disables other sensors, saves this one and leaves.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.universal_popUpMessage_overWrite))
                .setMessage(getString(R.string.universal_popUpMessage_overWrite))
                .setPositiveButton(getString(R.string.universal_operating_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backPage();
                    }
                })
                .setNegativeButton(getString(R.string.universal_operating_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cleanFlg();
                        saveSensorFile();
                        saveSensorSwitch();
                        backPage();
                    }
                })
                .show();
    }

    /**
     * Picks the highest-numbered file containing "WB001_V" in the public Downloads folder, falling
     * back to "WB001.bin". It then sets BTMdataCnt to that file's length.
     */
    private void showVersion() {
        int tmpFileVersion;
        File tmpfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        File Listfile[] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()).listFiles();
        int maxfileVersion = 0;
        String mainFileName = "WB001.bin";
        // If the folder cannot be listed, listFiles returns null and this loop throws.
        for (File f : Listfile) {
            if (f.getName().contains("WB001_V")) {
                // Takes the three characters after 'V' and before the first 'b': "WB001_V123.bin"
                // splits to "123.bin", then "123.", then 123. Shorter or non-numeric text throws.
                tmpFileVersion = Integer.parseInt((f.getName().split("V")[1]).split("b")[0].substring(0, 3));
                if (tmpFileVersion > maxfileVersion) {
                    maxfileVersion = tmpFileVersion;
                    mainFileName = f.getName();
                }
            }
        }
        File firmwareFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + mainFileName);
        int fileBytes = 0;
        String path = LibraryActivity.context.getPackageName();
        String filenameAbsolutePath = firmwareFile.getAbsolutePath();
        // A missing file has length 0, which gives zero pages.
        fileBytes = (int) firmwareFile.length();
        BTMdataCnt = fileBytes;
        // Rounds down for display only: 100 bytes shows 6. updateFirmware recomputes the count
        // with rounding up.
        BTMtotalPage = BTMdataCnt / 15;
        textView_status.setText(String.valueOf(BTMtotalPage));
    }

    /**
     * Sends page 0 when the header is acknowledged; later pages follow each 0x03 acknowledgement.
     */
    private void testwrite() {
        makeBTMdataPage2(0);

    }

    /**
     * Deduplicates by address: a repeat sighting replaces the entry with fresh RSSI but keeps its
     * pairing state, and a new address is appended as non-paired.
     */
    private void updateDeviceInfoList(BLEDeviceInfo deviceInfo) {
        boolean flag = false;
        for (int i = 0; i < myDeviceInfoList.size(); i++) {
            if ((myDeviceInfoList.get(i)).DeviceAddress.equals(deviceInfo.DeviceAddress)) {
                deviceInfo.status_BTM = myDeviceInfoList.get(i).status_BTM;
                myDeviceInfoList.set(i, deviceInfo);
                flag = true;
                break;
            }
        }
        //如果沒有在搜尋列表內找到則將他加到列表
        if (!flag) {
            deviceInfo.status_BTM = 0;
            myDeviceInfoList.add(deviceInfo);
        }
    }

    @SuppressLint("MissingPermission")
    private void updateFiNISH() {
        String syncData_BTM2 = "";
        int u8ARR_i;
        // Type 0x04 with an all-zero body; only the counter changes between sends.
        byte[] tmp_write_val = {0, 0x04, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00};

        tmp_write_val[0] = sendcnt;
        sendcnt++;

        // Since the counter is excluded, the checksum is always 0x04.
        tmp_write_val[19] = (byte) (tmp_write_val[1] ^ tmp_write_val[2] ^ tmp_write_val[3] ^ tmp_write_val[4] ^ tmp_write_val[5] ^ tmp_write_val[6] ^ tmp_write_val[7] ^ tmp_write_val[8] ^ tmp_write_val[9] ^ tmp_write_val[10] ^ tmp_write_val[11] ^ tmp_write_val[12] ^ tmp_write_val[13] ^ tmp_write_val[14] ^ tmp_write_val[15] ^ tmp_write_val[16] ^ tmp_write_val[17] ^ tmp_write_val[18]);

        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            syncData_BTM2 = syncData_BTM2 + "[" + tmp_write_val[u8ARR_i] + "],";
        }
        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            mBluetoothLeService_nBTM.writeBuffer[u8ARR_i] = tmp_write_val[u8ARR_i];
        }
        if (Btm_write_characteristic != null) { // WB001

            mBluetoothLeService_nBTM.writeCharacteristic(Btm_write_characteristic);
        }

    }

    @SuppressLint("MissingPermission")
    private void updateFirmware() {

        String syncData_BTM = "";
        int u8ARR_i;
        byte packet01_0_temp1;
        byte packet01_1_temp2;
        byte packet01_2_temp3;
        byte packet01_3_temp4;
        byte packet01_6_pageNo1;
        byte packet01_7_pageNo2;

        // Each byte cast keeps the low 8 bits. For 70000 bytes the header gets [2]=112, [3]=17,
        // [4]=1 and [5]=0.
        packet01_0_temp1 = (byte) (BTMdataCnt / 256 / 256 / 256);
        packet01_1_temp2 = (byte) ((BTMdataCnt % (256 * 256 * 256)) / (256 * 256));
        packet01_2_temp3 = (byte) ((BTMdataCnt % (256 * 256)) / 256);
        packet01_3_temp4 = (byte) (BTMdataCnt % 256);

        // Rounds up so the last partial page is counted: 70000 / 15 is 4666 remainder 10, giving
        // 4667, sent as [6]=59 and [7]=18.
        BTMtotalPage = BTMdataCnt / 15;
        if (BTMdataCnt > BTMtotalPage * 15)
            BTMtotalPage++;
        packet01_6_pageNo1 = (byte) (BTMtotalPage / 256);
        packet01_7_pageNo2 = (byte) (BTMtotalPage % 256);

        byte[] tmp_write_val = {0, 0x02, packet01_3_temp4, packet01_2_temp3, packet01_1_temp2, packet01_0_temp1, packet01_7_pageNo2, packet01_6_pageNo1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        tmp_write_val[0] = sendcnt;
        sendcnt++;
        tmp_write_val[19] = (byte) (tmp_write_val[1] ^ tmp_write_val[2] ^ tmp_write_val[3] ^ tmp_write_val[4] ^ tmp_write_val[5] ^ tmp_write_val[6] ^ tmp_write_val[7] ^ tmp_write_val[8] ^ tmp_write_val[9] ^ tmp_write_val[10] ^ tmp_write_val[11] ^ tmp_write_val[12] ^ tmp_write_val[13] ^ tmp_write_val[14] ^ tmp_write_val[15] ^ tmp_write_val[16] ^ tmp_write_val[17] ^ tmp_write_val[18]);

        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            syncData_BTM = syncData_BTM + "[" + tmp_write_val[u8ARR_i] + "],";
        }
        for (u8ARR_i = 0; u8ARR_i < 20; u8ARR_i++) {
            mBluetoothLeService_nBTM.writeBuffer[u8ARR_i] = tmp_write_val[u8ARR_i];
        }
        if (Btm_write_characteristic != null) { // WB001

            mBluetoothLeService_nBTM.writeCharacteristic(Btm_write_characteristic);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void onBackPressed() {
        // Closes without saving; the save path is reached through onKeyDown.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btm_pair);
        initUI();
        initListener();
        // Must be looked up before OneSecTimer or checkPermission first runs, since both write to
        // it.
        textView_status = (TextView) findViewById(R.id.statusText);

        // Points the shared static context at this screen; the timer, receiver and adapter read
        // strings and the package name through it.
        context = this;
        initView();
        makeListener();
        editText_setable(false);


        findViewById(R.id.stopTitle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BTMPairingActivity.this.finish();
            }
        });
        // The button is hidden here and disabled further down, so its listener can only run if
        // other code shows and enables it.
        findViewById(R.id.updateButton).setVisibility(View.GONE);  //更新按紐
        findViewById(R.id.updateButton).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (BLEClassUse == true) {
                    bleClass.sendFirmwareInit();

                } else
                    makeBTMdataPage1();
            }
        });
        LibraryActivity.UpdateStage = 0;
        // Stage 19 is set before the timer's first run, so the first poll does not see a leftover
        // stage 6 and close at once.
        bleClass.setSyncStage(19);
        initView();
        //查詢設備連接的device address
        ((EditText) findViewById(R.id.sensorNameEdit)).setText(bleClass.getDeviceAddress());
        ((TextView) this.findViewById(R.id.sensorNumberData)).setText(context.getString(R.string.universal_activityData_fileInfo));
        // A zero delay runs the first poll on the next looper pass, after onCreate returns.
        handle_triggerTimer.postDelayed(OneSecTimer, 0);

        findViewById(R.id.updateButton).setEnabled(false);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        gotoBTM = getIntent().getBooleanExtra("gotoOTA", false);
        // Runs last, after the timer and views are ready, because the granted path removes and
        // reposts the timer.
        checkPermission();

    }

    /**
     * The timer is removed before the stage is set to 6, so a late poll cannot run again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handle_triggerTimer.removeCallbacks(OneSecTimer);
        bleClass.stopFirmwareUpdate();
        if (BLEClassUse == false) {
            if (mServiceConnection != null)
                unbindService(mServiceConnection);
            mBluetoothLeService_nBTM = null;
        } else {
            bleClass.setSyncStage(6);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // false is always returned, so the key also reaches default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Keys other than back are not handled here.
            return false;
        }
        // When opened from the OTA path the screen closes without saving.
        if (this.gotoBTM) {
            finish();
            return false;
        }
        saveAndBackPage();
        return false;
    }

    /**
     * The receiver is unregistered only on the local path, matching the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (BLEClassUse == false) {
            scanLeDevice(false);
            unregisterReceiver(mGattUpdateReceiver);
        }
    }

    /**
     * Only grantResults[0] decides, which is the read permission, listed first in
     * PERMISSIONS_STORAGE. Any other request code, such as 999 from getVersion, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same steps as the granted branch of checkPermission. A refusal or cancelled
                    // request closes the screen.
                    handle_triggerTimer.removeCallbacks(OneSecTimer);
                    bleClass.loadFirmwareFile();
                    bleClass.sendFirmwareInit();
                    bleClass.setSyncStage(21);
                    bleClass.flagT = false;
                    handle_triggerTimer.postDelayed(OneSecTimer, 3000);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * On the local path it registers for GATT broadcasts, asks the user to turn Bluetooth on when
     * it is off, and starts scanning. mBluetoothAdapter must be set by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BLEClassUse == false) {

            registerReceiver(mGattUpdateReceiver, app.ble.BleManager.createGattIntentFilter());
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
            scanLeDevice(true);
        }
    }

    /**
     * Starts an app-indexing view action; onStop ends the same action before disconnecting the
     * client.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "BTMPairing Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://pack.ala.ala_connect/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "BTMPairing Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://pack.ala.ala_connect/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * One scan result; status_BTM holds one of the DEF_ row states.
     */
    public class BLEDeviceInfo {
        public String DeviceAddress;
        public String DeviceName;
        public int DeviceRSSI;
        public int status_BTM;
    }

    public class LeDeviceListAdapter extends BaseAdapter {
        public ArrayList<BTMPairingActivity.BLEDeviceInfo> myDeviceInfoList;
        public LayoutInflater myInflater;

        public LeDeviceListAdapter(Context context, ArrayList<BTMPairingActivity.BLEDeviceInfo> deviceInfoList) {
            myInflater = LayoutInflater.from(context);
            this.myDeviceInfoList = deviceInfoList;
        }

        /**
         * Returns 1 for an empty list so the "Searching" placeholder row is shown.
         */
        public int getCount() {
            if (myDeviceInfoList.size() == 0) {
                return 1;
            }
            return myDeviceInfoList.size();
        }

        /**
         * Has no backing item for the placeholder row; get(0) on an empty list throws.
         */
        public Object getItem(int position) {
            return myDeviceInfoList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder"})
        public View getView(int position, View conertView, ViewGroup parent) {
            View rowView = myInflater.inflate(R.layout.item_sensor, parent, false);
            TextView proTextView = (TextView) rowView.findViewById(R.id.nameText);
            TextView deviceTextView = (TextView) rowView.findViewById(R.id.addressText);
            ImageView strengthView = (ImageView) rowView.findViewById(R.id.strengthView);
            ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
            ImageView markView = (ImageView) rowView.findViewById(R.id.markView);
            if (myDeviceInfoList.size() == 0) {
                proTextView.setText("Searching");
                deviceTextView.setText("");
                strengthView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                markView.setVisibility(View.INVISIBLE);
            } else
                {
                proTextView.setText(myDeviceInfoList.get(position).DeviceName);
                // Only middle rows get the cyan name; the first and last rows keep the layout's
                // color.
                if (position != 0 && position != myDeviceInfoList.size() - 1) {
                    proTextView.setTextColor(Color.CYAN);
                }
                deviceTextView.setText(myDeviceInfoList.get(position).DeviceAddress);
                strengthView.setVisibility(View.VISIBLE);
                if (myDeviceInfoList.get(position).status_BTM != 0) {
                    LibraryActivity.context.getPackageName();
                    String selectedAddress = myDeviceInfoList.get(position).DeviceAddress;
                    int selectedStatus = myDeviceInfoList.get(position).status_BTM;
                }
                switch (myDeviceInfoList.get(position).status_BTM) {
                    case DEF_NON_PAIR:
                        progressBar.setVisibility(View.INVISIBLE);
                        markView.setVisibility(View.INVISIBLE);
                        break;
                    case DEF_PAIRING:
                        progressBar.setVisibility(View.VISIBLE);
                        markView.setVisibility(View.INVISIBLE);
                        break;
                    case DEF_PAIRED:
                        progressBar.setVisibility(View.INVISIBLE);
                        markView.setVisibility(View.VISIBLE);
                        break;
                }
                // Levels 0 to 5 pick an icon; any other level leaves the layout's default image.
                switch (mBLEUse.levelFromDbm(myDeviceInfoList.get(position).DeviceRSSI)) {
                    default:
                        break;
                    case 5:
                        strengthView.setImageResource(R.mipmap.ble_5);
                        int selectedIcon = R.mipmap.ble_5;
                        break;
                    case 4:
                        strengthView.setImageResource(R.mipmap.ble_4);
                        selectedIcon = R.mipmap.ble_4;
                        break;
                    case 3:
                        strengthView.setImageResource(R.mipmap.ble_3);
                        selectedIcon = R.mipmap.ble_3;
                        break;
                    case 2:
                        strengthView.setImageResource(R.mipmap.ble_2);
                        selectedIcon = R.mipmap.ble_2;
                        break;
                    case 1:
                        strengthView.setImageResource(R.mipmap.ble_1);
                        selectedIcon = R.mipmap.ble_1;
                        break;
                    case 0:
                        strengthView.setImageResource(R.mipmap.ble_0);
                        selectedIcon = R.mipmap.ble_0;
                        break;
                }
            }
            // The background follows the row's place: one shape for a single or placeholder row,
            // and others for the top, bottom and middle rows.
            int selectedBgRes;
            if (myDeviceInfoList.size() == 0 || myDeviceInfoList.size() == 1) {
                selectedBgRes = R.drawable.table_one_item_selector;
                // <xml =table item +> 1個
            } else if (position == 0) {
                selectedBgRes = R.drawable.table_top_selector;
                // <xml +> 頭
            } else if (position == myDeviceInfoList.size() - 1) {
                selectedBgRes = R.drawable.table_bottom_selector;
                // <xml +> 最後
            } else {
                selectedBgRes = R.drawable.table_between_selector;
                // <xml +> 中間
            }
            rowView.setBackgroundResource(selectedBgRes);
            return rowView;
        }
    }
}
