/*
 * Builds the summary screen for one recorded activity as a two-column RecyclerView of headers and
 * cards. newInstance puts the user profile into the fragment arguments, and onCreate reads it
 * back; the activity file comes only through the constructor field. onActivityCreated takes the
 * file's info, info layer and point layer and appends, in display order, the activity card, an
 * optional map, an optional muscle section, an optional heart-rate pie, the summary bars, device
 * entries and a file card. onResume then refreshes the profile on any muscle card from the user
 * cache, using the adapter created in onActivityCreated.
 */
package com.caltedex.alaui.fragment.sport_detail;

import pack.ala.ala_connect.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.MapBActivity;
import com.caltedex.alaui.activity.MapGActivity;
import com.caltedex.alaui.activity.WtInfoActivity;
import com.caltedex.alaui.activity.WtLevelActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;

import app.text.AppUtils;
import app.config.ServerUrls;
import app.log.ActivityDataFormatter;
import app.log.Logger;
import app.log.SettingsPrefs;
import app.log.UserCache;
import app.ui.item.ActivityItem;
import app.ui.item.BarDataItem;
import app.ui.item.DeviceInfoItem;
import app.ui.item.FileInfoCard;
import app.ui.item.HrPieItem;
import app.ui.item.ListItem;
import app.ui.item.MapItem;
import app.ui.item.MapItem2;
import app.ui.item.MuscleItem;
import app.ui.layout.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * With the no-argument constructor, alaFile stays null, so onActivityCreated leaves the list empty
 * after attaching the adapter.
 */
