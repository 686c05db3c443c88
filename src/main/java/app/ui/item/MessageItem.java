/*
 * Holds text for a list row with an optional size and underline, and binds it into the message
 * layout. The binder takes a spanned path when underline is on and a plain setText path otherwise;
 * both apply the size only when it is nonzero.
 */
package app.ui.item;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import androidx.annotation.NonNull;

public class MessageItem extends ListItem {
    public String text;

    /**
     * Zero keeps the size from the layout.
     */
    public int textSize = 0;

    public boolean underlined = false;

    public MessageItem(String text) {
        this.text = text;
    }

    public MessageItem(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    public MessageItem(String text, ItemClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    /**
     * Only this constructor sets underlined; the others leave it false.
     */
    public MessageItem(String text, boolean underlined, ItemClickListener listener) {
        this.text = text;
        this.underlined = underlined;
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public static class MessageBinder extends AlaItemBinder<MessageItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_message;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MessageItem item) {
            if (item.underlined) {
                TextView view = holder.getView(R.id.tv_message);
                SpannableString spanString = new SpannableString(item.text);
                // The span runs from 0 to the full length, so the whole text is underlined.
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                // The one-argument setTextSize reads the value as scaled pixels, so 16 gives 16sp.
                if (item.textSize != 0)
                    view.setTextSize(item.textSize);
                view.setText(spanString);
            } else {
                // The plain path sets the text through the holder and fetches the TextView only
                // when a size must be applied.
                holder.setText(R.id.tv_message, item.text);
                if (item.textSize != 0) {
                    TextView view = holder.getView(R.id.tv_message);
                    view.setTextSize(item.textSize);
                }
            }
        }
    }
}
