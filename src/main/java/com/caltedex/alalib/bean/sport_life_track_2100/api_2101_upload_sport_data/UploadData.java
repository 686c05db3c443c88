/*
 * Describes one entry of an upload through setters only. Each of its four string fields stays null
 * until its setter runs, and nothing here ties the userId to the groupId or the deviceId.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2101_upload_sport_data;

/**
 * One entry of the uploadData part of a sport-file upload.
 */
public class UploadData {
    public String fileName;
    public String userId;
    public String groupId;
    public String deviceId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
