/*
 * Runnable that calls one of three static methods of MaxFullscreenAdImpl with the stored ad and
 * string, chosen by kind.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class FullscreenAdRunnable implements Runnable {
    public final int kind;

    public final MaxFullscreenAdImpl adImpl;
    public final String text;

    public FullscreenAdRunnable(MaxFullscreenAdImpl maxFullscreenAdImpl, String str, int kind) {
        this.kind = kind;
        this.adImpl = maxFullscreenAdImpl;
        this.text = str;
    }

    @Override
    public final void run() {
        // Kind 0 calls c and kind 1 calls r. Any other value takes the last branch, so an
        // unexpected kind still runs q rather than failing.
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.c(this.adImpl, this.text);
                return;
            case 1:
                MaxFullscreenAdImpl.r(this.adImpl, this.text);
                return;
            default:
                MaxFullscreenAdImpl.q(this.adImpl, this.text);
                return;
        }
    }
}
