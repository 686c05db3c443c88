/*
 * Wraps an existing RecyclerView adapter so that a whole nested list can appear as one row of the
 * outer list. On each bind the binder takes the row's inner RecyclerView, gives it a fresh
 * LinearLayoutManager and attaches the item's adapter.
 */
package app.ui.item;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import org.jetbrains.annotations.NotNull;

public class AdapterItem extends ListItem {

    public RecyclerView.Adapter adapter;

    public AdapterItem(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public static class AdapterItemBinder extends AlaItemBinder<AdapterItem> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, AdapterItem item) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_item);
            // A LinearLayoutManager built this way defaults to vertical orientation.
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            recyclerView.setAdapter(item.getAdapter());

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recycler;
        }
    }


}
