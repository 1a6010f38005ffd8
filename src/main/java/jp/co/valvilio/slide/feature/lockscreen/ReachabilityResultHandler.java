/*
 * Acts only on a true result: shows the lock screen if allowed, then calls refreshAsync with 900
 * and no callback; otherwise hands refreshAsync a mode-1 ReachabilityCheck that re-tests
 * canShowLockScreen when invoked.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import kotlin.jvm.functions.Function1;

public final class ReachabilityResultHandler implements Function1 {

    private final LockScreenReceiver owner;

    public ReachabilityResultHandler(LockScreenReceiver owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        boolean isConnected = (boolean) o;
        if (isConnected) {
            if (owner.canShowLockScreen()) {
                LockScreenReceiver.startLockScreenActivity(owner, owner.context);
                owner.appConfigHolder.refreshAsync(15 * 60, null);
            } else {
                owner.appConfigHolder.refreshAsync(15 * 60, new ReachabilityCheck(owner, 1));
            }
        }
        return null;
    }
}
