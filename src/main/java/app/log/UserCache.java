/*
 * Caches the signed-in session, the user profile and the third-party agency list, both in static
 * fields and as JSON files in the app's internal files directory. Each save method sets its field
 * and then overwrites its file with Gson output. Each getter returns the field if it is set;
 * otherwise it reads and parses the file and keeps the result, yielding null when the read or
 * parse fails. clear nulls all three fields and recursively deletes the files directory, which
 * also holds the Ota, Program and RecordFile paths built here. loadProductInfo reads a bundled
 * asset instead and caches nothing.
 */
package app.log;

import android.content.Context;

import app.util.FileUtils;
import com.caltedex.alalib.bean.product.AlaProductInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.ThirdPartyAgency;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.AssetReader;

import java.io.File;
import java.util.List;

public class UserCache {
    public static SignIn signIn;
    public static UserProfile userProfile;
    public static List<ThirdPartyAgency> thirdPartyAgencies;

    public static void clear(Context context) {
        signIn = null;
        userProfile = null;
        thirdPartyAgencies = null;

        // The fields are reset before the files are deleted. After that, each getter finds a null
        // field, tries the deleted file, and returns null.
        FileUtils.deleteRecursively(getFilesDir(context));
    }

    public static void saveSignIn(Context context, SignIn signIn) {
        UserCache.signIn = signIn;

        // This file name must match the one getSignIn reads back; the same pairing holds for the
        // other two save methods.
        FileUtils.writeText(new File(getFilesDir(context), "SignIn.json"), new Gson().toJson(UserCache.signIn), false);
    }

    public static void saveUserProfile(Context context, UserProfile userProfile) {
        UserCache.userProfile = userProfile;

        FileUtils.writeText(new File(getFilesDir(context), "UserProfile.json"), new Gson().toJson(UserCache.userProfile), false);
    }

    public static void saveThirdPartyAgencies(Context context, List<ThirdPartyAgency> thirdPartyAgencies) {
        UserCache.thirdPartyAgencies = thirdPartyAgencies;

        FileUtils.writeText(new File(getFilesDir(context), "ThirdPartyAgency.json"), new Gson().toJson(UserCache.thirdPartyAgencies), false);
    }

    public static void updateToken(Context context, String token) {
        // getSignIn loads from disk when needed, so the token can be updated after a restart. When
        // no sign-in is stored, the token is dropped without notice.
        if (getSignIn(context) != null) {
            signIn.setToken(token);

            saveSignIn(context, signIn);
        }
    }

    public static String getFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getOtaDir(Context context) {
        // This path and getOtaDirUpper differ only in letter case, so on a case-sensitive file
        // system they are distinct directories.
        return getFilesDir(context) + "/Ota";
    }

    public static String getOtaDirUpper(Context context) {
        return getFilesDir(context) + "/OTA";
    }

    public static AlaProductInfo loadProductInfo(Context context) {
        try {
            return new Gson().fromJson(AssetReader.readAssetAsUtf8(context, "product_info.json"), AlaProductInfo.class);
        } catch (Exception e) {
            // Any read or parse failure yields null, so callers must check for it.
            return null;
        }
    }

    public static String getProgramDir(Context context) {
        return getFilesDir(context) + "/Program";
    }

    public static String getRecordDir(Context context) {
        return getFilesDir(context) + "/RecordFile";
    }

    public static SignIn getSignIn(Context context) {
        if (signIn == null) {
            try {
                // A missing or malformed file lands in the catch, and Gson also returns null for
                // empty input. Either way the field stays null, and the next call retries the
                // read.
                signIn = new Gson().fromJson(FileUtils.readText(getFilesDir(context), "SignIn.json"), SignIn.class);
            } catch (Exception e) {
                signIn = null;
            }
        }

        return signIn;
    }

    public static List<ThirdPartyAgency> getThirdPartyAgencies(Context context) {
        if (thirdPartyAgencies == null) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds ThirdPartyAgency
                // objects rather than maps.
                thirdPartyAgencies = new Gson().fromJson(FileUtils.readText(getFilesDir(context), "ThirdPartyAgency.json"),
                        new TypeToken<List<ThirdPartyAgency>>() {}.getType());
            } catch (Exception e) {
                thirdPartyAgencies = null;
            }
        }

        return thirdPartyAgencies;
    }

    public static UserProfile getUserProfile(Context context) {
        if (userProfile == null) {
            try {
                userProfile = new Gson().fromJson(FileUtils.readText(getFilesDir(context), "UserProfile.json"), UserProfile.class);
            } catch (Exception e) {
                userProfile = null;
            }
        }

        return userProfile;
    }
}
