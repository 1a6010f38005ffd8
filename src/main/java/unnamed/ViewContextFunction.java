/*
 * Deferred call into one of two static InMobi helpers: kind 0 passes a Context and a k object to
 * q.a, and any other kind passes a View and an sn object to tn.a, returning their result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewContextFunction implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ViewContextFunction(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.inmobi.media.q.a((Context) this.first, (com.inmobi.media.k) this.second);
            default:
                return com.inmobi.media.tn.a((View) this.first, (com.inmobi.media.sn) this.second);
        }
    }
}
