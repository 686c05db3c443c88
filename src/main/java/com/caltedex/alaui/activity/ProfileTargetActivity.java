/*
 * Shows the user's tracking targets (steps, sleep, calories, fit time and climb) and body targets
 * (weight, fat rate and muscle rate) from the cached user profile as rows in a two-column grid
 * list, and lets the user edit them. loadTargets copies the profile's target into the target*
 * working fields and builds the rows. Tapping a row opens showInputDialog, whose text listener
 * checks each keystroke and rewrites the matching working field. Confirm copies that field into
 * the TargetV2, and saveProfile sends the whole profile to the server. On success the cache is
 * saved and one row is redrawn; on failure the cached profile is reloaded and every row is
 * rebuilt.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile.EditUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.TargetV2;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemHeader;

import app.log.UserCache;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.ui.layout.ItemClickListener;
import app.ui.item.EditValueItem;
import app.ui.item.ListItem;
import app.ui.item.ToggleItem;
import app.text.AppUtils;
import app.calc.HealthFormulas;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 個人檔案：生活追蹤目標設定
 */

public class ProfileTargetActivity extends ToolbarActivity {

    /**
     * Set true by saveProfile and cleared in both of its callbacks. Every row click checks it, so
     * no dialog opens and the toggle does not flip while a save request is pending.
     */
    public Boolean busy = false;
    /**
     * Allows at most two fraction digits and drops trailing zeros; it rounds a weight converted
     * from pounds back to kilograms before that weight is stored.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Working copies in stored units: sleep and fit time are in seconds, while the dialogs show
     * and accept hours and minutes. The text listener overwrites these on every keystroke, so they
     * can hold unsaved values until confirm or cancel.
     */
    public int targetStep, targetSleep, targetFitTime;
    /**
     * Body weight is kept in kilograms whatever the display unit; fat and muscle rates are plain
     * percentages.
     */
    public double targetCalorie, targetElevGain, targetBodyWeight, targetFatRate, targetMuscleRate;
    /**
     * Row order is fixed by loadTargets. applyItemValue refreshes rows by hard-coded positions in
     * this list, so any insert or reorder here must update those indices too.
     */
    public List<Object> items;
    public AlaAdapter adapter;
    /**
     * The profile's TargetV2. Confirm writes into it and sets it back on userProfile; onFailure
     * replaces it with the target of the reloaded profile.
     */
    public TargetV2 target;
    public ToggleItem autoStepItem;
    public EditValueItem stepItem, sleepItem, calorieItem, fitTimeItem, climbItem, bodyWeightItem, fatRateItem, muscleRateItem;
    public RecyclerView recyclerView;
    public UserProfile userProfile;
    public SignIn signIn;

