/*
 * Packages one analytics event, made of a session id with start and end times in milliseconds, as
 * a ListenerSet.Event so the same captured values reach every AnalyticsListener; kind picks which
 * of two static DefaultAnalyticsCollector methods receives them.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher2 implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime;
    public final long endTimeMs;
    public final int kind;
    public final String sessionId;
    public final long startTimeMs;

    public AnalyticsEventDispatcher2(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, String sessionId, long startTimeMs, long endTimeMs, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.sessionId = sessionId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 goes to m0 and any other kind to n0; the listener cast throws ClassCastException
        // if the set holds something that is not an AnalyticsListener.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.m0(eventTime, sessionId, startTimeMs, endTimeMs, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.n0(eventTime, sessionId, startTimeMs, endTimeMs, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }
}
