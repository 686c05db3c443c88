/*
 * Describes one row with a title, an optional hint and a toggle switch, and binds them to the
 * toggle-button layout. convert applies the background resource, the title, the hint's visibility
 * and the checked state every time a row is bound.
 */
package app.ui.item;

import android.annotation.SuppressLint;

import com.caltedex.alaui.item.AlaItemBinder;
import pack.ala.togglebutton.ToggleButton;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import androidx.annotation.NonNull;

public class ToggleItem extends ListItem {
    /**
     * backgroundRes, padding and offset hold resource ids, not pixel values. padding and offset
     * are changed only through setSpacing.
     */
    public int backgroundRes = R.color.ala_item_bg;
    public int padding = R.dimen.dp_5;
    public int offset = R.dimen.dp_5;

    public String title;
    /**
     * The hint starts empty, which hides the hint view. It must stay non-null because convert
     * calls equals on it.
     */
    public String hint = "";

    public boolean checked;

    public ToggleItem(String title) {
        this.title = title;
    }

    /**
     * The second argument is stored as a background resource id, not as a color value.
     */
    public ToggleItem(String title, int bgColor) {
        this.title = title;
        this.backgroundRes = bgColor;
    }

    public ToggleItem(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public static String getTitle(ToggleItem item) {
        return item.title;
    }

    public static String getHint(ToggleItem item) {
        return item.hint;
    }

    public static int getBackgroundRes(ToggleItem item) {
        return item.backgroundRes;
    }

    public static boolean isChecked(ToggleItem item) {
        return item.checked;
    }

    public void setSpacing(int leftPadding, int rightOffset) {
        this.padding = leftPadding;
        this.offset = rightOffset;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * No constructor takes a listener, so this is the way to set the listener field inherited from
     * ListItem.
     */
    public void setListener2(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class ToggleBinder extends AlaItemBinder<ToggleItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_toggle_button;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void convert(@NonNull final BaseViewHolder holder, ToggleItem item) {
            holder.setBackgroundResource(R.id.layout_item, getBackgroundRes(item));
            holder.setText(R.id.tv_title, getTitle(item));
            // With an empty hint, tv_hit is hidden.
            if (!getHint(item).equals("")) {
                holder.setVisible(R.id.tv_hit, true);
                holder.setText(R.id.tv_hit, getHint(item));
            } else {
                // setGone removes the hint view from the layout so it takes no space.
                holder.setGone(R.id.tv_hit, true);
            }
            ToggleButton toggleButton = holder.findView(R.id.tv_toolbar);
            // The switch is set from checked on every bind, so a recycled row does not keep the
            // previous item's state.
            toggleButton.setToggleStatus(isChecked(item));
        }
    }
}
