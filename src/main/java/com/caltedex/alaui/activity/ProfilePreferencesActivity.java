/*
 * Shows the signed-in user's profile preferences as a two-column grid of editable rows: unit
 * system, stride length, bed and wake times, heart-rate calculation base with optional maximum and
 * resting heart rate, wheel size and a fixed maximum power. onResume calls populateItems, which
 * copies the cached profile into fields, builds one row per setting and fills the adapter's list.
 * A tap on a row either toggles a value or opens a time picker or number dialog. Each of these
 * writes into the shared userProfile and calls saveProfile with a type code from 10 to 18. A
 * successful save redraws the affected row through updateItemText; a failure reloads the cached
 * profile. The loading flag blocks further taps while a save is pending.
 */
package com.caltedex.alaui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile.EditUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemHeader;

import pack.ala.ala_connect.R;
import app.log.UserCache;
import app.util.UnitConverter;
import app.ui.item.EditValueItem;
import app.ui.item.HrAlgorithmBottomItem;
import app.ui.item.ListItem;
import app.ui.layout.ItemClickListener;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits the profile preferences and, through the title dropdown, moves on to the
 * target, privacy or third-party screens.
 */
public class ProfilePreferencesActivity extends ToolbarActivity {
    /**
     * Builds the launch intent, passing it through AppUtils.putEmptyExtras just as the dropdown
     * navigation does.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfilePreferencesActivity.class);
        AppUtils.putEmptyExtras(intent);
        return intent;
    }

    /**
     * Shared profile object: every edit writes into it and saveProfile sends the whole object, so
     * it must hold the pending change before a save starts.
     */
    public UserProfile userProfile;
    public SignIn signIn;
    /**
     * Working copies of profile values, refreshed by populateItems; unit 0 means metric and any
     * other value imperial, and strideLength is always in centimetres.
     */
    public int unit;
    public int strideLength;
    /**
     * Times are kept as colon-separated strings, written by the time picker as "HH:MM:00"; the
     * code reads the first two parts as hour and minute.
     */
    public String normalBedTime;
    public String normalWakeTime;
    /**
     * heartRateBase 0 selects the maximal heart rate wording and 1 the heart rate reserve wording;
     * only with 1 are the maximum and resting rows listed.
     */
    public int heartRateBase;
    public int maxHeartRate;
    public int restingHeartRate;
    public int wheelSize;
    public int maxPower;

    /**
     * Rows and section headers shown by the adapter; its order fixes the positions that
     * updateItemText refreshes.
     */
    public List<Object> items;
    public AlaAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public int getViewId() {
        // Reuses the tracking base layout, which supplies the recycler view used below.
        return R.layout.activity_tracking_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values come from the user cache; the rest of the screen edits this in-memory
        // profile until a save succeeds.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        items = new ArrayList<>();
        adapter = new AlaAdapter(items);//完成adapter

        recyclerView = findViewById(R.id.recycler);
        // Two spans per row; the adapter decides how wide each header or item is.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));//使用网格布局
        recyclerView.setAdapter(adapter);//设置adapter

        setupSettingsMenu();//标题点击后的下拉菜单
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consumes every toolbar menu selection without acting on it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so returning from another screen shows the profile as it now
        // stands.
        populateItems();//填充各个item
    }

    @Override
    public String getTitleText() {
        // Empty because setupSettingsMenu writes the title text itself with a dropdown marker.
        return "";

    }

    /**
     * True while a save request is pending; every row click checks it, saveProfile sets it, and
     * updateItemText or the failure callback clears it.
     */
    public Boolean loading = false;

