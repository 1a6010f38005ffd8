/*
 * Tells an AdfurikunSdk listener that preparation succeeded for the stored app id, as a Runnable
 * that can be posted and run later. kind 0 uses the static listener g, and every other value uses
 * h.
 */
package unnamed;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

public final class AdPrepareRunnable implements Runnable {

    public final int kind;

    public final String appId;

    public AdPrepareRunnable(String str, int kind) {
        this.kind = kind;
        this.appId = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The static field is read when run executes, not at construction, so whichever
                // listener is set at that moment gets the call; a null listener makes run do
                // nothing.
                AdfurikunListener adfurikunListener = AdfurikunSdk.g;
                if (adfurikunListener != null) {
                    adfurikunListener.onPrepareSuccess(this.appId);
                    return;
                }
                return;
            default:
                AdfurikunListener otherListener = AdfurikunSdk.h;
                if (otherListener != null) {
                    otherListener.onPrepareSuccess(this.appId);
                    return;
                }
                return;
        }
    }
}
