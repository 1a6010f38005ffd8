/*
 * Shows a titled web page in a WebView with a progress bar, reading the title, URL, login flag and
 * outside-opening flag from the launching intent. A custom WebViewClient sends store links and
 * intent URIs to outside apps, and sends other links there too once the user has touched the page.
 * It also answers requests to two listed hosts with an empty response. When login is required, an
 * AsyncTask first copies auth cookies into the shared CookieManager and then loads the URL on the
 * UI thread; otherwise the URL loads at once. Back and the home button step back through WebView
 * history before leaving.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.HttpCookie;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.util.LoginHelper;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.auth.AuthConst;
import jp.co.valvilio.slide.common.auth.CookieHolder;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

import unnamed.LockscreenAdsTransform;

public class GuideWebViewActivity extends Hilt_GuideWebViewActivity {

    public static final int ZERO = 0;

    @BindView(R.id.webView)
    public WebView mWebView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.loading_progress)
    public SmoothProgressBar mLoadBar;

    /**
     * Boolean for opening outside url
     */
    public boolean openOutside = true;

    /**
     * Indicates if the page is a login required page or not
     */
    public boolean loginRequired = false;

    /**
     * URL taken from the TargetUrl extra; it is loaded directly or, when login is required, after
     * cookie setup.
     */
    public String targetUrl;

    /**
     * Cookie setting task
     */
    public AsyncTask<?, ?, ?> cookieTask = null;

    @Inject
    public SlideApp slideApp;

    /**
     * When true, SSL errors are passed over and the auth cookie fetch is skipped, though the page
     * still loads.
     */
    @Inject
    @Named("staging")
    public boolean staging;

    /**
     * For preference data saving
     */
    @Inject
    public AppPref appPref;

    /**
     * Touched state of UI
     */
    public boolean touched = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);

        // Binding must follow setContentView, since the bound views come from that layout; the
        // toolbar, web view and progress bar fields are null before it.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(
                "TargetTitle");

        toolbar.setTitle(title);
        toolbar.setTitleTextAppearance(this, R.style.TextBold);
        setSupportActionBar(toolbar);

        // Only the dark theme changes colors here; other themes keep the layout's colors.
        if (ThemeType.fromValue(appPref.getThemeMode()) == ThemeType.DARK) {
            toolbar.setBackgroundColor(getColor(R.color.dark_background_dark_bg));
            toolbar.setTitleTextColor(getColor(R.color.dark_color_ad_text));
            mLoadBar.setSmoothProgressDrawableColor(
                    toolbar.getResources().getColor(R.color.dark_theme_pink));
        }

        // Defaults: login is not required, and outside opening is on.
        loginRequired = getIntent().getBooleanExtra("TargetLogin", false);

        openOutside = getIntent().getBooleanExtra("TargetOpenOutside", true);
        targetUrl = getIntent().getStringExtra(
                "TargetUrl");

        mWebView.setWebChromeClient(new WebChromeClient());

        final WebViewClient customWebViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and hidden again in onPageFinished.
                mLoadBar.setVisibility(View.VISIBLE);
                mLoadBar.animate();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mLoadBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                // Store links go straight to a store app. The activity finishes even when no app
                // can handle the link, since that failure is ignored.
                if (url.startsWith("market://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    finish();
                    return true;
                } else if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves only implicit resolution,
                        // together with the browsable category, so the URI cannot name a specific
                        // component to start.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        String packageName = intent.getPackage();
                        // An installed app, one that has a launch intent, gets the parsed intent;
                        // otherwise, when the URI names a package, that package's store page
                        // opens. Any parse or launch failure shows an error dialog instead, and
                        // true is returned in every case, so the WebView never loads the URI
                        // itself.
                        Intent appIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                        if (appIntent != null) {
                            startActivity(intent);
                        } else if (packageName != null) {
                            Intent appMarketIntent = new Intent(Intent.ACTION_VIEW);
                            appMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appMarketIntent.setData(Uri.parse("market://details?id=" + packageName));
                            startActivity(appMarketIntent);
                        }
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        final RDialog.Builder builder = new RDialog.Builder(GuideWebViewActivity.this);
                        builder.setMessageRes(R.string.error_malformed_intent);
                        builder.dialog.setCancelable(true);
                        builder.dialog.show();
                    }
                    return true;
                } else if (url.startsWith("https://play.google.com/store/apps/details")) {
                    Uri storeUri = Uri.parse(url);
                    String appId = storeUri.getQueryParameter("id");
                    if (appId == null) {
                        return true;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String marketURL = "market://details?id=" + appId;

                    String referrer = storeUri.getQueryParameter("referrer");
                    if (referrer != null) {
                        marketURL += "&referrer=" + Uri.encode(referrer);
                    }

                    intent.setData(Uri.parse(marketURL));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }

                    return true;
                } else if (openOutside) {
                    if (touched) {
                        final Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedSslError(
                    WebView view, SslErrorHandler handler, SslError error) {
                if (staging) { // certificate errors are only ignored on staging
                    handler.proceed();
                } else {
                    // The default WebViewClient handling cancels the request.
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Requests whose URL contains either of these two strings get an empty HTML
                // response with no body stream, so that content never loads; all other requests go
                // through normally.
                if (url.contains("https://serving.ad.org.vn")
                        || url.contains("https://grp15.ias.portal.example/gw.js?v=2")) {

                    return new WebResourceResponse("text/html", "UTF-8", null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        };

        // WebSetting
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on for the pages shown, and wide viewport with overview
        // mode fits the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available, with the on-screen zoom buttons hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if(getIntent().getBooleanExtra("announcementSpecial",false)){
            // Text zoom is a percentage, so 30 * 10 shows text at 300 percent of normal size.
            settings.setTextZoom(30 * 10);
        }

        // Read before any other change to the user agent, so the suffix is appended to the
        // WebView's default string.
        String ua = getModifiedUserAgent();
        mWebView.getSettings().setUserAgentString(ua);

        // The client is set before the first load below, so its link handling covers the initial
        // page.
        mWebView.setWebViewClient(customWebViewClient);

        // Mixed Content HTTPs HTTP
        mWebView.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //set touch Listener to the webView
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A finger lift sets touched, which lets later link clicks in
                // shouldOverrideUrlLoading open outside. Returning false leaves the event to the
                // WebView, so scrolling and taps still work.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mWebView.setEnabled(false);

                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        mWebView.setEnabled(true);
                        touched = true;
                    }

                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        touched = true;
                    }
                }
                return false;
            }
        });

        // Login pages load only after the cookie task; other pages load at once.
        if (loginRequired) {
            setupCookieToLoginAndLoad(targetUrl);
        } else {
            mWebView.loadUrl(targetUrl);
        }

        // The week tooltip appears only when this extra is set and the user guide helper allows
        // it; it anchors to the toolbar child at index 1.
        if (getIntent().getBooleanExtra("weekPointSpecial", false)) {
            if (UserGuideHelper.shouldShow(UserGuideHelper.ViewWithTooltip.WEEK_BOX_TIP)) {
                View v = toolbar.getChildAt(1);
                TooltipManager.getInstance().show(v,
                        getResources().getString(R.string.tooltip_week_box),
                        TooltipManager.TooltipType.SEMITRANSPARENT_BLACK,
                        new LockscreenAdsTransform(2));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancels a cookie task that is still pending or running, interrupting its thread if
        // needed.
        if (cookieTask != null) {
            cookieTask.cancel(true);
            cookieTask = null;
        }
    }

    /**
     * Returns the default User-Agent of this WebView with the application's own appended
     */
    private String getModifiedUserAgent() {
        String ua;
        StringBuilder sb = new StringBuilder();

        // Starts with default User-Agent value
        sb.append(mWebView.getSettings().getUserAgentString());

        // Appends applications own
        String suffix = null;
        try {
            String packageName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            // For package a.b with version name 1.2, the suffix is the fixed prefix followed by
            // -a.b/1.2, appended after a space to the default agent.
            suffix = " SuperPointScreen-" + packageName + "/" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        sb.append(suffix);

        ua = sb.toString();
        return ua;
    }

    /**
     * Gets the Auth data
     * Set cookie data to have login keys and reloads
     */
    private void setupCookieToLoginAndLoad(
            final String url) {
        // Only one cookie task is kept: a running one is cancelled before the field is replaced.
        if (cookieTask != null) {
            cookieTask.cancel(true);
        }

        cookieTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Cookies are fetched only for a logged-in user and a URL in the portal domain,
                // and never on staging; any other case just loads the URL.
                if (LoginManager.getInstance().isLoggedIn() && url.contains("portal.example")) {
                    if (!staging) {
                        try {
                            // The background thread waits at most 300 ms for the auth response. A
                            // timeout, failure or interruption is ignored, and the page loads
                            // anyway, possibly without cookies.
                            LoginHelper.fetchAuthResponse(
                                    AuthConst.getAuthTypeCookies(), new LoginHelper.AuthCallback<AuthResponse<CookieHolder>>() {
                                        @Override
                                        public void onSuccess(AuthResponse<CookieHolder> data) {
                                            CookieHolder holder = data.getData();
                                            CookieManager cookieMan = CookieManager.getInstance();
                                            cookieMan.setAcceptCookie(true);
                                            // Each of the ten listed cookie names found in the
                                            // auth response is written for three hosts, all scoped
                                            // to the parent domain so subdomains share them; names
                                            // the holder lacks are skipped.
                                            String[] keys = new String[]{
                                                    "Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID"
                                            };
                                            for (String key : keys) {
                                                HttpCookie cookie = holder.getCookie(key);
                                                if (cookie != null) {
                                                    String value = cookie.getName() + "=" + cookie.getValue();
                                                    cookieMan.setCookie("www.portal.example", value + "; domain=.portal.example");

                                                    // for cart page
                                                    cookieMan.setCookie("cart-api.step.portal.example", value + "; domain=.portal.example");
                                                    cookieMan.setCookie("sp.basket.step.portal.example", value + "; domain=.portal.example");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {}
                                    }).get(300, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException e) {
                        } catch (ExecutionException | InterruptedException e) {
                        }
                    }

                }
                // The load is posted to the UI thread because WebView methods must be called
                // there; it runs whether or not cookies were set.
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(url);
                            }
                        });
                return null;
            }
        }.execute();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true; // no menu items are shown
    }

    @Override
    public final boolean onOptionsItemSelected(
            MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The toolbar home button mirrors back: it steps back in web history if possible and
        // otherwise leaves through the default back handling.
        if (id == android.R.id.home) {
            // Check if we can go back in webview history
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // Close webview back to 1 page back
                super.onBackPressed();
            }
            return true;
        }
        // The close action leaves the activity at once, whatever the history.
        if (id == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Check if we can go back in webview history
        if (mWebView.canGoBack()) {
            // Back pages through WebView history first and only leaves the activity from the first
            // page.
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
