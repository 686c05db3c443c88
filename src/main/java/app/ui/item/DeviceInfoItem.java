/*
 * Shows one device as a list row: the constructor stores a product key and reads the product
 * catalog from the user cache once, and the binder later looks that key up in the catalog to fill
 * a picture, name, model ID and model type. Nothing is bound when the catalog is missing or the
 * key has no model-name entry, so the row keeps whatever its recycled views held.
 */
package app.ui.item;

import android.content.Context;
import android.widget.ImageView;

import app.log.UserCache;
import pack.ala.ala_connect.R;
import app.util.ImageLoaderUtils;
import com.caltedex.alalib.bean.product.AlaProductInfo;
import com.caltedex.alalib.bean.product.ModelNameInquireBean;
import com.caltedex.alalib.bean.product.ProductsInfoBean;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

/**
 * 設備資訊
 */

public class DeviceInfoItem extends ListItem {
  /**
   * Read at construction time; a null value makes convert return at once.
   */
  private AlaProductInfo productInfo;
  private String productKey;

  public static class DeviceInfoBinder extends AlaItemBinder<DeviceInfoItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_device_info;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DeviceInfoItem data) {
      if (data.productInfo == null) return;

      AlaProductInfo productInfo = data.productInfo;
      ProductsInfoBean productsInfoBean = productInfo.getProductInfo(data.productKey);
      // Only the first model-name entry is used; an empty or missing list skips all binding.
      if (productsInfoBean != null && productsInfoBean.getModelNameInquire() != null && productsInfoBean.getModelNameInquire().size() > 0) {
        ModelNameInquireBean modelNameInquireBean = productsInfoBean.getModelNameInquire().get(0);
        ImageView imageView = helper.getView(R.id.img_device);
        ImageLoaderUtils.loadImage(helper.itemView.getContext(), imageView, new StringBuilder("http://products.example/app/public_html/products/").append(modelNameInquireBean.getModelImg()).toString(), true);

        helper.setText(R.id.tv_name, modelNameInquireBean.getModelName());
        // Model ID and product key appear on two lines of one text view.
        helper.setText(R.id.tv_model_id, productsInfoBean.getModelID() + "\n" + data.productKey);
        helper.setText(R.id.tv_model_type, productInfo.getModelTypeName(productsInfoBean.getModelType(), helper.itemView.getContext()));
      }
    }
  }

  public DeviceInfoItem(Context context, String productKey) {
    this.productKey = productKey;
    productInfo = UserCache.loadProductInfo(context);
  }
}
