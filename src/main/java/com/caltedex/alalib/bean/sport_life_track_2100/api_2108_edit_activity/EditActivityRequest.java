/*
 * Pairs the id of the file to edit with a FileInfo that holds the new values. Both are stored by
 * reference, so later changes to the passed FileInfo show in the request.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2108_edit_activity;

import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.file.FileInfo;

/**
 * Edit the name and privacy of one activity (2108).
 */
public class EditActivityRequest extends BaseTokenRequest {
    public String fileId;
    public FileInfo fileInfo;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
}
