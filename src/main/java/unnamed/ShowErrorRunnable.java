/*
 * Defers reporting of an ad show error so it can run as a Runnable. The constructor stores the
 * operation state, the error value and the message. Kind 0 hands them to the timeout decorator's
 * static helper. Any other kind hands them to a static method on ShowOperationState. Both receive
 * the same three values in the same order.
 */
package unnamed;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class ShowErrorRunnable implements Runnable {
    public final int kind;
    public final ShowOperationState state;
    public final UnityAds.UnityAdsShowError error;
    public final String message;

    public ShowErrorRunnable(ShowOperationState showOperationState, UnityAds.UnityAdsShowError unityAdsShowError, String str, int i) {
        this.kind = i;
        this.state = showOperationState;
        this.error = unityAdsShowError;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 goes through the timeout decorator; every other code calls
        // ShowOperationState.c.
        switch (kind) {
            case 0:
                ShowModuleDecoratorTimeout.a(this.state, this.error, this.message);
                return;
            default:
                ShowOperationState.c(this.state, this.error, this.message);
                return;
        }
    }
}
