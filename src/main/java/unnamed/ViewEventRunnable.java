/*
 * Runnable that calls one of the L0.a overloads with a stored KeyEvent.Callback, long value, flag
 * and Qh.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.Qh;

public final class ViewEventRunnable implements Runnable {
    public final int kind;
    public final L0 ad;
    /**
     * Typed as KeyEvent.Callback because Activity and View both implement it, so one field serves
     * both kinds.
     */
    public final KeyEvent.Callback view;
    public final long timeMillis;
    public final boolean flag;
    public final Qh listener;

    public ViewEventRunnable(L0 l0, KeyEvent.Callback callback, long j, boolean z, Qh qh, int i) {
        this.kind = i;
        this.ad = l0;
        this.view = callback;
        this.timeMillis = j;
        this.flag = z;
        this.listener = qh;
    }

    @Override
    public final void run() {
        use(this.kind, this.ad, this.view, this.timeMillis, this.flag, this.listener);
    }

    private static void use(int i, L0 l0, KeyEvent.Callback callback, long j, boolean z, Qh qh) {
        // Kind 0 casts to Activity and any other kind casts to View. A callback of the other type
        // throws ClassCastException.
        switch (i) {
            case 0:
                L0.a(l0, (Activity) callback, j, z, qh);
                return;
            default:
                L0.a(l0, (View) callback, j, z, qh);
                return;
        }
    }
}