    /**
     * Re-reads every value from userProfile, recreates all rows with their click handlers and
     * value text, then rebuilds the list in a fixed order. It runs on resume, after a successful
     * unit or heart-rate-base change, and after a failed save.
     */
    private void populateItems() {
        setLoading(true);

        // These reads keep the fields in step with the profile, which is how a toggled unit or
        // heart rate base reaches the display after a save.
        unit = userProfile.getUnit();
        strideLength = userProfile.getStrideLengthCentimeter();//步长
        normalBedTime = userProfile.getNormalBedTime();
        normalWakeTime = userProfile.getNormalWakeTime();
        heartRateBase = userProfile.getHeartRateBase();
        maxHeartRate = userProfile.getHeartRateMax();//获取最大心率
        restingHeartRate = userProfile.getHeartRateResting();//静息心率
        wheelSize = userProfile.getWheelSize();
        // Set to a fixed 200 rather than read from the profile, so the power row always shows 200
        // in watts.
        maxPower = 200;

        unitItem = new EditValueItem(
                getString(R.string.universal_deviceSetting_unit),
                R.drawable.ala_item_bg_top,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading) {
                            //切换单位
                            userProfile.setUnit(unit == 1 ? 0 : 1);
                            saveProfile(10);
                        }
                    }
                });
        // Unit 0 shows the metric label; any other value shows the imperial label.
        unitItem.setValue(getString(unit == 0 ? R.string.universal_userProfile_metric : R.string.universal_userProfile_imperial));

        strideLengthItem = new EditValueItem(
                getString(R.string.universal_userProfile_stepLength),
                R.drawable.ala_item_bg_bottom,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading) {
                            // Opens the number dialog with type 11, at most 3 digits; the start
                            // value is the centimetre figure in metric, or the inch figure rounded
                            // to a whole number in imperial.
                            showInputDialog(
                                    getString(R.string.universal_userProfile_stepLength),
                                    getRangeHint(11, true),
                                    (unit == 0) ? String.valueOf(strideLength) : String.format("%.0f", UnitConverter.cmToInches(strideLength)),
                                    3,
                                    InputType.TYPE_CLASS_NUMBER,
                                    11);

                        }
                    }
                });
        // In imperial the centimetre value is converted to inches and formatted with no decimals,
        // followed by a space and the inch label.
        StringBuilder strideText = new StringBuilder();
        if (unit == 0) {
            strideText.append(strideLength).append(" ").append(getString(R.string.universal_unit_cent));
        } else {
            AppUtils.appendFormattedThen("%.0f", new Object[]{UnitConverter.cmToInches(strideLength)}, strideText, " ");
            strideText.append(getString(R.string.universal_unit_inch));
        }
        strideLengthItem.setValue(strideText.toString());

        bedTimeItem = new EditValueItem(
                getString(R.string.universal_userProfile_defaultSleepTime),
                R.drawable.ala_item_bg_top,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        // Parses hour and minute from the stored string, e.g. "23:30:00" gives 23
                        // and 30; the string must contain at least one colon or indexing fails.
                        if (!loading) showTimePicker(
                                Integer.valueOf(normalBedTime.split(":")[0]),
                                Integer.valueOf(normalBedTime.split(":")[1]),
                                12);
                    }
                });
        // Shows only hour and minute, dropping the seconds part.
        bedTimeItem.setValue(normalBedTime.split(":")[0] + ":" + normalBedTime.split(":")[1]);//在bedTimeItem上显示就寝时间(时:分)
        wakeTimeItem = new EditValueItem(
                getString(R.string.universal_userProfile_defaultWakeUpTime),
                R.drawable.ala_item_bg_bottom,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading) showTimePicker(
                                Integer.valueOf(normalWakeTime.split(":")[0]),
                                Integer.valueOf(normalWakeTime.split(":")[1]),
                                13);
                    }
                });
        wakeTimeItem.setValue(normalWakeTime.split(":")[0] + ":" + normalWakeTime.split(":")[1]);//在wakeTimeItem上显示起床时间(时:分)
        heartRateCalculationItem = new EditValueItem(
                getString(R.string.universal_userProfile_hrCalculation),
                R.drawable.ala_item_bg_top,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading) {
                            // Flips the base between 0 and 1 in the profile only; a successful
                            // save then rebuilds the list, adding or removing the maximum and
                            // resting rows.
                            userProfile.setHeartRateBase(heartRateBase == 1 ? 0 : 1);
                            saveProfile(14);
                        }
                    }
                });
        // Base 0 shows the maximal heart rate wording; any other value shows the heart rate
        // reserve wording.
        heartRateCalculationItem.setValue(getString(heartRateBase == 0 ? R.string.universal_userProfile_maximalHeartRate
                : R.string.universal_userProfile_heartRateReserve));

        maxHeartRateItem = new EditValueItem(
                getString(R.string.universal_userProfile_maxHr),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading)
                            showInputDialog(
                                    getString(R.string.universal_userProfile_maxHr),
                                    getRangeHint(15, true),
                                    String.valueOf(maxHeartRate),
                                    3,
                                    InputType.TYPE_CLASS_NUMBER,
                                    15
                            );
                    }
                });
        maxHeartRateItem .setValue(maxHeartRate + " " + getString(R.string.universal_unit_bpm));//看最大心率显示是多少

        restingHeartRateItem = new EditValueItem(
                getString(R.string.universal_userProfile_restHr),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading)
                            showInputDialog(
                                    getString(R.string.universal_userProfile_restHr),
                                    getRangeHint(16, true),
                                    String.valueOf(restingHeartRate),
                                    3,
                                    InputType.TYPE_CLASS_NUMBER,
                                    16
                            );
                    }
                });
        restingHeartRateItem.setValue(restingHeartRate + " " + getString(R.string.universal_unit_bpm));//看静息心率显示是多少

        HrAlgorithmBottomItem hrAlgorithmBottomItem = new HrAlgorithmBottomItem();
        // The bottom item gets the same profile object, so redrawing it after a heart-rate save
        // picks up the new values.
        hrAlgorithmBottomItem.setProfile(userProfile);
        wheelSizeItem = new EditValueItem(
                getString(R.string.universal_userProfile_wheelDiameter),
                R.drawable.ala_item_bg_top,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!loading)
                            showInputDialog(
                                    getString(R.string.universal_userProfile_wheelDiameter),
                                    getRangeHint(17, true),
                                    String.valueOf(wheelSize),
                                    4,
                                    InputType.TYPE_CLASS_NUMBER,
                                    17
                            );
                    }
                });
        wheelSizeItem.setValue(wheelSize + " mm");
        maxPowerItem = new EditValueItem(
                getString(R.string.universal_activityData_limit_maxPower),
                R.drawable.ala_item_bg_bottom,
                new ItemClickListener() {
                    // Tapping the maximum power row does nothing.
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {

                    }
                });
        maxPowerItem.setValue(maxPower + " " + getString(R.string.universal_unit_abridgeW));


        // The list is emptied and refilled in place because the adapter was built over this same
        // list object.
        items.clear();
        recyclerView.setAdapter(adapter);
        items.add(new ItemHeader(getString(R.string.universal_vocabulary_activity)));
        items.add(unitItem);
        items.add(strideLengthItem);
        items.add(new ItemHeader(getString(R.string.universal_lifeTracking_sleep)));
        items.add(bedTimeItem);
        items.add(wakeTimeItem);
        items.add(new ItemHeader(getString(R.string.universal_activityData_hr)));
        items.add(heartRateCalculationItem);
        // Layout with base 1: 0 header, 1 unit, 2 stride, 3 header, 4 bed, 5 wake, 6 header, 7
        // calculation, 8 max, 9 resting, 10 bottom item, 11 header, 12 wheel, 13 power. With base
        // 0, positions 8 and 9 are absent and the bottom item moves to 8, wheel to 10 and power to
        // 11.
        if (heartRateBase == 1) {
            items.add(maxHeartRateItem);
            items.add(restingHeartRateItem);
        }
        items.add(hrAlgorithmBottomItem);
        items.add(new ItemHeader(getString(R.string.universal_userProfile_bicycle)));
        items.add(wheelSizeItem);
        items.add(maxPowerItem);

        // A full refresh, since rows may have been added or removed.
        adapter.notifyDataSetChanged();//重新加载
        setLoading(false);
    }


    public EditValueItem unitItem;
    public EditValueItem strideLengthItem;
    public EditValueItem bedTimeItem;
    public EditValueItem wakeTimeItem;
    public EditValueItem heartRateCalculationItem;
    public EditValueItem maxHeartRateItem;
    public EditValueItem restingHeartRateItem;
    public EditValueItem wheelSizeItem;
    public EditValueItem maxPowerItem;


    /**
     * Opens a 24-hour picker at the given time; conversion is the type code, 12 for bed time or 13
     * for wake time, and picking a time saves the profile.
     */
    private void showTimePicker(int Hour,int Minute,int conversion) {
        new TimePickerDialog(
                this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // A picked 7:05 becomes "07:05:00", which is stored in both the field and
                        // the profile before saving.
                        if (conversion == 12) {
                            StringBuilder builder = new StringBuilder();
                            AppUtils.appendFormattedThen("%02d", new Object[]{hourOfDay}, builder, ":");
                            normalBedTime = builder.append(String.format("%02d", minute)).append(":00").toString();
                            userProfile.setNormalBedTime(normalBedTime);
                        } else if (conversion == 13) {
                            StringBuilder builder = new StringBuilder();
                            AppUtils.appendFormattedThen("%02d", new Object[]{hourOfDay}, builder, ":");
                            normalWakeTime = builder.append(String.format("%02d", minute)).append(":00").toString();
                            userProfile.setNormalWakeTime(normalWakeTime);
                        }
                        // Saved for any code, but only 12 and 13 change a value first.
                        saveProfile(conversion);
                    }
                },
                Hour,
                Minute,
                true)

                .show();
    }

    /**
     * Number dialog shared by the stride, maximum heart rate, resting heart rate and wheel size
     * rows; type selects which field the typed text updates and which profile setter confirm
     * calls.
     */
    private void showInputDialog(
            String title,
            String hint,
            String value,
            int maxLength,
            int inputType,
            int type) {
        // Cleared for each new dialog, so confirming without typing accepts the value the dialog
        // opened with.
        hasInputError = false;
        AlaDialog dialog = new AlaDialog(mContext);
        dialog.addTitle(title);
        dialog.addText(hint, R.color.ala_hr_zone_3);
        // Shows the keyboard as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.addEditText(
                value,
                maxLength,
                inputType,
                new AlaDialog.TextChangeListener() {
                    @Override
                    public void onTextChanger(String text) {
                        // The result of isInvalidInput is stored as the error flag: when it is true
                        // the field falls back to the stored profile value and confirm is refused.
                        hasInputError = UnitConverter.isInvalidInput(text, type, unit);
                        // Each keystroke updates the working field; on invalid text the field goes
                        // back to the stored profile value, so partial input never reaches the
                        // profile.
                        switch (type) {
                            case 11:
                                // Metric text is taken as centimetres; imperial text is parsed as
                                // inches and converted to centimetres, with the fraction dropped
                                // by the int cast.
                                strideLength = hasInputError ? userProfile.getStrideLengthCentimeter() : unit == 0 ? Integer.valueOf(text) : (int) UnitConverter.inchesToCm(Double.parseDouble(text));
                                break;
                            case 15:
                                maxHeartRate = hasInputError ? userProfile.getHeartRateMax() : Integer.valueOf(text);
                                break;
                            case 16:
                                restingHeartRate = hasInputError ? userProfile.getHeartRateResting() : Integer.valueOf(text);
                                break;
                            case 17:
                                wheelSize = hasInputError ? userProfile.getWheelSize() : Integer.valueOf(text);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Cancel only dismisses; the profile object is not touched.
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // With invalid text the dialog stays open and a toast joins the wrong-format
                // message, a "。" and the range hint, e.g. "(40-100)".
                if (hasInputError) {
                    Toast.makeText(
                            mContext,
                            getString(R.string.universal_status_wrongFormat) + "。" + hint,
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Copies the checked working value into the profile before the save sends it.
                    switch (type) {
                        case 11:
                            userProfile.setStrideLengthCentimeter(strideLength);
                            break;
                        case 15:
                            userProfile.setHeartRateMax(maxHeartRate);
                            break;
                        case 16:
                            userProfile.setHeartRateResting(restingHeartRate);
                            break;
                        case 17:
                            userProfile.setWheelSize(wheelSize);
                            break;
                        default:
                            break;
                    }
                    // Dismisses at once; the row text changes only when the save succeeds.
                    saveProfile(type);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Set by the text listener and read by the confirm button of the dialog that is currently
     * open.
     */
    public Boolean hasInputError = true;

    /**
     * Returns the range text shown above the dialog's input, or an empty string when display is
     * false or the type has no range here. The text is only shown; validity itself comes from
     * UnitConverter.isInvalidInput.
     */
    private String getRangeHint(int type, Boolean display) {
        String hint = "";
        switch (type) {
            case 11:
                // Metric gives "(30-255)" plus the centimetre label; imperial converts both ends
                // to inches and truncates them to whole numbers.
                if (display) hint = (unit == 0) ?
                        AppUtils.newBuilderWith("(30-255)").append(getString(R.string.universal_unit_cent)).toString() :
                        AppUtils.newBuilderWith("(").append((int) UnitConverter.cmToInches(30.0)).append("-").append((int) UnitConverter.cmToInches(255.0)).append(")").append(getString(R.string.universal_unit_inch)).toString();
                break;
            case 15:
                if (display) hint = "(140-220)";
                break;
            case 16:
                if (display) hint = "(40-100)";
                break;
            case 17:
                if (display) hint = "(300-9000)";
                break;
            case 18:
                if (display) hint = "(100-300)";
                break;
            default:
                break;
        }
        return hint;
    }


    /**
     * Redraws the row for a saved type code, then clears loading. Codes 10 and 14 rebuild the
     * whole list, since they change labels and, for 14, which rows exist; the others refresh
     * single positions from the layout built in populateItems.
     */
    private void updateItemText(int type) {
        switch (type) {
            // populateItems re-reads the unit from the saved profile, so every unit-dependent row
            // is rewritten after this.
            case 10:
                unitItem.setValue(getString(unit == 0 ? R.string.universal_userProfile_metric : R.string.universal_userProfile_imperial));
                populateItems();
                break;
            // Position 2 is the stride row in both layouts.
            case 11:
                StringBuilder strideText = new StringBuilder();
                if (unit == 0) {
                    strideText.append(strideLength).append(" ").append(getString(R.string.universal_unit_cent));
                } else {
                    AppUtils.appendFormattedThen("%.0f", new Object[]{UnitConverter.cmToInches(strideLength)}, strideText, " ");
                    strideText.append(getString(R.string.universal_unit_inch));
                }
                strideLengthItem.setValue(strideText.toString());
                refreshItem(2);
                break;
            case 12:
                bedTimeItem.setValue(normalBedTime.split(":")[0] + ":" + normalBedTime.split(":")[1]);
                refreshItem(4);
                break;
            case 13:
                wakeTimeItem.setValue(normalWakeTime.split(":")[0] + ":" + normalWakeTime.split(":")[1]);
                refreshItem(5);
                break;
            case 14:
                heartRateCalculationItem.setValue(getString(heartRateBase == 0 ? R.string.universal_userProfile_maximalHeartRate
                        : R.string.universal_userProfile_heartRateReserve));
                populateItems();
                break;
            // Position 8 is the maximum row and 10 the bottom item; these rows only exist with
            // base 1, the only layout where this code is reachable.
            case 15:
                maxHeartRateItem.setValue(maxHeartRate + " " + getString(R.string.universal_unit_bpm));
                refreshItem(8);
                refreshItem(10);
                break;
            case 16:
                restingHeartRateItem.setValue(restingHeartRate + " " + getString(R.string.universal_unit_bpm));
                refreshItem(9);
                refreshItem(10);
                break;
            // The wheel row sits at 10 with base 0 and at 12 with base 1.
            case 17:
                wheelSizeItem.setValue(wheelSize + " mm");
                if (heartRateBase == 0) {
                    refreshItem(10);
                    break;
                }
                refreshItem(12);
                break;
            // The power row sits at 11 with base 0 and at 13 with base 1.
            case 18:
                maxPowerItem.setValue(maxPower + " " + getString(R.string.universal_unit_abridgeW));
                if (heartRateBase == 0) {
                    refreshItem(11);
                    break;
                }
                refreshItem(13);
                break;
            default:
                break;
        }
        // Runs after every code, unlocking the rows once the display matches the saved profile.
        loading = false;
        setLoading(false);
    }

    /**
     * Redraws one adapter position; -1 stands for the last row in the list.
     */
    private void refreshItem(int position) {
        if (position == -1) {
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Sends the whole profile with the current sign-in token and locks the rows until a callback
     * answers. The type code is passed on so that the success path knows which row to redraw.
     */
    private void saveProfile(int type) {
        loading = true;
        setLoading(true);

        EditUserProfileRequest request = new EditUserProfileRequest();
        // The token is read from the cache again at save time rather than from the signIn field.
        request.setToken(UserCache.getSignIn(mContext).getToken());
        request.setUserProfile(userProfile);
        postApi(
                21011,
                request,
                new RequestCallback() {
                    @Override
                    public void onRequest(BaseRequest request) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Writing the cache first means later reads through
                        // UserCache.getUserProfile, such as on the next onCreate, return the
                        // accepted values.
                        UserCache.saveUserProfile(mContext, userProfile);
                        // Runs on success only; it also clears the loading lock.
                        updateItemText(type);
                    }

                    @Override
                    public void onFailure(String error) {
                        // The rejected value is dropped by reloading the last saved profile from
                        // the cache file and rebuilding the rows from it.
                        showError(error);
                        UserCache.userProfile = null;
                        userProfile = UserCache.getUserProfile(mContext);
                        populateItems();
                        // The lock has to be cleared here because updateItemText does not run on
                        // failure.
                        loading = false;
                        setLoading(false);
                    }
                });
    }

    /**
     * Turns the toolbar title into a dropdown for moving on to the related profile screens.
     */
    private void setupSettingsMenu() {
        // The "▼" marks the title as tappable.
        titleView.setText(getString(R.string.universal_userProfile_personalPreferences) + "  ▼");

        titleView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] menus = {
                                getString(R.string.universal_userProfile_lifeTrackingTarget),
                                getString(R.string.universal_privacy_set),
                                getString(R.string.universal_userProfile_thirdPartyUsage)

                        };
                        // The item index follows the order of menus: 0 target, 1 privacy, 2
                        // third-party usage.
                        new AlertDialog.Builder(mContext)
                                .setItems(
                                        menus,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = null;
                                                switch (which) {
                                                    case 0:
                                                        intent = new Intent(mContext, ProfileTargetActivity.class);
                                                        break;
                                                    case 1:
                                                        intent = new Intent(mContext, ProfilePrivacyActivity.class);
                                                        break;
                                                    case 2:
                                                        intent = new Intent(mContext, ProfileThirdPartyActivity.class);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                AppUtils.putEmptyExtras(intent);
                                                startActivity(intent);
                                                // This screen closes after each choice, so back
                                                // navigation does not return to it.
                                                finish();
                                            }
                                        })
                                .show();
                    }
                });
    }
}
