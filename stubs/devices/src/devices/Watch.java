// Stand-in for the Bluetooth devices (sports watch, body-fat scale) the app talks to; test support on Robolectric's Bluetooth shadows, not app code.
package devices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sports watch (test support, not app code). It offers the Nordic UART service
 * (6E400001; the phone writes 6E400002, the watch notifies on 6E400003) and answers the 20-byte
 * packets ([0] counter, [1] command, [19] XOR of [1..18]): device info 0x0A, battery 0x0B,
 * hand-shake 0x01, clear 0x31, clock 0x41, records (0x50-0x54 workouts, 0x56-0x59 daily
 * tracking, in pages of 14 bytes), firmware update 0x02-0x04, settings (0x20 application, 0x22
 * alarm, 0x23 watch face and move alert, 0x25 profile, 0x2C goals); it keeps the notification
 * packets (0x08) and the last packet of each setting it is sent.
 */
public class Watch extends BleDevice {

    public static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    public String serial;
    public String mcu = "1.02";
    public String bootloader = "0.9";
    public String rf = "3.1";
    public String mcuCode = "102";
    public String bootloaderCode = "9";
    public String rfCode = "31";
    public int battery = 80;

    /** Records not yet read by the phone. */
    public final List<byte[]> workouts = new ArrayList<>();
    public final List<byte[]> dailyTracking = new ArrayList<>();
    /** Pages the watch skips once, as a radio would lose them. */
    public final List<Integer> dropOnce = new ArrayList<>();
    public final List<byte[]> messages = new ArrayList<>();
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public int lastClearedBlock = -1;
    public boolean clockSet = false;

    // Firmware update
    public boolean updateMode = false;
    public int firmwareSize = 0;
    public ByteArrayOutputStream firmwareReceived = new ByteArrayOutputStream();
    public byte[] installedFirmware;

    private byte counter = 0;

    public Watch(String address, String name, String serial) {
        super(address, name);
        this.serial = serial;
    }

