/*
 * A bound Android service that keeps one GATT connection to a Bluetooth LE device and turns its
 * events into intent broadcasts, with the same bind, initialize(), connect(address) sequence as
 * the other service. Read results and notifications from three specific characteristics are
 * formatted as "<BTM>" followed by twenty unsigned byte values and ';' and put in EXTRA_DATA.
 * Values from any other characteristic are broadcast with no extra. Notifications can be switched
 * on only for the FF02 and TX characteristics, and writeCharacteristic always sends the zeroValue
 * array. All GATT calls go through the shared bluetoothGatt field and do nothing while it or the
 * adapter is unset.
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

import app.text.AppUtils;

import java.util.List;
import java.util.UUID;

public class BluetoothLeService_nBTM extends Service {

    /**
     * Fetched once by initialize and reused on later calls.
     */
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The single live connection. connect sets it, closeGatt clears it, and the GATT operations
     * check it before use.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Address last passed to connect. A matching address with a held connection makes connect
     * reuse that connection.
     */
    public String deviceAddress;

    /**
     * The callback passes these constants directly, so receivers must register for these exact
     * strings.
     */
    public final static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";

    public final static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "EXTRA_DATA";



    /**
     * One of only two characteristics for which enableNotification writes a descriptor.
     */
    public final static UUID
            FF02_CHARACTERISTIC_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public final static UUID
            CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * broadcastUpdate formats values from this characteristic into the "<BTM>" string.
     */
    public final static UUID
            BTM_DATA_UUID = UUID.fromString("6E40FD01-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * UUID.fromString ignores case, so these lower-case forms still compare equal to the same
     * UUIDs written in upper case.
     */
    public final static UUID
            TX_CHARACTERISTIC_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID
            RX_CHARACTERISTIC_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public final static UUID
            TI_DATA_UUID = UUID.fromString("f000baa1-0451-4000-b000-000000000000");
    public final static UUID
            TI_CONFIG_UUID = UUID.fromString("f000baa2-0451-4000-b000-000000000000");

    public byte prefixByte = 97;
    public byte[] writeBuffer = new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    public byte suffixByte = 57;
    /**
     * Twenty zero bytes used as the payload of every writeCharacteristic call. It is a public
     * mutable array, so changing its contents changes what later writes send.
     */
    public byte[] zeroValue = new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};


    /**
     * Hands the running service instance to local clients that bind to it.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService_nBTM getService() {
            return BluetoothLeService_nBTM.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.localBinder;
    }

    /**
     * Dropping the last binding closes the GATT connection.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        closeGatt();
        return super.onUnbind(intent);
    }






    /**
     * Chooses the format by characteristic UUID. The three matching branches build the same
     * string: each of offsets 0 to 19 read as an unsigned 8-bit value, separated by commas and
     * ended with ';'. For example, bytes 0x01, 0xFF followed by eighteen zeros give
     * "<BTM>1,255,0,...,0;".
     */
    private void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {

        AppUtils.newBuilderWith(" broadcastUpdate[0] : ").append(characteristic.getUuid()).toString();

        Intent intent = new Intent(action);

        if (BTM_DATA_UUID.equals(characteristic.getUuid())) {
            // getIntValue returns null for an offset past the end of the value, and append then
            // writes the text null in that place. A value shorter than 20 bytes therefore yields
            // null entries.
            StringBuilder builder = AppUtils.newBuilderWith("<BTM>")
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 16)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 17)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 18)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 19))
                    .append(';');
            intent.putExtra("EXTRA_DATA", builder.toString());
        }
        else if (TX_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            AppUtils.newBuilderWith(" broadcastUpdate_AA1 : ").append(characteristic.getUuid()).toString();

            StringBuilder builder = new StringBuilder().append("<BTM>")
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 16)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 17)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 18)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 19))
                    .append(';');

            intent.putExtra("EXTRA_DATA", builder.toString());
        }
        else if (RX_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            AppUtils.newBuilderWith(" broadcastUpdate_AA2 : ").append(characteristic.getUuid()).toString();

            StringBuilder builder = new StringBuilder().append("<BTM>")
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 16)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 17)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 18)).append(',')
                    .append(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 19))
                    .append(';');

            intent.putExtra("EXTRA_DATA", builder.toString());
        }
        // Sent in every case. An unmatched UUID produces an intent with no EXTRA_DATA.
        sendBroadcast(intent);
    }




    /**
     * Broadcasts a bare action with no extras.
     */
    private void sendAction(final String action) {
        sendBroadcast(new Intent(action));
    }


    /**
     * Static entry points used by the callback. Each forwards to the private method of the given
     * instance.
     */
    public static void broadcastAction(final BluetoothLeService_nBTM bluetoothLeService_nBTM, final String action) {
        bluetoothLeService_nBTM.sendAction(action);
    }


    public static void broadcastUpdate(final BluetoothLeService_nBTM bleService, final String action, final BluetoothGattCharacteristic characteristic) {
        bleService.broadcastUpdate(action, characteristic);
    }


    /**
     * Releases the connection and nulls the field, so the next connect builds a new one. A second
     * call returns at once.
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
        // The value arrives asynchronously in onCharacteristicRead.
        if (bluetoothAdapter == null || bluetoothGatt == null)
        {
            return;
        }

        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Registers locally for the characteristic's notifications first, then writes its client
     * configuration descriptor on the device.
     */
    public void enableNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }

        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        BluetoothGattDescriptor descriptor;

        // Only the FF02 and TX characteristics get a descriptor write. Any other characteristic
        // returns here after the local registration above.
        if ( FF02_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) ) {
            descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
            // Enable notification value of FF02
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        else if (TX_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) ) {
            descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
            // Enable notification value of 6e400003 (TX)
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        else {
            return;
        }


        // The write completes asynchronously. Notifications then arrive in
        // onCharacteristicChanged.
        bluetoothGatt.writeDescriptor(descriptor);
    }

