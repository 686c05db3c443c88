package pack.ala.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DashLifeFragment extends Fragment {
    // 切換
    private ViewPagerAdapter viewPager;
    // 各頁面 view 的列表
    private List<View> listViews;
    private View connectView;
    private Calendar calendarEnd;
    // 睡眠圖形程式 變數
    private int makeSleepListTimeInt, listSleep, listWake, daySleepdeep;
    private int daySleeplight, daySleepwake;
    private String codeTAG = "DashLifeFragment";
    // 一天 144 筆, 每 10 分鐘一筆, 一小時6筆資料
    int lifePoint = 144;

    /************** Tracking ****************/
    private Boolean apiHandlerRun = false;
    // 現在日期列表
    private int searchYear1, searchMonth1, searchDay1;
    private String TrackingFilterDataday1;
    // 過去日期列表
    private int searchYear2, searchMonth2, searchDay2;
    private String TrackingFilterDataday2;
    // chartList、chartPastList、API傳輸使用資料列表(封包)
    private List<Map<String, Integer>> chartList = new ArrayList<>();
    private List<Map<String, Integer>> chartPastList = new ArrayList<>();
    private List<Map<String, Integer>> chartSleepList = new ArrayList<>();
    private HashMap<String, Integer> Empty_Tracking = new HashMap<>();
    private HashMap<String, Object> MapTracking = new HashMap<>();
    ViewPager.OnPageChangeListener viewPager_PageChangeListener;

    // viewPager 的頁面 adapter
    private final class LifePagerAdapter extends PagerAdapter {
        private LifePagerAdapter() {}

        @Override
        public final void destroyItem(View view, int i, Object o) {
            ((ViewGroup) view).removeView((View) DashLifeFragment.this.listViews.get(i));
        }

        @Override
        public final void finishUpdate(ViewGroup group) {
            super.finishUpdate(group);
        }

        @Override
        public final int getCount() {
            return DashLifeFragment.this.listViews.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int i) {
            // Each page is one fixed view from listViews. The view is added, and later removed,
            // rather than recreated. Because the view itself is returned, isViewFromObject is an
            // identity check.
            group.addView((View) DashLifeFragment.this.listViews.get(i), 0);
            return DashLifeFragment.this.listViews.get(i);
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public final void restoreState(Parcelable parcelable, ClassLoader loader) {}

        @Override
        public final Parcelable saveState() {
            // No pager state is saved, so nothing is restored.
            return null;
        }

        @Override
        public final void startUpdate(View view) {}
    }


    // 產生viewPage
    private void makePages() {
        if (listViews != null) {
            listViews.clear();
        }
        listViews = new ArrayList<>();
        // The sport and activity layouts are inflated twice, as separate instances, so the pager
        // holds 7 pages.
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sport, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_activity, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sleep, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_step, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_hr, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sport, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_activity, null));
        viewPager.setAdapter(new LifePagerAdapter());
        viewPager.addOnPageChangeListener(viewPager_PageChangeListener);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public final void transformPage(View view, float f1) {}
        });
    }

    /**
     * @功能 調整睡眠資料
     */
    private int makeSleepListTime(String sleepTime, int makeSleepListTime_status, boolean time_status) {
        makeSleepListTimeInt = 0;
        // Any status other than 0 or 1 returns 0.
        switch (makeSleepListTime_status) {
            case 0: // 入睡
                //將時間按":"分欄轉成整數(拿小時)
                listSleep = Integer.valueOf(sleepTime.split(":")[0]) - 2;
                // Bedtime is shifted two hours earlier and mapped to a 10-minute slot, so "23:40"
                // gives (23-2)*6 + 40/10 = 130. Before 02:00 the result is slot 0 and the minutes
                // are ignored.
                makeSleepListTimeInt = listSleep >= 0 ? listSleep * 6 + Integer.valueOf(sleepTime.split(":")[1]) / 10 : 0;
                // When time_status is false, the slot moves into the second day, 144 to 287, so
                // "00:30" with time_status false gives 0 + 144 = 144.
                if (!time_status) {
                    makeSleepListTimeInt = makeSleepListTimeInt + lifePoint;
                }
                // 超過最大值,強制最後一筆資料
                makeSleepListTimeInt = makeSleepListTimeInt > (chartPastList.size() - 1) ? (chartPastList.size() - 1) : makeSleepListTimeInt;
                break;
            case 1: // 起床
                //將時間按":"分欄轉成整數(拿小時)
                listWake = Integer.valueOf(sleepTime.split(":")[0]) + 2;
                // Wake time is shifted two hours later and always lands in the second day. "07:30"
                // gives (7+2)*6 + 144 + 3 = 201. Any wake hour from 22 on gives slot 287.
                makeSleepListTimeInt = listWake * 6 > (lifePoint - 1) ? ((lifePoint - 1) + lifePoint) : listWake * 6 + lifePoint + Integer.valueOf(sleepTime.split(":")[1]) / 10;
                makeSleepListTimeInt = makeSleepListTimeInt > (chartPastList.size() - 1) ? (chartPastList.size() - 1) : makeSleepListTimeInt;
                break;
        }
        return makeSleepListTimeInt;
    }

    // 開始擷取使用者時間
    private void makeTrackingFilterData(final int mData, final int API_VER) {
        showProgressBar(true, 2);
        apiHandlerRun = true;
        getData(mData);
        // 清除 chartList
        chartList.clear();

        // chartPastList is not cleared here. The previous day's data, loaded by
        // makeTrackingFilterDatatPast, stays in place for makeTrackingFilterPost.
        MapTracking.clear();
        MapTracking.put("token", LibraryActivity.loginToken);
        if (LibraryActivity.VER_Api == 1) {
            // API 1 sends yyyyMMdd. For filter 3 it sends only yyyyMM. Day1 is the end and day2 is
            // the start.
            TrackingFilterDataday1 = searchYear1 + String.format("%02d", searchMonth1) + String.format("%02d", searchDay1);
            TrackingFilterDataday2 = searchYear2 + String.format("%02d", searchMonth2) + String.format("%02d", searchDay2);
            if (mData == 3) {
                TrackingFilterDataday1 = searchYear1 + String.format("%02d", searchMonth1);
                TrackingFilterDataday2 = searchYear2 + String.format("%02d", searchMonth2);
            }
            MapTracking.put("filterType", mData);
            MapTracking.put("filterDateEnd", TrackingFilterDataday1);
            MapTracking.put("filterDateStart", TrackingFilterDataday2);
            RetrofitClass.api_ala_Tracking(2007, MapTracking);
        } else if (LibraryActivity.VER_Api == 2) {
            TrackingFilterDataday1 = searchYear1 + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1);
            TrackingFilterDataday2 = searchYear2 + "-" + String.format("%02d", searchMonth2) + "-" + String.format("%02d", searchDay2);
            if (mData == 0) {
                // API 2 sends both ends at midnight with a fixed +08:00 offset. Filter 0 uses
                // request 2106; the others use 2107.
                MapTracking.put("filterStartTime", TrackingFilterDataday2 + "T00:00:00.000+08:00");
                MapTracking.put("filterEndTime", TrackingFilterDataday1 + "T00:00:00.000+08:00");
                RetrofitClass.api_ala_life_V2(2106, MapTracking);
            } else {
                if (mData == 3) {
                    // Filter 3 sends type 2, and every other filter sends type 1.
                    MapTracking.put("type", 2);
                } else {
                    MapTracking.put("type", 1);
                }
                MapTracking.put("filterStartTime", TrackingFilterDataday2 + "T00:00:00.000+08:00");
                MapTracking.put("filterEndTime", TrackingFilterDataday1 + "T00:00:00.000+08:00");
                RetrofitClass.api_ala_life_V2(2107, MapTracking);
            }
        }
        // 等待 API 回應
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //返回值
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" size chartPastList ").append(chartPastList.size()).append("\n\n").append(chartPastList);
                    makeTrackingFilterPost(mData, API_VER);
                    handler.removeCallbacks(this);
                } else if (RetrofitClass.apiMessage.equals("onFailure")) {
                    // On failure, 144 empty slots are added. Every slot refers to the same
                    // Empty_Tracking map, so writing to one would change them all.
                    for (int i3 = 0; i3 < lifePoint; i3++) {
                        chartPastList.add(Empty_Tracking);
                    }
                    handler.removeCallbacks(this);
                    // The no-data warning appears only while a device name is set. The post step
                    // runs either way.
                    if (!LibraryActivity.bleClass.connectedDeviceName.equals("")) {
                        connectView = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
                        final AlertDialog warningDialog = new AlertDialog.Builder(getActivity()).setView(connectView).setCancelable(false).show();
                        final TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
                        contentView.setText(getString(R.string.universal_status_noData) + getString(R.string.universal_vocabulary_nul));
                        connectView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                warningDialog.dismiss();
                            }
                        });
                    }
                    makeTrackingFilterPost(mData, API_VER);
                } else {
                    // Any other message restarts startApiInit, unless API_VER is 0.
                    if (API_VER != 0) {
                        startApiInit(API_VER);
                    }
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                }
            }
        });
    }

    // 開始擷取使用者時間
    private void makeTrackingFilterDatatPast(final int mData, final int API_VER) {
        // Only one request runs at a time. apiHandlerRun stays true until one of the response
        // branches clears it.
        if (apiHandlerRun) {
            return;
        }
        apiHandlerRun = true;
        showProgressBar(true, 2);
        // This is the same object as calendarEnd, so the set and the one-day step back below also
        // change calendarEnd.
        Calendar calendar = calendarEnd;
        // searchMonth1 is 1-based, while Calendar months are 0-based.
        calendar.set(searchYear1, searchMonth1 - 1, searchDay1);
        // Stepping back 86,400,000 ms gives the previous day. Calendar carries the month and year
        // over.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - (60 * 60 * 24 * 1000));
        // The sleep totals and all three chart lists start from zero for each new load.
        daySleepdeep = 0;
        daySleeplight = 0;
        daySleepwake = 0;
        // 清除 chartPastList
        chartPastList.clear();
        chartList.clear();
        chartSleepList.clear();

        MapTracking.clear();
        MapTracking.put("token", LibraryActivity.loginToken);
        if (LibraryActivity.VER_Api == 1) {
            MapTracking.put("filterType", "0");
            // Start and end are the same day, so this asks for the single day before the search
            // date.
            MapTracking.put("filterDateEnd", calendar.get(Calendar.YEAR) + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DATE)));
            MapTracking.put("filterDateStart", calendar.get(Calendar.YEAR) + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DATE)));
            RetrofitClass.api_ala_Tracking(2007, MapTracking);
        } else if (LibraryActivity.VER_Api == 2) {
            MapTracking.put("filterStartTime", calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)) + "T00:00:00.000+08:00");
            MapTracking.put("filterEndTime", calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)) + "T00:00:00.000+08:00");
            RetrofitClass.api_ala_life_V2(2106, MapTracking);
        }
        // 等待 API 回應
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //返回值
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("onFailure")) {
                    // When the past day fails, it is padded with one empty day and the chain still
                    // goes on to the current range. apiHandlerRun stays true for that call.
                    for (int i2 = 0; i2 < lifePoint; i2++) {
                        chartPastList.add(Empty_Tracking);
                    }
                    handler.removeCallbacks(this);
                    makeTrackingFilterData(mData, API_VER);
                } else if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    makeTrackingFilterPostPast(mData, API_VER);
                    handler.removeCallbacks(this);
                } else {
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                }
            }
        });
    }
}
