/*
 * Each test starts from the main screen built by AppHarness and opens one profile screen through
 * the toolbar avatar, the bottom bar or the menu page. It edits through that screen's dialogs,
 * then checks the cloud's profile for the account and the profile the cache reads back once its
 * in-memory copy is dropped. profileRow finds a page row by its title text, so reordered rows do
 * not break the tests, and returns the intent that tap started for AppHarness to launch. The
 * third-party and token tests drive the web screen directly: one feeds a redirect URL to its
 * WebViewClient, and the other calls its JavaScript bridge as the page would.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.ProfileFristActivity;
import com.caltedex.alaui.activity.ProfilePreferencesActivity;
import com.caltedex.alaui.activity.ProfilePrivacyActivity;
import com.caltedex.alaui.activity.ProfileTargetActivity;
import com.caltedex.alaui.activity.ProfileThirdPartyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import app.log.UserCache;
import pack.ala.ala_connect_v2.MainV2Activity;

/** First profile, profile screens, third-party link and the web page's token bridge. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void firstProfileSavesBirthdayHeightAndCroppedPhoto() throws Exception {
        MainV2Activity main = AppHarness.mainScreen();
        LibraryActivity.counterFrist = true; // what an account's first sign-in leaves; home acts on it when shown
        // The round trip to the menu and back to home makes home show again after the flag is set,
        // so it acts on the flag.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        // Taps.started picks out the started intent for that class, and AppHarness.start builds
        // the screen from it.
        ProfileFristActivity first = (ProfileFristActivity) AppHarness.start(Taps.started(ProfileFristActivity.class));

        // A 400 by 300 PNG in the cache directory serves as the photo picked from the album.
        File photo = new File(first.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        first.avatarImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // album
        // The album pick is answered by returning the photo's file URI as the result of the intent
        // the avatar dialog started.
        shadowOf(first).receiveResult(AppHarness.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Cropping counts as ready once the crop view can produce a 256 by 256 image.
        assertTrue(AppHarness.waitFor(() -> first.cropImageView.getCroppedImage(256, 256) != null));
        Taps.text(first.cropLayout, first.getString(R.string.universal_operating_confirm));

        first.birthdayLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 3 is April: 1990, 3, 15 is saved as
        // 19900415.
        picker.updateDate(1990, 3, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle(100);
        // Height is typed as text; the cloud holds it as a number, which is compared within 0.01
        // below.
        first.bodyHeightEdit.setText("181");
        first.sendButton.performClick();

        // The screen closes once the cloud has accepted the edit.
        assertTrue(AppHarness.waitFor(first::isFinishing));
        JsonObject saved = cloudProfile();
        assertEquals("19900415", saved.get("birthday").getAsString());
        assertEquals(181, saved.get("bodyHeight").getAsDouble(), 0.01);
        // A non-empty avatar URL shows that the cropped photo was uploaded with the profile.
        assertFalse(saved.get("avatarUrl").getAsString().isEmpty());
        // cachedProfileFile drops the memory copy first, so this checks that the birthday reached
        // the cache file as well.
        assertEquals("19900415", cachedProfileFile(first).getBirthday());
    }

    @Test
    public void targetPreferenceAndPrivacyChangesReachTheCloudAndTheCache() {
        MainV2Activity main = AppHarness.mainScreen();
        ProfileTargetActivity target = (ProfileTargetActivity) AppHarness.start(profileRow(main, R.string.universal_userProfile_lifeTrackingTarget));
        Taps.row(target.recyclerView, 2); // step
        // The new goal goes into the dialog's first EditText, and the confirm button is found by
        // its localized text.
        Taps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("9100");
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target.getString(R.string.universal_operating_confirm));
        // Loading ends when the upload has finished, so the cloud and the cache are read only
        // after that.
        assertTrue(AppHarness.waitFor(() -> !target.isLoading()));
        assertEquals(9100, cloudProfile().getAsJsonObject("target").get("step").getAsInt());
        assertEquals(9100, cachedProfileFile(target).getTarget().getStep());
        target.finish();

        // unit is read before the tap, so the expected value is its flip: 0 becomes 1 and 1
        // becomes 0.
        int unit = cloudProfile().get("unit").getAsInt();
        ProfilePreferencesActivity preferences = (ProfilePreferencesActivity) AppHarness.start(profileRow(main, R.string.universal_userProfile_personalPreferences));
        Taps.row(preferences.recyclerView, 1); // unit
        // The preference is sent with no confirm step, so the test polls the cloud until the
        // flipped unit shows up.
        assertTrue(AppHarness.waitFor(() -> cloudProfile().get("unit").getAsInt() == 1 - unit));
        preferences.finish();

        ProfilePrivacyActivity privacy = (ProfilePrivacyActivity) AppHarness.start(profileRow(main, R.string.universal_privacy_set));
        Taps.row(privacy.recyclerView, 3); // life tracking report
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(1); // all members, which takes my gym along
        choices.findViewById(R.id.button1).performClick();
        // The saved report setting is compared as JSON array text, so both the values and their
        // order must match.
        assertTrue(AppHarness.waitFor(() -> cloudProfile().getAsJsonObject("privacy").get("lifeTrackingReport").toString().equals("[\"1\",\"4\",\"99\"]")));
    }

    @Test
    public void targetDialogCancelDropsTheTypedValue() {
        MainV2Activity main = AppHarness.mainScreen();
        ProfileTargetActivity target = (ProfileTargetActivity) AppHarness.start(profileRow(main, R.string.universal_userProfile_lifeTrackingTarget));
        // The account's step goal is read before the dialog opens, so it can be compared after the
        // second confirm.
        int step = cloudProfile().getAsJsonObject("target").get("step").getAsInt();
        Taps.row(target.recyclerView, 2); // step
        Taps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("9100");
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target.getString(R.string.universal_operating_cancel));
        // Opened again and confirmed as it opens: the step the account had is sent back unchanged.
        Taps.row(target.recyclerView, 2);
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target.getString(R.string.universal_operating_confirm));
        // Waiting until Taps.calls(21011) has counted a call and loading has ended keeps the final
        // check from reading the cloud before the upload has run.
        assertTrue(AppHarness.waitFor(() -> Taps.calls(21011) > 0 && !target.isLoading()));
        assertEquals(step, cloudProfile().getAsJsonObject("target").get("step").getAsInt());
    }

    @Test
    public void stravaRedirectCaughtByTheWebPageTurnsThirdPartyAccessOn() {
        MainV2Activity main = AppHarness.mainScreen();
        // The account starts unlinked, so the final checks show that the link came from this flow.
        assertFalse(AppHarness.cloud().thirdPartyLinked(AppHarness.EMAIL, "strava"));
        // Built here rather than by the harness, to resume it when the web page closes.
        ActivityController<ProfileThirdPartyActivity> screen = Robolectric.buildActivity(ProfileThirdPartyActivity.class,
                profileRow(main, R.string.universal_userProfile_thirdPartyUsage)).setup();
        Taps.row(screen.get().recyclerView, 0);
        // Row 0 starts the web page, and AppHarness.follow returns the started screen, cast here
        // to the web activity.
        BaseWebActivity web = (BaseWebActivity) AppHarness.follow();

        // The redirect URL is handed to the page client's onPageStarted as the web view would hand
        // it on navigation, and the client must finish the page when it sees that URL.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, "http://localhost/token_exchange?state=mystate&code=c0de42", null);
        assertTrue(web.isFinishing());
        // The pause and resume of the third-party screen after the page closes is what the test
        // expects to complete the link in the cloud and in the cache.
        screen.pause().resume();
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().thirdPartyLinked(AppHarness.EMAIL, "strava")));
        // UserCache is read through the web activity's context; entry 0 of the cached agencies
        // must show the link as on.
        assertTrue(AppHarness.waitFor(() -> UserCache.getThirdPartyAgencies(web).get(0).getstatus()));
    }

    @Test
    public void returnTokenFromThePageStoresTheNewTokenAndLoadsItsProfile() {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        // The terms row is found by its title and tapped, and the web screen it starts must load a
        // URL under the cloud's root.
        Taps.row(MainV2Activity.settingFragment.recyclerView,
                Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_userAccount_termsConditions)));
        BaseWebActivity web = (BaseWebActivity) AppHarness.follow();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(AppHarness.cloud().rootUrl()));

        // A fresh sign-in yields a token that differs from the cached one, as asserted next, so
        // the later equality proves that the bridge stored it.
        String token = AppHarness.cloud().signIn(AppHarness.EMAIL, AppHarness.PASSWORD);
        assertNotEquals(token, UserCache.getSignIn(web).getToken());
        ((BaseWebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("android")).returnToken(token);
        assertTrue(AppHarness.waitFor(() -> token.equals(UserCache.getSignIn(web).getToken())));
        Supplier<String> title = () -> web.titleView.getText().toString();
        // The new token's profile is loaded, and its nickname appears as the web screen's title.
        assertTrue(AppHarness.waitFor(() -> cloudProfile().get("nickname").getAsString().equals(title.get())));
    }

    /** The toolbar avatar's profile page, then the row with that title; returns the started intent. */
    static Intent profileRow(MainV2Activity main, int title) {
        main.avatarImage.performClick();
        // Idling lets the profile fragment show before its static list and recycler view are read.
        AppHarness.idle(200);
        Taps.row(MainV2Activity.profileFragment.recyclerView, Taps.titled(MainV2Activity.profileFragment.items, main.getString(title)));
        return AppHarness.nextStarted();
    }

    private static JsonObject cloudProfile() {
        return AppHarness.cloud().profile(AppHarness.EMAIL);
    }

    /** The profile as a new process would read it back from the cache file. */
    private static com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile cachedProfileFile(Activity screen) {
        // Clearing the static copy forces getUserProfile to read the profile again, so the result
        // reflects what was written to storage.
        UserCache.userProfile = null;
        return UserCache.getUserProfile(screen);
    }
}
