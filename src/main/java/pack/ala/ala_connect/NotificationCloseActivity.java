package pack.ala.ala_connect;

import android.os.Bundle;

import pack.ala.ala_ble.NotificationListener;

/**
 * Headless exit point of the background mode: the notification collector is turned off, the
 * background link to the watch stops, and the activity finishes at once.
 */
public class NotificationCloseActivity extends LibraryActivity
{

    public String codeTAG = "NotificationCloseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);

        NotificationListener.collectorEnabled = false;
        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", false).apply();

        if (NotificationListener.bleManager != null)
        {
            NotificationListener.bleManager.stopPolling();
            NotificationListener.bleManager = null;
        }
        if (bleClass != null)
        {
            bleClass.closeGattQuietly();
        }

        finish();
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Back is ignored.
     */
    @Override
    public void onBackPressed()
    {

    }
}
