/*
 * Shows a loading row. The row only inflates its layout; it carries no data and its binder changes
 * nothing.
 */
package app.ui.item;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import pack.ala.ala_connect.R;

public class LoadingItem extends ListItem {

    public static class LoadingBinder extends AlaItemBinder<LoadingItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_loading;
        }

        /**
         * Left empty because the layout needs no data.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, LoadingItem item) {

        }
    }
}
