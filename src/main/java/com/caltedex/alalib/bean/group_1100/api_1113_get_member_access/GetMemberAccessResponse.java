package com.caltedex.alalib.bean.group_1100.api_1113_get_member_access;

import com.caltedex.alalib.bean.base.BaseInfoResponse;

/**
 * Member access reply.
 */
public class GetMemberAccessResponse extends BaseInfoResponse<GetMemberAccessInfo> {

}
