/*
 * Runs one of four static cb helpers on a stored cb and LevelPlayAdError. The kind is either given
 * explicitly or fixed to 1 by the two-argument constructor.
 */
package unnamed;

import com.ironsource.cb;
import com.unity3d.mediation.LevelPlayAdError;

public final class LevelPlayErrorTask implements Runnable {
    public final int kind;
    public final LevelPlayAdError error;
    public final cb listener;

    /**
     * The listener comes first and the error second, in both constructors.
     */
    public LevelPlayErrorTask(cb cbVar, LevelPlayAdError levelPlayAdError, int i) {
        this.kind = i;
        this.listener = cbVar;
        this.error = levelPlayAdError;
    }

    /**
     * Shortcut for kind 1, which calls cb.p.
     */
    public LevelPlayErrorTask(cb cbVar, LevelPlayAdError levelPlayAdError) {
        this.kind = 1;
        this.error = levelPlayAdError;
        this.listener = cbVar;
    }

    @Override
    public final void run() {
        // Kind 0 calls o, 1 calls p and 2 calls t. Kind 3 and any other value call m.
        switch (this.kind) {
            case 0:
                cb.o(this.listener, this.error);
                break;
            case 1:
                LevelPlayAdError levelPlayAdError = this.error;
                cb.p(this.listener, levelPlayAdError);
                break;
            case 2:
                cb.t(this.listener, this.error);
                break;
            default:
                cb.m(this.listener, this.error);
                break;
        }
    }
}
