/*
 * Hosts an in-app WebView that opens a start URL taken from the launching Intent, shows page
 * progress, and lets the page talk back through a JavaScript bridge. When the page returns a
 * token, the activity keeps it as webToken, fetches the user profile, caches the sign-in and
 * profile, and moves the cached token over to the web one. A later closeWebView call from the page
 * either finishes at once or, once a token is held, asks the user to restart the app's activity
 * stack. Each page load is checked for an OAuth-style redirect whose code is handed to
 * ProfileThirdPartyActivity before finishing. Downloads started by the page are saved into the
 * public Downloads folder after a path check, and static helpers expose private state and methods
 * to callers holding an instance.
 */
package com.caltedex.alaui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseTokenRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.dialog.AlaDialog;

import app.config.ServerUrls;
import app.log.ActivityStack;
import app.log.Logger;
import app.log.UserCache;
import app.util.FileDownloader;
import pack.ala.ala_connect.R;
import app.ui.layout.SoftKeyboardResizer;

import me.jessyan.progressmanager.body.ProgressInfo;

public class BaseWebActivity extends ToolbarActivity
{
    /**
     * Applied in initWebView to every page, so sites see this one fixed mobile browser identity
     * whatever the device's own WebView reports.
     */
    public static final String userAgent = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";

    public WebView webView;
    public ProgressBar pageProgressBar;

    /**
     * Read from the "token" extra in onCreate; newTitleIntent always sets it to an empty string.
     */
    public String token = "";
    /**
     * Starts empty and becomes non-empty only through returnToken from the start host; empty
     * versus non-empty decides what onBackPressed and closeWebView do, and a failed profile fetch
     * resets it to empty.
     */
    public String webToken = "";
    /**
     * Holds the URL now loading, seeded with startUrl before the first load and updated in
     * onPageStarted; volatile because JsBridge methods run on the WebView's JavaScript thread and
     * read it for the host check.
     */
    private volatile String pageUrl = "";

    /**
     * From the "startUrl" extra, possibly replaced in onCreate; it is the first page loaded, the
     * reference host for returnToken and the text shared by shareUrl.
     */
    public String startUrl = "";
    public String titleUrl = "";

    /**
     * Leaves out titleUrl, so onCreate reads null for it and the title gets null unless the start
     * URL is the marker string.
     */
    public static Intent newIntent(Context context, String url, String token)
    {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("startUrl", url);
        intent.putExtra("token", token);
        return intent;
    }

    public static Intent newIntentWithTitle(Context context, String titleUrl, String url, String token)
    {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("startUrl", url);
        intent.putExtra("titleUrl", titleUrl);
        intent.putExtra("token", token);
        return intent;
    }

    public static Intent newTitleIntent(Context context, String titleUrl, String url)
    {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("startUrl", url);
        intent.putExtra("titleUrl", titleUrl);
        intent.putExtra("token", "");
        return intent;
    }


    //----------------------------------------------------
    // LIFECYCLE
    //----------------------------------------------------
    @Override public int getViewId(){ return R.layout.activity_webview; }
    @Override public String getTitleText(){ return ""; }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Every launching Intent needs the "startUrl" extra, since equals is called on it just
        // below and a null would throw.
        startUrl = getIntent().getStringExtra("startUrl");
        titleUrl = getIntent().getStringExtra("titleUrl");
        token = getIntent().getStringExtra("token");

        String titleUrlString;
        // When startUrl equals this resource string it serves as a marker, not an address:
        // ServerUrls supplies the real URL and the same string becomes the title; only other pages
        // show otherIcon, which opens the share menu in onOtherClicked.
        if(startUrl.equals(getString(R.string.universal_userProfile_strava)))
        {
            startUrl = ServerUrls.stravaAuthUrl;
            titleUrlString = getString(R.string.universal_userProfile_strava);
        }else{
            titleUrlString = titleUrl;
            otherIcon.setVisibility(View.VISIBLE);
        }
        setTitleText(titleUrlString);
        pageProgressBar = findViewById(R.id.webView_progress);

