/*
 * Shows one recorded workout in the sport list and lets the user either open its detail screen or,
 * in selection mode, tick it. convert reads the item's FileInfo and ActivityInfoLayer and writes
 * the name, a date, a type label, and a line of two type-dependent stats plus the duration.
 * Selection state lives in each item's selected flag. When the last ticked row is cleared,
 * hasSelectedItems tells the SportListFragment adapter to leave edit mode, and the whole list is
 * redrawn.
 */
package com.caltedex.alaui.item;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alaui.activity.SportDetailActivity;
import com.caltedex.alaui.fragment.SportListFragment;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.TimeFormat;
import app.util.UnitConverter;
import app.ui.item.ListItem;

import org.jetbrains.annotations.NotNull;

public class ItemSportList extends ListItem {

    public FileInfo fileInfo;
    public ActivityInfoLayer activityLayer;
    /**
     * selectable shows the checkbox and turns a row tap into a toggle instead of opening the
     * detail screen. selected is the tick that convert copies into the checkbox.
     */
    public boolean selectable = false;
    public boolean selected = false;

    public ItemSportList(FileInfo fileInfo, ActivityInfoLayer activityLayer) {
        this.fileInfo = fileInfo;
        this.activityLayer = activityLayer;
    }

    public ActivityInfoLayer getActivityLayer() {
        return activityLayer;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public static class Binder extends AlaItemBinder<ItemSportList> {
        public Binder() {
            addChildClickViewIds(R.id.checkbox);
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemSportList data, int position) {
            // The checkbox has already flipped its own state by the time this click arrives, so
            // its current value is the new selection.
            CheckBox checkbox = holder.getView(R.id.checkbox);
            boolean isChecked = checkbox.isChecked();
            data.setSelected(isChecked);

            // While anything stays ticked nothing more happens. Only when this untick leaves no
            // row selected does hasSelectedItems end edit mode, and the full refresh then redraws
            // every row.
            if (isChecked || hasSelectedItems()) {
                return;
            }
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ItemSportList data) {
            // With either data object missing, the row's views are left as they were, which on a
            // recycled view means the previous item's content.
            if(data.fileInfo == null || data.activityLayer == null)
                return;
            if(data.selectable) {
                holder.setGone(R.id.checkbox, false);
                CheckBox checkbox = holder.getView(R.id.checkbox);
                checkbox.setChecked(data.selected);
            } else {
                holder.setGone(R.id.checkbox, true);
            }

            ActivityInfoLayer layer = data.activityLayer;
            String sportTime = TimeFormat.formatDuration(layer.getTotalSecond());
            int sportStatResid = 0;
            String sportStat1 = "";
            String sportStat2 = "";
            String sporDate;

            holder.setText(R.id.tv_name, data.fileInfo.getDispName());
            // Keeps the first ten characters of the start time and swaps dashes for slashes, so a
            // start time shaped yyyy-MM-dd... shows as yyyy/MM/dd.
            sporDate = layer.getStartTime().substring(0, 10).replace("-", "/");
            holder.setText(R.id.tv_date_time, sporDate);

            // type codes: 1 run, 2 cycle, 3 weight training, 4 swim, 5 aerobic, 6 row, 7 ball
            switch (layer.getType()) {
                case "1":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    sportStatResid = R.string.ic_p1_083_run;
                    break;
                case "2":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    sportStatResid = R.string.ic_p1_084_cycle;
                    break;
                case "3":
                    sportStat1 = layer.getTotalReps() + "reps";
                    // The int casts drop the fraction, so a total weight of 72.9 shows as 72kg.
                    sportStat2 = ((int) layer.getTotalWeightKg()) + "kg";
                    sportStatResid = R.string.ic_p1_086_weight_training;
                    break;
                case "4":
                    sportStat1 = ((int) layer.getCalories()) + "cal";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    sportStatResid = R.string.ic_p1_085_swim;
                    break;
                case "5":
                    sportStat1 = ((int) layer.getAvgHeartRateBpm()) + "bpm";
                    sportStat2 = ((int) layer.getCalories()) + "cal";
                    sportStatResid = R.string.ic_p1_087_aerobic;
                    break;
                case "6":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    sportStatResid = R.string.ic_p1_088_row;
                    break;
                case "7":
                    sportStat1 = ((int) layer.getAvgHeartRateBpm()) + "bpm";
                    sportStat2 = ((int) layer.getCalories()) + "cal";
                    sportStatResid = R.string.ic_p3_056_ball;
                    break;
            }

            // For a type code outside 1 to 7 the id stays 0, so ic_type keeps its current text.
            // Both stats also stay empty, and tv_data then starts with " | ".
            if (sportStatResid != 0) {
                holder.setText(R.id.ic_type, sportStatResid);
            }

            holder.setText(R.id.tv_data, sportStat1 + " | " + sportStat2 + " | "+ sportTime);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sport_list;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemSportList data, int position) {
            // In selection mode a tap toggles the item and redraws only this row. The same
            // last-untick rule as in onChildClick then applies.
            if(data.selectable) {
                data.selected = !data.selected;
                getAdapter().notifyItemChanged(position);

                if (data.selected || hasSelectedItems()) {
                    return;
                }
                getAdapter().notifyDataSetChanged();
            } else {
                // The intent is built from the binder's context but started from the row view's
                // context, and it carries the file id for the detail screen.
                Context ctx = holder.itemView.getContext();
                Intent intent = SportDetailActivity.newIntent(getContext(), data.getFileInfo().getFileId());
                ctx.startActivity(intent);
            }
        }

        /**
         * Returns true at the first selected ItemSportList in the adapter data. When none is
         * selected, it first switches a SportListAdapter out of edit mode and then returns false,
         * and both click handlers rely on this side effect.
         */
        private boolean hasSelectedItems() {
            for (Object obj : getData()) {
                if(obj instanceof ItemSportList && ((ItemSportList)obj).selected) {
                    return true;
                }
            }
            if(getAdapter() instanceof SportListFragment.SportListAdapter) {
                ((SportListFragment.SportListAdapter)getAdapter()).setEditMode(false, 0);
            }
            return false;
        }
    }
}
