/*
 * Records the notifications the system posts and removes as one delimited string in the app's
 * shared preferences, and forwards new ones through BleManager once one has been started. Posted
 * and removed events both go through saveNotification. It reads the stored string and the allowed
 * package set, builds a record, then appends or strips it and writes the result back. After the
 * listener connects, a handler loop checks a background preference each second. On the tenth tick
 * it looks for BluetoothLeService in this process and relaunches NotificationStartActivity if it
 * is absent.
 */
package pack.ala.ala_ble;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ble.BleManager;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.NotificationStartActivity;
import pack.ala.ala_connect.R;

/**
 * Mirrors posted and removed notifications into shared preferences, and polls to start
 * NotificationStartActivity again when the BluetoothLeService link it brings up is not running.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationListener extends NotificationListenerService {

    public static String lastTitle = "";
    public static String lastText ="";
    public final String appTag = "ALAConnect";
    public String listenerTag = "NotificationListener";
    public String savedNotifications;
    public String currentNotification;
    public static BleManager bleManager;
    public static BluetoothLeService bleService;
    public static BluetoothAdapter bluetoothAdapter;
    public static Boolean collectorEnabled = false;
    public static BluetoothGattCharacteristic writeCharacteristic;
    public static BluetoothGattCharacteristic readCharacteristic;
    public static Handler mainHandler = new Handler();
    public static Runnable collectorRunnable;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * service.
     */
    public Handler handler = new Handler();
    /**
     * Counts one-second ticks of the polling loop and is reset to 0 after the service check at
     * tick 10.
     */
    public int tickCount = 0;
    public ArrayList<String> packageNames = new ArrayList<String>();
    /**
     * Used as the default when "ala_connect_Notification_Set" has never been stored, so only this
     * app's own package is accepted until the set is saved.
     */
    public final static Set<String> allowedPackages = new HashSet<String>(Arrays.asList("pack.ala.ala_connect"));
    public Service listenerService;
    public Intent launchIntent;

    /**
     * Replaces any existing static manager. saveNotification sends nothing while bleManager is
     * null, so forwarding starts only after this runs.
     */
    public static void startBleManager() {
        bleManager = new BleManager();
        bleManager.initFromLibrary();
    }

    public static Notification buildNotification(Context context, String title, String text) {
        Intent intent = new Intent(context, NotificationStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
              Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one matching
        // PendingIntent rather than creating new ones.
        PendingIntent contentIntent=PendingIntent.getActivity(context,
                0, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context,"ala_connect")
                .setSmallIcon(R.mipmap.logo).setContentTitle(title).setContentText(text)
                .setDefaults(8)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setContentIntent(contentIntent)
                .build();

    }

    /**
     * Treats the link as running only when BluetoothLeService matches both the component and this
     * process id. A null service list ends the check without relaunching anything.
     */
    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, BluetoothLeService.class);
        boolean collectorRunning = false;
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            String clientLabel = "";
            if (service.clientLabel != 0) {
                clientLabel += "(" + getResources().getString(service.clientLabel) + ")";
            }
            // Only counts as running when it lives in this process.
            if (service.service.equals(collectorComponent)
                  && service.pid == android.os.Process.myPid()) {

                collectorRunning = true;
            }
        }
        if (collectorRunning) {
            return;
        }
        restartCollectorActivity();
    }

    private void restartCollectorActivity() {
        ComponentName cn = new ComponentName(this, NotificationStartActivity.class);
        PackageManager pm = getPackageManager();
        // Disabling and then re-enabling the component, with DONT_KILL_APP, resets its
        // state without killing this process.
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        launchIntent = new Intent().setClass(getApplicationContext(), NotificationStartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
              Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getApplicationContext().startActivity(launchIntent);
    }

    public Notification buildSelectedDeviceNotification() {
        Context mContext = getApplicationContext();
        // Wraps the static device name in corner brackets for the title, so a name of X gives 「X」
        // with empty body text.
        String deviceName = "「" + LibraryActivity.mainDeviceName + "」";
        return buildNotification(mContext, deviceName, "");
    }

    /**
     * Each record has this form: ACN_id_<id>_ACN_Item_<package>, two filler items, subtext, "title
     * : text", info text, two more fillers, and _ACN_NextItem_. Missing extras concatenate as the
     * word null. Any exception is swallowed, which leaves the stored string unchanged.
     */
    public void saveNotification(StatusBarNotification sbn, Boolean appears) {
        try {
            savedNotifications = getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString("ala_connect_Notification", "");
            packageNames.clear();
            Set<String> setPackageNames = new HashSet<String>();
            setPackageNames = getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("ala_connect_Notification_Set", allowedPackages);
            packageNames = new ArrayList<String>(setPackageNames);
            currentNotification = "ACN_id_" + sbn.getId() + "_ACN_Item_" + sbn.getPackageName() + "_ACN_Item_  _ACN_Item_  " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_SUB_TEXT) + "_ACN_Item_  " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TITLE) + " : " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT) + "_ACN_Item_  " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_INFO_TEXT) + "_ACN_Item_  _ACN_Item_  _ACN_NextItem_";
            if (appears) {
                // A posted notification is added only if its id is not stored yet and its text is
                // neither null nor the string "null". Neither the text between item markers nor
                // "title : text" may already appear. For example, a second post with id 5 is
                // ignored even when its text has changed.
                if (!savedNotifications.contains("ACN_id_" + sbn.getId() + "_ACN_Item_") && !(savedNotifications.contains("_ACN_Item_" + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT) + "_ACN_Item_")) && sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT) != null && !(sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).equals("null")) && !savedNotifications.contains(sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TITLE) + " : " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT))) {
                    savedNotifications += currentNotification;
                    // The string is written back only when the posting package is in the saved
                    // package set, and only then is the record handed to the watch sender.
                    // Otherwise nothing is persisted or sent.
                    for (String packageName : packageNames) {
                        // packageNames comes from a set, so at most one entry matches and the
                        // write and send happen once per notification.
                        if (packageName.equals(sbn.getPackageName())) {
                            getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification", savedNotifications).commit();
                            if (bleManager != null) {
                                lastText = currentNotification;
                                bleManager.sendMessage(currentNotification);
                            }
                        }
                    }
                }
            } else {
                // The record to strip is rebuilt from the removed notification's current extras.
                // The replace only removes text that matches exactly, so a record stored with
                // different extras stays in place.
                if (savedNotifications.contains("ACN_id_" + sbn.getId() + "_ACN_Item_")) {
                    getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification", savedNotifications.replace(currentNotification, "")).commit();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The app name is appended only while ROOT still equals "ROOT", so later creations keep
        // the same preference file name.
        if (LibraryActivity.ROOT.equals("ROOT")) {
            LibraryActivity.ROOT += "-" + getString(R.string.app_name);
        }
        // In this branch the suffix goes onto DEFAULT, and ROOT itself is left as it is.
        if (LibraryActivity.ROOT.equals("DEFAULT")) {
            LibraryActivity.DEFAULT += "-" + getString(R.string.app_name);
        }

        listenerService = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // Polling begins only once the system has bound this listener.
        startBackgroundPolling();
    }

    public void startBackgroundPolling() {
        // The runnable runs once at once. If "Ala_Connect_Background" is false, it does not
        // reschedule, and the loop stays stopped until startBackgroundPolling is called again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean Ala_Connect_ID_Switch = getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getBoolean("Ala_Connect_Background", false);
                if(Ala_Connect_ID_Switch) {

                    // Clears any queued copy of this runnable before the repost, so at most one
                    // tick is pending at a time.
                    handler.removeCallbacks(this);
                    // The tick that finds tickCount at 10 comes about ten seconds after the first
                    // one. It runs the service check, resets the count and does not repost, so the
                    // loop ends there.
                    if (tickCount == 10) {
                        ensureCollectorRunning();
                        tickCount = 0;
                    } else {
                        // Schedule the next update, 1000ms from now.
                        handler.postDelayed(this, 1000);
                        tickCount++;
                    }
                }
            }
        });
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        String log = listenerTag + " Package[" + sbn.getPackageName() + "]"
              + "EXTRA_TITLE & EXTRA_TEXT " + sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TITLE) + " : " + sbn
              .getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT);
        // Posted events pass true so the record is appended and possibly sent, while removals pass
        // false so it is stripped.
        saveNotification(sbn, true);
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification sbn) {
        saveNotification(sbn, false);
    }

    public void onIdle() {
    }
}
