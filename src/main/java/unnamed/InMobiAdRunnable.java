/*
 * Defers one of two static e2 calls as a Runnable. It captures both the e2 target and the
 * AdMetaInfo at construction, so the call runs later with the same arguments.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class InMobiAdRunnable implements Runnable {
    // Selects which ad callback run() forwards to.
    public final int id;
    public final AdMetaInfo adMetaInfo;
    public final com.inmobi.media.e2 target;

    public InMobiAdRunnable(com.inmobi.media.e2 target, AdMetaInfo adMetaInfo, int i) {
        this.id = i;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 calls a and any other id calls b. Both receive the same target and AdMetaInfo pair.
        switch (this.id) {
            case 0:
                com.inmobi.media.e2 target = this.target;
                AdMetaInfo adMetaInfo = this.adMetaInfo;
                com.inmobi.media.e2.a(target, adMetaInfo);
                return;
            default:
                com.inmobi.media.e2 target2 = this.target;
                AdMetaInfo adMetaInfo2 = this.adMetaInfo;
                com.inmobi.media.e2.b(target2, adMetaInfo2);
                return;
        }
    }
}
