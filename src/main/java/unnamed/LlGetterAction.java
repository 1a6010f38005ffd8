/*
 * Function0 that, when invoked, returns the result of one of fourteen static Ll methods applied to
 * the stored Ll instance, chosen by kind.
 */
package unnamed;

import com.inmobi.media.Ll;

import kotlin.jvm.functions.Function0;

public final class LlGetterAction implements Function0 {
    public final int kind;
    public final Ll owner;

    public LlGetterAction(Ll ll, int i) {
        this.kind = i;
        this.owner = ll;
    }

    @Override
    public final Object invoke() {
        return use(this.kind, this.owner);
    }

    /**
     * Kinds 0 through 12 each map to one method. Every other value, including negatives, falls
     * through to b.
     */
    private static Object use(int i, Ll ll) {
        switch (i) {
            case 0:
                return Ll.d(ll);
            case 1:
                return Ll.i(ll);
            case 2:
                return Ll.m(ll);
            case 3:
                return Ll.j(ll);
            case 4:
                return Ll.n(ll);
            case 5:
                return Ll.k(ll);
            case 6:
                return Ll.l(ll);
            case 7:
                return Ll.h(ll);
            case 8:
                return Ll.a(ll);
            case 9:
                return Ll.e(ll);
            case 10:
                return Ll.c(ll);
            case 11:
                return Ll.f(ll);
            case 12:
                return Ll.g(ll);
            default:
                return Ll.b(ll);
        }
    }
}
