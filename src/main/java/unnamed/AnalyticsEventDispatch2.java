/*
 * Adapts one DefaultAnalyticsCollector notification to the ListenerSet.Event interface, so a
 * ListenerSet can hand it to each registered AnalyticsListener in turn. The event time and window
 * index are stored once at construction, and kind picks which of six static collector methods gets
 * them along with the listener. Kinds 0 to 4 map to o, f, r, V and m; any other value goes to A.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEventDispatch2(AnalyticsListener.EventTime eventTime, int windowIndex, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0: {
                int index = this.windowIndex;
                // invoke runs once per listener, and this cast expects the ListenerSet to hold
                // only AnalyticsListener objects; any other object throws ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.o(eventTime, index, analyticsListener);
                return;
            }
            case 1: {
                int index = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.f(eventTime, index, analyticsListener);
                return;
            }
            case 2: {
                int index = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.r(eventTime, index, analyticsListener);
                return;
            }
            case 3: {
                int index = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.V(eventTime, index, analyticsListener);
                return;
            }
            case 4: {
                int index = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.m(eventTime, index, analyticsListener);
                return;
            }
            // Every kind outside 0 to 4, negatives included, lands here, so an unexpected kind
            // still dispatches through A instead of failing.
            default: {
                int index = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.A(eventTime, index, analyticsListener);
                return;
            }
        }
    }
}
