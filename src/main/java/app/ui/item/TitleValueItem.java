/*
 * Holds a title and value pair and binds them to the two text views of a title-value row.
 */
package app.ui.item;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import androidx.annotation.NonNull;

public class TitleValueItem extends ListItem {
    public String title;
    public String value;

    /**
     * The click listener is stored in the field inherited from ListItem. The binder only writes
     * the two texts and does not read the listener.
     */
    public TitleValueItem(String title, String value, ItemClickListener listener) {
        this.title = title;
        this.value = value;
        this.listener = listener;
    }

    public static String getTitle(TitleValueItem item) {
        return item.title;
    }

    public static String getValue(TitleValueItem item) {
        return item.value;
    }

    public static class TitleValueBinder extends AlaItemBinder<TitleValueItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_title_value;
        }

        @Override
        public void convert(@NonNull final BaseViewHolder holder, final TitleValueItem item) {
            holder.setText(R.id.tv_title, getTitle(item));
            holder.setText(R.id.tv_value, getValue(item));
        }
    }
}
