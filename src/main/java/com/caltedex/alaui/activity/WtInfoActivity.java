/*
 * Shows one activity's weight-training entries as an expandable list grouped by muscle group, next
 * to a MuscleView drawing. onCreate reads a UserProfile and an ActivityInfoLayer from the intent
 * extras that newIntent builds, sorts each WeightTrainingInfo into a MuscleGroupNode through
 * addWeightInfo, and hands the group list to WtInfoAdapter. The adapter's two providers render
 * group rows as view type 0 and entry rows as view type 1. Tapping a group row folds or unfolds
 * it. Tapping an entry makes it the single selected entry, redraws MuscleView for that entry alone
 * and refreshes the list so the selected row is tinted.
 */
package com.caltedex.alaui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.WeightTrainingInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.widget.MuscleView;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.MuscleGroups;
import app.log.Logger;
import app.log.UserCache;
import pack.ala.ala_connect.R;

public class WtInfoActivity extends ToolbarActivity {

    /**
     * Holds only top-level MuscleGroupNode objects, with entries kept in each group's children;
     * the click handler walks this list to clear earlier selections.
     */
    public List<BaseNode> nodes = new ArrayList<>();
    public RecyclerView recyclerView;
    public WtInfoAdapter adapter;
    public MuscleView muscleView;

    /**
     * Supplies the body weight and training level that MuscleView uses to colour muscles, both for
     * the whole activity and for a single selected entry.
     */
    public UserProfile userProfile;
    public ActivityInfoLayer activityInfo;

    @Override
    public String getTitleText() {
        return getString(R.string.universal_activityData_musclePart);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_muscle_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler);
        muscleView = findViewById(R.id.muscle_view);

