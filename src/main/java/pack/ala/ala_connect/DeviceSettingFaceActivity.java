/*
 * Edits two watch settings for the current device, stored in the ROOT preferences under keys
 * prefixed with equitmentName: the face type (0 for the digital layout, 1 for the pointer layout)
 * and a seconds flag (1 means on). initUI loads both values into faceShow and secShow and sets the
 * toggle to match. Clicks change only these fields. Leaving through back or backView calls
 * BackDeviceSet(), which saves and finishes if either value differs from storage, and otherwise
 * just finishes.
 */
package pack.ala.ala_connect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import pack.ala.togglebutton.ToggleButton;

public class DeviceSettingFaceActivity extends NumberPickerActivity {
    public LinearLayout Settings_Device_Time_face_stauts_digtal, Settings_Device_Time_face_stauts_pointer;
    public LinearLayout Settings_Device_Time_face_stauts_Layout;
    public ToggleButton Settings_Device_Time_face_stauts;
    public int faceShow,secShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting_face);

        initUI();
        initListener();
    }

    @Override
    public void onBackPressed() {
        BackDeviceSet();
    }

    public void BackDeviceSet() {
        if (checkChanged()) {
            context.getPackageName();
            checkChanged();
            saveDevice();
        } else {
            finish();
        }
    }

    /**
     * Compares in-memory values with stored ones, reading the seconds key only when the face type
     * matches. Example: stored type 0 with the pointer layout picked gives faceShow 1, so the
     * result is true at once.
     */
    private boolean checkChanged() {
        boolean result = faceShow != getSharedPreferences(ROOT, MODE_PRIVATE).getInt(equitmentName + "-" + "WATCH_FACE_TYPE", 0);
        if (!result)
            result = secShow != getSharedPreferences(ROOT, MODE_PRIVATE).getInt(equitmentName + "-" + "WATCH_FACE_SECOND", 0);
        return result;
    }

    @Override
    public void initUI() {
        Settings_Device_Time_face_stauts_digtal = (LinearLayout) findViewById(R.id.Settings_Device_Time_face_stauts_digtal);
        Settings_Device_Time_face_stauts_pointer = (LinearLayout) findViewById(R.id.Settings_Device_Time_face_stauts_pointer);
        Settings_Device_Time_face_stauts_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Time_face_stauts_Layout);
        Settings_Device_Time_face_stauts = (ToggleButton) findViewById(R.id.Settings_Device_Time_face_stauts);

        // Points the inherited sharedPreferences at the account store. The face values themselves
        // come from ROOT.
        sharedPreferences = context.getSharedPreferences(currentAccount, MODE_PRIVATE);

        faceShow = getSharedPreferences(ROOT, MODE_PRIVATE).getInt(equitmentName + "-" + "WATCH_FACE_TYPE", 0);
        secShow = getSharedPreferences(ROOT, MODE_PRIVATE).getInt(equitmentName + "-" + "WATCH_FACE_SECOND", 0);

        // The toggle shows on only for a stored seconds value of exactly 1.
        Settings_Device_Time_face_stauts.setToggleStatus(secShow == 1);

        checkFaceShow();
    }

    @Override
    public void initListener() {

        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackDeviceSet();
            }
        });

        //region 基本按鈕

        Settings_Device_Time_face_stauts_digtal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceShow = 0;
                checkFaceShow();
            }
        });

        Settings_Device_Time_face_stauts_pointer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceShow = 1;
                checkFaceShow();
            }
        });

        Settings_Device_Time_face_stauts_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings_Device_Time_face_stauts.setToggleStatus(!Settings_Device_Time_face_stauts.getToggleStatus());
                // Flips the value between 0 and 1 in step with the toggle. For example, 1 becomes
                // (1+1)%2 = 0.
                secShow = (secShow + 1) % 2;
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reassigns the shared context to this screen each time it resumes.
        context = this;

    }

    /**
     * Dims the unselected layout to half opacity. A faceShow other than 0 or 1 leaves both
     * opacities unchanged.
     */
    private void checkFaceShow() {
        switch (faceShow) {
            case 0:
                Settings_Device_Time_face_stauts_digtal.setAlpha(1);
                Settings_Device_Time_face_stauts_pointer.setAlpha(0.5f);
                break;
            case 1:
                Settings_Device_Time_face_stauts_digtal.setAlpha(0.5f);
                Settings_Device_Time_face_stauts_pointer.setAlpha(1);
                break;
        }
    }

    /**
     * Writes both values in one asynchronous apply, then closes the screen.
     */
    public void saveDevice() {
        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putInt(equitmentName + "-" + "WATCH_FACE_TYPE", faceShow)
                .putInt(equitmentName + "-" + "WATCH_FACE_SECOND", secShow).apply();

        finish();
    }
}
