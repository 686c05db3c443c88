package pack.ala.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.PieChart;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * Dashboard pages for heart rate, sleep and a sport summary. All three share one root view and one
 * set of range buttons and indicator dots, so each init method rebinds the shared fields to its
 * own views.
 */
public class DashLifeFragment extends Fragment {

    private View rootView;
    private LinearLayout dashlife_hr_progressBar, dashlife_sleep_progressBar, dashlife_sport_progressBar;
    private FrameLayout CircleFLayout;
    private Button dayButton, weekButton, monthButton, yearButton;
    private TextView dashlife_sport_layout_device_text, dashlife_sport_layout_bottom_1_text,
            dashlife_hr_layout_top_text, dashlife_hr_CircleLayout_text1, dashlife_hr_CircleLayout_text2, dashlife_hr_CircleLayout_text3,
            dashlife_hr_layout_top_3_1_text, dashlife_hr_layout_top_3_2_text, dashlife_hr_layout_top_3_3_text,
            dashlife_sleep_layout_top_text, dashlife_sleep_CircleLayout_text1, dashlife_sleep_CircleLayout_text3,
            dashlife_sleep_layout_top_3_1_text, dashlife_sleep_layout_top_3_2_text, dashlife_sleep_layout_top_3_3_text;
    private TextView dashlife_sport_layout_ImageText1, dashlife_sport_layout_TextView1_1, dashlife_sport_layout_TextView2_1,
            dashlife_sport_layout_TextView3_1, dashlife_sport_layout_TextView4_1, dashlife_sport_layout_TextView1_2,
            dashlife_sport_layout_TextView2_2, dashlife_sport_layout_TextView3_2, dashlife_sport_layout_TextView4_2,
            dashlife_sport_layout_TextView1_3, dashlife_sport_layout_TextView2_3, dashlife_sport_layout_TextView3_3,
            dashlife_sport_layout_TextView4_3, dashlife_sport_layout_ImageText2, dashlife_sport_layout_ImageText3,
            dashlife_sport_layout_ImageText4;
    private PieChart dashlife_sport_chart_Pie;
    /**
     * These defaults are what the pages show before any data is loaded, and sleepValue must stay
     * non-zero because the sleep ring divides by it.
     */
    int TODAY_HEARTRATE = 0, sleepValue = 60, fitTime = 20;
    private int daySleepwake, daySleeplight, daySleepdeep;
    private ImageView dashlife_point1, dashlife_point2, dashlife_point3, dashlife_point4, dashlife_point5;
    private ViewPagerAdapter viewPager;
    private SharedPreferences sharedPreferences;
    CharSequence[] Shareitemssync;
    AlertDialog.Builder syncbuilder;
    private AlertDialog alert;
    /**
     * searchYear1/Month1/Day1 hold the date being viewed, and the *Today fields hold the current
     * date. Their equality decides whether "today" is shown.
     */
    private int searchType = 0, SportReportDayCount, searchYear1, searchMonth1, searchDay1, searchYearToday, searchMonthToday, searchDayToday;


