// Stand-in for the Bluetooth devices (sports watch, body-fat scale) the app talks to; test support on Robolectric's Bluetooth shadows, not app code.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the phone's radio side under Robolectric (test support, not app code): turns the
 * Bluetooth adapter on, grants the Bluetooth/location permissions, keeps the bonded-device list,
 * and makes bindService hand out live service instances (Robolectric does not create bound
 * services by itself).
 */
public final class Radio {

    static final Set<BluetoothDevice> bonded = new LinkedHashSet<>();

    private Radio() {
    }

    public static BluetoothAdapter switchOn(Application app) {
        bonded.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        return adapter;
    }

    /** Each bindService for these classes connects to one running instance of the service. */
    @SafeVarargs
    public static void bindLive(Application app, Class<? extends Service>... services) {
        for (Class<? extends Service> type : services) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.setupService(type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        }
    }

    static void addBond(BluetoothDevice device) {
        bonded.add(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
    }
}
