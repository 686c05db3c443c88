/*
 * Shows one device as a list row with its picture, name, serial number, firmware and radio
 * versions, last sync text and three badges. The constructors copy the given values and read the
 * product catalog from the user cache; the binder looks the serial number up in that catalog and
 * binds only when a model-name entry exists. The picture comes through Glide from the web base
 * address plus a products path, with a fallback image while loading and on failure. The version
 * rows are hidden for empty strings.
 */
package app.ui.item;

import android.content.Context;
import android.widget.ImageView;

import app.config.ServerUrls;
import app.log.UserCache;
import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import com.caltedex.alalib.bean.product.AlaProductInfo;
import com.caltedex.alalib.bean.product.ModelNameInquireBean;
import com.caltedex.alalib.bean.product.ProductsInfoBean;
import com.caltedex.alaui.item.AlaItemBinder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

/**
 * 設備資訊
 */

public class DeviceInfoV2Item extends ListItem {
  private AlaProductInfo productInfo;

  /**
   * Used both as the catalog lookup key and as the displayed serial number.
   */
  private String serialNumber;
  private String fwVersion;
  private String rfVersion;
  private String lastSync;
  /**
   * Boxed flags; both constructors overwrite the false defaults with the caller's values.
   */
  private Boolean mainFlag = false;
  private Boolean otaFlag = false;
  private Boolean ownBrandFlag = false;

  public static class DeviceInfoV2Binder extends AlaItemBinder<DeviceInfoV2Item> {

    @Override
    public int getLayoutId() {
      return R.layout.item_device_info_v2list;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DeviceInfoV2Item data) {
      if (data.productInfo == null) return;

      AlaProductInfo productInfo = data.productInfo;
      // Here the serial number, not a separate product key, is the lookup key into the catalog.
      ProductsInfoBean productsInfoBean = productInfo.getProductInfo(data.serialNumber);
      if (productsInfoBean != null && productsInfoBean.getModelNameInquire() != null && productsInfoBean.getModelNameInquire().size() > 0) {
        ModelNameInquireBean modelNameInquireBean = productsInfoBean.getModelNameInquire().get(0);
        ImageView imageView = helper.getView(R.id.img_device);
        Glide
            .with(helper.itemView.getContext())
            .load(new StringBuilder(ServerUrls.getWebBaseUrl()).append("app/public_html/products/").append(modelNameInquireBean.getModelImg()).toString())
            .placeholder(R.mipmap.unknown)
            .error(R.mipmap.unknown)
            .into(imageView);
        helper.setText(R.id.tv_name, modelNameInquireBean.getModelName());
        helper.setText(R.id.tv_model_info_show1, getContext().getString(R.string.universal_deviceSetting_serialNumber) + ": " + data.serialNumber);
        // Text is set only for a non-empty version, and the next line hides the row when it is
        // empty, so a recycled view's old text is never visible.
        if (!data.fwVersion.equals("")) {
          helper.setText(R.id.tv_model_info_show2, getContext().getString(R.string.universal_ota_fwVersion) + ": " + data.fwVersion);
        }
        helper.setGone(R.id.tv_model_info_show2, data.fwVersion.equals(""));
        if (!"".equals(data.rfVersion)) {
          helper.setText(R.id.tv_model_info_show3, getContext().getString(R.string.universal_ota_rfVersion) + ": " + data.rfVersion);
        }
        helper.setGone(R.id.tv_model_info_show3, "".equals(data.rfVersion));
        // The last sync string is shown as given, with no check for empty.
        helper.setText(R.id.tv_model_info_show4, getContext().getString(R.string.universal_activityData_lastSync) + ": " + data.lastSync);
        // Each badge is shown or hidden according to its flag.
        helper.setGone(R.id.tv_name_ismain, !data.mainFlag);
        helper.setGone(R.id.tv_name_isota, !data.otaFlag);
        helper.setGone(R.id.tv_name_isala, !data.ownBrandFlag);
      }
    }
  }

  public DeviceInfoV2Item(Context context, String serialNumber, String fwVersion, String rfVersion, String lastSync, Boolean mainFlag, Boolean otaFlag, Boolean ownBrandFlag) {
    this.serialNumber = serialNumber;
    this.fwVersion = fwVersion;
    this.rfVersion = rfVersion;
    this.lastSync = lastSync;
    this.mainFlag = mainFlag;
    this.otaFlag = otaFlag;
    this.ownBrandFlag = ownBrandFlag;

    productInfo = UserCache.loadProductInfo(context);
  }

  /**
   * Same as the other constructor but also stores a click listener in the inherited field.
   */
  public DeviceInfoV2Item(Context context, String serialNumber, String fwVersion, String rfVersion, String lastSync, Boolean mainFlag, Boolean otaFlag, Boolean ownBrandFlag, ItemClickListener listener) {
    this.listener = listener;
    this.serialNumber = serialNumber;
    this.fwVersion = fwVersion;
    this.rfVersion = rfVersion;
    this.lastSync = lastSync;
    this.mainFlag = mainFlag;
    this.otaFlag = otaFlag;
    this.ownBrandFlag = ownBrandFlag;

    productInfo = UserCache.loadProductInfo(context);
  }
}
