/*
 * Holds an ironsource adapter, a name and a list so that a static call on class c can run later as
 * a Runnable. kind 0 calls c.c and every other kind calls c.f, both with the same three arguments.
 */
package unnamed;

import com.ironsource.mediationsdk.AbstractAdapter;

import java.util.List;

public final class AdapterRunnable implements Runnable {

    public final int kind;

    public final AbstractAdapter adapter;

    public final String name;

    public final List items;

    public AdapterRunnable(AbstractAdapter abstractAdapter, String str, List list, int kind) {
        this.kind = kind;
        this.adapter = abstractAdapter;
        this.name = str;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.mediationsdk.c.c(this.adapter, this.name, this.items);
                return;
            default:
                com.ironsource.mediationsdk.c.f(this.adapter, this.name, this.items);
                return;
        }
    }
}
