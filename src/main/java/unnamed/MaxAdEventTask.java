/*
 * Delivers one of six MaxAdListener notifications as a Runnable by choosing a static t2 method by
 * kind: 0 calls F, 1 J, 2 s, 3 B, 4 r, and any other value n. Every branch passes flag, listener
 * and ad in the same order. The task only selects which routine runs, and t2 decides what reaches
 * the listener.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class MaxAdEventTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final MaxAdListener listener;
    public final MaxAd ad;

    public MaxAdEventTask(boolean flag, MaxAdListener listener, MaxAd ad, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.F(flag, maxAdListenerObj, maxAdObj);
            }
            case 1 -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.J(flag, maxAdListenerObj, maxAdObj);
            }
            case 2 -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.s(flag, maxAdListenerObj, maxAdObj);
            }
            case 3 -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.B(flag, maxAdListenerObj, maxAdObj);
            }
            case 4 -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.r(flag, maxAdListenerObj, maxAdObj);
            }
            // Any kind outside 0 to 4, negative values included, lands here and calls n.
            default -> {
                MaxAdListener maxAdListenerObj = listener;
                MaxAd maxAdObj = ad;
                com.applovin.impl.t2.n(flag, maxAdListenerObj, maxAdObj);
            }
        }
    }
}
