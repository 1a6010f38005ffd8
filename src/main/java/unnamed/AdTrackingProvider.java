/*
 * Supplies one of three tracking dependencies on demand, taking them from the captured network
 * object's context or its screen SDK provider, with the kind fixed at construction choosing which
 * one.
 */
package unnamed;

import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork;
import jp.co.valvilio.sps.web.ScreenSdk;

import kotlin.jvm.functions.Function0;

public final class AdTrackingProvider implements Function0 {
    public final int kind;
    public final AdTrackingServiceNetwork network;

    public AdTrackingProvider(AdTrackingServiceNetwork adTrackingServiceNetwork, int kind) {
        this.kind = kind;
        this.network = adTrackingServiceNetwork;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls through its empty case to the secure android_id lookup below, kind 1
        // returns the Firebase Analytics instance, and every other value returns the ScreenSdk
        // from the provider.
        switch (kind) {
            default: {
                return (ScreenSdk)this.network.screenSdkProvider.get();
            }
            case 1: {
                return FirebaseAnalytics.getInstance(this.network.context);
            }
            case 0: 
        }
        return Settings.Secure.getString(this.network.context.getContentResolver(), "android_id");
    }
}
