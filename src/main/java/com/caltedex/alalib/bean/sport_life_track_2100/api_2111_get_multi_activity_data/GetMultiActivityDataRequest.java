/*
 * Assembles a nested query from three static helper beans. Each bean is filled by its setters and
 * then attached to the request by reference. Unlike the int paging of the sport-list request, page
 * and pageCounts here are strings, so numbers are passed as text such as "1".
 */
package com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data;

import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.file.FileInfo;

import java.util.List;

/**
 * Activities with chosen layers (2111): a time search, a rule on whose files, and which layers and fields to return.
 */
public class GetMultiActivityDataRequest extends BaseTokenRequest {
    public String page;
    public String pageCounts;
    /**
     * Any part that is not attached stays null. Because the request holds references, editing a
     * bean after attaching it also changes the request.
     */
    public SearchTimeBean searchTime;
    public SearchRuleBean searchRule;
    public DisplayBean display;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageCounts(String pageCounts) {
        this.pageCounts = pageCounts;
    }

    public void setSearchTime(SearchTimeBean searchTime) {
        this.searchTime = searchTime;
    }

    public void setSearchRule(SearchRuleBean searchRule) {
        this.searchRule = searchRule;
    }

    public void setDisplay(DisplayBean display) {
        this.display = display;
    }

    /**
     * The time search holds a type string, a list of fuzzy times, and a start and an end. Nothing
     * here enforces which of them go with which type.
     */
    public static class SearchTimeBean {
        public String type;
        public List<String> fuzzyTime;
        public String filterStartTime;
        public String filterEndTime;

        public void setType(String type) {
            this.type = type;
        }

        public void setFuzzyTime(List<String> fuzzyTime) {
            this.fuzzyTime = fuzzyTime;
        }

        public void setFilterStartTime(String filterStartTime) {
            this.filterStartTime = filterStartTime;
        }

        public void setFilterEndTime(String filterEndTime) {
            this.filterEndTime = filterEndTime;
        }
    }

    /**
     * The search rule holds a targetUser string, an activity string and a FileInfo. Its activity
     * setter is spelled setactivity in lower case, so callers must use that exact name.
     */
    public static class SearchRuleBean {
        public String targetUser;
        public String activity;
        public FileInfo fileInfo;

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public void setactivity(String activity) {
            this.activity = activity;
        }

        public void setFileInfo(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }
    }

    /**
     * For each of the lap and point layers, the display options hold a switch string and a list of
     * field names. Both data-field lists are stored as passed, not copied.
     */
    public static class DisplayBean {
        public String activityLapLayerDisplay;
        public List<String> activityLapLayerDataField;
        public String activityPointLayerDisplay;
        public List<String> activityPointLayerDataField;

        public void setActivityLapLayerDisplay(String activityLapLayerDisplay) {
            this.activityLapLayerDisplay = activityLapLayerDisplay;
        }

        public void setActivityLapLayerDataField(List<String> activityLapLayerDataField) {
            this.activityLapLayerDataField = activityLapLayerDataField;
        }

        public void setActivityPointLayerDisplay(String activityPointLayerDisplay) {
            this.activityPointLayerDisplay = activityPointLayerDisplay;
        }

        public void setActivityPointLayerDataField(List<String> activityPointLayerDataField) {
            this.activityPointLayerDataField = activityPointLayerDataField;
        }
    }
}
