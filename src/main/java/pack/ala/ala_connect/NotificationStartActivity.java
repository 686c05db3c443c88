/*
 * Invisible activity that sets up bleClass from the saved account and closes itself. onCreate
 * calls finish() at once. If no bleClass exists, initBLEClass picks the token key with the same
 * TESTDOMAIN rule as LogoActivity.getDevice. It clears the stored notification text and loads the
 * token, names and main device for the account. When a main device address is saved, it creates a
 * BLEClass and starts Bluetooth 5 seconds later.
 */
package pack.ala.ala_connect;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.Locale;

import pack.ala.ala_ble.BLEClass;

public class NotificationStartActivity extends LibraryActivity
{

    public final String TitleTag = "TrackerLink";

    public String codeTAG = "NotificationStartActivity";

    public String useAccount = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);

        context = NotificationStartActivity.this;

        // finish() only schedules the close, so the rest of onCreate still runs.
        finish();

        // Any exception from setup is caught and ignored, so the activity still closes quietly.
        try
        {
            if (bleClass == null)
            {
                initBLEClass();
            }
        }
        catch (Exception ex){}

    }

    public void initBLEClass()
    {

        Api_Token_String = getSharedPreferences("ENGINEERING",MODE_PRIVATE).getInt("TESTDOMAIN",0) == 2 ? "AlaConnect_alatechapp_TokenKey" : getSharedPreferences("ENGINEERING",MODE_PRIVATE).getInt("TESTDOMAIN",0) == 1 ? "AlaConnect_232_TokenKey" : "AlaConnect_alatechcloud_TokenKey";

        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification","").apply();

        useAccount = getSharedPreferences(ROOT, MODE_PRIVATE).getString(Api_Token_String+"NOWACCOUNT", DEFAULT);

        sharedPreferences = context.getSharedPreferences(currentAccount, MODE_PRIVATE);

        PackageInfo px = null;

        String deviceMACAddress = "";
        String deviceMACName = "";

        // Setup runs only for a saved account. DEFAULT or an empty name leaves the fields
        // untouched and creates no BLEClass.
        if (!useAccount.equals(DEFAULT) && !useAccount.equals(""))
        {

            // The stored token is cut at "_Timestamp_", so "abc_Timestamp_99" gives "abc"; with no
            // token saved the result is "NO".
            loginToken = getSharedPreferences(useAccount, MODE_PRIVATE).getString(Api_Token_String, "NO").split("_Timestamp_")[0];

            deviceMACAddress = getSharedPreferences(useAccount, MODE_PRIVATE).getString("MAIN_DEVICE_ADDRESS", "");
            String deviceAddress = getSharedPreferences(useAccount, MODE_PRIVATE).getString("MAIN_DEVICE_ADDRESS", "");
            deviceMACName = getSharedPreferences(useAccount, MODE_PRIVATE).getString("MAIN_DEVICE_NAME", "");

            loginName = getSharedPreferences(useAccount, MODE_PRIVATE).getString("NAME", "");
            loginNameId = getSharedPreferences(useAccount, MODE_PRIVATE).getString("NAMEID", "");

            language = Locale.getDefault().getLanguage();
            regionCode = Locale.getDefault().getCountry();

            deviceType = "Android";

            try
            {
                px = getPackageManager().getPackageInfo(getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            version = px.versionName;

            // Both addresses read the same key, so this holds whenever a main device address is
            // saved.
            if (!deviceMACAddress.equals("") && deviceMACAddress.equals(deviceAddress))
            {
                bleClass = new BLEClass(deviceMACAddress,deviceMACName);

                // Bluetooth starts 5000 ms later through a Handler on this thread, with
                // bondChecked reset to false just before initBluetooth.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bleClass.bondChecked = false;
                        bleClass.initBluetooth();
                    }
                }, 5000);

            }

        }

    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void initUI() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The method is empty and does not call super, so the Back key does nothing here.
     */
    @Override
    public void onBackPressed()
    {

    }


}
