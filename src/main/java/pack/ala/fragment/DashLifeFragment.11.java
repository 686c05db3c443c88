package pack.ala.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BleManager;
import pack.ala.ala_connect.InstructionsActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";

    private SharedPreferences sharedPreferences;

    private Button dayButton;
    private Button weekButton;
    private Button monthButton;
    private Button yearButton;

    int TODAY_HEARTRATE = 0;

    int TODAY_STEP = 0;
    double TODAY_CALORIES = 0;

    int TODAY_SLEEP = 0;
    int TODAY_FLOOR = 0;

    /**
     * These target defaults are non-zero, so resetTarget rebuilds a target only after something
     * sets that field to 0.
     */
    int sleepValue = 60;
    double bmrResult = 1800;
    int fitTime = 20;
    int tarStep = 5000;
    int tarFloor = 35 ;
    /**
     * 24 * 6 = 144, the cap on chartPastList that is checked before appending tracking data.
     */
    int lifePoint = 24*6;
    
    /**
     * Chart range selected by the buttons: 0 day, 1 week, 2 month, 3 year. reSetType highlights
     * only these four values.
     */
    private int searchType = 0;
    /**
     * Holds points copied from RetrofitClass.infoList_Tracking. The size is checked against
     * lifePoint only before each append, so one batch can take it past the cap.
     */
    private List<Map<String, Integer>> chartPastList = new ArrayList<Map<String, Integer>>();
    /**
     * searchMonth1 is 1-based (January is 1). Calendar and DatePickerDialog take 0-based months,
     * so every use subtracts 1.
     */
    private int searchYear1, searchMonth1, searchDay1;

    private ArrayList<String> weekArray = new ArrayList<String>();
    private int SleepTime,WakeTime;
    boolean returnpastDay ;
    private DatePickerDialog.OnDateSetListener myDateSetListener;

    /**
     * Pages come straight from listViews. instantiateItem returns the view itself, so the pager's
     * key object and the page are the same instance.
     */
    private final class ViewListPagerAdapter extends PagerAdapter {


        private ViewListPagerAdapter() {
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView(listViews.get(position));

        }

        @Override
        public final void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public final int getCount() {
            return listViews.size();

        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ((ViewGroup) container).addView(listViews.get(position), 0);
            return listViews.get(position);
        }


        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works only because instantiateItem returns the page view as its
            // key.
            return (view == object);
        }

        /**
         * No pager state is kept. saveState returns null and restoreState ignores its input, so
         * the pager starts fresh after recreation.
         */
        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final void startUpdate(View container) {
        }
    }

    /**
     * Polls on this thread's looper every 250 ms until the tracking request reports it has
     * finished, then rebuilds the chart for mapKey and position.
     */
    private void makeTrackingFilterPostPast(final int mapKey, final int position) {

        final Handler handler5 = new Handler();
        handler5.post(new Runnable() {

            @Override
            public final void run() {

                if (!RetrofitClass.infoList_Tracking_Finish) {


                    // Removing before re-posting keeps at most one copy of this runnable queued.
                    handler5.removeCallbacks(this);
                    handler5.postDelayed(this, 250);

                } else {
                    // The guard is checked before addAll, so 100 stored points plus an 80-point
                    // batch leaves 180.
                    if(chartPastList.size() < lifePoint){
                        chartPastList.addAll(RetrofitClass.infoList_Tracking);
                    }


                    handler5.removeCallbacks(this);
                    makeTrackingFilterData(mapKey, position);

                }
            }
        });
    }

    /**
     * Rounds to a whole number with grouping and appends " %". For example, 1234.6 becomes "1,235
     * %" in a locale that groups digits with commas.
     */
    public final class PercentFormatter implements ValueFormatter {

        private DecimalFormat decimalFormat;

        public PercentFormatter() {
            decimalFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public final String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                              ViewPortHandler viewPortHandler) {
            return decimalFormat.format(value) + " %";
        }
    }

    private void setBarChartData(final int entryRecordCount, final List<Map<String, Integer>> lifeModelType) {
    }

    // Seven weekday labels ending on the selected day
    private ArrayList<String> makeWeekArray() {
        // The same list is cleared and refilled on every call, so a list returned earlier changes
        // too.
        weekArray.clear();
        // Only the date fields are overwritten, so the time of day stays the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.YEAR, searchYear1);
        cal.set(cal.MONTH, searchMonth1 - 1);
        cal.set(cal.DAY_OF_MONTH, searchDay1);
        int currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Labels start the day after the selected day. A Wednesday gives Thu, Fri, Sat, Sun, Mon,
        // Tue, Wed. getActivity() must be non-null, so the fragment has to be attached.
        switch (currentDayOfWeek) {
            case Calendar.SUNDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                break;
            case Calendar.MONDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                break;
            case Calendar.TUESDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                break;
            case Calendar.WEDNESDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));

                break;
            case Calendar.THURSDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));

                break;
            case Calendar.FRIDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));

                break;
            case Calendar.SATURDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                break;

        }
        return weekArray;
    }

    /**
     * Every tap is ignored while LibraryActivity.fragmentLoading is true. The day range goes
     * through makeTrackingFilterDatatPast, while the other ranges call makeTrackingFilterData
     * directly.
     */
    private void reSetButtonListener(final int position){
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 0;
                    makeTrackingFilterDatatPast(searchType, position );
                }
            }
        });
        weekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 1;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 2;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 3;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
    }

    /**
     * Dims all four buttons, then restores full opacity on the one matching searchType. A value
     * outside 0..3 leaves every button dimmed. The null checks let this run before the buttons are
     * bound.
     */
    private void reSetType() {

        if (dayButton != null) {
            dayButton.setAlpha((float) 0.6);
        }
        if (weekButton != null) {
            weekButton.setAlpha((float) 0.6);
        }
        if (monthButton != null) {
            monthButton.setAlpha((float) 0.6);
        }
        if (yearButton != null) {
            yearButton.setAlpha((float) 0.6);
        }
        switch (searchType) {
            case 0:
                if (dayButton != null) {
                    dayButton.setAlpha((float) 1);
                }
                break;
            case 1:
                if (weekButton != null) {
                    weekButton.setAlpha((float) 1);
                }
                break;
            case 2:
                if (monthButton != null) {
                    monthButton.setAlpha((float) 1);
                }
                break;
            case 3:
                if (yearButton != null) {
                    yearButton.setAlpha((float) 1);
                }
                break;
            default:
                break;
        }
    }
    private void resetTarget(){
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeFitTime  ").append(TODAY_HEARTRATE);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetFitTime  ").append(fitTime);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeCalories  ").append(TODAY_CALORIES);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetCalories  ").append(bmrResult);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeStep  ").append(TODAY_STEP);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetStep  ").append(tarStep);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeSleep  ").append(TODAY_SLEEP);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetSleep  ").append(sleepValue);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeFloor  ").append(TODAY_FLOOR);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetFloor  ").append(tarFloor);
        // The stored sleep goal is a minute count multiplied by 60. A stored value of 60 or less
        // is replaced with the age-based goal, with age defaulting to 30. With the key absent,
        // 28800 / 60 gives 480.
        if (sleepValue == 0){
            if(sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 0) <= 60){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal(sharedPreferences.getInt("AGE", 30)) * 60).apply();
            }
            sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 28800) / 60;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetSleep  ").append(sleepValue);
        }
        // Replaces the calorie target with the Mifflin-St Jeor BMR times 1.37, unless a non-zero
        // target is already stored.
        if (bmrResult == 0) {
            if( sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0) == 0){
                // GENDER 0 uses -161 and GENDER 1 uses +5. Any other value leaves bmrResult at 0
                // and stores 0, so the next call computes it again.
                switch (sharedPreferences.getInt("GENDER", 0)) {
                    case 0:
                        // Locale.US forces a '.' decimal separator so that Double.valueOf can
                        // parse the text. With the defaults (65, 175, 31): (650 + 1093.75 - 155 -
                        // 161) * 1.37 = 1956.0175, which becomes 1956.02.
                        bmrResult = (Double) Double.valueOf(String.format(Locale.US, "%.2f", (Double) Double.valueOf(((sharedPreferences.getInt("WEIGHT", 65) * 10) + ((sharedPreferences.getInt("HEIGHT", 175)) * 6.25) - (5 * sharedPreferences.getInt("AGE", 31)) - 161) * 1.37)));
                        break;
                    case 1:
                        // With the defaults: (650 + 1093.75 - 155 + 5) * 1.37 = 2183.4375, which
                        // becomes 2183.44. The int cast below stores 2183.
                        bmrResult = (Double) Double.valueOf(String.format(Locale.US, "%.2f", (Double) Double.valueOf(((sharedPreferences.getInt("WEIGHT", 65) * 10) + ((sharedPreferences.getInt("HEIGHT", 175)) * 6.25) - (5 * sharedPreferences.getInt("AGE", 31)) + 5) * 1.37)));
                        break;
                }
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).apply();
            } else{
                // The stored goal is an int, so a restored calorie target has no fraction.
                bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0);
            }
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetCalories  ").append(bmrResult);
        }
        // Integer division makes any stored value under 60 read as 0. Such a value is replaced by
        // 40 * 30 = 1200, and 1200 / 60 gives 20.
        if (fitTime == 0){
            if(sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", (40 * 30)) / 60 == 0){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_FIT", 40 * 30).apply();
            }
            fitTime = sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 40 * 30) / 60;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetFitTime  ").append(fitTime);
        }
        if (tarStep == 0){
            if(sharedPreferences.getInt("GOAL_STEP", 5000) == 0){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", 5000).apply();
            }
            // The step target comes from GOAL_STEP, and is 5000 when the key is absent.
            tarStep = sharedPreferences.getInt("GOAL_STEP", 5000);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetStep  ").append(tarStep);
        }
    }

    private void moreDo() {
        CharSequence[] discribe = {getString(R.string.universal_operating_description), getString(R.string.universal_operating_selectDate)};
        CharSequence[] allOption = {getString(R.string.universal_operating_description), getString(R.string.universal_operating_selectDate)};
        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity(), 2);
        builder2.setCancelable(true);
        // setItems reports the tapped row index: 0 is the description and 1 is date selection.
        // Taps are ignored while fragmentLoading is true.
        builder2.setItems(discribe, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LibraryActivity.fragmentLoading == false) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {
                            HashMap<String, Object> setLinkParams = new HashMap<>();
                            setLinkParams.put("token", LibraryActivity.loginToken);
                            setLinkParams.put("type", "2");
                            setLinkParams.put("equipmentSN", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, 0).getString("C07WB002010012-DEVICESN", ""));
                            RetrofitClass.api_ala_app(7017, setLinkParams);
                            final Handler apiHandler = new Handler();
                            apiHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (RetrofitClass.apiMessage.equals("")) {
                                        apiHandler.removeCallbacks(this);
                                        apiHandler.postDelayed(this, 250);
                                    } else {
                                        if (!RetrofitClass.apiMessage.equals("402")) {
                                            RetrofitClass.apiMessage.equals("200");
                                        }
                                        apiHandler.removeCallbacks(this);
                                    }
                                }
                            });
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" Thread Count\uff1a").append(Thread.activeCount());
                            Toast.makeText(getActivity(), "Thread Count\uff1a" + Thread.activeCount(), Toast.LENGTH_SHORT).show();
                            if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                                LibraryActivity.bleClass.disconnectGatt(LibraryActivity.bleClass.mainDeviceGatt);
                            }
                            BleManager bleManager = LibraryActivity.bleClass;
                            bleManager.notificationBuilder = new NotificationCompat.Builder(LibraryActivity.context);
                            bleManager.notificationBuilder.setDefaults(21).setSmallIcon(R.drawable.alaconnect_mini_icon).setPriority(1)
                                    .setAutoCancel(true).setWhen(System.currentTimeMillis()).setTicker("")
                                    .setContentTitle(LibraryActivity.context.getString(R.string.app_name))
                                    .setContentInfo("Info");
                            bleManager.notificationManager = (NotificationManager) LibraryActivity.context.getSystemService("notification");
                            bleManager.notificationId = bleManager.notificationId == 0 ? (int) System.currentTimeMillis() : bleManager.notificationId;
                            bleManager.notificationManager.notify(bleManager.notificationId, bleManager.notificationBuilder.build());
                            LibraryActivity.bleClass.release();
                            LibraryActivity.exitApplicationSystem(getActivity());
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" V2ItemBuffer\uff1a").append(LibraryActivity.database.cursorV2ItemBuffer().toString());
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" mainDeviceCallWrite  ").append(LibraryActivity.bleClass.mainDeviceCallWrite);
                            if (!LibraryActivity.bleClass.mainDeviceCallWrite) {
                                BleManager connectManager = LibraryActivity.bleClass;
                                BleManager infoManager = LibraryActivity.bleClass;
                                connectManager.connectMainDevice(infoManager.mainDeviceInfo != null ? infoManager.mainDeviceInfo.device : null, Boolean.valueOf(true));
                            }
                            break;
                        }
                        case 0: {
                            Intent goIntent = new Intent();
                            goIntent.setClass(getActivity(), InstructionsActivity.class);
                            // CLEAR_TOP reuses an InstructionsActivity already on the back stack
                            // instead of stacking another copy.
                            goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(goIntent);
                            break;
                        }
                        case 1:
                            // The date picker is not offered while a refresh is running. It opens
                            // on the current search date.
                            if (LibraryActivity.isRefreshState == false) {
                                DatePickerDialog pickDlg = new DatePickerDialog(getContext(), myDateSetListener, searchYear1, searchMonth1 - 1, searchDay1);
                                pickDlg.show();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        builder2.create().show();

    }

    /**
     * Compares only the hour before ':'. Sleep "23:00" with wake "07:00" gives 7 < 23, which means
     * the night crosses midnight. Equal hours, as in "07:10" and "07:50", return false. Text
     * without a leading integer throws NumberFormatException. SleepTime, WakeTime and
     * returnpastDay are overwritten as a side effect.
     */
    private boolean pastDay(String normalSleep ,String normalWake) {
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" pastDay normalSleep  ").append(normalSleep);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" pastDay normalWake  ").append(normalWake);



        returnpastDay = false;

        SleepTime = Integer.valueOf(normalSleep.split(":")[0]);
        WakeTime = Integer.valueOf(normalWake.split(":")[0]);
        if(WakeTime < SleepTime){
            returnpastDay = true;
        }

        return returnpastDay;
    }
    /**
     * Reconnects only when a main device address is known and it is not already connected.
     */
    private void retureMainDeviceGATT(){
        if (!LibraryActivity.bleClass.mainDeviceAddress.equals("") && LibraryActivity.bleClass.mainDeviceConnected == false) {
        LibraryActivity.bleClass.reconnectMainDevice();
    }
    }
}