    /**
     * Builds the intent that opens this screen, with empty extras added by AppUtils.
     */
    public static Intent newIntent(Context context) {
        final Intent intent = new Intent(context, ProfileTargetActivity.class);
        AppUtils.putEmptyExtras(intent);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    @Override
    public String getTitleText(){
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 讀入user資料
        signIn = UserCache.getSignIn(mContext);
        // The profile is read from the cache here and again after a failed save. Every later edit
        // changes this in-memory object before it is sent.
        userProfile = UserCache.getUserProfile(mContext);
        target = userProfile.getTarget();

        // list adapter初始化
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        // Two grid columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // bind button
        bindHeaderButton();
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
        // Returns true without calling super, so every menu selection is treated as handled here
        // and no further processing runs.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds every row on each resume from the in-memory userProfile, so returning to this
        // screen also clears any unsaved keystroke values left in the working fields.
        loadTargets();
    }

    /**
     * loadTargets
     * 載入目標設定
     */
    private void loadTargets() {
        // The loading state is turned on and off within this same synchronous call, because
        // nothing here waits on the network.
        setLoading(true);

        // All working fields are reset from the profile, which also discards values typed into a
        // dialog that was cancelled.
        targetStep = userProfile.getTarget().getStep();
        targetSleep = userProfile.getTarget().getSleep();
        targetCalorie = userProfile.getTarget().getCalorie();
        targetFitTime = userProfile.getTarget().getFitTime();
        targetElevGain = userProfile.getTarget().getElevGain();
        // String.valueOf gives the value's text, any comma decimal separator is changed to a dot,
        // and Double.parseDouble reads the result, so the working field is always a double.
        targetBodyWeight = Double.parseDouble(String.valueOf(userProfile.getTarget().getBodyWeight()).replace(",","."));
        targetFatRate = Double.parseDouble(String.valueOf(userProfile.getTarget().getFatRate()).replace(",","."));
        targetMuscleRate = Double.parseDouble(String.valueOf(userProfile.getTarget().getMuscleRate()).replace(",","."));

        // The toggle sits first and carries the top background; climb and muscle rate carry the
        // bottom background, which closes each visual group.
        autoStepItem = new ToggleItem(getString(R.string.universal_userProfile_AutoStepTarget), R.drawable.ala_item_bg_top);
        autoStepItem.setChecked(userProfile.getAutoTargetStep() == 1);
        autoStepItem.setListener2(new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                if (!isBusy()) {
                    // The flag flips on the profile before saving, so the request carries the new
                    // value. Code 10 is not an INPUT_TYPE constant; applyItemValue treats it as
                    // the toggle row and updates the checkbox only after the server accepts the
                    // change.
                    userProfile.setAutoTargetStep((userProfile.getAutoTargetStep() == 1) ? 0 : 1);
                    saveProfile(10);
                }
            }
        });

