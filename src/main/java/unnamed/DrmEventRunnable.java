/*
 * Defers one of four static EventDispatcher calls, each given the dispatcher and a single
 * DrmSessionEventListener. A DRM session event can then reach that one listener when the Runnable
 * runs rather than when it is built.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int type;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.type = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0, 1 and 2 map to b, c and a in that order, not alphabetically. Every other value
        // goes to f.
        switch (this.type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.c(this.dispatcher, this.listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.f(this.dispatcher, this.listener);
                return;
        }
    }
}
