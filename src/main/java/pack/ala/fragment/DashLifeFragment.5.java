package pack.ala.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.DeviceProductInfoActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * Dashboard fragment with progress rings for today's sleep, steps, calories and heart-rate time, a
 * refresh button for the bound device, and a short list of recent activities.
 */
public class DashLifeFragment extends Fragment {
    private String[] startColors;
    private String[] startColors_out;
    private AlertDialog alert;
    private int searchMonthToday;
    private int searchDay1;
    private int searchDayToday;
    private int totalCounts;
    private String codeTAG = "DashLifeFragment";
    private Calendar calendarEnd;
    private LinearLayout dashlife_activity_layout_activity;
    private Animation mHiddenAction;
    private int searchYear1;
    private Animation mShowAction;
    private int searchYearToday;
    private CircleView circleView1;
    private int searchMonth1;
    private CircleView circleView2;
    private CircleView circleView3;
    private CircleView circleView4;
    private FrameLayout CircleFLayout;
    private Handler RainbowViewhandler = new Handler();
    private List<Map<String, Integer>> circleList = new ArrayList<>();
    private int[] innerRadius = {16, 16, 16, 16, 16};
    /**
     * Outer radii step down by 37 while each band is 16 wide, which leaves 21 pixels between
     * neighbouring bands. startColors_out and both radius arrays need at least as many entries as
     * the polluted_waves array. Otherwise the index throws, the catch below runs, and no ring is
     * added.
     */
    private int[] outerRadius = {440, 403, 366, 329, 292};
    private int percent = 0;
    private Map<String, Integer> MapRainbow = new HashMap<>();
    private HashMap<String, Object> MapActivity = new HashMap<>();
    private int initCircleRainbowCount;
    AlertDialog.Builder syncbuilder;
    private TextView DeviceText;
    private ImageView refreshDeviceView;
    private boolean BluetoothIsEnabled;
    private int NetworkType;
    /**
     * These are today's values. Each ring compares one with a target below: sleep with sleepValue,
     * steps with tarStep, calories with bmrResult and heart rate with fitTime. The targets are
     * divisors, so they must stay above zero.
     */
    int TODAY_HEARTRATE = 0;
    private ImageView DeviceView;
    int TODAY_STEP = 0;
    double TODAY_CALORIES = 0;
    int TODAY_SLEEP = 0;
    int sleepValue = 60;
    double bmrResult = 1800;
    int fitTime = 20;
    int tarStep = 5000;
    private Boolean checkDeviceVersion = false;
    /**
     * -1 until initDeviceState first runs; afterwards it mirrors LibraryActivity.AUTOSYNCHRONIZE.
     */
    private int syncLife = -1;
    CharSequence[] Shareitemssync;
    private View rootView;
    private int isonResume = 0;