    @Override
    protected List<BluetoothGattService> buildServices() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(writable(RX));
        service.addCharacteristic(notifying(TX));
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(service);
        return list;
    }

    /** The notification packets' text bytes ([6..18] of each text packet), joined. */
    public String messageText() {
        StringBuilder text = new StringBuilder();
        for (byte[] p : messages) {
            if (p[2] != 1) continue;
            for (int i = 6; i < 19; i++) if (p[i] != 0) text.append((char) (p[i] & 0xFF));
        }
        return text.toString();
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] p) {
        if (!RX.equals(characteristic) || p.length != 20 || p[19] != xor(p)) return;
        int command = p[1] & 0xFF;
        switch (command) {
            case 0x0A:
                String[] info = {serial, mcu, bootloader, rf, mcuCode, bootloaderCode, rfCode};
                for (int part = 0; part < info.length; part++) {
                    byte[] text = info[part].getBytes(StandardCharsets.US_ASCII);
                    int[] payload = new int[2 + text.length];
                    payload[0] = part;
                    payload[1] = text.length;
                    for (int i = 0; i < text.length; i++) payload[2 + i] = text[i];
                    reply(0x0A, payload);
                }
                reply(0x0A, 7, 1, battery);
                break;
            case 0x0B:
                reply(0x0B, battery);
                break;
            case 0x01:
                int step = p[2] & 0xFF;
                reply(0x01, step == 0 ? 7 : step == 2 ? 8 : step == 5 ? (name.contains("TWO") || name.contains("WB002") ? 9 : 6) : 10);
                break;
            case 0x31:
                int block = (p[2] & 0xFF) == 1 ? 0 : p[3] & 0xFF;
                lastClearedBlock = block;
                if (block >= 29) {
                    workouts.clear();
                    dailyTracking.clear();
                }
                reply(0x31, block);
                break;
            case 0x41:
                clockSet = true;
                reply(0x41, 0);
                break;
            case 0x50:
            case 0x56:
                // The records are numbered as they stand when counted.
                snapshot = new ArrayList<>(command == 0x50 ? workouts : dailyTracking);
                reply(command, snapshot.size(), snapshot.size() >> 8);
                break;
            case 0x52:
            case 0x57:
                sendRecord(u16(p, 2), command, command + 1);
                break;
            case 0x53:
            case 0x58:
                sendPage(u16(p, 2), command);
                break;
            case 0x54:
            case 0x59:
                int index = u16(p, 2);
                if (index < snapshot.size()) (command == 0x54 ? workouts : dailyTracking).remove(snapshot.get(index));
                reply(command, p[2], p[3]);
                break;
            case 0x02:
                onUpdate(p);
                break;
            case 0x03:
                if (!updateMode) return;
                int page = u16(p, 2);
                if (firmwareReceived.size() == page * 15) {
                    firmwareReceived.write(p, 4, Math.min(15, firmwareSize - page * 15));
                }
                reply(0x03, 0, page, page >> 8);
                break;
            case 0x04:
                boolean ok = updateMode && firmwareReceived.size() == firmwareSize;
                if (ok) installedFirmware = firmwareReceived.toByteArray();
                updateMode = false;
                reply(0x04, ok ? 0 : 1);
                break;
            case 0x08:
                messages.add(p);
                break;
            case 0x20:
            case 0x22:
            case 0x23:
            case 0x25:
            case 0x2C:
                settings.put(command, p);
                reply(command, 0);
                break;
            default:
                // 0x0C link priority: taken without answer.
        }
    }

    private List<byte[]> snapshot = new ArrayList<>();
    private byte[] current;

    private void sendRecord(int index, int headerCommand, int pageCommand) {
        if (index >= snapshot.size()) return;
        current = snapshot.get(index);
        int pages = (current.length + 13) / 14;
        reply(headerCommand, index, index >> 8, current.length, current.length >> 8, current.length >> 16, current.length >> 24, pages, pages >> 8);
        for (int page = 0; page < pages; page++) {
            if (dropOnce.remove((Integer) page)) continue;
            sendPage(page, pageCommand);
        }
    }

    private void sendPage(int page, int pageCommand) {
        if (current == null) return;
        int from = page * 14;
        if (from >= current.length) return;
        int length = Math.min(14, current.length - from);
        int[] payload = new int[3 + length];
        payload[0] = page;
        payload[1] = page >> 8;
        payload[2] = length;
        for (int i = 0; i < length; i++) payload[3 + i] = current[from + i];
        reply(pageCommand, payload);
    }

    private void onUpdate(byte[] p) {
        boolean enter = true;
        for (int i = 2; i < 8; i++) enter &= (p[i] & 0xFF) == 0xFF;
        int size = u16(p, 2) | u16(p, 4) << 16;
        if (enter) {
            updateMode = true;
            reply(0x02, 0x20);
        } else if (size == 0) {
            reply(0x02, 0x10, battery < 20 ? 1 : 0);
        } else {
            updateMode = true;
            firmwareSize = size;
            firmwareReceived = new ByteArrayOutputStream();
            reply(0x02, 0x40);
        }
    }

    private void reply(int command, int... payload) {
        byte[] p = new byte[20];
        p[0] = counter++;
        p[1] = (byte) command;
        for (int i = 0; i < payload.length && i < 17; i++) p[2 + i] = (byte) payload[i];
        p[19] = xor(p);
        notifyPhone(TX, p);
    }

    static byte xor(byte[] p) {
        byte x = 0;
        for (int i = 1; i < 19; i++) x ^= p[i];
        return x;
    }

    static int u16(byte[] p, int at) {
        return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8;
    }

    @Override
    public String toString() {
        return name + " " + address + " " + Arrays.toString(new int[]{workouts.size(), dailyTracking.size()});
    }
}
