/*
 * Body of cloud call 7009: a log message and the device serial number, sent together with the
 * token field from BaseTokenRequest.
 */
package com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * One log text for the cloud (7009).
 */
public class UploadLogRequest extends BaseTokenRequest {
    public String message;
    public String equipmentSN;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEquipmentSN(String equipmentSN) {
        this.equipmentSN = equipmentSN;
    }
}
