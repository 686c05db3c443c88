/*
 * Pairs a title and a value for a simple text row and stores a click listener on the item. The
 * binder puts the two strings into the row's title and value views. A caller can leave the value
 * out at construction and set it later through setValue before the row is bound.
 */
package app.ui.item;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import androidx.annotation.NonNull;

public class SubstitutionTextItem extends ListItem{

    public String title;
    public String value;

    public SubstitutionTextItem(String title, String value, ItemClickListener listener){
        this.title = title;
        this.value = value;
        this.listener = listener;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SubstitutionTextItem(String title,  ItemClickListener listener){
        this.title = title;
        this.value = value;
        this.listener = listener;
    }

    public static class SubstitutionTextBinder extends AlaItemBinder<SubstitutionTextItem>{

        @Override
        public int getLayoutId() {
            return R.layout.item_substitution_text;
        }
        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, SubstitutionTextItem item) {
            baseViewHolder.setText(R.id.tv_title, item.title);
            baseViewHolder.setText(R.id.tv_value, item.value);
        }
    }
}
