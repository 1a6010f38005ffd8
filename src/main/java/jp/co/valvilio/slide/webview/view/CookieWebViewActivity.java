/*
 * Shows a web page named by the launching intent in a WebView and can first copy a logged-in
 * user's auth cookies into the WebView's CookieManager. onCreate binds the layout and reads the
 * TargetTitle, TargetLogin, TargetOpenOutside, TargetUrl and announcementSpecial extras. It then
 * configures settings and a WebViewClient, and loads TargetUrl either directly or through
 * setupCookieToLoginAndLoad. Cookie work runs in one AsyncTask tracked in cookieTask: starting a
 * new one cancels the previous one, and onDestroy cancels it too. The WebViewClient sends store
 * and intent links to other apps. Once the user has touched the page, it passes later navigations
 * to an external viewer when openOutside is set.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.HttpCookie;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.util.LoginHelper;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.auth.AuthConst;
import jp.co.valvilio.slide.common.auth.CookieHolder;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.databinding.ActivityCookieWebViewBinding;

import unnamed.StringUtil;

public class CookieWebViewActivity extends Hilt_CookieWebViewActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Injected by Hilt from the binding named "staging". When true, setupCookieToLoginAndLoad
     * skips copying cookies and loads the URL directly.
     */
    @Inject
    @Named("staging")
    boolean staging;

    /**
     * These three view fields are null until onCreate assigns them from the binding, so nothing
     * may use them before setContentView has run.
     */
    public WebView webView;
    public SmoothProgressBar loadingProgress;
    public Toolbar toolbar;

    @Inject
    LoginService loginService;

    /**
     * Starts as true and is overwritten in onCreate from the TargetOpenOutside extra. It takes
     * effect only together with userTouched in shouldOverrideUrlLoading.
     */
    public boolean openOutside = true;

    /**
     * Adds " SuperPointScreen-<package>/<versionName>" to the WebView's default user agent. For
     * package a.b at version 1.2, the result ends in " SuperPointScreen-a.b/1.2". Call it only
     * after webView has been bound.
     */
    private String getModifiedUserAgent() {
        StringBuilder ua = new StringBuilder();
        ua.append(webView.getSettings().getUserAgentString());
        String suffix = null;
        try {
            String packageName = getPackageName();
            String appVersion = getPackageManager().getPackageInfo(packageName, 0).versionName;
            suffix = " SuperPointScreen-" + packageName + "/" + appVersion;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ua.append(suffix);
        return ua.toString();
    }

    private Map<String, String> autologinHeader = new HashMap<>();
    /**
     * Holds only the most recent cookie task so it can be cancelled when a new one starts or when
     * the activity is destroyed.
     */
    public AsyncTask<?, ?, ?> cookieTask = null;


    /**
     * Runs on a background thread. If the user is logged in, the URL contains "shop.example" and
     * staging is false, it fetches the cookie auth response and writes the selected cookies. It
     * then loads the URL on the UI thread whether or not any cookie was written.
     */
    private void setupCookieToLoginAndLoad(final String url) {
        // Cancels the previous task with interruption so that two cookie fetches never race to
        // load a page.
        if (cookieTask != null) {
            cookieTask.cancel(true);
        }
        // The anonymous task captures the activity in this variable so it can read the injected
        // staging flag.
        final CookieWebViewActivity activity = this;
        cookieTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
                if (isLoggedIn) {
                    if (url.contains("shop.example")) {
                        if (!activity.staging) {
                            // fetchAuthResponse returns its own AsyncTask. The callback below
                            // writes the cookies when that task succeeds, and errors are dropped.
                            AsyncTask<?, ?, ?> future = LoginHelper.fetchAuthResponse(AuthConst.getAuthTypeCookies(), new LoginHelper.AuthCallback<AuthResponse<CookieHolder>>() {
                                @Override
                                public void onSuccess(AuthResponse<CookieHolder> response) {
                                    CookieHolder cookieHolder = response.getData();
                                    CookieManager manager = CookieManager.getInstance();
                                    manager.setAcceptCookie(true);
                                    // Only cookies with these names are copied. A name the holder
                                    // has no cookie for is skipped.
                                    String[] includeCookies = {"Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID"};
                                    for (String key : includeCookies) {
                                        HttpCookie cookie = cookieHolder.getCookie(key);
                                        if (cookie != null) {
                                            String cookieValue = cookie.getName() + "=" + cookie.getValue();
                                            // Each cookie is written once for each of the three
                                            // hosts, with domain .shop.example. For example,
                                            // cookie Rz with value v becomes "Rz=v;
                                            // domain=.shop.example" three times.
                                            String domains[] = {"www.shop.example", "cart-api.step.shop.example", "sp.basket.step.shop.example"};
                                            for (String domain : domains) {
                                                manager.setCookie(domain, cookieValue + "; domain=.shop.example");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                            try {
                                // Waits at most 300 ms for the fetch. A timeout is swallowed, so
                                // the page can load before the cookies are written, and the fetch
                                // keeps running after the timeout.
                                future.get(300, TimeUnit.MILLISECONDS);
                            } catch (TimeoutException ignored) {
                            } catch (ExecutionException | InterruptedException e) {
                                e.getMessage();
                            }
                        }
                    }
                }
                // WebView calls must run on the main thread, so the load is posted there from the
                // background task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url);
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Copies the same cookies as setupCookieToLoginAndLoad, but without the URL and staging checks
     * and without loading any page. The get_cookie button triggers it.
     */
    public void getCookie() {
        if (cookieTask != null) {
            cookieTask.cancel(true);
        }
        cookieTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
                if (isLoggedIn) {
                    AsyncTask<?, ?, ?> future = LoginHelper.fetchAuthResponse(AuthConst.getAuthTypeCookies(), new LoginHelper.AuthCallback<AuthResponse<CookieHolder>>() {
                        @Override
                        public void onSuccess(AuthResponse<CookieHolder> response) {
                            CookieHolder cookieHolder = response.getData();
                            CookieManager manager = CookieManager.getInstance();
                            manager.setAcceptCookie(true);
                            String[] includeCookies = {"Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID"};
                            for (String key : includeCookies) {
                                HttpCookie cookie = cookieHolder.getCookie(key);
                                if (cookie != null) {
                                    String cookieValue = cookie.getName() + "=" + cookie.getValue();
                                    String domains[] = {"www.shop.example", "cart-api.step.shop.example", "sp.basket.step.shop.example"};
                                    for (String domain : domains) {
                                        manager.setCookie(domain, cookieValue + "; domain=.shop.example");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                    try {
                        future.get(300, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException ignored) {
                    } catch (ExecutionException | InterruptedException e) {
                        e.getMessage();
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Loads a fixed reward page. The load_url button triggers it.
     */
    public void setupUrl() {
        webView.loadUrl("https://screen.shop.example/reward/?special_display_mode=tab");
    }

    @Override
    public void onBackPressed() {
        // Check if there's history to go back to
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the layout views; the first missing one is reported by its resource name
        View root = getLayoutInflater().inflate(R.layout.activity_cookie_web_view, null, false);
        // id always holds the view being looked up, so when the chain stops, the exception names
        // the first missing view. For example, if the toolbar is absent, id is R.id.toolbar.
        ActivityCookieWebViewBinding found = null;
        int id = R.id.get_cookie;
        Button getCookieButton = (Button) ViewBindings.findChildViewById(root, R.id.get_cookie);
        if (getCookieButton != null) {
            id = R.id.load_cookie;
            Button loadCookieButton = (Button) ViewBindings.findChildViewById(root, R.id.load_cookie);
            if (loadCookieButton != null) {
                id = R.id.load_url;
                Button loadUrlButton = (Button) ViewBindings.findChildViewById(root, R.id.load_url);
                if (loadUrlButton != null) {
                    id = R.id.loading_progress;
                    SmoothProgressBar progressBar = (SmoothProgressBar) ViewBindings.findChildViewById(root, R.id.loading_progress);
                    if (progressBar != null) {
                        id = R.id.toolbar;
                        Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbarView != null) {
                            id = R.id.update_url;
                            Button updateUrlButton = (Button) ViewBindings.findChildViewById(root, R.id.update_url);
                            if (updateUrlButton != null) {
                                id = R.id.web_title;
                                TextView webTitle = (TextView) ViewBindings.findChildViewById(root, R.id.web_title);
                                if (webTitle != null) {
                                    id = R.id.webView;
                                    WebView foundWebView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                                    if (foundWebView != null) {
                                        found = new ActivityCookieWebViewBinding((RelativeLayout) root, getCookieButton,
                                                loadCookieButton, loadUrlButton, progressBar, toolbarView, updateUrlButton,
                                                webTitle, foundWebView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            // Throws when any required view is absent, so the activity never runs with a partial
            // binding.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        final ActivityCookieWebViewBinding binding = found;
        setContentView(binding.getRoot());
        webView = binding.webView;
        toolbar = binding.toolbar;
        loadingProgress = binding.loadingProgress;

        // Every button reuses the same WebView. update_url treats the text in web_title as the URL
        // to load.
        binding.loadUrl.setOnClickListener(view -> setupUrl());
        binding.getCookie.setOnClickListener(view -> getCookie());
        binding.loadCookie.setOnClickListener(view -> setupCookieToLoginAndLoad("https://static.example/tw/slbook_web/"));
        binding.updateUrl.setOnClickListener(view -> webView.loadUrl(binding.webTitle.getText().toString()));

        String title = getIntent().getStringExtra("TargetTitle");
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // TargetLogin defaults to false and TargetOpenOutside defaults to true when the extra is
        // absent.
        final boolean targetLogin = getIntent().getBooleanExtra("TargetLogin", false);
        openOutside = getIntent().getBooleanExtra("TargetOpenOutside", true);
        final String targetUrl = getIntent().getStringExtra("TargetUrl");

        webView.setWebChromeClient(new WebChromeClient());

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is shown in onPageStarted and hidden here, so it stays visible
                // for the whole of each page load.
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                if (staging) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(webView, handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A request whose URL contains either string gets an empty text/html response with
                // no data stream, so nothing from it reaches the page.
                if (url.contains("https://serving.ad.org.vn") || url.contains("https://grp15.ias.shop.example/gw.js?v=2")) {
                    return new WebResourceResponse("text/html", "UTF-8", null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String inputUrl) {
                // market links go to the system, and the activity finishes even when no app can
                // handle the link.
                if (inputUrl.startsWith("market://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(inputUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    finish();
                    return true;
                } else if (inputUrl.startsWith("intent://")) {
                    try {
                        // Clearing the component and selector and adding BROWSABLE means the page
                        // cannot name the exact component it opens. If the package has no launch
                        // intent, a store details link for that package is opened instead.
                        Intent intent = Intent.parseUri(inputUrl, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        String packageName = intent.getPackage();
                        PackageManager packageManager = getPackageManager();
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntent == null) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("market://details?id=" + packageName));
                        }
                        startActivity(intent);
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        // A malformed or unresolvable intent URI shows an error dialog. The
                        // WebView still does not load it.
                        RDialog.Builder builder = new RDialog.Builder(CookieWebViewActivity.this);
                        builder.setMessageRes(R.string.error_malformed_intent);
                        builder.hideTitle();
                        builder.dialog.show();
                    }
                    return true;
                } else if (inputUrl.startsWith("https://play.google.com/store/apps/details")) {
                    Uri storeUri = Uri.parse(inputUrl);
                    String idParam = storeUri.getQueryParameter("id");
                    // if the special url has parameter id
                    if (idParam != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri.Builder appId = Uri.parse("market://details").buildUpon().appendQueryParameter("id", idParam);
                        String referrer = storeUri.getQueryParameter("referrer");
                        // if the special url has parameter referrer
                        if (referrer != null) {
                            appId.appendQueryParameter("referrer", referrer);
                        }
                        intent.setData(appId.build());
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    return true;
                }
                // Once the user has touched the page, every other link opens externally if
                // openOutside is set. Returning false lets the WebView load the URL itself.
                if (openOutside && userTouched) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inputUrl));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        };
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The announcementSpecial extra sets the text zoom to 300 percent, three times the
        // default.
        if (getIntent().getBooleanExtra("announcementSpecial", false)) {
            webSettings.setTextZoom(300);
        }
        // The user agent is built from the WebView's own default string, so it must be set after
        // the WebView exists and before the first load.
        String customUserAgent = getModifiedUserAgent();
        webSettings.setUserAgentString(customUserAgent);
        webView.setWebViewClient(webViewClient);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Sets userTouched on ACTION_UP. It returns false so the WebView still receives every
        // touch event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    webView.setEnabled(false);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        webView.setEnabled(true);
                        userTouched = true;
                    }
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        userTouched = true;
                    }
                }
                return false;
            }
        });
        // With no TargetUrl, nothing loads until a button is pressed.
        if (targetUrl != null) {
            if (targetLogin) {
                setupCookieToLoginAndLoad(targetUrl);
            } else {
                webView.loadUrl(targetUrl);
            }
        }
    }

    /**
     * Inflates the menu that supplies action_close for onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_web_view, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending cookie task and clears the reference so that nothing keeps the
        // finished task.
        if (cookieTask != null) {
            cookieTask.cancel(true);
            cookieTask = null;
        }
    }

    /**
     * Set only by the touch listener and never reset. After the first tap, openOutside can send
     * links to external apps.
     */
    public boolean userTouched = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button steps back through web history and leaves the activity only when there
        // is none. Handling then falls through to super.
        if (id == android.R.id.home) {
            //Go to previous page if possible
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
        // action_close finishes the activity at once, whatever the web history.
        if (id == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
