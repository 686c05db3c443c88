/*
 * Sends the profile request through both cloud clients to the CloudServer from AppHarness. Before
 * each test the static Retrofit state of both clients is cleared after setServerEnvironment(130),
 * so both are rebuilt on that server, and a fresh token is signed in. Answers come back
 * asynchronously: waitFor runs the Robolectric main looper and polls until a result appears.
 * Afterwards the cached sign-in and LibraryActivity.context are cleared.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import api.request.ApiCallback;
import api.request.ApiRequests;
import app.config.ServerUrls;
import app.log.UserCache;
import cloud.CloudServer;
import d.b.a.network.ApiClient;
import pack.ala.ala_api.Interface_api_ala;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.AppHarness;
import pack.ala.ala_connect.LibraryActivity;

/**
 * Both cloud clients against the cloud stand-in: the old one (RetrofitClass, answers in its
 * statics) and the new one (ApiRequests/ApiObserver, answers through ApiCallback), including the
 * new client's token refresh on 402 and sign-out on 401.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudClientsTest {
    private static final String EMAIL = "demo@ala.example";

    private CloudServer cloud;
    private Context context;
    private String token;

    @Before
    public void pointClientsAtTheCloud() {
        cloud = AppHarness.cloud();
        ServerUrls.setServerEnvironment(130);
        // Both clients are process-wide; a fresh app start builds them on the chosen server.
        pack.ala.ala_api.ApiClient.retrofit = null;
        // apiService is created from the client rebuilt after the server switch, so old-client
        // calls reach the chosen server.
        RetrofitClass.apiService = pack.ala.ala_api.ApiClient.getClient().create(Interface_api_ala.class);
        // The instance and the service are both cleared, so getApiService in send builds them
        // again.
        ApiClient.instance = null;
        ApiClient.apiService = null;
        context = RuntimeEnvironment.getApplication();
        // Each test works with its own token.
        token = cloud.signIn(EMAIL, "Demo1234");
    }

    @After
    public void forgetTheSignIn() {
        // The stand-in is shared by the JVM's tests; only this test's own app state is dropped.
        UserCache.signIn = null;
        LibraryActivity.context = null;
    }

    @Test
    public void oldApiProfileLandsInTheStatics() {
        // The old client is given a created activity as LibraryActivity.context and the signed-in
        // account; forgetTheSignIn drops the context afterwards.
        LibraryActivity.context = Robolectric.buildActivity(Activity.class).create().get();
        LibraryActivity.currentAccount = EMAIL;
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        RetrofitClass.api_ala(1013, params);
        // Waits until apiMessage is non-empty, then expects "200" with the profile's nickname and
        // step target copied into the statics.
        waitFor(() -> !RetrofitClass.apiMessage.equals(""));

        JsonObject profile = cloud.profile(EMAIL);
        assertEquals("200", RetrofitClass.apiMessage);
        assertEquals(profile.get("nickname").getAsString(), LibraryActivity.loginName);
        assertEquals(profile.getAsJsonObject("target").get("step").getAsInt(), RetrofitClass.showProfileStep);
    }

    @Test
    public void newApiProfileReachesTheCallback() {
        Outcome outcome = send(token);

        assertEquals("success", outcome.kind);
        GetUserProfileResponse reply = (GetUserProfileResponse) outcome.response;
        assertEquals(cloud.profile(EMAIL).get("nickname").getAsString(), reply.getUserProfile().getNickname());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() {
        SignIn signIn = new SignIn();
        signIn.setToken(token);
        // The sign-in is saved in UserCache before the token is expired, so the refreshed token
        // has somewhere to be stored.
        UserCache.saveSignIn(context, signIn);
        cloud.expireToken(token);
        long refreshesBefore = refreshes();

        Outcome outcome = send(token);

        // The request succeeds with exactly one more refresh call, and the token now cached is a
        // new one that the cloud holds for this account.
        assertEquals("success", outcome.kind);
        String renewed = UserCache.getSignIn(context).getToken();
        assertNotEquals(token, renewed);
        assertTrue(cloud.tokensOf(EMAIL).contains(renewed));
        assertEquals(refreshesBefore + 1, refreshes());
    }

    @Test
    public void unknownTokenSignsOut() {
        // A token the cloud never issued ends in onLogout, not in onError or onFailure.
        assertEquals("logout", send("token-the-cloud-never-issued").kind);
    }

    private long refreshes() {
        // Counts the cloud's recorded calls whose text begins with "1010 ".
        return cloud.calls().stream().filter(call -> call.startsWith("1010 ")).count();
    }

    private Outcome send(String withToken) {
        GetUserProfileRequest request = new GetUserProfileRequest();
        request.setToken(withToken);
        Outcome outcome = new Outcome();
        ApiRequests.send(context, ApiClient.getApiService(), 21010, request, outcome);
        waitFor(() -> outcome.kind != null);
        return outcome;
    }

    private static void waitFor(BooleanSupplier done) {
        // Gives up after 15000 ms. Each pass runs the tasks posted to the main looper, so
        // callbacks can fire, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the cloud stand-in");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class Outcome implements ApiCallback {
        /**
         * volatile so the polling loop sees a value written on another thread.
         */
        volatile String kind;
        volatile BaseResponse response;

        @Override
        public void onLogout() {
            kind = "logout";
        }

        @Override
        public void onError(Throwable e) {
            // The exception text is kept in kind, so a failed assertEquals shows it.
            kind = "error " + e;
        }

        @Override
        public void onFailure(BaseResponse onFailureResponse) {
            response = onFailureResponse;
            kind = "failure";
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            response = baseResponse;
            kind = "success";
        }

        @Override
        public void onRequest(BaseRequest baseRequest) {
        }
    }
}
