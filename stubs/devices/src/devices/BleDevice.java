// Stand-in for the Bluetooth devices (sports watch, body-fat scale) the app talks to; test support on Robolectric's Bluetooth shadows, not app code.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth LE peripheral on Robolectric's Bluetooth shadows (test support, not app
 * code): it advertises, bonds, accepts GATT connections with its services, sees what the phone
 * writes, and sends notifications back.
 */
public abstract class BleDevice {

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    public final String name;
    public final BluetoothDevice device;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected BluetoothGatt gatt;
    protected BluetoothGattCallback phone;
    protected final List<BluetoothGattService> services = new ArrayList<>();
    /** Every value the phone wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();

    protected BleDevice(String address, String name) {
        this.address = address;
        this.name = name;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** The services offered on each new connection. */
    protected abstract List<BluetoothGattService> buildServices();

    /** A value the phone wrote to one of the characteristics. */
    protected abstract void onWrite(UUID characteristic, byte[] value);

    /** Shows up in the phone's LE scans, now and for scans started later. */
    public void advertise(int rssi) {
        ScanResult result = new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Already bonded with the phone (listed among its bonded devices). */
    public void bonded() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Radio.addBond(device);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        services.clear();
        services.addAll(buildServices());
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) shadow.allowCharacteristicNotification(ch);
            }
        }
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(phone));
        gatt = newGatt;
        if ((device.getBondState() == BluetoothDevice.BOND_BONDED)) Radio.addBond(device);
        handler.post(() -> shadow.notifyConnection(address));
    }

    /** Sends value on a notify characteristic to the linked phone. */
    protected void notifyPhone(UUID characteristic, byte[] value) {
        if (!isConnected()) return;
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic ch = service.getCharacteristic(characteristic);
            if (ch == null) continue;
            ch.setValue(value);
            // Notifications reach the phone's callback here whether or not the phone has written
            // the CCCD descriptor to enable them. A real BLE peripheral sends them only after that
            // write.
            phone.onCharacteristicChanged(gatt, ch, value.clone());
        }
    }

    protected static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        return ch;
    }

    protected static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** Passes every GATT event on to the phone's callback and hands written values to the device. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback target;

        Relay(BluetoothGattCallback target) {
            this.target = target;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            target.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            target.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            target.onCharacteristicWrite(g, ch, status);
            byte[] value = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            UUID uuid = ch.getUuid();
            written.add(value);
            handler.post(() -> onWrite(uuid, value));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            target.onCharacteristicRead(g, ch, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            target.onCharacteristicRead(g, ch, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            target.onCharacteristicChanged(g, ch);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            target.onCharacteristicChanged(g, ch, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            target.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            target.onMtuChanged(g, mtu, status);
        }
    }
}
