/*
 * Shows the activity's summary values as titled sections of text rows. onCreate takes the profile
 * from the arguments and the info layer from the file given to the constructor. onActivityCreated
 * then calls addSection with fixed groups of data codes, choosing groups by activity type and the
 * sign of each code by the profile unit. addSection asks ActivityDataFormatter for each code's
 * title and value, keeps codes that have a value, and wraps the rows in a nested DetailAdapter
 * inside one list item. Timing, heart rate and temperature are requested for every type.
 */
package com.caltedex.alaui.fragment.sport_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.ShowData;
import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.log.ActivityDataFormatter;
import pack.ala.ala_connect.R;
import app.ui.item.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class SportDetailFragment extends BaseFragment {

    public static SportDetailFragment newInstance(UserProfile userProfile, AlaFile alaFile) {

        Bundle args = new Bundle();
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);

        SportDetailFragment fragment = new SportDetailFragment(alaFile);
        fragment.setArguments(args);
        return fragment;
    }

    public UserProfile userProfile;
    public AlaFile activityFile;
    public ActivityInfoLayer infoLayer;
    public RecyclerView recyclerView;
    public AlaAdapter adapter;
    public List<Object> items;
    /**
     * The file exists only in this field, not in the bundle; if the framework recreates the
     * fragment through the no-argument constructor it stays null and the list stays empty.
     */
    public SportDetailFragment(AlaFile activityFile) {
        this.activityFile = activityFile;
    }

    public SportDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // infoLayer is read only when arguments exist and a file was given, so both are needed
        // before any section can appear.
        if(getArguments() != null) {
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());

            if(activityFile != null) {
                infoLayer = activityFile.getActivityInfoLayer();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sport_summary, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView.setAdapter(adapter);


        // Without a file or info layer the list is left empty.
        if (activityFile == null || infoLayer == null) {
            return;
        }

        // Must be non-null, since equals is called on it for each type test.
        String type = infoLayer.getType();

        // Each number is a data code resolved by ActivityDataFormatter; the negated code is used when the profile unit is not 0
        addSection(R.string.universal_activityData_timing, new int[]{
                17,
                18,
                19});

        addSection(R.string.universal_activityData_hr, new int[]{
                130,
                134});

        // Running ("1") gets pace, speed in the chosen unit and running dynamics, before the climb
        // and altitude sections it shares with type "2".
        if (type.equals("1")) {
            addSection(R.string.universal_activityData_pace, new int[]{
                    82,
                    85,
                    84});

            addSection(R.string.universal_activityData_speed, new int[]{
                    userProfile.getUnit() == 0 ? 114 : -114,
                    userProfile.getUnit() == 0 ? 117 : -117,
                    userProfile.getUnit() == 0 ? 116 : -116});

            addSection(R.string.universal_activityData_runDynamics, new int[]{
                    146,
                    148,
                    150,
                    149});
        }
        if (type.equals("2")) {
            // The first two entries are written with != but give the same result as in the running
            // branch: positive codes for unit 0, negative otherwise.
            addSection(R.string.universal_activityData_speed, new int[]{
                    userProfile.getUnit() != 0 ? -114 : 114,
                    userProfile.getUnit() != 0 ? -117 : 117,
                    userProfile.getUnit() == 0 ? 116 : -116,
            });

            addSection(R.string.universal_activityData_cyclingDynamics, new int[]{
                    162,
                    164
            });
        }
        // Climb and altitude are shared by types "1" and "2" and come after each type's own
        // sections.
        if (type.equals("1") || type.equals("2")) {
            addSection(R.string.universal_activityData_climb, new int[]{
                    userProfile.getUnit() == 0 ? 306 : -306,
                    userProfile.getUnit() == 0 ? 307 : -307
            });

            addSection(R.string.universal_activityData_altitude, new int[]{
                    userProfile.getUnit() == 0 ? 311 : -311,
                    userProfile.getUnit() == 0 ? 312 : -312,
            });
        }

        if (type.equals("6")) {
            addSection(R.string.universal_activityData_pace, new int[]{
                    434,
                    436,
            });

            addSection(R.string.universal_activityData_limit_rowingDynamic, new int[]{
                    326,
                    327,
            });

        }

        // Type "3" shows sets and weight and no pace or speed.
        if (type.equals("3")) {

            addSection(R.string.universal_activityData_sets, new int[]{
                    69,
                    73});

            addSection(R.string.universal_activityData_weight, new int[]{
            211});

        }

        // Type "4" adds pace, performance, dynamics and pool sections, in that order.
        if (type.equals("4")) {
            addSection(R.string.universal_activityData_pace, new int[]{
                    98,
                    101,
                    100});

            addSection(R.string.universal_activityData_swimPerformance, new int[]{
                    193,
                    195});

            addSection(R.string.universal_activityData_limit_swimmingDynamics, new int[]{
                    182,
                    183});

            addSection(R.string.universal_activityData_SwimPool, new int[]{
                    184,
                    177});

        }

        // Requested last for every type; it appears only when the file has a value for one of its
        // codes.
        addSection(R.string.universal_activityData_temperature, new int[]{
                275,
                276});

    }

    // Adds a titled section listing every code that has a value for this file
    private void addSection(int title, int[] codes) {
        // Rows keep the order of the codes array, which is the order shown on screen.
        List<DetailRow> rows = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            int code = codes[i];
            ShowData showData = ActivityDataFormatter.getShowData(getContext(), code);
            String[] value = ActivityDataFormatter.getShowValues(getContext(), activityFile, code);
            // Only the first element is tested, and the row joins the two elements with nothing
            // between them: parts "42" and "kg" give "42kg".
            if (!TextUtils.isEmpty(value[0])) {
                rows.add(new DetailRow(showData.getTitle(), value[0] + value[1]));
            }
        }

        // A section with no rows adds nothing, not even its header.
        if (rows.size() > 0) {
            // Each section gets its own nested adapter wrapped in an AdapterItem, placed right
            // after its header in the outer list.
            DetailAdapter adapter = new DetailAdapter(rows);
            AdapterItem adapterItem = new AdapterItem(adapter);
            items.add(new ItemHeader(getString(title)));
            items.add(adapterItem);
        }
    }

    /**
     * One title and formatted value pair for a single row of a section.
     */
    public static class DetailRow {
        public String title;
        public String value;

        public DetailRow(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    public static class DetailAdapter extends BaseQuickAdapter<DetailRow, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailRow> data) {
            super(R.layout.item_workout_list, data);
        }

        @Override
        public void convert(BaseViewHolder helper, DetailRow item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_value, item.value);
        }
    }
}
