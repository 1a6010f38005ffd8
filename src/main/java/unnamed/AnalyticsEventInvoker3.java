/*
 * Delivers one analytics event to each listener of an ExoPlayer ListenerSet, which calls invoke
 * once per registered listener. The kind picked at construction chooses the static
 * DefaultAnalyticsCollector method that receives the fixed event time, the flag and that listener:
 * 0 selects q0, 1 selects G, 2 selects x, and any other value selects L.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Captured once, so every listener the event reaches sees the same boolean.
     */
    public final boolean flag;

    public AnalyticsEventInvoker3(final AnalyticsListener.EventTime eventTime, final int n, final boolean flag) {
        this.kind = n;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            case 0:
                final boolean flag = this.flag;
                // The cast assumes the ListenerSet holds AnalyticsListener instances; any other
                // element type throws ClassCastException here rather than at construction.
                final AnalyticsListener analyticsListener = (AnalyticsListener) o;
                DefaultAnalyticsCollector.q0(eventTime, flag, analyticsListener);
                return;
            case 1:
                final boolean flag2 = this.flag;
                final AnalyticsListener analyticsListener2 = (AnalyticsListener) o;
                DefaultAnalyticsCollector.G(eventTime, flag2, analyticsListener2);
                return;
            case 2:
                final boolean flag3 = this.flag;
                final AnalyticsListener analyticsListener3 = (AnalyticsListener) o;
                DefaultAnalyticsCollector.x(eventTime, flag3, analyticsListener3);
                return;
            default:
                final boolean flag4 = this.flag;
                final AnalyticsListener analyticsListener4 = (AnalyticsListener) o;
                DefaultAnalyticsCollector.L(eventTime, flag4, analyticsListener4);
        }
    }
}
