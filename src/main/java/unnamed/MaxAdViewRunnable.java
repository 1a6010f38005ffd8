/*
 * Runnable that runs one of two static methods on a MAX ad view implementation: k when kind is 0,
 * and o for every other kind.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class MaxAdViewRunnable implements Runnable {
    public final int kind;
    public final MaxAdViewImpl adView;

    public MaxAdViewRunnable(MaxAdViewImpl maxAdViewImpl, int kind) {
        this.kind = kind;
        this.adView = maxAdViewImpl;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                MaxAdViewImpl.o(adView);
                return;
            }
            case 0: 
        }
        MaxAdViewImpl.k(adView);
    }
}
