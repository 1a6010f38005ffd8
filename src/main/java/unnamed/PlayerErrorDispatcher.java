/*
 * Wraps an analytics event time and a PlaybackException as a ListenerSet.Event, so one error
 * report can be delivered to each AnalyticsListener through one of two static
 * DefaultAnalyticsCollector methods.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class PlayerErrorDispatcher implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.PlaybackException error;
    public final int kind;

    public PlayerErrorDispatcher(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.PlaybackException error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 delivers through o0, any other kind through h; both get the same captured time
        // and error.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.o0(eventTime, error, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.h(eventTime, error, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }
}
