/*
 * Shows and edits the "fit pair" settings of one piece of equipment, using a serial number and a
 * path flag passed in the Intent. onCreate reads the extras, initUI finds and styles the views,
 * and initListener wires the taps. onResume calls reInitUI, which redraws from state shared
 * through LibraryActivity. Choices made in the dialogs write fitPairStatus or fitPairType and then
 * run request 7013 or 7012. A successful answer chains into request 7007, and every ending of that
 * chain, or any failure, calls reInitUI. Each request is followed by polling
 * RetrofitClass.apiMessage on apiHandler every 250 ms until an answer arrives.
 */
package pack.ala.ala_connect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import app.ui.StatusBarHelper;

import java.util.HashMap;

import pack.ala.ala_api.RetrofitClass;

/**
 * Much of the state comes from LibraryActivity: fitPairStatus, fitPairType, isFitPaired,
 * loginToken, loginTimestamp, equitmentName, PICK_DEVICE_SUB, connect_Typeface and context.
 * fitPairStatus is reached as LibraryActivity.fitPairStatus, so it is static, and a value written
 * here stays for any other code that reads it.
 */
public class DeviceFitPairActivity extends LibraryActivity{

    //******************************************  Views  ******************************************//
    /**
     * 已配置好假配對
     */
    public LinearLayout fitPairSettingLayout1 ;
    /**
     * 需要手動配置假配對
     */
    public LinearLayout fitPairSettingLayout2 ;
    /**
     * Loading 進度條
     */
    public LinearLayout fitPairProgressBar ;

    /**
     * The first view closes the screen without sending anything. The second runs termFitPairOk,
     * which sends status "1" before it leaves.
     */
    public TextView
            device_fitpair_finish,
    /**
     * 完成
     */
    device_term_ok_button;

    /**
     * initUI gives all of these the shared typeface. reInitUI rewrites the two status labels from
     * fitPairStatus, fitPairType and isFitPaired.
     */
    public TextView Fitpair_Top,Settings_FitPair_Enable,Settings_FitPair_IotSet,Settings_FitPair_Status,Settings_FitPair_Status_Anyone,Settings_FitPair_Text,Settings_FitPair_Status_Title,Settings_FitPair_Status_AnyoneTitle;

        /**
         * These two rows are the tap targets that open the two choice dialogs. reInitUI shows the
         * "anyone" row only while fitPairStatus is "3".
         */
        public RelativeLayout RelativeLayout_FitPairType,RelativeLayout_FitPairAnyoneType;
    //******************************************  Views End  ******************************************//

    //******************************************  Variables  ******************************************//
    /**
     * FitPairPath 為 "1" 時顯示已配置畫面；nowEquipmentSN 為目前設備SN
     */
    public String FitPairPath = "",nowEquipmentSN = "";

    /**
     * 用於輪詢 RetrofitClass.api_ala_app() 的結果
     */
    public Handler apiHandler = new Handler();
    /**
     * 控制要不要有可以按
     */
    public Boolean conOnClick = true;
    /**
     * 7013 上傳前的 fitPairStatus，上傳失敗時還原
     */
    private String previousFitPairStatus = "";

    //******************************************  Variables End  ******************************************//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fitpair);

        // Both extras overwrite the "" defaults of the fields. The serial number is read under the
        // key "equitmentSN", spelled as it stands, and termFitPairOk passes it on to
        // DeviceSelectMainActivity under the same key.
        Intent it = getIntent();
        FitPairPath= it.getStringExtra("FitPairPath");
        nowEquipmentSN= it.getStringExtra("equitmentSN");

