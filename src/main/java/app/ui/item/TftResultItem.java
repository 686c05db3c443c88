/*
 * Holds a title, a value text, a background resource and a result state code for one result row.
 * The binder shows the two texts and applies the background resource to the whole row view.
 */
package app.ui.item;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class TftResultItem extends ListItem{
    public String title;
    public String value;
    public int backgroundRes = 0;
    public int resultState = 0;

    /**
     * backgroundRes must be a drawable resource id or 0, because the binder passes it straight to
     * setBackgroundResource.
     */
    public TftResultItem(String title, String value, int backgroundRes, int resultState) {
        this.title = title;
        this.value = value;
        this.resultState = resultState;
        this.backgroundRes = backgroundRes;
    }

    public static class TftResultBinder extends AlaItemBinder<TftResultItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_tft_result;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, TftResultItem item) {
            baseViewHolder.setText(R.id.tft_result_Title, item.title);
            baseViewHolder.setText(R.id.tft_result_Data, item.value);
            // A resource id of 0 clears the row's background, so a reused view does not keep the
            // background it had before.
            baseViewHolder.itemView.setBackgroundResource(item.backgroundRes);
        }
    }
}
