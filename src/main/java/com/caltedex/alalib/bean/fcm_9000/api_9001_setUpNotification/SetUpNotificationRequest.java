/*
 * Body of push registration call 9001, sent with the inherited token. Gson builds the JSON from
 * the field names, so the keys are appId, systemType, mobilePushId, language, countryRegion and
 * timeZone whatever the setters are called, and a field whose setter never runs is left out.
 */
package com.caltedex.alalib.bean.fcm_9000.api_9001_setUpNotification;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Register this phone for push messages (9001).
 */
public class SetUpNotificationRequest extends BaseTokenRequest {
    public String appId;
    public String systemType;
    public String mobilePushId;
    public String language;
    public String countryRegion;
    public String timeZone;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setsystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setmobilePushId(String mobilePushId) {
        this.mobilePushId = mobilePushId;
    }

    public void setlanguage(String language) {
        this.language = language;
    }

    public void setcountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public void settimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
