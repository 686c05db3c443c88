package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import java.io.Serializable;

/**
 * One linked third-party service and whether its link is on.
 */
public class ThirdPartyAgency implements Serializable {
    public String thirdPartyAgency;
    public boolean status;

    public String getThirdPartyAgency() {
        return thirdPartyAgency;
    }

    public boolean getstatus() {
        return status;
    }

    public void setstatus(Boolean status) {
        this.status = status;
    }
}
