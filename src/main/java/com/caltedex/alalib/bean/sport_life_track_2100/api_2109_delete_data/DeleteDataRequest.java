/*
 * Sends a list of file ids under the singular field name fileId. The list is stored as passed, not
 * copied.
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2109_delete_data;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

import java.util.List;

/**
 * Delete activities by file id (2109).
 */
public class DeleteDataRequest extends BaseTokenRequest {
    public List<String> fileId;

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }
}
