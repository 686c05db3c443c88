/*
 * Holds a user profile read from JSON. Gson fills each public String field from the key in its
 * @SerializedName, and the one-line accessors read or replace those fields directly. Contact
 * fields such as email and mobileNumber are stored as given with no format check, and any key
 * missing from the JSON stays null.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_V2_userProfile {

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("countryCode")
    public String countryCode;

    /**
     * Spelled editTimestamp here, unlike editTimeStamp in api_V2_signIn, so each class matches
     * only its own JSON key.
     */
    @SerializedName("editTimestamp")
    public String editTimestamp;

    @SerializedName("email")
    public String email;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName("nickname")
    public String nickname;

    /**
     * Opaque text here; no allowed values are checked before it is stored.
     */
    @SerializedName("unit")
    public String unit;

    @SerializedName("userId")
    public String userId;



    public String getavatarUrl() { return this.avatarUrl; }

    public String getcountryCode() { return this.countryCode; }

    public String geteditTimestamp() { return this.editTimestamp; }

    public String getemail() { return this.email; }

    public String getmobileNumber() { return this.mobileNumber; }

    public String getnickname() { return this.nickname; }

    public String getunit() { return this.unit; }

    public String getuserId() { return this.userId; }



    public void setavatarUrl(String value) { this.avatarUrl = value; }

    public void setcountryCode(String value) { this.countryCode = value; }

    public void seteditTimestamp(String value) { this.editTimestamp = value; }

    public void setemail(String value) { this.email = value; }

    public void setmobileNumber(String value) { this.mobileNumber = value; }

    public void setnickname(String value) { this.nickname = value; }

    public void setunit(String value) { this.unit = value; }

    public void setuserId(String value) { this.userId = value; }
}
