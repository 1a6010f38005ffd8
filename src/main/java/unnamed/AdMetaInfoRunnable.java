/*
 * Runnable that holds a W1 instance and an AdMetaInfo and passes both to a static W1 method when
 * run. Kind 0 picks W1.b, and every other value picks W1.a.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1;

public final class AdMetaInfoRunnable implements Runnable {
    /**
     * Set once at construction, so each instance always takes the same branch.
     */
    public final int kind;
    public final W1 target;
    public final AdMetaInfo metaInfo;

    public AdMetaInfoRunnable(W1 w1, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.target = w1;
        this.metaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                W1.b(this.target, this.metaInfo);
                return;
            default:
                W1.a(this.target, this.metaInfo);
                return;
        }
    }
}
