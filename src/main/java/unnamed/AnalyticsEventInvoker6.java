/*
 * Packages one analytics event's time, window index and two millisecond values so a ListenerSet
 * can deliver them to each registered AnalyticsListener. invoke casts the listener and passes it,
 * with all four stored values, to one of two static DefaultAnalyticsCollector methods chosen by
 * kind.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker6 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;
    public final long durationMs;

    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs, long durationMs, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 goes to DefaultAnalyticsCollector.p0. Every other value, negatives included, goes
        // to DefaultAnalyticsCollector.t. Both get the same argument order.
        switch (this.kind) {
            case 0: {
                long durationMs = this.durationMs;
                // A listener of any other type makes this cast throw ClassCastException.
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.p0(this.eventTime, this.windowIndex, this.positionMs, durationMs, listener);
                return;
            }
            default: {
                long durationMs = this.durationMs;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.t(this.eventTime, this.windowIndex, this.positionMs, durationMs, listener);
                return;
            }
        }
    }
}
