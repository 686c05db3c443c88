/*
 * Keeps a second Bluetooth LE link through BluetoothLeServiceSec and routes what arrives either to
 * the owner's watch packet handling or to the scale reading fields. connect stores the address,
 * registers the receiver and binds the service; binding then connects asynchronously. The
 * services-discovered broadcast runs onServicesDiscovered, which picks the write and notify
 * characteristics, enables notifications and sets connected. From then on, write sends packets,
 * and data broadcasts are decoded here. The connected, service, address and scale fields are
 * shared between the callbacks and the public methods, so write only succeeds after discovery has
 * completed.
 */
package pack.ala.ala_ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import pack.ala.ala_connect.LibraryActivity;

/**
 * The second Bluetooth LE link (LibraryActivity.bleClassSec), over BluetoothLeServiceSec: a watch
 * being paired or synced as a sub device, on the Nordic UART service with BLEClass's packets, or
 * the body-fat scale.
 *
 * The scale offers service FFE0 with notify characteristic FFE4, and service FFE5 with write
 * characteristic FFE9. Its packets start with 13 (0x0D), then their length and a type: 16 answers
 * a profile write, 20 carries a reading (sub-type 1 weighing: weight; 2 result: weight, resistance,
 * fat), big-endian, weight and fat in hundredths.
 */
public class BLETestClass {

    /**
     * Only this UUID is parsed from text; the other three are used as given. The first two are
     * matched against service UUIDs in onServicesDiscovered, and the last two are looked up as
     * characteristics inside those services.
     */
    public static final UUID SCALE_SERVICE_UUID = UUID.fromString(LibraryActivity.Yunmai_NLevel_UUID);
    public static final UUID SCALE_WRITE_SERVICE_UUID = LibraryActivity.Yunmai_wLevel_UUID;
    public static final UUID SCALE_NOTIFY_UUID = LibraryActivity.Yunmai_NService_UUID;
    public static final UUID SCALE_WRITE_UUID = LibraryActivity.Yunmai_wService_UUID;

    /**
     * Supplies the Bluetooth adapter, the packet builder and the sync limit, and receives watch
     * packets, bond changes and log lines.
     */
    public final BLEClass owner;
    public BluetoothLeServiceSec service;
    public String name = "";
    public String address = "";
    /** Bond the device once linked (a watch being paired). */
    public boolean bond = false;
    /**
     * Set true only once both characteristics are found and notifications are enabled; cleared by
     * a disconnect broadcast, by losing the service, or by close.
     */
    public boolean connected = false;
    /**
     * Decides the routing of incoming data: scale bytes go to onScaleData, and everything else
     * must pass BLEClass.isValid before reaching the owner.
     */
    public boolean scale = false;
    /**
     * Set only right after registerReceiver, so repeated connect calls register the receiver at
     * most once.
     */
    public boolean receiverRegistered = false;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;

    // Scale
    public byte[] buffer = new byte[20];
    /**
     * Number of bytes of buffer already filled; writeArray appends from here and clearBuffer
     * resets it to 0.
     */
    public int bufferLength = 0;
    public int weight = 0;
    public int resistance = 0;
    public int fat = 0;
    /**
     * Set when the scale answers a profile write (type 16), and cleared only by resetReadings.
     */
    public boolean syncFlag = false;

