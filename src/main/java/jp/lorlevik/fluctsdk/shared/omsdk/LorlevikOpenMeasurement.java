package jp.lorlevik.fluctsdk.shared.omsdk;

import androidx.annotation.NonNull;

import com.iab.omid.library.rakuten.adsession.AdSessionContext;

import java.util.List;

/**
 * The SDK's Open Measurement side of an ad.
 */
public final class LorlevikOpenMeasurement {

    private LorlevikOpenMeasurement() {
    }

    /**
     * A native (video) ad's OM context, with the ad's verificationNotExecuted tracking URLs that are hit when its
     * verification resources fail to load.
     */
    public static class NativeAdSession {
        @NonNull
        private final AdSessionContext adSessionContext;

        @NonNull
        private final List<String> verificationNotExecutedEvents;

        public NativeAdSession(@NonNull AdSessionContext adSessionContext, @NonNull List<String> verificationNotExecutedEvents) {
            this.adSessionContext = adSessionContext;
            this.verificationNotExecutedEvents = verificationNotExecutedEvents;
        }

        @NonNull
        public AdSessionContext getAdSessionContext() {
            return adSessionContext;
        }

        @NonNull
        public List<String> getVerificationNotExecutedEvents() {
            return verificationNotExecutedEvents;
        }
    }
}
