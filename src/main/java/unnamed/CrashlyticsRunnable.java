/*
 * Runnable that passes a Crashlytics core and its settings provider to one of two static core
 * methods, selected by kind.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class CrashlyticsRunnable implements Runnable {
    public final int kind;
    public final CrashlyticsCore core;
    public final SettingsProvider settingsProvider;

    public CrashlyticsRunnable(CrashlyticsCore crashlyticsCore, SettingsProvider settingsProvider, int kind) {
        this.kind = kind;
        this.core = crashlyticsCore;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final void run() {
        // Kind 0 falls through to CrashlyticsCore.j after the switch, and any other kind runs f
        // and returns, so exactly one of the two runs on each call.
        switch (kind) {
            default: {
                CrashlyticsCore.f(this.core, this.settingsProvider);
                return;
            }
            case 0: 
        }
        CrashlyticsCore.j(this.core, this.settingsProvider);
    }
}
