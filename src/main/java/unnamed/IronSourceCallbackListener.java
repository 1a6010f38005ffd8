/*
 * Listener that forwards each Nb result to a static handler on its captured target. Kind 0 needs a
 * Tb target and calls Tb.d. Any other kind needs an e controller and calls e.b, so a mismatched
 * target throws ClassCastException only when the callback fires.
 */
package unnamed;

import com.ironsource.Nb;
import com.ironsource.Tb;

public final class IronSourceCallbackListener implements com.ironsource.sdk.controller.l.b {
    // selects which callback receives the result
    public final int kind;
    public final Object target;

    public IronSourceCallbackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.ironsource.sdk.controller.l.b
    public final void a(Nb nb) {
        switch (this.kind) {
            case 0:
                Tb.d((Tb) this.target, nb);
                return;
            default:
                com.ironsource.sdk.controller.e.b((com.ironsource.sdk.controller.e) this.target, nb);
                return;
        }
    }
}
