/*
 * Signs in, opens the settings tab and confirms sign-out in its dialog. It then checks that the
 * app lands on the sign-in screen and empties the static token. It also checks that "NO" is
 * written as the account's stored token, that the email field starts empty and that the cloud
 * server no longer holds the old token.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import pack.ala.ala_connect_v2.MainV2Activity;

/** Sign-out from the app settings page. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutEndsTheCloudTokenClearsTheAccountAndReturnsToSignIn() {
        MainV2Activity main = AppHarness.mainScreen();
        // The token is kept before sign-out, because sign-out empties LibraryActivity.loginToken
        // and the cloud check at the end needs the old value.
        String token = LibraryActivity.loginToken;
        main.bottomNavigation.setSelectedItemId(R.id.navigation_appsetting);
        // idle(200) lets the settings fragment attach, so the sign-out row exists when it is
        // clicked.
        AppHarness.idle(200);
        main.findViewById(R.id.Settings_User_signout_Layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.cancelButton).performClick(); // this dialog's "yes"

        Object next = AppHarness.follow();
        assertTrue(next instanceof LoginActivity);
        LoginActivity login = (LoginActivity) next;
        assertEquals("", LibraryActivity.loginToken);
        assertEquals("NO", login.getSharedPreferences(AppHarness.EMAIL, Context.MODE_PRIVATE).getString(LibraryActivity.Api_Token_String, ""));
        assertEquals("", login.emailEdit.getText().toString());
        assertFalse(AppHarness.cloud().tokensOf(AppHarness.EMAIL).contains(token));
    }
}
