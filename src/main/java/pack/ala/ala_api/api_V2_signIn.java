/*
 * Carries the fields of a sign-in response. Gson fills each public String from the JSON key in its
 * @SerializedName, and the one-line accessors read or replace those fields directly. The token and
 * tokenTimeStamp pair is held as plain text with no expiry check here, and any key absent from the
 * JSON stays null.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_V2_signIn {

    @SerializedName("accountStatus")
    public String accountStatus;

    @SerializedName("accountType")
    public String accountType;

    @SerializedName("counter")
    public String counter;

    @SerializedName("developerValue")
    public String developerValue;

    @SerializedName("editTimeStamp")
    public String editTimeStamp;

    /**
     * Whatever string the JSON holds is stored verbatim, so a caller that needs the token must
     * check it for null first.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("tokenTimeStamp")
    public String tokenTimeStamp;

    public String getaccountStatus() { return accountStatus; }

    public String getaccountType() { return accountType; }

    public String getcounter() { return counter; }

    public String getdeveloperValue() { return developerValue; }

    public String geteditTimeStamp() { return editTimeStamp; }

    public String gettoken() { return token; }

    public String gettokenTimeStamp() { return tokenTimeStamp; }


    public void setaccountStatus(String accountStatus) { this.accountStatus = accountStatus; }

    public void setaccountType(String accountType) { this.accountType = accountType; }

    public void setcounter(String counter) { this.counter = counter; }

    public void setdeveloperValue(String developerValue) { this.developerValue = developerValue; }

    public void seteditTimeStamp(String editTimeStamp) { this.editTimeStamp = editTimeStamp; }

    public void settoken(String token) { this.token = token; }

    public void settokenTimeStamp(String tokenTimeStamp) { this.tokenTimeStamp = tokenTimeStamp; }
}
