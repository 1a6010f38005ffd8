/*
 * Defers one of two static MemoryGaugeCollector calls with a stored collector and Timer: kind 0
 * calls a, and every other value calls b.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeRunnable implements Runnable {

    public final int kind;

    public final MemoryGaugeCollector collector;

    public final Timer timer;

    public MemoryGaugeRunnable(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = memoryGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The fields are copied to locals before the switch, so both branches pass the same
        // collector and timer.
        int kind = this.kind;
        MemoryGaugeCollector memoryGaugeCollector = this.collector;
        Timer timer = this.timer;
        switch (kind) {
            case 0:
                MemoryGaugeCollector.a(memoryGaugeCollector, timer);
                return;
            default:
                MemoryGaugeCollector.b(memoryGaugeCollector, timer);
                return;
        }
    }
}
