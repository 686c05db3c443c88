package com.caltedex.alalib.bean.file.exchange;

import java.io.Serializable;

/**
 * A display name in one language, keyed "language-COUNTRY" (for example "zh-TW").
 */
public class DispNameBean implements Serializable {
    public String languageCountry;
    public String name;

    public String getLanguageCountry() {
        return languageCountry;
    }
}
