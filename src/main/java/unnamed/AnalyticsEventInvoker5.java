/*
 * ListenerSet event that replays one analytics callback to each AnalyticsListener it is invoked
 * with, carrying an EventTime, an int and a long. The two constructors take the same values in a
 * different order, and that order fixes kind. (eventTime, int, long) sets 0 and routes to
 * DefaultAnalyticsCollector.P, while (eventTime, long, int) sets 1 and routes to
 * DefaultAnalyticsCollector.c.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long timestamp;

    public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, int index, long timestamp) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.P(this.eventTime, this.index, this.timestamp, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.c(this.eventTime, this.index, this.timestamp, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Overload with the long before the int; this argument order is the only way to get kind 1.
     */
    public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, long timestamp, int index) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.timestamp = timestamp;
        this.index = index;
    }
}
