/*
 * Drives the launch and sign-in flow under Robolectric through AppHarness. launch() returns the
 * sign-in screen and records the permission request codes the launcher asked with in
 * AppHarness.asked. signIn() submits credentials, and follow() or start() turn the next started
 * intent into a running screen. The checks compare the static token and timestamp in
 * LibraryActivity, the per-account SharedPreferences files and the token list of the CloudServer
 * that AppHarness.cloud() returns.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.caltedex.alaui.activity.ProfileFristActivity;

import java.util.Arrays;
import java.util.Collections;

import pack.ala.ala_connect_v2.MainV2Activity;
import pack.ala.fragment.HomeFragment;

/** Launch and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void launchAsksEachMissingPermissionAndOpensSignIn() {
        // Nothing is granted before this launch, so both request codes must appear, location
        // before storage, in that order.
        LoginActivity login = AppHarness.launch();
        assertEquals(Arrays.asList(LogoActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT, LogoActivity.REQUEST_EXTERNAL_ALA_CONNECT), AppHarness.asked);
        // The sign-in screen must be started with the StartType extra "0" on this launcher path.
        assertEquals("0", login.getIntent().getStringExtra("StartType"));
    }

    @Test
    public void withLocationAlreadyGrantedOnlyStorageIsAsked() {
        // Granting both location permissions on the shadow application before launch must leave
        // the storage request as the only one asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AppHarness.launch();
        assertEquals(Collections.singletonList(LogoActivity.REQUEST_EXTERNAL_ALA_CONNECT), AppHarness.asked);
    }

    @Test
    public void signInOpensTheMainScreenAndKeepsTheAccount() {
        MainV2Activity main = AppHarness.mainScreen();
        assertTrue(MainV2Activity.currentFragment instanceof HomeFragment);
        // The in-memory LibraryActivity.loginToken must be one of the tokens the cloud server
        // holds for that email, so it was issued and not made up locally.
        assertTrue(AppHarness.cloud().tokensOf(AppHarness.EMAIL).contains(LibraryActivity.loginToken));
        // The ROOT preferences file records which account is signed in, under the token key
        // followed by "NOWACCOUNT".
        assertEquals(AppHarness.EMAIL, main.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE)
                .getString(LibraryActivity.Api_Token_String + "NOWACCOUNT", ""));
        SharedPreferences account = main.getSharedPreferences(AppHarness.EMAIL, Context.MODE_PRIVATE);
        // Each account has its own preferences file named by its email, where token T and
        // timestamp S are stored together as "T_Timestamp_S".
        assertEquals(LibraryActivity.loginToken + "_Timestamp_" + LibraryActivity.loginTimestamp, account.getString(LibraryActivity.Api_Token_String, ""));
        assertEquals(AppHarness.PASSWORD, account.getString("_PASSWORD", ""));
    }

    @Test
    public void aNewAccountReachesHomeAndItsFirstProfile() {
        // A freshly added account must, unlike the default one, lead the app to start a
        // first-profile screen after the main screen.
        AppHarness.cloud().addAccount("new@ala.example", "New12345", "Newcomer");
        AppHarness.signIn(AppHarness.launch(), "new@ala.example", "New12345");
        assertTrue(AppHarness.follow() instanceof MainV2Activity);
        assertTrue(AppHarness.waitFor(() -> MainV2Activity.currentFragment instanceof HomeFragment));
        // The app may start the main screen more than once; those intents are passed over so the
        // next one left must be the profile screen.
        Intent next = AppHarness.nextStarted();
        while (next != null && next.getComponent().getClassName().equals(MainV2Activity.class.getName())) next = AppHarness.nextStarted();
        assertTrue(AppHarness.start(next) instanceof ProfileFristActivity);
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnSignInWithTheAppsMessage() {
        LoginActivity login = AppHarness.launch();
        AppHarness.signIn(login, AppHarness.EMAIL, "Wrong999");
        // Waiting until the button is enabled again makes sure the cloud's answer was handled
        // before the message text is read.
        assertTrue(AppHarness.waitFor(() -> login.loginButton.isEnabled()));
        assertEquals(login.getString(R.string.CloudMessage_1002), login.messageView.getText().toString());

        // An empty password must be answered with the format message, and no screen may have been
        // started by either attempt.
        AppHarness.signIn(login, AppHarness.EMAIL, "");
        assertEquals(login.getString(R.string.universal_status_wrongFormat), login.messageView.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
