/*
 * Observes one API call and routes its response to an ApiCallback. On subscribe it logs the
 * request, reports it and records the start time. Each response gets a localized message, then
 * timing and JSON logging, and then exactly one of logout, token refresh, success or failure, in
 * that order. A refresh stores the new token, writes it into the original request and resends it
 * with the same api code and callback. Every callback use is skipped when the callback is null.
 */
package api.request;

import android.content.Context;
import android.text.TextUtils;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.user_1000.v1.api_1010_refresh_token.RefreshTokenRequest;
import com.caltedex.alalib.bean.user_1000.v1.api_1010_refresh_token.RefreshTokenResponse;

import app.log.Logger;
import app.log.MsgCodeTranslator;
import app.log.UserCache;
import pack.ala.ala_connect.LibraryActivity;
import app.text.AppUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ApiObserver<R extends BaseResponse> implements Observer<R> {
    public static final String TAG = "AlaApi";

    public Context context;
    public ApiService apiService;
    public int apiCode;
    public BaseRequest request;
    public ApiCallback callback;
    /**
     * Wall-clock millis set in onSubscribe; onNext turns the difference into seconds, so 1500 ms
     * logs as 1.5.
     */
    public long startTime;

    // Api codes whose responses are not printed as JSON
    public int[] quietApiCodes = new int[]{
            RequestCodes.sportList,
            RequestCodes.sportDetail,
            RequestCodes.sportSummary,
            RequestCodes.multiActivityData,
            RequestCodes.trackingDayDetail,
            RequestCodes.trackingSummary,
    };

    public ApiObserver(Context context, ApiService apiService, int apiCode, BaseRequest request, ApiCallback callback) {
        this.context = context;
        this.apiService = apiService;
        this.apiCode = apiCode;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Only requests carrying a token can be refreshed; for any other request type the method
     * returns without sending anything or notifying the callback.
     */
    private void refreshTokenAndRetry(BaseRequest request) {
        if (request instanceof BaseTokenRequest) {
            String reqToken = ((BaseTokenRequest) request).getToken();
            RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(reqToken);
            // The refresh goes through send, so it gets its own ApiObserver. Its logout, error and
            // failure outcomes are passed on to the original callback, so the caller sees them as
            // if its own request had ended that way.
            ApiRequests.send(context, apiService, RequestCodes.refreshToken, refreshTokenRequest, new ApiCallback() {
                @Override
                public void onLogout() {
                    if (callback != null) {
                        callback.onLogout();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(BaseResponse onFailureResponse) {
                    if (callback != null) {
                        callback.onFailure(onFailureResponse);
                    }
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    try {
                        // A failed cast or a missing info object throws here and is reported as
                        // "Unknown Error"; the resend below also runs inside this try.
                        RefreshTokenResponse tokenResponse = (RefreshTokenResponse) baseResponse;
                        String token = tokenResponse.getInfo().getToken();
                        Logger.warn(TAG, "Refresh token received");
                        UserCache.updateToken(context, token);
                        LibraryActivity.loginToken = token;
                        ((BaseTokenRequest) request).setToken(token);
                        // The resend builds a new observer, so if the server again asks for a
                        // refresh, the same cycle repeats.
                        ApiRequests.send(context, apiService, apiCode, ApiObserver.this.request, callback);
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(new Exception("Unknown Error"));
                        }
                    }
                }

                // Left empty so the refresh request is not reported to the original callback as a
                // new request.
                @Override
                public void onRequest(BaseRequest baseRequest) {
                }
            });
        }
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsCode(int[] codes, int apiCode) {
        for (int code : codes) {
            if (code == apiCode) return true;
        }
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.info(TAG, AppUtils.newBuilderWith("Request ").append(apiCode).append(": ").append(request.getClass().getSimpleName()).toString());
        Logger.printJson(TAG, request.toJson());
        if (callback != null) {
            callback.onRequest(request);
        }
        // Set after logging and onRequest, so the measured time excludes that work.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onNext(R r) {
        try {
            // Replaces the server's message with a local one looked up by return code; any lookup
            // error or empty entry keeps the server's message.
            String msg = MsgCodeTranslator.getMessages(context).get(r.getApiReturnCode());
            if (!TextUtils.isEmpty(msg)) {
                r.setApiReturnMsg(msg);
            }
        } catch (Exception ignore) {
        }

        Logger.verbose(TAG, r.getClass().getSimpleName() + " " + apiCode + " 花費 " + (float) (System.currentTimeMillis() - startTime) / 1000 + " 秒\n" + r.toJson().toString());

        // Codes in quietApiCodes skip the JSON dump below; the verbose line above still prints the
        // full response.
        if (!containsCode(quietApiCodes, apiCode)) {
            Logger.printJson(TAG, r.toJson());
        }
        // Logout takes priority over a refresh request, which takes priority over the success
        // flag, so a response flagged for both logout and refresh only triggers logout.
        if (r.isNeedLogout()) {
            if (callback != null) {
                callback.onLogout();
            }
        } else if (r.isNeedRefreshToken()) {
            refreshTokenAndRetry(request);
        } else if (r.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(r);
            }
        } else {
            if (callback != null) {
                callback.onFailure(r);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.info(TAG, AppUtils.newBuilderWith("Api ").append(apiCode).append(" Error: ").append(e.getMessage()).toString());
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