public class SportSummaryFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public AlaAdapter adapter;

    /**
     * Filled in onCreate from the arguments and passed to the activity, muscle and heart-rate
     * items, and to the unit check in the summary keys.
     */
    public UserProfile userProfile;
    public FileInfo fileInfo;
    /**
     * Copied from alaFile in onActivityCreated before hasEnoughGpsPoints runs, which reads these
     * fields rather than alaFile itself.
     */
    public ActivityInfoLayer activityInfoLayer;
    public List<ActivityPointLayer> activityPointLayers;
    public AlaFile alaFile;

    public SportSummaryFragment() {
    }

    public SportSummaryFragment(AlaFile alaFile) {
        this.alaFile = alaFile;
    }

    /**
     * The profile and the file travel by different routes. The profile goes into the Bundle under
     * the simple class name, which is the key onCreate reads. The file is kept only in the field
     * set by the constructor.
     */
    public static SportSummaryFragment newInstance(UserProfile userProfile, AlaFile alaFile) {
        Bundle arg = new Bundle();
        arg.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        SportSummaryFragment sportSummaryFragment = new SportSummaryFragment(alaFile);
        sportSummaryFragment.setArguments(arg);
        return sportSummaryFragment;
    }

    /**
     * Returns false until onActivityCreated has copied the layers from alaFile, so calling it
     * earlier always fails.
     */
    private boolean hasEnoughGpsPoints() {

        if (alaFile == null) return false;
        if (activityInfoLayer == null) return false;
        if (activityPointLayers == null) return false;
        // only types "1", "2" and "7" are checked; more than three points with a valid latitude are needed
        if (activityInfoLayer.getType().equals("1") || activityInfoLayer.getType().equals(("2")) || activityInfoLayer.getType().equals(("7"))) {
            int count = 0;
            for (ActivityPointLayer pointlayer : activityPointLayers) {

                // A latitude outside -90..90 does not count. A NaN latitude fails both comparisons
                // and is skipped too.
                if (pointlayer.getLat() <= 90 && pointlayer.getLat() >= -90)
                    count++;
                // Returns as soon as the fourth valid point is seen. For example, with latitudes
                // 25, 999, 24, 23, 22, count goes 1, 1, 2, 3, 4 and the method returns true at the
                // last point.
                if (count > 3) return true;
            }
        }
        return false;

    }

    /**
     * Backing list of the adapter; entries are appended in the order they appear on screen.
     */
    public List<Object> items;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The list and adapter are created before the null check, so onResume always finds an
        // adapter even when there is no file.
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView.setAdapter(adapter);

        if (alaFile == null) return;
        fileInfo = alaFile.getFileInfo();
        activityInfoLayer = alaFile.getActivityInfoLayer();
        activityPointLayers = alaFile.getActivityPointLayer();

        ActivityItem activityItem = new ActivityItem();
        activityItem.setFile(alaFile);
        activityItem.setUserProfile(userProfile);
        items.add(activityItem);

        if (hasEnoughGpsPoints()) {
            ListItem mapItem;
            // Map mode 0 pairs MapItem2 with MapGActivity for the zoom icon; any other mode pairs
            // MapItem with MapBActivity. In both branches the last constructor argument is true
            // only for type "7".
            if (SettingsPrefs.getMapMode(getContext()) == 0) {
                ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_map));
                header.setIc1Value(R.string.ic_p1_076_zoom_in);
                header.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int position) {
                        Intent intent = new Intent(getContext(), MapGActivity.class);
                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);
                    }
                });
                items.add(header);
                mapItem = new MapItem2(alaFile.getActivityPointLayer(), getContext(), activityInfoLayer.getType().equals("7"));
            } else {
                ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_map));
                header.setIc1Value(R.string.ic_p1_076_zoom_in);
                header.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int position) {
                        Intent intent = new Intent(getContext(), MapBActivity.class);
                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);
                    }
                });
                items.add(header);
                mapItem = new MapItem(alaFile.getActivityPointLayer(), getContext(), activityInfoLayer.getType().equals("7"));
            }
            items.add(mapItem);
        }

        // The muscle section appears only when the info layer has at least one weight-training
        // entry.
        if (activityInfoLayer.getWeightTrainingInfo() != null && activityInfoLayer.getWeightTrainingInfo().size() > 0) {
            final MuscleItem muscleItem = new MuscleItem();
            muscleItem.setProfile(userProfile);
            muscleItem.setWeightTrainingInfos(activityInfoLayer.getWeightTrainingInfo());
            muscleItem.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {
                    startActivity(WtInfoActivity.newIntent(getContext(), userProfile, activityInfoLayer));
                }
            });
            ItemHeader muscleHeader = new ItemHeader(getString(R.string.universal_activityData_musclePart));
            muscleHeader.setIc1Value(R.string.ic_p1_001_setting);
            muscleHeader.setIc2Value(R.string.ic_p1_095_question);
            muscleHeader.setListener(new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int position) {
                    // Icon position 1 opens the training level screen and position 2 opens the
                    // effectiveness help page. Other positions do nothing.
                    switch (position) {
                        case 1:
                            startActivity(new Intent(getContext(), WtLevelActivity.class));
                            break;
                        case 2:
                            startActivity(BaseWebActivity.newTitleIntent(SportSummaryFragment.this.context, getString(R.string.universal_activityData_weightTrainingEffectiveness), ServerUrls.getHelpUrl("activity_trainingEffect.html")));
                            break;
                    }
                }
            });
            items.add(muscleHeader);
            items.add(muscleItem);
        }


        // One sample per point, taken even when its heart rate is zero. The list is non-empty
        // whenever any points exist, so the average-rate check below is what skips activities
        // without heart-rate data.
        ArrayList<Float> hrList = new ArrayList<>();
        if (activityPointLayers != null) {
            for (ActivityPointLayer point : activityPointLayers) {
                hrList.add(Float.valueOf(point.getHeartRateBpm()));
            }
        }

        if (hrList.size() > 0 && activityInfoLayer.getAvgHr() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_heartRateAnalysis), R.string.ic_p1_095_question, new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int position) {
                    startActivity(BaseWebActivity.newTitleIntent(SportSummaryFragment.this.context, getString(R.string.universal_activityData_heartRateAnalysis), ServerUrls.getHelpUrl("activity_hrAnalysis.html")));
                }
            }));
            HrPieItem hrPieItem = new HrPieItem();
            try {
                Logger.info("區間佔比：" + activityInfoLayer.getTotalHrZone0Second() + "、" + activityInfoLayer.getTotalHrZone1Second() + "、" + activityInfoLayer.getTotalHrZone2Second() + "、" + activityInfoLayer.getTotalHrZone3Second() + "、" + activityInfoLayer.getTotalHrZone4Second() + "、" + activityInfoLayer.getTotalHrZone5Second());
                // All six totals are parsed before setHrZoneCounts is called. If any one of them
                // throws, none are applied and the pie falls back to counting zones from hrList.
                int[] zoneCounts = {0, 0, 0, 0, 0, 0};
                zoneCounts[0] = Integer.valueOf(activityInfoLayer.getTotalHrZone0Second());
                zoneCounts[1] = Integer.valueOf(activityInfoLayer.getTotalHrZone1Second());
                zoneCounts[2] = Integer.valueOf(activityInfoLayer.getTotalHrZone2Second());
                zoneCounts[3] = Integer.valueOf(activityInfoLayer.getTotalHrZone3Second());
                zoneCounts[4] = Integer.valueOf(activityInfoLayer.getTotalHrZone4Second());
                zoneCounts[5] = Integer.valueOf(activityInfoLayer.getTotalHrZone5Second());
                hrPieItem.setHrZoneCounts(zoneCounts);
            } catch (Exception e) {
                // zone seconds missing or not numeric: compute the zones from the heart rate samples
                hrPieItem.countHrZones(hrList, userProfile);
            }

            items.add(hrPieItem);
        }


        items.add(new ItemHeader(getString(R.string.universal_activityData_summary)));
        // value keys shown for each activity type; the speed key depends on the user's unit
        int[] headerSet = new int[0];
        switch (activityInfoLayer.getType()) {
            case "1":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289,
                        (userProfile.getUnit() != 0) ? -33 : 33,
                        82,
                        146,
                        306
                };
                break;
            case "2":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289,
                        (userProfile.getUnit() != 0) ? -33 : 33,
                        162,
                        306
                };
                break;
            case "3":
                headerSet = new int[]{
                        18,
                        19,
                        130,
                        134,
                        289,
                        211,
                        69
                };
                break;
            case "4":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289,
                        (userProfile.getUnit() != 0) ? -33 : 33,
                        49,
                        98,
                        182
                };
                break;
            case "5":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289
                };
                break;
            case "6":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289,
                        (userProfile.getUnit() != 0) ? -33 : 33,
                        434,
                        326
                };
                break;
            case "7":
                headerSet = new int[]{
                        17,
                        130,
                        134,
                        289,
                        (userProfile.getUnit() != 0) ? -33 : 33
                };
                break;
        }

        if (headerSet.length > 0) {
            for (int i = 0; i < headerSet.length; i++) {
                int key = headerSet[i];
                // Each key is formatted from the whole file. Element 0 is the text that is tested
                // and shown, and element 1 is passed through to the bar.
                String[] showValue = ActivityDataFormatter.getShowValues(getContext(), alaFile, key);
                // After trimming, a value equal to "0", "null" or "0:00" hides its bar, so empty
                // metrics leave no gaps. A value such as "0.0" or "00:00" still shows.
                if (!showValue[0].trim().equals("0") && !showValue[0].trim().equals("null") && !showValue[0].trim().equals("0:00")) {
                    BarDataItem barDataItem = new BarDataItem(key, getContext(), showValue[0], showValue[1]);
                    items.add(barDataItem);
                }
            }
        }

        // The product-info header is added once for a non-empty serial list, even if every entry
        // in it is blank. For example, ["A1", ""] gives the header plus one device item.
        if (fileInfo != null && fileInfo.getEquipmentSN() != null && fileInfo.getEquipmentSN().size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_deviceSetting_productInfo)));
            for (String serialNumber : fileInfo.getEquipmentSN()) {
                if (!TextUtils.isEmpty(serialNumber)) {
                    items.add(new DeviceInfoItem(getContext(), serialNumber));
                }
            }
        }
        // The file card depends only on fileInfo, so it is shown even when the device section was
        // skipped.
        if (fileInfo != null) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_fileInfo)));
            items.add(new FileInfoCard(fileInfo));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the same key that newInstance wrote. Without arguments, userProfile stays
            // null.
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());


        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sport_summary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a profile changed elsewhere, such as on the training level
        // screen, is picked up by the muscle card.
        List<Object> data = adapter.getData();
        for (Object item : data) {

            if (item instanceof MuscleItem) {
                ((MuscleItem) item).setProfile(UserCache.getUserProfile(getContext()));
                // Redraws the whole list once for each muscle item found. The build step adds at
                // most one muscle item.
                adapter.notifyDataSetChanged();

            }
        }

    }
}
