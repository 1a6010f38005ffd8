/*
 * Runnable that hands a stored com.ironsource.A instance and a Map to the static A.h for kind 0 or
 * A.c for any other kind.
 */
package unnamed;

import com.ironsource.A;

import java.util.Map;

public final class IronSourceRunnable implements Runnable {
    public final A sink;
    public final Map params;
    public final int kind;

    public IronSourceRunnable(A sink, Map params, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.params = params;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                A.h(this.sink, this.params);
                break;
            default:
                A.c(this.sink, this.params);
        }

    }
}
