/*
 * Records one body composition measurement and uploads it, taken either from a Bluetooth scale or
 * from values typed into edit dialogs. onCreate binds the views, reads the cached user profile and
 * shows the source choice; after that, pageType picks which page setUI draws: the choice page, the
 * Bluetooth search and reading page, the scale result page or the manual entry page. On the
 * Bluetooth path, setUI builds the user strings, connectBodyfat and scanBodyfat find and bond the
 * first device found, and bleHandlerRunnable polls on the main thread through a handshake until a
 * reading arrives or a counter runs out. Both paths leave their numbers in the calculation fields.
 * autoCalculation adds derived values to them, and saveHexV2File fills them into a template,
 * writes the result to a file and uploads it. A success answer leads to a profile reload, and most
 * ways out of the page end in exitBodyFat, which also ends the Bluetooth link.
 */
package pack.ala.ala_connect;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.widget.ToggleView;

import app.log.ActivityStack;
import app.log.Logger;
import app.log.UserCache;
import app.ui.StatusBarHelper;
import app.util.UnitConverter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import pack.ala.ala_api.RetrofitClass;

/**
 * State lives in public fields that the click listeners, the dialog callbacks, bleHandlerRunnable
 * and the upload poll read and write in turn, so a change to what one field means has to be
 * followed through all of them.
 */
public class BodyFatActivity extends BaseActivity {

    /**
     * Selects what setUI shows: 0 is the source choice, 1 the Bluetooth search and measurement, 2
     * the scale result and 3 manual entry. The value labels open edit dialogs only while it is 3.
     */
    public int pageType = 0;
    /**
     * 0 while the detail panel bodyfat_pageContentView2 is hidden and 1 while it is shown; the
     * scroll toggle flips it and swaps the arrow icon.
     */
    public int scrollType = 0;
    /**
     * Built with the no-argument constructor, so they post to the looper of the thread that
     * creates the activity. writehandler carries the 500 ms delayed writes that bleHandlerRunnable
     * schedules.
     */
    public Handler apiHandler = new Handler(), writehandler = new Handler();
    /**
     * actionWait is set when bleHandlerRunnable opens the exitScan dialog and cleared by either of
     * that dialog's buttons, so the one-second search ticks that keep running meanwhile cannot
     * stack a second dialog.
     */
    public Boolean actionWait = false, conOnClick = true;

    /*Memo BodyFat*/
    public Handler bleHandler = new Handler();
    /**
     * Parallel lists filled by scanBodyfat in key order and cleared by connectBodyfat. Index 0 is
     * the device that gets bonded. While the name list is empty, bleHandlerRunnable stays in its
     * searching branch.
     */
    public List<String> yunmaiListName = new ArrayList<>(), yunmaiListAddress = new ArrayList<>();
    /**
     * showToastStage moves 0 to 1 when the search toast shows and 1 to -1 after the stand-on
     * toast, so each toast appears at most once per activity. bleWait counts search and pairing
     * time and userWait counts handshake and reading time; bleHandlerRunnable adds 2 or 10 per
     * tick and compares them against 150 or 300. unitIndex 0 means kilograms, and anything else is
     * shown as pounds.
     */
    public int showToastStage = 0, bleWait = 0, userWait = 0, unitIndex, unitIndexDefault = 1, genderIndex;
    /**
     * Comma-separated strings built in setUI case 1 and handed to setSyncMessage by
     * bleHandlerRunnable: the Del string while userYunmaiWrite is -1 and userYunmaiString while it
     * is 0.
     */
    public String userYunmaiTimeString = "", userYunmaiDelString = "", userYunmaiString = "";
    /**
     * Handshake step read by bleHandlerRunnable; both Bluetooth entry listeners reset it to 0
     * before setUI starts the loop.
     */
    public int userYunmaiWrite = 0;//user Yunmai Weight Switch

    /**
     * Last result of isPaired, sampled once per tick while at least one device is listed.
     */
    public boolean bleconnectStatus;

    /**
     * heightInteger truncates the profile height and heightDouble is that number divided by 100;
     * for example 175.6 gives 175 and 1.75. heightDouble squared is the divisor of the FFMI
     * formula.
     */
    public int heightInteger, age;
    public double heightDouble, bodyheight;

    /**
     * Integer and fractional parts of a weight formatted to one decimal and split on the dot; the
     * integer part is drawn three sizes larger in bodyfat_pageContent_weight.
     */
    public String[] stringWeight;

    /**
     * HTML snippet last produced by getPostureInt; it keeps its previous value when genderIndex is
     * neither 0 nor 1.
     */
    public String calculationPosture = "";
    /**
     * Numbers shared by both input paths and read by saveHexV2File. calculationWeigh and
     * calculationFat drive autoCalculation. calculationResistance is set only from the scale and
     * serves only as a non-zero guard in the scale branch. In pound mode the edit dialog stores
     * the UnitConverter.kgFromLb result here while the label keeps the pound figure.
     */
    public double calculationWeigh = 0.0, calculationFat = 0.0, calculationResistance = 0.0, calculationMuscleRate = 0.0, calculationMoistureRate = 0.0, calculationProteinRate = 0.0, calculationFFMI = 0.0, calculationBasalMetabolicRate = 0.0, calculationSkeletonRate = 0.0;
    /*Memo BodyFat is end*/

    /*Memo File local*/
    public File filePath, fileBodyFat;
    /**
     * Set on each upload by saveHexV2File: the fixed file name, the filled template text, and the
     * MD5 that the uploaded part is named after.
     */
    public String file_Name, file_bodyFatString, file_md5;
    public BufferedWriter writerBuffer;
    /*Memo File local is end*/

    /*Memo Keyboard Edit*/
    public String outputString;
    /*Memo Keyboard Edit*/

    /*Memo Activity item*/
    public LinearLayout bottom_layout1, bottom_layout2;
    public TextView bodyfat_title, bodyfat_pageHome_text, bodyfat_pageHome_Ble_text, bodyfat_pageHome_Edit_text, bodyfat_Upload_text, bodyfat_Cancel_text, bodyfat_Supported;
    public TextView bodyfat_pageContent_unit, bodyfat_pageContentView1_title1, bodyfat_pageContentView1_title2, bodyfat_pageContentView2_title1, bodyfat_pageContentView2_title2, bodyfat_pageContentView2_title3, bodyfat_pageContentView2_title4, bodyfat_pageContentView2_title5, bodyfat_pageContentView2_title6, bodyfat_pageContentView2_title7, bodyfat_pageContentView2_title8;
    /**
     * Value labels, listed out of layout order. View1_text1 shows fat, View2_text6 muscle rate,
     * text1 moisture, text2 protein, text3 FFMI, text4 basal metabolic rate, text5 skeleton rate
     * and View1_text2 the posture result.
     */
    public TextView bodyfat_pageContent_weight, bodyfat_pageContentView1_text1, bodyfat_pageContentView2_text6, bodyfat_pageContentView1_text2, bodyfat_pageContentView2_text2, bodyfat_pageContentView2_text1, bodyfat_pageContentView2_text3, bodyfat_pageContentView2_text4, bodyfat_pageContentView2_text5, bodyfat_pageContentView2_text7, bodyfat_pageContentView2_text8;

    /**
     * ToggleView instances take their icon through setText; the scroll toggle switches between the
     * top and bottom arrow strings.
     */
    public ToggleView bodyfat_Exit, bodyfat_pageContentView_scroll;

    public LinearLayout bodyfat_pageHome, bodyfat_pageHome_Ble, bodyfat_pageHome_Edit;

    public LinearLayout bodyfat_pageContent, bodyfat_pageContentView1, bodyfat_pageContentView2, bodyfat_Upload, bodyfat_Cancel;

    /**
     * Looping loader shown during the Bluetooth search and hidden by setUI cases 2 and 3.
     */
    public LottieAnimationView lottieAnimation;
    public ProgressBar bodyfat_pageContent_ProgressBar;

    @Override
    public int getViewId() {
        return R.layout.activity_bodyfat;
    }

