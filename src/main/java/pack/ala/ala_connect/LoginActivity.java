package pack.ala.ala_connect;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_connect_v2.MainV2Activity;

/**
 * Sign-in screen, opened with the "StartType" extra by LogoActivity, LogOutActivity and the
 * token-failure paths. It signs in with email and password (api v2 signIn), keeps the account,
 * its token and the fonts the other screens read, then opens the main screen.
 */
public class LoginActivity extends LibraryActivity {

    public EditText emailEdit;
    public EditText passwordEdit;
    public TextView messageView;
    public Button loginButton;
    public String startType;
    public Handler apiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_login);
        startType = getIntent().getStringExtra("StartType");

        connect_Typeface = Typeface.DEFAULT;
        connect_Typeface_I = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
        connect_Typeface_B = Typeface.DEFAULT_BOLD;
        connect_Typeface_BI = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        connect_Typeface_Icon = Typeface.createFromAsset(getAssets(), "icomoon_29.ttf");

        initUI();
        initListener();

        // A normal start with the account's saved email and password signs in at once; sign-out
        // empties them, so the form waits for the user then.
        if ("0".equals(startType) && emailEdit.length() > 0 && passwordEdit.length() > 0) {
            signIn();
        }
    }

    @Override
    public void initUI() {
        emailEdit = findViewById(R.id.login_email);
        passwordEdit = findViewById(R.id.login_password);
        messageView = findViewById(R.id.login_message);
        loginButton = findViewById(R.id.login_button);
        emailEdit.setText(sharedPreferences.getString("_EMAIL", ""));
        passwordEdit.setText(sharedPreferences.getString("_PASSWORD", ""));
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /**
     * An empty field is answered at once. Otherwise the request goes out and RetrofitClass.apiMessage
     * is polled every 250 ms: "200" finishes the sign-in, any other answer is shown on the form.
     */
    public void signIn() {
        final String email = emailEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            messageView.setText(R.string.universal_status_wrongFormat);
            return;
        }
        messageView.setText(R.string.universal_status_loading);
        loginButton.setEnabled(false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        RetrofitClass.returnCode = "";
        RetrofitClass.api_ala_V2(1003, params);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    signedIn(email, password);
                } else {
                    // A reply carries the cloud's message code (apiReturnCode); a failed request
                    // carries the time-out text.
                    loginButton.setEnabled(true);
                    messageView.setText(RetrofitClass.apiMessage.equals("onFailure") ? RetrofitClass.errorMessage
                            : showCloudMeassage(LoginActivity.this, RetrofitClass.returnCode));
                }
            }
        });
    }

    /**
     * RetrofitClass has set the token, its timestamp and the account from the reply. The account
     * becomes the current one, and its preferences keep the email, password and token record
     * "<token>_Timestamp_<time>" that the other screens and the next start read.
     */
    public void signedIn(String email, String password) {
        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString(Api_Token_String + "NOWACCOUNT", currentAccount).apply();
        sharedPreferences = getSharedPreferences(currentAccount, MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("_EMAIL", email)
                .putString("_PASSWORD", password)
                .putString(Api_Token_String, loginToken + "_Timestamp_" + loginTimestamp).apply();
        // The account's main device, as the pairing screens saved it.
        mainDeviceName = device = sharedPreferences.getString("MAIN_DEVICE_NAME", "");
        mainDeviceAddress = sharedPreferences.getString("MAIN_DEVICE_ADDRESS", "");
        mainDeviceSn = sharedPreferences.getString("MAIN_DEVICE_SN", "");
        if (bleClass != null) {
            // A link kept from before the sign-in (a restart after a main-device change) follows it.
            bleClass.mainDeviceAddress = mainDeviceAddress;
            bleClass.deviceModel = mainDeviceName;
        }
        // What the pairing screens set with it: the sync type by the main device's model, and the
        // devices synced, main-marked first, none beside a Star ONE main (as changeMainDevice).
        if (!mainDeviceName.equals("")) TYPESYNCHRONIZE = BLEClass.matchesModel(mainDeviceName, PICK_DEVICE_MAIN) ? 1 : 2;
        SharedPreferences root = getSharedPreferences(ROOT, MODE_PRIVATE);
        List<String> others = new ArrayList<>();
        Sub_Device_List.clear();
        for (String name : isStarONE(mainDeviceSn) ? new HashSet<String>() : root.getStringSet("DEVICE_SET", new HashSet<String>())) {
            String flag = root.getString(name + "-DEVICEMAIN", "");
            (flag.equals("0") || flag.equals("") ? Sub_Device_List : others).add(root.getString(name + "-DEVICEADDRESS", "") + "-" + name);
        }
        Sub_Device_List.addAll(others);

        startActivity(MainV2Activity.buildStartIntent(this, loginToken));
        finish();
    }
}
