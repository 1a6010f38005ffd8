/*
 * Runs one call on a com.ironsource.cb manager with the LevelPlayAdInfo captured at construction,
 * and kind chooses the static method: 0 calls n, 1 calls f, 2 calls s, and any other value calls
 * e. Running it again repeats the same call with the same info.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class IronSourceEventRunnable implements Runnable {
    public final int kind;
    public final com.ironsource.cb manager;
    public final LevelPlayAdInfo adInfo;

    public IronSourceEventRunnable(final com.ironsource.cb manager, final LevelPlayAdInfo adInfo, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.cb.n(manager, adInfo);
                return;
            case 1:
                com.ironsource.cb.f(manager, adInfo);
                return;
            case 2:
                com.ironsource.cb.s(manager, adInfo);
                return;
            default:
                com.ironsource.cb.e(manager, adInfo);
                return;
        }
    }
}
