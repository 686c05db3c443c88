package com.caltedex.alalib.bean.product;

import android.content.Context;
import pack.ala.ala_connect.R;

import java.util.List;

/**
 * The product table (asset product_info.json).
 */
public class AlaProductInfo {
    public List<ProductsInfoBean> productsInfo;

    /**
     * The product whose model id the key (a product key or a serial number) starts with, or null.
     */
    public ProductsInfoBean getProductInfo(String key) {
        if (key == null || productsInfo == null) return null;
        for (ProductsInfoBean bean : productsInfo) {
            if (bean.getModelID() != null && key.startsWith(bean.getModelID())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Model type "1" is a wearable; the others are sensors.
     */
    public String getModelTypeName(String modelType, Context context) {
        if ("1".equals(modelType)) {
            return context.getString(R.string.universal_vocabulary_wearableDevice);
        }
        return context.getString(R.string.universal_vocabulary_sensor);
    }
}
