package com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile;

import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;

/**
 * Edit the profile (21011): the fields set in userProfile replace the stored ones.
 */
public class EditUserProfileRequest extends BaseTokenRequest {
    public UserProfile userProfile;

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
