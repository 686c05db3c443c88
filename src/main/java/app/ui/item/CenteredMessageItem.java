/*
 * Holds one line of text for a list row and shows it, centered, in the shared message layout. The
 * binder's full convert sets both gravity and text, while its payload convert re-sets only the
 * text, so it relies on the gravity set by an earlier full bind of the same view.
 */
package app.ui.item;

import android.view.Gravity;
import android.widget.TextView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import androidx.annotation.NonNull;

public class CenteredMessageItem extends ListItem {
    public String text;

    public CenteredMessageItem(String text) {
        this.text = text;
    }

    /**
     * listener is a field inherited from ListItem.
     */
    public CenteredMessageItem(String text, ItemClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public static class CenteredMessageBinder extends AlaItemBinder<CenteredMessageItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_message;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CenteredMessageItem item) {
            TextView text = holder.getView(R.id.tv_message);
            text.setGravity(Gravity.CENTER);
            text.setText(item.text);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CenteredMessageItem item, @NonNull List<?> payloads) {
            // Each payload is read as an Integer; a 1 re-sets the text and any other value changes
            // nothing.
            for (int payload : (List<Integer>) payloads) {
                switch (payload) {
                    case 1: {
                        TextView view = holder.getView(R.id.tv_message);
                        view.setText(item.text);
                    }
                }
            }
        }
    }
}
