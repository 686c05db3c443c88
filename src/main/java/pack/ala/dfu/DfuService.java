package pack.ala.dfu;

import android.app.Activity;
import android.os.Build;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

import pack.ala.ala_connect_v2.DeviceUpdateActivityV2;

/**
 * The Nordic DFU service the firmware update screens start to send the radio part (RF.zip).
 * Tapping its progress notification opens the update screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    public void onCreate() {
        // The progress notification needs its channel from Android 8 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        super.onCreate();
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DeviceUpdateActivityV2.class;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