    /**
     * Fills the heart-rate page: date header, resting/min/max values, the reserve-percentage ring
     * and the chart.
     */
    private void initView_HR() {
        dashlife_hr_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_hr_progressBar);
        dayButton = (Button) rootView.findViewById(R.id.dashlife_hr_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_hr_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_hr_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_hr_year);
        dayButton.setText(1 + " " + getString(R.string.universal_time_day));
        weekButton.setText(1 + " " + getString(R.string.universal_time_week));
        monthButton.setText(1 + " " + getString(R.string.universal_time_month));
        yearButton.setText(1 + " " + getString(R.string.universal_time_year));
        // The day, week, month and year buttons are shared fields, reassigned here to this page's
        // ids. The reset and listener calls must come after the lookups so they act on these
        // buttons, not another page's.
        reSetType();
        reSetButtonListener(3);
        dashlife_hr_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_text);
        dashlife_hr_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text1);
        dashlife_hr_CircleLayout_text2 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text2);
        dashlife_hr_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text3);
        dashlife_hr_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_1_text);
        dashlife_hr_layout_top_3_2_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_2_text);
        dashlife_hr_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_3_text);

        // "Today" is shown only when year, month and day all match the current date. Otherwise the
        // searched date is printed unpadded, as Y/M/D.
        if (searchYearToday == searchYear1 && searchMonthToday == searchMonth1 && searchDayToday == searchDay1) {
            dashlife_hr_layout_top_text.setText(getString(R.string.universal_time_today));
        } else {
            dashlife_hr_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        }
        dashlife_hr_CircleLayout_text1.setText(String.valueOf(TODAY_HEARTRATE));
        dashlife_hr_CircleLayout_text2.setText(getString(R.string.universal_userProfile_fitTime));
        dashlife_hr_CircleLayout_text3.setText(getString(R.string.universal_vocabulary_nul) + fitTime);


        // These three values are read directly from static fields on RetrofitClass, so they show
        // whatever was last stored there.
        dashlife_hr_layout_top_3_1_text.setText(String.valueOf(RetrofitClass.liferestingHeartRate));
        dashlife_hr_layout_top_3_2_text.setText(String.valueOf(RetrofitClass.lifeHRmin));
        dashlife_hr_layout_top_3_3_text.setText(String.valueOf(RetrofitClass.lifeHRmax));

        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_hr_CircleFLayout);


        // resting heart rate as a percentage of the heart rate reserve
        int CircleValue = 0;
        // The difference is computed twice and checked first so a maximum equal to the resting
        // rate cannot divide by zero. In that case CircleValue stays 0. With the defaults (189 −
        // 30 = 159), a resting rate of 60 gives 6000 / 159 = 37 after integer division.
        if (sharedPreferences.getInt("HEARTRATE_MAX", 189) - sharedPreferences.getInt("HEARTRATE_REST", 30) != 0) {
            CircleValue = RetrofitClass.liferestingHeartRate * 100 / (sharedPreferences.getInt("HEARTRATE_MAX", 189) - sharedPreferences.getInt("HEARTRATE_REST", 30));
        }


        initCircleViewLife(CircleValue);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_activityData_hr));

        // Page indicator: slider_ball_1 marks the dot for this page and every other dot gets
        // slider_ball_3. The heart-rate page uses the fourth dot.
        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(3, searchType);
    }

    /**
     * Fills the sleep page. Total sleep is light plus deep, shown in hours and minutes and as a
     * percentage of sleepValue on the ring.
     */
    private void initView_Sleep() {
        dashlife_sleep_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_sleep_progressBar);

        dayButton = (Button) rootView.findViewById(R.id.dashlife_sleep_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_sleep_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_sleep_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_sleep_year);
        dayButton.setText(1 + " " + getString(R.string.universal_time_day));
        weekButton.setText(1 + " " + getString(R.string.universal_time_week));
        monthButton.setText(1 + " " + getString(R.string.universal_time_month));
        yearButton.setText(1 + " " + getString(R.string.universal_time_year));
        reSetType();
        // The sleep page wires its buttons with 2 but draws its chart with type 1, whereas the
        // heart-rate page uses 3 for both.
        reSetButtonListener(2);
        dashlife_sleep_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_text);

        dashlife_sleep_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_sleep_CircleLayout_text1);
        dashlife_sleep_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_sleep_CircleLayout_text3);
        dashlife_sleep_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_1_text);
        dashlife_sleep_layout_top_3_2_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_2_text);
        dashlife_sleep_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_3_text);
        if (searchYearToday == searchYear1 && searchMonthToday == searchMonth1 && searchDayToday == searchDay1) {
            dashlife_sleep_layout_top_text.setText(getString(R.string.universal_time_today));
        } else {
            dashlife_sleep_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        }
        // Minutes are split into hours and remainder with no zero padding, so 425 becomes "7h5m".
        dashlife_sleep_CircleLayout_text1.setText((daySleeplight + daySleepdeep) / 60 + "h" + (daySleeplight + daySleepdeep) % 60 + "m");
        dashlife_sleep_CircleLayout_text3.setText(String.valueOf(sleepValue / 60 + "h" + (sleepValue) % 60 + "m"));
        // The slots are not in field order: 3_3 shows light sleep, 3_2 shows wake and 3_1 shows
        // deep sleep.
        dashlife_sleep_layout_top_3_3_text.setText((daySleeplight / 60) + "h" + (daySleeplight % 60) + "m");
        dashlife_sleep_layout_top_3_2_text.setText((daySleepwake / 60) + "h" + (daySleepwake % 60) + "m");
        dashlife_sleep_layout_top_3_1_text.setText((daySleepdeep / 60) + "h" + (daySleepdeep % 60) + "m");

        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_sleep_CircleFLayout);


        // sleepValue is the divisor and starts at 60, so a zero here would throw
        // ArithmeticException. Wake time is left out of the numerator. For example, 300 light +
        // 120 deep = 420 minutes against a goal of 480 gives 87, and anything over the goal passes
        // on a value above 100.
        int CircleValue1 = ((daySleeplight + daySleepdeep) * 100) / sleepValue;

        initCircleViewLife(CircleValue1);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_lifeTracking_sleep));

        // The sleep page highlights the second dot.
        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(1, searchType);

    }

    /**
     * Binds the typefaces, icon glyphs and text views of the sport summary. It then requests a
     * report for the viewed date and offers a 7- or 14-day report through a dialog.
     */
    private void initView_Sport() {

        // The sport summary views are looked up and filled only while the pager sits on item 5. On
        // any other item this method does nothing.
        if (viewPager.getCurrentItem() == 5) {
            dashlife_sport_chart_Pie = (PieChart) rootView.findViewById(R.id.dashlife_sport_chart_Pie);
            dashlife_sport_layout_device_text = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_device_text);
            dashlife_sport_layout_bottom_1_text = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_bottom_1_text);

            dashlife_sport_layout_ImageText1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText1);
            dashlife_sport_layout_TextView1_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_1);
            dashlife_sport_layout_TextView1_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_2);
            dashlife_sport_layout_TextView1_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_3);

            dashlife_sport_layout_ImageText2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText2);
            dashlife_sport_layout_TextView2_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_1);
            dashlife_sport_layout_TextView2_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_2);
            dashlife_sport_layout_TextView2_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_3);

            dashlife_sport_layout_ImageText3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText3);
            dashlife_sport_layout_TextView3_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_1);
            dashlife_sport_layout_TextView3_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_2);
            dashlife_sport_layout_TextView3_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_3);

            dashlife_sport_layout_ImageText4 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText4);
            dashlife_sport_layout_TextView4_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_1);
            dashlife_sport_layout_TextView4_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_2);
            dashlife_sport_layout_TextView4_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_3);
            dashlife_sport_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_sport_progressBar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_activityData_summary));
            dashlife_sport_layout_bottom_1_text.setTypeface(LibraryActivity.connect_Typeface_I);
            dashlife_sport_layout_device_text.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_ImageText1.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText2.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText3.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText4.setTypeface(LibraryActivity.connect_Typeface_Icon);

            dashlife_sport_layout_TextView1_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView1_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView1_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView2_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView2_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView2_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView3_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView3_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView3_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView4_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView4_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView4_3.setTypeface(LibraryActivity.connect_Typeface);

            // Uniform auto-sizing needs API 26. Older devices keep the fixed text size from the
            // layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // dynamic text size
                dashlife_sport_layout_TextView1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView1_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView1_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }
            dashlife_sport_layout_ImageText1.setText(LibraryActivity.getIconText(1026));
            dashlife_sport_layout_ImageText2.setText(LibraryActivity.getIconText(2010));
            dashlife_sport_layout_ImageText3.setText(LibraryActivity.getIconText(2006));
            dashlife_sport_layout_ImageText4.setText(LibraryActivity.getIconText(2007));
            initView_SportData();
            // The sport page highlights the fifth dot.
            dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point5.setImageResource(R.mipmap.slider_ball_1);

            dashlife_sport_layout_device_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The labels are rebuilt on each tap from the day count plus string resources.
                    Shareitemssync = new CharSequence[]{
                            7 + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_sportReport),
                            14 + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_sportReport)

                    };

                    // A new builder and dialog are created on every tap. The alert field only
                    // holds the most recent one.
                    syncbuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
                    syncbuilder.setCancelable(true);
                    syncbuilder.setItems(Shareitemssync, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // The stored count is one less than the day count in the
                                    // chosen label, so 7 becomes 6.
                                    SportReportDayCount = 6;
                                    break;

                                case 1:
                                    // The 14-day option stores 13. The switch has no default, so
                                    // any other index keeps the previous SportReportDayCount.
                                    SportReportDayCount = 13;
                                    break;

                            }
                            // "%02d" pads month and day to two digits, so month 3 becomes "03".
                            // The date comes from searchYear1/Month1/Day1, not from today's
                            // fields.
                            getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
                        }
                    });
                    alert = syncbuilder.create();
                    alert.show();
                }
            });
            // The report is requested once when the page is built, using the same date format as
            // the dialog. It runs before any choice is made, so SportReportDayCount holds whatever
            // value it had before.
            getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
        }
    }

}