    /**
     * Binds every view field and then applies fonts and single-line sizing. It has to run before
     * initListener, getProfile and setUI, which all dereference these fields.
     */
    public void initUI() {
        bottom_layout1 = findViewById(R.id.bottom_layout1);
        bottom_layout2 = findViewById(R.id.bottom_layout2);
        bodyfat_title = findViewById(R.id.bodyfat_title);
        bodyfat_Exit = findViewById(R.id.bodyfat_Exit);
        bodyfat_pageHome = findViewById(R.id.bodyfat_pageHome);
        bodyfat_pageHome_text = findViewById(R.id.bodyfat_pageHome_text);
        bodyfat_pageHome_Ble = findViewById(R.id.bodyfat_pageHome_Ble);
        bodyfat_pageHome_Ble_text = findViewById(R.id.bodyfat_pageHome_Ble_text);
        bodyfat_pageHome_Edit = findViewById(R.id.bodyfat_pageHome_Edit);
        bodyfat_pageHome_Edit_text = findViewById(R.id.bodyfat_pageHome_Edit_text);

        //FatHome
        bodyfat_pageContent = findViewById(R.id.bodyfat_pageContent);
        lottieAnimation = findViewById(R.id.lottieAnimation);//BODY-Connect
        bodyfat_pageContent_ProgressBar = findViewById(R.id.bodyfat_pageContent_ProgressBar);
        bodyfat_pageContent_weight = findViewById(R.id.bodyfat_pageContent_weight);
        bodyfat_pageContent_unit = findViewById(R.id.bodyfat_pageContent_unit);
        bodyfat_pageContentView1 = findViewById(R.id.bodyfat_pageContentView1);
        bodyfat_pageContentView1_title1 = findViewById(R.id.bodyfat_pageContentView1_title1);
        bodyfat_pageContentView1_title2 = findViewById(R.id.bodyfat_pageContentView1_title2);
        bodyfat_pageContentView1_text1 = findViewById(R.id.bodyfat_pageContentView1_text1);
        bodyfat_pageContentView2_text6 = findViewById(R.id.bodyfat_pageContentView2_text6);
        bodyfat_pageContentView2 = findViewById(R.id.bodyfat_pageContentView2);
        bodyfat_pageContentView2_title1 = findViewById(R.id.bodyfat_pageContentView2_title1);
        bodyfat_pageContentView2_title2 = findViewById(R.id.bodyfat_pageContentView2_title2);
        bodyfat_pageContentView2_text1 = findViewById(R.id.bodyfat_pageContentView2_text1);
        bodyfat_pageContentView2_text2 = findViewById(R.id.bodyfat_pageContentView2_text2);
        bodyfat_pageContentView2_title3 = findViewById(R.id.bodyfat_pageContentView2_title3);
        bodyfat_pageContentView2_title4 = findViewById(R.id.bodyfat_pageContentView2_title4);
        bodyfat_pageContentView2_text3 = findViewById(R.id.bodyfat_pageContentView2_text3);
        bodyfat_pageContentView2_text4 = findViewById(R.id.bodyfat_pageContentView2_text4);
        bodyfat_pageContentView2_title5 = findViewById(R.id.bodyfat_pageContentView2_title5);
        bodyfat_pageContentView2_title6 = findViewById(R.id.bodyfat_pageContentView2_title6);
        bodyfat_pageContentView2_text5 = findViewById(R.id.bodyfat_pageContentView2_text5);
        bodyfat_pageContentView1_text2 = findViewById(R.id.bodyfat_pageContentView1_text2);
        bodyfat_pageContentView2_title7 = findViewById(R.id.bodyfat_pageContentView2_title7);
        bodyfat_pageContentView2_title8 = findViewById(R.id.bodyfat_pageContentView2_title8);
        bodyfat_pageContentView2_text7 = findViewById(R.id.bodyfat_pageContentView2_text7);
        bodyfat_pageContentView2_text8 = findViewById(R.id.bodyfat_pageContentView2_text8);
        bodyfat_pageContentView_scroll = findViewById(R.id.bodyfat_pageContentView_scroll);
        bodyfat_Upload = findViewById(R.id.bodyfat_Upload);
        bodyfat_Upload_text = findViewById(R.id.bodyfat_Upload_text);
        bodyfat_Cancel = findViewById(R.id.bodyfat_Cancel);
        bodyfat_Cancel_text = findViewById(R.id.bodyfat_Cancel_text);
        bodyfat_Supported = findViewById(R.id.bodyfat_Supported);

        // Captions use connect_Typeface, while measured numbers use connect_Typeface_BI so values
        // stand apart from their labels.
        bodyfat_title.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageHome_text.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageHome_Ble_text.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageHome_Edit_text.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContent_weight.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContent_unit.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView1_title1.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView1_title2.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView1_text1.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_text6.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_title1.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_title2.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_text1.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_text2.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_title3.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_title4.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_text3.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_text4.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_title5.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_title6.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_text5.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView1_text2.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_title7.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_title8.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_pageContentView2_text7.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_pageContentView2_text8.setTypeface(LibraryActivity.connect_Typeface_BI);
        bodyfat_Upload_text.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_Cancel_text.setTypeface(LibraryActivity.connect_Typeface);
        bodyfat_Supported.setTypeface(LibraryActivity.connect_Typeface);

        // One line per caption, so the auto-size or ellipsize setup below has a single line to fit
        // the text into.
        bodyfat_title.setLines(1);
        bodyfat_pageHome_text.setLines(1);
        bodyfat_pageHome_Ble_text.setLines(1);
        bodyfat_pageHome_Edit_text.setLines(1);
        bodyfat_pageContent_unit.setLines(1);
        bodyfat_pageContentView1_title1.setLines(1);
        bodyfat_pageContentView1_title2.setLines(1);
        bodyfat_pageContentView2_title1.setLines(1);
        bodyfat_pageContentView2_title2.setLines(1);
        bodyfat_pageContentView2_title3.setLines(1);
        bodyfat_pageContentView2_title4.setLines(1);
        bodyfat_pageContentView2_title5.setLines(1);
        bodyfat_pageContentView2_title6.setLines(1);
        bodyfat_pageContentView2_title7.setLines(1);
        bodyfat_pageContentView2_title8.setLines(1);
        bodyfat_pageContentView1_text2.setLines(1);

        //Auto-size text where supported, otherwise ellipsize
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_title, 14, 28, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageHome_text, 12, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageHome_Ble_text, 12, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageHome_Edit_text, 12, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContent_unit, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView1_title1, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView1_title2, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title1, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title2, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title3, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title4, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title5, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title6, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title7, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView2_title8, 6, 18, 2, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bodyfat_pageContentView1_text2, 6, 14, 2, TypedValue.COMPLEX_UNIT_SP);
        } else {
            // TruncateAt.valueOf("END") resolves to TruncateAt.END, so on older platforms long
            // captions keep their size and are cut with an ellipsis instead.
            bodyfat_title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageHome_text.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageHome_Ble_text.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageHome_Edit_text.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContent_unit.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView1_title1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView1_title2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title3.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title4.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title5.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title6.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title7.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView2_title8.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bodyfat_pageContentView1_text2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }

    }

    /**
     * Wires the page controls. The value labels double as edit buttons but check pageType == 3
     * first, so on the scale result page the same labels stay read-only.
     */
    public void initListener() {

        //Long press: start the Bluetooth body fat meter without GPS/permission checks
        bodyfat_pageHome_Ble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                pageType = 1;
                userYunmaiWrite = 0;
                setUI();
                return true;
            }
        });

        //Bluetooth body fat meter
        bodyfat_pageHome_Ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && short-circuits, so showPermission is not called when checkGPS fails.
                // pageType must be set before setUI, which switches on it.
                if (LibraryActivity.checkGPS(BodyFatActivity.this)
                        && LibraryActivity.showPermission(BodyFatActivity.this, LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT)) {
                    userYunmaiWrite = 0;
                    pageType = 1;
                    setUI();
                }
            }
        });

        //Manual entry
        bodyfat_pageHome_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual entry shows the result panels empty of new data; values arrive only
                // through the edit dialogs below.
                pageType = 3;
                setUI();
            }
        });

        //Expand / collapse details
        bodyfat_pageContentView_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cases 0 and 1 swap both the panel visibility and the arrow icon, keeping
                // scrollType in step with what is on screen.
                switch (scrollType) {
                    case 0:
                        scrollType = 1;
                        bodyfat_pageContentView_scroll.setText(getString(R.string.ic_p1_094_top));
                        bodyfat_pageContentView2.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        scrollType = 0;
                        bodyfat_pageContentView_scroll.setText(getString(R.string.ic_p1_093_bottom));
                        bodyfat_pageContentView2.setVisibility(View.GONE);
                        break;
                }
            }
        });

        //Upload
        bodyfat_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds, writes and uploads the current calculation fields whichever input path
                // filled them.
                saveHexV2File();
            }
        });

        //Cancel
        bodyfat_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and Exit share exitBodyFat, so both drop the Bluetooth link and the
                // polling loop before finishing.
                exitBodyFat();
            }
        });

        //Exit
        bodyfat_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitBodyFat();
            }
        });

        bodyfat_Supported.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //Body weight
        bodyfat_pageContent_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each value label passes its own text and a type code. The code selects the
                // switch case in makeEditDialog: 0 weight, 1 fat, 2 muscle, 3 moisture, 4 protein,
                // 5 skeleton, 7 basal metabolic rate.
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_userProfile_bodyWeight), bodyfat_pageContent_weight.getText().toString(), 0);
                }
            }
        });

        //Body fat
        bodyfat_pageContentView1_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_userProfile_bodyFat), bodyfat_pageContentView1_text1.getText().toString(), 1);
                }
            }
        });

        //Muscle Rate
        bodyfat_pageContentView2_text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_userProfile_muscleRate), bodyfat_pageContentView2_text6.getText().toString(), 2);
                }
            }
        });

        //Moisture Rate
        bodyfat_pageContentView2_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_lifeTracking_moistureRate), bodyfat_pageContentView2_text1.getText().toString(), 3);
                }
            }
        });

        //Protein Rate
        bodyfat_pageContentView2_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_lifeTracking_proteinRate), bodyfat_pageContentView2_text2.getText().toString(), 4);
                }
            }
        });

        //FFMI
        bodyfat_pageContentView2_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //Basal Metabolic Rate
        bodyfat_pageContentView2_text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    // Type 7 uses its own 500 to 8000 range instead of the 0 to 100 percentage
                    // check.
                    makeEditDialog(getString(R.string.universal_lifeTracking_basalMetabolicRate), bodyfat_pageContentView2_text4.getText().toString(), 7);
                }
            }
        });

        //Skeleton Rate
        bodyfat_pageContentView2_text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageType == 3) {
                    makeEditDialog(getString(R.string.universal_lifeTracking_skeletonRate), bodyfat_pageContentView2_text5.getText().toString(), 5);
                }
            }
        });

        //Posture
        bodyfat_pageContentView1_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        bodyfat_pageContentView2_text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        bodyfat_pageContentView2_text8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: initUI binds views, initListener attaches to them, and getProfile needs
        // bodyfat_pageContent_unit bound and must fill height, gender and age before any setUI(1)
        // builds the user strings.
        super.onCreate(bundle);

        // Always opens on the source choice page, whatever state a previous instance was in.
        pageType = 0;

        initUI();
        initListener();
        getProfile();

        setlottieAnimation();
        setUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so returning from a permission or settings screen restores
        // the transparent status bar.
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    /**
     * Back does nothing here, so the page is left only through Cancel, Exit or the result dialogs,
     * all of which run exitBodyFat.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Hides the keyboard using the decor view's window token rather than a focused view's.
     */
    private void hideSoftInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens an input dialog prefilled with a label's current text and validates the entry on
     * confirm. It stores the number in the matching calculation field and redraws the label. Only
     * weight and fat edits call autoCalculation(false), which recomputes and overwrites every
     * derived field, so an edited muscle, moisture, protein, skeleton or BMR value lasts until the
     * next weight or fat edit.
     */
    private void makeEditDialog(String dialogTitle, String dialogMessage, int type) {

        // Strips what the labels add for display; " 23.4 %" becomes "23.4" as the starting field
        // value.
        outputString = dialogMessage.replace(" ", "").replace("%", "");

        AlaDialog dialog = new AlaDialog(mContext);

        dialog.addTitle(dialogTitle);
        // Asks for the keyboard to be visible as soon as the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //Values containing "-" start with an empty field
        dialog.addEditText(!outputString.contains("-") ? (outputString) : "", 6, new AlaDialog.TextChangeListener() {
            @Override
            public void onTextChanger(String text) {
                // A decimal comma is taken as a decimal point.
                outputString = text.replace(",", ".");
            }
        });

        dialog.addTextButton(101, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        });

        dialog.addTextButton(100, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {

                // Empty input, a leading '.' or '-' and any other text that is not a plain decimal
                // number, such as "1.2.3", are rejected here before the parse calls below.
                if (outputString.length() < 1 || outputString.startsWith(".") || outputString.startsWith("-") || !outputString.matches("\\d+(\\.\\d*)?")) {
                    new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat)).addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Once the format check has passed, every parse below succeeds; "70." also
                    // passes the pattern and parses as 70.0.
                    switch (type) {
                        case 0://Body weight
                            // Range checks compare the truncated value, so 255.9 kg is accepted
                            // and 39.9 kg, truncating to 39, is rejected.
                            if (unitIndex == 0) {

                                if ((int) Float.parseFloat(outputString) > 255 || (int) Float.parseFloat(outputString) < 40) {
                                    new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (40-255)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                } else {
                                    // For example, 70.46 formats as "70.5" and splits into "70"
                                    // and "5". Replacing the comma keeps the split working in
                                    // locales that format decimals with a comma.
                                    calculationWeigh = Double.parseDouble(outputString);
                                    stringWeight = String.format("%.1f", calculationWeigh).replace(",", ".").split("\\.");
                                    bodyfat_pageContent_weight.setText(Html.fromHtml(new StringBuilder("<big><big><big>").append(stringWeight[0]).append("</big></big></big>.").append(stringWeight[1]).toString()));
                                    autoCalculation(false);
                                }
                            } else {

                                // Pound entries are held to 89 to 562 by the same truncation rule.
                                if ((int) Double.parseDouble(outputString.replace(",", ".")) > 562 || (int) Double.parseDouble(outputString.replace(",", ".")) < 89) {
                                    new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (89-562)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                } else {
                                    // Stores the converted weight for the formulas and the upload,
                                    // while the label below keeps the typed pound figure; entering
                                    // 154 shows 154.0.
                                    calculationWeigh = UnitConverter.kgFromLb(Double.parseDouble(outputString));
                                    stringWeight = String.format("%.1f", Double.parseDouble(outputString)).replace(",", ".").split("\\.");
                                    bodyfat_pageContent_weight.setText(Html.fromHtml(new StringBuilder("<big><big><big>").append(stringWeight[0]).append("</big></big></big>.").append(stringWeight[1]).toString()));
                                    autoCalculation(false);
                                }
                            }
                            break;

                        case 1://Body fat
                            // Truncation lets values up to 100.99 through, and 0 is accepted. A
                            // fat of 0 is stored, but autoCalculation then returns without
                            // recomputing anything.
                            if ((int) Float.parseFloat(outputString) > 100 || (int) Float.parseFloat(outputString) < 0) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (1-100)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                calculationFat = Double.parseDouble(outputString);
                                bodyfat_pageContentView1_text1.setText(String.format("%.1f", calculationFat).replace(",", "."));
                                autoCalculation(false);
                            }
                            break;

                        case 2://Muscle Rate
                            if ((int) Float.parseFloat(outputString) > 100 || (int) Float.parseFloat(outputString) < 0) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (1-100)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                calculationMuscleRate = Double.parseDouble(outputString);
                                // Muscle, moisture, protein, skeleton and BMR edits only store and
                                // redraw their own value; they do not trigger autoCalculation.
                                bodyfat_pageContentView2_text6.setText(String.format("%.1f", calculationMuscleRate).replace(",", ".") + " %");
                            }
                            break;

                        case 3://Moisture Rate
                            if ((int) Float.parseFloat(outputString) > 100 || (int) Float.parseFloat(outputString) < 0) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (1-100)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                // Here the field receives the entered percentage itself, whereas
                                // autoCalculation stores moisture as a mass-based product and
                                // divides by weight only for the label.
                                bodyfat_pageContentView2_text1.setText(String.format("%.1f", Double.parseDouble(outputString)).replace(",", ".") + " %");
                                calculationMoistureRate = Double.parseDouble(outputString);
                            }
                            break;

                        case 4://Protein Rate
                            if ((int) Float.parseFloat(outputString) > 100 || (int) Float.parseFloat(outputString) < 0) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (1-100)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                calculationProteinRate = Double.parseDouble(outputString);
                                bodyfat_pageContentView2_text2.setText(String.format("%.1f", calculationProteinRate).replace(",", ".") + " %");
                            }
                            break;

                        case 5://Skeleton Rate
                            if ((int) Float.parseFloat(outputString) > 100 || (int) Float.parseFloat(outputString) < 0) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (1-100)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                calculationSkeletonRate = Double.parseDouble(outputString);
                                bodyfat_pageContentView2_text5.setText(String.format("%.1f", calculationSkeletonRate).replace(",", ".") + " %");
                            }
                            break;

                        case 7://Basal Metabolic Rate
                            // A typed value such as 1579.6 is stored as is and shown with one
                            // decimal, without a percent sign.
                            if ((int) Float.parseFloat(outputString) > 8000 || (int) Float.parseFloat(outputString) < 500) {
                                new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_status_wrongFormat) + " (500-8000)").addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                calculationBasalMetabolicRate = Double.parseDouble(outputString);
                                bodyfat_pageContentView2_text4.setText(String.format("%.1f", calculationBasalMetabolicRate).replace(",", "."));
                            }
                            break;

                    }
                }
                // Runs for both outcomes, so a rejected value closes the input dialog and leaves
                // only the separate error dialog on screen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Turns on the secondary scan and, syntime milliseconds later, turns it off and reads what was
     * found. Every entry is appended to the device lists, and then the first one is made the
     * secondary target and bonded. If getSyncData is null or empty, nothing is added, and
     * bleHandlerRunnable keeps counting bleWait until exitScan appears.
     */
    private void scanBodyfat(int syntime) {
        LibraryActivity.bleClass.setSecondaryScan(true);

        Handler bodyScanHandle = new Handler();
        bodyScanHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                LibraryActivity.bleClass.setSecondaryScan(false);
                if (LibraryActivity.bleClass.getSyncData() != null && !LibraryActivity.bleClass.getSyncData().isEmpty()) {
                    // MapKeyComparator orders keys the same way String.compareTo does, so index 0
                    // is the device whose key sorts first; keys "B1" and "A7" put "A7" first.
                    TreeMap<String, String> treeMap = new TreeMap<>(new MapKeyComparator());
                    treeMap.putAll(LibraryActivity.bleClass.getSyncData());

                    LibraryActivity.context.getPackageName();
                    treeMap.size();
                    List<String> yunmaisetlist = LibraryActivity.bleClass.getTestList();

                    //Each entry is "name,address,..."
                    for (String name : treeMap.keySet().toArray(new String[0])) {
                        HashMap<String, String> map = new HashMap<>();
                        String tmpstr1 = treeMap.get(name).split(",")[0];

                        for (int cl = 0; cl < yunmaisetlist.size(); cl++) {
                            String tmpstr2 = treeMap.get(name).split(",")[1];
                            String tmpstr3 = yunmaisetlist.get(cl);
                            tmpstr2.equals(tmpstr3);
                        }
                        LibraryActivity.context.getPackageName();
                        String tmpAddress = treeMap.get(name).split(",")[1];
                        yunmaiListName.add(tmpstr1);
                        yunmaiListAddress.add(treeMap.get(name).split(",")[1]);
                    }

                    // Counters reset here so the pairing and reading stages in bleHandlerRunnable
                    // start their own timeouts from zero.
                    if (yunmaiListName.size() != 0) {
                        userWait = 0;
                        bleWait = 0;
                        // An existing primary connection is closed first, and only when a device
                        // name is set and its service is still open.
                        if (!LibraryActivity.bleClass.connectedName.equals("")) {
                            if (!LibraryActivity.bleClass.serviceClosed) {
                                LibraryActivity.bleClass.closeService();
                            }
                        }
                        LibraryActivity.bleClass.setSecondaryTarget(yunmaiListName.get(0).toString(), yunmaiListAddress.get(0).toString());
                        // Bonds to the same first entry that setSecondaryTarget just named, so the
                        // target and the bonded device agree.
                        LibraryActivity.bleClass.bondDevice(yunmaiListAddress.get(0).toString(), true);
                    } else {
                        LibraryActivity.showToast(getString(R.string.universal_deviceSetting_noDevice), Toast.LENGTH_SHORT, 0);
                        exitBodyFat();
                    }
                }
            }
        }, syntime);
    }

    /**
     * Clears the previous device lists and starts a fresh scan, but only when no sync device name
     * is set; otherwise it shows the syncing toast and leaves the page.
     */
    private void connectBodyfat() {

        yunmaiListName.clear();
        yunmaiListAddress.clear();

        if (LibraryActivity.bleClass.getSyncDeviceName().equals("")) {

            // The pick list is narrowed to the two name spellings added here before the scan
            // starts.
            LibraryActivity.PICK_DEVICE_SELECT.clear();
            LibraryActivity.PICK_DEVICE_SELECT.add("YUNMAI");
            LibraryActivity.PICK_DEVICE_SELECT.add("Yunmai");

            LibraryActivity.bleClass.createBleTest();
            LibraryActivity.bleClass.resetBleTest();

            if (!LibraryActivity.bleClass.connectedName.equals("")) {
                if (!LibraryActivity.bleClass.serviceClosed) {
                    LibraryActivity.bleClass.closeService();
                }
            }

            // If a scan is already running, scanBodyfat is not called, the lists stay empty, and
            // bleHandlerRunnable reaches exitScan after its 15 one-second ticks.
            if (!LibraryActivity.bleClass.scanning) {
                scanBodyfat(3000);
            }

        } else {
            LibraryActivity.showToast(getString(R.string.universal_status_syncing), Toast.LENGTH_SHORT, 0);
            exitBodyFat();
        }
    }

    /**
     * Undoes what scanBodyfat and bleHandlerRunnable set up: stops the secondary scan, ends the
     * link, blanks the target with empty strings, calls handleDisconnect(false) and clears
     * connectDeviceName. It runs on every exit and again once a complete reading has been taken.
     */
    private void disconnectBodyfat() {
        LibraryActivity.bleClass.setSecondaryScan(false);
        LibraryActivity.bleClass.endSecondaryLink();
        LibraryActivity.bleClass.setSecondaryTarget("", "");
        LibraryActivity.bleClass.handleDisconnect(false);
        LibraryActivity.connectDeviceName = "";
    }

    /**
     * Removing bleHandlerRunnable's callbacks after disconnecting stops a tick that is already
     * queued from polling the link of a finishing activity.
     */
    private void exitBodyFat() {
        disconnectBodyfat();
        if (bleHandlerRunnable != null) {
            bleHandler.removeCallbacks(bleHandlerRunnable);
        }
        finish();
    }

    /**
     * Always returns 50; setUI splits it with toInt16Be into the two bytes 0 and 50 for the user
     * strings.
     */
    private int getUniqueNumber() {
        Integer.valueOf(LibraryActivity.loginNameId);
        return 50;
    }

    //Writes value as a big-endian 16-bit number at offset
    public static void toInt16Be(byte[] data, int offset, int value) {
        data[offset + 0] = (byte) ((value >> 8) & 0xFF);
        data[offset + 1] = (byte) (value & 0xFF);
    }

    /**
     * Allocates a two-byte array for the static writer above; 50 gives {0, 50} and 300 gives {1,
     * 44}.
     */
    public static byte[] toInt16Be(int value) {
        byte[] data = new byte[2];
        toInt16Be(data, 0, value);
        return data;
    }

    /**
     * Recomputes the derived values from calculationWeigh, calculationFat and heightDouble and
     * redraws every value label, then the posture. The scale path passes true and also needs a
     * non-zero resistance; manual edits pass false. Most formulas scale lean mass, weight × (1 −
     * fat/100). For weight 70, fat 20 and height 1.75, lean mass is 56, which gives muscle 53.6 %,
     * moisture 58.4 %, FFMI 18.3, BMR 1579.6, protein 19.5 % and skeleton 4.1 %.
     */
    private void autoCalculation(Boolean boolError) {

        // Any zero guard returns before the labels and posture are touched, so the screen keeps
        // whatever it showed before.
        if (boolError) {
            if (calculationResistance == 0) {
                return;
            }
            if (calculationFat == 0) {
                return;
            }
            if (calculationWeigh == 0) {
                return;
            }

            if (genderIndex == 0) {
                // Muscle rate is 0.67 of the non-fat percentage: fat 20 gives 80 × 0.67 = 53.6.
                calculationMuscleRate = (100 - calculationFat) * 0.67;//Muscle Rate
            } else {
                calculationMuscleRate = (100 - calculationFat) * 0.67;//Muscle Rate
            }
            // Moisture, protein and skeleton are stored as amounts proportional to weight; the
            // labels below divide them by calculationWeigh and multiply by 100 to show
            // percentages.
            calculationMoistureRate = 0.73 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)));//Moisture Rate
            // A zero profile height makes heightDouble 0, and the division then yields an infinite
            // FFMI.
            calculationFFMI = 0.01 * (100 - calculationFat) * calculationWeigh / (heightDouble * heightDouble);//FFMI Fat-Free Mass Index
            calculationBasalMetabolicRate = 21.6 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01))) + 370;//BMR Basal Metabolic Rate

            // Lean mass minus its skeleton share (0.05158) and water share (0.73), scaled by 1.01
            // plus 1.29; lean mass 56 gives 13.64, shown as 19.5 % of 70.
            calculationProteinRate = 1.29 + (1.01 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)) - (0.05158 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)))) - (0.73 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01))))));
            //Protein Rate

            calculationSkeletonRate = 0.05158 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)));//Skeleton Rate

            bodyfat_pageContentView1_text1.setText(String.format("%.1f", calculationFat).replace(",", "."));//Fat-Content
            bodyfat_pageContentView2_text6.setText(String.format("%.1f", calculationMuscleRate).replace(",", ".") + " %");//Muscle Rate
            // 40.88 × 100 / 70 gives the 58.4 % of the worked example.
            bodyfat_pageContentView2_text1.setText(String.format("%.1f", calculationMoistureRate * 100 / calculationWeigh).replace(",", ".") + " %");//Moisture Rate
            bodyfat_pageContentView2_text2.setText(String.format("%.1f", calculationProteinRate * 100 / calculationWeigh).replace(",", ".") + " %");//Protein Rate
            bodyfat_pageContentView2_text3.setText(String.format("%.1f", calculationFFMI).replace(",", "."));// FFMI
            bodyfat_pageContentView2_text4.setText(String.format("%.1f", calculationBasalMetabolicRate).replace(",", "."));// BMR Basal Metabolic Rate
            bodyfat_pageContentView2_text5.setText(String.format("%.1f", calculationSkeletonRate * 100 / calculationWeigh).replace(",", ".") + " %");//Skeleton Rate

        } else {
            // The manual path skips the resistance guard, because only the scale supplies a
            // resistance.
            if (calculationFat == 0) {
                return;
            }
            if (calculationWeigh == 0) {
                return;
            }

            if (genderIndex == 0) {
                calculationMuscleRate = (100 - calculationFat) * 0.67;//Muscle Rate
            } else {
                calculationMuscleRate = (100 - calculationFat) * 0.67;//Muscle Rate
            }
            calculationMoistureRate = 0.73 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)));//Moisture Rate
            calculationFFMI = 0.01 * (100 - calculationFat) * calculationWeigh / (heightDouble * heightDouble);//FFMI Fat-Free Mass Index
            calculationBasalMetabolicRate = 21.6 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01))) + 370;//BMR Basal Metabolic Rate

            calculationProteinRate = 1.29 + (1.01 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)) - (0.05158 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)))) - (0.73 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01))))));
            //Protein Rate

            calculationSkeletonRate = 0.05158 * (calculationWeigh - ((calculationWeigh) * (calculationFat * 0.01)));//Skeleton Rate

            bodyfat_pageContentView1_text1.setText(String.format("%.1f", calculationFat).replace(",", "."));//Fat-Content
            bodyfat_pageContentView2_text6.setText(String.format("%.1f", calculationMuscleRate).replace(",", ".") + " %");//Muscle Rate
            bodyfat_pageContentView2_text1.setText(String.format("%.1f", calculationMoistureRate * 100 / calculationWeigh).replace(",", ".") + " %");//Moisture Rate
            bodyfat_pageContentView2_text2.setText(String.format("%.1f", calculationProteinRate * 100 / calculationWeigh).replace(",", ".") + " %");//Protein Rate
            bodyfat_pageContentView2_text3.setText(String.format("%.1f", calculationFFMI).replace(",", "."));// FFMI
            bodyfat_pageContentView2_text4.setText(String.format("%.1f", calculationBasalMetabolicRate).replace(",", "."));// BMR Basal Metabolic Rate
            bodyfat_pageContentView2_text5.setText(String.format("%.1f", calculationSkeletonRate * 100 / calculationWeigh).replace(",", ".") + " %");//Skeleton Rate
        }

        // FFMI and fat are truncated before classification, so FFMI 18.29 and fat 20.9 are judged
        // as 18 and 20.
        bodyfat_pageContentView1_text2.setText(Html.fromHtml(getPostureInt((int) calculationFFMI, (int) calculationFat)));

    }

    /**
     * Plays the bundled loader animation in a loop until setUI hides the view.
     */
    private void setlottieAnimation() {
        lottieAnimation.setAnimation("lottiefiles/bline_loader.json");
        lottieAnimation.loop(true);
        lottieAnimation.playAnimation();
    }

    /**
     * Plain lexicographic order, so "10" sorts before "9".
     */
    public class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

    /**
     * Fills the body fat template from get_BodyFatDefault with the current local time, user data
     * and calculation fields. It writes the result to lt_updataBodyFat.txt under exportV2 and
     * uploads it under its MD5 name. Placeholders are swapped by plain text replacement, so every
     * placeholder and removal pattern must match the template text exactly.
     */
    public void saveHexV2File() {
        Calendar calendar = Calendar.getInstance();
        StringBuilder timeZone = new StringBuilder();
        // utcZone is treated as whole hours: 8 gives "+08:00" and -5 gives "-05:00", and the
        // minutes are always 00.
        timeZone.append(LibraryActivity.utcZone >= 0 ? "+" + String.format("%02d", LibraryActivity.utcZone) : "-" + String.format("%02d", Math.abs(LibraryActivity.utcZone)));
        timeZone.append(":").append("00");
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)));
        stringBuilder.append("-");

        // Calendar.MONTH counts from 0, so January becomes "01".
        stringBuilder.append(String.format("%02d", calendar.get(Calendar.MONTH) + 1)).append("-");
        stringBuilder.append(String.format("%02d", calendar.get(Calendar.DATE)));

        StringBuilder time = new StringBuilder("T");
        time.append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))).append(":");
        time.append(String.format("%02d", calendar.get(Calendar.MINUTE))).append(":");
        time.append(String.format("%02d", calendar.get(Calendar.SECOND)));
        // The timestamp carries no milliseconds; a value such as "2024-03-05T14:07:09.000+08:00"
        // is built from these parts, and the same string fills every date placeholder below.
        time.append(".000");

        // Newlines are removed and the text trimmed before the replacements, so the file is
        // written as one line.
        file_bodyFatString = LibraryActivity.get_BodyFatDefault().replace("\n", "").trim();
        file_bodyFatString = file_bodyFatString.replace("replace_creationDate", stringBuilder.toString() + time + timeZone);
        // The Unix timestamp placeholder is always filled with "0".
        file_bodyFatString = file_bodyFatString.replace("replace_creationUnixTimeStamp", "0");
        file_bodyFatString = file_bodyFatString.replace("replace_creationTimeZone", timeZone.toString());
        file_bodyFatString = file_bodyFatString.replace("replace_createFrom", LibraryActivity.deviceType + "-" + LibraryActivity.version);
        file_bodyFatString = file_bodyFatString.replace("replace_countryRegion", String.valueOf(LibraryActivity.regionCode));
        file_bodyFatString = file_bodyFatString.replace("replace_language", String.valueOf(LibraryActivity.language));
        file_bodyFatString = file_bodyFatString.replace("replace_syncDate", stringBuilder.toString() + time + timeZone);
        file_bodyFatString = file_bodyFatString.replace("replace_author", LibraryActivity.loginName + "?userId=" + LibraryActivity.loginNameId);
        file_bodyFatString = file_bodyFatString.replace("replace_editDate", stringBuilder.toString() + time + timeZone);
        file_bodyFatString = file_bodyFatString.replace("replace_alaFormatVersionName", "1.6.5");
        file_bodyFatString = file_bodyFatString.replace("replace_date", stringBuilder.toString() + time + timeZone);
        file_bodyFatString = file_bodyFatString.replace("replace_age", String.valueOf(age));
        // String.valueOf on the double keeps a decimal, so a height of 175 is written as "175.0".
        file_bodyFatString = file_bodyFatString.replace("replace_bodyHeight", String.valueOf(bodyheight));
        //Fields with a zero value are dropped from the file
        if ((int) calculationWeigh == 0) {
            // Weight is written with one decimal and a dot, in kilograms in pound mode as well,
            // since calculationWeigh holds the converted value.
            file_bodyFatString = file_bodyFatString.replace("\"bodyWeight\":\"replace_bodyWeight\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_bodyWeight", String.format("%.1f", calculationWeigh).replace(",", "."));
        }
        if ((int) calculationFat == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"fatRate\":\"replace_fatRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_fatRate", String.format("%.1f", calculationFat).replace(",", "."));
        }
        if ((int) calculationMuscleRate == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"muscleRate\":\"replace_muscleRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_muscleRate", String.format("%.1f", calculationMuscleRate).replace(",", "."));
        }
        if ((int) calculationMoistureRate == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"moistureRate\":\"replace_moistureRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_moistureRate", String.format("%.1f", calculationMoistureRate).replace(",", "."));
        }
        if ((int) calculationProteinRate == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"proteinRate\":\"replace_proteinRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_proteinRate", String.format("%.1f", calculationProteinRate).replace(",", "."));
        }
        if ((int) calculationSkeletonRate == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"skeletonRate\":\"replace_skeletonRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_skeletonRate", String.format("%.1f", calculationSkeletonRate).replace(",", "."));
        }
        if ((int) calculationBasalMetabolicRate == 0) {
            file_bodyFatString = file_bodyFatString.replace("\"basalMetabolicRate\":\"replace_basalMetabolicRate\",", "");
        } else {
            file_bodyFatString = file_bodyFatString.replace("replace_basalMetabolicRate", String.format("%.1f", calculationBasalMetabolicRate).replace(",", "."));
        }
        // Visceral fat and body age are never measured here, so their template keys are always
        // removed.
        file_bodyFatString = file_bodyFatString.replace("\"visceralFat\":\"replace_visceralFat\",", "");
        file_bodyFatString = file_bodyFatString.replace("\"bodyAge\":\"replace_bodyAge\",", "");

        LibraryActivity.context.getPackageName();
        // The file name is fixed, so each upload overwrites the previous export.
        file_Name = "lt_updataBodyFat.txt";

        filePath = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/");
        // If mkdirs fails, the FileWriter below throws an IOException, which lands in the catch
        // and stops the upload.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        fileBodyFat = new File(filePath, file_Name);

        try {
            // FileWriter writes in the platform default charset.
            writerBuffer = new BufferedWriter(new FileWriter(fileBodyFat));

            // The inner finally closes the writer even when write or flush fails, and the outer
            // catch then handles the exception.
            try {
                writerBuffer.write(file_bodyFatString);
                writerBuffer.flush();
            } finally {
                writerBuffer.close();
            }

            // The MD5 of the file on disk becomes the upload name, with ".lt" appended before it
            // is passed on.
            file_md5 = LibraryActivity.getFileMD5(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + file_Name);

            LibraryActivity.context.getPackageName();
            updataBodyFat2105(file_md5 + ".lt", file_Name);

        } catch (IOException e) {
            e.printStackTrace();
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                e.getMessage();
            }
        }
    }

    /**
     * Uploads the body fat file through API 2105 and polls for the result.
     */
    public void updataBodyFat2105(String md5ActivityString, String strName) {
        // Sends a multipart form carrying the token, updateMode "2", a JSON array holding the
        // single file name such as ["<md5>.lt"], and the file bytes under that same name. It then
        // polls RetrofitClass.apiMessage on the main looper every 250 ms until it is non-empty.
        JSONArray array = new JSONArray();
        array.put(md5ActivityString);
        File testFile = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + strName);
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("token", RequestBody.create(MultipartBody.FORM, LibraryActivity.loginToken));
        hashMap.put("updateMode", RequestBody.create(MultipartBody.FORM, "2"));
        hashMap.put("fileName", RequestBody.create(MultipartBody.FORM, array.toString()));
        RetrofitClass.api_ala_sport_V2File(2105, hashMap, MultipartBody.Part.createFormData("file", md5ActivityString, RequestBody.create(MultipartBody.FORM, testFile)));
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    // Reposts the same anonymous runnable through this, so polling continues until
                    // some answer string appears.
                    handler.postDelayed(this, 250);
                } else {
                    // A "402" answer ends the polling without any toast, dialog or exit.
                    if (RetrofitClass.apiMessage.equals("402")) {

                    } else if (RetrofitClass.apiMessage.equals("200") || RetrofitClass.apiMessage.equals("409") || RetrofitClass.apiMessage.equals("401")) {
                        Toast.makeText(BodyFatActivity.this, getString(R.string.universal_status_updateCompleted), Toast.LENGTH_SHORT).show();
                        // WEIGHT is stored truncated, so 70.8 kg is saved as 70, and
                        // SYNC-SYNC_PROFILE is flagged before the profile is reloaded.
                        LibraryActivity.sharedPreferences.edit().putInt("WEIGHT", ((int) calculationWeigh)).putBoolean("SYNC-SYNC_PROFILE", true).apply();
                        getUseProfile(LibraryActivity.loginToken);

                    } else {
                        LibraryActivity.context.getPackageName();
                        String returnMessage = RetrofitClass.returnMessage;
                        String errorMessage = RetrofitClass.errorMessage;

                        // Any other answer is shown through showCloudMeassage using
                        // RetrofitClass.errorMessage, and the page closes.
                        Toast.makeText(BodyFatActivity.this, LibraryActivity.showCloudMeassage(BodyFatActivity.this, errorMessage), Toast.LENGTH_LONG).show();
                        exitBodyFat();
                    }
                }
            }
        });
    }

    /**
     * Reads unit, gender, age and height from UserCache, sets the unit caption and derives the
     * height fields. It must run after initUI, because it writes to bodyfat_pageContent_unit.
     */
    private void getProfile() {
        UserProfile userProfile = UserCache.getUserProfile(mContext);
        unitIndex = userProfile.getUnit();
        genderIndex = userProfile.getGender();
        age = userProfile.getBodyAge();
        bodyfat_pageContent_unit.setText(getString(unitIndex == 0 ? R.string.universal_unit_kg : R.string.universal_unit_lb));
        bodyheight = userProfile.getBodyHeight();
        heightInteger = (int) bodyheight;
        // Going through String and parseDouble yields the same value as a plain cast; 175 becomes
        // 1.75.
        heightDouble = (Double.parseDouble(String.valueOf(heightInteger)) / 100);
    }

    /**
     * Reloads the user profile after upload.
     */
    private void getUseProfile(String strToken) {
        // Requests the user profile through postApi with code 21010 and the given token, and then
        // refreshes the cached sign-in and profile.
        BaseTokenRequest baseRequest = new GetUserProfileRequest();
        baseRequest.setToken(strToken);
        postApi(21010, baseRequest, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // The cast throws ClassCastException if the response is of another type, and
                    // the catch below turns that into an error dialog.
                    GetUserProfileResponse resp = (GetUserProfileResponse) response;
                    UserCache.saveSignIn(mContext, resp.getSignIn());
                    UserCache.saveUserProfile(mContext, resp.getUserProfile());
                    // isRefreshV2 is set only after both cache writes have succeeded.
                    LibraryActivity.isRefreshV2 = true;
                    // The page stays open until the user confirms, and the confirm button runs
                    // exitBodyFat.
                    new AlaDialog(BodyFatActivity.this).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_popUpMessage_uploadSuccess)).addButton(100, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                            exitBodyFat();
                        }
                    }).show();

                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    showError(e.getMessage(), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                            exitBodyFat();
                        }
                    });
                }
            }

            // Unlike the success and exception paths, a failure does not call exitBodyFat; its
            // button hands off to ActivityStack.clearAllAndStart instead.
            @Override
            public void onFailure(String message) {
                showError(message, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        ActivityStack.getInstance().clearAllAndStart(mContext);
                    }
                });

            }
        });
    }

    //Memo BodyFat bleHandlerRunnable start
    public Runnable bleHandlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing its own queued copies first leaves at most one pending tick after any
            // repost, even if setUI posted the runnable again.
            bleHandler.removeCallbacks(this);

            if (yunmaiListName.size() == 0) {
                bleHandler.postDelayed(this, 1000);

                userWait = 0;
                // 10 per one-second tick reaches 150 after 15 ticks, about 15 s of searching; the
                // ticks keep running while the exitScan dialog is up.
                bleWait += 10;
                if (bleWait >= 150 && !actionWait) {
                    actionWait = true;
                    LibraryActivity.bleClass.setSecondaryScan(false);
                    exitScan();
                }
            } else {
                // isPaired is sampled once per tick; a drop back to false moves the loop to the
                // not-connected branch with its own bleWait budget.
                bleconnectStatus = LibraryActivity.bleClass.isPaired();
                if (bleconnectStatus) {
                    bleWait = 0;
                    // The connected name comes from index 0, matching the target that scanBodyfat
                    // bonded.
                    LibraryActivity.connectDeviceName = yunmaiListName.get(0).toString();

                    // With the sync flag set, userYunmaiWrite steps from -1 to 0 to 1. The -1 and
                    // 0 states fall through to clearScaleReadings and a 200 ms repost. State 1 reads
                    // the measurement.
                    if (LibraryActivity.bleClass.getSyncFlag()) {
                        // Step -1 only updates the title before moving to step 0; both steps then
                        // fall through to the shared clear and 200 ms repost below.
                        if (userYunmaiWrite == -1) {
                            bodyfat_title.setText(getString(R.string.universal_status_initialization));

                            userYunmaiWrite = 0;
                        } else if (userYunmaiWrite == 0) {
                            // The stand-on toast fires only when the search toast has already
                            // shown (stage 1), and -1 keeps it from repeating.
                            if (showToastStage == 1) {
                                LibraryActivity.showToast(getString(R.string.universal_activityData_standOnBodyFatMeter), Toast.LENGTH_SHORT, 1);
                                showToastStage = -1;
                            }
                            bodyfat_title.setText(getString(R.string.universal_activityData_standOnBodyFatMeter));

                            userYunmaiWrite = 1;
                        } else if (userYunmaiWrite == 1) {

                            //A non-zero fat value means the measurement is finished
                            if (LibraryActivity.bleClass.readSecondaryValue(2) != 0) {
                                // Raw readings are in hundredths: 7050 becomes 70.5 and splits
                                // into "70" and "5".
                                stringWeight = String.format("%.1f", (float) LibraryActivity.bleClass.readSecondaryValue(0) * 0.01f).replace(",", ".").split("\\.");
                                bodyfat_pageContent_weight.setText(Html.fromHtml(new StringBuilder("<big><big><big>").append(stringWeight[0]).append("</big></big></big>.").append(stringWeight[1]).toString()));
                                bodyfat_title.setText(getString(R.string.universal_status_result));

                                LibraryActivity.context.getPackageName();
                                LibraryActivity.bleClass.readSecondaryValue(0);
                                LibraryActivity.context.getPackageName();
                                LibraryActivity.bleClass.readSecondaryValue(1);
                                LibraryActivity.context.getPackageName();
                                LibraryActivity.bleClass.readSecondaryValue(2);
                                // Weight and fat are divided by 100, so fat 2013 becomes 20.13,
                                // while resistance is kept as read. These values feed
                                // autoCalculation(true) through setUI case 2.
                                calculationWeigh = (Double.parseDouble(String.valueOf(LibraryActivity.bleClass.readSecondaryValue(0))) / 100);
                                calculationResistance = (Double.parseDouble(String.valueOf(LibraryActivity.bleClass.readSecondaryValue(1))));
                                calculationFat = (Double.parseDouble(String.valueOf(LibraryActivity.bleClass.readSecondaryValue(2))) / 100);
                                // The link is released before the result page is drawn. Returning
                                // without a repost ends the loop, because the tick's own callbacks
                                // were already removed.
                                disconnectBodyfat();
                                pageType = 2;
                                setUI();
                                return;


                            } else {
                                stringWeight = String.format("%.1f", (float) LibraryActivity.bleClass.readSecondaryValue(0) * 0.01f).replace(",", ".").split("\\.");
                                bodyfat_pageContent_weight.setText(Html.fromHtml(new StringBuilder("<big><big><big>").append(stringWeight[0]).append("</big></big></big>.").append(stringWeight[1]).toString()));
                                bodyfat_title.setText(getString(R.string.universal_status_reading));

                                LibraryActivity.context.getPackageName();
                                LibraryActivity.bleClass.readSecondaryValue(2);

                                // The repost is queued before the timeout check, so the
                                // removeCallbacks in exitBodyFat also drops it. 2 per 200 ms tick
                                // reaches 300 after 150 ticks, about 30 s.
                                bleHandler.postDelayed(this, 200);
                                userWait += 2;
                                if (userWait >= 300) {
                                    LibraryActivity.showToast(getString(R.string.universal_popUpMessage_connectTimeOut), Toast.LENGTH_SHORT, 0);
                                    exitBodyFat();
                                }
                                return;
                            }
                        } else {
                            // Any step other than -1, 0 or 1 ends the loop without a repost.
                            return;
                        }
                        userWait = 0;
                        // userWait restarts here, so the reading stage gets its full budget from
                        // its first tick.
                        LibraryActivity.bleClass.clearScaleReadings();
                        bleHandler.postDelayed(this, 200);
                    } else {
                        // Without the sync flag the step value is never advanced in this branch;
                        // it repeats its send every second until the flag is set or the counter
                        // runs out.
                        if (userYunmaiWrite == -1) {
                            bodyfat_title.setText(getString(R.string.universal_status_initialization) + "\u2026");
                            LibraryActivity.context.getPackageName();
                            LibraryActivity.bleClass.setSyncMessage(userYunmaiDelString);

                            // Each one-second tick schedules one write: 500 ms after
                            // setSyncMessage it splits getStateString on commas, clears
                            // bleClassSec's buffer and writes the parts.
                            writehandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String[] setstr = LibraryActivity.bleClass.getStateString().split(",");
                                    LibraryActivity.bleClassSec.clearBuffer();
                                    LibraryActivity.bleClassSec.writeArray(setstr, setstr.length);
                                }
                            }, 500);

                            // 10 per one-second tick reaches 300 after 30 ticks, about 30 s; on
                            // timeout no repost is queued.
                            userWait += 10;
                            if (userWait >= 300) {
                                LibraryActivity.showToast(getString(R.string.universal_popUpMessage_connectTimeOut), Toast.LENGTH_SHORT, 0);
                                exitBodyFat();
                            } else {
                                bleHandler.postDelayed(this, 1000);
                            }
                        } else if (userYunmaiWrite != 0) {
                            if (showToastStage == 1) {
                                LibraryActivity.showToast(getString(R.string.universal_activityData_standOnBodyFatMeter), Toast.LENGTH_SHORT, 1);
                                showToastStage = -1;
                            }
                            bodyfat_title.setText(getString(R.string.universal_activityData_standOnBodyFatMeter));

                            // Shows the live scale weight in hundredths while waiting for the user
                            // to step on.
                            stringWeight = String.format("%.1f", (float) LibraryActivity.bleClass.readSecondaryValue(0) * 0.01f).replace(",", ".").split("\\.");
                            bodyfat_pageContent_weight.setText(Html.fromHtml(new StringBuilder("<big><big><big>").append(stringWeight[0]).append("</big></big></big>.").append(stringWeight[1]).toString()));

                            // Reposted before the check, so a timeout exit also removes this
                            // queued tick; 150 ticks of 200 ms make about 30 s.
                            bleHandler.postDelayed(this, 200);
                            userWait += 2;

                            if (userWait >= 300) {
                                LibraryActivity.showToast(getString(R.string.universal_popUpMessage_connectTimeOut), Toast.LENGTH_SHORT, 0);
                                exitBodyFat();
                            }
                        } else {
                            bodyfat_title.setText(getString(R.string.universal_operating_update));
                            LibraryActivity.context.getPackageName();

                            // Step 0 without the sync flag sends the user profile string built in
                            // setUI case 1.
                            LibraryActivity.bleClass.setSyncMessage(userYunmaiString);

                            writehandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String[] setstr = LibraryActivity.bleClass.getStateString().split(",");
                                    LibraryActivity.bleClassSec.clearBuffer();
                                    LibraryActivity.bleClassSec.writeArray(setstr, setstr.length);
                                }
                            }, 500);

                            userWait += 10;
                            if (userWait >= 300) {
                                LibraryActivity.showToast(getString(R.string.universal_popUpMessage_connectTimeOut), Toast.LENGTH_SHORT, 0);
                                exitBodyFat();
                            } else {
                                bleHandler.postDelayed(this, 1000);
                            }
                        }
                    }
                } else {
                    // Listed but not paired: bleWait grows by 2 per 200 ms tick from the 0 set by
                    // scanBodyfat, so pairing times out after about 30 s, while userWait is held
                    // at 0 for the later stages.
                    bodyfat_title.setText(getString(R.string.universal_status_noConnectDevice));
                    bleHandler.postDelayed(this, 200);
                    userWait = 0;
                    bleWait += 2;

                    if (bleWait >= 300) {
                        LibraryActivity.showToast(getString(R.string.universal_popUpMessage_connectTimeOut), Toast.LENGTH_SHORT, 0);
                        exitBodyFat();
                    }
                }
            }
        }
    };
    //Memo BodyFat bleHandlerRunnable end

    //exitScan
    private void exitScan() {
        String tmpstr = getString(R.string.universal_btDevice_tryFindDevice);
        new AlaDialog(BodyFatActivity.this).addTitle(tmpstr).addText("").addButton(100, getString(R.string.universal_operating_close), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
                actionWait = false;
                exitBodyFat();
            }
        }).addButton(101, getString(R.string.universal_operating_research), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
                actionWait = false;
                userWait = 0;
                bleWait = 0;
                // The device lists are not cleared before this scan, so newly found entries are
                // appended after any existing ones and index 0 keeps its place.
                scanBodyfat(10000);
            }
        }).show();
    }

    /**
     * Draws the page chosen by pageType. Case 1 also starts the Bluetooth flow and case 2 runs
     * autoCalculation(true). Case 1 relies on getProfile having filled heightInteger, genderIndex
     * and age, because it bakes them into userYunmaiString before bleHandlerRunnable sends it.
     */
    private void setUI() {
        switch (pageType) {
            case 0:
                bodyfat_pageHome.setVisibility(View.VISIBLE);
                bodyfat_Supported.setVisibility(View.VISIBLE);
                bodyfat_Cancel.setVisibility(View.VISIBLE);
                bodyfat_title.setText(getString(R.string.universal_group_physicalFitness));
                bodyfat_pageHome_text.setText(getString(R.string.universal_activityData_selectBodyFitSource));
                bodyfat_pageHome_Ble_text.setText(getString(R.string.universal_activityData_bluetoothBodyFatMeter));
                bodyfat_pageHome_Edit_text.setText(getString(R.string.universal_activityData_enterBodyFit));
                // Blue underlined text styled through Html.fromHtml so the supported-device note
                // looks like a link.
                bodyfat_Supported.setText(Html.fromHtml(new StringBuilder("<font color=#0000FF><u>").append(getString(R.string.universal_activityData_SupportedBodyFatMeter)).append("</u></font>").toString()));
                break;
            case 1:
                // The search toast is shown only while the stage is still 0, so later searches in
                // the same activity run without it.
                if (showToastStage == 0) {
                    LibraryActivity.showToast(getString(R.string.universal_activityData_findBodyFatMeter), Toast.LENGTH_LONG, 1);
                    showToastStage = 1;
                }
                bodyfat_pageHome.setVisibility(View.GONE);
                bodyfat_Supported.setVisibility(View.GONE);

                bodyfat_pageContent.setVisibility(View.VISIBLE);
                lottieAnimation.setVisibility(View.VISIBLE);

                bleconnectStatus = false;
                bodyfat_title.setText(getString(R.string.universal_btDevice_tryFindDevice));

                // getUniqueNumber's 50 becomes the bytes 0 and 50, which are appended to both
                // strings below as "0,50".
                byte[] tmpint = toInt16Be(getUniqueNumber());//user slot on the scale

                userYunmaiTimeString = "13,5,19,00," + "00,";
                userYunmaiDelString = "13,18,16,02,00,00," + tmpint[0] + "," + tmpint[1] + ",00,00,00,85,90,00,00,01,00,00";
                userYunmaiString = "13,18,16,01,00,00,";
                userYunmaiString += tmpint[0] + "," + tmpint[1] + ",";
                // Height, gender and age are concatenated as decimal text with gender shifted by
                // one; height 175, gender 0 and age 30 give "175,1,30,".
                userYunmaiString += heightInteger + "," + (genderIndex + 1) + "," + age + ",";
                userYunmaiString += "85" + ",";
                userYunmaiString += "90" + ",";
                userYunmaiString += "00,00,";
                userYunmaiString += unitIndexDefault + ",";
                userYunmaiString += "00,00";

                // Connection and scan are started before the first tick is posted; with the lists
                // still empty, that tick enters the searching branch.
                connectBodyfat();
                bleHandler.post(bleHandlerRunnable);
                break;
            case 2:
                bodyfat_pageHome.setVisibility(View.GONE);
                bodyfat_Supported.setVisibility(View.GONE);

                bodyfat_pageContent.setVisibility(View.VISIBLE);
                lottieAnimation.setVisibility(View.GONE);
                bodyfat_pageContentView1.setVisibility(View.VISIBLE);
                bodyfat_pageContentView_scroll.setVisibility(View.VISIBLE);
                bodyfat_Upload.setVisibility(View.VISIBLE);

                // Both scale-derived labels and posture are filled here from the readings stored
                // by bleHandlerRunnable just before it set pageType 2.
                autoCalculation(true);
                break;
            // Manual entry shows the same panels as case 2 but runs no calculation; labels keep
            // their current text until a value is edited.
            case 3:
                bodyfat_title.setText(getString(R.string.universal_activityData_enterBodyFit));

                bodyfat_pageHome.setVisibility(View.GONE);
                bodyfat_Supported.setVisibility(View.GONE);

                lottieAnimation.setVisibility(View.GONE);
                bodyfat_pageContent.setVisibility(View.VISIBLE);
                bodyfat_pageContentView1.setVisibility(View.VISIBLE);
                bodyfat_pageContentView_scroll.setVisibility(View.VISIBLE);
                bodyfat_Upload.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Classifies the body on a three-by-three grid of FFMI band against fat band and stores the
     * coloured HTML label in calculationPosture. For genderIndex 0 the FFMI bands are below 17, 17
     * to 21 and 22 up, and the fat bands are below 17, 17 to 21 and 22 up. For genderIndex 1 they
     * are below 14, 14 to 18 and 19 up for FFMI, and below 23, 23 to 26 and 27 up for fat. FFMI 18
     * and fat 20 with gender 0 give the normal posture.
     */
    private String getPostureInt(int getFFMI, int fatRate) {

        if (genderIndex == 0) {
            if (getFFMI < 17) {

                if (fatRate < 17) {
                    calculationPosture = "<font color=#0A52A8>" + getString(R.string.universal_activityData_tooThin) + "</color>";
                } else if (fatRate >= 22) {
                    calculationPosture = "<font color=#ff6363>" + getString(R.string.universal_activityData_recessiveObesity) + "</color>";
                } else {
                    calculationPosture = "<font color=#a4ff00>" + getString(R.string.universal_activityData_lackOfTraining) + "</color>";
                }
            } else if (getFFMI < 22) {

                if (fatRate < 17) {
                    calculationPosture = "<font color=#0066ff>" + getString(R.string.universal_activityData_generallyThin) + "</color>";
                } else if (fatRate >= 22) {
                    calculationPosture = "<font color=#ff0000>" + getString(R.string.universal_activityData_generallyFat) + "</color>";
                } else {
                    calculationPosture = "<font color=#1be300>" + getString(R.string.universal_activityData_normalPosture) + "</color>";
                }
            } else if (getFFMI >= 22) {
                if (fatRate < 17) {
                    calculationPosture = "<font color=#0095A2>" + getString(R.string.universal_activityData_bodybuilding) + "</color>";
                } else if (fatRate >= 22) {
                    calculationPosture = "<font color=#6B1685>" + getString(R.string.universal_activityData_fatBody) + "</color>";
                } else {
                    calculationPosture = "<font color=#F15A24>" + getString(R.string.universal_activityData_athletic) + "</color>";
                }
            }


        } else if (genderIndex == 1) {

            if (getFFMI < 14) {

                if (fatRate < 23) {
                    calculationPosture = "<font color=#0A52A8>" + getString(R.string.universal_activityData_tooThin) + "</color>";
                } else if (fatRate >= 27) {
                    calculationPosture = "<font color=#ff6363>" + getString(R.string.universal_activityData_recessiveObesity) + "</color>";
                } else {
                    calculationPosture = "<font color=#a4ff00>" + getString(R.string.universal_activityData_lackOfTraining) + "</color>";
                }
            } else if (getFFMI < 19) {

                if (fatRate < 23) {
                    calculationPosture = "<font color=#0066ff>" + getString(R.string.universal_activityData_generallyThin) + "</color>";
                } else if (fatRate >= 27) {
                    calculationPosture = "<font color=#ff0000>" + getString(R.string.universal_activityData_generallyFat) + "</color>";
                } else {
                    calculationPosture = "<font color=#1be300>" + getString(R.string.universal_activityData_normalPosture) + "</color>";
                }
            } else if (getFFMI >= 19) {
                if (fatRate < 23) {
                    calculationPosture = "<font color=#0095A2>" + getString(R.string.universal_activityData_bodybuilding) + "</color>";
                } else if (fatRate >= 27) {
                    calculationPosture = "<font color=#6B1685>" + getString(R.string.universal_activityData_fatBody) + "</color>";
                } else {
                    calculationPosture = "<font color=#F15A24>" + getString(R.string.universal_activityData_athletic) + "</color>";
                }
            }
        }

        // Any other genderIndex returns the previous calculationPosture unchanged, which is the
        // empty string if no classification has run yet.
        return calculationPosture;
    }

}