/**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Returns false when the Bluetooth manager or the adapter is unavailable. The other
        // methods require bluetoothAdapter to be set.
        if (bluetoothManager == null)
        {
            bluetoothManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
            if (bluetoothManager == null)
            {
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
        {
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
        // Needs initialize to have succeeded. For the same address with a connection still held,
        // it returns the result of gatt.connect() and never falls back to a new connection.
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        if (this.deviceAddress != null && address.equals(this.deviceAddress)&& this.bluetoothGatt != null) {

            if (this.bluetoothGatt.connect()) {
                return true;
            }
            return false;

        }
        // Any other address gets a new connection. The previous one is closed first, and
        // connectGatt is called with autoConnect false.
        final BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(address);
        if (remoteDevice == null) {
            return false;
        }

        closeGatt();
        this.bluetoothGatt = remoteDevice.connectGatt(this, false, this.gattCallback);
        this.deviceAddress = address;

        // True means only that the request was issued. The result comes through
        // onConnectionStateChange.
        return true;
    }


    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result is reported asynchronously through the {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
     */
    public void disconnect()
    {
        // Keeps the bluetoothGatt object, so connect can reuse it for the same address.
        if (bluetoothAdapter == null || bluetoothGatt == null)
        {
            return;
        }

        bluetoothGatt.disconnect();
    }

    /**
     * Replaces whatever value the caller put on the characteristic with the twenty zero bytes of
     * zeroValue before writing. The callback below does not override onCharacteristicWrite, so the
     * outcome is not broadcast.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        characteristic.setValue(zeroValue);

        bluetoothGatt.writeCharacteristic(characteristic);
    }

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






    // Implements callback methods for GATT events that the app cares about.
    // For example, connection change and services discovered.
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {

        // Only the connected and disconnected states produce a broadcast, and the status argument
        // is not checked. Discovery is started through the bluetoothGatt field rather than the
        // gatt argument, so it acts on whichever connection connect last stored.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                BluetoothLeService_nBTM.broadcastAction(BluetoothLeService_nBTM.this, ACTION_GATT_CONNECTED);
                // Attempts to discover services after successful connection.
                bluetoothGatt.discoverServices();

            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // disconnected from the GATT Server
                BluetoothLeService_nBTM.broadcastAction(BluetoothLeService_nBTM.this, ACTION_GATT_DISCONNECTED);

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            // A failed discovery sends no broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeService_nBTM.broadcastAction(BluetoothLeService_nBTM.this, ACTION_GATT_SERVICES_DISCOVERED);
            }
        }



        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            // Failed reads are dropped without any broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeService_nBTM.broadcastUpdate(BluetoothLeService_nBTM.this, ACTION_DATA_AVAILABLE, characteristic);
            }

        }


        // for be used of notification value of characteristic
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            // Notifications share ACTION_DATA_AVAILABLE with read results, so receivers tell
            // values apart only by the content of EXTRA_DATA.
            BluetoothLeService_nBTM.broadcastUpdate(BluetoothLeService_nBTM.this, ACTION_DATA_AVAILABLE, characteristic);
        }

    };

    /**
     * Returned by onBind, so every client receives the same binder.
     */
    public final IBinder localBinder = new LocalBinder();

}