    public BLETestClass(BLEClass owner) {
        this.owner = owner;
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            service = ((BluetoothLeServiceSec.LocalBinder) binder).getService();
            // Binding completes later, so the connect happens here using the address stored by
            // connect; if initialize fails or no address has been stored yet, nothing is
            // connected.
            if (service.initialize() && !address.equals("")) service.connect(address);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
            connected = false;
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothLeServiceSec.ACTION_GATT_SERVICES_DISCOVERED_SEC.equals(action)) {
                onServicesDiscovered();
            } else if (BluetoothLeServiceSec.ACTION_GATT_DISCONNECTED_SEC.equals(action)) {
                connected = false;
            } else if (BluetoothLeServiceSec.ACTION_DATA_AVAILABLE_SEC.equals(action)) {
                // The payload arrives as hex text in the extra and is turned back into bytes
                // before any check.
                byte[] data = BLEClass.parseHex(intent.getStringExtra(BluetoothLeServiceSec.EXTRA_DATA_SEC));
                if (scale) {
                    onScaleData(data);
                } else if (BLEClass.isValid(data)) {
                    owner.onPacket(data, true);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                owner.onBondStateChanged(intent);
            }
        }
    };

    /** Links the device at address; a link to another device is closed first. */
    public void connect(String deviceName, String deviceAddress) {
        Context context = BLEClass.getContext();
        if (context == null) return;
        // A new address closes the old GATT first, while the same address reuses it; on the first
        // call address is empty, and close with no service only clears connected.
        if (!deviceAddress.equals(address)) close();
        name = deviceName;
        address = deviceAddress;
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothLeServiceSec.ACTION_GATT_CONNECTED_SEC);
            filter.addAction(BluetoothLeServiceSec.ACTION_GATT_DISCONNECTED_SEC);
            filter.addAction(BluetoothLeServiceSec.ACTION_GATT_SERVICES_DISCOVERED_SEC);
            filter.addAction(BluetoothLeServiceSec.ACTION_DATA_AVAILABLE_SEC);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        // The first call binds and connects from onServiceConnected; later calls reuse the bound
        // service and connect directly.
        if (service == null) {
            context.bindService(new Intent(context, BluetoothLeServiceSec.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            service.initialize();
            service.connect(address);
        }
    }

    public void onServicesDiscovered() {
        if (service == null) return;
        List<BluetoothGattService> services = service.getServices();
        if (services == null) return;
        // Cleared before the scan so that characteristics or the scale flag from a previously
        // linked device cannot carry over.
        writeCharacteristic = null;
        notifyCharacteristic = null;
        scale = false;
        for (BluetoothGattService gattService : services) {
            if (BLEClass.NUS_SERVICE_UUID.equals(gattService.getUuid())) {
                writeCharacteristic = gattService.getCharacteristic(BluetoothLeServiceSec.RX_CHARACTERISTIC_UUID);
                notifyCharacteristic = gattService.getCharacteristic(BluetoothLeServiceSec.TX_CHARACTERISTIC_UUID);
            } else if (SCALE_SERVICE_UUID.equals(gattService.getUuid())) {
                scale = true;
                notifyCharacteristic = gattService.getCharacteristic(SCALE_NOTIFY_UUID);
            } else if (SCALE_WRITE_SERVICE_UUID.equals(gattService.getUuid())) {
                writeCharacteristic = gattService.getCharacteristic(SCALE_WRITE_UUID);
            }
        }
        // If either characteristic is missing, the link stays marked as not connected and write
        // refuses every packet.
        if (writeCharacteristic == null || notifyCharacteristic == null) return;
        service.enableNotification(notifyCharacteristic, true);
        connected = true;
        appendLog(0, "link up " + name, false);
        // Bonding applies only to a watch whose model is outside the no-pair list; pairState is
        // reset before createBond starts.
        if (bond && !scale && !BLEClass.matchesModel(name, LibraryActivity.PICK_DEVICE_NOPAIR)) {
            BluetoothDevice device = owner.bluetoothAdapter.getRemoteDevice(address);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                owner.pairState = 0;
                device.createBond();
            }
            // createBond returns before bonding finishes, so this catches a device that was
            // already bonded; a new bond reports later through ACTION_BOND_STATE_CHANGED to
            // owner.onBondStateChanged.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) owner.onBonded(true);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean write(byte[] packet) {
        // The result only says whether Android accepted the write into its queue, not whether the
        // device received it.
        if (!connected || service == null || service.bluetoothGatt == null || writeCharacteristic == null) return false;
        writeCharacteristic.setValue(packet);
        return service.bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * The service stays bound and the receiver registered, so a later connect reuses them.
     */
    public void close() {
        connected = false;
        if (service != null) {
            service.disconnect();
            service.closeGatt();
        }
    }

    //----------------------------------------------------------------------------------
    //  Watch commands
    //----------------------------------------------------------------------------------
    /** Asks for the S/N and firmware versions (0x0A); they land in LibraryActivity.pairDevice*. */
    public void requestDeviceInfo() {
        write(owner.buildPacket(BLEClass.CMD_DEVICE_INFO));
    }

    /** One hand-shake step (0x01); the watch's answer is BLEClass.getSyncLimit(). */
    public void sendSyncLimit(int step) {
        write(owner.buildPacket(BLEClass.CMD_SYNC_LIMIT, step));
    }

    /** Starts clearing the watch's record space (0x31); the cleared block is BLEClass.getSyncTimeout(). */
    public void clearData(int mode, int from, int to, int flag) {
        write(owner.buildPacket(BLEClass.CMD_CLEAR, mode, from, to, flag));
    }

    public void clearBlock(int block) {
        // Mode 2 of the clear command carries a single block number.
        write(owner.buildPacket(BLEClass.CMD_CLEAR, 2, block));
    }

    public int getSyncLimit() {
        return owner.syncLimit;
    }

    /** Asks again for the versions; the answer also carries the battery. */
    public String getVersionString() {
        // The returned text is whatever the previous answer stored; the answer to this request
        // arrives later.
        requestDeviceInfo();
        return LibraryActivity.pairDeviceMcu;
    }

    /** Asks for the battery; returns 1 while linked. */
    public int getSyncState() {
        write(owner.buildPacket(BLEClass.CMD_BATTERY));
        // The return reflects the link state only; the battery value comes back asynchronously.
        return connected ? 1 : 0;
    }

    /** Asks how many records wait on the watch: 0 workouts, 1 daily tracking. */
    public void requestRecordCount(int kind) {
        write(owner.buildPacket(kind == 0 ? BLEClass.CMD_FILE_NUMBERS : BLEClass.CMD_TRACK_NUMBERS));
    }

    //----------------------------------------------------------------------------------
    //  Scale
    //----------------------------------------------------------------------------------
    public void clearBuffer() {
        Arrays.fill(buffer, (byte) 0);
        bufferLength = 0;
    }

    /** Writes count values given as decimal text, e.g. the profile "13,18,16,01,...". */
    public void writeArray(String[] values, int count) {
        // Stops at count values or at 20 bytes, whichever comes first, and appends after existing
        // bytes, so clearBuffer must come before a new packet. A value such as 200 is stored as
        // the signed byte -56 (0xC8), and text that is not a number makes parseInt throw.
        for (int i = 0; i < count && bufferLength < buffer.length; i++) {
            buffer[bufferLength++] = (byte) Integer.parseInt(values[i].trim());
        }
        write(Arrays.copyOf(buffer, bufferLength));
    }

    public void onScaleData(byte[] data) {
        // Drops anything shorter than 4 bytes or lacking the 0x0D header.
        if (data.length < 4 || data[0] != 0x0D) return;
        int type = data[2] & 0xFF;
        if (type == 16) {
            syncFlag = true;
        } else if (type == 20 && data.length >= 6) {
            // Big-endian bytes 4 and 5: 0x1A, 0x2B gives 26*256+43 = 6699, that is 66.99.
            weight = (data[4] & 0xFF) << 8 | data[5] & 0xFF;
            // Only the result sub-type with at least 10 bytes updates resistance and fat; a
            // weighing packet changes weight alone and leaves the earlier values in place.
            if (data[3] == 2 && data.length >= 10) {
                resistance = (data[6] & 0xFF) << 8 | data[7] & 0xFF;
                fat = (data[8] & 0xFF) << 8 | data[9] & 0xFF;
            }
        }
    }

    /**
     * Clears the values so that a reading left from an earlier packet is not mistaken for a new
     * one.
     */
    public void resetReadings() {
        weight = 0;
        resistance = 0;
        fat = 0;
        syncFlag = false;
    }

    public void appendLog(int level, String text, boolean always) {
        // The device name prefix tells this link's lines apart in the owner's log.
        owner.appendLog(level, "[" + name + "] " + text, always);
    }
}
