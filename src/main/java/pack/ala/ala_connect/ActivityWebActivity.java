/*
 * Hosts an ObservableWebView for the app's own web page, an account-enabling page or a third-party
 * OAuth authorization flow, chosen by the "WebType" intent extra. onCreate picks the start URL,
 * then initUI builds the views and calls wabSet to configure the WebView and load the page, and
 * initListener wires the bottom back, forward and home buttons. A bottom toolbar hides itself 3
 * seconds after it is shown, and finger-up scroll gestures hide or show it. When the OAuth
 * redirect URL appears, the activity hides the page, reports the result through API 1008, polls
 * for the reply every 250 ms, stores the outcome in per-account preferences and exits. Pages can
 * call a JavaScript bridge named "android" to hand back a login token or close the activity.
 */
package pack.ala.ala_connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.dialog.AlaDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.config.ServerUrls;
import app.log.ActivityStack;
import app.log.Logger;
import app.log.UserCache;
import app.ui.layout.SoftKeyboardResizer;

import java.util.Calendar;
import java.util.HashMap;

import pack.ala.ala_api.RetrofitClass;

/**
 * The toolbar and WebView views are only valid after initUI, and the handlers are created with the
 * activity, so their runnables run on the main thread.
 */
public class ActivityWebActivity extends BaseActivity {
    public final static String USER_AGENT_FAKE = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";
    /**
     * Scroll-delta threshold for onScrolled: a downward delta above 30 hides the toolbar, and a
     * delta between 0 and 30 changes nothing.
     */
    public final static int HIDE_DISTANCE = 30;
    public ImageView connect_webView_BottomButton1, connect_webView_BottomButton2, connect_webView_BottomButton3;
    public LinearLayout connect_webView_BottomLinearLayout;
    public ObservableWebView connect_webView;
    public Calendar calendar = Calendar.getInstance();
    public SharedPreferences sharedPreferences;
    /**
     * thirdPartyAgency stays "-1" unless the "strava" type sets it to "0", and that value is sent
     * to API 1008.
     */
    public String startWebPage = "", startWebType = "", startWebTypeNext = "",thirdPartyAgency ="-1";
    public boolean isToolbarVisible = true;
    /**
     * One-shot guard: thirdPartyPage clears it on the first redirect that matches, so a second
     * callback for the same URL never sends a second registration.
     */
    public boolean canPostHandler = true;

    public Toolbar mToolbar;
    public Handler ToolbarHandler = new Handler();
    public LinearLayout webActivityProgressBar;
    public Handler apiActivityHandler = new Handler();
    /**
     * When false, SoftKeyboardResizer is not attached in wabSet. Only the enableAccount type turns
     * it off.
     */
    public Boolean resizeForKeyboard = true;

    @Override
    public int getViewId() {
        return R.layout.activity_web;
    }

    public void initUI() {
        mToolbar = findViewById(R.id.connect_webView_BottomToolbar);
        setSupportActionBar(mToolbar);
        connect_webView = findViewById(R.id.connect_webView);
        connect_webView_BottomLinearLayout = findViewById(R.id.connect_webView_BottomLinearLayout);
        connect_webView_BottomButton1 = findViewById(R.id.connect_webView_BottomButton1);
        connect_webView_BottomButton2 = findViewById(R.id.connect_webView_BottomButton2);
        connect_webView_BottomButton3 = findViewById(R.id.connect_webView_BottomButton3);
        webActivityProgressBar = findViewById(R.id.webActivityProgressBar);

        // startWebType must already be parsed by onCreate, which is why initUI is called after
        // that parsing.
        if (startWebType.contains("enableAccount")) {
            connect_webView_BottomLinearLayout.setVisibility(View.GONE);
        }
        // wabSet loads the start page, so every view lookup above must finish first.
        wabSet();
    }

