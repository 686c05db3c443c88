package pack.ala.ala_ble;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.ble.BleManager;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.DataBaseClass;
import pack.ala.ala_connect.LibraryActivity;

/**
 * The app's Bluetooth LE link to the watch (and, through BLETestClass, to a second device such as
 * a paired secondary watch or the body-fat scale).
 *
 * The main link runs over BluetoothLeService on the Nordic UART service: 6E400002 is written,
 * 6E400003 notifies. Every packet is 20 bytes: [0] a rolling counter, [1] the command, [2..18]
 * its payload, [19] the XOR of [1..18]. The command codes are the ones LibraryActivity lists in
 * ENG_ARRAY_STAGE / ENG_ARRAY_STAGE_SEC.
 *
 * Stages (getSyncStage / setSyncStage): 0 not linked, 6 linked and idle, 19 reading the
 * firmware versions, 20 watch in update mode, 21 firmware transfer, 22 transfer confirming,
 * 23 pairing the main device, -23 pairing failed, 100 syncing the main device.
 */
public class BLEClass {

    //----------------------------------------------------------------------------------
    //  Protocol
    //----------------------------------------------------------------------------------
    public static final UUID NUS_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");

    public static final int CMD_SYNC_LIMIT = 0x01;      // hand-shake step, also OTA_GETVERSION
    public static final int CMD_OTA_UPDATE = 0x02;      // enter update mode / start transfer
    public static final int CMD_OTA_PAGE = 0x03;        // one firmware page
    public static final int CMD_OTA_FINISH = 0x04;      // end of transfer
    public static final int CMD_PHONE_MESSAGE = 0x08;   // notification text (app.ble.BleManager)
    public static final int CMD_DEVICE_INFO = 0x0A;     // S/N and firmware versions
    public static final int CMD_BATTERY = 0x0B;
    public static final int CMD_BLUETOOTH = 0x0C;       // link status / connection priority
    public static final int CMD_APPLICATION = 0x20;     // time format and setting, backlight, vibration
    public static final int CMD_ALARM = 0x22;           // alarm on, hour, minute, repeat
    public static final int CMD_WATCHFACE = 0x23;       // face type, second hand, move alert
    public static final int CMD_PROFILE = 0x25;         // height, weight, age, gender, unit
    public static final int CMD_GOALSTEP = 0x2C;        // step, sleep, calorie, fit time and floor goals
    public static final int CMD_CLEAR = 0x31;           // clear the watch's record space
    public static final int CMD_TIME = 0x41;
    public static final int CMD_FILE_NUMBERS = 0x50;    // workouts: count, header, page, stop
    public static final int CMD_FILE_DATA = 0x52;
    public static final int CMD_FILE_PAGE = 0x53;
    public static final int CMD_FILE_STOP = 0x54;
    public static final int CMD_TRACK_NUMBERS = 0x56;   // daily tracking: count, header, page, stop
    public static final int CMD_TRACK_DATA = 0x57;
    public static final int CMD_TRACK_PAGE = 0x58;
    public static final int CMD_TRACK_STOP = 0x59;

    /** Payload bytes carried by one record page, and by one firmware page. */
    public static final int PAGE_BYTES = 14;
    public static final int FIRMWARE_PAGE_BYTES = 15;

    /** Model names the scans and the bonded list accept. */
    public static final List<String> DEFAULT_DEVICE_NAMES = new ArrayList<String>() {
        {
            addAll(LibraryActivity.PICK_DEVICE_MAIN);
            addAll(LibraryActivity.PICK_DEVICE_SUB);
            addAll(LibraryActivity.PICK_DEVICE_ALL);
        }
    };

    //----------------------------------------------------------------------------------
    //  Shared state
    //----------------------------------------------------------------------------------
    /** Set when the main link must stay closed; no reconnect is attempted while it is set. */
    public static boolean bluetoothDisabled = false;
    /** Set once a device being paired is bonded. */
    public static boolean devicePaired = false;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeService bleService;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;

    /** Main device address and model name. */
    public String mainDeviceAddress = "";
    public String deviceModel = "";
    /** Name of the device on the main link, "" when none. */
    public String connectedName = "";
    public boolean serviceClosed = true;
    /** The main link is up and its notifications are on. */
    public boolean connectable = false;
    /** Reconnect attempts of the main link; 15 ends the attempts. */
    public int reconnectAttempts = 0;
    public boolean bondChecked = false;

    // Scans
    public boolean scanning = false;
    public boolean permissionPending = false;
    public List<String> bondedAddresses = new ArrayList<String>();
    public Map<String, String> dataMap = new HashMap<String, String>();
    public Map<String, String> syncData = new HashMap<String, String>();
    public List<String> testList = new ArrayList<String>();
    public boolean bondedScan = false;
    public boolean testScan = false;

    // Pairing
    public String targetName = "";
    public String targetAddress = "";
    /** -1 connecting, 0 bonding, 1 bonded, 2 failed. */
    public int pairState = -1;
    public boolean pairFlag = false;
    public String pairDeviceName = "";
    public String pairDeviceAddress = "";
    /** A bond was asked for and its outcome is still open. */
    public boolean bondPending = false;
    public boolean flagN = false;
    public boolean flagT = false;
    public String linkText = "";
    public int syncLimit = 0;
    public int syncTimeout = -1;
    public String[] infoParts = new String[8];

    // Versions of the main device
    public String mcuVersion = "";
    public String bootloaderVersion = "";
    public String rfVersion = "";
    public boolean gotoOta = false;
    public boolean versionCheckRequested = false;

    // Main-device sync
    public float mainProgress = 0;
    public int autoSyncState = 0;
    public String accountName = "";
    public String accountId = "";
    public String stateString = "";
    public String syncResultMessage = "";

    // Sub-device sync: -1 idle, 0 set up, 1 connect, 2 waiting for the link, 3 syncing, 4 done,
    // -2 finished (the home screen then shows the summary).
    public int subSyncState = -1;
    public int deviceIndex = 0;
    public int syncRetryCount = 0;
    public String currentDevice = "";
    public String currentDeviceAddress = "";
    public String notSyncedDevices = "";
    public String failedDeviceList = "";
    public int subDoneTicks = 0;

    // Firmware update
    public boolean otaReady = false;
    public boolean otaStarted = false;
    public boolean otaFailed = false;
    public boolean otaFinished = false;
    public boolean otaRequested = false;
    /** Update request state: 2 ask, 0 waiting, 1 ready, -1 low battery, -100 no answer. */
    public int updateRequestState = 2;
    public int bytesReceived = 0;
    public int totalPages = 0;
    public byte[] firmware = new byte[0];
    public int otaQuietTicks = 0;

    // Notification forwarding, and the notification of the background link
    public String lastText = "";
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public int notificationId = 0;
    /** The user's photo, kept for the watch. */
    public Bitmap userPhoto;
    /** stateString holds a status to show instead of the device name. */
    public boolean showStatusMessage = false;

