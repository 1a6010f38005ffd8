/*
 * Hosts a WebView that opens the URL passed in the launching intent. It hides the points, like and
 * share controls and sets the header badge to a finished "PR" item. onCreate configures the
 * WebView and its client, then passes the load to a background task. For URLs containing one host
 * string, that task first copies session cookies into the shared CookieManager, and in every case
 * it posts the load back to the UI thread. The client sends store and intent links to other apps
 * and blocks two script URLs, onDestroy cancels the shared task handle, and back navigation walks
 * WebView history before leaving.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import jp.co.valvilio.api.common.model.Cookie;
import jp.co.valvilio.api.ichiba.model.IchibaWebSession;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.util.LoginHelper;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref;
import jp.co.valvilio.slide.common.prefs.MissionPref;
import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.ads.data.AdStatusService;
import jp.co.valvilio.slide.common.auth.AuthConst;
import jp.co.valvilio.slide.service.points.PointsService;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.ui.view.CountdownView;

public class PushWebViewActivity extends Hilt_PushWebViewActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.points_value)
    public TextView mPointsValue;
    @BindView(R.id.points_icon)
    public ImageView mPointsIcon;
    @BindView(R.id.budget_icon)
    public View mBudgetIcon;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.circlecheck)
    public CountdownView mCheckView;
    @BindView(R.id.share_button)
    public Button mShareButton;
    @BindView(R.id.like_button)
    public Button mLikeButton;
    @BindView(R.id.loading_progress)
    public ProgressBar mLoadBar;
    @BindView(R.id.button_bar)
    public ViewGroup mButtonBar;
    /**
     * Handle of the pending cookie-then-load task; setCookiesAndLoadUrl replaces it after
     * cancelling any earlier one, and onDestroy cancels and clears it, so at most one is kept.
     */
    public AsyncTask<?, ?, ?> cookieTask = null;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * URL from the TargetUrl extra; both the cookie check and the final load read this field.
     */
    public String targetUrl;

    /**
     * Monotonic timestamp from System.nanoTime; onDestroy subtracts it from a later reading and
     * divides by 1_000_000, so 2_500_000_000 ns elapsed gives 2500 ms.
     */
    public long visibleStartNanos;

    @Inject
    public AdStatusService adStatusService;
    @Inject
    public AdListService adListService;
    @Inject
    public TrackingSlide trackingSlide;
    @Inject
    public PointsService pointsService;

    @Override
    public void onStart() {
        super.onStart();

        boolean willStartVisible = hasWindowFocus();
        CountDownLatch startedLatch = new CountDownLatch(willStartVisible ? DEFAULT_VALUE : 1);
        // Reset on each onStart, so after a stop and restart the span starts at the latest start.
        visibleStartNanos = System.nanoTime();
    }

    @Override
    public void onStop() {
        super.onStop();

        long nanos = System.nanoTime();

    }

    @Override
    public void onDestroy() {
        // Cancelling with interruption stops a background wait on the session fetch, and nulling
        // drops the anonymous task, which holds a reference to this activity.
        if (cookieTask != null) {
            cookieTask.cancel(true);
            cookieTask = null;
        }
        long visibleEndNanos = System.nanoTime();
        long dwellMs = (visibleEndNanos - visibleStartNanos) / 1_000_000;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited in this WebView; the activity closes only when no
        // history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_web_view);
        ButterKnife.bind(this);

        String targetTitle = getIntent().getStringExtra("TargetTitle");
        // The TargetTitle extra must be present; a null here throws before any view setup.
        String[] titleTokens = targetTitle.split("#");

        setSupportActionBar(toolbar);

        CountDownLatch doneSignal = new CountDownLatch(2);

        targetUrl = getIntent().getStringExtra("TargetUrl");
        String hook = getIntent().getStringExtra("CalledFrom");
        String position = getIntent().getStringExtra("CalledFromPosition");
        MissionPref missionPref = new MissionPref(this);

        // Points, like and share controls stay hidden on this screen; only the header badge is
        // shown.
        mPointsValue.setVisibility(View.GONE);
        mPointsIcon.setVisibility(View.GONE);
        mShareButton.setVisibility(View.GONE);
        mLikeButton.setVisibility(View.GONE);


        boolean isOverlaySettingEnabled = new LockScreenSettingsPref(this).isLockscreenActive();


        mCheckView.setAlpha(1.0f);
        // The badge goes straight to the finished state at full opacity with the PR label, so no
        // countdown runs.
        mCheckView.setStatus(CountdownView.Status.FINISHED);
        mCheckView.getTextView().setText("PR");

        mWebView.setWebChromeClient(new WebChromeClient());

        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                mLoadBar.setVisibility(View.VISIBLE);
                mLoadBar.animate();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mLoadBar.setVisibility(View.GONE);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent intent;


                // Store links leave the app: the activity finishes whether or not a store app
                // handled the intent, and returning true stops the WebView from loading the scheme
                // itself.
                if (url.startsWith("market://")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    finish();
                    return true;
                }

                if (url.startsWith("intent://")) {
                    try {
                        // URI_INTENT_SCHEME reads the action, package and extras encoded in the
                        // link.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With BROWSABLE added and component and selector cleared, the link can
                        // only reach activities that accept browsable intents through normal
                        // resolution.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        final String packageName = intent.getPackage();
                        PackageManager pm = getPackageManager();
                        // A null package keeps the parsed intent; with a package, the launch
                        // intent only serves as an installed check, and the parsed intent is the
                        // one started.
                        Intent launchIntent = packageName == null ? intent : pm.getLaunchIntentForPackage(packageName);
                        // Not installed: open the store page instead
                        if (null == launchIntent) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("market://details?id=" + packageName));
                        }

                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // No app can handle this link
                    } catch (URISyntaxException e) {

                        // A link that cannot be parsed shows an error dialog; the method still
                        // returns true so the WebView does not try to load it.
                        RDialog.Builder builder = new RDialog.Builder(PushWebViewActivity.this);
                        builder.setMessageRes(R.string.error_malformed_intent);
                        builder.addButtonRes(R.string.ok, null);
                        builder.dialog.show();
                    }
                    return true;
                }

                // Web store pages are rewritten to the store app scheme and keep the referrer,
                // e.g. id com.a with referrer "a b" yields a market details URI with id=com.a and
                // referrer=a%20b.
                if (url.startsWith("https://play.google.com/store/apps/details")) {
                    Uri storeUri = Uri.parse(url);
                    final String packageName = storeUri.getQueryParameter("id");
                    if (packageName != null) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String uri = "market://details?id=" + packageName;
                        String referrer = storeUri.getQueryParameter("referrer");
                        if (referrer != null) uri += "&referrer=" + Uri.encode(referrer);
                        intent.setData(Uri.parse(uri));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        return true;
                    }
                }
                // With no id, and for all other URLs, false lets the WebView load the page itself;
                // unlike market links, the activity stays open.
                return false;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Block these scripts by answering with an empty response
                if (url.contains("https://serving.ad.org.vn")
                        || url.contains("https://grp15.ias.shop.example/gw.js?v=2")) {
                    // Matching is by substring, so the first entry blocks any URL from that host
                    // while the second needs its exact query; other requests fall through to the
                    // default network load.
                    return new WebResourceResponse("text/html", "UTF-8", null);
                }

                return super.shouldInterceptRequest(view, url);
            }

        };

        // Wide viewport plus overview mode zooms out until the page width fits the screen; pinch
        // zoom works while the on-screen zoom buttons stay hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // Must run after the WebView is bound, since it starts from the WebView's default agent
        // string.
        String userAgent = getModifiedUserAgent();


        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.setWebViewClient(webClient);
        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // under WebView's own rules.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The load waits for the background task so cookies can be set before the first request.
        setCookiesAndLoadUrl(targetUrl);
    }

    /**
     * Appends a space and a marker holding this app's package name and version name to the
     * WebView's default user agent.
     */
    private String getModifiedUserAgent() {
        StringBuilder sb = new StringBuilder()
                .append(mWebView.getSettings().getUserAgentString());
        String appVersion = null;
        try {
            String packageName = getPackageName(); //package name
            PackageInfo pinfo = getPackageManager().getPackageInfo(packageName, 0);
            String versionName = pinfo.versionName; //version name
            appVersion = " SuperPointScreen-" + packageName + "/" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        sb.append(appVersion);
        return sb.toString();
    }

    /**
     * The url parameter is not read; the check and the load both use targetUrl. Any previous task
     * is cancelled before the new one replaces it.
     */
    private void setCookiesAndLoadUrl(final String url) {
        if (cookieTask != null) {
            cookieTask.cancel(true);
        }
        cookieTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // Only URLs containing this host string trigger the session fetch; any other URL
                // loads at once and cookies are left untouched.
                if (targetUrl.contains("shop.example")) {
                    try {
                        // get blocks this background thread for up to 5000 ms; a timeout, failure
                        // or interrupt is swallowed, and the page still loads, possibly without
                        // session cookies.
                        LoginHelper.fetchAuthResponse(AuthConst.WEB_SESSION_REQUEST, new LoginHelper.AuthCallback<AuthResponse<IchibaWebSession>>() {
                            @Override
                            public void onSuccess(AuthResponse<IchibaWebSession> response) {
                                IchibaWebSession session = response.getData();
                                CookieManager cm = CookieManager.getInstance();
                                cm.setAcceptCookie(true);
                                List<Cookie> cookies = session.getCookies();

                                // For each name in this order, the first cookie with that exact
                                // name is copied; names missing from the session are skipped.
                                String[] keys = {"Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "JSESSIONID"};
                                for (String key : keys) {
                                    Cookie target = null;
                                    for (Cookie c : cookies) {
                                        if (key.equals(c.getName())) {
                                            target = c;
                                            break;
                                        }
                                    }

                                    if (target != null) {
                                        String cookie = target.getName() + "=" + target.getValue();

                                        // Each copied cookie is set for three hosts with a
                                        // parent-domain attribute, e.g. a cookie Rz with value v
                                        // becomes Rz=v plus that attribute, so every subdomain
                                        // receives it.
                                        cm.setCookie("www.shop.example", cookie + "; domain=.shop.example");
                                        cm.setCookie("cart-api.step.shop.example", cookie + "; domain=.shop.example");
                                        cm.setCookie("sp.basket.step.shop.example", cookie + "; domain=.shop.example");
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception exception) {
                            }
                        }).get(5000, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e) {
                        //do nothing for failing get cookie
                    } catch (ExecutionException | InterruptedException e) {
                        e.getMessage();
                    }
                }

                // The WebView must be driven from the UI thread, so the load is posted there; it
                // runs after the fetch has finished or timed out.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(targetUrl);
                    }
                });

                return null;
            }
        }.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Home mirrors back navigation but does not return, so the item also goes on to
        // super.onOptionsItemSelected.
        if (id == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
        // Close ends the activity at once, skipping any WebView history.
        if (id == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
