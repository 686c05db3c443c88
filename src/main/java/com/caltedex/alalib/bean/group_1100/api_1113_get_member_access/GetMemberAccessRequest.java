package com.caltedex.alalib.bean.group_1100.api_1113_get_member_access;

import com.caltedex.alalib.bean.base.BaseTokenRequest;

/**
 * Access rights of the signed-in member (1113).
 */
public class GetMemberAccessRequest extends BaseTokenRequest {

}
