/*
 * Registers a freshly paired device with the account, or unbinds and rebinds it. It inherits
 * loginToken, bleClass, context and the sync flags from LibraryActivity. onCreate reads the pair
 * type, serial number and disconnect flag from the Intent before initUI, because the image choice
 * depends on the serial number. For pair type "1", onResume uploads the device info (request 7007)
 * and then, on success, reloads the bound-device list (7010). When warrantyStatus is "2", that
 * reload restarts the BLE reconnect and moves on to DeviceFitPairActivity. For other pair types,
 * the unbind button sends request 7008. Every request is followed by the same 250 ms polling of
 * RetrofitClass.apiMessage on apiHandler.
 */
package pack.ala.ala_connect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import pack.ala.ala_api.RetrofitClass;

public class DeviceRegistrationActivity extends LibraryActivity {
    public TextView device_registration_cancel, device_degister_button;
    public ImageView device_registration_image;
    public LinearLayout device_degister_LinearLayout;

    //API變數
    public Handler apiHandler = new Handler();

    //當前配對類型
    public String pairType = "";

    //當前裝置序號
    public String nowEquipmentSN = "";

    //判別是否為斷線後重新連接
    public String isDisconnect = "";

    /**
     * Hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it briefly, after which it
     * hides again.
     */
    @Override
    public void hideBottomUIMenu() {
        //隱藏虛擬按鍵
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void initUI() {
        device_degister_LinearLayout = findViewById(R.id.device_degister_LinearLayout);
        device_registration_cancel = findViewById(R.id.device_registration_cancel);
        device_degister_button = findViewById(R.id.device_degister_button);
        device_registration_image = findViewById(R.id.device_registration_image);

        // The image follows the model family detected from nowEquipmentSN, which is why initUI
        // runs after that extra is read; if no family matches, the layout's default image stays,
        // and any exception here is ignored so setup continues.
        try {
            if (isStarONE(nowEquipmentSN)) {
                Glide.with(this).load(R.mipmap.pic_pair5).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(device_registration_image);
            } else if (isStarTWO(nowEquipmentSN)) {
                Glide.with(this).load(R.mipmap.pic_pair5_wb002).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(device_registration_image);
            } else if (isObeatModel(nowEquipmentSN)) {
                Glide.with(this).load(R.mipmap.ic_device_ob001).error(R.mipmap.ic_device_ob001_x64).dontAnimate().into(device_registration_image);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initListener() {
        //取消按鈕
        device_registration_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //點擊解除綁定按鈕
        device_degister_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isRefreshState is set, bonding requests are blocked and a "syncing, please
                // wait" toast built from three strings is shown.
                if (isRefreshState) {
                    Toast.makeText(getContext(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                } else {
                    // A tap sends bondStatus "1"; only this value leads to DeviceFitPairActivity
                    // on success.
                    postUpdateDeviceBonding("1");
                }
            }
        });

        device_degister_button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isRefreshState) {
                    Toast.makeText(getContext(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                } else {
                    postUpdateDeviceBonding("2");
                }
                // Returning true consumes the long press so the tap handler does not also send
                // bondStatus "1".
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取得畫面
        setContentView(R.layout.activity_device_registration);
        //取得當前配對類型
        pairType = getIntent().getStringExtra("PairType");
        //取得當前的裝置序號
        nowEquipmentSN = getIntent().getStringExtra("equitmentSN");
        //取得應用程式名稱
        context.getPackageName();
        initUI();
        initListener();

        //判別是否為斷線後重新連接
        isDisconnect = getIntent().getStringExtra("isDisconnect");
        // For a reconnect after a disconnect, bleClass's pairing state, name and address are reset
        // before its reconnect task starts.
        if (isDisconnect.equals("1")) {
            bleClass.pairState = 0;
            bleClass.pairFlag = false;
            bleClass.pairDeviceName = "";
            bleClass.pairDeviceAddress = "";
            bleClass.startReconnectTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判別配對種類, 調整按鈕
        if (pairType.equals("1")) {
            //判別是否為斷線後重新連接
            isDisconnect = getIntent().getStringExtra("isDisconnect");

            // The unbind area is hidden during registration, and the upload runs on every resume,
            // so coming back to this screen sends it again.
            device_degister_LinearLayout.setVisibility(View.INVISIBLE);
            postUploadDeviceInfo();
        } else {
            //調整按鈕
            device_degister_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends request 7008 with the serial number and the given bond status, then polls for the
     * reply.
     */
    public void postUpdateDeviceBonding(final String UnbindingRebinding) {
        //--- API def start ---
        HashMap<String, Object> dataBuffer = new HashMap<>();
        dataBuffer.put("token", loginToken);
        dataBuffer.put("bondEquipmentSN", nowEquipmentSN);
        dataBuffer.put("bondStatus", UnbindingRebinding);

        //設備綁定
        RetrofitClass.api_ala_app(7008, dataBuffer);
        //--- API def end ---

        //--- API handler start ---
        apiHandler.post(new Runnable() {
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    //尚未收到API資訊
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    //token無效
                    refreshToken(DeviceRegistrationActivity.this, new Handler(), loginToken, loginTimestamp, false);
                    // Unlike the product list screen, a token error here refreshes the token but
                    // leaves this screen open.
                    apiHandler.removeCallbacks(this);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    //取得API資訊
                    apiHandler.removeCallbacks(this);

                    // On success, status "1" opens the fit-pair screen with FitPairPath and
                    // FitPairRegistration set to "1" plus the serial number; either status then
                    // closes this screen.
                    if (UnbindingRebinding.equals("1")) {
                        //進入裝置連接頁面
                        Intent intent = new Intent();
                        intent.setClass(DeviceRegistrationActivity.this, DeviceFitPairActivity.class);
                        intent.putExtra("FitPairPath", "1");
                        intent.putExtra("FitPairRegistration", "1");
                        intent.putExtra("equitmentSN", nowEquipmentSN);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    //其他Status
                    apiHandler.removeCallbacks(this);
                    // Other statuses show the cloud error and keep the screen open so the user can
                    // retry.
                    Toast.makeText(DeviceRegistrationActivity.this, showCloudMeassage(DeviceRegistrationActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                }
            }
        });
        //--- API handler end ---
    }

    @Override
    public void onDestroy() {
        apiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only the token and serial number carry data; the code, distance, usage and version fields go
     * out as empty strings.
     */
    public void postUploadDeviceInfo() {
        //--- API def start ---
        HashMap<String, Object> dataBuffer = new HashMap<>();

        dataBuffer.put("token", loginToken);
        dataBuffer.put("uploadEquipmentSN", nowEquipmentSN);
        dataBuffer.put("verifyCode", "");
        dataBuffer.put("deviceDistance", "");
        dataBuffer.put("deviceUsage", "");
        dataBuffer.put("deviceFWVer", "");
        dataBuffer.put("deviceRFVer", "");

        //上傳裝置相關資訊
        RetrofitClass.api_ala_app(7007, dataBuffer);
        //--- API def end ---

        //--- API handler start ---
        apiHandler.post(new Runnable() {
            // Same polling loop as the other requests; on status 200 it chains straight into
            // postGetDeviceList.
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    //尚未收到API資訊
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    //token無效
                    refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    //取得API資訊
                    apiHandler.removeCallbacks(this);

                    //重新取得所有裝置資料
                    postGetDeviceList();
                } else {
                    //其他Status
                    apiHandler.removeCallbacks(this);
                    Toast.makeText(context, showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                }
            }
        });
        //--- API handler end ---
    }

    //取得所有裝置資訊
    public void postGetDeviceList() {
        //--- API def start ---
        HashMap<String, Object> dataBuffer = new HashMap<>();

        // Request 7010 needs only the token.
        dataBuffer.put("token", loginToken);

        //取得自身有綁定的所有設備列表
        RetrofitClass.api_ala_app(7010, dataBuffer);
        //--- API def end ---

        //--- API handler start ---
        apiHandler.post(new Runnable() {
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    //尚未收到API資訊
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    //token無效
                    refreshToken(context, new Handler(), loginToken, loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    //取得API資訊
                    apiHandler.removeCallbacks(this);

                    // Only warrantyStatus "2" continues the pairing flow. It saves "1" under the
                    // device name plus "-DEVICE_FIRST_PAIR" in the ROOT preferences, so a name of
                    // "ABC" gives the key "ABC-DEVICE_FIRST_PAIR".
                    if (warrantyStatus.equals("2")) {
                        //進入FIT配對頁
                        SharedPreferences prefs = getSharedPreferences(ROOT, Activity.MODE_PRIVATE);
                        prefs.edit().putString(equitmentName + "-" + "DEVICE_FIRST_PAIR", "1").apply();

                        bleClass.setSyncStage(6);

                        // With a main device name set, AUTOSYNCHRONIZE becomes 0; otherwise it
                        // becomes 2 and AUTOSYNCHRONIZE_SUB becomes 0; both paths then start the
                        // reconnect task.
                        if (!mainDeviceName.equals("")) {
                            //啟動自動同步事件
                            AUTOSYNCHRONIZE = 0;
                            //執行
                            bleClass.startReconnectTask();
                        } else {
                            //啟動自動同步事件
                            AUTOSYNCHRONIZE = 2;
                            AUTOSYNCHRONIZE_SUB = 0;
                            //執行
                            bleClass.startReconnectTask();
                        }
                        // Opens the same fit-pair screen with the same extras as the rebind path,
                        // then closes this one.
                        Intent intent = new Intent();
                        intent.setClass(DeviceRegistrationActivity.this, DeviceFitPairActivity.class);
                        intent.putExtra("FitPairPath", "1");
                        intent.putExtra("FitPairRegistration", "1");
                        intent.putExtra("equitmentSN", nowEquipmentSN);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // For any other warranty status, the unbind area is shown instead, leaving
                        // the user on this screen.
                        device_degister_LinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //其他Status
                    apiHandler.removeCallbacks(this);
                    Toast.makeText(context, showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                }
            }
        });
        //--- API handler end ---
    }
}