        // initUI must come first, because initListener attaches listeners to the views that initUI
        // looks up.
        initUI();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarColor(this,getResources().getColor(R.color.transparent));
        // reInitUI runs on every resume, not only after a request. The labels are therefore
        // rebuilt from the current shared values each time the screen comes back, and the progress
        // bar is hidden again.
        reInitUI();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen at once. It does not call the superclass and does not wait for
        // any request still being polled.
        finish();
    }

    @Override
    public void initUI() {
        fitPairSettingLayout1 = (LinearLayout) findViewById(R.id.fitPairSettingLayout1);
        fitPairSettingLayout2 = (LinearLayout)findViewById(R.id.fitPairSettingLayout2);
        fitPairProgressBar = (LinearLayout)findViewById(R.id.fitPairProgressBar);

        device_fitpair_finish = findViewById(R.id.device_fitpair_finish);
        device_term_ok_button = findViewById(R.id.device_term_ok_button);

        RelativeLayout_FitPairType = findViewById(R.id.RelativeLayout_FitPairType);
        RelativeLayout_FitPairAnyoneType = findViewById(R.id.RelativeLayout_FitPairAnyoneType);

        Fitpair_Top = findViewById(R.id.Fitpair_Top);
        Settings_FitPair_Enable = findViewById(R.id.Settings_FitPair_Enable);
        Settings_FitPair_IotSet = findViewById(R.id.Settings_FitPair_IotSet);
        Settings_FitPair_Status = findViewById(R.id.Settings_FitPair_Status);
        Settings_FitPair_Status_Anyone = findViewById(R.id.Settings_FitPair_Status_Anyone);
        Settings_FitPair_Text = findViewById(R.id.Settings_FitPair_Text);
        Settings_FitPair_Status_Title = findViewById(R.id.Settings_FitPair_Status_Title);
        Settings_FitPair_Status_AnyoneTitle = findViewById(R.id.Settings_FitPair_Status_AnyoneTitle);
        //<editor-fold desc="設字型">
        device_fitpair_finish.setTypeface(connect_Typeface);
        // These calls set the typeface on every view found above, so this block has to follow the
        // findViewById calls.
        device_term_ok_button.setTypeface(connect_Typeface);

        Fitpair_Top.setTypeface(connect_Typeface);
        Settings_FitPair_Enable.setTypeface(connect_Typeface);
        Settings_FitPair_IotSet.setTypeface(connect_Typeface);
        Settings_FitPair_Status.setTypeface(connect_Typeface);
        Settings_FitPair_Status_Anyone.setTypeface(connect_Typeface);
        Settings_FitPair_Text.setTypeface(connect_Typeface);
        Settings_FitPair_Status_Title.setTypeface(connect_Typeface);
        Settings_FitPair_Status_AnyoneTitle.setTypeface(connect_Typeface);
//</editor-fold>

//<editor-fold desc="Android 8.0以上自動調整文字大小">
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On Android 8.0 (API 26) and later, the status title can shrink from 16 sp to 6 sp
            // and the status value from 14 sp to 6 sp. Both shrink in 2 sp steps so long
            // translations still fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(Settings_FitPair_Status_Title,
                    6, 16, 2, TypedValue.COMPLEX_UNIT_SP);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(Settings_FitPair_Status,
                    6, 14, 2, TypedValue.COMPLEX_UNIT_SP);
        }else{
            // Older versions have no auto-sizing here. Both labels are kept to a single line
            // instead, and TruncateAt.valueOf("END") gives the same constant as TruncateAt.END,
            // cutting long text with an ellipsis at the end.
            Settings_FitPair_Status_Title.setSingleLine();
            Settings_FitPair_Status_Title.setEllipsize( TextUtils.TruncateAt.valueOf("END"));

            Settings_FitPair_Status.setSingleLine();
            Settings_FitPair_Status.setEllipsize( TextUtils.TruncateAt.valueOf("END"));
        }
