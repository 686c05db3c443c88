/*
 * Shows a title and a value in one row over a chosen background; title, background and listener
 * are fixed at construction while the value can be changed later.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

/**
 * 顯示標題與數值的項目
 */

public class EditValueItem extends ListItem {
  /**
   * The default is replaced by every constructor call, since the only constructor takes a
   * background.
   */
  private int backgroundRes = R.color.ala_item_bg;
  private String title;
  private String value;

  public static class EditValueBinder extends AlaItemBinder<EditValueItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_edit_value;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, EditValueItem data) {
      helper.setBackgroundResource(R.id.layout_item, data.backgroundRes);
      helper.setText(R.id.tv_title, data.title);
      helper.setText(R.id.tv_value, data.value);
    }
  }

  public EditValueItem(String title, int backgroundRes, ItemClickListener listener) {
    this.backgroundRes = backgroundRes;
    this.title = title;
    this.listener = listener;
  }

  /**
   * Visible once the adapter rebinds this row.
   */
  public void setValue(String value) {
    this.value = value;
  }
}
