/*
 * Defers one of two static Ae calls as a Runnable: kind 0 runs Ae.e and any other kind Ae.k, each
 * given the stored context, listener and config in that order.
 */
package unnamed;

import android.content.Context;

import com.ironsource.Ae;
import com.ironsource.re;

public final class SdkInitRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final re config;
    public final com.ironsource.te listener;

    /**
     * The constructor takes the listener before the config, the same order the calls use.
     */
    public SdkInitRunnable(Context context, com.ironsource.te listener, re config, int kind) {
        this.kind = kind;
        this.context = context;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ae.e(this.context, this.listener, this.config);
                return;
            default:
                Ae.k(this.context, this.listener, this.config);
                return;
        }
    }
}
