package com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data;

import com.caltedex.alalib.bean.base.Info;
import com.caltedex.alalib.bean.file.AlaFile;

import java.util.List;

/**
 * The activities found, each with its requested layers.
 */
public class GetMultiActivityDataInfo extends Info {
    public List<AlaFile> activities;

    public List<AlaFile> getActivities() {
        return activities;
    }
}
