/*
 * One entry of the product table as read-only fields. AlaProductInfo.getProductInfo matches a key
 * by testing whether the key starts with modelID.
 */
package com.caltedex.alalib.bean.product;

import java.util.List;

/**
 * One product of the product table.
 */
public class ProductsInfoBean {
    public String modelID;
    public String modelType;
    public List<ModelNameInquireBean> modelNameInquire;

    public String getModelID() {
        return modelID;
    }

    public String getModelType() {
        return modelType;
    }

    public List<ModelNameInquireBean> getModelNameInquire() {
        return modelNameInquire;
    }
}
