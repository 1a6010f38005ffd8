/*
 * Defers a call of selector.a(ad) to whichever thread runs this Runnable, with the selector and ad
 * captured at construction. Both branches make the same call, so the kind value does not change
 * what runs.
 */
package unnamed;

public final class AdSelectorRunnable implements Runnable {
    public final int kind;
    public final com.elvovia.ad.internal.adselector.b selector;
    public final com.elvovia.ad.internal.l ad;

    public AdSelectorRunnable(final com.elvovia.ad.internal.adselector.b selector, final com.elvovia.ad.internal.l ad, final int kind) {
        this.kind = kind;
        this.selector = selector;
        this.ad = ad;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final com.elvovia.ad.internal.l ad = this.ad;
        final com.elvovia.ad.internal.adselector.b selector = this.selector;

        switch (kind) {
            case 0:
                final int e = com.elvovia.ad.internal.adselector.a.e;
                selector.a(ad);

                return;
            default:
                final int e2 = com.elvovia.ad.internal.adselector.a.e;
                selector.a(ad);

                return;
        }
    }
}