        // Must follow the pageProgressBar lookup, because the WebViewClient callbacks set up here
        // change its visibility.
        initWebView();
    }

    @Override
    public void onBackPressed(){
        // Back closes the screen only while no web token is held; once returnToken has stored one,
        // back does nothing and the user leaves through the page's closeWebView dialog.
        if(webToken.equals(""))
        {
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    //----------------------------------------------------
    // CALLBACK, CLICK EVENT
    //----------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Reports every item as handled, so no selection reaches the superclass handler.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //----------------------------------------------------
    // API REQUEST
    //----------------------------------------------------
    private void loadUserProfile(String token){
        // Posts request 21010 with the given token; on success the nickname becomes the title and
        // the caches are refreshed, and on failure only webToken is cleared.
        BaseTokenRequest request = new GetUserProfileRequest();
        request.setToken(token);
        postApi(21010, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request){

            }
            @Override
            public void onSuccess(BaseResponse response){
                GetUserProfileResponse resp = (GetUserProfileResponse)response;
                SignIn signIn = resp.getSignIn();
                UserProfile userProfile = resp.getUserProfile();
                titleView.setText(userProfile.getNickname());

                UserCache.saveSignIn(mContext, signIn);
                UserCache.saveUserProfile(mContext, userProfile);
                // saveSignIn must run first so that the sign-in read back here is the fresh one;
                // its token and the stored token are both replaced by webToken.
                UserCache.getSignIn(mContext).setToken(getWebToken(BaseWebActivity.this));
                UserCache.updateToken(mContext, getWebToken(BaseWebActivity.this));

            }
            @Override
            public void onFailure(String exceptionString){
                // Clearing webToken sends back presses and closeWebView back to a plain finish.
                setWebToken(BaseWebActivity.this, "");
            }
        });

    }

    //----------------------------------------------------
    // JAVA SCRIPT
    //----------------------------------------------------
    public class JsBridge
    {
        public Handler handler;
        public Activity activity;
        /**
         * Registered as the page object "android"; its annotated methods are the only ones the
         * page can call.
         */
        public JsBridge(Activity activity)
        {
            this.activity = activity;
        }

        @JavascriptInterface
        public void closeWebView(String token)
        {
            Logger.warn("JavascriptInterface closeWebView ");

            // The token argument is not read; the choice rests on webToken. With none the activity
            // closes at once; otherwise a dialog appears after 1000 ms, cannot be cancelled, and
            // its only button clears the activity stack and starts again.
            if (getWebToken(BaseWebActivity.this).equals("")) {
                BaseWebActivity.this.finish();
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AlaDialog dialog = new AlaDialog(mContext);
                        dialog.setCancelable(false);
                        dialog.addTitle(getString(R.string.universal_status_success));
                        // The "**accountType**" placeholder in the message is replaced by the
                        // settings group string.
                        dialog.addText(getString(R.string.universal_userAccount_switchToLogin).replace("**accountType**", getString(R.string.universal_group_settingItem)));
                        dialog.addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();

                                ActivityStack.getInstance().clearAllAndStart(mContext);
                            }
                        });

                        dialog.show();
                    }
                }, 1000L);
            }
        }


        @JavascriptInterface
        public void returnToken(String token)
        {
            Logger.warn("JavascriptInterface returnToken");
            if (!isSameHost(pageUrl, startUrl)) {
                return;
            }
            setWebToken(BaseWebActivity.this, token);
            loadUserProfile(getWebToken(BaseWebActivity.this));
        }
    }

    //----------------------------------------------------
    // CHILD METHOD
    //----------------------------------------------------
    private void setTitleText(String text)
    {
        titleView.setText(text);
    }

    private void initWebView()
    {
        webView = this.findViewById(R.id.alalib_webView);

        SoftKeyboardResizer.attach(this);

        // Webview
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        webView.getSettings().setSaveFormData(true);   // Save forms entered by the user (default is true).
        // Fixed mobile user agent.
        webView.getSettings().setUserAgentString(userAgent);

        // Keeps Android from saving this WebView's state with the activity's instance state.
        webView.setSaveEnabled(false);

        // Web page control
        webView.addJavascriptInterface(new JsBridge(this), "android");
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            // Don't use web default ,Force locate URL.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every navigation is reloaded in this same WebView and reported as handled, so
                // links never leave the app for an external browser.
                view.loadUrl(url);
                return true;
            } // End shouldOverrideUrlLoading

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                Logger.verbose("BaseWebActivity " + "onPageFinished" + " " + url);
                pageProgressBar.setVisibility(View.GONE);
                // Run again on finish as well as on start, so a redirect is caught at whichever
                // callback sees the URL.
                thirdPartyPage(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set before any script on the new page runs, so returnToken compares the host of
                // the page that called it.
                pageUrl = url;
                thirdPartyPage(url);
                pageProgressBar.setVisibility(View.VISIBLE);
            }

        });

        // add Download Listener
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {


                // Takes the text after "filename=" with quotes removed, e.g. attachment;
                // filename="log.csv" gives log.csv; without that marker URLUtil guesses a name
                // from the URL and MIME type.
                String[] data = contentDisposition.split("filename=");

                final String fileName = data.length > 1 ? data[1].replace("\"", "").trim() : URLUtil.guessFileName(url, contentDisposition, mimetype);

                final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                // The name comes from the server, so it is resolved under Downloads and rejected
                // unless it stays inside; "../x" fails the check and no download starts.
                if (!isInsideFolder(downloadDir, fileName)) {
                    showError(getString(R.string.universal_ota_sendFail), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }

                // The loading indicator stays until the listener's failure or success callback
                // clears it.
                setLoading(true);

                FileDownloader.getInstance().downloadFile(
                        url, downloadDir
                        , fileName
                        , new FileDownloader.DownloadListener2() {

                            @Override
                            public void onDownloadFailed(String message) {
                                setLoading(false);
                                showError(getString(R.string.universal_ota_sendFail), new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onDownloadSuccess() {
                                setLoading(false);
                                // Shows the saved file's path relative to the storage root, e.g.
                                // //Download/log.csv.
                                showMessage(getString(R.string.universal_ota_sendSucceeded), "//Download/" + fileName);
                            }

                            @Override
                            public void onDownloading(ProgressInfo info) {

                            }
                        });

            }
        });

        // Start Webview
        pageUrl = startUrl;
        // pageUrl was seeded just above so a bridge call arriving before onPageStarted still
        // checks against the start host.
        webView.loadUrl(startUrl);

        webView.setBackgroundColor(getResources().getColor(R.color.ala_item_bg));
    } // End initWebView

    /**
     * Compares canonical paths, which resolves ".." and symbolic links; appending the separator
     * rejects a sibling like Downloads2/x and an empty name that resolves to the folder itself,
     * and an IOException also counts as outside.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * False when the page URL has no host (a relative address, for instance) or when baseUrl's
     * host is null, since equalsIgnoreCase(null) is false.
     */
    private static boolean isSameHost(String url, String baseUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Shares startUrl, not the page now showing, and startUrl may already be the ServerUrls
     * address set in onCreate.
     */
    private void shareUrl(){
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        //Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.universal_operating_share));
        share.putExtra(Intent.EXTRA_TEXT, startUrl);
        startActivity(Intent.createChooser(share, "Share URL"));
    }

    /**
     * A URL holding "state=mystate&code=" in that exact order stores its code query value and a
     * pending flag in ProfileThirdPartyActivity's static fields, then finishes;
     * "error=access_denied" finishes without storing anything; any other URL leaves the activity
     * open.
     */
    private void thirdPartyPage(String currentUrl){
        if (currentUrl.contains("state=mystate&code=")){
            Uri uri = Uri.parse(currentUrl);
            ProfileThirdPartyActivity.pendingCode = uri.getQueryParameter("code");
            ProfileThirdPartyActivity.pendingSwitch = true;
        }else if (currentUrl.contains("error=access_denied")){

        }else {
            return;
        }
        finish();
    }

    @Override
    public void onOtherClicked(){

        // The list has one entry, so index 0 is the only choice and it shares the URL.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).
                setItems(new String[]{getString(R.string.universal_operating_share)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0)
                                    shareUrl();
                            }
                        }).show();
    }

    public static ProgressBar getProgressBar(BaseWebActivity activity){
        return activity.pageProgressBar;
    }

    /**
     * Returns the token it stored, so a caller can store and use it in one expression.
     */
    public static String setWebToken(BaseWebActivity activity, String token){
        activity.webToken = token;
        return token;
    }

    public static String getWebToken(BaseWebActivity activity){
        return activity.webToken;
    }

    /**
     * Static wrappers like this one let callers holding an instance reach private methods such as
     * thirdPartyPage, loadUserProfile and shareUrl.
     */
    public static void forwardThirdPartyPage(BaseWebActivity activity, String currentUrl){
        activity.thirdPartyPage(currentUrl);
    }

    public static void startLoadUserProfile(BaseWebActivity activity, String token){
        activity.loadUserProfile(token);
    }

    public static void shareUrl(BaseWebActivity activity){activity.shareUrl();}
}
