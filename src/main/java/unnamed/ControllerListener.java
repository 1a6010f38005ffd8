/*
 * Receives a result through a() and routes it to one of two static Tb methods by kind. Kind 0
 * casts context to G8 and calls Tb.e, and any other kind casts it to Activity and calls Tb.f. The
 * cast happens when the callback arrives, so a context of the wrong type throws ClassCastException
 * there and not in the constructor.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.G8;
import com.ironsource.Tb;

public final class ControllerListener implements com.ironsource.sdk.controller.l.a {
    public final int kind;
    public final Tb owner;
    public final Object context;

    public ControllerListener(Tb owner, Object context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void a(com.ironsource.sdk.controller.f.a result) {
        switch (kind) {
            case 0 -> {
                G8 g8Obj = (G8) context;
                Tb.e(owner, g8Obj, result);
            }
            default -> {
                Activity activityObj = (Activity) context;
                Tb.f(owner, activityObj, result);
            }
        }
    }
}
