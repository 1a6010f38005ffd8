/*
 * Adapts one of four static analytics callbacks into a ListenerSet event, so that each analytics
 * listener in a set can be notified with the same event time and decoder counters. The case number
 * given at construction picks which static method each listener is passed to. It stays fixed for
 * the object's life.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatcher3 implements ListenerSet.Event {
    public final int caseId;
    public final DecoderCounters counters;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventDispatcher3(AnalyticsListener.EventTime eventTime, int caseId, DecoderCounters counters) {
        this.caseId = caseId;
        this.eventTime = eventTime;
        this.counters = counters;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Values 0, 1 and 2 each pick their own target; any other case number, for example 3 or
        // -1, falls through to a0.
        switch (caseId) {
            case 0:
                DefaultAnalyticsCollector.i(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.p(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.b(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.a0(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
        }
    }
}