    public SyncSession syncSession;
    public int syncStage = 0;
    public byte sequence = 0;
    public boolean quietClose = false;
    public boolean receiverRegistered = false;
    public boolean reconnectRunning = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    //----------------------------------------------------------------------------------
    //  Construction
    //----------------------------------------------------------------------------------
    public BLEClass() {
        if (getContext() != null) {
            BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) bluetoothAdapter = manager.getAdapter();
            // The account's main device.
            SharedPreferences account = getContext().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
            mainDeviceAddress = account.getString("MAIN_DEVICE_ADDRESS", "");
            deviceModel = account.getString("MAIN_DEVICE_NAME", "");
        }
        handler.postDelayed(subSyncRunnable, 1000);
    }

    /** A main device chosen since (LibraryActivity.mainDeviceAddress) becomes the one linked. */
    public void adoptMainDevice() {
        if (mainDeviceAddress.equals("") && !LibraryActivity.mainDeviceAddress.equals("")) {
            mainDeviceAddress = LibraryActivity.mainDeviceAddress;
            deviceModel = LibraryActivity.mainDeviceName;
        }
    }

    /** A link to a known main device, as the background start builds it; a saved background mode resumes. */
    public BLEClass(String mac, String name) {
        this();
        mainDeviceAddress = mac;
        deviceModel = name;
        if (getContext() != null) {
            NotificationListener.collectorEnabled = getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false);
        }
    }

    public static Context getContext() {
        return LibraryActivity.context == null ? null : LibraryActivity.context.getApplicationContext();
    }

    public static String getDeviceId(BLEClass bleClass) {
        return bleClass == null ? "" : bleClass.deviceModel + " ";
    }

    //----------------------------------------------------------------------------------
    //  Packets
    //----------------------------------------------------------------------------------
    public static byte checksum(byte[] packet) {
        byte x = 0;
        for (int i = 1; i < 19; i++) x ^= packet[i];
        return x;
    }

    public static boolean isValid(byte[] packet) {
        return packet != null && packet.length == 20 && packet[19] == checksum(packet);
    }

    /** A packet with the next counter value, the command and its payload bytes. */
    public byte[] buildPacket(int command, int... payload) {
        byte[] packet = new byte[20];
        packet[0] = sequence++;
        packet[1] = (byte) command;
        for (int i = 0; i < payload.length && i < 17; i++) packet[2 + i] = (byte) payload[i];
        packet[19] = checksum(packet);
        return packet;
    }

    /** "01,AB,..." as the GATT services broadcast it. */
    public static byte[] parseHex(String text) {
        if (text == null || text.equals("")) return new byte[0];
        String[] parts = text.split(",");
        byte[] data = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) data[i] = (byte) Integer.parseInt(parts[i].trim(), 16);
        return data;
    }

    public static int u16(byte[] p, int at) {
        return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8;
    }

    /** Sends a packet on the main link. */
    public boolean writeMain(byte[] packet) {
        if (bleService == null || writeCharacteristic == null || bleService.bluetoothGatt == null) return false;
        writeCharacteristic.setValue(packet);
        bleService.writeCharacteristic(writeCharacteristic);
        return true;
    }

    public boolean send(boolean secondary, byte[] packet) {
        if (secondary) {
            return LibraryActivity.bleClassSec != null && LibraryActivity.bleClassSec.write(packet);
        }
        return writeMain(packet);
    }

    /** Writes a packet given as decimal text parts ("00","02","255",...); [0] and [19] are set here. */
    public void writeCommand(String[] parts) {
        byte[] packet = new byte[20];
        for (int i = 0; i < parts.length && i < 20; i++) packet[i] = (byte) Integer.parseInt(parts[i].trim());
        packet[0] = sequence++;
        packet[19] = checksum(packet);
        writeMain(packet);
    }

    //----------------------------------------------------------------------------------
    //  Bluetooth on / off
    //----------------------------------------------------------------------------------
    /** Fetches the adapter, asks to turn Bluetooth on when it is off, then links the main device. */
    public void initBluetooth() {
        if (bluetoothAdapter == null && getContext() != null) {
            BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) bluetoothAdapter = manager.getAdapter();
        }
        if (bluetoothAdapter == null) return;
        if (!bluetoothAdapter.isEnabled()) {
            if (LibraryActivity.context != null) {
                LibraryActivity.context.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), LibraryActivity.REQUEST_ENABLE_BT);
            }
            return;
        }
        readBondedDevices();
        if (!bondChecked && !mainDeviceAddress.equals("")) {
            // A main device that lost its bond is bonded again before the link is used.
            bondChecked = true;
            if (!bondedAddresses.contains(mainDeviceAddress)) {
                try {
                    bluetoothAdapter.getRemoteDevice(mainDeviceAddress).createBond();
                } catch (Exception e) {
                    appendLog(1, "createBond " + e, false);
                }
            }
        }
        if (!mainDeviceAddress.equals("") && !connectable) {
            connectGatt();
        }
    }

    /** The bonded devices of known models: their names and addresses. */
    public void readBondedDevices() {
        bondedAddresses.clear();
        LibraryActivity.PICK_DEVICE_BONDED.clear();
        LibraryActivity.PICK_DEVICE_BONDEDADDRESS.clear();
        Set<BluetoothDevice> bonded = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
        if (bonded == null) return;
        for (BluetoothDevice device : bonded) {
            String name = device.getName();
            if (name != null && matchesModel(name, DEFAULT_DEVICE_NAMES)) {
                bondedAddresses.add(device.getAddress());
                LibraryActivity.PICK_DEVICE_BONDED.add(name);
                LibraryActivity.PICK_DEVICE_BONDEDADDRESS.add(device.getAddress());
            }
        }
    }

    public static boolean matchesModel(String name, List<String> models) {
        for (String model : models) {
            if (name.contains(model)) return true;
        }
        return false;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    //----------------------------------------------------------------------------------
    //  Scans
    //----------------------------------------------------------------------------------
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onDeviceFound(result.getDevice(), result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName(), result.getRssi());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) onScanResult(0, result);
        }
    };

    /**
     * Found devices go in by signal strength: the key is the RSSI, the value "name,address". A
     * device seen again replaces its earlier entry.
     */
    public void onDeviceFound(BluetoothDevice device, String advertisedName, int rssi) {
        String name = device.getName() != null ? device.getName() : advertisedName;
        if (name == null) return;
        List<String> models = LibraryActivity.PICK_DEVICE_SELECT.isEmpty() ? DEFAULT_DEVICE_NAMES : LibraryActivity.PICK_DEVICE_SELECT;
        if (!matchesModel(name, models)) return;
        String value = name + "," + device.getAddress();
        if (bondedScan) putByRssi(dataMap, device.getAddress(), value, rssi);
        if (testScan) {
            putByRssi(syncData, device.getAddress(), value, rssi);
            if (!testList.contains(device.getAddress())) testList.add(device.getAddress());
        }
        if (scanTarget != null && device.getAddress().equals(scanTarget)) {
            scanTarget = null;
            stopScan();
            connectGatt();
        }
    }

    public static void putByRssi(Map<String, String> map, String address, String value, int rssi) {
        for (String key : new ArrayList<String>(map.keySet())) {
            if (map.get(key).endsWith("," + address)) map.remove(key);
        }
        map.put(String.valueOf(rssi), value);
    }

    public boolean hasScanPermission() {
        Context context = getContext();
        return context != null
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /** Starts the LE scan; without the location permission it asks for it and marks permissionPending. */
    public boolean startScan() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) return false;
        if (!hasScanPermission()) {
            permissionPending = true;
            if (LibraryActivity.context != null) {
                ActivityCompat.requestPermissions(LibraryActivity.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LibraryActivity.REQUEST_PERMISSION_REQ_CODE);
            }
            return false;
        }
        permissionPending = false;
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) return false;
        if (scanning) scanner.stopScan(scanCallback);
        scanning = true;
        scanner.startScan(scanCallback);
        return true;
    }

    public void stopScan() {
        if (!scanning) return;
        scanning = false;
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
    }

    /** The scan of the device screens: bonded devices plus the devices in range (getDataMap). */
    public void setBondedDeviceScan(boolean on) {
        bondedScan = on;
        if (on) {
            dataMap.clear();
            readBondedDevices();
            startScan();
        } else if (!testScan) {
            stopScan();
        }
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    /** The scan for a second device: a watch to pair, or the scale (getSyncData, getTestList). */
    public void setSecondaryScan(boolean on) {
        testScan = on;
        if (on) {
            startScan();
        } else if (!bondedScan) {
            stopScan();
        }
    }

    public Map<String, String> getSyncData() {
        return syncData;
    }

    public List<String> getTestList() {
        return testList;
    }

    public String scanTarget;

    /** Looks for the main device for a few seconds and links it when seen, or directly after. */
    public void scanForDevice(String model, int seconds) {
        if (mainDeviceAddress.equals("") || connectable) return;
        scanTarget = mainDeviceAddress;
        bondedScan = true;
        if (!startScan()) {
            scanTarget = null;
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanTarget != null) {
                    scanTarget = null;
                    bondedScan = false;
                    stopScan();
                    if (!connectable) connectGatt();
                }
            }
        }, seconds * 1000L);
    }

    //----------------------------------------------------------------------------------
    //  Main link
    //----------------------------------------------------------------------------------
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            serviceClosed = false;
            if (bleService.initialize() && !mainDeviceAddress.equals("")) {
                bleService.connect(mainDeviceAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
            connectable = false;
        }
    };

    public final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                onMainServicesDiscovered();
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                onMainDisconnected();
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                byte[] data = parseHex(intent.getStringExtra(BluetoothLeService.EXTRA_DATA));
                if (isValid(data)) onPacket(data, false);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                onBondStateChanged(intent);
            }
        }
    };

    /** Binds BluetoothLeService and links mainDeviceAddress. */
    public void connectGatt() {
        bluetoothDisabled = false;
        quietClose = false;
        adoptMainDevice();
        if (mainDeviceAddress.equals("") || getContext() == null) return;
        if (!receiverRegistered) {
            IntentFilter filter = BleManager.createGattIntentFilter();
            getContext().registerReceiver(gattReceiver, filter);
            receiverRegistered = true;
        }
        if (bleService == null) {
            getContext().bindService(new Intent(getContext(), BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            bleService.initialize();
            if (bleService.deviceAddress != null && !bleService.deviceAddress.equals(mainDeviceAddress)) {
                bleService.closeGatt();
            }
            bleService.connect(mainDeviceAddress);
        }
    }

    public void onMainServicesDiscovered() {
        if (bleService == null) return;
        List<BluetoothGattService> services = bleService.getServices();
        if (services == null) return;
        for (BluetoothGattService service : services) {
            if (!NUS_SERVICE_UUID.equals(service.getUuid())) continue;
            writeCharacteristic = service.getCharacteristic(BluetoothLeService.CHARACTERISTIC_WRITE_UUID);
            notifyCharacteristic = service.getCharacteristic(BluetoothLeService.CHARACTERISTIC_NOTIFY_UUID);
        }
        if (writeCharacteristic == null || notifyCharacteristic == null) return;
        bleService.setCharacteristicNotification(notifyCharacteristic, true);
        connectable = true;
        serviceClosed = false;
        reconnectAttempts = 0;
        connectedName = deviceModel;
        appendLog(0, "link up " + mainDeviceAddress, false);
        if (syncStage == 23) {
            bondMainDevice();
        } else if (syncStage == 100) {
            startMainSync();
        } else if (syncStage == 19) {
            writeMain(buildPacket(CMD_DEVICE_INFO));
        } else if (syncStage <= 0) {
            setSyncStage(6);
        }
        writeMain(buildPacket(CMD_BATTERY));
        if (NotificationListener.collectorEnabled) setupNotification();
    }

    public void onMainDisconnected() {
        boolean wasConnected = connectable;
        connectable = false;
        connectedName = "";
        writeCharacteristic = null;
        notifyCharacteristic = null;
        if (syncSession != null && !syncSession.secondary) syncSession.fail();
        if (wasConnected) appendLog(0, "link down " + mainDeviceAddress, false);
        if (!quietClose && !bluetoothDisabled) startReconnectTask();
    }

    /**
     * Tries to link the main device every 2 s until it is up, or 15 tries have passed. Without a
     * main device the count is spent at once, which lets the sub-device sync start.
     */
    public void startReconnectTask() {
        adoptMainDevice();
        if (mainDeviceAddress.equals("")) {
            reconnectAttempts = 15;
            return;
        }
        if (reconnectRunning) return;
        reconnectRunning = true;
        handler.postDelayed(reconnectRunnable, 2000);
    }

    public final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (connectable || bluetoothDisabled || mainDeviceAddress.equals("") || reconnectAttempts >= 15) {
                reconnectRunning = false;
                return;
            }
            reconnectAttempts++;
            connectGatt();
            handler.postDelayed(this, 2000);
        }
    };

    /** Drops the main link without a reconnect. */
    public void closeGattQuietly() {
        quietClose = true;
        handler.removeCallbacks(reconnectRunnable);
        reconnectRunning = false;
        if (syncSession != null && !syncSession.secondary) syncSession.fail();
        if (bleService != null) {
            bleService.disconnect();
            bleService.closeGatt();
        }
        connectable = false;
        connectedName = "";
        writeCharacteristic = null;
    }

    /** Drops the main link; it is linked again later when the link is still wanted. */
    public void disconnectGatt() {
        quietClose = true;
        if (bleService != null) bleService.disconnect();
        connectable = false;
    }

    /** Closes the main link fresh and links it again when reconnect is set. */
    public void restartGatt(boolean reconnect) {
        closeGattQuietly();
        if (reconnect && !mainDeviceAddress.equals("")) {
            reconnectAttempts = 0;
            connectGatt();
        }
    }

    /** Unbinds the main link's service. */
    public void closeService() {
        closeGattQuietly();
        if (bleService != null && getContext() != null) {
            try {
                getContext().unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                appendLog(1, "unbind " + e, false);
            }
        }
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(gattReceiver);
            receiverRegistered = false;
        }
        bleService = null;
        serviceClosed = true;
    }

    /** Ends both links for good (sign-out, main-device change). */
    public void disconnect() {
        bluetoothDisabled = true;
        stopScan();
        stopBleTestTask();
        endSecondaryLink();
        closeService();
        if (NotificationListener.bleManager != null) NotificationListener.bleManager.stopPolling();
    }

    /**
     * Leaving the foreground: scans and the second link end; the main link ends too when
     * disconnect is set, otherwise it stays for background forwarding.
     */
    public void handleDisconnect(boolean disconnect) {
        bondedScan = false;
        testScan = false;
        stopScan();
        abortSecondarySession();
        if (disconnect) closeGattQuietly();
    }

    /** After the radio part was updated by DFU, the versions are read again on a fresh link. */
    public void resumeAfterDfu() {
        rfVersion = "";
        restartGatt(true);
        setSyncStage(19);
    }

    public BluetoothLeService getBleService() {
        return bleService;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public String getDeviceAddress() {
        return mainDeviceAddress;
    }

    public String getLastText() {
        return lastText;
    }

    public int getBondState() {
        if (bluetoothAdapter == null || mainDeviceAddress.equals("")) return BluetoothDevice.BOND_NONE;
        return bluetoothAdapter.getRemoteDevice(mainDeviceAddress).getBondState();
    }

    public void setConnectionPriority(boolean high) {
        int priority = high ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER;
        if (bleService != null && bleService.bluetoothGatt != null) {
            bleService.bluetoothGatt.requestConnectionPriority(priority);
        }
        writeMain(buildPacket(CMD_BLUETOOTH, 1, priority));
    }

    /** Sends the watch-face choice and the move alert stored for the main device. */
    public void sendWatchFaceCommand() {
        SharedPreferences prefs = getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        int type = prefs.getInt(deviceModel + "-WATCH_FACE_TYPE", 0);
        int second = prefs.getInt(deviceModel + "-WATCH_FACE_SECOND", 0);
        writeMain(buildPacket(CMD_WATCHFACE, type, second, prefs.getInt(deviceModel + "-MOVE_ALERT", 0)));
    }

    /** Setting commands sent and not yet answered, each with the flag it answers for. */
    public Map<Integer, String> settingsPending = new HashMap<Integer, String>();

    /**
     * The changes the screens flagged for the watch (the account's SYNC-SYNC_PROFILE, _TARGET and
     * _DEVICE) go out with the main device's sync: the profile, the goals, and the device settings
     * stored for the main device. A flag is cleared once the watch has answered all its commands.
     */
    public void sendFlaggedSettings() {
        SharedPreferences account = getContext().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        SharedPreferences root = getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        String d = deviceModel + "-";
        settingsPending.clear();
        if (account.getBoolean("SYNC-SYNC_PROFILE", false)) {
            int height = account.getInt("HEIGHT", 175), weight = account.getInt("WEIGHT", 65);
            sendSetting("SYNC-SYNC_PROFILE", buildPacket(CMD_PROFILE, height, height >> 8, weight, weight >> 8,
                    account.getInt("AGE", 30), account.getInt("GENDER", 0), account.getInt("UNIT", 0)));
        }
        if (account.getBoolean("SYNC-SYNC_TARGET", false)) {
            int step = account.getInt("TODAY_TARGET-GOAL_STEP", 5000), sleep = account.getInt("TODAY_TARGET-GOAL_SLEEP", 28800);
            int calories = account.getInt("TODAY_TARGET-GOAL_CALORISE", 1800), fit = account.getInt("TODAY_TARGET-GOAL_FIT", 1200);
            int floor = account.getInt("TODAY_TARGET-GOAL_FLOOR", 35);
            sendSetting("SYNC-SYNC_TARGET", buildPacket(CMD_GOALSTEP, step, step >> 8, sleep, sleep >> 8, calories, calories >> 8, fit, fit >> 8, floor, floor >> 8));
        }
        if (account.getBoolean("SYNC-SYNC_DEVICE", false)) {
            sendSetting("SYNC-SYNC_DEVICE", buildPacket(CMD_APPLICATION, root.getInt(d + "TIME_FORMAT_IS_24HR", 0), root.getInt(d + "AUTO_SET_TIME_ENABLED", 0),
                    root.getInt(d + "TURN_BACKLIGHT", 0), root.getInt(d + "BACKLIGHT_TIMEOUT", 0), root.getInt(d + "VIBRATION", 0)));
            sendSetting("SYNC-SYNC_DEVICE", buildPacket(CMD_ALARM, root.getInt(d + "ALARM", 0), root.getInt(d + "ALARM_TIME_HOUR", 0),
                    root.getInt(d + "ALARM_TIME_MINUTE", 0), root.getInt(d + "ALARM_FREQUENCY", 0)));
            settingsPending.put(CMD_WATCHFACE, "SYNC-SYNC_DEVICE");
            sendWatchFaceCommand();
        }
    }

    public void sendSetting(String flag, byte[] packet) {
        settingsPending.put(packet[1] & 0xFF, flag);
        writeMain(packet);
    }

    public void onSettingAnswer(int command) {
        String flag = settingsPending.remove(command);
        if (flag != null && !settingsPending.containsValue(flag) && getContext() != null) {
            getContext().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE).edit().putBoolean(flag, false).apply();
        }
    }

    //----------------------------------------------------------------------------------
    //  Stages
    //----------------------------------------------------------------------------------
    public int getSyncStage() {
        return syncStage;
    }

    public void setSyncStage(int stage) {
        int old = syncStage;
        syncStage = stage;
        if (stage == 6 && old == 100 && syncSession != null && !syncSession.secondary) {
            // Leaving the main sync ends it.
            syncSession.abort();
            LibraryActivity.AUTOSYNCHRONIZE = 2;
        }
        if (stage == 100 && connectable && (syncSession == null || syncSession.done)) {
            startMainSync();
        } else if (stage == 19 && connectable) {
            writeMain(buildPacket(CMD_DEVICE_INFO));
        } else if (stage == 23 && connectable) {
            bondMainDevice();
        } else if (stage == -23) {
            devicePaired = false;
            bondPending = false;
        }
    }

    //----------------------------------------------------------------------------------
    //  Pairing
    //----------------------------------------------------------------------------------
    /** Links the main device; in stage 23 the link bonds it. */
    public void connectDevice() {
        devicePaired = false;
        setPairingPref(0);
        if (connectable && syncStage == 23) {
            bondMainDevice();
        } else {
            connectGatt();
        }
    }

    public void bondMainDevice() {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mainDeviceAddress);
        bondPending = true;
        if (device.getBondState() == BluetoothDevice.BOND_BONDED || device.createBond() && device.getBondState() == BluetoothDevice.BOND_BONDED) {
            onBonded(false);
        }
    }

    public void setPairingPref(int value) {
        if (getContext() != null) {
            getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt("DEVICE_PAIRING", value).apply();
        }
    }

    public void onBonded(boolean secondary) {
        devicePaired = true;
        bondPending = false;
        pairFlag = true;
        if (secondary) {
            pairState = 1;
        } else {
            setPairingPref(1);
        }
    }

    public void onBondStateChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
        if (device == null) return;
        boolean secondary = device.getAddress().equals(targetAddress);
        if (state == BluetoothDevice.BOND_BONDED) {
            if (secondary || device.getAddress().equals(mainDeviceAddress)) onBonded(secondary);
        } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
            bondPending = false;
            if (secondary) pairState = 2;
            else setPairingPref(2);
        }
    }

    /** The main device to pair: any earlier bond with it is removed first. */
    public void setMainDeviceAddress(String address) {
        removeBond(address);
        mainDeviceAddress = address;
        pairDeviceAddress = address;
    }

    /** The device to pair on the second link. */
    public void setSecondaryDeviceAddress(String address) {
        targetAddress = address;
        pairDeviceAddress = address;
        pairState = -1;
        devicePaired = false;
    }

    /** Sets the second link's target name and address ("" "" clears them). */
    public void setSecondaryTarget(String name, String address) {
        targetName = name;
        targetAddress = address;
        if (!name.equals("")) pairDeviceName = name;
    }

    public String getTargetDevice() {
        return targetAddress;
    }

    /** Links the second device and, when bond is set and the model pairs, bonds it. */
    public void bondDevice(String address, boolean bond) {
        if (address == null || address.equals("")) return;
        createBleTest();
        pairState = -1;
        bondPending = bond;
        pairFlag = false;
        LibraryActivity.bleClassSec.bond = bond;
        LibraryActivity.bleClassSec.connect(targetName, address);
    }

    public int getPairState() {
        return pairState;
    }

    /** The second link is up and ready. */
    public boolean isPaired() {
        return LibraryActivity.bleClassSec != null && LibraryActivity.bleClassSec.isConnected();
    }

    public void removeBond(String address) {
        if (bluetoothAdapter == null || address == null || address.equals("")) return;
        try {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device.getBondState() != BluetoothDevice.BOND_NONE) {
                device.getClass().getMethod("removeBond").invoke(device);
            }
        } catch (Exception e) {
            appendLog(1, "removeBond " + e, false);
        }
    }

    /** The link's purpose; "PAIRING" starts a set-up and clears its hand-shake values. */
    public void setLinkPurpose(String text) {
        linkText = text;
        if (text.equals("PAIRING")) {
            syncLimit = 0;
            syncTimeout = -1;
            infoParts = new String[8];
        }
    }

    public int getSyncLimit() {
        return syncLimit;
    }

    public int getSyncTimeout() {
        return syncTimeout;
    }

    /** Closes the half-made second link of a pairing that did not bond. */
    public void closeGatt() {
        if (LibraryActivity.bleClassSec != null) LibraryActivity.bleClassSec.close();
    }

    /** Stops a pairing on the second link: the target is dropped and the link closed. */
    public void cancelSecondaryPairing() {
        pairState = -1;
        bondPending = false;
        setSecondaryTarget("", "");
        closeGatt();
    }

    /** Clears the pairing outcome. */
    public void clearPairingResult() {
        pairState = -1;
        bondPending = false;
        pairFlag = false;
        setPairingPref(0);
    }

    //----------------------------------------------------------------------------------
    //  Second device
    //----------------------------------------------------------------------------------
    /** The second link; it is made when first needed. */
    public void createBleTest() {
        if (LibraryActivity.bleClassSec == null) LibraryActivity.bleClassSec = new BLETestClass(this);
    }

    /** Clears the second scan's results and the second link's readings. */
    public void resetBleTest() {
        syncData.clear();
        testList.clear();
        if (LibraryActivity.bleClassSec != null) LibraryActivity.bleClassSec.resetReadings();
    }

    /** Ends the second scan and the second link. */
    public void endSecondaryLink() {
        testScan = false;
        if (!bondedScan) stopScan();
        if (LibraryActivity.bleClassSec != null) {
            LibraryActivity.bleClassSec.close();
            LibraryActivity.bleClassSec.resetReadings();
        }
    }

    /** Stops what runs on the second link (a set-up or a sync session) but leaves the link. */
    public void abortSecondarySession() {
        if (syncSession != null && syncSession.secondary) syncSession.abort();
    }

    /** Clears the last scale readings, so a new measurement starts from zero. */
    public void clearScaleReadings() {
        if (LibraryActivity.bleClassSec != null) {
            LibraryActivity.bleClassSec.weight = 0;
            LibraryActivity.bleClassSec.resistance = 0;
            LibraryActivity.bleClassSec.fat = 0;
        }
    }

    /** 0 weight ×100, 1 resistance, 2 fat ×100. */
    public int readSecondaryValue(int index) {
        BLETestClass sec = LibraryActivity.bleClassSec;
        if (sec == null) return 0;
        return index == 0 ? sec.weight : index == 1 ? sec.resistance : sec.fat;
    }

    /** The scale confirmed the profile it was sent. */
    public boolean getSyncFlag() {
        return LibraryActivity.bleClassSec != null && LibraryActivity.bleClassSec.syncFlag;
    }

    public void setSyncMessage(String message) {
        stateString = message;
    }

    public String getStateString() {
        return stateString;
    }

    public void setSyncMessages(String state, String result) {
        stateString = state;
        syncResultMessage = result;
        showStatusMessage = !state.equals("");
    }

    /** The device whose records are being read, "" when no sync runs. */
    public String getSyncDeviceName() {
        return syncSession != null && !syncSession.done ? syncSession.deviceName : "";
    }

    //----------------------------------------------------------------------------------
    //  Packets from the devices
    //----------------------------------------------------------------------------------
    public void onPacket(byte[] p, boolean secondary) {
        int command = p[1] & 0xFF;
        switch (command) {
            case CMD_DEVICE_INFO:
                onDeviceInfo(p, secondary);
                break;
            case CMD_BATTERY:
                onBattery(p[2] & 0xFF, secondary);
                break;
            case CMD_SYNC_LIMIT:
                syncLimit = p[2] & 0xFF;
                break;
            case CMD_CLEAR:
                syncTimeout = p[2] & 0xFF;
                break;
            case CMD_OTA_UPDATE:
                onUpdateReply(p);
                break;
            case CMD_OTA_PAGE:
                onPageAck(p[3] & 0xFF | (p[4] & 0xFF) << 8);
                break;
            case CMD_OTA_FINISH:
                otaFailed = p[2] != 0;
                otaFinished = true;
                handler.removeCallbacks(otaWatchdog);
                appendLog(0, "update " + (otaFailed ? "failed" : "done"), true);
                break;
            case CMD_APPLICATION:
            case CMD_ALARM:
            case CMD_WATCHFACE:
            case CMD_PROFILE:
            case CMD_GOALSTEP:
                if (!secondary) onSettingAnswer(command);
                break;
            case CMD_FILE_NUMBERS:
                if (syncSession == null || syncSession.done) {
                    LibraryActivity.noSyncFile = u16(p, 2);
                    break;
                }
            default:
                if (syncSession != null && !syncSession.done && syncSession.secondary == secondary) {
                    syncSession.onPacket(p);
                }
        }
    }

    /**
     * Part [2] of the reply: 0 S/N, 1 MCU, 2 bootloader, 3 RF, 4-6 their codes, 7 battery. The
     * text parts are kept until the last one, then filled in together.
     */
    public void onDeviceInfo(byte[] p, boolean secondary) {
        int part = p[2] & 0xFF;
        if (part == 7) {
            onBattery(p[4] & 0xFF, secondary);
            return;
        }
        if (part > 6) return;
        int length = Math.min(p[3] & 0xFF, 15);
        infoParts[part] = new String(p, 4, length, java.nio.charset.StandardCharsets.US_ASCII);
        if (part != 6) return;
        String[] parts = infoParts;
        for (int i = 0; i < 7; i++) if (parts[i] == null) parts[i] = "";
        LibraryActivity.pairDeviceMcu = parts[1];
        LibraryActivity.pairDeviceBootloader = parts[2];
        LibraryActivity.pairDeviceRf = parts[3];
        LibraryActivity.pairDeviceMcuCode = parts[4];
        LibraryActivity.pairDeviceBootloaderCode = parts[5];
        LibraryActivity.pairDeviceRfCode = parts[6];
        LibraryActivity.pairDeviceSn = parts[0];
        if (!secondary) {
            mcuVersion = parts[1];
            bootloaderVersion = parts[2];
            rfVersion = parts[3];
            if (getContext() != null && !deviceModel.equals("")) {
                getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit()
                        .putString(deviceModel + "-MCU", parts[1]).putString(deviceModel + "-BOOTLOADER", parts[2])
                        .putString(deviceModel + "-RF", parts[3]).putString(deviceModel + "-MCU_CODE", parts[4])
                        .putString(deviceModel + "-BOOTLOADER_CODE", parts[5]).putString(deviceModel + "-RF_CODE", parts[6]).apply();
            }
            if (syncStage == 19) setSyncStage(6);
        }
        infoParts = new String[8];
    }

    public void onBattery(int percent, boolean secondary) {
        if (secondary) {
            LibraryActivity.connectDeviceBattery = percent;
            if (LibraryActivity.bleClassSec != null && !LibraryActivity.bleClassSec.name.equals("") && getContext() != null) {
                getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(LibraryActivity.bleClassSec.name + "-BATTERY", percent).apply();
            }
        } else {
            LibraryActivity.mainDeviceBattery = percent;
            if (getContext() != null && !deviceModel.equals("")) {
                getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putInt(deviceModel + "-BATTERY", percent).apply();
            }
        }
    }

    //----------------------------------------------------------------------------------
    //  Firmware update (main link)
    //----------------------------------------------------------------------------------
    /** Reads the firmware file the update screen downloaded: the bootloader for UpdateStage 2, else the MCU. */
    public void loadFirmwareFile() {
        String fileName = LibraryActivity.UpdateStage == 2 ? LibraryActivity.BOOTData : LibraryActivity.MCUData;
        List<File> candidates = new ArrayList<File>();
        if (getContext() != null) candidates.add(new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "sync_temp/w/fw/wb001/", fileName));
        candidates.add(new File(Environment.getExternalStorageDirectory() + LibraryActivity.FILE_ALA_CONNECT_WB001_PATH, fileName));
        firmware = new byte[0];
        for (File file : candidates) {
            if (!file.isFile()) continue;
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                firmware = data;
                break;
            } catch (IOException e) {
                logToServer("OTA read " + e);
            }
        }
        totalPages = (firmware.length + FIRMWARE_PAGE_BYTES - 1) / FIRMWARE_PAGE_BYTES;
        bytesReceived = 0;
        otaFailed = false;
        otaFinished = false;
    }

    /** Asks the watch to take the firmware: its size and page count. */
    public void sendFirmwareInit() {
        if (firmware.length == 0) loadFirmwareFile();
        int size = firmware.length;
        writeMain(buildPacket(CMD_OTA_UPDATE, size, size >> 8, size >> 16, size >> 24, totalPages, totalPages >> 8));
    }

    /** Starts the pages without waiting for the watch's answer to sendFirmwareInit. */
    public void startOta() {
        otaStarted = true;
        sendPage(0);
    }

    /**
     * Update request of the Star TWO path: -1 enter update mode, 0 ask whether the watch can take
     * an update (updateRequestState 1 yes, -1 battery too low), 1 start the transfer.
     */
    public void sendUpdateRequest(int mode, String versionCode) {
        if (mode == 1) {
            sendFirmwareInit();
            return;
        }
        if (mode == -1) {
            writeMain(buildPacket(CMD_OTA_UPDATE, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF));
            return;
        }
        updateRequestState = 0;
        int code = 0;
        try {
            code = Integer.parseInt(versionCode);
        } catch (Exception e) {
            appendLog(1, "version code " + versionCode, false);
        }
        writeMain(buildPacket(CMD_OTA_UPDATE, 0x10, 0, 0, 0, code, code >> 8));
        otaQuietTicks = 0;
        handler.removeCallbacks(otaWatchdog);
        handler.postDelayed(otaWatchdog, 1000);
    }

    /** Checks the link of a watch already in update mode. */
    public void prepareOtaMode() {
        otaReady = true;
        writeMain(buildPacket(CMD_BLUETOOTH, 0));
    }

    public void onUpdateReply(byte[] p) {
        int kind = p[2] & 0xFF;
        if (kind == 0x20) {
            otaReady = true;
            setSyncStage(20);
        } else if (kind == 0x40) {
            otaStarted = true;
            sendPage(0);
        } else if (kind == 0x10) {
            handler.removeCallbacks(otaWatchdog);
            updateRequestState = p[3] == 0 ? 1 : -1;
            if (updateRequestState == 1) otaReady = true;
        }
    }

    public void sendPage(int page) {
        if (page >= totalPages) {
            writeMain(buildPacket(CMD_OTA_FINISH));
            setSyncStage(22);
            return;
        }
        int[] payload = new int[2 + FIRMWARE_PAGE_BYTES];
        payload[0] = page & 0xFF;
        payload[1] = page >> 8 & 0xFF;
        for (int i = 0; i < FIRMWARE_PAGE_BYTES; i++) {
            int at = page * FIRMWARE_PAGE_BYTES + i;
            payload[2 + i] = at < firmware.length ? firmware[at] : 0;
        }
        writeMain(buildPacket(CMD_OTA_PAGE, payload));
        otaQuietTicks = 0;
        handler.removeCallbacks(otaWatchdog);
        handler.postDelayed(otaWatchdog, 1000);
    }

    public void onPageAck(int page) {
        if (!otaStarted) return;
        bytesReceived = page + 1;
        sendPage(page + 1);
    }

    /** A page or an update request left without answer is sent again; five silent seconds end it. */
    public final Runnable otaWatchdog = new Runnable() {
        @Override
        public void run() {
            otaQuietTicks++;
            if (updateRequestState == 0) {
                if (otaQuietTicks >= 5) updateRequestState = -100;
                else handler.postDelayed(this, 1000);
                return;
            }
            if (!otaStarted || otaFinished) return;
            if (otaQuietTicks >= 5) {
                otaFailed = true;
                otaFinished = true;
                logToServer("OTA no answer at page " + bytesReceived);
                return;
            }
            if (bytesReceived < totalPages) {
                int ticks = otaQuietTicks;
                sendPage(bytesReceived);
                otaQuietTicks = ticks;
            } else writeMain(buildPacket(CMD_OTA_FINISH));
        }
    };

    /** Stops a transfer that is under way. */
    public void stopFirmwareUpdate() {
        handler.removeCallbacks(otaWatchdog);
        otaStarted = false;
        otaReady = false;
        if (syncStage >= 20 && syncStage <= 22) syncStage = 6;
    }

    /** "2_2": the next link is for an update; the sync after it skips the records. */
    public void parseSyncTag(String tag) {
        String[] parts = tag.split("_");
        otaRequested = parts.length > 1 && parts[0].equals("2");
        otaReady = false;
        otaStarted = false;
        otaFailed = false;
        otaFinished = false;
        updateRequestState = 2;
    }

    //----------------------------------------------------------------------------------
    //  Sync
    //----------------------------------------------------------------------------------
    /** Starts reading the main device's records (stage 100). */
    public void startMainSync() {
        if (syncSession != null && !syncSession.done) return;
        LibraryActivity.AUTOSYNCHRONIZE = 1;
        mainProgress = 0;
        syncSession = new SyncSession(false, deviceModel, mainDeviceAddress);
        syncSession.start();
    }

    public void onSessionEnded(SyncSession session) {
        if (!session.secondary) {
            mainProgress = session.result == 1 ? 1 : mainProgress;
            LibraryActivity.AUTOSYNCHRONIZE = 2;
            LibraryActivity.isRefreshState = false;
            if (session.result == 2 && !failedDeviceList.contains(session.deviceName)) {
                failedDeviceList = failedDeviceList + "\n" + session.deviceName;
            }
            if (syncStage == 100) syncStage = 6;
        }
    }

    /** Result of the current record session: 0 running, 1 done, 2 failed, 3 ended by the user. */
    public int getSyncResult() {
        return syncSession == null ? 0 : syncSession.result;
    }

    public float getSyncProgress() {
        return syncSession == null ? 0 : syncSession.progress();
    }

    /** 0 time set, 1 workouts, 2 daily tracking, 3 upload. */
    public int getSyncPhase() {
        return syncSession == null ? 0 : syncSession.phase;
    }

    public boolean isDeviceConnected() {
        return LibraryActivity.bleClassSec != null && LibraryActivity.bleClassSec.isConnected();
    }

    /** Ends the record sync of the sub devices: the session in progress stops as ended by the user. */
    public void endSubDeviceSync(int result) {
        if (syncSession != null && syncSession.secondary && !syncSession.done) {
            syncSession.end(result);
        }
        if (subSyncState >= 0) {
            subSyncState = 4;
            subDoneTicks = 0;
        }
    }

    /** The sub-device sync: each entry of Sub_Device_List ("address-name") in turn, on the second link. */
    public final Runnable subSyncRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1 || subSyncState < 0) return;
            switch (subSyncState) {
                case 0:
                    if (deviceIndex >= LibraryActivity.Sub_Device_List.size()) {
                        deviceIndex = LibraryActivity.Sub_Device_List.size() - 1; // the last one synced, as the home screen reads it
                        subSyncState = 4;
                        subDoneTicks = 0;
                        break;
                    }
                    String entry = LibraryActivity.Sub_Device_List.get(deviceIndex);
                    currentDeviceAddress = entry.split("-")[0];
                    currentDevice = entry.length() > currentDeviceAddress.length() ? entry.substring(currentDeviceAddress.length() + 1) : "";
                    syncRetryCount = 0;
                    subSyncState = 1;
                    break;
                case 1:
                    if (currentDeviceAddress.equals(mainDeviceAddress) && connectable) {
                        startSubSession(false);
                        break;
                    }
                    createBleTest();
                    LibraryActivity.bleClassSec.bond = false;
                    LibraryActivity.bleClassSec.connect(currentDevice, currentDeviceAddress);
                    subSyncState = 2;
                    break;
                case 2:
                    if (isDeviceConnected()) {
                        startSubSession(true);
                    } else if (++syncRetryCount >= 15) {
                        if (!notSyncedDevices.contains(currentDevice)) notSyncedDevices = notSyncedDevices + "\n" + currentDevice;
                        nextSubDevice();
                    }
                    break;
                case 3:
                    if (syncSession == null || syncSession.done) nextSubDevice();
                    break;
                case 4:
                    if (++subDoneTicks >= 3) {
                        subSyncState = -2;
                        LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
                        LibraryActivity.isRefreshState = false;
                        endSecondaryLink();
                    }
                    break;
            }
        }
    };

    public void startSubSession(boolean secondary) {
        syncSession = new SyncSession(secondary, currentDevice, currentDeviceAddress);
        subSyncState = 3;
        syncSession.start();
    }

    public void nextSubDevice() {
        if (syncSession != null && syncSession.result == 2 && !failedDeviceList.contains(currentDevice)) {
            failedDeviceList = failedDeviceList + "\n" + currentDevice;
        }
        if (LibraryActivity.bleClassSec != null) LibraryActivity.bleClassSec.close();
        deviceIndex++;
        subSyncState = 0;
    }

    /** Stops the sub-device sync machine and its session. */
    public void stopBleTestTask() {
        if (syncSession != null && syncSession.secondary && !syncSession.done) syncSession.end(3);
        subSyncState = -1;
    }

    /** A background sync gives way to one the user started. */
    public void pauseBackgroundSync() {
        if (syncSession != null && !syncSession.done) syncSession.end(3);
    }

    /** Clears the export folder before a sync writes new record files. */
    public void refreshExportFiles() {
        File dir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (file.getName().startsWith("at_") || file.getName().startsWith("lt_"))) file.delete();
            }
        }
    }

    /**
     * One reading of a device's records over one link: the watch's clock is set, then each workout
     * file and each daily-tracking file is read page by page into the V2BigData table, written out
     * to exportV2/ and confirmed to the watch, which then drops it. The files are uploaded last.
     */
    public class SyncSession {
        public final boolean secondary;
        public final String deviceName;
        public final String address;
        public int phase = 0;
        public int result = 0;
        public boolean done = false;
        public int sportCount = -1, lifeCount = -1;
        public int fileIndex = 0;
        public int pages = 0;
        public int received = 0;
        public int filesDone = 0;
        public int quietTicks = 0;
        public int resendRounds = 0;
        public boolean headerWaiting = false;
        public List<File> exported = new ArrayList<File>();
        public List<File> uploadQueue = new ArrayList<File>();
        public DataBaseClass database;

        public SyncSession(boolean secondary, String deviceName, String address) {
            this.secondary = secondary;
            this.deviceName = deviceName;
            this.address = address;
        }

        public void start() {
            if (LibraryActivity.database == null) LibraryActivity.database = new DataBaseClass(getContext());
            database = LibraryActivity.database;
            phase = 0;
            if (!secondary) sendFlaggedSettings();
            sendTime();
            handler.postDelayed(watchdog, 1000);
        }

        public void sendTime() {
            Calendar now = Calendar.getInstance();
            send(secondary, buildPacket(CMD_TIME, now.get(Calendar.YEAR) - 2000, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
        }

        public float progress() {
            int total = Math.max(0, sportCount) + Math.max(0, lifeCount);
            if (phase == 0 || total == 0) return phase >= 3 ? 1 : 0;
            float inFile = pages == 0 ? 0 : (float) received / pages;
            return Math.min(1, (filesDone + inFile) / total);
        }

        public int numbersCommand() {
            return phase == 1 ? CMD_FILE_NUMBERS : CMD_TRACK_NUMBERS;
        }

        public int dataCommand() {
            return phase == 1 ? CMD_FILE_DATA : CMD_TRACK_DATA;
        }

        public int pageCommand() {
            return phase == 1 ? CMD_FILE_PAGE : CMD_TRACK_PAGE;
        }

        public int stopCommand() {
            return phase == 1 ? CMD_FILE_STOP : CMD_TRACK_STOP;
        }

        public int count() {
            return phase == 1 ? sportCount : lifeCount;
        }

        public void onPacket(byte[] p) {
            quietTicks = 0;
            int command = p[1] & 0xFF;
            if (command == CMD_TIME && phase == 0) {
                phase = otaRequested || LibraryActivity.alaNoSyncSpotV2 ? 2 : 1;
                if (phase == 2 && LibraryActivity.alaNoSyncLifeV2) {
                    finishFiles();
                    return;
                }
                send(secondary, buildPacket(numbersCommand()));
            } else if (command == numbersCommand()) {
                if (phase == 1) sportCount = u16(p, 2);
                else lifeCount = u16(p, 2);
                fileIndex = 0;
                nextFile();
            } else if (command == dataCommand()) {
                if (!headerWaiting || u16(p, 2) != fileIndex) return;
                headerWaiting = false;
                pages = u16(p, 8);
                received = 0;
                database.removeV2File();
                if (pages == 0) completeFile();
            } else if (command == pageCommand()) {
                int page = u16(p, 2);
                int length = Math.min(p[4] & 0xFF, PAGE_BYTES);
                StringBuilder data = new StringBuilder();
                for (int i = 0; i < length; i++) data.append(p[5 + i]).append(",");
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("FileName", DataBaseClass.V2BigData_NAME);
                values.put("Sequence", page);
                values.put("DATA", data.toString());
                database.insertData(DataBaseClass.V2BigData_NAME, values);
                received++;
                if (received >= pages && database.cursorV2ItemlostDataList(pages).isEmpty()) completeFile();
            } else if (command == stopCommand()) {
                filesDone++;
                fileIndex++;
                nextFile();
            }
            if (!secondary) mainProgress = progress();
        }

        public void nextFile() {
            if (fileIndex >= count()) {
                if (phase == 1 && !LibraryActivity.alaNoSyncLifeV2) {
                    phase = 2;
                    send(secondary, buildPacket(numbersCommand()));
                } else {
                    finishFiles();
                }
                return;
            }
            headerWaiting = true;
            pages = 0;
            received = 0;
            resendRounds = 0;
            send(secondary, buildPacket(dataCommand(), fileIndex, fileIndex >> 8));
        }

        /** The pages of one file are all stored: they are written out and the watch told. */
        public void completeFile() {
            StringBuffer buffer = database.cursorV2ItemBuffer();
            String[] values = buffer.toString().split(",");
            byte[] content = new byte[buffer.length() == 0 ? 0 : values.length];
            for (int i = 0; i < content.length; i++) content[i] = (byte) Integer.parseInt(values[i]);
            database.removeV2File();
            File file = exportFile(content, phase == 1 ? "at" : "lt");
            if (file != null) exported.add(file);
            pages = 0;
            send(secondary, buildPacket(stopCommand(), fileIndex, fileIndex >> 8));
        }

        public File exportFile(byte[] content, String type) {
            File dir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/");
            if (!dir.exists()) dir.mkdirs();
            String title = type + "_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime()) + "_" + fileIndex;
            File file = new File(dir, title + ".txt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content);
                return file;
            } catch (IOException e) {
                logToServer("sync export " + e);
                return null;
            }
        }

        /** All files read: the watch's sync time is kept and the upload starts. */
        public void finishFiles() {
            phase = 3;
            if (getContext() != null && !deviceName.equals("")) {
                getContext().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit()
                        .putString(deviceName + "-SYNCHRONIZE", String.valueOf(System.currentTimeMillis())).apply();
            }
            uploadQueue.addAll(exported);
            uploadNext();
        }

        public boolean uploading = false;

        public void uploadNext() {
            if (done) return;
            if (uploadQueue.isEmpty()) {
                end(1);
                return;
            }
            File file = uploadQueue.remove(0);
            String type = file.getName().startsWith("at") ? ".at" : ".lt";
            String md5 = LibraryActivity.getFileMD5(file.getAbsolutePath());
            JSONArray names = new JSONArray();
            names.put(md5 + type);
            HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
            map.put("token", RequestBody.create(MultipartBody.FORM, LibraryActivity.loginToken));
            map.put("updateMode", RequestBody.create(MultipartBody.FORM, "2"));
            map.put("fileName", RequestBody.create(MultipartBody.FORM, names.toString()));
            uploading = true;
            RetrofitClass.api_ala_sport_V2File(type.equals(".at") ? 2101 : 2105, map,
                    MultipartBody.Part.createFormData("file", md5 + type, RequestBody.create(MultipartBody.FORM, file)));
            handler.postDelayed(uploadPoll, 250);
        }

        public final Runnable uploadPoll = new Runnable() {
            @Override
            public void run() {
                if (done) return;
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.postDelayed(this, 250);
                    return;
                }
                if (!RetrofitClass.apiMessage.equals("200")) appendLog(1, "upload " + RetrofitClass.apiMessage, true);
                uploading = false;
                uploadNext();
            }
        };

        /** Pages that did not come are asked for again; five silent rounds fail the session. */
        public final Runnable watchdog = new Runnable() {
            @Override
            public void run() {
                if (done) return;
                handler.postDelayed(this, 1000);
                if (phase == 3) return;
                if (++quietTicks < 3) return;
                quietTicks = 0;
                if (++resendRounds > 5) {
                    logToServer("sync no answer from " + deviceName + " phase " + phase);
                    fail();
                    return;
                }
                if (phase == 0) {
                    sendTime();
                } else if (headerWaiting) {
                    send(secondary, buildPacket(dataCommand(), fileIndex, fileIndex >> 8));
                } else if (pages > 0) {
                    for (String missing : new ArrayList<String>(database.cursorV2ItemlostDataList(pages))) {
                        int page = Integer.parseInt(missing);
                        send(secondary, buildPacket(pageCommand(), page, page >> 8));
                    }
                } else {
                    send(secondary, buildPacket(numbersCommand()));
                }
            }
        };

        public void fail() {
            end(2);
        }

        public void abort() {
            end(3);
        }

        public void end(int result) {
            if (done) return;
            this.result = result;
            done = true;
            handler.removeCallbacks(watchdog);
            handler.removeCallbacks(uploadPoll);
            appendLog(0, "sync " + deviceName + " result " + result, true);
            onSessionEnded(this);
        }
    }

    //----------------------------------------------------------------------------------
    //  Notification forwarding
    //----------------------------------------------------------------------------------
    /** Starts forwarding the collected notifications to the watch over the main link. */
    public void setupNotification() {
        if (!connectable || bleService == null) return;
        if (NotificationListener.bleManager == null) {
            NotificationListener.startBleManager();
        }
    }

    /** The app runs the V2 device screens (LibraryActivity.isDeviceV2). */
    public boolean isV2Device() {
        return LibraryActivity.isDeviceV2;
    }

    public boolean isNotificationListenerEnabled() {
        Context context = getContext();
        if (context == null) return false;
        ComponentName cn = new ComponentName(context, NotificationListener.class);
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(cn.flattenToString());
    }

    /** Opens the system page where the notification access is granted. */
    public void requestNotificationPermission() {
        if (LibraryActivity.context == null) return;
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        LibraryActivity.context.startActivity(intent);
    }

    /** With access granted, the listener component is toggled so the system binds it again. */
    public void checkNotificationListener() {
        Context context = getContext();
        if (context == null || !isNotificationListenerEnabled()) return;
        ComponentName cn = new ComponentName(context, NotificationListener.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** The account the records are read for; "" "" on leaving. */
    public void setSyncAccount(String name, String id) {
        accountName = name;
        accountId = id;
    }

    //----------------------------------------------------------------------------------
    //  Logs
    //----------------------------------------------------------------------------------
    public void logToServer(String text) {
        appendLog(1, text, true);
        if (LibraryActivity.context != null) LibraryActivity.sendLogToServer(getDeviceId(this) + text);
    }

    /** Adds a line to the session log buffer; level 0 lines only when always is set. */
    public void appendLog(int level, String text, boolean always) {
        if (LibraryActivity.saveLogBuffer == null || (level == 0 && !always && !LibraryActivity.alaV2LogShow)) return;
        LibraryActivity.saveLogBuffer.append("\n")
                .append(new SimpleDateFormat("MM-dd,HH:mm:ss.SSS", Locale.US).format(Calendar.getInstance().getTime()))
                .append(" ").append(getDeviceId(this)).append(text);
    }

    public void writeLog(String text) {
        appendLog(0, text, true);
    }

    /** Writes the session log buffer to sync_log/ (the folder the feedback mail packs). */
    public void saveSyncLog() {
        if (LibraryActivity.saveLogBuffer == null) return;
        File dir = new File(LibraryActivity.FILE_ALA_CONNECT + "sync_log/");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "sync_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime()) + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(LibraryActivity.saveLogBuffer.toString());
            LibraryActivity.saveLogBuffer.setLength(0);
        } catch (IOException e) {
            LibraryActivity.sendLogToServer("sync log " + e);
        }
    }
}
