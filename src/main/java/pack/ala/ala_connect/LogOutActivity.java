/*
 * Logs the user out as soon as it is created, with no interaction. It sets the restart flag and
 * clears the saved email and password in the current account store and the DEFAULT store. It sets
 * the API token entry to "NO" and empties the in-memory loginToken. It then ends the BLE session,
 * either through NotificationCloseActivity or by disconnecting directly, opens LoginActivity and
 * finishes itself.
 */
package pack.ala.ala_connect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import pack.ala.ala_ble.NotificationListener;

public class LogOutActivity extends Activity {

    public static SharedPreferences sharedPreferences;
    public Intent intentNotificationClose = new Intent();
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        LibraryActivity.appReStart = true;
        // Both stores are cleared so that neither the account store nor the default one keeps the
        // login.
        LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).edit()
                .putString("_EMAIL", "")
                .putString("_PASSWORD", "")
                .putString(LibraryActivity.Api_Token_String, "NO").apply();
        LibraryActivity.context.getSharedPreferences(LibraryActivity.DEFAULT, MODE_PRIVATE).edit()
                .putString("_EMAIL", "")
                .putString("_PASSWORD", "")
                .putString(LibraryActivity.Api_Token_String, "NO").apply();
        LibraryActivity.loginToken = "";

        // When the notification collector is enabled, NotificationCloseActivity is started and BLE
        // is not disconnected here. Otherwise BLE is disconnected directly.
        if (NotificationListener.collectorEnabled) {
            intentNotificationClose.setClass(this, NotificationCloseActivity.class);
            startActivity(intentNotificationClose);
        } else
            LibraryActivity.bleClass.disconnect();

        Intent intent = new Intent();
        intent.setClass(LogOutActivity.this,LoginActivity.class);
        intent.putExtra("StartType","0");

        // CLEAR_TOP removes the activities above an existing LoginActivity in the task. StartType
        // "0" is the same value used when restarting after a main-device change.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
