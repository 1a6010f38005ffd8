/*
 * Implements the callback interface com.elvovia.ad.internal.i by forwarding its a() call to the
 * static helper i.b with a listener and an ad, cast according to kind. Kind 0 pairs a custom
 * layout listener with a FiveAdCustomLayout, and any other value pairs a native listener with a
 * FiveAdNative.
 */
package unnamed;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdCustomLayoutEventListener;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdNative;
import com.elvovia.ad.FiveAdNativeEventListener;

public final class FiveAdEventCallback implements com.elvovia.ad.internal.i {
    public final int kind;
    /**
     * Stored as Object so one class serves both listener types. A listener or ad of the wrong type
     * for the kind throws ClassCastException only when a() runs.
     */
    public final Object listener;
    public final FiveAdInterface ad;

    public FiveAdEventCallback(final Object listener, final FiveAdInterface ad, final int kind) {
        this.kind = kind;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                com.elvovia.ad.internal.i.b((FiveAdCustomLayoutEventListener) this.listener, (FiveAdCustomLayout) this.ad);
                return;
            default:
                com.elvovia.ad.internal.i.b((FiveAdNativeEventListener) this.listener, (FiveAdNative) this.ad);
                return;
        }
    }
}
