package com.caltedex.alalib.bean.group_1100.api_1113_get_member_access;

import com.caltedex.alalib.bean.base.Info;

import java.util.List;

/**
 * The rights of the member, one per group.
 */
public class GetMemberAccessInfo extends Info {
    public List<GroupAccessRight> groupAccessRight;

    public List<GroupAccessRight> getGroupAcessRight() {
        return groupAccessRight;
    }
}
