/*
 * Defines a list row that holds only a click listener, with a binder that inflates
 * `item_more_view`; `convert` binds nothing, so the row's look comes entirely from that layout.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MoreViewItem extends ListItem {

    public MoreViewItem(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class MoreViewBinder extends AlaItemBinder<MoreViewItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_more_view;
        }

        @Override
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, MoreViewItem data) {
        }
    }
}
