/*
 * Holds one labelled value for a list row and binds it into a bar-style layout: the item carries a
 * title, icon text, value, unit and bar color, and the nested binder copies them into the row's
 * views. Items are built either from explicit strings or from a data-type code whose display
 * title, icon and color come from ActivityDataFormatter. The setters let a caller change fields
 * before the row is bound again.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;

import com.caltedex.alalib.bean.ShowData;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.BarView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.log.ActivityDataFormatter;
import app.text.AppUtils;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class BarDataItem extends ListItem {

    public String title;
    public String icon;
    public String value;
    public String unit;
    /**
     * Only the four-string constructor keeps this red default; the other two constructors
     * overwrite it.
     */
    public int color = Color.RED;

    public BarDataItem(String title, String icon, String value, String unit, int color) {
        this.title = title;
        this.icon = icon;
        this.value = value;
        this.unit = unit;
        this.color = color;
    }

    public BarDataItem(String title, String icon, String value, String unit) {
        this.title = title;
        this.icon = icon;
        this.value = value;
        this.unit = unit;
    }

    /**
     * Looks up the display settings for dataType once, so the title, icon and color follow that
     * type while the value and unit come from the caller.
     */
    public BarDataItem(int dataType, Context context, String value, String unit) {
        ShowData data =  ActivityDataFormatter.getShowData(context, dataType);
        this.title = data.getTitleLimit();
        this.icon = data.getIcon();
        this.color = data.getColor();
        this.value = value;
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        // Reports view type 1 to the list adapter for this kind of row.
        return 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public static class BarDataBinder extends AlaItemBinder<BarDataItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_bar_data;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, BarDataItem item) {
            // Any exception while binding is logged with a prefix and swallowed, so the row may
            // stay partly filled rather than stopping the list.
            try {
                BarView barView = baseViewHolder.getView(R.id.bar);
                barView.setColor(item.color);

                // The icon is set as text, so this field holds characters to display rather than
                // an image reference.
                baseViewHolder.setText(R.id.ic, item.icon);
                baseViewHolder.setText(R.id.tv_summary_title, item.title);
                baseViewHolder.setText(R.id.tv_value, item.value);
                baseViewHolder.setText(R.id.tv_unit, item.unit);
            }catch (Exception e){
                AppUtils.logException(e,AppUtils.newBuilderWith("convert ItemDataBar error: "));
            }
        }
    }
}
