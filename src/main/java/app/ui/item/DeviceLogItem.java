/*
 * Holds one log message for a list row, with an optional click listener, and the binder writes the
 * message into the row's text view on each bind.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

/**
 * 設備日誌項目，可點選
 */

public class DeviceLogItem extends ListItem {
  private String message;

  public static class DeviceLogBinder extends AlaItemBinder<DeviceLogItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_device_log;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DeviceLogItem data) {
      helper.setText(R.id.tv_message, data.getMessage());
    }
  }

  /**
   * Stores the listener in the inherited field so the row can react to clicks.
   */
  public DeviceLogItem(String message, ItemClickListener listener) {
    this.message = message;
    this.listener = listener;
  }

  public DeviceLogItem(String message) {
    this.message = message;
  }

  /**
   * Takes effect the next time the row is bound.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  public String getMessage() {
    return this.message;
  }
}
