/*
 * Hosts a web page in a WebView with a toolbar, a slide-away progress bar and a retry error
 * layout, and starts SMS authentication when the page navigates to the terms completion address.
 * onCreate configures the view, installs the Chrome and page clients, loads the intent's data URL
 * with extra headers and attaches WebAppInterface as the Android bridge. The status check's
 * outcome arrives in onSuccess or onError. Success launches SmsAuthActivity for a result, which is
 * handled in onActivityResult. mSmsAuthPending is shared by these steps so that only one flow runs
 * at a time.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.pointpartner.sms_auth.ISmsAuthDao;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthDto;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthHelper;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager;

public class WebViewActivity extends AppCompatActivity implements ISmsAuthDao.ISmsAuthDaoCallback {
    /**
     * Optional toolbar title; when the extras lack it, the default point card title string is
     * used.
     */
    public static final String EXTRA_TITLE = "rpcsdk.intent.extra.TITLE";
    /**
     * When true, the WebView will not take control of links, they will be opened externally
     */
    public static final String EXTRA_HANDLE_LINKS_EXTERNALLY = "rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY";
    /**
     * Requested when starting SMS authentication flow
     */
    private static final int REQUEST_SMS_AUTHENTICATE = 12;
    /**
     * WebView to present site in
     */
    private WebView mWebView;
    /**
     * View to represent progress of loading
     */
    private View mProgressBar;
    /**
     * When true, SMS auth is in progress, or has already completed. Prevents double-triggering.
     */
    private boolean mSmsAuthPending;
    /**
     * The intial URL given to the webview
     */
    private String mInitialUrl;
    /**
     * Dialog which we use to indicate the page is loading
     */
    private ProgressDialog mProgressDialog;
    /**
     * Whether or not to show the error layout instead of a webview error screen.
     */
    private boolean mShowErrorLayout;
    /**
     * Whether or not to handle links externally (i.e. not following them in the WebView)
     */
    private boolean mHandleLinksExternally;
    private View mErrorLayout;

    /**
     * Builds a new map on each call; the headers are passed only to the loadUrl call in onCreate,
     * not to later navigations.
     */
    private static Map<String, String> getHttpHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-XSS-Protection", "1; mode=block");
        headers.put("X-Content-Type-Options", "nosniff");
        return headers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the toolbar, its title view, the progress view, the WebView, the
        // error layout and its refresh button, since each is looked up by id and used directly.
        setContentView(R.layout.rpcsdk_activity_webview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            // With no extras at all, the title keeps whatever text the layout sets.
            title.setText(intentData.getString(EXTRA_TITLE, getString(R.string.rpcsdk_r_point_card_title)));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressBar = findViewById(R.id.rpcsdk_webview_progress);

        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // JavaScript must stay enabled for the injected bridge function and for the initialise
        // message sent in onPageFinished.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Fancy scrollbar
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar slides up by its own height after 200 ms and is set GONE when
                // that animation ends; below 100 a hidden bar is shown and slid back to 0 after
                // 500 ms.
                if (newProgress == 100) {
                    mProgressBar.animate().translationY(-1 * mProgressBar.getHeight()).setStartDelay(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            });
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Clearing the listener matters because the view's animator keeps it
                        // between animations, so the hide listener would otherwise set the bar
                        // GONE again when this slide-in ends.
                        mProgressBar.animate().translationY(0).setStartDelay(500)
                                .setListener(null);
                    }
                }
                // Change state only after 50
                if (mShowErrorLayout) {
                    // Once an error was shown, the WebView stays hidden until reload has hidden
                    // the error layout and progress passes 50; for example a reload reporting 30
                    // keeps it GONE, and a later 60 shows it and clears the flag.
                    if (mWebView.getVisibility() == View.GONE && mErrorLayout.getVisibility() != View.VISIBLE && newProgress > 50) {
                        mWebView.setVisibility(View.VISIBLE);
                        mShowErrorLayout = false;
                    }
                } else {
                    // Without a prior error, any progress report makes a hidden WebView visible.
                    if (mWebView.getVisibility() == View.GONE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mWebView.setWebChromeClient(client);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, so each new page gets a global messageToNative that
                // forwards strings to the Android bridge object registered in onCreate.
                view.loadUrl("javascript:function messageToNative(message){Android.messageToNative(message);}");

                WebAppInterface.Parameters parameters = new WebAppInterface.Parameters();
                WebAppInterface.Event event = new WebAppInterface.Event("r_initialise_ccb", parameters);
                Gson gson = new Gson();
                // Gson writes field names and skips null fields by default, so a fresh Parameters
                // gives
                // {"eventName":"r_initialise_ccb","parameters":{"client":"bsdk","platform":"android"}},
                // which is passed to the page's messageToWeb.
                String data = gson.toJson(event);
                String strDoMessage = new StringBuilder("messageToWeb(").append(data).append(")").toString();
                view.evaluateJavascript(strDoMessage, null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                boolean conn = false;
                // Navigation to this prefix is never loaded because it always returns true. It
                // starts SMS authentication only when no flow is pending and the active network
                // reports connected. When offline it shows an error popup, and when a flow is
                // already pending it does nothing.
                if (url.startsWith("https://pointcard.example/sp/inc/app_sdk/tnc/comple")) {
                    if (!mSmsAuthPending) {
                        ConnectivityManager connMgr = (ConnectivityManager)
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connMgr != null) {
                            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                            if (networkInfo != null)
                                conn = networkInfo.isConnected();
                        }
                        if (conn) {
                            // Set before starting the check so further taps on the completion link
                            // are ignored until onSuccess, onError or the SMS result clears it.
                            mSmsAuthPending = true;
                            showLoading(true);
                            // Consent is true only when the URL contains mail_maga=1; it is stored
                            // as pending and also reported to the tracker.
                            boolean mailMagazineConsent = url.contains("mail_maga=1");
                            RPCPreferenceUtils.setMailMagazineRegistrationPending(WebViewActivity.this, mailMagazineConsent);
                            performSmsAuth();
                            RPCManager.INSTANCE.getTracker(WebViewActivity.this).trackAgree(mailMagazineConsent);
                        } else {
                            showInternetErrorPopup();
                        }
                    }
                    return true;
                } else if (mHandleLinksExternally || !"https".equals(uri.getScheme()) || !isSameHost(uri)) {
                    // Open links externally OR if it's an interesting URI
                    try {
                        // Reached when links are handled externally, the scheme is not https, or
                        // the host differs from the initial URL's host. After handing off a
                        // non-https URI the activity finishes unless links are handled externally;
                        // for example a tel: link closes it, while an https link to another host
                        // leaves it open.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        if (!mHandleLinksExternally && !"https".equals(uri.getScheme())) {
                            finish();
                        }
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // With no handler, same-host URIs fall back to loading in the WebView and
                        // all others are dropped; a URI without a host never counts as the same
                        // host, so it is dropped.
                        return !isSameHost(uri);
                    }
                } else {
                    // Open https links on the initial host inside like regular links (i.e. TnCs...)
                    return false;
                }

            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Resends the form data without asking the user.
                resend.sendToTarget();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error swaps the WebView for the error layout until the refresh
                // button reloads.
                setCannotConnectErrorMessage(true);
            }
        });
        // mInitialUrl must be set before any navigation callback, since isSameHost compares
        // against it; a missing data string leaves it null, making every host count as different.
        mHandleLinksExternally = getIntent().getBooleanExtra(EXTRA_HANDLE_LINKS_EXTERNALLY, false);
        mInitialUrl = getIntent().getDataString();
        mWebView.loadUrl(mInitialUrl, getHttpHeaders());
        // The name Android matches the object that the injected messageToNative calls.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mErrorLayout = findViewById(R.id.layout_common_error);
        View refreshNowButton = findViewById(R.id.base_refresh_now);
        refreshNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    private boolean isSameHost(Uri uri) {
        // Compares hosts ignoring case; a null initial URL or initial host gives false.
        String initialHost = mInitialUrl != null ? Uri.parse(mInitialUrl).getHost() : null;
        return initialHost != null && initialHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Does nothing while offline, leaving the error layout up. When connected it hides the error
     * layout but leaves the WebView GONE with mShowErrorLayout still true, so the progress
     * callback restores the WebView once the reload passes 50.
     */
    private void reload() {
        boolean isInternetConnect = false;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                isInternetConnect = activeNetwork.isConnected();
            }
        }
        if (isInternetConnect) {
            mErrorLayout.setVisibility(View.GONE);
            if (mWebView != null) {
                mWebView.clearView();
                mWebView.reload();
            }
        }
    }

    private void setCannotConnectErrorMessage(boolean displayErrorMessage) {
        // Passing false changes nothing; the error state is cleared only through reload and the
        // progress callback.
        if (displayErrorMessage) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mShowErrorLayout = true;
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
            }
        }
    }

    private void showInternetErrorPopup() {
        if (!isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.RPCSDKTheme_Dialog_Alert);
            dialogBuilder.setTitle(R.string.rpcsdk_internet_error_webView);
            dialogBuilder.setMessage(R.string.rpcsdk_internet_error_webview_message);
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            dialogBuilder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SMS_AUTHENTICATE:
                onSmsAuthFinished(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onSmsAuthFinished(int resultCode) {
        // Unregisters the receiver registered in onSuccess. RESULT_OK is passed back to the caller
        // and the activity closes; any other code clears mSmsAuthPending so the completion link
        // can start a new attempt.
        RPCManager.INSTANCE.unregisterAuthReceiver();
        if (resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        } else {
            mSmsAuthPending = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when none
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void showLoading(boolean loading) {
        // Any dialog already shown is dismissed first, so at most one is held; passing false only
        // dismisses.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (loading) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.rpcsdk_loading), true);
        }
    }

    @Override
    public void onSuccess(SmsAuthDto response) {
        // Every outcome dismisses the loading dialog. Only a SUCCESS status keeps mSmsAuthPending
        // set while SmsAuthActivity runs; every other response, including null, clears it and
        // shows a dialog.
        showLoading(false);
        if (response != null && response.getResultStatus() != null
                && "SUCCESS".equals(response.getResultStatus())) {
            // The receiver is registered before the SMS screen starts and is removed in
            // onSmsAuthFinished when the result returns.
            RPCManager.INSTANCE.registerAuthReceiver(new AuthenticationReceiver());
            Intent intent = new Intent(this, SmsAuthActivity.class);
            intent.putExtra("checkSmsAuthExtra", response);
            startActivityForResult(intent, REQUEST_SMS_AUTHENTICATE);
        } else {
            mSmsAuthPending = false;
            if (response != null && response.getResultStatus() != null) {
                switch (response.getResultStatus()) {
                    // MAINTENANCE gets a titled dialog; any other non-success status gets the
                    // generic error message.
                    case "MAINTENANCE":
                        new AlertDialog.Builder(this, jp.co.valvilio.pointpartner.sms_auth.R.style.SMSAuthTheme_Dialog_Alert)
                                .setTitle(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_error_maintenance_title)
                                .setMessage(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_error_maintenance_message)
                                .setPositiveButton(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_option_ok, null)
                                .show();
                        break;
                    default:
                        new AlertDialog.Builder(this, jp.co.valvilio.pointpartner.sms_auth.R.style.SMSAuthTheme_Dialog_Alert)
                                .setMessage(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_error_api_other_errors)
                                .setPositiveButton(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_option_ok, null)
                                .show();
                        break;
                }
            } else {
                new AlertDialog.Builder(this, jp.co.valvilio.pointpartner.sms_auth.R.style.SMSAuthTheme_Dialog_Alert)
                        .setMessage(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_error_api_other_errors)
                        .setPositiveButton(jp.co.valvilio.pointpartner.sms_auth.R.string.sms_auth_option_ok, null)
                        .show();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Each error path first clears the loading dialog and mSmsAuthPending. The audit flag is
        // read from the shared preferences named after the package and defaults to false.
        showLoading(false);
        mSmsAuthPending = false;
        if (error.networkResponse != null && error.networkResponse.statusCode == 503 &&
                !getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("user_audit_locked", false)) {
            // If user has registered they were blocked for audit, then error 503 is an error and
            // not what we actually expect it to be. Otherwise, we count it to mean audit lock -
            // let the user in.
            onSmsAuthFinished(RESULT_OK);
        } else if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            // Token failed or some other weirdness, try again.
            RPCManager.INSTANCE.removeRetryFunc(() -> invokePerformSmsAuth(this), "performSmsAuth");
        } else {
            // Errors without a network response, and all status codes other than the two above,
            // are shown by the helper's dialog.
            SmsAuthHelper.showErrorDialog(this, error);
        }
    }

    /**
     * Static entry point used by the 401 retry lambda; it re-runs performSmsAuth on the given
     * activity.
     */
    public static void invokePerformSmsAuth(WebViewActivity actice) {
        actice.retryPerformSmsAuth();
    }

    private void retryPerformSmsAuth() {
        performSmsAuth();
    }

    private void performSmsAuth() {
        // Passes this activity as the callback, so the result arrives in onSuccess or onError.
        SmsAuthManager.instance.checkAuthStatus(this);
    }


    /**
     * The private constructor limits creation to this activity; any broadcast it receives marks
     * terms and conditions accepted, regardless of the intent's contents.
     */
    public static class AuthenticationReceiver extends BroadcastReceiver {
        private AuthenticationReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            RPCPreferenceUtils.setTermsConditionsAccepted(context, true);
        }
    }
}
