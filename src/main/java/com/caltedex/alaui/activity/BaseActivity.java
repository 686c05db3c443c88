/*
 * Serves as the shared base for screens: it applies the saved night mode, registers each activity
 * in ActivityStack, inflates the layout a subclass names, and offers helpers for API calls and
 * error dialogs. Each post method sends through ApiRequests with a chosen ApiService and adapts
 * ApiCallback to RequestCallback or TftRequestCallback, turning server failures into their return
 * message and transport errors into a localized network-check string. A logout result resets the
 * activity stack, except in postTFTApi.
 */
package com.caltedex.alaui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alaui.dialog.AlaDialog;

import api.request.ApiCallback;
import api.request.ApiRequests;
import api.request.ApiService;
import d.b.a.network.ApiClient;
import app.log.ActivityStack;
import app.log.SettingsPrefs;
import pack.ala.ala_connect.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate; the request callbacks and AlaDialog use it,
     * so it must be assigned before any post or show method runs.
     */
    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // The default night mode is set before super.onCreate so the activity's first
        // configuration already uses the saved mode.
        AppCompatDelegate.setDefaultNightMode(SettingsPrefs.getNightMode(this));
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        // getViewId is called from this base onCreate, before a subclass's own onCreate body
        // continues, so it must return a layout id without relying on fields the subclass sets
        // later.
        setContentView(getViewId());
    }

    public abstract int getViewId();

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends through the default ApiService from ApiClient; a null callback is allowed, and then
     * only a logout result has any effect.
     */
    public void postApi(int requestCode, BaseRequest body, final RequestCallback callback) {
        ApiRequests.send(mContext, ApiClient.getApiService(), requestCode, body, new ApiCallback() {

            @Override
            public void onLogout() {
                // A logout result ignores the callback and resets the activity stack from this
                // context.
                ActivityStack.getInstance().clearAllAndStart(mContext);
            }

            @Override
            public void onFailure(BaseResponse baseBean) {
                if (callback != null)
                    callback.onFailure(baseBean.getApiReturnMsg());
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped and the caller gets a fixed localized text; any
                // exception thrown by getString or by the callback itself is swallowed, so the
                // caller then hears nothing.
                if (callback != null) {
                    try {
                        callback.onFailure(getString(R.string.universal_checkEnvironment_network));
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onRequest(BaseRequest baseRequest) {
                if (callback != null) callback.onRequest(baseRequest);
            }

            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (callback != null) callback.onSuccess(baseBean);
            }
        });
    }

    /**
     * Uses a service created for AlaTFT: the createCrApiService one when isALa is false and the
     * createApiService one when it is true; the callbacks behave as in postApi.
     */
    public void postApi68(boolean isALa,int requestCode, BaseRequest body, final RequestCallback callback) {
        ApiService apiService = ApiClient.createCrApiService("AlaTFT");
        if (isALa)
            apiService = ApiClient.createApiService("AlaTFT");
        ApiRequests.send(mContext, apiService, requestCode, body, new ApiCallback() {

            @Override
            public void onLogout() {
                ActivityStack.getInstance().clearAllAndStart(mContext);
            }

            @Override
            public void onFailure(BaseResponse baseBean) {
                if (callback != null)
                    callback.onFailure(baseBean.getApiReturnMsg());
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    try {
                        callback.onFailure(getString(R.string.universal_checkEnvironment_network));
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onRequest(BaseRequest baseRequest) {
                if (callback != null) callback.onRequest(baseRequest);
            }

            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (callback != null) callback.onSuccess(baseBean);
            }
        });
    }
    
    /**
     * Same callback handling as postApi, but against a service created for the given appName on
     * every call.
     */
    public void postAppApi(int requestCode, BaseRequest body,String appName, final RequestCallback callback) {
        ApiService apiService = ApiClient.createApiService(appName);
        ApiRequests.send(mContext, apiService, requestCode, body, new ApiCallback() {

            @Override
            public void onLogout() {
                ActivityStack.getInstance().clearAllAndStart(mContext);
            }

            @Override
            public void onFailure(BaseResponse baseBean) {
                if (callback != null)
                    callback.onFailure(baseBean.getApiReturnMsg());
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    try {
                        callback.onFailure(getString(R.string.universal_checkEnvironment_network));
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onRequest(BaseRequest baseRequest) {
                if (callback != null) callback.onRequest(baseRequest);
            }

            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (callback != null) callback.onSuccess(baseBean);
            }
        });
    }

    /**
     * Uses the default service like postApi, but the logout path calls callback directly instead
     * of clearing the activity stack, so this method expects a non-null callback, and
     * onLoadingFinished is reached only on logout.
     */
    public void postTFTApi(int requestCode, BaseRequest body, final TftRequestCallback callback) {
        ApiRequests.send(mContext, ApiClient.getApiService(), requestCode, body, new ApiCallback() {

            @Override
            public void onLogout() {
                callback.onLoadingFinished();
            }

            @Override
            public void onFailure(BaseResponse baseBean) {
                if (callback != null)
                    callback.onFailure(baseBean.getApiReturnMsg());
            }

            @Override
            public void onError(Throwable e) {
                    if (callback != null) {
                        try {
                            callback.onFailure(getString(R.string.universal_checkEnvironment_network));
                        } catch (Exception ex) {
                        }
                    }
            }

            @Override
            public void onRequest(BaseRequest baseRequest) {
                if (callback != null) callback.onRequest(baseRequest);
            }

            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (callback != null) callback.onSuccess(baseBean);
            }
        });
    }

    /**
     * Shows the message under the localized error title with a confirm button that just dismisses;
     * failures while building the title or dialog are ignored.
     */
    public void showError(String message) {
        try {
            showMessage(getString(R.string.universal_popUpMessage_error), message);
        } catch (Exception ex) {
        }
    }

    public void showError(String message, AlaDialog.DialogClickListener listener) {
        try {
            showMessage(getString(R.string.universal_popUpMessage_error), message, listener);
        } catch (Exception ex) {
        }
    }

    public void showMessage(String title, String message) {
        showMessage(title, message, new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a single-button AlaDialog whose confirm button runs listener; exceptions from
     * building or showing it are caught and dropped, so a failed dialog leaves no trace.
     */
    public void showMessage(String title, String message, AlaDialog.DialogClickListener listener) {
        try {
            new AlaDialog(mContext).addTitle(title).addText(message).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), listener).show();
        } catch (Exception ex) {
        }
    }

    /**
     * onFailure receives either the server's return message or the network-check string, so
     * callers cannot tell the two apart by type.
     */
    public interface RequestCallback {
        void onRequest(BaseRequest baseRequest);

        void onSuccess(BaseResponse baseBean);

        void onFailure(String errMsg);
    }

    /**
     * Adds onLoadingFinished, which postTFTApi invokes only when the API reports a logout.
     */
    public interface TftRequestCallback {
        void onRequest(BaseRequest baseRequest);

        void onSuccess(BaseResponse baseBean);

        void onFailure(String errMsg);

        void onLoadingFinished();
    }
}
