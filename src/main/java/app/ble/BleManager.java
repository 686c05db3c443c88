package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.text.AppUtils;
import pack.ala.ala_ble.BluetoothLeService;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.LibraryActivity;

/**
 * Sends notification text to the watch over BLE as 20-byte packets, using the
 * shared BLE state held in NotificationListener.
 */
public class BleManager {

    // BLE protocol state
    public int packetIndex = 0;
    public byte sequenceNumber = 0; // sequence counter for command packets
    public ArrayList<byte[]> packetQueue = new ArrayList<byte[]>();

    // GATT state
    public String lastAction = "ACTION_GATT_DISCONNECTED";
    private boolean registered = false;
    /**
     * Only actions listed in createGattIntentFilter reach this receiver through the registration
     * in bindAndRegister.
     */
    public BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the last action is recorded; none is handled further.
            lastAction = intent.getAction();
            if (lastAction.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) { return; }
            if ("ACTION_GATT_CONNECTED".equals(lastAction)) { return; }
            if ("ACTION_GATT_DISCONNECTED".equals(lastAction)) { return; }
            if ("ACTION_GATT_SERVICES_DISCOVERED".equals(lastAction)) { return; }
            if ("ACTION_DATA_AVAILABLE".equals(lastAction)) { return; }
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(lastAction)) { return; }
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(lastAction)) { return; }
        }
    };

    // Timing
    public Handler handler = new Handler();
    /**
     * Each tick hands the queued packets on, one per tick, and reposts itself every second, so the
     * loop runs until stopPolling or schedule with a negative delay removes it.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override public void run() {
            if (!packetQueue.isEmpty()) { drainQueue(packetQueue); }
            schedule(handler, pollRunnable, 1000);
        }
    };

    // ServiceConnection — bound to BluetoothLeService
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            // lastTitle is used as the device address here. Only a device already bonded is
            // connected; an address that getRemoteDevice rejects is ignored.
            NotificationListener.bleService = ((BluetoothLeService.LocalBinder) service).getService();
            try {
                if (NotificationListener.bluetoothAdapter.getRemoteDevice(NotificationListener.lastTitle).getBondState() == BluetoothDevice.BOND_BONDED) {
                    NotificationListener.bleService.connect(NotificationListener.lastTitle);
                }
            } catch (IllegalArgumentException ex) { }
        }
        // Callers must check bleService for null after the service goes away.
        @Override public void onServiceDisconnected(ComponentName name) { NotificationListener.bleService = null; }
    };

    // Build the intent filter for the GATT receiver
    public static IntentFilter createGattIntentFilter() {
        IntentFilter f = new IntentFilter();
        f.addAction("ACTION_GATT_CONNECTED");
        f.addAction("ACTION_GATT_DISCONNECTED");
        f.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        f.addAction("ACTION_DATA_AVAILABLE");
        f.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        f.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        return f;
    }

    public boolean isBluetoothEnabled() {
        return NotificationListener.bluetoothAdapter != null
            && NotificationListener.bluetoothAdapter.isEnabled();
    }

    public void disableBluetooth() {
        if (NotificationListener.bluetoothAdapter != null) {
            NotificationListener.bluetoothAdapter.disable();
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────

    public void initFromLibrary() {
        // bleService must be non-null after this, because bindAndRegister calls connect on it
        // directly.
        NotificationListener.bleService = LibraryActivity.bleClass.getBleService();
        NotificationListener.bluetoothAdapter = LibraryActivity.bleClass.getBluetoothAdapter();
        NotificationListener.writeCharacteristic = LibraryActivity.bleClass.getWriteCharacteristic();
        NotificationListener.lastTitle = LibraryActivity.bleClass.getDeviceAddress();
        NotificationListener.lastText = LibraryActivity.bleClass.getLastText();
        bindAndRegister();
    }

    /** Bind to BluetoothLeService + register the GATT receiver. */
    public void bindAndRegister() {
        // Removing any pending run first keeps a single poll loop even if this is called twice.
        schedule(handler, pollRunnable, -1);
        if (!registered) {
            Intent bindIntent = new Intent(LibraryActivity.context, BluetoothLeService.class);
            LibraryActivity.context.getApplicationContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            LibraryActivity.context.getApplicationContext().registerReceiver(gattReceiver, createGattIntentFilter());
            registered = true;
        }
        schedule(handler, pollRunnable, 3000);
        NotificationListener.bleService.connect(NotificationListener.lastTitle);
    }

    public void onServicesDiscovered() {
    }

    public void onConnectTimeout() {
    }

    /** Called by ConnectTask after its delay. */
    public void retryConnect() {
        onConnectTimeout();
    }

    private void onStatusText(String text) {
    }

    // ── Polling ───────────────────────────────────────────────────

    /** Stop the 1-second polling loop. */
    public void stopPolling() {
        schedule(handler, pollRunnable, -1);
    }

    /**
     * After 250 ms, write the next packet of the list, or reset the index and queue and drop the
     * priority when all are sent. A failed write keeps the index, so that packet is tried again.
     */
    public void drainQueue(final ArrayList<byte[]> queue) {
        // Writes at most one packet per call, so the caller calls again for each packet. The reset
        // happens on the call after the last packet. It clears the packetQueue field whatever list
        // was passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (packetIndex < queue.size()) {
                    NotificationListener.writeCharacteristic.setValue(queue.get(packetIndex));
                    if (sendCharacteristic(NotificationListener.bleService, NotificationListener.writeCharacteristic)) {
                        packetIndex++;
                    }
                } else {
                    packetIndex = 0;
                    packetQueue.clear();
                    setConnectionPriority(false);
                }
            }
        }, 250);
    }

    // ── Helpers ───────────────────────────────────────────────────

    /** BLE write helper — exception-safe wrapper around characteristic write. */
    private Boolean sendCharacteristic(BluetoothLeService bleService, BluetoothGattCharacteristic characteristic) {
        // Any exception, for example a null GATT, is reported as false.
        Boolean success = false;
        try {
            success = bleService.bluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) { }
        return success;
    }

    /** Cancel the Runnable and, if `duration` is not negative, post it again after `duration` ms. */
    public void schedule(Handler handler, Runnable runnable, int duration) {
        // A negative duration only cancels; zero posts for the next loop turn.
        handler.removeCallbacks(runnable);
        if (duration >= 0) {
            handler.postDelayed(runnable, duration);
        }
    }

    /**
     * Build the 20-byte packets for one notification item and queue them.
     * Type 0 queues a header packet with the notification UID; type 1 queues
     * the URL-encoded text, 13 bytes per packet.
     */
    private void buildCommandPacket(int typeSynchronize, int serviceIndex, String text) {
        android.content.SharedPreferences prefs = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        // The header UID cycles 0..15 and is kept in preferences, so it carries over between
        // notifications.
        int notificationUID = prefs.getInt("ala_connect_Notification_UID", 0);

        ArrayList<Byte> packet = new ArrayList<Byte>();
        // Layout: bytes 0-3 header, 4 length, 5 UID or zero, 6-18 payload, 19 checksum from
        // sendPacket.
        for (int i = 0; i < 20; i++) packet.add((byte) 0);

        packet.set(0, (byte) 1);
        packet.set(1, (byte) 8);
        packet.set(2, (byte) typeSynchronize);
        packet.set(3, (byte) serviceIndex);

        if (typeSynchronize == 0) {
            packet.set(4, (byte) 4);
            // Any item whose text contains the missed-call marker gets type 2 instead of 4.
            if (text.contains("ACN_MISSED_CALL")) { packet.set(4, (byte) 2); }
            packet.set(5, (byte) notificationUID);
            sendPacket(packet);
            notificationUID++;
            if (notificationUID > 15) { notificationUID = 0; }
            SharedPreferences.Editor editor = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
            editor.putInt("ala_connect_Notification_UID", notificationUID).commit();
        } else if (typeSynchronize == 1) {
            LibraryActivity.context.getPackageName();
            if (text.length() > 0) {
                int length = text.length();
                // byteCount counts encoded bytes. Each character adds one, plus one for each further '%'
                // in its encoding. For example, "é" becomes "%C3%A9" and counts 2, and "a" counts
                // 1.
                int byteCount = text.codePointCount(0, length);
                String encodedText = "";
                try {
                    for (int offset = 0; offset < length; offset = text.offsetByCodePoints(offset, 1)) {
                        String encodedChar = URLEncoder.encode(new String(Character.toChars(text.codePointAt(offset))), "utf-8");
                        if (encodedChar.contains("%")) {
                            for (int i = 1; i < encodedChar.length(); i++) {
                                if (String.valueOf(encodedChar.charAt(i)).equals("%")) {
                                    byteCount++;
                                }
                            }
                        }
                    }
                    encodedText = URLEncoder.encode(text, "utf-8");
                } catch (Exception e) { ;}
                LibraryActivity.context.getPackageName();
                // The length byte is capped at 255 even when more bytes follow.
                packet.set(4, (byte) Math.min(byteCount, 255));
                packet.set(5, (byte) 0);
                int m = 0;
                for (int k = 0; k < byteCount; k++) {
                    // A '%' escape carries one byte as two hex digits, so m moves 3 characters per
                    // byte and k moves one.
                    if (String.valueOf(encodedText.charAt(m)).equals("%")) {
                        String pct = "";
                        for (int n = 1; n < 3; n++) {
                            pct = AppUtils.newBuilderWith(pct).append(String.valueOf(encodedText.charAt(m + n))).toString();
                        }
                        if (k != byteCount - 1) { m += 3; }
                        if (k == byteCount - 1) {
                            // Payload slot is k % 13 + 6, so bytes 6..18 hold 13 bytes before the
                            // packet is queued and the payload is zeroed.
                            packet.set((k % 13) + 6, hexStringToByte(pct));
                            sendPacket(packet);
                            for (int i = 6; i < 20; i++) packet.set(i, (byte) 0);
                        }
                        if (k % 13 == 12 && k != byteCount - 1) {
                            packet.set((k % 13) + 6, hexStringToByte(pct));
                            sendPacket(packet);
                            for (int i = 6; i < 20; i++) packet.set(i, (byte) 0);
                        } else {
                            packet.set((k % 13) + 6, hexStringToByte(pct));
                        }
                    } else {
                        int charCode = encodedText.charAt(m);
                        // URLEncoder turns a space into '+' (43), so it is sent back as a space
                        // (32).
                        if (charCode == 43) { charCode = 32; }
                        if (k == byteCount - 1) { packet.set((k % 13) + 6, (byte) charCode); }
                        if (k == byteCount - 1) {
                            sendPacket(packet);
                            for (int i = 6; i < 20; i++) packet.set(i, (byte) 0);
                        }
                        if (k % 13 == 12 && k != byteCount - 1) {
                            packet.set((k % 13) + 6, (byte) charCode);
                            sendPacket(packet);
                            for (int i = 6; i < 20; i++) packet.set(i, (byte) 0);
                        } else {
                            packet.set((k % 13) + 6, (byte) charCode);
                        }
                        m++;
                    }
                }
            } else {
                // Empty text still queues one packet with length 0 and no payload.
                sendPacket(packet);
            }
        }
    }

    /** Set the checksum byte and add the 20-byte packet to the queue. */
    public void sendPacket(ArrayList<Byte> packet) {
        byte[] bytes = {1, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < packet.size(); i++) { bytes[i] = packet.get(i).byteValue(); }
        // The checksum is the XOR of bytes 1-18; byte 0 is left out.
        bytes[19] = (byte) ((bytes[1] ^ bytes[2] ^ bytes[3] ^ bytes[4] ^ bytes[5] ^ bytes[6] ^ bytes[7] ^ bytes[8] ^ bytes[9] ^ bytes[10] ^ bytes[11] ^ bytes[12] ^ bytes[13] ^ bytes[14] ^ bytes[15] ^ bytes[16] ^ bytes[17] ^ bytes[18]));
        String dump = "";
        for (byte b : bytes) { dump = AppUtils.newBuilderWith(dump).append(String.format("%02d", b)).append(" ,").toString(); }
        packetQueue.add(bytes);
    }

    /** Parse a 2-char hex string to a byte. */
    private byte hexStringToByte(String hex) {
        if (hex == null) return 0;
        int len = hex.length();
        byte b = 0;
        for (int i = 0; i < len; i += 2) {
            // For a 2-character string this runs once. "C3" gives 0xC3.
            b = (byte) (hexCharToInt(hex.charAt(i)) << 4 | hexCharToInt(hex.charAt(i + 1)));
        }
        return b;
    }

    /** Parse a single hex char to an int 0..15. */
    private int hexCharToInt(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'F') return (c - 'A') + 10;
        if (c >= 'a' && c <= 'f') return (c - 'a') + 10;
        // A non-hex character throws and ends the caller's encoding loop.
        throw new RuntimeException("invalid hex char '"+c+"'");
    }

    /** Write a 20-byte control command carrying the given value. */
    public void sendCommand(int typeEnabling) {
        LibraryActivity.context.getPackageName();
        int syncType = LibraryActivity.TYPESYNCHRONIZE;
        byte[] command = {0, 12, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The byte counter wraps from 127 to -128, so byte 0 takes all 256 values in turn. It is
        // left out of the checksum.
        command[0] = (byte) (sequenceNumber++ % 256);
        command[3] = (byte) typeEnabling;
        command[19] = (byte) (command[1] ^ command[2] ^ command[3] ^ command[4] ^ command[5] ^ command[6] ^ command[7] ^ command[8] ^ command[9] ^ command[10] ^ command[11] ^ command[12] ^ command[13] ^ command[14] ^ command[15] ^ command[16] ^ command[17] ^ command[18]);
        String dump = "";
        for (byte b : command) {
            dump = AppUtils.appendIntAndString(AppUtils.newBuilderWith(dump), b, ",");
        }
        // Without a characteristic, the command is built but not written.
        if (NotificationListener.writeCharacteristic != null) {
            NotificationListener.writeCharacteristic.setValue(command);
            sendCharacteristic(NotificationListener.bleService, NotificationListener.writeCharacteristic);
        }
    }

    /** Set GATT connection priority (high or low power) and send it as a command. */
    public void setConnectionPriority(Boolean enabled) {
        // The platform priority constant itself goes into the command's byte 3.
        int priorityEnabling = enabled ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER;
        if (NotificationListener.bleService != null) {
            NotificationListener.bleService.bluetoothGatt.requestConnectionPriority(priorityEnabling);
        }
        sendCommand(priorityEnabling);
    }

    /** Send a message by splitting it into the protocol's _ACN_NextItem_/_ACN_Item_ chain. */
    public void sendMessage(String text) {
        // An empty message sends nothing and leaves the priority unchanged.
        if (!text.equals("")) {
            setConnectionPriority(true);
            try {
                splitAndSend(text);
                // On success priority drops back to low power once drainQueue has sent the queue;
                // on failure it drops at once.
            } catch (Exception e) {
                setConnectionPriority(false);
            }
        }
    }

    /** Split and send through _ACN_NextItem_/_ACN_Item_ protocol markers. */
    private void splitAndSend(String text) {
        // Each _ACN_NextItem_ segment queues one header packet. Its text is used only for the
        // missed-call check.
        String[] nextItems = text.split("_ACN_NextItem_");
        for (int i = 0; i < nextItems.length; i++) {
            buildCommandPacket(0, 0, nextItems[i]);
            String[] items = nextItems[i].split("_ACN_Item_");
            // This local counter shadows the packetIndex field used by drainQueue. It becomes the
            // service index 0, 1, … of each item after the first _ACN_Item_ marker.
            int packetIndex = 0;
            for (int i2 = 1; i2 < items.length; i2++) {
                buildCommandPacket(1, packetIndex, items[i2]);
                packetIndex++;
            }
        }
    }

    public void release() {
        stopPolling();
        if (registered) {
            LibraryActivity.context.getApplicationContext().unregisterReceiver(gattReceiver);
            LibraryActivity.context.getApplicationContext().unbindService(serviceConnection);
            registered = false;
        }
    }

    /** Stop polling and start the delayed retry task. */
    public void connect() {
        stopPolling();
        new ConnectTask().execute();
    }

    /** Waits two seconds, then calls retryConnect(). */
    public class ConnectTask extends AsyncTask<Integer, Void, String> {
        /**
         * Runs on a background thread. retryConnect is called there after the 2-second wait, and
         * skipped if the sleep is interrupted.
         */
        @Override public String doInBackground(Integer... n) {
            try {
                Thread.sleep(2000);
                retryConnect();
            } catch (Exception ex) { }
            return null;
        }
        @Override public void onPostExecute(String s) { }
    }
}
