package com.caltedex.alalib.bean.product;

/**
 * Name and image file of a model.
 */
public class ModelNameInquireBean {
    public String modelName;
    public String modelImg;

    public String getModelName() {
        return modelName;
    }

    public String getModelImg() {
        return modelImg;
    }
}