    public void initListener() {
        /* -------- 回上頁按鈕 -------- */
        connect_webView_BottomButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webBack();
            }
        });
        /* -------- 下一頁按鈕 -------- */
        connect_webView_BottomButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webForward();
            }
        });
        /* -------- 回主頁按鈕 -------- */
        connect_webView_BottomButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitWebView();
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences file named after the current account, so third-party registration flags are
        // kept separately for each account.
        sharedPreferences = getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE);

        // The "WebType" extra must be present, because a null value throws at the contains call
        // below.
        startWebType = getIntent().getStringExtra("WebType");

        resizeForKeyboard = true;

        // Splits a chained type. For "strava_connectThirdParty_Done", the first split gives
        // startWebType "strava", and splitting on "strava_connectThirdParty_" gives ["", "Done"],
        // so startWebTypeNext becomes "Done".
        if (startWebType.contains("_connectThirdParty_Done")) {
            startWebType = getIntent().getStringExtra("WebType").split("_connectThirdParty_")[0];
            startWebTypeNext = getIntent().getStringExtra("WebType").split(startWebType + "_connectThirdParty_")[1];
            LibraryActivity.context.getPackageName();
            LibraryActivity.context.getPackageName();
        }

        // Any type that matches none of these branches leaves startWebPage as the empty string.
        if (startWebType.equals("0")) {
            startWebPage = getString(R.string.WebPage);
        } else if (startWebType.equals("strava")) {
            startWebPage = "https://www.strava.com/oauth/authorize?client_id=STRAVA_CLIENT_ID&response_type=code&redirect_uri=http://localhost/token_exchange&scope=write&state=mystate&approval_prompt=force";
            thirdPartyAgency = "0";
            LibraryActivity.context.getPackageName();
            sharedPreferences.getString("THIRD_PARTY_REGISTER-" + startWebType, "NO");
        } else if (startWebType.contains("enableAccount")) {
            // The enableAccount URL carries the login token and locale tag. The keyboard resizer
            // stays off for this page, and initUI also hides the bottom buttons.
            resizeForKeyboard = false;
            startWebPage = ServerUrls.webBaseUrl + "enableAccount?tk=" + LibraryActivity.loginToken + "&p=1&l=" + ServerUrls.getLocaleTag();
        }

        //取得螢幕資訊(解析度)
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The order matters: listeners and initNextImage use views that initUI looks up, and
        // initUI needs startWebType from the steps above.
        initUI();
        initListener();
        initNextImage();

        // Starts the first auto-hide timer. initToolbar later restarts the same runnable.
        ToolbarHandler.postDelayed(ToolbarRunnable, 3000);
    }

    /**
     * Steps back through WebView history. When there is nothing left to go back to, it behaves
     * like the home button.
     */
    private void webBack() {
        if (connect_webView != null) {
            if (connect_webView.canGoBack()) {
                connect_webView.goBack();
            } else {
                exitWebView();
            }
        }
    }

    /**
     * The keyboard is hidden first, while a focused view still has a window token.
     */
    private void exitWebView() {
        hideSoftKeyboard();

        // A chained next type other than "Done" relaunches this activity with that type. An empty
        // value or "Done" simply closes it.
        if (!startWebTypeNext.equals("") && !startWebTypeNext.equals("Done")) {
            finish();
            Intent intent = new Intent();
            intent.setClass(ActivityWebActivity.this, ActivityWebActivity.class);
            intent.putExtra("WebType", startWebTypeNext);
            // CLEAR_TOP removes any matching activity above an existing instance in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }

    }

    private void webForward() {
        if (connect_webView != null && connect_webView.canGoForward()) {
            connect_webView.goForward();
        }
    }

    /**
     * Dims the forward button to 30% opacity when there is no forward history. It is refreshed
     * after every page finishes loading.
     */
    private void initNextImage() {
        connect_webView_BottomButton2.setAlpha(connect_webView.canGoForward() ? 1f : 0.3f);
    }

    /**
     * Hides the toolbar only if it is still shown, so a timer that fires after a scroll has
     * already hidden it does nothing.
     */
    public Runnable ToolbarRunnable = new Runnable() {
        @Override
        public void run() {
            if (isToolbarVisible) {
                hideToolbar();
            }
        }
    };

    /**
     * Removing before posting keeps at most one pending hide, so each call restarts the full
     * 3-second countdown.
     */
    private void initToolbar() {
        ToolbarHandler.removeCallbacks(ToolbarRunnable);
        ToolbarHandler.postDelayed(ToolbarRunnable, 3000);
    }

    /**
     * Configures the WebView, installs the page and scroll callbacks, registers the JavaScript
     * bridge and finally loads startWebPage.
     */
    private void wabSet() {
        // Attaches the keyboard resizer to this activity unless the enableAccount type turned it
        // off.
        if (resizeForKeyboard)
            SoftKeyboardResizer.attach(this);

        connect_webView.setWebChromeClient(new WebChromeClient());
        connect_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        connect_webView.getSettings().setJavaScriptEnabled(true);// 啟用JavaScript
        // 取得資料儲存功能開啟
        connect_webView.getSettings().setDomStorageEnabled(true);

        connect_webView.getSettings().setLoadWithOverviewMode(true);

        // 設定可使用內建縮放功能
        connect_webView.getSettings().setBuiltInZoomControls(true);

        // Disable slider
        connect_webView.getSettings().setDisplayZoomControls(false);

        // 允許使用PLUGIN(Adobe Flash Player)
        connect_webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 允許存取本機檔案
        connect_webView.getSettings().setAllowFileAccess(true);

        // 設定寬屏顯示
        connect_webView.getSettings().setUseWideViewPort(true);

        // 窄Column
        connect_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 保留欄位資訊(防呆)
        connect_webView.getSettings().setSaveFormData(true);

        // 將UserAgent替換成Galaxy Nexus
        connect_webView.getSettings().setUserAgentString(USER_AGENT_FAKE);

        connect_webView.setSaveEnabled(false);

        connect_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView. Returning true means the
                // system does not hand the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (LibraryActivity.existApplication) {
                    LibraryActivity.context.getPackageName();
                    url.toString();
                }

                // After each load, this refreshes the forward button, restarts the toolbar timer
                // and checks for the OAuth redirect.
                initNextImage();
                initToolbar();
                thirdPartyPage(url.toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The redirect is checked as soon as loading starts, because a localhost redirect
                // may never finish loading. canPostHandler keeps this from duplicating the check
                // in onPageFinished.
                thirdPartyPage(url.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        connect_webView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // On finger up, a DOWN scroll state slides the toolbar away, and any other state,
                // including null, brings it back.
                if (scrollState == ScrollState.DOWN) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            }
        });

        // The query is left out of the log since it may carry the login token
        Logger.verbose("ActivityWebActivity input url = " + startWebPage.split("\\?")[0]);

        // The bridge is registered before loadUrl so the first page can already call it.
        connect_webView.addJavascriptInterface(new ALAJSInterface(this), "android");
        connect_webView.loadUrl(startWebPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops any pending API polling runnable so it cannot toast or call exitWebView after the
        // activity is destroyed.
        apiActivityHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public class ALAJSInterface {
        public Activity activity;

        public ALAJSInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void returnToken(final String myToken) {
            LibraryActivity.context.getPackageName();
            // The WebView URL may only be read on the main thread, so the check runs inside the
            // posted runnable.
            webHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The token is accepted only while the current page's host matches the app's
                    // web base URL or the WebPage resource, compared without regard to case.
                    if (connect_webView != null && isAppWebPage(connect_webView.getUrl())) {
                        LibraryActivity.loginToken = myToken;
                        // Timestamp in whole seconds. For example, 1700000000123 ms becomes
                        // "1700000000".
                        LibraryActivity.loginTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeWebView(final String myEmail) {

            LibraryActivity.context.getPackageName();

            // Waits 250 ms, then hides the keyboard and finishes. If anything throws, the same
            // runnable reposts itself for another 250 ms and keeps retrying until it gets through
            // without an exception.
            webHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (ActivityWebActivity.this.getCurrentFocus() != null && ActivityWebActivity.this.getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(ActivityWebActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        finish();
                    } catch (Exception e) {
                        webHandler.postDelayed(this, 250);
                    }
                }
            }, 250);
        }
    }

    /**
     * Returns false for a null URL or a URL with no host, such as a bare path. Otherwise it
     * compares only the host part.
     */
    private boolean isAppWebPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(ServerUrls.webBaseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(getString(R.string.WebPage)).getHost());
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (ActivityWebActivity.this.getCurrentFocus() != null && ActivityWebActivity.this.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(ActivityWebActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        webBack();
    }

    /**
     * Hides the toolbar when the downward delta exceeds HIDE_DISTANCE, and shows it on any upward
     * delta below 0.
     */
    private void onScrolled(float deltaX, float deltaY) {
        if (deltaY > HIDE_DISTANCE && isToolbarVisible) {
            hideToolbar();
        } else if (deltaY < 0 && !isToolbarVisible) {
            showToolbar();
        }
    }

    /**
     * Slides the toolbar down by its own height so it moves off the bottom edge.
     */
    private void hideToolbar() {
        mToolbar.animate()
                .translationY(mToolbar.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
        // The flag changes immediately rather than when the animation ends, so another call during
        // the slide sees it as hidden.
        isToolbarVisible = false;
    }

    /**
     * Does nothing when the toolbar is already visible. Otherwise it slides it back and restarts
     * the 3-second hide timer.
     */
    private void showToolbar() {
        if (!isToolbarVisible) {
            mToolbar.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
            isToolbarVisible = true;
            initToolbar();
        }
    }

    public float startX = 0;
    public float startY = 0;

    /**
     * Created when the activity is constructed, so posts from the JavaScript bridge run on the
     * main thread.
     */
    public Handler webHandler = new Handler();

    /**
     * Reacts to the OAuth redirect URL, whether it carries a code or an access_denied error, and
     * ignores every other URL.
     */
    private void thirdPartyPage(String thirdPartyRegisterUrl) {
        if (thirdPartyRegisterUrl.contains("localhost/token_exchange?state=mystate&code=") && canPostHandler) {
            // Cleared before the request so the matching URL, seen by both onPageStarted and
            // onPageFinished, registers only once.
            canPostHandler = false;

            LibraryActivity.context.getPackageName();
            LibraryActivity.context.getPackageName();
            String myCode = Uri.parse(thirdPartyRegisterUrl).getQueryParameter("code");
            connect_webView.setVisibility(View.INVISIBLE);
            webActivityProgressBar.setVisibility(View.VISIBLE);
            // The page is hidden behind the progress view while the code from the "code" query
            // parameter is sent with switch "1".
            thirdPartyRegister(thirdPartyAgency, Uri.parse(thirdPartyRegisterUrl).getQueryParameter("code"), "1");
        } else if (thirdPartyRegisterUrl.contains("error=access_denied") && canPostHandler) {
            canPostHandler = false;
            connect_webView.setVisibility(View.INVISIBLE);
            webActivityProgressBar.setVisibility(View.VISIBLE);
            // A denied authorization is sent with an empty code and switch "0".
            thirdPartyRegister(thirdPartyAgency, "", "0");
        }
    }

    /**
     * Sends the registration through API 1008, waits for the reply, and always leaves through
     * exitWebView once a reply arrives.
     */
    private void thirdPartyRegister(final String thirdPartyAgency, final String accessToken, final String switchString) {
        HashMap<String, Object> registerParams = new HashMap<String, Object>();
        registerParams.put("token", LibraryActivity.loginToken);
        registerParams.put("thirdPartyAgency", thirdPartyAgency);
        registerParams.put("switch", switchString);
        registerParams.put("code", accessToken);

        // Parameters sent: login token, agency, switch ("1" to link, "0" to unlink) and the
        // authorization code.
        RetrofitClass.api_ala(1008, registerParams);
        // Polls on the main thread every 250 ms while RetrofitClass.apiMessage is still empty.
        // Each branch removes this runnable before reposting or stopping, so at most one poll is
        // pending.
        apiActivityHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiActivityHandler.removeCallbacks(this);
                    apiActivityHandler.postDelayed(this, 250L);
                } else {
                    // For 401 or 402, the activity shows the server message and starts a token
                    // refresh through LibraryActivity.refreshToken.
                    if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                        apiActivityHandler.removeCallbacks(this);
                        Toast.makeText(ActivityWebActivity.this, LibraryActivity.showCloudMeassage(ActivityWebActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        // Results are stored under keys built from startWebType, not the agency.
                        // For "strava", switch "0" writes "NO" and 0 to
                        // "THIRD_PARTY_REGISTER-strava" and "THIRD_PARTY_SET-strava", while switch
                        // "1" writes the code and 1.
                        if (switchString.equals("0")) {
                            sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-" + startWebType, "NO").apply();
                            sharedPreferences.edit().putInt("THIRD_PARTY_SET-" + startWebType, 0).apply();
                        } else {
                            sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-" + startWebType, accessToken).apply();
                            sharedPreferences.edit().putInt("THIRD_PARTY_SET-" + startWebType, 1).apply();
                        }
                        apiActivityHandler.removeCallbacks(this);
                        Toast.makeText(ActivityWebActivity.this, LibraryActivity.showCloudMeassage(ActivityWebActivity.this, RetrofitClass.errorMessage) + "(" + (switchString.equals("0") ? getString(R.string.universal_operating_cancel) : getString(R.string.universal_operating_confirm)) + ")", Toast.LENGTH_LONG).show();
                    } else {
                        apiActivityHandler.removeCallbacks(this);
                        Toast.makeText(ActivityWebActivity.this, LibraryActivity.showCloudMeassage(ActivityWebActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    }
                    // Reached on every non-empty reply, so a chained WebType continues after
                    // success or failure.
                    exitWebView();
                }
            }
        });
    }

    /**
     * Requests API 21010 with the given token and, on success, caches the sign-in data and profile
     * in UserCache and sets LibraryActivity.isRefreshV2 so the profile can be refreshed elsewhere.
     */
    private void getUseProfile(String authToken) {
        BaseTokenRequest request = new GetUserProfileRequest();
        request.setToken(authToken);

        postApi(21010, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                try {
                    final GetUserProfileResponse response = (GetUserProfileResponse) baseResponse;
                    // An exception here, including a failed cast of the response, is logged and
                    // shown in a dialog, which only dismisses itself.
                    UserCache.saveSignIn(mContext, response.getSignIn());
                    UserCache.saveUserProfile(mContext, response.getUserProfile());
                    LibraryActivity.isRefreshV2 = true;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    showError(e.getMessage(), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                showError(message, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        // On a failed request, dismissing the error dialog clears the activity
                        // stack and starts again through ActivityStack.
                        ActivityStack.getInstance().clearAllAndStart(mContext);
                    }
                });
            }
        });
    }





}