        stepItem = new EditValueItem(getString(R.string.universal_lifeTracking_step),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            // The input length of 5 matches the five digits of the upper bound
                            // 65535.
                            showInputDialog(getString(R.string.universal_lifeTracking_targetStep),
                                    getRangeHint(INPUT_TYPE_STEP, true),
                                    String.valueOf(targetStep),
                                    5,
                                    InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_STEP
                            );
                        }
                    }
                });
        stepItem.setValue(targetStep + " " + getString(R.string.universal_lifeTracking_step));

        sleepItem = new EditValueItem(getString(R.string.universal_lifeTracking_sleep),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            // Seconds are shown as whole hours by integer division: 28800 shows 8,
                            // and 30000 also shows 8 because the remainder is dropped.
                            showInputDialog(getString(R.string.universal_lifeTracking_targetSleepTime),
                                    getRangeHint(INPUT_TYPE_SLEEP, true),
                                    String.valueOf((targetSleep / 3600)),
                                    2,
                                    InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_SLEEP
                            );
                        }
                    }
                });
        sleepItem.setValue(TimeFormat.formatHoursOnly(targetSleep) + " " + getString(R.string.universal_time_hour));

        calorieItem = new EditValueItem(getString(R.string.universal_userProfile_calories),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            // The calorie target is shown with no fraction digits, so 2000.0
                            // appears as "2000".
                            showInputDialog(getString(R.string.universal_lifeTracking_targetCalories),
                                    getRangeHint(INPUT_TYPE_CALORIE, true),
                                    String.format("%.0f", targetCalorie),
                                    4,
                                    InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_CALORIE
                            );
                        }
                    }
                });
        calorieItem.setValue(String.format("%.0f", targetCalorie) + " " + getString(R.string.universal_unit_calories));

        fitTimeItem = new EditValueItem(getString(R.string.universal_userProfile_fitTime),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            // Seconds are shown as whole minutes: 1800 shows 30.
                            showInputDialog(getString(R.string.universal_lifeTracking_targetFitTime),
                                    getRangeHint(INPUT_TYPE_FITTIME, true),
                                    String.valueOf((targetFitTime / 60)),
                                    4,
                                    InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_FITTIME
                            );
                        }
                    }
                });
        fitTimeItem.setValue(TimeFormat.formatMinutes(targetFitTime) + " " + getString(R.string.universal_unit_minute));

        climbItem = new EditValueItem(getString(R.string.universal_activityData_climb),
                R.drawable.ala_item_bg_bottom,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            showInputDialog(getString(R.string.universal_lifeTracking_targetClimbGain),
                                    getRangeHint(INPUT_TYPE_CLIMB, true),
                                    String.format("%.0f", targetElevGain),
                                    5,
                                    InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_CLIMB
                            );
                        }
                    }
                });
        climbItem.setValue(String.format("%.0f", targetElevGain) + " " + getString(R.string.universal_group_layer));

        bodyWeightItem = new EditValueItem(getString(R.string.universal_userProfile_bodyWeight),
                R.drawable.ala_item_bg_top,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            // Unit 0 shows kilograms; any other unit shows the value converted to
                            // pounds. Both use one fraction digit, with a comma changed to a dot
                            // so the text can be parsed again.
                            showInputDialog(getString(R.string.universal_userProfile_bodyWeight),
                                    getRangeHint(INPUT_TYPE_WEIGHT, true),
                                    ((userProfile.getUnit() == 0) ? String.format("%.1f", targetBodyWeight): String.format("%.1f", UnitConverter.lbFromKg(targetBodyWeight))).replace(",","."),
                                    5,
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_WEIGHT
                            );
                        }
                    }
                });
        // The unit label is chosen by the same unit check, so the row and the dialog agree on kg
        // or lb.
        bodyWeightItem.setValue(((userProfile.getUnit() == 0) ?
                String.format("%.1f", targetBodyWeight).replace(",", ".") + " " + getString(R.string.universal_unit_kg) : String.format("%.1f", UnitConverter.lbFromKg(targetBodyWeight)).replace(",", ".") + " " + getString(R.string.universal_unit_lb)));

        fatRateItem = new EditValueItem(getString(R.string.universal_userProfile_bodyFat),
                R.color.ala_item_bg,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            showInputDialog(getString(R.string.universal_userProfile_bodyFat),
                                    getRangeHint(INPUT_TYPE_FATRATE, true),
                                    String.format("%.1f", targetFatRate).replace(",", "."),
                                    5,
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_FATRATE
                            );
                        }
                    }
                });
        fatRateItem.setValue(String.format("%.1f", targetFatRate).replace(",", ".") + " " + getString(R.string.universal_unit_limit_percentage));

        muscleRateItem = new EditValueItem(getString(R.string.universal_userProfile_muscleRate),
                R.drawable.ala_item_bg_bottom,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        if (!isBusy()) {
                            showInputDialog(getString(R.string.universal_userProfile_muscleRate),
                                    getRangeHint(INPUT_TYPE_MUSCLE, true),
                                    String.format("%.1f", targetMuscleRate).replace(",", "."),
                                    5,
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER,
                                    INPUT_TYPE_MUSCLE
                            );
                        }
                    }
                });
        muscleRateItem.setValue(String.format("%.1f", targetMuscleRate).replace(",", ".") + " " + getString(R.string.universal_unit_limit_percentage));

        // The list is cleared before refilling so repeated resumes do not append duplicate rows.
        items.clear();
        recyclerView.setAdapter(adapter);

        // Resulting positions are header 0, toggle 1, step 2, sleep 3, calorie 4, fit time 5,
        // climb 6, header 7, weight 8, fat rate 9 and muscle rate 10, which are the indices
        // applyItemValue relies on.
        items.add(new ItemHeader(getString(R.string.universal_activityData_generalZone)));
        items.add(autoStepItem);
        items.add(stepItem);
        items.add(sleepItem);
        items.add(calorieItem);
        items.add(fitTimeItem);
        items.add(climbItem);

        items.add(new ItemHeader(getString(R.string.universal_group_physicalFitness)));
        items.add(bodyWeightItem);
        items.add(fatRateItem);
        items.add(muscleRateItem);

        // A full refresh is used because every row object has just been replaced.
        adapter.notifyDataSetChanged();

        setLoading(false);
    }

    /**
     * These codes select the dialog behaviour, the range hint and the row that applyItemValue
     * redraws. They must stay distinct from 10, which applyItemValue reserves for the auto-step
     * toggle.
     */
    private static final int INPUT_TYPE_STEP = 2,
        INPUT_TYPE_SLEEP = 3,
        INPUT_TYPE_CALORIE = 4,
        INPUT_TYPE_FITTIME = 5,
        INPUT_TYPE_CLIMB = 6,
        INPUT_TYPE_WEIGHT = 1,
        INPUT_TYPE_FATRATE = 7,
        INPUT_TYPE_MUSCLE = 8;

    /**
     * showInputDialog
     * 文字輸入dialog
     * @param title 標題
     * @param hint 提示
     * @param value 預設數值
     * @param inputLength 輸入長度
     * @param inputType 輸入類型
     * @param trueInputType 目標項目類型
     */
    @SuppressLint("DefaultLocale")
    private void showInputDialog(String title, String hint, String value, int inputLength, int inputType, final int trueInputType) {
        // Reset for each dialog, so the field's initial true does not block confirming a prefilled
        // value that was never edited; the working field already holds that value from
        // loadTargets.
        hasInputError = false;
        AlaDialog dialog = new AlaDialog(mContext);
        dialog.addTitle(title);
        dialog.addText(hint, R.color.ala_hr_zone_3);
        // Asks for the soft keyboard to show as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The prefilled text is in display units, so the listener converts back to stored units
        // before writing a working field.
        dialog.addEditText(value, inputLength, inputType, new AlaDialog.TextChangeListener() {
            @Override
            public void onTextChanger(String text) {
                // hasInputError holds UnitConverter.isInvalidInput, and this class treats
                // true as a rejected entry. The field then falls back to the stored target and
                // confirm shows the wrong-format toast. Only false lets the typed text into the
                // target* fields.
                hasInputError = UnitConverter.isInvalidInput(text, trueInputType, getUserProfile().getUnit());
                switch (trueInputType) {
                    case INPUT_TYPE_STEP:
                        setStep((hasInputError) ? getUserProfile().getTarget().getStep() : Integer.valueOf(text));
                        break;
                    case INPUT_TYPE_SLEEP:
                        // Typed hours become seconds: 7 becomes 25200.
                        setSleep((hasInputError) ? getUserProfile().getTarget().getSleep() : Integer.valueOf(text) * 3600);
                        break;
                    case INPUT_TYPE_CALORIE:
                        // The typed integer is widened into the double calorie field.
                        setCalorie((hasInputError) ? getUserProfile().getTarget().getCalorie() : Integer.valueOf(text));
                        break;
                    case INPUT_TYPE_FITTIME:
                        // Typed minutes become seconds: 45 becomes 2700.
                        setFitTime((hasInputError) ? getUserProfile().getTarget().getFitTime() : Integer.valueOf(text) * 60);
                        break;
                    case INPUT_TYPE_CLIMB:
                        setElevGain((hasInputError) ? getUserProfile().getTarget().getElevGain() : Integer.valueOf(text));
                        break;
                    case INPUT_TYPE_WEIGHT:
                        // On error the field falls back to the stored kilogram weight. With unit
                        // 0, the parsed text is stored directly. Otherwise the parse result is
                        // converted from pounds to kilograms, formatted to at most two decimals,
                        // changed from comma to dot, and read back through Float.valueOf before it
                        // is widened to double.
                        setBodyWeight((hasInputError) ? Double.parseDouble(String.valueOf(getUserProfile().getTarget().getBodyWeight()).replace(",", ".")) : (getUserProfile().getUnit() == 0) ? HealthFormulas.parseWeightWithUnit(text, Double.parseDouble(String.valueOf(getUserProfile().getTarget().getBodyWeight()).replace(",", ".")), getUserProfile().getUnit()) : Float.valueOf(decimalFormat.format(UnitConverter.kgFromLb(HealthFormulas.parseWeightWithUnit(text, Double.parseDouble(String.valueOf(getUserProfile().getTarget().getBodyWeight()).replace(",", ".")), getUserProfile().getUnit()))).replace(",", ".")));
                        break;
                    case INPUT_TYPE_FATRATE:
                        // The fallback text gets a comma-to-dot replace, but the typed text is
                        // parsed as it stands.
                        setFatRate(Double.parseDouble((hasInputError) ? String.valueOf(getUserProfile().getTarget().getFatRate()).replace(",", ".") : text));
                        break;
                    case INPUT_TYPE_MUSCLE:
                        setMuscleRate(Double.parseDouble(((hasInputError) ? String.valueOf(getUserProfile().getTarget().getMuscleRate()).replace(",", ".") : text)));
                        break;
                }
            }
        });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND,
                getString(R.string.universal_operating_cancel),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Cancel reloads all rows, which resets the working fields that keystrokes
                        // may have changed; only the stored target is kept.
                        loadTargets();
                        dialog.dismiss();
                    }
                });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN,
                getString(R.string.universal_operating_confirm),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog ad) {
                        // While hasInputError is true the save is blocked and the dialog stays open.
                        // The range hint is appended so the toast tells the user the allowed
                        // values.
                        if (hasInputError){
                            Toast.makeText(mContext, getString(R.string.universal_status_wrongFormat) + "。" + hint, Toast.LENGTH_SHORT).show();
                        }else {
                            // Only the field named by trueInputType is copied into the TargetV2;
                            // other working fields are written as they stand, which were just
                            // reset from the profile by the last loadTargets.
                            switch (trueInputType) {
                                case INPUT_TYPE_STEP:
                                    getTarget().setStep(getStep());
                                    break;
                                case INPUT_TYPE_SLEEP:
                                    getTarget().setSleep(getSleep());
                                    break;
                                case INPUT_TYPE_CALORIE:
                                    getTarget().setCalorie(getCalorie());
                                    break;
                                case INPUT_TYPE_FITTIME:
                                    getTarget().setFitTime(getFitTime());
                                    break;
                                case INPUT_TYPE_CLIMB:
                                    getTarget().setElevGain(getElevGain());
                                    break;
                                case INPUT_TYPE_WEIGHT:
                                    getTarget().setBodyWeight(getBodyWeight());
                                    break;
                                case INPUT_TYPE_FATRATE:
                                    getTarget().setFatRate(getFatRate());
                                    break;
                                case INPUT_TYPE_MUSCLE:
                                    getTarget().setMuscleRate(getMuscleRate());
                                    break;
                            }
                            // The target is set back on the profile so saveProfile, which sends
                            // userProfile, carries the new value.
                            getUserProfile().setTarget(getTarget());
                            // The dialog closes at once, without waiting for the request to
                            // finish.
                            saveProfile(trueInputType);
                            ad.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * getRangeHint
     * @param type 輸入類型
     * @param unit 是否顯示範圍提示
     */
    private String getRangeHint(int type, Boolean unit) {
        // Returns an empty string for an unknown type, or when unit is false.
        String hint = "";
        if (type == INPUT_TYPE_STEP) {
            hint = (unit) ? "(100-65535)" : "";
        } else if (type == INPUT_TYPE_SLEEP) {
            hint = (unit) ? "(1-24)" : "";
        } else if (type == INPUT_TYPE_CALORIE) {
            hint = (unit) ? "(1300-5000)" : "";
        } else if (type == INPUT_TYPE_FITTIME) {
            hint = (unit) ? "(1-1440)" : "";
        } else if (type == INPUT_TYPE_CLIMB) {
            hint = (unit) ? "(0-65535)" : "";
        } else if (type == INPUT_TYPE_WEIGHT) {
            // In pound mode the bounds 40 and 255 kg are converted to pounds and truncated by the
            // int cast, so the hint shows whole numbers only.
            hint = (unit) ? (((userProfile.getUnit() == 0) ? "(40-255)" + getString(R.string.universal_unit_kg) : "(" + (int) UnitConverter.lbFromKg(40.0) + "-" + (int) UnitConverter.lbFromKg(255.0) + ")" + getString(R.string.universal_unit_lb))) : "";
        } else if (type == INPUT_TYPE_FATRATE) {
            hint = (unit) ? "(1-100)" : "";
        } else if (type == INPUT_TYPE_MUSCLE) {
            hint = (unit) ? "(1-100)" : "";
        }
        return hint;
    }

    /**
     * Shared between the text listener and the confirm button of the dialog that is open.
     */
    public Boolean hasInputError = true;
    /**
     * saveProfile
     * 設定儲存
     */
    private void saveProfile(final int updateTarget) {
        // Raised before the request so every row click is ignored until one of the callbacks
        // clears it.
        busy = true;

        setLoading(true);

        EditUserProfileRequest request = new EditUserProfileRequest();
        // The token is read from the cached sign-in on each save, not from the signIn field loaded
        // in onCreate.
        request.setToken(UserCache.getSignIn(mContext).getToken());
        // The whole profile is sent, not only the changed target field.
        request.setUserProfile(userProfile);

        postApi(21011, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The cache is written only after the server succeeds, so a failed save leaves the
                // stored profile unchanged.
                UserCache.saveUserProfile(mContext, userProfile);
                busy = false;
                setLoading(false);
                // The row text is redrawn only after the server accepts the change. On failure the
                // profile is read back from the cache file and the rows are rebuilt from it.
                applyItemValue(updateTarget);
            }

            @Override
            public void onFailure(String res) {
                showError(res);
                busy = false;
                setLoading(false);
                // The static cached profile is cleared before reading again, and target is then
                // taken from the new profile, so getTarget and the working fields no longer point
                // at the edited object.
                UserCache.userProfile = null;
                userProfile = UserCache.getUserProfile(mContext);
                target = userProfile.getTarget();
                loadTargets();
            }
        });
    }

    /**
     * applyItemValue
     * @param updateTargetType 更新的項目類型
     */
    private void applyItemValue(int updateTargetType) {
        // Stays -1 only in the default and toggle branches, which both return before reaching
        // refreshItem.
        int refreshItemIndex = -1;

        switch (updateTargetType) {
            case INPUT_TYPE_WEIGHT:
                // The pound text here uses "%.1f", the same as loadTargets.
                bodyWeightItem.setValue(((userProfile.getUnit() == 0) ? String.format("%.1f", targetBodyWeight).replace(",", ".") + " " + getString(R.string.universal_unit_kg) : String.format("%.1f", UnitConverter.lbFromKg(targetBodyWeight)).replace(",", ".") + " " + getString(R.string.universal_unit_lb)));
                // Each index must match the row's position in items as built in loadTargets.
                refreshItemIndex = 8;
                break;
            case INPUT_TYPE_STEP:
                stepItem.setValue(targetStep + " " + getString(R.string.universal_lifeTracking_step));
                refreshItemIndex = 2;
                break;
            case INPUT_TYPE_SLEEP:
                sleepItem.setValue(TimeFormat.formatHoursOnly(targetSleep) + " " + getString(R.string.universal_time_hour));
                refreshItemIndex = 3;
                break;
            case INPUT_TYPE_CALORIE:
                calorieItem.setValue(String.format("%.0f", targetCalorie) + " " + getString(R.string.universal_unit_calories));
                refreshItemIndex = 4;
                break;
            case INPUT_TYPE_FITTIME:
                fitTimeItem.setValue(TimeFormat.formatMinutes(targetFitTime) + " " + getString(R.string.universal_unit_minute));
                refreshItemIndex = 5;
                break;
            case INPUT_TYPE_CLIMB:
                climbItem.setValue(String.format("%.0f", targetElevGain) + " " + getString(R.string.universal_group_layer));
                refreshItemIndex = 6;
                break;
            case INPUT_TYPE_FATRATE:
                fatRateItem.setValue(String.format("%.1f", targetFatRate).replace(",", ".") + " " + getString(R.string.universal_unit_limit_percentage));
                refreshItemIndex = 9;
                break;
            case INPUT_TYPE_MUSCLE:
                muscleRateItem.setValue(String.format("%.1f", targetMuscleRate).replace(",", ".") + " " + getString(R.string.universal_unit_limit_percentage));
                refreshItemIndex = 10;
                break;
            // The auto-step toggle, passed as 10 by its click handler; the checkbox is set from
            // the saved profile flag and position 1 is refreshed.
            case 10:
                autoStepItem.setChecked((userProfile.getAutoTargetStep() == 1));
                refreshItem(1);
                return;
            default:
                return;
        }

        // Only the edited row is redrawn, so the rest of the list keeps its bound state.
        refreshItem(refreshItemIndex);
    }

    /**
     * refreshItem
     * 更新item
     * @param index 索引
     */
    private void refreshItem(int index) {
        // -1 refreshes the last row of the list.
        if (index == -1){
            adapter.notifyItemChanged(items.size() - 1);
        }else {
            adapter.notifyItemChanged(index);
        }
    }

    private void bindHeaderButton() {
        // The title doubles as a menu button that lists three other profile screens.
        titleView.setText(getString(R.string.universal_userProfile_lifeTrackingTarget) + "  ▼");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = new String[]{getString(R.string.universal_userProfile_personalPreferences),
                        getString(R.string.universal_privacy_set),
                        getString(R.string.universal_userProfile_thirdPartyUsage)};

                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = null;
                        switch (which) {
                            case 0:
                                i = new Intent(mContext, ProfilePreferencesActivity.class);
                                break;
                            case 1:
                                i = new Intent(mContext, ProfilePrivacyActivity.class);
                                break;
                            case 2:
                                i = new Intent(mContext, ProfileThirdPartyActivity.class);
                                break;
                        }
                        // which can only be 0 to 2 because the list has three entries, so an
                        // intent is always set here.
                        AppUtils.putEmptyExtras(i);
                        startActivity(i);
                        // This screen closes after the switch, so going back from the chosen
                        // screen does not return here.
                        finish();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Variable Setter/Getter
     */
    private Boolean isBusy() { return busy; }
    /**
     * These accessors read and write the working fields and shared objects; the anonymous
     * listeners and dialog callbacks use them instead of touching the fields directly.
     */
    private double getBodyWeight() { return targetBodyWeight; }
    private int getStep() { return targetStep; }
    private int getSleep() { return targetSleep; }
    private double getCalorie() { return targetCalorie; }
    private int getFitTime() { return targetFitTime; }
    private double getElevGain() { return targetElevGain; }
    private TargetV2 getTarget() { return target; }
    private UserProfile getUserProfile() { return userProfile; }
    private double getFatRate() { return targetFatRate; }
    private double getMuscleRate() { return targetMuscleRate; }
    private void setStep(int step) { this.targetStep = step; }
    private void setSleep(int sleep) { this.targetSleep = sleep; }
    private void setCalorie(double calorie) { this.targetCalorie = calorie; }
    private void setFitTime(int fitTime) { this.targetFitTime = fitTime; }
    private void setElevGain(double elevGain) { this.targetElevGain = elevGain; }
    private void setBodyWeight(double bodyWeight) { this.targetBodyWeight = bodyWeight; }
    private void setFatRate(double fatRate) { this.targetFatRate = fatRate; }
    private void setMuscleRate(double muscleRate) { this.targetMuscleRate = muscleRate; }
}