//</editor-fold>
        Settings_FitPair_Text.setText(getString(R.string.universal_uiFitpair_fitpairDetailDescription)+"\n\n"+getString(R.string.universal_uiFitpair_fitpairDescription));

    }

    @Override
    public void initListener() {

        device_fitpair_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        device_term_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termFitPairOk();
            }
        });


        //配對成員
        RelativeLayout_FitPairType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFitPairType();
            }
        });

        //任何關聯設備
        RelativeLayout_FitPairAnyoneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFitPaired is a String, so only the exact text "true" opens the three-item
                // dialog that includes the unbind entry. Any other value opens the two-item
                // dialog.
                showFitPairAnyoneType(isFitPaired.equals("true")?true:false);
            }
        });
    }

    //******************************************  變更配置視窗  ******************************************//
    /**
     * 選擇配對狀態(0~3)並上傳，非註冊者只會看到提示
     */
    private void showFitPairType(){
        // This is read from the Intent each time the dialog opens. Items 0 to 2 check it for "1",
        // while item 3 never reads it.
        String FitPairRegistration = getIntent().getStringExtra("FitPairRegistration");//判斷是不是我的設備 ， 1:註冊
        // The position of each item is also the status it sends. Tapping index 2 (only me, no
        // avatar) stores "2", and reInitUI maps "2" back to the same string.
        final CharSequence [] settingToInfoArray ={getString(R.string.universal_privacy_onlyMe), getString(R.string.universal_uiFitpair_onlyMeGetAvatar),
                getString(R.string.universal_uiFitpair_onlyMeNoAvatar), getString(R.string.universal_privacy_allMember)} ;
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFitPairActivity.this, AlertDialog.THEME_HOLO_DARK);//Alert
        builder.setTitle(R.string.universal_uiFitpair_fitPair);
        //點背景會離開
        builder.setCancelable(true);
        builder.setItems(settingToInfoArray, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String temp_fitPairStatus;
                // The value is saved before the switch changes it. If request 7013 fails,
                // editDeviceInfo can then roll the status back to what it was before this tap.
                previousFitPairStatus = LibraryActivity.fitPairStatus;
                switch (which) {
                    case 0:
                        // Example: with FitPairRegistration "1" and item 0 tapped, fitPairStatus
                        // becomes "0" and request 7013 is sent. With any other value a warning is
                        // shown, and the status and the server are left untouched.
                        if(FitPairRegistration.equals("1")){ //是註冊的設備才可以點
                            temp_fitPairStatus = "0";
                            LibraryActivity.fitPairStatus = temp_fitPairStatus;
                            /**
                             * 將配對狀態存入雲端
                             */
                            editDeviceInfo("");
                        }else{
                            // The warning layout is inflated anew for each tap. The dialog is not
                            // cancelable, so touching outside it or pressing back will not close
                            // it.
                            final View dialog_warning = getLayoutInflater().inflate(R.layout.dialog_warning,
                                    (ViewGroup) findViewById(R.id.warningDLayout));
                            AlertDialog warningDialog_registration = new AlertDialog.Builder(DeviceFitPairActivity.this)
                                    .setView(dialog_warning)
                                    .setCancelable(false)
                                    .show();
                            ((TextView) dialog_warning.findViewById(R.id.titleView)).setText(getString(R.string.universal_uiFitpair_fitPair));
                            ((TextView) dialog_warning.findViewById(R.id.contentView)).setText(getString(R.string.universal_uiFitpair_notOwner));
                            // The ensure button is the only way this warning is closed.
                            dialog_warning.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    warningDialog_registration.dismiss();
                                }
                            });
                        }
                        break;
                    case 1:
                        if(FitPairRegistration.equals("1")){
                            temp_fitPairStatus = "1";
                            LibraryActivity.fitPairStatus = temp_fitPairStatus;
                            /**
                             * 將配對狀態存入雲端
                             */
                            editDeviceInfo("");
                        }else{
                            final View dialog_warning = getLayoutInflater().inflate(R.layout.dialog_warning,
                                    (ViewGroup) findViewById(R.id.warningDLayout));
                            AlertDialog warningDialog_registration = new AlertDialog.Builder(DeviceFitPairActivity.this)
                                    .setView(dialog_warning)
                                    .setCancelable(false)
                                    .show();
                            ((TextView) dialog_warning.findViewById(R.id.titleView)).setText(getString(R.string.universal_uiFitpair_fitPair));
                            ((TextView) dialog_warning.findViewById(R.id.contentView)).setText(getString(R.string.universal_uiFitpair_notOwner));
                            dialog_warning.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    warningDialog_registration.dismiss();
                                }
                            });
                        }
                        break;
                    case 2:
                        if(FitPairRegistration.equals("1")){
                            temp_fitPairStatus = "2";
                            LibraryActivity.fitPairStatus = temp_fitPairStatus;
                            /**
                             * 將配對狀態存入雲端
                             */
                            editDeviceInfo("");
                        }else{
                            final View dialog_warning = getLayoutInflater().inflate(R.layout.dialog_warning,
                                    (ViewGroup) findViewById(R.id.warningDLayout));
                            AlertDialog warningDialog_registration = new AlertDialog.Builder(DeviceFitPairActivity.this)
                                    .setView(dialog_warning)
                                    .setCancelable(false)
                                    .show();
                            ((TextView) dialog_warning.findViewById(R.id.titleView)).setText(getString(R.string.universal_uiFitpair_fitPair));
                            ((TextView) dialog_warning.findViewById(R.id.contentView)).setText(getString(R.string.universal_uiFitpair_notOwner));
                            dialog_warning.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    warningDialog_registration.dismiss();
                                }
                            });
                        }


                        break;
                    case 3:

                            // "All members" is not limited to the registered owner. It writes "3"
                            // and sends it for any user, which also makes reInitUI show the
                            // "anyone" row.
                            temp_fitPairStatus = "3";
                            LibraryActivity.fitPairStatus = temp_fitPairStatus;
                            /**
                             * 將配對狀態存入雲端
                             */
                            editDeviceInfo("");

                        break;
                    default:
                        break;
                }
            }
        });

        builder.create().show();
    }

    //******************************************  變更配置視窗 END  ******************************************//

    //******************************************  切換顯示介面  ******************************************//
    /**
     *
     * @param isShow “ true ”表示顯示進度條並停用點擊，“ false ”表示隱藏進度條
     */
    private void showProgressBar(Boolean isShow){
        // While the bar is visible, conOnClick is false. It becomes true again only when reInitUI
        // ends a request chain and hides the bar.
        if(isShow){
            fitPairProgressBar.setVisibility(View.VISIBLE);
            conOnClick = false;
        }
        else{
            fitPairProgressBar.setVisibility(View.GONE);
            conOnClick = true;
        }
    }
    //******************************************  切換顯示介面 END  ******************************************//

    //******************************************  結束假配對  ******************************************//
    /**
     * 結束假配對
     */
    private void termFitPairOk(){
        // The old status is saved so a failed request 7013 can restore it. The status is then
        // forced to "1", whatever was chosen before.
        previousFitPairStatus = LibraryActivity.fitPairStatus;
        LibraryActivity.fitPairStatus = "1";
        /**
         * 點確定時，更新設備配對資訊
         */
        editDeviceInfo("");
        // editDeviceInfo only starts the request and its poll, so the code below runs right away.
        // It does not wait for the answer before it navigates or finishes.
        if (FitPairPath.equals("1")) {
            /**
             * 挑選項目
             */
            Boolean isGoSelect = true;
            // The loop checks every entry, and any substring match turns off the selection step.
            // Example: if PICK_DEVICE_SUB held "AB" and equitmentName were "XAB1", isGoSelect
            // becomes false and the screen simply finishes.
            for (String device_sub : PICK_DEVICE_SUB) {
                if (equitmentName.contains(device_sub)) {
                    isGoSelect = false;
                }
            }
            if (isGoSelect) {
                Intent intent = new Intent();
                intent.setClass(DeviceFitPairActivity.this, DeviceSelectMainActivity.class);
                intent.putExtra("actionType", "1");
                intent.putExtra("equitmentSN", nowEquipmentSN);
                // With CLEAR_TOP, if DeviceSelectMainActivity is already in the task, the
                // activities above it are removed instead of a second copy being stacked. This
                // screen is not finished in this branch.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                finish();
            }
        }else{
            finish();
        }
    }

