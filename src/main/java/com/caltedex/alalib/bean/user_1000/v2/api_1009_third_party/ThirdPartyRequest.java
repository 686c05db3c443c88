/*
 * Builds the request that switches one third-party link on or off, sent together with the token
 * that BaseTokenRequest carries.
 */
package com.caltedex.alalib.bean.user_1000.v2.api_1009_third_party;

import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Link or unlink a third-party service (21009).
 */
public class ThirdPartyRequest extends BaseTokenRequest {
    /**
     * switch is a Java keyword, so the field takes another name and this annotation maps it to the
     * JSON key "switch"; being a boxed Boolean it can also be left null.
     */
    @SerializedName("switch")
    public Boolean switchOn;
    public String thirdPartyAgency;
    public String thirdPartyAgencyCode;
    public String clientId;

    public void setSwitch(Boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setthirdPartyAgency(String thirdPartyAgency) {
        this.thirdPartyAgency = thirdPartyAgency;
    }

    public void setthirdPartyAgencyCode(String thirdPartyAgencyCode) {
        this.thirdPartyAgencyCode = thirdPartyAgencyCode;
    }

    public void setclientId(String clientId) {
        this.clientId = clientId;
    }
}
