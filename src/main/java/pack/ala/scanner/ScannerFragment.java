package pack.ala.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * Device picker of the firmware update screens. They only implement its listener: the picked
 * device, or the picker closed without a choice.
 */
public class ScannerFragment {

    public interface DeviceSelectListener {
        void onDeviceSelected(BluetoothDevice device, String name);

        void onDialogCanceled();
    }
}
