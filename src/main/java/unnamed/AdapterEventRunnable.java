/*
 * Runnable that holds an adapter, a placement name and an events list and, when run, passes all
 * three to a static method of com.ironsource.mediationsdk.c: e for kind 0, d for any other kind.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

import java.util.List;

public final class AdapterEventRunnable implements Runnable {
    public final AdapterBaseInterface adapter;
    public final String placementName;
    public final List events;
    public final int kind;

    public AdapterEventRunnable(AdapterBaseInterface adapter, String placementName, List events, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.placementName = placementName;
        this.events = events;
    }

    @Override
    public final void run() {
        String placementName;
        List events;
        // Only kind 0 is tested, so every other value, not just 1, reaches c.d.
        switch(this.kind) {
            case 0:
                placementName = this.placementName;
                events = this.events;
                com.ironsource.mediationsdk.c.e(adapter, placementName, events);
                break;
            default:
                placementName = this.placementName;
                events = this.events;
                com.ironsource.mediationsdk.c.d(adapter, placementName, events);
        }

    }
}
