package com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;

/**
 * Profile reply (21010, and 21011 after an edit): the sign-in state and the profile.
 */
public class GetUserProfileResponse extends BaseResponseV2 {
    public SignIn signIn;
    public UserProfile userProfile;

    public SignIn getSignIn() {
        return signIn;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
