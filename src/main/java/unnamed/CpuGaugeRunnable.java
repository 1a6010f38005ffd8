/*
 * Runs one of two static CpuGaugeCollector calls, a for kind 0 and b for any other kind, on
 * whatever executor runs it. Each call receives the collector and the Timer captured at
 * construction.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class CpuGaugeRunnable implements Runnable {
    public final int kind;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    public CpuGaugeRunnable(final CpuGaugeCollector collector, final Timer timer, final int kind) {
        this.kind = kind;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CpuGaugeCollector.a(collector, timer);
                return;
            default:
                CpuGaugeCollector.b(collector, timer);
        }
    }
}
