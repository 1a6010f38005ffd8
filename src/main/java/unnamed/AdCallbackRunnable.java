/*
 * Bundles a deferred ad-SDK callback into a Runnable whose integer kind picks one of seven
 * branches; six of them are single static calls that cast four generic Object slots back to their
 * types. The slots are filled by a general five-argument constructor or by two typed constructors
 * that fix kind 3 or 2 and put each argument in the slot its branch casts. Branch 2 does its own
 * work. It may open a web link in a Custom Tab and builds a web view from configured HTML. It then
 * walks every listener of the tracker before calling a on the report view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Patterns;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.elvovia.ad.AdReportDialogActivity;
import com.elvovia.ad.internal.view.G;
import com.elvovia.ad.internal.view.H;
import com.ironsource.re;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCallbackRunnable implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 5 runs the final ironSource call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each slot must hold the type its branch casts to, or run throws ClassCastException; e.g.
     * kind 4 needs a String in second and third and a Throwable in fourth.
     */
    public AdCallbackRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.mediation.h.i((com.applovin.impl.mediation.h) this.first, (MaxAdapterResponseParameters) this.second, (MaxAdFormat) this.third, (Activity) this.fourth);
                return;
            case 1:
                com.applovin.impl.j.a((com.applovin.impl.j) this.first, (com.applovin.impl.j.b) this.second, (String) this.third, (String) this.fourth);
                return;
            case 2:
                com.elvovia.ad.internal.ad.j adTracker = (com.elvovia.ad.internal.ad.j) this.first;
                Activity activity = (Activity) this.fourth;
                G reportView = (G) this.second;
                String url = (String) this.third;
                com.elvovia.ad.internal.ad.i iconConfig = adTracker.c;
                // When field c of the tracker is null, the branch stops here with a
                // NullPointerException carrying this message, before any link is opened or view
                // touched.
                Objects.requireNonNull(iconConfig, "informationIconConfig cannot be null");
                String html = iconConfig.b.a;
                // A null link, or text that Patterns.WEB_URL does not match as a whole, skips the
                // Custom Tab but not the rest of the branch.
                if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                    Uri parse = Uri.parse(url);
                    new CustomTabsIntent.Builder().a().a(activity, parse);
                }
                com.elvovia.ad.internal.view.e webView = null;
                // Without HTML no web view is built, so ad views below are still passed to H.b but
                // get nothing added.
                if (html != null) {
                    webView = newInfoWebView(adTracker, html);
                }
                // The list is a CopyOnWriteArrayList, so the loop walks a snapshot; listeners
                // added or removed meanwhile neither throw nor join this pass.
                for (com.elvovia.ad.internal.hub.ad_instance.d listener : (CopyOnWriteArrayList<com.elvovia.ad.internal.hub.ad_instance.d>) adTracker.f.e) {
                    com.elvovia.ad.f adInstance = (com.elvovia.ad.f) listener;
                    com.elvovia.ad.internal.view.l adView = adInstance.c;
                    if (adView != null) {
                        H.b(adView.b.a);
                        if (webView != null) {
                            // An Android view can have only one parent, so once the first web view
                            // is attached, each further ad view gets a freshly built copy; e.g.
                            // three ad views use the original and two new ones.
                            if (webView.getParent() != null) {
                                webView = newInfoWebView(adTracker, html);
                            }
                            adView.addView(webView);
                        }
                    } else if (adInstance.v != null) {
                        // Reached for instances without field c but with field v; the position is
                        // read before the fullscreen is torn down, then handed to b and to the
                        // posted event.
                        int currentPositionMs = adInstance.h_3.getCurrentPositionMs();
                        adInstance.b(currentPositionMs);
                        com.elvovia.ad.internal.fullscreen.c fullscreen = adInstance.v;
                        // Close the fullscreen view only once
                        if (!fullscreen.m_2.getAndSet(true)) {
                            fullscreen.g.removeAllViews();
                            fullscreen.k = null;
                            fullscreen.l = null;
                            fullscreen.a.finish();
                        }
                        // Cleared even when the flag showed the fullscreen was already closed, so
                        // a later pass takes neither branch for this instance unless c is set.
                        adInstance.v = null;
                        com.elvovia.ad.internal.r reporter = adInstance.o;
                        // The event, built with kind 8 and the position read above, is posted
                        // through field a of the reporter instead of running here.
                        reporter.a.post(new AdEventRunnable(reporter, currentPositionMs, adInstance.t_2, 8));
                    }
                }
                // Runs after the loop in every pass of this branch, whatever the link and HTML
                // were.
                reportView.a();
                return;
            case 3:
                com.applovin.impl.n2.c((com.applovin.impl.n2) this.first, (Activity) this.fourth, (AppLovinFullscreenAdViewObserver) this.third, (ViewGroup) this.second);
                return;
            case 4:
                com.applovin.impl.r1.e((com.applovin.impl.r1) this.first, (String) this.second, (String) this.third, (Throwable) this.fourth);
                return;
            case 5:
                com.applovin.impl.t2.C((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            default:
                com.ironsource.ze.b((re) this.first, (Context) this.second, (com.ironsource.te) this.third, (Context) this.fourth);
                return;
        }
    }

    /**
     * Fixes kind 3; the container goes to second, the observer to third and the activity to
     * fourth, as the case 3 casts expect.
     */
    public AdCallbackRunnable(com.applovin.impl.n2 owner, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
        this.kind = 3;
        this.first = owner;
        this.second = container;
        this.fourth = activity;
        this.third = observer;
    }

    /**
     * Each call builds a new view on field a of the tracker, so callers can attach one per parent.
     */
    private static com.elvovia.ad.internal.view.e newInfoWebView(com.elvovia.ad.internal.ad.j adTracker, String html) {
        com.elvovia.ad.internal.view.e webView = new com.elvovia.ad.internal.view.e(adTracker.a);
        // Sets the custom client only on API level 26 and above; older releases keep the default
        // client.
        if (Build.VERSION.SDK_INT >= 26) {
            webView.setWebViewClient(new com.elvovia.ad.internal.view.d());
        }
        // Base64-encoding the HTML keeps characters such as '#' and '%' from being read as URL
        // syntax by loadData.
        webView.loadData(Base64.encodeToString(html.getBytes(), 0), "text/html", "base64");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        return webView;
    }

    /**
     * Fixes kind 2 and stores the activity in fourth, the view in second and the link in third,
     * matching the casts in case 2.
     */
    public AdCallbackRunnable(com.elvovia.ad.internal.ad.j adTracker, AdReportDialogActivity activity, G reportView, String url) {
        this.kind = 2;
        this.first = adTracker;
        this.fourth = activity;
        this.second = reportView;
        this.third = url;
    }
}
