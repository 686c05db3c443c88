/*
 * Runs a bound Android Service that owns one GATT connection and turns its callbacks into
 * broadcast Intents. A client binds, gets the instance through LocalBinder, calls initialize() to
 * obtain the adapter and then calls connect(address). Once the connection is up, the callback
 * starts service discovery. Reads and notifications arrive as ACTION_DATA_AVAILABLE broadcasts
 * whose EXTRA_DATA holds the value as comma-separated hex. bluetoothGatt and deviceAddress are the
 * shared state: connect, disconnect, closeGatt and the read, write and notify helpers all check or
 * replace the same bluetoothGatt, and unbinding closes it.
 */
package pack.ala.ala_ble;

import android.annotation.TargetApi;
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
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service
{
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Globals
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Globals

    // -------------------------------------------------------------------------------------
    // ----- BLE specific
    public BluetoothManager bluetoothManager;
    /**
     * Null until initialize() succeeds, and every GATT helper returns early while it is null, so
     * initialize() must run before connect().
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Holds the address last passed to connect(); closeGatt does not clear it, so connect()
     * compares against it only when bluetoothGatt is also non-null.
     */
    public String deviceAddress;
    /**
     * Set by connect() and nulled by closeGatt(); disconnect() leaves it in place so that the same
     * object can be reconnected.
     */
    public BluetoothGatt bluetoothGatt;

    // -------------------------------------------------------------------------------------
    // ----- debug
    public Boolean debugEnabled = false;

    // -------------------------------------------------------------------------------------
    // ----- other
    public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    /**
     * The action strings are not package-qualified, so receivers must register for these exact
     * values; only ACTION_DATA_AVAILABLE ever carries an extra, EXTRA_DATA.
     */
    public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * A characteristic with either of these two UUIDs takes the first branch in
     * sendCharacteristicBroadcast, although the hex output is the same for any other UUID.
     */
    public static final UUID CHARACTERISTIC_NOTIFY_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * The standard client characteristic configuration descriptor, which
     * setCharacteristicNotification writes with the enable-notification value unless
     * TEST_DEVICE_UUID replaces it.
     */
    public static final UUID CLIENT_CONFIG_UUID  = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_MEASUREMENT_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    // When set, used instead of CLIENT_CONFIG_UUID as the notification descriptor
    public static UUID TEST_DEVICE_UUID = null ;
    /**
     * The same binder is returned to every client, and getService() on it always hands back this
     * one service instance.
     */
    public final IBinder binder = new LocalBinder();

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Overrides
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Overrides

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Android calls onUnbind once every client has unbound, so the GATT client is released
        // then, and the next user must go through connect() again.
        closeGatt();
        return super.onUnbind(intent);
    }

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Callbacks
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Callbacks

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) ) getPackageName();

            // The status argument is not checked; only the new state decides which broadcast is
            // sent.
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                BluetoothLeService.sendActionBroadcastFor(BluetoothLeService.this, ACTION_GATT_CONNECTED);
                // Discovery starts right after the connected broadcast;
                // ACTION_GATT_SERVICES_DISCOVERED follows later from onServicesDiscovered, and
                // getServices() has content only after that.
                BluetoothLeService.this.bluetoothGatt.discoverServices();
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                BluetoothLeService.sendActionBroadcastFor(BluetoothLeService.this, ACTION_GATT_DISCONNECTED);
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) ) getPackageName();
            // A failed discovery sends nothing, so a client waiting for
            // ACTION_GATT_SERVICES_DISCOVERED receives no signal that it failed.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeService.sendActionBroadcastFor(BluetoothLeService.this, ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) ) getPackageName();
            // A failed read is dropped without any broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                BluetoothLeService.sendCharacteristicBroadcastFor(BluetoothLeService.this, ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) ) getPackageName();
            if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) )
            {
                getPackageName();
                String message = "\u24b7\u24c1\u24ca\u24ba\u24c9\u24c4\u24c4\u24c9\u24bd        BluetoothLeService  ^  characteristic  " + characteristic.getIntValue( BluetoothGattCharacteristic.FORMAT_UINT8, 0 );
            }

            // Notifications carry no status, so every change is broadcast with the same action as
            // a successful read, and receivers cannot tell the two apart from the Intent.
            BluetoothLeService.sendCharacteristicBroadcastFor(BluetoothLeService.this, ACTION_DATA_AVAILABLE, characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {
            // The negotiated MTU is neither stored nor broadcast; callers only learn from
            // requestMtu's return value whether the request was issued.
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                if (BluetoothLeService.isDebugEnabled(BluetoothLeService.this) ) getPackageName();
            }
        }
    };

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Methods
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Methods

    public boolean initialize()
    {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (this.bluetoothManager == null)
        {
            // The manager is fetched only once; later calls reuse it and just refresh
            // bluetoothAdapter.
            this.bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null)
            {
                if (debugEnabled)    getPackageName();
                return false;
            }
        }
        this.bluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter() returns null when the device has no Bluetooth, and connect() then refuses
        // every address.
        if (this.bluetoothAdapter == null)
        {
            if (debugEnabled)    getPackageName();
            return false;
        }

        return true;
    }

    public boolean connect(final String deviceAddress)
    {
        // Returns false with no side effects when initialize() has not succeeded or no address is
        // given.
        if (this.bluetoothAdapter == null || deviceAddress == null)
        {
            return false;
        }
        else
        {
            if (debugEnabled) getPackageName();
            // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
            // returning null, so a bad string propagates to the caller.
            BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(deviceAddress);
            if (device == null) return false;
            // If the device is already registered, just reconnect
            if (this.deviceAddress != null && deviceAddress.equals(this.deviceAddress) && this.bluetoothGatt != null)
            {
                // gatt.connect() only asks the stack to reconnect; true means the request was
                // accepted, and the CONNECTED broadcast arrives later.
                if (this.bluetoothGatt.connect())
                {
                    return true;
                }
                else
                {
                    // When the reconnect request fails, the adapter is refreshed and control falls
                    // through to close the old client and open a new one.
                    initialize();
                }
            }
            // Closing first keeps this service to one open GATT client, so a connect() to a
            // different address drops the previous device.
            closeGatt();
            // With autoConnect false the stack makes a direct attempt, and this method returns
            // true before any connection exists; success is reported only by the
            // ACTION_GATT_CONNECTED broadcast.
            this.bluetoothGatt = device.connectGatt(this, false, gattCallback);
            // Recorded after connectGatt so that the reconnect path above matches the device now
            // held in bluetoothGatt.
            this.deviceAddress = deviceAddress;
            return true;
        }
    }

    public void disconnect()
    {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            return;
        }
        // Disconnects but keeps the client object, so connect() to the same address can reuse it;
        // ACTION_GATT_DISCONNECTED comes later from the callback, and closeGatt() is still needed
        // to release the client.
        this.bluetoothGatt.disconnect();
    }

    public void closeGatt()
    {
        if (this.bluetoothGatt == null)
        {
            return;
        }
        // After close() the callback receives no further events, and nulling the field sends the
        // next connect() down the new-client path.
        this.bluetoothGatt.close();
        this.bluetoothGatt = null;
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled)
    {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null)
        {
            if (debugEnabled) getPackageName();
            return;
        }

        // Local registration happens before the descriptor lookup, so it stays in effect even when
        // no descriptor is found below.
        this.bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor ;
        // TEST_DEVICE_UUID is static, so setting it changes which descriptor every instance of the
        // service writes.
        if ( TEST_DEVICE_UUID == null )
        {
            descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if( debugEnabled )
            {
                getPackageName();
                String message = "\u24b7\u24c1\u24ca\u24ba\u24c9\u24c4\u24c4\u24c9\u24bd        BluetoothLeService  ^  setCharacteristicNotification   UUID_CLIENT_CHARACTERISTIC_CONFIG  " + CLIENT_CONFIG_UUID;
            }
        }
        else
        {
            descriptor = characteristic.getDescriptor(TEST_DEVICE_UUID);
            if( debugEnabled )
            {
                getPackageName();
                String message = "\u24b7\u24c1\u24ca\u24ba\u24c9\u24c4\u24c4\u24c9\u24bd        BluetoothLeService  ^  setCharacteristicNotification   UUID_TESTDEVICE  " + TEST_DEVICE_UUID;
            }
        }

        if ( descriptor == null ) return;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // writeDescriptor is asynchronous and the stack handles one GATT operation at a time, so a
        // read or write issued right after this may be refused; its return value is not checked.
        this.bluetoothGatt.writeDescriptor(descriptor);
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        if( debugEnabled )
        {
            getPackageName();
            String message = "\u24b7\u24c1\u24ca\u24ba\u24c9\u24c4\u24c4\u24c9\u24bd        BluetoothLeService  ^  BluetoothGattCharacteristic " + characteristic.getUuid();
        }
        // Nothing is returned here; the value arrives later through onCharacteristicRead as an
        // ACTION_DATA_AVAILABLE broadcast.
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null)
        {
            if( debugEnabled ) getPackageName();
            return;
        }
        this.bluetoothGatt.readCharacteristic(characteristic);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        // Skipped silently when no client is open, and the stack's return value is not passed back
        // to the caller.
        if (this.bluetoothAdapter != null && this.bluetoothGatt != null)
        {
            // Sends the value already set on the characteristic by the caller.
            this.bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    public List<BluetoothGattService> getServices()
    {
        // Returns null rather than an empty list when no client is open, so callers must check for
        // null.
        if (this.bluetoothGatt == null) return null;
        return this.bluetoothGatt.getServices();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean requestMtu(int mtu)
    {
        // A value of 20 or less, or no open client, returns false without sending a request; for
        // example requestMtu(20) returns false, while requestMtu(185) returns whatever the stack
        // reports.
        if (mtu > 20 && bluetoothGatt != null)
        {
            // true only means the request was queued; the result comes later in onMtuChanged.
            boolean retour = bluetoothGatt.requestMtu(mtu);
            getPackageName();
            return retour;
        }
        return false;
    }

    private void sendActionBroadcast(String action)
    {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * These static bridges let the anonymous callback reach the instance's private broadcast
     * methods through an explicit service reference.
     */
    public static void sendActionBroadcastFor(BluetoothLeService bluetoothLeService, String action)
    {
        bluetoothLeService.sendActionBroadcast(action);
    }

    private void sendCharacteristicBroadcast(String action, BluetoothGattCharacteristic characteristic)
    {
        if( debugEnabled )
        {
            getPackageName();
            characteristic.toString();
        }
        // The Intent is sent even when no data is attached, so receivers must handle a missing
        // EXTRA_DATA.
        final Intent intent = new Intent(action);
        // Both branches encode the value the same way.
        if ( CHARACTERISTIC_NOTIFY_UUID.equals(characteristic.getUuid()) || CHARACTERISTIC_WRITE_UUID.equals(characteristic.getUuid() )   )
        {
            if( debugEnabled ) getPackageName();
            if( debugEnabled )
            {
                characteristic.getUuid().equals( CHARACTERISTIC_NOTIFY_UUID );
                String uuidText = "" + characteristic.getUuid();
            }
            final byte[] data = characteristic.getValue();
            // A null or empty value skips encoding, which also avoids calling substring(0, -1) on
            // an empty builder.
            if (data != null && data.length > 0)
            {
                // Each byte becomes two uppercase hex digits and a comma, with negative bytes
                // shown unsigned; for bytes 0x01 and 0xAB the builder holds "01,AB," and the
                // substring drops the last comma, giving "01,AB".
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for(byte byteChar : data)
                    stringBuilder.append(String.format("%02X,", byteChar));
                intent.putExtra(EXTRA_DATA, stringBuilder.toString().substring(0, stringBuilder.length()-1)) ;
            }
        }
        else
        {
            // For all other profiles, writes the data formatted in HEX.
            if( debugEnabled ) getPackageName();
            final byte[] data = characteristic.getValue();
            if( debugEnabled )
            {
                getPackageName();
                data.toString();
            }
            if (data != null && data.length > 0)
            {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for(byte byteChar : data)
                    stringBuilder.append(String.format("%02X,", byteChar));
                intent.putExtra(EXTRA_DATA, stringBuilder.toString().substring(0, stringBuilder.length()-1)) ;
            }
        }
        sendBroadcast(intent);
    }

    public static void sendCharacteristicBroadcastFor(BluetoothLeService bluetoothLeService, String action, BluetoothGattCharacteristic characteristic)
    {
        bluetoothLeService.sendCharacteristicBroadcast(action, characteristic);
    }

    /**
     * An empty 20-byte packet.
     */
    public byte[] zeroPayload = new byte[]{
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00};

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Local Service
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region local service

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Debug
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region debug methods

    public static Boolean isDebugEnabled(BluetoothLeService bluetoothLeService) {
        // Static so that the anonymous callback can read the flag from the service instance it is
        // given.
        return bluetoothLeService.debugEnabled;
    }

    //endregion
}
