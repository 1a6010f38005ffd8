/*
 * Shows one web page in a WebView under a toolbar and loading bar, opened by the Intent that
 * createIntent builds. onCreate reads the URL, title and login flag from the extras, applies the
 * dark theme if chosen and sets up the WebView. It then loads the URL directly or through
 * setupCookieToLoginAndLoad, whose background task may first copy login cookies into the
 * CookieManager and then posts the load to the UI thread. The WebViewClient hands telephone, store
 * and intent links to other apps, blocks two resource URLs and shows the loading bar while a page
 * loads. Each link handed out is logged by logItemClick using targetUrl and category.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.hilt.android.AndroidEntryPoint;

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
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.util.LoginHelper;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.auth.AuthConst;
import jp.co.valvilio.slide.common.auth.CookieHolder;
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

import unnamed.LockscreenAdsTransform;

@AndroidEntryPoint
public class SimpleWebViewActivity extends Hilt_SimpleWebViewActivity {
    public static final int NO_ERROR_CODE = 0;

    /**
     * Page URL from the TargetUrl extra, set in onCreate and also part of the logged item_id.
     */
    public String targetUrl;

    /**
     * Fixed category for click logging; with this default, item_id becomes simple_ followed by the
     * page URL.
     */
    public String category = "simple";

    /**
     * Current cookie-and-load task; a new call to setupCookieToLoginAndLoad cancels the previous
     * one first, and onDestroy cancels and clears it.
     */
    public AsyncTask<?, ?, ?> cookieLoginTask = null;

    /**
     * Menu kept from onCreateOptionsMenu; it stays null until the options menu has been created.
     */
    public Menu menu;

    /**
     * This field and the three view fields below are filled by ButterKnife.bind in onCreate and
     * must not be used before that call.
     */
    @BindView(R.id.webView) public WebView mWebView;

    @BindView(R.id.toolbar) public Toolbar toolbar;

    @BindView(R.id.web_title) public TextView mTitle;

    @BindView(R.id.loading_progress) public SmoothProgressBar mLoadBar;

    /**
     * From the TargetLogin extra; true sends the first load through the cookie task instead of
     * loading directly.
     */
    public boolean targetLogin = false;

    @Inject
    public SlideApp slideApp;

    @Inject
    public IdSdkHelper idSdkHelper;

    @Inject
    public CheckLoginStatusUseCase checkLoginStatusUseCase;

    @Inject
    public AppConfigHolder appConfigHolder;

    /**
     * Injected flag; when true the cookie task skips copying login cookies, and onReceivedSslError
     * takes its other branch.
     */
    @Inject
    @Named("staging")
    public boolean staging;

    /**
     * Created in onCreate, which runs before onCreateOptionsMenu, so both can read the theme mode
     * from it.
     */
    public AppPref appPref;

    /**
     * Builds an analytics bundle for a link the page handed out and logs it as WEB_VIEW_CLICK
     * through logNamedEvent, with the clicked URL as item_name; for category simple and target
     * page P, item_id is simple_P.
     */
    public static void logItemClick(SimpleWebViewActivity activity, String name) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", activity.category + "_" + activity.targetUrl);
        bundle.putString("item_category", activity.category);
        bundle.putString("item_name", name);
        activity.logNamedEvent(bundle, "WEB_VIEW_CLICK");
    }

    /**
     * Returns the WebView's current user agent with the app package and version appended, so
     * package com.foo at version 1.2 adds a space and SuperPointScreen-com.foo/1.2; it needs the
     * WebView to be bound already.
     */
    private String getModifiedUserAgent() {
        StringBuilder modifiedUa = new StringBuilder().append(mWebView.getSettings().getUserAgentString());
        String suffix = null;
        try {
            final String packageName = getPackageName();
            suffix = " SuperPointScreen-" + packageName + "/" + getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return modifiedUa.append(suffix).toString();
    }

    /**
     * The extra keys written here are the ones onCreate reads, so a key renamed on one side alone
     * makes onCreate fall back to null or the default value.
     */
    public static Intent createIntent(Context context, String url, String title, boolean login, boolean openOutsideBrowser) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("TargetUrl", url);
        intent.putExtra("TargetTitle", title);
        intent.putExtra("TargetLogin", login);
        intent.putExtra("TargetOpenOutside", openOutsideBrowser);
        return intent;
    }

    /**
     * The form the current callers use: login asks for the logged-in cookies, backIsomatType and
     * trackingScreen name where the page was opened from, startCaptive keeps links in this view.
     */
    public static Intent createIntent(Context context, String url, String title, boolean login,
            String backIsomatType, boolean startCaptive, TrackingScreen trackingScreen) {
        // openOutsideBrowser is the inverse of startCaptive, so a captive page is stored with
        // TargetOpenOutside false; trackingScreen must not be null since its value is read here.
        Intent intent = createIntent(context, url, title, login, !startCaptive);
        intent.putExtra("BackIsomatType", backIsomatType);
        intent.putExtra("TrackingScreen", trackingScreen.getValue());
        return intent;
    }

    /**
     * Loads url after an optional step that copies login cookies into the WebView's CookieManager;
     * only one such task is tracked at a time, in cookieLoginTask.
     */
    private void setupCookieToLoginAndLoad(final String url) {
        // Cancelling with interrupt stops a previous task that may still be waiting on the auth
        // result.
        if (cookieLoginTask != null) {
            cookieLoginTask.cancel(true);
        }
        cookieLoginTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                // Cookies are fetched only for a logged-in user, a URL containing the shop host
                // and a non-staging build; otherwise the task goes straight to loading.
                if (LoginManager.getInstance().isLoggedIn()
                        && url.contains("shop.example") && !staging) {
                    try {
                        // The cookie auth request is awaited for at most 300 milliseconds; a
                        // timeout or failure only means the page loads without the cookies.
                        LoginHelper.fetchAuthResponse(AuthConst.getAuthTypeCookies(), new LoginHelper.AuthCallback<AuthResponse<CookieHolder>>() {
                            @Override
                            public void onError(Exception exception) {
                            }

                            @Override
                            public void onSuccess(AuthResponse<CookieHolder> response) {
                                CookieHolder cookieHolder = response.getData();
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                // Each of these ten names that the holder has is copied; names it
                                // lacks are skipped.
                                String[] webCookieNames = {"Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID"};
                                for (int i = 0; i < webCookieNames.length; i++) {
                                    HttpCookie cookie = cookieHolder.getCookie(webCookieNames[i]);
                                    if (cookie != null) {
                                        // Only name and value are carried over; the domain
                                        // attribute added below makes each cookie apply to the
                                        // shop domain and its subdomains, and it is set for three
                                        // hosts.
                                        String cookieStr = cookie.getName() + "=" + cookie.getValue();
                                        cookieManager.setCookie("www.shop.example", cookieStr + "; domain=.shop.example");
                                        // Set for cart api cookie
                                        cookieManager.setCookie("cart-api.step.shop.example", cookieStr + "; domain=.shop.example");
                                        // Set for cart web cookie
                                        cookieManager.setCookie("sp.basket.step.shop.example", cookieStr + "; domain=.shop.example");
                                    }
                                }
                            }
                        }).get(300, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e) {
                        // Ignore timeout
                    } catch (ExecutionException | InterruptedException e) {
                        // The page is loaded without the login cookies
                    }
                }
                // loadUrl must run on the UI thread, so it is posted there; this happens whether
                // or not cookies were set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(url);
                    }
                });
                return null;
            }
        };
        // Starts the task so doInBackground runs off the UI thread.
        cookieLoginTask.execute();
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView history first and closes the screen only when no history
        // is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the four bound views in
        // it and throws if one is absent.
        setContentView(R.layout.activity_simple_web_view);
        ButterKnife.bind(this);
        appPref = new AppPref(this);
        String title = getIntent().getStringExtra("TargetTitle");
        toolbar.setTitle(title);
        toolbar.setTitleTextAppearance(this, R.style.TextBold);
        setSupportActionBar(toolbar);
        // The dark theme recolors toolbar background, loading bar and title; other themes keep the
        // layout's colors.
        final ThemeType theme = ThemeType.fromValue(appPref.getThemeMode());
        if (theme == ThemeType.DARK) {
            toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.dark_background_dark_bg));
            mLoadBar.setSmoothProgressDrawableColor(toolbar.getResources().getColor(R.color.dark_theme_pink));
            toolbar.setTitleTextColor(mTitle.getResources().getColor(R.color.dark_color_ad_text));
        }
        targetLogin = getIntent().getBooleanExtra("TargetLogin", false);
        getIntent().getBooleanExtra("TargetOpenOutside", true);
        targetUrl = getIntent().getStringExtra("TargetUrl");
        WebChromeClient wvcc = new WebChromeClient(){
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Permissions are granted only to pages from local files
                        if (request.getOrigin().toString().equals("file:///")) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }
        };
        mWebView.setWebChromeClient(wvcc);
        // Shows the loading bar from page start to page finish and decides which URLs leave the
        // WebView.
        WebViewClient wv = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLoadBar.setVisibility(View.VISIBLE);
                mLoadBar.animate();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A tel link opens the dialer with the number and the current page is reloaded; a
                // missing dialer app is ignored but the click is still logged.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    view.reload();
                    logItemClick(SimpleWebViewActivity.this, url);
                    return true;
                } else if (url.startsWith("market://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    logItemClick(SimpleWebViewActivity.this, url);
                    return true;
                } else if (url.startsWith("intent://")) {
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        final String applicationName = intent.getPackage();

                        PackageManager pm = getPackageManager();
                        // The launch intent only tests whether the named package is installed; if
                        // it is, the parsed intent is started, otherwise the store details page
                        // for that package is opened instead.
                        Intent launchIntent = pm.getLaunchIntentForPackage(applicationName);
                        if (launchIntent == null) {
                            launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setData(Uri.parse("market://details?id=" + applicationName));
                            intent = launchIntent;
                        }
                        logItemClick(SimpleWebViewActivity.this, url);
                        startActivity(intent);
                    } catch (URISyntaxException use) {
                        // A link that cannot be parsed shows a cancelable error dialog and is not
                        // logged.
                        RDialog.Builder builder = new RDialog.Builder(SimpleWebViewActivity.this);
                        builder.setMessageRes(R.string.error_malformed_intent);
                        builder.dialog.setCancelable(true);
                        builder.dialog.show();
                    } catch (ActivityNotFoundException anfe) {
                        // No installed app can handle the link
                    }
                    return true;
                }
                // Store web links are rewritten to the market scheme: id=com.foo with referrer=abc
                // becomes market details with id=com.foo&referrer=abc, and without a referrer only
                // the id is kept.
                if (url.startsWith("https://play.google.com/store/apps/details")) {
                    final UrlQuerySanitizer urlQuery = new UrlQuerySanitizer();
                    urlQuery.setAllowUnregisteredParamaters(true);
                    urlQuery.parseUrl(url);
                    final String appId = urlQuery.getValue("id");
                    final String referrer = Uri.parse(url).getQueryParameter("referrer");
                    String market_url = "market://details?id=" + appId + (referrer != null ? "&referrer=" + referrer : "");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(market_url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    logItemClick(SimpleWebViewActivity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                if (staging) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose URL contains either listed string get an empty text/html response
                // with no data, so those resources never reach the page.
                if (url.contains("https://serving.ad.org.vn") ||
                        url.contains("https://grp15.ias.shop.example/gw.js?v=2")) {
                    return new WebResourceResponse("text/html", "UTF-8", null);
                }
                return super.shouldInterceptRequest(view, url);
            }


        };

        // JavaScript, DOM storage and database storage are enabled, while pages loaded from file
        // URLs get no access to other files or other origins.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Wide viewport with overview mode lays pages out at their declared width and scales them
        // to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Text zoom is a percentage, so the announcement case shows text at three times the
        // default size.
        boolean announcementSpecial = getIntent().getBooleanExtra("announcementSpecial", false);
        if (announcementSpecial) {
            mWebView.getSettings().setTextZoom(300);
        }
        // The user agent is replaced before the first load, so every request from this WebView
        // carries the app suffix.
        String ua = getModifiedUserAgent();
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.setWebViewClient(wv);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The first load waits for the cookie task only when TargetLogin was true.
        if (targetLogin) {
            setupCookieToLoginAndLoad(targetUrl);
        } else {
            mWebView.loadUrl(targetUrl);
        }
        // The tooltip needs both the weekPointSpecial extra and the guide helper's approval, and
        // is anchored to the toolbar's second child, which is null if the toolbar has fewer than
        // two children.
        boolean specialTooltipWeekPoint = getIntent().getBooleanExtra("weekPointSpecial", false);
        if (specialTooltipWeekPoint && UserGuideHelper.shouldShow(UserGuideHelper.ViewWithTooltip.WEEK_BOX_TIP)) {
            final View viewWrapper = toolbar.getChildAt(1);
            TooltipManager.getInstance().show(viewWrapper
                    , getResources().getString(R.string.tooltip_week_box)
                    , TooltipManager.TooltipType.SEMITRANSPARENT_BLACK
                    , new LockscreenAdsTransform(3));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // In the dark theme the first menu item's icon is replaced by a pink close icon, so the
        // close action must stay first in menu_web_view.
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        final ThemeType theme = ThemeType.fromValue(appPref.getThemeMode());
        if (theme == ThemeType.DARK) {
            Drawable closeWithColor= getResources().getDrawable(R.drawable.ic_close);
            closeWithColor.setTint(getColor(R.color.dark_theme_pink));
            menu.getItem(0).setIcon(closeWithColor);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancelling here interrupts a task still waiting for cookies, and dropping the reference
        // lets a later call start fresh.
        super.onDestroy();
        if (cookieLoginTask != null) {
            cookieLoginTask.cancel(true);
            cookieLoginTask = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button follows the same back rule as onBackPressed, then falls through to the
        // close check and returns the superclass result.
        if (id == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
        // Close finishes the screen at once, even with WebView history left.
        if (id == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2) {
            WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            // No file chooser callback is ever set here
            throw new NullPointerException();
        }
    }
}
