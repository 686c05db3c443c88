/*
 * Shows one recorded workout as a picture card in the sport list, with the same selection
 * behaviour as the plain sport row; a tap outside selection mode opens TftSportDetailActivity.
 * convert writes the name, a reformatted start time and the type-dependent stats. It then picks a
 * background picture: the activity's own photo when it contains http, or else a randomly numbered
 * stock image under ServerUrls.webBaseUrl, chosen by type code or, for ball games, by sub type.
 * Each bind that passes the null check also loads a fixed dark mask image.
 */
package com.caltedex.alaui.item;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alaui.activity.TftSportDetailActivity;
import com.caltedex.alaui.fragment.SportListFragment;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerUrls;
import app.log.Logger;
import app.util.ImageLoaderUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.ui.item.ListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class ItemTftSportList extends ListItem {

    public FileInfo fileInfo;
    public ActivityInfoLayer activityLayer;
    public boolean selectable = false;
    public boolean selected = false;

    public ItemTftSportList(FileInfo fileInfo, ActivityInfoLayer activityLayer) {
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

    /**
     * Returns 1 so a multi-type adapter can tell this item apart from others; ItemSportList does
     * not override getItemType.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public static class Binder extends AlaItemBinder<ItemTftSportList> {
        public Binder() {
            addChildClickViewIds(R.id.checkbox);
        }

        private String getMaskUrl() {
            return "http://app.vendor.example/RD_FW/FITNESS/configure/photo/exercise/mask_dark.png";
        }

        /**
         * Parses the server timestamp, with its fractional seconds and zone offset, and reformats
         * it as yyyy/MM/dd HH:mm:ss in the device's default time zone. On any failure, including a
         * null or differently shaped string, the input is returned unchanged.
         */
        private String formatStartTime(String startTime) {
            String formatDate;

            try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
            SimpleDateFormat toFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                Date d = serverFormat.parse(startTime);
                formatDate = toFormat.format(d);
            } catch (Exception e) {
                formatDate = startTime;
            }

            return formatDate;
        }

        /**
         * A non-empty fileUrl that contains "http" is used as is. Otherwise the sub type serves as
         * the picture number, and a null sub type gets a random number from 0 to 6 via
         * (int)(Math.random() * 7).
         */
        private String resolvePhotoUrl(String subType, String fileUrl) {
            if (!TextUtils.isEmpty(fileUrl) && fileUrl.contains("http")) {
                return fileUrl;
            }
            String imgNo = subType;
            if (imgNo == null) {
                imgNo = (int)(Math.random() * 7) + "";
            }

            return ServerUrls.webBaseUrl + "app/public_html/img/ball_" + imgNo + ".jpg";
        }

        private String resolveTypeImageUrl(String type, String imgUrl) {
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("http")) {
                return imgUrl;
            }
            // number of images available for the type; one is picked at random
            int rand = 4;
            String prefix;
            // Type 6 keeps the starting count of 4, which gives numbers 0 to 3. For type 2 the
            // count is 6, so imgNo is 0 to 5 and the URL ends in cycle_0.jpg up to cycle_5.jpg.
            switch (type) {
                case "1":
                    prefix = "run_";
                    rand = 5;
                    break;
                case "2":
                    prefix = "cycle_";
                    rand = 6;
                    break;
                case "3":
                    prefix = "weightTraining_";
                    rand = 3;
                    break;
                case "4":
                    prefix = "swin_";
                    rand = 3;
                    break;
                case "5":
                    prefix = "aerobic_";
                    rand = 5;
                    break;
                case "6":
                    prefix = "rowing_";
                    break;
                case "7":
                    prefix = "ball_";
                    rand = 7;
                    break;
                default:
                    prefix = "";
                    rand = 0;
            }
            // An unknown type code sets the count to 0 and yields an empty URL, which convert
            // treats as no picture.
            if(rand == 0) {
                return "";
            }
            // The number is drawn again on every call, so rebinding the same card can show a
            // different stock picture.
            int imgNo = (int)(Math.random() * rand);
            return ServerUrls.webBaseUrl + "app/public_html/img/" + prefix + imgNo + ".jpg";
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemTftSportList data, int position) {
            // As in the plain list, the checkbox has already flipped when this click arrives.
            // Unticking the last selected card ends edit mode and redraws the whole list.
            CheckBox checkbox = holder.getView(R.id.checkbox);
            boolean isChecked = checkbox.isChecked();
            data.setSelected(isChecked);

            if (isChecked || hasSelectedItems()) {
                return;
            }
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ItemTftSportList data) {
            // Without both data objects, the card keeps whatever a recycled view last showed.
            if (data.fileInfo == null || data.activityLayer == null)
                return;
            if (data.selectable) {
                holder.setGone(R.id.checkbox, false);
                CheckBox checkbox = holder.getView(R.id.checkbox);
                checkbox.setChecked(data.selected);
            } else {
                holder.setGone(R.id.checkbox, true);
            }

            ActivityInfoLayer layer = data.activityLayer;
            String sportTime = TimeFormat.formatDuration(layer.getTotalSecond());
            String sportStat1 = "";
            String sportStat2 = "";

            holder.setText(R.id.tv_name, data.fileInfo.getDispName());
            // Unlike ItemSportList, this also shows the time of day, through formatStartTime.
            holder.setText(R.id.tv_date_time, formatStartTime(layer.getStartTime()));

            // type codes: 1 run, 2 cycle, 3 weight training, 4 swim, 5 aerobic, 6 row, 7 ball
            switch (layer.getType()) {
                case "1":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    break;
                case "2":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    break;
                case "3":
                    sportStat1 = layer.getTotalReps() + "reps";
                    sportStat2 = ((int) layer.getTotalWeightKg()) + "kg";
                    break;
                case "4":
                    sportStat1 = ((int) layer.getCalories()) + "cal";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    break;
                case "5":
                    sportStat1 = ((int) layer.getAvgHeartRateBpm()) + "bpm";
                    sportStat2 = ((int) layer.getCalories()) + "cal";
                    break;
                case "6":
                    sportStat1 = layer.getAvgSpeed() + "km/h";
                    sportStat2 = UnitConverter.formatDistance(layer.getTotalDistanceMeters());
                    break;
                case "7":
                    sportStat1 = ((int) layer.getAvgHeartRateBpm()) + "bpm";
                    sportStat2 = ((int) layer.getCalories()) + "cal";
                    break;
            }
            ImageView imageView = holder.getView(R.id.img_exercise);

            // The type-based picture is worked out first for every type. For ball games (type 7)
            // it is then replaced by the sub-type picture.
            String exerciseUrl = resolveTypeImageUrl(layer.getType(), layer.getPhoto());

            if(layer.getType().equals("7")) {
                // A missing sub type stays null, so resolvePhotoUrl can fall back to a random
                // ball image.
                String ballType = layer.getSubType();
                exerciseUrl = resolvePhotoUrl(ballType, layer.getPhoto());
            }
            Logger.warn("exercise url = " + exerciseUrl);
            // An empty URL clears the image view, so no recycled picture remains.
            if(!TextUtils.isEmpty(exerciseUrl))
                ImageLoaderUtils.loadImage(holder.itemView.getContext(), imageView, exerciseUrl, true);
            else
                imageView.setImageDrawable(null);

            ImageView imageMask = holder.getView(R.id.img_mask);
            // The mask URL is fixed, so every card gets the same overlay on top of its picture.
            ImageLoaderUtils.loadImage(holder.itemView.getContext(), imageMask, getMaskUrl(), false);

            // The stats and duration are joined as "stat1 | stat2 | duration", and unknown types
            // leave both stats empty.
            holder.setText(R.id.tv_data, sportStat1 + " | " + sportStat2 + " | " + sportTime);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tft_sport_list;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemTftSportList data, int position) {
            // In selection mode a tap toggles the card and redraws only it. Otherwise it opens
            // TftSportDetailActivity with the file id, building the intent from the binder's
            // context and starting it from the row view's context.
            if (data.selectable) {
                data.selected = !data.selected;
                getAdapter().notifyItemChanged(position);

                if (data.selected || hasSelectedItems()) {
                    return;
                }
                getAdapter().notifyDataSetChanged();
            } else {
                Context ctx = holder.itemView.getContext();
                Intent intent = TftSportDetailActivity.newIntent(getContext(), data.getFileInfo().getFileId());
                ctx.startActivity(intent);
            }
        }

        /**
         * Only ItemTftSportList entries in the adapter data count, so rows of other item types
         * never count as selected. When none is selected, it also turns a SportListAdapter's edit
         * mode off before returning false.
         */
        private boolean hasSelectedItems() {
            for (Object obj : getData()) {
                if (obj instanceof ItemTftSportList && ((ItemTftSportList) obj).selected) {
                    return true;
                }
            }
            if (getAdapter() instanceof SportListFragment.SportListAdapter) {
                ((SportListFragment.SportListAdapter) getAdapter()).setEditMode(false, 0);
            }
            return false;
        }
    }
}
