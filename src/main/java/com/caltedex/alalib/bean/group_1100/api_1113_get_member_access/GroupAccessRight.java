package com.caltedex.alalib.bean.group_1100.api_1113_get_member_access;

/**
 * The access right of the member in one group.
 */
public class GroupAccessRight {
    public String groupId;
    public String accessRight;

    public String getGroupId() {
        return groupId;
    }

    public String getAccessRight() {
        return accessRight;
    }
}
