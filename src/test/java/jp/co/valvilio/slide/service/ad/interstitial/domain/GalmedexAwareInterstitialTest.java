package jp.co.valvilio.slide.service.ad.interstitial.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;
import com.galmedex.api.GalmedexMonitor;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey;
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingServiceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad-block monitor around a GAM interstitial as the app joins it: MainActivity's DefaultGalmedexMonitorProvider
 * (set up from remote config) hands its monitor to GalmedexAwareGamInterstitialAd, whose show() watches the ad's
 * activity. Written in Java because the app's decorator is internal to the main module.
 */
@RunWith(RobolectricTestRunner.class)
public class GalmedexAwareInterstitialTest {
    private final SlideApp app = ApplicationProvider.getApplicationContext();

    /** A loaded GAM interstitial whose show() opens a creative activity holding a WebView (the stand-in never fills). */
    private static final class CreativeAd extends AdManagerInterstitialAd {
        FullScreenContentCallback callback;
        WebView creative;

        @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback value) { callback = value; }
        @NonNull @Override public String getAdUnitId() { return "/1/unit"; }

        @Override public void show(@NonNull Activity activity) {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
            creative = new WebView(controller.get());
            creative.getSettings().setJavaScriptEnabled(true);
            creative.loadUrl("https://ad.example/creative");
            controller.get().setContentView(creative);
            controller.start().resume();
            callback.onAdShowedFullScreenContent();
        }
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event " + event + " ")) return true;
        }
        return false;
    }

    @Test
    public void blockedCreativeIsTrackedAndDismissedAndTheMonitorStopsWithTheAd() {
        DefaultGalmedexMonitorProvider provider = new DefaultGalmedexMonitorProvider(app.appConfigHolder);
        provider.setup();
        GalmedexMonitor monitor = provider.getGalmedexMonitor();
        FirebaseTrackingServiceImpl tracking = new FirebaseTrackingServiceImpl(FirebaseAnalytics.getInstance(app));
        CreativeAd gamAd = new CreativeAd();
        GalmedexAwareGamInterstitialAd ad = new GalmedexAwareGamInterstitialAd(gamAd, "/1/unit", tracking, monitor,
                new LoadGoogleInterstitialAdUseCase(tracking, provider), true, false, false, app, 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ad.show(host);
        assertTrue(ad.getConsumed());
        assertTrue(logged(SpsInterstitialAdTrackingKey.AD_IMPRESSION.getValue()));
        assertTrue(shadowOf(gamAd.creative).getLastEvaluatedJavascript().contains("blacklist_script.js"));

        shadowOf(gamAd.creative).getLastEvaluatedJavascriptCallback().onReceiveValue("100");
        shadowOf(gamAd.creative).getLastEvaluatedJavascriptCallback().onReceiveValue("-1");
        shadowOf(gamAd.creative).getLastEvaluatedJavascriptCallback().onReceiveValue("-1");
        assertTrue(logged(SpsInterstitialAdTrackingKey.AD_BLOCKED.getValue()));
        assertTrue(((Activity) gamAd.creative.getContext()).isFinishing());

        gamAd.callback.onAdDismissedFullScreenContent();
        assertNull(monitor.getActivitiesCallback());

        provider.initialize();
        assertThrows(IllegalStateException.class, provider::getGalmedexMonitor);
    }
}
