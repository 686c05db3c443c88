/*
 * Holds the signIn block as public fields. isAccountActivated reads accountStatus: an int field
 * that is missing from the reply stays 0, so such an account counts as not activated. token is the
 * only field with a setter.
 */
package com.caltedex.alalib.bean.user_1000.v2.user_profile;

import java.io.Serializable;

/**
 * The signIn block of a sign-in or profile reply. accountStatus 2 is an activated account.
 */
public class SignIn implements Serializable {
    public String token;
    public String tokenTimeStamp;
    public String accountType;
    public String counter;
    public String editTimeStamp;
    public int accountStatus;

    public String getToken() {
        return token;
    }

    public String getTokenTimeStamp() {
        return tokenTimeStamp;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCounter() {
        return counter;
    }

    public String getEditTimeStamp() {
        return editTimeStamp;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAccountActivated() {
        // Only the value 2 counts; any other status, including 0, returns false.
        return accountStatus == 2;
    }
}
