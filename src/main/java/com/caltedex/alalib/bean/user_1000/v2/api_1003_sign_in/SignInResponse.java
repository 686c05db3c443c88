/*
 * Holds the sign-in reply as three public fields filled when the reply is parsed and read through
 * the getters: signIn for token and account state, userProfile, and the list of third-party links.
 */
package com.caltedex.alalib.bean.user_1000.v2.api_1003_sign_in;

import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.ThirdPartyAgency;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;

import java.util.List;

/**
 * Sign-in reply (21003): token state, profile and linked services.
 */
public class SignInResponse extends BaseResponseV2 {
    public SignIn signIn;
    public UserProfile userProfile;
    /**
     * One entry per third-party service, each with its name and whether its link is on.
     */
    public List<ThirdPartyAgency> thirdPartyAgency;

    public SignIn getSignIn() {
        return signIn;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public List<ThirdPartyAgency> getThirdPartyAgency() {
        return thirdPartyAgency;
    }
}
