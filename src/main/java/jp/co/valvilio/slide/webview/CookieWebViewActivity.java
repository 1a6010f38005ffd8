/*
 * Shows a page in a WebView with a toolbar and a progress bar, optionally after copying the
 * logged-in user's auth cookies into the WebView cookie store. onCreate reads the title, URL and
 * flags from the launching intent and sets up the WebView settings, user agent, client and touch
 * listener. It then loads a non-null URL directly or hands it to setupCookieToLoginAndLoad. The
 * WebViewClient routes store and intent links to other apps, and once the user has touched the
 * page it sends ordinary links outside when openOutside is set. The task field holds the single
 * background cookie job, which is replaced on each new request and cancelled in onDestroy.
 */
package jp.co.valvilio.slide.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.HttpCookie;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;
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

public class CookieWebViewActivity extends Hilt_CookieWebViewActivity {

    public static final int DEFAULT = 0;
    @BindView(R.id.webView) public WebView mWebView;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.loading_progress) public ProgressBar mLoadBar;

    @Inject public LoginService loginService;
    /**
     * When true, setupCookieToLoginAndLoad skips the cookie copy and just loads the page.
     */
    @Inject @Named("staging") public boolean staging;

    /**
     * Defaults to true, and onCreate overwrites it from the TargetOpenOutside extra. Together with
     * touched, it decides whether ordinary links leave the WebView.
     */
    public boolean openOutside = true;
    /**
     * Holds the one background cookie job, if any. getCookie and setupCookieToLoginAndLoad cancel
     * the previous job before replacing it, and onDestroy cancels it.
     */
    public AsyncTask<?, ?, ?> task = null;
    /**
     * Stays false until the first finger lift on the WebView and is never reset. Redirects during
     * the initial load therefore stay inside the WebView even when openOutside is on.
     */
    public boolean touched = false;

    /**
     * Appends a suffix to the WebView's current user agent: a fixed label, the package name and
     * the installed versionName. For package a.b at version 1.2 the suffix ends in -a.b/1.2. It
     * reads mWebView, so it must run after ButterKnife has bound the views.
     */
    private String getModifiedUserAgent() {
        StringBuilder sb = new StringBuilder().append(mWebView.getSettings().getUserAgentString());
        String productName = null;

        try {
            String packageName = this.getPackageName();
            productName = " SuperPointScreen-" + packageName + "/" + this.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {}

        return sb.append(productName).toString();
    }

    /**
     * Order matters here. Views must be bound before the toolbar and WebView are used, and the URL
     * is loaded last so that the client, settings and user agent apply to the first request.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie_web_view);

        ButterKnife.bind(this);

        final Intent data = getIntent();
        final String title = data.getStringExtra("TargetTitle");

        // The title is set before setSupportActionBar, so the action bar shows it from the start.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        // TargetLogin defaults to false, so the cookie path runs only when the caller asks for it.
        final boolean login = data.getBooleanExtra("TargetLogin", false);
        openOutside = data.getBooleanExtra("TargetOpenOutside", true);
        final String url = data.getStringExtra("TargetUrl");

        WebChromeClient chromeClient = new WebChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Shown at each page start and hidden again in onPageFinished, so every
                // navigation, including redirects, shows the bar while it loads.
                mLoadBar.setVisibility(View.VISIBLE);
                mLoadBar.animate();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mLoadBar.setVisibility(View.GONE);
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (staging) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            // A request whose URL contains either listed string gets an empty text/html response
            // with a null body instead of being fetched. Every other request goes to the default
            // handling.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("https://serving.ad.org.vn")
                        || url.contains("https://grp15.ias.shop.example/gw.js?v=2")) {
                    return new WebResourceResponse("text/html", "UTF-8", null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            // Returning true means the URL was handled here and the WebView will not load it.
            // Returning false lets the WebView load it itself.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final String MARKET = "market://";
                final String INTENT = "intent://";
                final String URL_MARKET = "https://play.google.com/store/apps/details";

                // Store-scheme links open in an external app, and the activity then finishes. It
                // finishes even when no app could take the link, because ActivityNotFoundException
                // is swallowed before finish runs.
                if (url.startsWith(MARKET)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(url));
                    try {
                        CookieWebViewActivity.this.startActivity(i);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    CookieWebViewActivity.this.finish();
                    return true;
                } else if (url.startsWith(INTENT)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Page-supplied intents may only reach browsable targets
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the explicit component and selector means a page cannot name an
                        // exact class and get around the browsable category added above.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        String packageName = intent.getPackage();
                        // A named package with no launch intent counts as not installed, and the
                        // intent is swapped for that package's store page. For example, package
                        // a.b becomes the store-scheme URL details?id=a.b.
                        if (packageName != null && CookieWebViewActivity.this.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            marketIntent.setData(Uri.parse(MARKET + "details?id=" + packageName));
                            intent = marketIntent;
                        }
                        // If no activity accepts the intent, the failure is ignored silently. Only
                        // a URI that fails to parse reaches the user, as the dialog below.
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    } catch (URISyntaxException e) {
                        // Shows the malformed-intent message in an RDialog built here and
                        // displayed at once.
                        RDialog.Builder builder = new RDialog.Builder(CookieWebViewActivity.this);
                        builder.setMessage(R.string.error_malformed_intent);
                        builder.build();
                        builder.dialog.show();
                    }
                    // Returned for every intent link, whether it launched, failed silently or
                    // showed the dialog, so the WebView never tries to load it.
                    return true;
                } else if (url.startsWith(URL_MARKET)) {
                    // Web store detail pages are rewritten to the store scheme, keeping the id and
                    // an encoded referrer. For example, id a.b with referrer "x y" gives
                    // details?id=a.b&referrer=x%20y. With no id nothing opens, yet true is still
                    // returned, so the page is not shown either.
                    Uri storeUri = Uri.parse(url);
                    String appId = storeUri.getQueryParameter("id");
                    if (appId != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String mUrl = MARKET + "details?id=" + appId;
                        String referrer = storeUri.getQueryParameter("referrer");
                        if (referrer != null) {
                            mUrl += "&referrer=" + Uri.encode(referrer);
                        }
                        i.setData(Uri.parse(mUrl));
                        try {
                            CookieWebViewActivity.this.startActivity(i);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    return true;
                }
                // Any other link goes to an external viewer only when openOutside is on and the
                // user has touched the page. Otherwise false lets the WebView follow it, which
                // covers redirects during the first load.
                if(openOutside && touched){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    CookieWebViewActivity.this.startActivity(i);
                    return true;
                }
                return false;
            }
        };

        // Enables JavaScript, DOM storage and database storage for loaded pages. Zoom works by
        // pinch gestures, with the on-screen zoom buttons hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // so they fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The announcementSpecial extra triples the text size, because 300 is a percentage of the
        // normal 100.
        if(getIntent().getBooleanExtra("announcementSpecial",false)){
            mWebView.getSettings().setTextZoom(300);
        }
        // The user agent is changed before any load, so even the first request carries the suffix.
        final String modifiedUserAgent = getModifiedUserAgent();
        mWebView.getSettings().setUserAgentString(modifiedUserAgent);

        mWebView.setWebViewClient(webViewClient);

        // Compatibility mode lets the WebView choose which insecure subresources on secure pages
        // it loads, instead of blocking all of them.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Returning false leaves every event to the WebView, so scrolling and taps behave as
        // usual; the listener only records that a finger was lifted.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                // On ACTION_UP the WebView is disabled and then re-enabled at once, and touched
                // becomes true for the rest of the activity's life.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mWebView.setEnabled(false);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mWebView.setEnabled(true);
                        touched = true;
                    }
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        touched = true;
                    }
                }

                return false;
            }
        });

        // With no TargetUrl extra nothing loads. With TargetLogin set, the load waits for the
        // cookie job.
        if (url != null) {
            if (login) {
                setupCookieToLoginAndLoad(url);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Cancelling with interruption stops a cookie job that is still waiting. Clearing the field
     * means nothing later tries to cancel a job that has already finished.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Copies the auth cookies into the WebView store without loading a page. A job still running
     * from an earlier call is cancelled first.
     */
    @OnClick(R.id.get_cookie) public void getCookie() {
        if (task != null) {
            task.cancel(true);
        }
        task = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                // A logged-out user gets no auth request, and the job ends at once.
                if (LoginManager.getInstance().isLoggedIn()) {
                    try {
                        // This background thread waits at most 300 ms for the auth request's
                        // result. Timeout, failure and interruption are all ignored, which leaves
                        // whatever cookies were already set.
                        LoginHelper.requestAuth(AuthConst.COOKIE_REQUEST, new LoginHelper.AuthCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                CookieHolder cookieHolder = (CookieHolder) ((AuthResponse) response).getData();
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                // Only these cookie names are copied, and a name the holder lacks
                                // is skipped by the null check below.
                                String[] cks = {
                                        "Rz", "Ia",
                                        "Ib", "Rb",
                                        "Rq", "Ry",
                                        "Re", "Rp",
                                        "Rt", "JSESSIONID"
                                };
                                for (String cookieName : cks) {
                                    HttpCookie httpCookie = cookieHolder.getCookie(cookieName);
                                    if (httpCookie != null) {
                                        String proxyUrl = "www.shop.example";
                                        // Each cookie is written as name=value followed by a
                                        // domain attribute for the parent domain, so subdomains
                                        // receive it too. For example, JSESSIONID with value abc
                                        // becomes JSESSIONID=abc plus that attribute.
                                        String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
                                        cookieManager.setCookie(proxyUrl, (cookie + "; domain=.shop.example"));

                                        // The same cookie string is also set under two further
                                        // hosts in that domain.
                                        cookieManager.setCookie("cart-api.step.shop.example", (cookie + "; domain=.shop.example"));
                                        cookieManager.setCookie("sp.basket.step.shop.example", (cookie + "; domain=.shop.example"));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Exception error) {
                            }
                        }).get(300, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException ignored) {
                    } catch (ExecutionException | InterruptedException ignored) {
                    }
                }
                return null;
            }
        }.execute();
    }

    @OnClick(R.id.load_cookie) public void loadCookie() {
    }

    /**
     * Runs the cookie copy in the background and then always loads url on the UI thread. The page
     * therefore opens even when the copy was skipped, timed out or failed.
     */
    private void setupCookieToLoginAndLoad(final String url) {
        if (task != null) {
            task.cancel(true);
        }
        task = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                // Cookies are copied only for a logged-in user on a non-staging build, and only
                // when the URL contains the same domain string the cookies are set for. In every
                // other case the job goes straight to loading.
                if (LoginManager.getInstance().isLoggedIn() && url.contains("shop.example") && !staging) {
                    try {
                        LoginHelper.requestAuth(AuthConst.COOKIE_REQUEST, new LoginHelper.AuthCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                CookieHolder cookieHolder = (CookieHolder) ((AuthResponse) response).getData();
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                String[] cks = {
                                        "Rz", "Ia",
                                        "Ib", "Rb",
                                        "Rq", "Ry",
                                        "Re", "Rp",
                                        "Rt", "JSESSIONID"
                                };
                                for (String cookieName : cks) {
                                    HttpCookie httpCookie = cookieHolder.getCookie(cookieName);

                                    if (httpCookie != null) {
                                        String proxyUrl = "www.shop.example";
                                        String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
                                        cookieManager.setCookie(proxyUrl, (cookie + "; domain=.shop.example"));

                                        cookieManager.setCookie("cart-api.step.shop.example", (cookie + "; domain=.shop.example"));
                                        cookieManager.setCookie("sp.basket.step.shop.example", (cookie + "; domain=.shop.example"));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Exception error) {
                            }
                        }).get(300, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException ignored) {
                    } catch (ExecutionException | InterruptedException ignored) {
                    }
                }

                // WebView calls must run on the UI thread, so the load is posted there from the
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(url);
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Replaces the current page with a fixed address and does not touch the cookie store.
     */
    @OnClick(R.id.load_url) public void setupUrl() {
        mWebView.loadUrl("https://screen.shop.example/reward/?special_display_mode=tab");
    }

    /**
     * Loads a fixed plain-http address directly, with no cookie step.
     */
    @OnClick(R.id.update_url) public void updateUrl() {
        mWebView.loadUrl("http://www.shop.example/");
    }

    /**
     * Home steps back in the WebView history when it can; otherwise it leaves the way Back would.
     * The home branch has no return, so it also falls through to the default handling. Close
     * finishes the activity.
     */
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }

        if (id == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Back walks the WebView history first and only leaves the activity when there is no earlier
     * page.
     */
    @Override public final void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
