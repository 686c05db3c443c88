// Stand-in for the Bluetooth devices (sports watch, body-fat scale) the app talks to; test support on Robolectric's Bluetooth shadows, not app code.
package devices;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the body-fat scale (test support, not app code). Service FFE0 notifies on FFE4;
 * service FFE5 takes writes on FFE9. Packets start with 13 (0x0D), then their length and a type:
 * the phone writes a profile (type 16), which the scale confirms with a type-16 packet; readings
 * are type 20, sub-type 1 while weighing (weight) and 2 for the result (weight, resistance, fat),
 * big-endian, weight and fat in hundredths.
 */
public class Scale extends BleDevice {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");

    /** The last profile the phone wrote. */
    public byte[] profile;

    public Scale(String address, String name) {
        super(address, name);
    }

    @Override
    protected List<BluetoothGattService> buildServices() {
        BluetoothGattService notify = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify.addCharacteristic(notifying(NOTIFY));
        BluetoothGattService write = new BluetoothGattService(WRITE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write.addCharacteristic(writable(WRITE));
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(notify);
        list.add(write);
        return list;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic) || value.length < 4 || value[0] != 13 || value[2] != 16) return;
        profile = value;
        send(16, value[3] & 0xFF, 0);
    }

    /** Someone stands on the scale: the weight while it settles, then the result. */
    public void weigh(double kg, int resistance, double fatPercent) {
        int weight = (int) Math.round(kg * 100);
        int fat = (int) Math.round(fatPercent * 100);
        send(20, 1, weight >> 8, weight);
        send(20, 2, weight >> 8, weight, resistance >> 8, resistance, fat >> 8, fat);
    }

    private void send(int type, int... payload) {
        byte[] p = new byte[4 + payload.length];
        p[0] = 13;
        p[1] = (byte) p.length;
        p[2] = (byte) type;
        for (int i = 0; i < payload.length; i++) p[3 + i] = (byte) payload[i];
        byte x = 0;
        for (int i = 1; i < p.length - 1; i++) x ^= p[i];
        p[p.length - 1] = x;
        notifyPhone(NOTIFY, p);
    }
}
