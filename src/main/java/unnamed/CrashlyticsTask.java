/*
 * Runnable that defers a static CrashlyticsCore call taking the core and two strings. Mode 0 calls
 * g and any other value calls k.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask implements Runnable {
    public final String firstArg;
    public final CrashlyticsCore core;
    public final String secondArg;
    public final int mode;

    public CrashlyticsTask(CrashlyticsCore crashlyticsCore, String str, String str2, int i) {
        this.mode = i;
        this.core = crashlyticsCore;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final void run() {
        // The locals are read in reverse, but the strings are still passed in constructor order,
        // firstArg before secondArg.
        int i = this.mode;
        String str = this.secondArg;
        String str2 = this.firstArg;
        CrashlyticsCore crashlyticsCore = this.core;
        switch (i) {
            case 0:
                CrashlyticsCore.g(crashlyticsCore, str2, str);
                return;
            default:
                CrashlyticsCore.k(crashlyticsCore, str2, str);
                return;
        }
    }
}
