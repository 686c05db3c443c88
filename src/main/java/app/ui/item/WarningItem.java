/*
 * Shows a message row whose background and text color can be overridden per item. On first bind of
 * a text view its own background and text colors are saved in a view tag, and items without
 * overrides put those saved defaults back, so a recycled view styled by an earlier item does not
 * carry that style over.
 */
package app.ui.item;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

public class WarningItem extends ListItem {
  private String message;
  /**
   * Zero means no override; a nonzero background is a drawable or color resource id and a nonzero
   * text color is applied as a color value, so a color equal to 0 cannot be chosen.
   */
  private int backgroundRes = 0;
  private int textColor = 0;

  public static class WarningBinder extends AlaItemBinder<WarningItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_warning;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WarningItem data) {
      helper.setText(R.id.tv_message, data.getMessage());
      TextView tv = helper.getView(R.id.tv_message);
      if (tv.getTag(R.id.tv_message) == null) tv.setTag(R.id.tv_message, new Object[] {tv.getBackground(), tv.getTextColors()});
      Object[] defaults = (Object[]) tv.getTag(R.id.tv_message);
      if (data.backgroundRes != 0) helper.setBackgroundResource(R.id.tv_message, data.backgroundRes);
      else tv.setBackground((Drawable) defaults[0]);
      if (data.textColor != 0) helper.setTextColor(R.id.tv_message, data.textColor);
      else tv.setTextColor((ColorStateList) defaults[1]);
    }
  }

  public WarningItem(String message) {
    this.message = message;
  }

  public WarningItem(String message, ItemClickListener listener) {
    this.message = message;
    this.listener = listener;
  }

  public WarningItem(String message, int backgroundRes, int textColor, ItemClickListener listener) {
    this.message = message;
    this.backgroundRes = backgroundRes;
    this.textColor = textColor;
    this.listener = listener;
  }
  public void setMessage(String message) {
    this.message = message;
  }
  /**
   * Does the same as setMessage.
   */
  public void updateMessage(String message) {
    this.message = message;
  }
  public String getMessage() {
    return this.message;
  }
}
