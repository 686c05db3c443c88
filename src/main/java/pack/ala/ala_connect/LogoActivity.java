/*
 * Startup screen that sets up shared global state and then hands off to LoginActivity. onCreate
 * caches screen-size fractions in LibraryActivity statics. setSSLServer then picks the server
 * environment, either from a dialog or from build flags, and saves the choice as TESTDOMAIN in the
 * "ENGINEERING" preferences. getDevice reads TESTDOMAIN back to choose the token key and current
 * account, and fills in device and app details. Announcement_App and onRequestPermissionsResult
 * then loop until location and storage are granted; startAPP opens LoginActivity, and a denial
 * finishes the activity.
 */
package pack.ala.ala_connect;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config.ServerUrls;
import app.log.ActivityStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

public class LogoActivity extends Activity
{

    public static SharedPreferences sharedPreferences;

    public String codeTAG = "LogoActivity";

    public AlertDialog alert;

    public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 999;

    /* storage permissions */
    public static String[] PERMISSIONS_ALA_STORAGE =
    {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request code that routes the storage permission result into the REQUEST_EXTERNAL_ALA_CONNECT
     * branch of onRequestPermissionsResult.
     */
    public static final int REQUEST_EXTERNAL_ALA_CONNECT = 222;

    /* location permissions */
    public static String[] PERMISSIONS_LOCATION_CONNECT =
    {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public static final int REQUEST_PERMISSIONS_LOCATION_CONNECT = 333;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().setNextIntent(new Intent(this, LogOutActivity.class));

        setContentView(R.layout.activity_logo);

        // Screen size is read once and cached as integer fractions for other screens. Integer
        // division drops remainders: a 1080 by 1920 display gives widthPixels3 = 360, widthPixels4
        // = 270 and heightPixels12 = 160.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LibraryActivity.widthPixels3 = dm.widthPixels/3;
        LibraryActivity.widthPixels4 = dm.widthPixels/4;
        LibraryActivity.heightPixels2 = dm.heightPixels/2;
        LibraryActivity.heightPixels3 = dm.heightPixels/3;
        LibraryActivity.heightPixels4 = dm.heightPixels/4;
        LibraryActivity.heightPixels6 = dm.heightPixels/6;
        LibraryActivity.heightPixels8 = dm.heightPixels/8;
        LibraryActivity.heightPixels12 = dm.heightPixels/12;

        setSSLServer();
    }

    /**
     * Chooses the server from two build flags. ENGINEERING with SELECTDOMAIN asks the user,
     * ENGINEERING alone fixes 234, and neither fixes 130. Each branch keeps three settings in
     * step, the ServerUrls environment, FILE_ALA_CONNECT and TESTDOMAIN (0 for 130, 2 for 234),
     * before calling getDevice, which reads TESTDOMAIN back.
     */
    private void setSSLServer()
    {

        if(LibraryActivity.ENGINEERING)
        {

            if(LibraryActivity.SELECTDOMAIN)
            {

                final CharSequence[] serversList =
                        {
                            "正式公開資料(130)" ,
                            "內部測試資料(234)"
                        };

                // The dialog cannot be cancelled, so startup waits until a list item is tapped;
                // tapping an item also dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK);  // dialog
                builder.setTitle("選擇網域");
                builder.setIcon(R.mipmap.pic_app88);
                builder.setCancelable(false);
                builder.setItems(serversList, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // which is the index into serversList: 0 is the 130 entry and 1 is the 234
                        // entry. Any other index returns without calling getDevice, so startup
                        // goes no further.
                        switch (which)
                        {
                            case 0:
                                ServerUrls.setServerEnvironment(130);
                                LibraryActivity.FILE_ALA_CONNECT = LibraryActivity.FILE_ALA_CONNECT_130;
                                getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putInt("TESTDOMAIN",0).apply();
                                break;

                            case 1:
                                ServerUrls.setServerEnvironment(234);
                                LibraryActivity.FILE_ALA_CONNECT = LibraryActivity.FILE_ALA_CONNECT_234;
                                getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putInt("TESTDOMAIN",2).apply();
                                break;

                            default:
                                return;

                        }


                        getDevice();


                    }

                });
                alert =builder.create();

                alert.show();

            }
            else
            {

                    ServerUrls.setServerEnvironment(234);
                    LibraryActivity.FILE_ALA_CONNECT = LibraryActivity.FILE_ALA_CONNECT_234;

                    getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putInt("TESTDOMAIN",2).apply();

                    getDevice();

            }

        }
        else
        {
            ServerUrls.setServerEnvironment(130);
            LibraryActivity.FILE_ALA_CONNECT = LibraryActivity.FILE_ALA_CONNECT_130;
            getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putInt("TESTDOMAIN",0).apply();

            getDevice();

        }

    }

    /**
     * Asks for one permission group at a time: location first, then storage, then startAPP. Each
     * request comes back through onRequestPermissionsResult, which calls this method again to
     * re-check. The chain reaches startAPP only when ACCESS_COARSE_LOCATION and
     * WRITE_EXTERNAL_STORAGE are both granted.
     */
    private void Announcement_App()
    {

        if(checkPermission_LOCATION())
        {
            ActivityCompat.requestPermissions(LogoActivity.this, PERMISSIONS_LOCATION_CONNECT, REQUEST_PERMISSIONS_LOCATION_CONNECT); // location permission
            return;
        }
        else if(checkPermission_STORAGE())
        {
            ActivityCompat.requestPermissions(LogoActivity.this, PERMISSIONS_ALA_STORAGE, REQUEST_EXTERNAL_ALA_CONNECT); // storage permission
        }
        else
        {

            // startActivity
            startAPP();

        }
    }

    /**
     * Returns true when the permission is still missing, not when it is granted. Only
     * ACCESS_COARSE_LOCATION is tested, although the request asks for both location permissions.
     */
    private Boolean checkPermission_LOCATION()
    {

        int writePermission = ContextCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (writePermission != PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        return false;
    }
    private Boolean checkPermission_STORAGE()
    {

        int writePermission = ContextCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        return false;

    }

    private void getDevice()
    {
        // Runs at most once per process. For an app name X, ROOT becomes "ROOT-X", which no longer
        // equals "ROOT", so it is not extended again.
        if(LibraryActivity.ROOT.equals("ROOT"))LibraryActivity.ROOT = LibraryActivity.ROOT + "-" + getString(R.string.app_name);
        if(LibraryActivity.ROOT.equals("DEFAULT"))LibraryActivity.DEFAULT = LibraryActivity.DEFAULT + "-" + getString(R.string.app_name);

        // Maps TESTDOMAIN to the preference key that holds the login token. 2 (server 234) gives
        // the alatechapp key and 1 gives the 232 key. Anything else, including the default 0
        // (server 130), gives the alatechcloud key.
        LibraryActivity.Api_Token_String = getSharedPreferences("ENGINEERING",MODE_PRIVATE).getInt("TESTDOMAIN",0) == 2 ? "AlaConnect_alatechapp_TokenKey" : getSharedPreferences("ENGINEERING",MODE_PRIVATE).getInt("TESTDOMAIN",0) == 1 ? "AlaConnect_232_TokenKey" : "AlaConnect_alatechcloud_TokenKey";

        // The current account is stored in the ROOT file under the token key plus "NOWACCOUNT", so
        // each server keeps its own account. With none saved it falls back to DEFAULT, and the
        // resulting name selects the per-account preference file on the next line.
        LibraryActivity.currentAccount = getSharedPreferences(LibraryActivity.ROOT,MODE_PRIVATE).getString(LibraryActivity.Api_Token_String+"NOWACCOUNT",LibraryActivity.DEFAULT);

        LibraryActivity.sharedPreferences = getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE);

        LibraryActivity.deviceName = Build.BRAND.toString();
        LibraryActivity.deviceType = "Android";
        LibraryActivity.deviceOSVersionName = Build.VERSION.RELEASE;
        LibraryActivity.deviceOSVersion = Build.VERSION.SDK_INT;
        LibraryActivity.appName = getString(R.string.app_name);
        LibraryActivity.language = Locale.getDefault().getLanguage();

        PackageInfo px = null;
        try
        {
            px = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        LibraryActivity.version = px.versionName;

        LibraryActivity.verCode = px.versionCode;

        LibraryActivity.regionCode = Locale.getDefault().getCountry();
        LibraryActivity.showAnimationSetting = getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getBoolean("SET_ANIMATION",true);
        LibraryActivity.showMapSetting = getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getInt("SET_MAP",0);


        // showAnimationInt is forced to 1 only when animation is off; otherwise it keeps its
        // existing value.
        if(!LibraryActivity.showAnimationSetting) LibraryActivity.showAnimationInt = 1;

        Announcement_App();

    }

    /**
     * Fetches a protocol JSON on a new thread, because Android rejects network access on the main
     * thread. It stores in PROTOCOL whether the text contains "sslMode":"true" exactly, with no
     * spaces. serverType 2 uses one host and every other value uses the other. Any failure is only
     * printed, and PROTOCOL keeps its old value.
     */
    private void getSSLJson(final int serverType)
    {

        Thread appThread = new Thread(new Runnable() {

            @Override
            public void run()
            {
                String serverIP = "";
                try
                {

                    switch (serverType)
                    {
                        case 0:
                            serverIP = "http://www.protocol-host.example/RD_FW/SERVICE/protocol.json";
                            break;

                        case 1:
                            serverIP = "http://www.protocol-host.example/RD_FW/SERVICE/protocol.json";
                            break;

                        case 2:
                            serverIP = "http://app.vendor-cloud.example/RD_FW/SERVICE/protocol.json";
                            break;

                        default:
                            serverIP = "http://www.protocol-host.example/RD_FW/SERVICE/protocol.json";
                            break;

                    }

                    URL appURL = new URL(serverIP);
                    InputStream inustrRes= appURL.openStream();
                    String ProtocolString = convertStreamToString(inustrRes);

                    getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putBoolean("PROTOCOL",ProtocolString.contains("\"sslMode\":\"true\"")).apply();

                    inustrRes.close();
                }
                catch(Exception exc)
                {
                    exc.printStackTrace();
                }

            }
        });
        appThread.start();

    }

    /**
     * Sets PROTOCOL to true directly. After 200 ms on the main looper it opens LoginActivity with
     * StartType "0", and finish() drops this screen so Back does not return to it.
     */
    private void startAPP()
    {
        getSharedPreferences("ENGINEERING",MODE_PRIVATE).edit().putBoolean("PROTOCOL",true).apply();

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginActivity.class);
                intent.putExtra("StartType", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        }, 200);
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
        // The dialog exists only on the SELECTDOMAIN path. Dismissing it here stops a shown dialog
        // from outliving the destroyed activity's window.
        if (alert != null)
        {
            alert.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first result is checked: ACCESS_COARSE_LOCATION for the location request and
        // READ_EXTERNAL_STORAGE for the storage request, following the array order. A grant
        // continues the chain. A denial or an empty result breaks out to finish(), which ends
        // startup. An unknown request code returns without finishing.
        switch (requestCode)
        {
            case REQUEST_PERMISSIONS_LOCATION_CONNECT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Announcement_App(); // LocationPermission
                    return;
                } break;
            case REQUEST_EXTERNAL_ALA_CONNECT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    // Location is checked again here and requested directly if it is missing;
                    // otherwise Announcement_App re-runs both checks and reaches startAPP.
                    if(ContextCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LogoActivity.this, PERMISSIONS_LOCATION_CONNECT, REQUEST_PERMISSIONS_LOCATION_CONNECT); // location permission
                    } else {
                        Announcement_App(); // storage permission granted
                    }

                    return;
                } break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase)
    {
        // Font scale is pinned to 1 in two places. Above Android N, the base context is rebuilt
        // from a configuration with fontScale 1. getResources covers N and below with
        // updateConfiguration.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
        {
            Configuration override = newBase.getResources().getConfiguration();
            override.fontScale = 1;
            newBase = newBase.createConfigurationContext(override);
        }

        super.attachBaseContext(newBase);
    }

    /**
     * Joins the lines with no separator, because readLine strips line ends, so "{\n\"a\":1\n}"
     * becomes "{\"a\":1}". The stream is closed in finally. After a read error, the text gathered
     * so far is returned, possibly empty.
     */
    public String convertStreamToString(InputStream inustrDetail)
    {
        StringBuilder appBuilder = new StringBuilder();
        try
        {
            BufferedReader tmpbuffreader = new BufferedReader( new InputStreamReader(inustrDetail));
            String insertedString;
            while ((insertedString = tmpbuffreader.readLine()) != null)
            {
                appBuilder.append(insertedString);
            }
        }
        catch (IOException stringExc)
        {
            stringExc.printStackTrace();
        }
        finally
        {
            try
            {
                inustrDetail.close();
            }
            catch (IOException stringOtherExc)
            {
                stringOtherExc.printStackTrace();
            }
        }

        return appBuilder.toString();
    }

    @Override
    public Resources getResources()
    {
        // Keep the font scale fixed so the system font size setting has no effect.
        Resources res = super.getResources();
        // Only N and below are patched here; later versions get scale 1 from attachBaseContext.
        // The reset runs on every call, so a fontScale brought back by a configuration change is
        // undone on the next read.
        if(Build.VERSION.SDK_INT <=  Build.VERSION_CODES.N)
        {
            Configuration config = res.getConfiguration();
            config.fontScale = (float) 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


}