//******************************************  結束假配對 END  ******************************************//

    //******************************************  Retrofit API  ******************************************//
    /**
     * 上傳新的設備配對狀態
     * @param inputJson 輸入資料
     */
    public void editDeviceInfo(String inputJson) {
        // The bar stays up through request 7013 and, on success, through request 7007 as well.
        // Only reInitUI hides it again.
        showProgressBar(true);
        HashMap<String, Object> para = new HashMap<>();
        para.put("token", loginToken);
        para.put("myEquipmentSN", nowEquipmentSN);
        // This sends the inherited static fitPairStatus as it stands at this moment, so callers
        // must set it before calling.
        para.put("fitPairStatus", fitPairStatus);
        // An empty inputJson leaves out the deviceSettingJson key. Every call in this class passes
        // "".
        if (!inputJson.equals("")) {
            para.put("deviceSettingJson", inputJson);
        }
        RetrofitClass.api_ala_app(7013, para);
        // The Runnable polls the shared static RetrofitClass.apiMessage on the thread that owns
        // apiHandler. It treats an empty value as an answer that has not arrived yet.
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removing this Runnable before posting it again keeps at most one copy queued.
                // Example: three empty checks followed by "200" handle the answer after about 750
                // ms.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    // The Handler and the false flag are passed to refreshToken unchanged. The
                    // status change is not retried here; the earlier status is restored and
                    // redrawn.
                    refreshToken(DeviceFitPairActivity.this, new Handler(), loginToken, loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                    fitPairStatus = previousFitPairStatus;
                    reInitUI();
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    apiHandler.removeCallbacks(this);
                    // The progress bar is still shown at this point. postUploadDeviceInfo sends
                    // request 7007 and hides the bar once that request answers.
                    postUploadDeviceInfo();
                } else {
                    apiHandler.removeCallbacks(this);
                    // Any answer that is not empty, 200, 401 or 402 counts as a failure. The
                    // server's error text is shown through showCloudMeassage, and the status is
                    // rolled back.
                    Toast.makeText(DeviceFitPairActivity.this, showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    fitPairStatus = previousFitPairStatus;
                    reInitUI();
                }
            }
        });
    }
    /**
     * 上傳設備資訊
     */
    public void postUploadDeviceInfo() {
        // Only the token and the serial number carry values. The verify code, distance, usage and
        // both version fields are sent as empty strings.
        HashMap<String, Object> para = new HashMap<>();
        para.put("token", loginToken);
        para.put("uploadEquipmentSN", nowEquipmentSN);
        para.put("verifyCode", "");
        para.put("deviceDistance", "");
        para.put("deviceUsage", "");
        para.put("deviceFWVer", "");
        para.put("deviceRFVer", "");

        // This is called only after request 7013 or 7012 has answered "200". It ends the chain
        // that those methods started.
        RetrofitClass.api_ala_app(7007, para);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same 250 ms polling as editDeviceInfo. Every answer calls reInitUI here,
                // and reInitUI is what hides the progress bar.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    // Unlike editDeviceInfo, this branch has no earlier value to restore. It
                    // refreshes the token and redraws.
                    refreshToken(context,
                            new Handler(), loginToken, loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                    reInitUI();
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    apiHandler.removeCallbacks(this);
                    reInitUI();
                } else {
                    Toast.makeText(context, showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    apiHandler.removeCallbacks(this);
                    reInitUI();
                }
            }
        });
    }

    //******************************************  Retrofit API END  ******************************************//

    //******************************************  reInitUI  ******************************************//
    public void reInitUI(){
        // Example: FitPairPath "1" shows only the layout for an already configured pairing, and
        // none of the labels below are set. Any other value shows the manual settings layout with
        // its status labels.
        if (FitPairPath.equals("1")) {
            fitPairSettingLayout1.setVisibility(View.VISIBLE);
            fitPairSettingLayout2.setVisibility(View.GONE);
        }else{
            fitPairSettingLayout2.setVisibility(View.VISIBLE);
            fitPairSettingLayout1.setVisibility(View.GONE);

            // Status values 0 to 3 each set a label, and any other value (also "", before any status
            // is known) leaves the previous text. Only 3 (all members) shows the anyone row.
            switch (fitPairStatus) {
                case "0":
                    Settings_FitPair_Status.setText(getString(R.string.universal_privacy_onlyMe));
                    RelativeLayout_FitPairAnyoneType.setVisibility(View.GONE);
                    break;
                case "1":
                    Settings_FitPair_Status.setText(getString(R.string.universal_uiFitpair_onlyMeGetAvatar));
                    RelativeLayout_FitPairAnyoneType.setVisibility(View.GONE);
                    break;
                case "2":
                    Settings_FitPair_Status.setText(getString(R.string.universal_uiFitpair_onlyMeNoAvatar));
                    RelativeLayout_FitPairAnyoneType.setVisibility(View.GONE);
                    break;
                case "3":
                    Settings_FitPair_Status.setText(getString(R.string.universal_privacy_allMember));
                    RelativeLayout_FitPairAnyoneType.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // A fitPairType of "1" or "3" sets the anyone label. "2", the value the unbind item
            // writes, and any other value leave the earlier text in place.
            switch (fitPairType) {
                case "1":
                    Settings_FitPair_Status_Anyone.setText(getString(R.string.universal_uiFitpair_avatarAndSportFile));
                    break;
                case "3":
                    Settings_FitPair_Status_Anyone.setText(getString(R.string.universal_uiFitpair_onlySportFile));
                    break;
            }

            // This check runs after the fitPairType switch. While isFitPaired is not "true", it
            // always replaces that label with the not-bound text.
            if (!isFitPaired.equals("true")) {
                Settings_FitPair_Status_Anyone.setText(getString(R.string.universal_btDevice_deviceNotBind));
            }

        }
        // This runs for both FitPairPath cases. It ends every request chain by hiding the bar and
        // setting conOnClick back to true.
        showProgressBar(false);
    }

    /**
     * 顯示設定視窗
     */
    private void showFitPairAnyoneType(Boolean isPairing){

        // Only this screen's serial number is sent, as a one-element array.
        final String [] SNArrayList = {nowEquipmentSN};//裝置SN

        // The precaution dialog is built before the list. It is shown only after an item has been
        // picked, and its confirm button is what sends request 7012.
        final Dialog warningDialog_export = new Dialog(this, R.style.MyDialog);
        warningDialog_export.setContentView(R.layout.dialog_warning);//窗口出現
        ( (TextView)warningDialog_export.findViewById(R.id.contentView)).setText(getString(R.string.universal_uiFitpair_singleFitpairPrecautions));
        ( (TextView)warningDialog_export.findViewById(R.id.ensureButton)).setText(getString(R.string.universal_operating_confirm));
        // This dialog cannot be cancelled, so the wired ensure button is the way out. It calls
        // postfitPairSetting and then closes the dialog.
        warningDialog_export.setCancelable(false); //點空白不會離開
        warningDialog_export.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postfitPairSetting(SNArrayList);
                warningDialog_export.cancel();
            }
        });


        AlertDialog.Builder builder;
        // The index to type mapping depends on the branch. Paired: index 0 gives "1", index 1
        // (unbind) gives "2", index 2 gives "3". Not paired: index 0 gives "1", index 1 gives "3".
        if(isPairing){
            final CharSequence [] settingToInfoArray_anyone ={getString(R.string.universal_uiFitpair_avatarAndSportFile), getString(R.string.universal_deviceSetting_unbind),getString(R.string.universal_uiFitpair_onlySportFile)} ;

            builder = new AlertDialog.Builder(DeviceFitPairActivity.this, AlertDialog.THEME_HOLO_DARK);//Alert
            builder.setTitle(getString(R.string.universal_uiFitpair_fitPair)+"("+getString(R.string.universal_privacy_allMember)+")");
            //點背景會離開
            builder.setCancelable(true);
            builder.setItems(settingToInfoArray_anyone, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // fitPairType is written before the confirm dialog appears.
                            // postfitPairSetting therefore reads the new value when the button is
                            // pressed.
                            fitPairType = "1";
                            break;
                        case 1:
                            fitPairType = "2";
                            break;
                        case 2:fitPairType = "3";
                            break;
                    }
                    warningDialog_export.show();
                }

            });

        }else{
            // Without pairing, the unbind entry is left out, so type "2" cannot be chosen from
            // this list.
            final CharSequence [] settingToInfoArray_anyone ={getString(R.string.universal_uiFitpair_avatarAndSportFile),getString(R.string.universal_uiFitpair_onlySportFile)} ;

            builder = new AlertDialog.Builder(DeviceFitPairActivity.this, AlertDialog.THEME_HOLO_DARK);//Alert
            builder.setTitle(getString(R.string.universal_uiFitpair_fitPair)+"("+getString(R.string.universal_privacy_allMember)+")");
            //點背景會離開
            builder.setCancelable(true);
            builder.setItems(settingToInfoArray_anyone, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            fitPairType = "1";
                            break;
                        case 1:fitPairType = "3";
                            break;
                    }
                    warningDialog_export.show();
                }

            });

        }

        builder.create().show();
    }

    /**
     * 上傳任何人配對設定
     * @param equipmentSNList 裝置SN清單
     */
    public void postfitPairSetting(String [] equipmentSNList){

        // The progress bar stays until reInitUI runs, either after a failure here or after request
        // 7007 that follows a "200".
        showProgressBar(true);
        HashMap<String, Object> para = new HashMap<>();
        para.put("token", loginToken);
        para.put("fitPairType", fitPairType);
        // The serial number is sent as an array inside the map, not as a single string.
        para.put("pairEquipmentSN", equipmentSNList);
        // Request 7012 uses the same 250 ms poll on RetrofitClass.apiMessage as editDeviceInfo.
        RetrofitClass.api_ala_app(7012, para);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    refreshToken(DeviceFitPairActivity.this, new Handler(), loginToken, loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                    reInitUI();
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    apiHandler.removeCallbacks(this);
                    // On success, this flows into request 7007 just like editDeviceInfo. The
                    // redraw then happens when that second request answers.
                    postUploadDeviceInfo();
                } else {
                    // A failure only redraws. fitPairType keeps the value chosen in the dialog.
                    Toast.makeText(DeviceFitPairActivity.this, showCloudMeassage(context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    apiHandler.removeCallbacks(this);
                    reInitUI();
                }
            }
        });
    }

}
