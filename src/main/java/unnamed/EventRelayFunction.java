/*
 * Single-argument function that forwards its argument, together with the stored jh, to one of two
 * static jh.a overloads: mode 0 casts the argument to Wg, and any other mode casts it to eh, so an
 * argument of the wrong type raises ClassCastException.
 */
package unnamed;

import com.inmobi.media.Wg;

import kotlin.jvm.functions.Function1;

public final class EventRelayFunction implements Function1 {
    public final int mode;
    public final com.inmobi.media.jh handler;

    public EventRelayFunction(com.inmobi.media.jh manager, int mode) {
        this.mode = mode;
        this.handler = manager;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                return com.inmobi.media.jh.a(this.handler, (Wg) p1);
            default:
                return com.inmobi.media.jh.a(this.handler, (com.inmobi.media.eh) p1);
        }
    }
}