        // Extras are keyed by the simple class names, which are the same keys newIntent writes.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            userProfile = (UserProfile) bundle.getSerializable(UserProfile.class.getSimpleName());
            activityInfo = (ActivityInfoLayer) bundle.getSerializable(ActivityInfoLayer.class.getSimpleName());
        }

        // If either object or the entry list is missing, onCreate returns early, so no adapter is
        // attached and MuscleView stays undrawn.
        if (null == activityInfo || null == userProfile || null == activityInfo.getWeightTrainingInfo()) {
            return;
        }

        for (WeightTrainingInfo weightTrainingInfo : activityInfo.getWeightTrainingInfo()) {
            WeightInfoNode weightInfoNode = new WeightInfoNode(weightTrainingInfo);
            addWeightInfo(weightInfoNode);
        }
        adapter = new WtInfoAdapter(nodes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's flattened visible rows, so it can point at a
                // group row or at an entry row.
                BaseNode entity = (BaseNode) adapter.getItem(position);
                if (entity instanceof MuscleGroupNode) {
                    WtInfoActivity.this.adapter.expandOrCollapse(position);
                } else if (entity instanceof WeightInfoNode) {
                    // Clears the flag in every group first, so at most one entry is selected after
                    // the tap.
                    for (BaseNode groupNode : nodes) {
                        if (groupNode.getChildNode() == null) continue;
                        for (BaseNode baseNode : groupNode.getChildNode()) {
                            if (baseNode instanceof WeightInfoNode) {
                                ((WeightInfoNode) baseNode).selected = false;
                            }
                        }
                    }
                    WeightInfoNode selectedNode = (WeightInfoNode) entity;
                    selectedNode.selected = true;
                    // Resets before drawing so that muscles lit by the whole-activity drawing from
                    // onCreate do not stay coloured beside the single entry.
                    muscleView.resetAllGroups();
                    muscleView.setWeightTrainingInfo(selectedNode.info, userProfile.getBodyWeight(), userProfile.getWeightTrainingLevel());
                    // Rebinds every row, not just the tapped one, because the previously selected
                    // row may sit in another group and must lose its tint.
                    WtInfoActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // A failure while drawing the full entry list is only logged by its message, and the list
        // stays usable.
        try {
            muscleView.setWeightTrainingInfoList(activityInfo.getWeightTrainingInfo(), userProfile.getBodyWeight(), userProfile.getWeightTrainingLevel());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    // Puts the node under the group of its muscle, creating the group when it does not exist yet.
    private void addWeightInfo(WeightInfoNode weightInfoNode) {
        boolean added = false;
        for (BaseNode node : nodes) {
            if (!(node instanceof MuscleGroupNode)) continue;

            // Compares group codes from MuscleGroups.getMuscleGroup, not raw muscle codes, so
            // different muscles in one group share a node. For example, entries whose muscle codes
            // give groups G1, G2, G1 produce two groups in first-seen order, and G1 holds two
            // entries.
            if (((MuscleGroupNode) node).muscleCode == MuscleGroups.getMuscleGroup(weightInfoNode.info.getMuscleCode())) {
                ((MuscleGroupNode) node).addChild(weightInfoNode);
                added = true;
                break;
            }
        }
        if (!added) {
            MuscleGroupNode muscleGroupNode = new MuscleGroupNode(MuscleGroups.getMuscleGroup(weightInfoNode.info.getMuscleCode()));
            muscleGroupNode.addChild(weightInfoNode);
            nodes.add(muscleGroupNode);
        }
    }

    /**
     * Both objects travel as Serializable extras under the keys onCreate reads back.
     */
    public static Intent newIntent(Context context, UserProfile userProfile, ActivityInfoLayer activityInfo) {
        Intent intent = new Intent(context, WtInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        bundle.putSerializable(ActivityInfoLayer.class.getSimpleName(), activityInfo);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Top-level node for one muscle group. It starts expanded so that its entries are visible on
     * first display.
     */
    public static class MuscleGroupNode extends BaseExpandNode {

        public List<BaseNode> children;
        public int muscleCode;

        public MuscleGroupNode(int muscleCode) {
            this.muscleCode = muscleCode;
            setExpanded(true);
        }

        public void addChild(WeightInfoNode weightInfoNode) {
            // Creates the list on the first add, so a group with no children returns null from
            // getChildNode.
            if (children == null) children = new ArrayList<>();
            children.add(weightInfoNode);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return children;
        }

        public static class MuscleGroupProvider extends BaseNodeProvider {

            @Override
            public int getItemViewType() {
                // Must equal the value that WtInfoAdapter.getItemType returns for MuscleGroupNode.
                return 0;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_wt_info_group;
            }

            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                MuscleGroupNode entity = (MuscleGroupNode) baseNode;
                baseViewHolder.setText(R.id.tv_name, MuscleGroups.getMuscleName(entity.muscleCode, getContext()));
                // Picks the fold or unfold icon text from the current expansion state, which the
                // adapter rebinds after expandOrCollapse.
                baseViewHolder.setText(R.id.ic_fold, entity.isExpanded() ? R.string.ic_p1_007_fold : R.string.ic_p1_006_unfold);
            }
        }
    }

    public static class WeightInfoNode extends BaseNode {

        /**
         * Only the activity's click handler sets this flag, and the handler clears it on every
         * other entry when it does.
         */
        public boolean selected = false;
        public WeightTrainingInfo info;

        public WeightInfoNode(WeightTrainingInfo weightTrainingInfo) {
            this.info = weightTrainingInfo;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // Entries are leaves, so expanding never applies to them.
            return null;
        }

        public static class WeightInfoProvider extends BaseNodeProvider {

            @Override
            public int getItemViewType() {
                // Must equal the value that WtInfoAdapter.getItemType returns for WeightInfoNode.
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_wt_info;
            }

            private String getString(int resId) {
                return getContext().getString(resId);
            }

            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                WeightInfoNode entity = (WeightInfoNode) baseNode;
                WeightTrainingInfo info = entity.info;
                baseViewHolder.setText(R.id.tv_name, MuscleGroups.getMuscleName(info.getMuscleCode(), getContext()));
                String top = String.format(Locale.ENGLISH, "1RM %.1fkg", info.getMax1RmWeightKg());
                // The average is the total weight divided by the total sets. For example, 300 kg
                // over 4 sets shows the label followed by "75.0kg".
                String bottomLeft = getString(R.string.universal_activityData_limit_avgWeight) + String.format(Locale.ENGLISH, "%.1f", info.getTotalWeightKg() / info.getTotalSets()) + "kg";
                String bottomRight = info.getTotalSets() + getString(R.string.universal_unit_set);

                baseViewHolder.setText(R.id.tv_top, top);
                baseViewHolder.setText(R.id.tv_bottom, bottomLeft + " | " + bottomRight);
                if (entity.selected) {
                    // The tint comes from MuscleView.ratioToColor applied to the 1RM. Body weight
                    // and level here are read from UserCache, not from the activity's userProfile
                    // field.
                    baseViewHolder.setBackgroundColor(R.id.layout_bg, MuscleView.ratioToColor(info.getMax1RmWeightKg(), UserCache.getUserProfile(getContext()).getBodyWeight(), UserCache.getUserProfile(getContext()).getWeightTrainingLevel()));
                } else {
                    baseViewHolder.setBackgroundResource(R.id.layout_bg, R.drawable.ala_item_bg);
                }
            }
        }
    }

    /**
     * Registers both providers, and getItemType routes each node class to the provider with the
     * matching view type.
     */
    public static class WtInfoAdapter extends BaseNodeAdapter {
        public WtInfoAdapter(@Nullable List<BaseNode> data) {
            super(data);
            addNodeProvider(new WeightInfoNode.WeightInfoProvider());
            addNodeProvider(new MuscleGroupNode.MuscleGroupProvider());
        }

        @Override
        public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
            BaseNode baseNode = data.get(position);
            if (baseNode instanceof WeightInfoNode) {
                return 1;
            } else if (baseNode instanceof MuscleGroupNode) {
                return 0;
            }
            // Any node that is neither a group nor an entry gets -1, which matches neither
            // provider.
            return -1;
        }

    }
}
