package app.ui.item;

import app.ui.R;
import app.ui.layout.ItemClickListener;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

/**
 * List row showing one message, with optional background and text color overrides.
 */
public class WarningItem extends ListItem {
  private String message;
  /**
   * 0 means no override, so convert leaves the layout's own background or color in place.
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
      if (data.backgroundRes != 0) helper.setBackgroundResource(R.id.tv_message, data.backgroundRes);
      // textColor is passed as a color value, not a resource id, unlike backgroundRes.
      if (data.textColor != 0) helper.setTextColor(R.id.tv_message, data.textColor);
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
   * Same effect as setMessage; neither rebinds the view, so the text changes on the next convert.
   */
  public void updateMessage(String message) {
    this.message = message;
  }
  public String getMessage() {
    return this.message;
  }
}
