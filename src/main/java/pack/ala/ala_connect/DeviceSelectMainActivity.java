/*
 * Lets the user make the device whose serial arrives in the "equitmentSN" extra the main device,
 * after which the app reconnects from the login screen. The set button calls changeMainDevice()
 * only when canClick is true and isRefreshState is false; otherwise a syncing toast is shown.
 * changeMainDevice() walks the device keys in DEVICE_SET in the ROOT preferences and rewrites each
 * device's "-DEVICEMAIN" flag, where "0" marks the main device and "1" a sub device. It stores the
 * new main in the account preferences and the shared fields, rebuilds Sub_Device_List, disconnects
 * BLE and after one second restarts the app. initUI picks the pairing picture from the model
 * checks on the serial.
 */
package pack.ala.ala_connect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class DeviceSelectMainActivity extends LibraryActivity {
    public LinearLayout device_degister_LinearLayout;
    public TextView device_registration_Title,device_registration_cancel,device_registration_TextView,device_degister_button;
    public ImageView device_registration_image;
    /**
     * Serial of the device shown on this screen. It chooses the picture and decides whether
     * Sub_Device_List is filled.
     */
    public String nowEquipmentSN = "";

    /**
     * Stays false from the first accepted tap until the delayed restart runs, so a second tap
     * cannot start another switch.
     */
    public Boolean canClick = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_registration);

        nowEquipmentSN = getIntent().getStringExtra("equitmentSN");
        initUI();
        initListener();
    }

    /**
     * 切換主要裝置
     * */
    public void changeMainDevice(){

        String Master_DeviceNam ,Master_DeviceAddress,Master_DeviceSN;
        Master_DeviceNam = equitmentName;
        Master_DeviceAddress = equitmentAddress;
        Master_DeviceSN = equitmentSN;

        // Cleared before rebuilding so that running the switch again does not add duplicate
        // entries.
        Sub_Device_List.clear();
        // Collects the sub devices so they can be added after the loop, which places main or
        // unflagged entries first in Sub_Device_List.
        ArrayList<String> dummy = new ArrayList<>();
        Set<String> s = getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>());

        // When no devices are stored, the flags and lists are left alone and only the disconnect
        // and the delayed restart happen.
        if (s.size() > 0) {
            for (String string : getSharedPreferences(ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>())) {
                HashMap<String, Object> deviceEntry = new HashMap<String, Object>();
                deviceEntry.put("DEVICE", string);

                String ad = (String)deviceEntry.get("DEVICE");

                // Demotes the old main device: an entry flagged "0" whose stored address differs
                // from the selected address becomes "1". For example, with A flagged "0" and B
                // selected, A becomes "1" here, and B becomes "0" in the next check.
                if (getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEMAIN" , "").equals("0"))
                    if (!getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEADDRESS", "").equals(equitmentAddress)){//and address != select item
                        getPackageName();
                        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString(ad+"-DEVICEMAIN" , "1").apply();
                    }

                // The new main is matched by serial number, while the demotion above is matched by
                // address.
                if (getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICESN", "").equals(equitmentSN) )//Devicesn = select item
                {
                    getPackageName();
                    getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString(ad+"-DEVICEMAIN" , "0").apply();
                    // Records the choice per account, so the new main is known after the restart.
                    getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_NAME", equitmentName)
                            .putString("MAIN_DEVICE_ADDRESS", equitmentAddress).putString("MAIN_DEVICE_SN", equitmentSN)
                            .putString("MAIN_DEVICE_ADDRESS", equitmentAddress).apply();

                    // Updates the in-memory copies so that code running before the restart already
                    // sees the new main device.
                    device = equitmentName;
                    mainDeviceName = equitmentName;
                    mainDeviceAddress = equitmentAddress;
                    mainDeviceSn = equitmentSN;
                }

                getPackageName();
                getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEADDRESS", "");
                getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICESN", "");
                getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-SYNCHRONIZE", "200000000000");
                getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEMAIN" , "");

                // Flags other than "0" or empty go to the deferred sub list. Main or unflagged
                // devices go straight in. Each entry has the form "address-key". Nothing is added
                // when the current serial is a StarONE model.
                if (!getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEMAIN" , "").equals("0") && !getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEMAIN" , "").equals("")){
                    if (!isStarONE(nowEquipmentSN))
                        dummy.add(getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEADDRESS", "")+"-"+ad);
                }
                else {
                    if (!isStarONE(nowEquipmentSN))
                        Sub_Device_List.add(getSharedPreferences(ROOT, MODE_PRIVATE).getString(ad+"-DEVICEADDRESS", "")+"-"+ad);
                }
            }

            Sub_Device_List.addAll(dummy);
            getPackageName();
            String Master_ID = getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_NAME" , "");
            String Master_Address = getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_ADDRESS" , "");
            String Master_SN = getSharedPreferences(currentAccount, MODE_PRIVATE).getString("MAIN_DEVICE_SN" , "");

            getPackageName();
            String Sub = " 用戶端資訊 " + currentAccount + " Sub Device---"+Sub_Device_List;
        }

        // Drops the current BLE link before the app restarts under the new main device.
        bleClass.disconnect();

        // The one-second delay separates the disconnect from the restart. The Handler is created
        // on the UI thread because this runs from a click.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                // Re-enables the button just before this screen finishes.
                canClick =true;

                finish();
                // Flags the restart, then opens NotificationCloseActivity and LoginActivity.
                // LoginActivity uses CLEAR_TOP and StartType "0".
                appReStart = true;
                Intent intent = new Intent();
                intent.setClass(DeviceSelectMainActivity.this,NotificationCloseActivity.class);
                startActivity(intent);
                Intent intent1 = new Intent();
                intent1.setClass(DeviceSelectMainActivity.this,LoginActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("StartType","0");
                startActivity(intent1);
            }

        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initUI() {
        device_degister_LinearLayout = (LinearLayout) findViewById(R.id.device_degister_LinearLayout);
        device_registration_Title = (TextView) findViewById(R.id.device_registration_Title);
        device_registration_cancel = (TextView) findViewById(R.id.device_registration_cancel);
        device_registration_TextView = (TextView) findViewById(R.id.device_registration_TextView);
        device_degister_button = (TextView) findViewById(R.id.device_degister_button);
        device_registration_image = (ImageView) findViewById(R.id.device_registration_image);

        // Any exception while loading the picture is swallowed. For serials that match none of the
        // three models, the layout's own image stays.
        try {
            if (isStarONE(nowEquipmentSN)) {
                RequestBuilder<Drawable> builder = Glide.with(this)
                        .load(R.mipmap.pic_pair5)
                        .error(R.mipmap.ic_device_ob001_x64).dontAnimate();
                builder.into(device_registration_image);
            }else if (isStarTWO(nowEquipmentSN)){
                RequestBuilder<Drawable> builder = Glide.with(this)
                        .load(R.mipmap.pic_pair5_wb002)
                        .error(R.mipmap.ic_device_ob001_x64).dontAnimate();
                builder.into(device_registration_image);
            } else if (isObeatModel(nowEquipmentSN)){
                RequestBuilder<Drawable> builder = Glide.with(this)
                        .load(R.mipmap.ic_device_ob001)
                        .error(R.mipmap.ic_device_ob001_x64).dontAnimate();
                builder.into(device_registration_image);
            }

        }catch (Exception e){

        }

        device_registration_Title.setText(getString(R.string.universal_deviceSetting_setupMainDevice));
        // Shows the main-device and sub-device descriptions as two lines.
        device_registration_TextView.setText(getString(R.string.universal_deviceSetting_mainDeviceDescription) +"\n"+getString(R.string.universal_deviceSetting_viceDeviceDescription));
        device_degister_button.setText(getString(R.string.universal_operating_set));
    }

    @Override
    public void initListener() {

        device_registration_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        device_degister_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while canClick is false. While syncing, the toast is shown and
                // canClick stays true, so the user can retry later.
                if (canClick) {
                    if (!isRefreshState) {
                        canClick = false;
                        changeMainDevice();
                    }
                    else
                        Toast.makeText(DeviceSelectMainActivity.this,
                                getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) +
                                        getString(R.string.universal_status_pleaseWaiting),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