    private void initActivityView(Boolean initToday) {
        LibraryActivity.context.getPackageName();
        // syncLife is kept equal to the sync flag even when the method returns early below.
        if (syncLife != LibraryActivity.AUTOSYNCHRONIZE) {
            syncLife = LibraryActivity.AUTOSYNCHRONIZE;
        }
        // No request is made while the main device or a sub device is syncing, and the list and
        // today's data stay as they are.
        if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
            return;
        }
        MapActivity.clear();
        MapActivity.put("token", LibraryActivity.loginToken);
        // Only the first page of two entries is requested. The two API versions use different
        // keys, type codes and request ids, and both send empty date filters.
        MapActivity.put("page", "0");
        MapActivity.put("pageCounts", "2");
        if (LibraryActivity.VER_Api == 1) {
            MapActivity.put("trainingType", "9");
            MapActivity.put("filterDateEnd", "");
            MapActivity.put("filterDateStart", "");
            RetrofitClass.api_ala_sport(2002, MapActivity);
        } else if (LibraryActivity.VER_Api == 2) {
            MapActivity.put("type", "99");
            MapActivity.put("filterEndTime", "");
            MapActivity.put("filterStartTime", "");
            RetrofitClass.api_ala_sport_V2_Array(2102, MapActivity);
        }
        final Handler handler = new Handler();
        totalCounts = 0;
        // Poll until the API call has delivered a result
        handler.post(new Runnable() {
            public void run() {
                // The handler runs on the thread that called this method. An empty apiMessage
                // means no reply yet, so the check repeats every 250 ms until one arrives.
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else {
                    // A 402 reply triggers a token refresh and stops here without loading today's
                    // data.
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        handler.removeCallbacks(this);
                        showProgressBar(false, 2);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        try {
                            Thread.sleep(200);
                            totalCounts = Integer.valueOf(RetrofitClass.totalCounts);
                            // A count of zero leaves the existing activity list untouched.
                            if (totalCounts != 0) {
                                dashlife_activity_layout_activity = (LinearLayout) rootView.findViewById(R.id.dashlife_activity_layout_activity);
                                if (dashlife_activity_layout_activity != null) {
                                    dashlife_activity_layout_activity.removeAllViews();
                                    try {
                                        initActivityList(RetrofitClass.dateList_maplist);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            handler.removeCallbacks(this);
                            if (initToday) {
                                calendarEnd = Calendar.getInstance();
                                searchYearToday = searchYear1 = calendarEnd.get(Calendar.YEAR);
                                // Months are stored 1-based and passed on 0-based, as Calendar
                                // uses them.
                                searchMonthToday = searchMonth1 = (calendarEnd.get(Calendar.MONTH) + 1);
                                searchDayToday = searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
                                // With no bound main device, today's figures come from
                                // initTodaySport instead of initTodayData.
                                if (!LibraryActivity.bleClass.boundDeviceId.equals("")) {
                                    initTodayData(searchYearToday, (searchMonthToday - 1), searchDayToday);
                                } else {
                                    initTodaySport(searchYearToday, (searchMonthToday - 1), searchDayToday);
                                }
                            } else {
                                showProgressBar(false, 2);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other reply still loads today's data when asked, but does not
                        // rebuild the list.
                        handler.removeCallbacks(this);
                        if (initToday) {
                            calendarEnd = Calendar.getInstance();
                            searchYearToday = searchYear1 = calendarEnd.get(Calendar.YEAR);
                            searchMonthToday = searchMonth1 = (calendarEnd.get(Calendar.MONTH) + 1);
                            searchDayToday = searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
                            if (!LibraryActivity.bleClass.boundDeviceId.equals("")) {
                                initTodayData(searchYearToday, (searchMonthToday - 1), searchDayToday);
                            } else {
                                initTodaySport(searchYearToday, (searchMonthToday - 1), searchDayToday);
                            }
                        } else {
                            showProgressBar(false, 2);
                        }
                    }
                }
            }
        });
    }

    private void initAnimations() {
        // Fade in takes 200 ms and decelerates; fade out takes 1000 ms and accelerates.
        mShowAction = new AlphaAnimation(0, 1);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setDuration(200);
        mHiddenAction = new AlphaAnimation(1, 0);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setStartOffset(0);
        mHiddenAction.setDuration(1000);
    }

    private void initCircleAnimation(Boolean start) {
        if (start) {
            // Ring animations start or stop only when both the app-wide flag and the user setting
            // allow them. Rings alternate between left and right animations.
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView1 != null) {
                circleView1.startAnimation(LibraryActivity.animationLeft);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView2 != null) {
                circleView2.startAnimation(LibraryActivity.animationRight);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView3 != null) {
                circleView3.startAnimation(LibraryActivity.animationLeft);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView4 != null) {
                circleView4.startAnimation(LibraryActivity.animationRight);
            }
        } else {
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView1 != null) {
                circleView1.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView2 != null) {
                circleView2.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView3 != null) {
                circleView3.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView4 != null) {
                circleView4.clearAnimation();
            }
        }
    }

    private void initCircleRainbow() {
        // When isonResume is 2, the rings are kept as built; only the spinner is hidden and the
        // ring animations restarted.
        if (isonResume != 2) {
            initCircleAnimation(false);
            if ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout) != null) {

                ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).removeAllViews();
                circleList.clear();
                try {
                    circleView1 = new CircleView(getContext(), 0);
                    circleView2 = new CircleView(getContext(), 1);
                    circleView3 = new CircleView(getContext(), 2);
                    circleView4 = new CircleView(getContext(), 3);

                    circleView1.setBackgroundResource(R.color.transparent);
                    circleView2.setBackgroundResource(R.color.transparent);
                    circleView3.setBackgroundResource(R.color.transparent);
                    circleView4.setBackgroundResource(R.color.transparent);

                    startColors = getResources().getStringArray(R.array.polluted_waves);
                    startColors_out = getResources().getStringArray(R.array.polluted_waves_out);
                    initCircleRainbowCount = 0;
                    LibraryActivity.context.getPackageName();
                    for (String startColor : startColors) {
                        MapRainbow = new HashMap<>();
                        MapRainbow.put("COLOR", Color.parseColor(startColor));
                        MapRainbow.put("COLOR_OUT", Color.parseColor(startColors_out[initCircleRainbowCount]));
                        MapRainbow.put("RADIUS", outerRadius[initCircleRainbowCount]);
                        switch (initCircleRainbowCount) {
                            case 0:
                                // Each percent is capped at 100 and truncated by integer division.
                                // A sleep value of 30 against a target of 60 gives 50, and 4999 of
                                // 5000 steps gives 99.
                                MapRainbow.put("PERCENT", TODAY_SLEEP > sleepValue ? 100 : (TODAY_SLEEP * 100) / sleepValue);
                                break;
                            case 1:
                                MapRainbow.put("PERCENT", TODAY_STEP > tarStep ? 100 : (TODAY_STEP * 100) / tarStep);
                                break;
                            case 2:
                                MapRainbow.put("PERCENT", TODAY_CALORIES > bmrResult ? 100 : (int) ((TODAY_CALORIES * 100) / bmrResult));
                                break;
                            case 3:
                                MapRainbow.put("PERCENT", TODAY_HEARTRATE > fitTime ? 100 : (TODAY_HEARTRATE * 100) / fitTime);
                                break;
                            case 4:
                                // A fifth colour entry, if present, gets a random fill on every
                                // rebuild.
                                MapRainbow.put("PERCENT", (int) (100 * (Math.random())));
                                break;
                            default:
                                break;
                        }
                        // Every colour adds two entries, the coloured ring and then its black
                        // mask, so circleList ends with twice as many entries as there are
                        // colours.
                        circleList.add(MapRainbow);
                        MapRainbow = new HashMap<>();
                        MapRainbow.put("COLOR", Color.BLACK);
                        // The black disk is drawn at the outer radius minus 16, so only a 16-pixel
                        // band of the coloured circle stays visible. For the first ring that is
                        // 440 - 16 = 424, so the band spans 424 to 440.
                        MapRainbow.put("RADIUS", outerRadius[initCircleRainbowCount] - innerRadius[initCircleRainbowCount]);
                        MapRainbow.put("PERCENT", 100);
                        circleList.add(MapRainbow);
                        initCircleRainbowCount++;
                    }

                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView1);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView2);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView3);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView4);
                    // The long-press listener returns false, so long presses are left unhandled.
                    // The empty click listener below makes the container clickable, so taps on it
                    // are consumed with no effect.
                    rootView.findViewById(R.id.dashlife_activity_CircleFLayout).setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View view) {
                            return false;
                        }
                    });

                    rootView.findViewById(R.id.dashlife_activity_CircleFLayout).setOnClickListener(new View.OnClickListener() {
                           public void onClick(View view) {
                        }
                    });
                    percent = 0;
                    // After the first 500 ms, percent rises by 5 per frame with no further delay.
                    // The rings are redrawn 20 times before the per-ring animations start.
                    RainbowViewhandler.postDelayed(new Runnable() {
                        public void run() {

                            percent = percent + 5;
                            if (circleView1 != null) {
                                circleView1.invalidate();
                            }
                            if (circleView2 != null) {
                                circleView2.invalidate();
                            }
                            if (circleView3 != null) {
                                circleView3.invalidate();
                            }
                            if (circleView4 != null) {
                                circleView4.invalidate();
                            }
                            // Removing before reposting keeps at most one pending copy of this
                            // runnable on the handler.
                            RainbowViewhandler.removeCallbacks(this);
                            if (percent < 100) {
                                RainbowViewhandler.post(this);
                            } else {
                                initCircleAnimation(true);
                            }
                        }
                    }, 500);

                    showProgressBar(false, 2);
                } catch (Exception e) {
                    LibraryActivity.context.getPackageName();
                    showProgressBar(false, 2);
                }
            } else {
                showProgressBar(false, 2);
                initCircleAnimation(true);
                // Records that the ring container was not found in the layout.
                isonResume = 1;
            }
        } else {
            showProgressBar(false, 2);
            initCircleAnimation(true);
        }
    }

    private void initCircleViewLife(int type) {
        // Replaces whatever the container holds with a single life ring. After a 200 ms delay it
        // is redrawn 20 times, 5 percent per frame.
        CircleFLayout.removeAllViews();
        final LifeCircleView lifeView = new LifeCircleView(getContext(), type);
        lifeView.setBackgroundResource(R.color.transparent);
        CircleFLayout.addView(lifeView);
        percent = 0;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                percent = percent + 5;
                lifeView.invalidate();
                handler.removeCallbacks(this);
                if (percent < 100) {
                    handler.post(this);
                }
            }
        }, 200);
    }

    private void initDeviceState() {
        DeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView1);
        refreshDeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView2);
        if (refreshDeviceView != null) {
            refreshDeviceView.clearAnimation();
        }
        DeviceText = (TextView) rootView.findViewById(R.id.dashlife_activity_layout_device_text);
        DeviceText.setTypeface(LibraryActivity.connect_Typeface_BI);

        initRefreshDeviceView();
        initCircleRainbow();

        // syncLife starts at -1, so only the first call after creation also loads today's data.
        // Later calls refresh the list only.
        if (syncLife == -1) {
            syncLife = LibraryActivity.AUTOSYNCHRONIZE;
            initActivityView(true);
        } else {
            initActivityView(false);
        }

        refreshDeviceView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taps are ignored while a fragment is loading.
                if (!LibraryActivity.fragmentLoading) {
                    if (NetworkType != 2) {
                        if (!BluetoothIsEnabled) {//無法使用 BT
                            LibraryActivity.bleClass.enableBluetooth();
                        } else {//可使用 BT
                            if (LibraryActivity.bleClass.boundDeviceId.equals("") && LibraryActivity.Sub_Device_List.size() == 0) {//無綁定裝置
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DeviceProductInfoActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {//已有綁定裝置
                                // While either sync flag is set, only a toast is shown, so a
                                // second sync cannot be started from here.
                                if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1 || LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                    Toast.makeText(getActivity(), getString(R.string.universal_status_syncing), Toast.LENGTH_SHORT).show();
                                } else {
                                    Shareitemssync = new CharSequence[]{getString(R.string.universal_btDevice_syncNow)};
                                    syncbuilder = new AlertDialog.Builder(getActivity(), 2);
                                    syncbuilder.setCancelable(true);
                                    syncbuilder.setItems(Shareitemssync, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0://Sync now
                                                    // With only sub devices bound, only those sync. With
                                                    // a main device, a connected idle one gets a full
                                                    // refresh. A disconnected one syncs its sub devices
                                                    // if there are any, or else reconnects. Nothing
                                                    // happens while a refresh is running.
                                                    if (LibraryActivity.bleClass.boundDeviceId.equals("")) {//只有从机未去主机
                                                        if (LibraryActivity.Sub_Device_List.size() > 0) {
                                                            startRefreshDeviceDataOnlySec();
                                                        }
                                                    } else {
                                                        if (!LibraryActivity.isRefreshState && LibraryActivity.bleClass.isConnected) {
                                                            startRefreshDeviceData();
                                                            startRefreshAnimation(0);
                                                        } else if (!LibraryActivity.isRefreshState && !LibraryActivity.bleClass.isConnected) {
                                                            if (LibraryActivity.Sub_Device_List.size() > 0) {//有从机
                                                                startRefreshDeviceDataOnlySec();
                                                            } else //無从机
                                                            {
                                                                LibraryActivity.bleClass.connect();
                                                            }
                                                        }
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    alert = syncbuilder.create();
                                    alert.show();
                                }
                            }
                        }
                    } else {//Network not available
                        Toast.makeText(getActivity(), getString(R.string.universal_popUpMessage_noNetwork), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        refreshDeviceView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (LibraryActivity.ENGINEERING) {
                    stopSync();
                }
                // Returning true consumes the long press, so the tap handler does not also run.
                // Stopping the sync happens only in engineering builds.
                return true;
            }
        });
        // The refresh view is handed to LibraryActivity only after its listeners are set.
        LibraryActivity.setLifeRefresh(refreshDeviceView);
    }

    private void initDeviceVersion() {
        final Handler handler = new Handler();

        if (LibraryActivity.mainDeviceName.contains("WB001") ||
                LibraryActivity.mainDeviceName.contains("WP001") ||
                LibraryActivity.mainDeviceName.contains("Star ONE")) {

            LibraryActivity.bleClass.sendCommand(19);
            LibraryActivity.bleClass.checkingVersion = true;
            handler.postDelayed(new Runnable() {
                public void run() {
                    // This check runs once, 3 s after command 19 is sent.
                    if (LibraryActivity.bleClass.state == 6
                            && !String.valueOf(LibraryActivity.bleClass.versionCode).contains("000")
                            && !String.valueOf(LibraryActivity.bleClass.versionName).equals("0.0")) {
                        handler.removeCallbacks(this);
                    }
                }
            }, 3000);

        } else {
            // Models not matched above send no command and call postSubDeviceVersion(0) after 3 s.
            LibraryActivity.bleClass.checkingVersion = true;
            handler.postDelayed(new Runnable() {
                public void run() {
                    postSubDeviceVersion(0);
                    handler.removeCallbacks(this);
                }
            }, 3000);
        }
    }

    private void initGotoOTA() {
        LibraryActivity.bleClass.checkingVersion = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // After 3 s the version is posted only if checkDeviceVersion has not been set by
                // then.
                if (!checkDeviceVersion) {
                    postDeviceVersion();
                }
                handler.removeCallbacks(this);
            }
        }, 3000);
    }
}
