/*
 * Exercises the app's token upkeep against the cloud server from AppHarness. An old login
 * timestamp makes LibraryActivity.checkToken() fetch and store a new token. An expired token on a
 * profile request must be refreshed once, after which the request is retried. A revoked token must
 * send the user through LogOutActivity back to the sign-in screen. Each case compares the static
 * LibraryActivity token, UserCache's stored sign-in and the cloud's token list or request log.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.log.UserCache;
import pack.ala.ala_connect_v2.MainV2Activity;

/** Token upkeep. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    @Test
    public void aTokenNearlyTwoWeeksOldIsRefreshedAndStored() {
        MainV2Activity main = AppHarness.mainScreen();
        String old = LibraryActivity.loginToken;
        // The timestamp is set 15 days back in seconds, 15*24*3600 = 1,296,000 s before now, which
        // is past the two weeks the test is about.
        LibraryActivity.loginTimestamp = String.valueOf(System.currentTimeMillis() / 1000 - 15 * 24 * 3600);
        LibraryActivity.checkToken();

        assertTrue(AppHarness.waitFor(() -> !LibraryActivity.loginToken.equals(old)));
        // Extra idle time lets the storage of the new token finish after the static field has
        // changed.
        AppHarness.idle(300);
        List<String> tokens = AppHarness.cloud().tokensOf(AppHarness.EMAIL);
        assertTrue(tokens.contains(LibraryActivity.loginToken));
        assertFalse(tokens.contains(old));
        assertEquals(LibraryActivity.loginToken + "_Timestamp_" + LibraryActivity.loginTimestamp,
                main.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE).getString(LibraryActivity.Api_Token_String, ""));
        assertEquals(LibraryActivity.loginToken, UserCache.getSignIn(main).getToken());
    }

    @Test
    public void anExpiredTokenOnACloudRequestIsRefreshedAndTheRequestRetried() {
        MainV2Activity main = AppHarness.mainScreen();
        String old = UserCache.getSignIn(main).getToken();
        // Only this token is marked expired on the cloud server, so the next profile call with it
        // answers 402.
        AppHarness.cloud().expireToken(old);
        int before = AppHarness.cloud().calls().size();
        MainV2Activity.homeFragment.onRefresh();

        // Log entries read "code path status". The three entries after the pull must be the failed
        // profile call, one refreshToken call and the retried profile call.
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().calls().size() >= before + 3));
        assertEquals(Arrays.asList("21010 v2/user/getUserProfile 402", "1010 v1/user/refreshToken 200", "21010 v2/user/getUserProfile 200"),
                AppHarness.cloud().calls().subList(before, before + 3));
        String fresh = UserCache.getSignIn(main).getToken();
        assertNotEquals(old, fresh);
        assertTrue(AppHarness.cloud().tokensOf(AppHarness.EMAIL).contains(fresh));
        // The rest of home's load sends the new token: one refresh for the pull, no 402 on the next one.
        AppHarness.settle();
        // Exactly one refreshToken (1010) entry in the whole log shows that the other requests of
        // this pull used the fresh token.
        assertEquals(1, Taps.calls(1010));
        int next = AppHarness.cloud().calls().size();
        MainV2Activity.homeFragment.onRefresh();
        AppHarness.settle();
        // Only the entries logged after the second pull are checked for 402, while the 401 check
        // covers the whole log.
        assertFalse(String.join(",", AppHarness.cloud().calls().subList(next, AppHarness.cloud().calls().size())).contains(" 402"));
        assertFalse(String.join(",", AppHarness.cloud().calls()).contains(" 401"));
        assertNotEquals("", LibraryActivity.loginToken);
    }

    @Test
    public void anUnknownTokenSignsOut() {
        AppHarness.mainScreen();
        // Revoking every token of the account makes the next request fail as unknown rather than
        // expired, which leads to sign-out instead of a refresh.
        AppHarness.cloud().revokeTokensOf(AppHarness.EMAIL);
        MainV2Activity.homeFragment.onRefresh();

        Object logOut = AppHarness.follow();
        assertTrue(logOut instanceof LogOutActivity);
        assertTrue(AppHarness.follow() instanceof LoginActivity);
        assertEquals("", LibraryActivity.loginToken);
    }
}
