/*
 * A bound Android service that keeps one GATT connection to a Bluetooth LE device and reports its
 * events to the rest of the app as local intent broadcasts. Clients bind to get the instance
 * through LocalBinder, call initialize() to obtain the adapter, then connect(address). The
 * callback broadcasts connection, disconnection and service discovery, and passes read results and
 * notifications to broadcastUpdate, which puts the bytes into EXTRA_DATA_SEC as comma-separated
 * hex. The read, notify and service methods all work on the shared bluetoothGatt field and do
 * nothing, or return null, while it is unset. Unbinding closes the connection.
 */
package pack.ala.ala_ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

import pack.ala.ala_connect.LibraryActivity;

public class BluetoothLeServiceSec extends Service
{

    /**
     * Fetched once by initialize and reused on later calls; the adapter below is re-read from it
     * each time initialize runs.
     */
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The single live connection. connect sets it, closeGatt clears it, and every GATT operation
     * below checks it for null first.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Address last passed to connect, compared on the next connect to decide whether the existing
     * connection can be reused.
     */
    public String deviceAddress;

    /**
     * The callbacks broadcast string literals equal to these action values rather than the
     * constants, so changing a value here also requires changing the matching literal.
     */
    public final static String ACTION_GATT_CONNECTED_SEC = "ACTION_GATT_CONNECTED_SEC";
    public final static String ACTION_GATT_DISCONNECTED_SEC = "ACTION_GATT_DISCONNECTED_SEC";
    public final static String ACTION_GATT_SERVICES_DISCOVERED_SEC = "ACTION_GATT_SERVICES_DISCOVERED_SEC";
    public final static String ACTION_DATA_AVAILABLE_SEC = "ACTION_DATA_AVAILABLE_SEC";
    public final static String EXTRA_DATA_SEC = "EXTRA_DATA_SEC";
    public final static UUID RX_CHARACTERISTIC_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public final static UUID TX_CHARACTERISTIC_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Standard client characteristic configuration descriptor, written by enableNotification while
     * TEST_DEVICE_UUID is null.
     */
    public final static UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_MEASUREMENT_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Static, so it is shared by every instance. When it is set, enableNotification looks up this
     * descriptor instead of the standard one.
     */
    public static UUID TEST_DEVICE_UUID = null;
    public Boolean debugMode = false;
    public byte[] zeroValue = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};


    // Implements callback methods for GATT events that the app cares about. For example, connection change and services discovered.
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {

        // Only the connected and disconnected states produce a broadcast. The status argument is
        // not checked, so a disconnect caused by an error is reported the same way as a requested
        // one.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            if ( debugMode ) getPackageName();

            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                // The connected broadcast goes out before discovery starts. The discovery result
                // arrives later and separately, in onServicesDiscovered.
                BluetoothLeServiceSec.broadcastAction(BluetoothLeServiceSec.this, "ACTION_GATT_CONNECTED_SEC");
                // Attempts to discover services after successful connection.
                gatt.discoverServices();

            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // disconnected from the GATT Server.
                BluetoothLeServiceSec.broadcastAction(BluetoothLeServiceSec.this, "ACTION_GATT_DISCONNECTED_SEC");

            }
        }

        // New services discovered
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            if ( debugMode ) getPackageName();

            // A failed discovery sends nothing, so receivers waiting for the discovered action get
            // no reply.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeServiceSec.broadcastAction(BluetoothLeServiceSec.this, "ACTION_GATT_SERVICES_DISCOVERED_SEC");
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            if ( debugMode ) getPackageName();

            // Failed reads are dropped without any broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeServiceSec.broadcastUpdate(BluetoothLeServiceSec.this, "ACTION_DATA_AVAILABLE_SEC", characteristic);
            }

        }


        /*
         * Called when a notification or indication on a characteristic is received.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            if ( debugMode ) getPackageName();
            if ( debugMode ) getPackageName();
            if ( debugMode ) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

            // Notifications use the same action as read results, so a receiver cannot tell the two
            // apart by action.
            BluetoothLeServiceSec.broadcastUpdate(BluetoothLeServiceSec.this, "ACTION_DATA_AVAILABLE_SEC", characteristic);

        }

    };


    /**
     * Builds an intent for the action and, when the characteristic has bytes, adds them as
     * upper-case hex pairs. Each byte is formatted as "%02X," and the trailing comma is then cut
     * off, so the bytes 0x01 and 0xAB become "01,AB". %X treats a negative byte as unsigned, so
     * 0xAB prints as AB and not as a negative number.
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {

        if ( debugMode ) getPackageName();
        if ( debugMode ) characteristic.toString();

        final Intent intent = new Intent(action);
        final byte[] data;
        final StringBuilder sb;
        // Values from TX, RX and any other characteristic all end up in the same hex form.
        if (BluetoothLeServiceSec.TX_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) ||
                BluetoothLeServiceSec.RX_CHARACTERISTIC_UUID.equals(characteristic.getUuid()))
        {
            if ( debugMode ) getPackageName();
            if ( debugMode ) characteristic.getUuid().equals(TX_CHARACTERISTIC_UUID) ;
            if ( debugMode ) characteristic.getUuid() ;


            final byte[] value = characteristic.getValue();

            // A null or empty value adds no extra, but the intent is still broadcast without
            // EXTRA_DATA_SEC.
            if (value != null && value.length > 0) {
                final StringBuilder valueBuilder = new StringBuilder(value.length);

                for (int length = value.length, i = 0; i < length; ++i) {
                    valueBuilder.append(String.format("%02X,", new Object[] { value[i] }));
                }

                // Each byte adds three characters, so the builder is never empty here and dropping
                // its last character removes only the final comma.
                intent.putExtra("EXTRA_DATA_SEC", valueBuilder.toString().substring(0, valueBuilder.length() - 1));
            }
        }
        else
        {
            if ( debugMode ) getPackageName();

            data = characteristic.getValue();
            if ( debugMode ) getPackageName();
            if ( debugMode ) data.toString();

            if (data != null && data.length > 0) {
                sb = new StringBuilder(data.length);

                for (int length2 = data.length, j = 0; j < length2; ++j) {
                    sb.append(String.format("%02X,", new Object[] { data[j] }));
                }

                intent.putExtra("EXTRA_DATA_SEC", sb.toString().substring(0, sb.length() - 1));
            }
        }

        // Sent whether or not the extra was added.
        sendBroadcast(intent);
    }


    private void sendAction(final String action) {
        sendBroadcast(new Intent(action));
    }


    /**
     * Static entry points used by the callback. Each forwards to the private method of the given
     * instance.
     */
    public static void broadcastAction(final BluetoothLeServiceSec bluetoothLeServiceSec, final String action) {
        bluetoothLeServiceSec.sendAction(action);
    }


    public static void broadcastUpdate(final BluetoothLeServiceSec bleService, final String action, final BluetoothGattCharacteristic characteristic) {
        bleService.broadcastUpdate(action, characteristic);
    }

    /**
     * Releases the connection and nulls the field, so later GATT calls become no-ops and the next
     * connect opens a new connection. A second call returns at once.
     */
    public void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }


    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic)
    {

        if ( debugMode ) getPackageName();
        if ( debugMode ) characteristic.getUuid() ;


        // The value is not returned here. It arrives asynchronously in onCharacteristicRead and is
        // then broadcast.
        if (bluetoothAdapter == null || bluetoothGatt == null)
        {
            if ( debugMode ) getPackageName();
            return;
        }

        bluetoothGatt.readCharacteristic(characteristic);
    }



    /**
     * Works in two steps: it registers locally for the characteristic's notifications, then writes
     * the enable or disable value to its configuration descriptor on the device. Incoming values
     * then reach onCharacteristicChanged.
     */
    public void enableNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            if ( debugMode ) getPackageName();
            return;
        }

        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);


        BluetoothGattDescriptor descriptor;

        if ( TEST_DEVICE_UUID == null )
        {
            descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
            if ( debugMode ) getPackageName();
            if ( debugMode ) CLIENT_CONFIG_DESCRIPTOR_UUID.toString();
        }
        else
        {
            descriptor = characteristic.getDescriptor(TEST_DEVICE_UUID);
            if ( debugMode ) getPackageName();
            if ( debugMode ) TEST_DEVICE_UUID.toString();
        }

        // If the characteristic lacks the descriptor, the local registration above stays in place
        // but nothing is written to the device.
        if ( descriptor == null )
            return;

        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        bluetoothGatt.writeDescriptor(descriptor);
}

    /**
     * Binder that hands this service to its local clients.
     */
    public class LocalBinder extends Binder
    {
        public BluetoothLeServiceSec getService()
        {
            return BluetoothLeServiceSec.this;
        }
    }


    public final IBinder localBinder = new LocalBinder();



    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getServices()
    {
        // Returns null before connect or after closeGatt. The list is only filled in after
        // discovery has succeeded.
        if (bluetoothGatt == null)
        {
            return null;
        }

        return bluetoothGatt.getServices();
    }


    /**
     * Read battery level (if available) for connected device
     */
    public void readBatteryLevel(BluetoothGattService batteryService)
    {
        if ( debugMode ) getPackageName();
        if ( debugMode ) batteryService.toString();

        if (bluetoothGatt == null)
        {
            return;
        }

        // Returns without reading if the service has no characteristic with this UUID. A
        // successful read is broadcast like any other read.
        BluetoothGattCharacteristic batteryLevel = batteryService.getCharacteristic(LibraryActivity.Battery_Level_UUID);
        if (batteryLevel == null)
        {
            if ( debugMode ) getPackageName();
            return;
        }

        getPackageName();

        bluetoothGatt.readCharacteristic(batteryLevel);
    }



    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    /**
     * Dropping the last binding also closes the GATT connection.
     */
    @Override
    public boolean onUnbind(Intent intent) {

        closeGatt();
        return super.onUnbind(intent);
    }


    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Returns false if the system has no Bluetooth manager or no adapter. connect and the
        // other GATT methods depend on this having succeeded, because they check bluetoothAdapter.
        if (bluetoothManager == null)
        {
            bluetoothManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
            if (bluetoothManager == null)
            {
                if ( debugMode ) getPackageName();
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
        {
            if ( debugMode ) getPackageName();
            return false;
        }

        return true;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     */
    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        if ( debugMode ) getPackageName();

        final BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(address);
        if (remoteDevice == null) {
            return false;
        }
        // For the same address with a connection still held, it first tries gatt.connect(). If
        // that fails, it runs initialize again and falls through to open a fresh connection.
        if (this.deviceAddress != null && address.equals(this.deviceAddress)&& this.bluetoothGatt != null) {

            if (this.bluetoothGatt.connect()) {
                return true;
            }
            initialize();

        }
        // The old connection is closed before the new one replaces it. connectGatt is called with
        // autoConnect false, so it makes one direct attempt.
        closeGatt();
        this.bluetoothGatt = remoteDevice.connectGatt(this, false, this.gattCallback);
        this.deviceAddress = address;

        // True only means the request was issued. The outcome arrives later through
        // onConnectionStateChange.
        return true;
    }



    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result is reported asynchronously through the {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
     */
    public void disconnect()
    {
        // Keeps the bluetoothGatt object, so a later connect to the same address can reuse it.
        if (bluetoothAdapter == null || bluetoothGatt == null)
        {
            return;
        }

        bluetoothGatt.disconnect();
    }

}
