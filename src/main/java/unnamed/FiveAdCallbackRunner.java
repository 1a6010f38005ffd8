/*
 * Delivers one of three callbacks from a stored source, picked by variant. The callback target is
 * read through the source's e or b field, and when its get() returns null the run does nothing.
 */
package unnamed;

import com.elvovia.ad.FiveAdLoadListener;

public final class FiveAdCallbackRunner implements Runnable {
    public final int variant;
    public final com.elvovia.ad.internal.t source;

    public FiveAdCallbackRunner(com.elvovia.ad.internal.t source, int i) {
        this.variant = i;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                // Variant 0 calls b and variant 1 calls c on the callback held in e; both silently
                // do nothing when get returns null.
                com.elvovia.ad.internal.p callback = (com.elvovia.ad.internal.p) this.source.e.get();
                if (callback != null) {
                    callback.b();
                    return;
                }
                return;
            }
            case 1: {
                com.elvovia.ad.internal.p callback = (com.elvovia.ad.internal.p) this.source.e.get();
                if (callback != null) {
                    callback.c();
                    return;
                }
                return;
            }
            default:
                // Any other variant reports to the load listener held in b, passing it the
                // source's a field.
                com.elvovia.ad.internal.t source = this.source;
                // The listener is read on each run, not when the runnable is built, so one cleared
                // in between is simply skipped.
                FiveAdLoadListener fiveAdLoadListener = (FiveAdLoadListener) source.b.get();
                if (fiveAdLoadListener != null) {
                    fiveAdLoadListener.onFiveAdLoad(source.a);
                    return;
                }
                return;
        }
    }
}
