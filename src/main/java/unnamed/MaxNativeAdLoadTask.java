/*
 * Runnable that hands a captured boolean, native ad listener and ad to one of two static methods
 * on t2, chosen by type code. Type 0 selects l and any other value selects m. All fields are
 * final, so each run uses the values given at construction.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class MaxNativeAdLoadTask implements Runnable {
    public final int type;
    public final boolean flag;
    public final MaxNativeAdListener listener;
    public final MaxAd ad;

    public MaxNativeAdLoadTask(boolean flag, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd, int type) {
        this.type = type;
        this.flag = flag;
        this.listener = maxNativeAdListener;
        this.ad = maxAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                com.applovin.impl.t2.l(this.flag, this.listener, this.ad);
                return;
            default:
                com.applovin.impl.t2.m(this.flag, this.listener, this.ad);
                return;
        }
    }
}
