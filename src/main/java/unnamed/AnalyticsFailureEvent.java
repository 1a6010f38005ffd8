/*
 * ExoPlayer ListenerSet event that forwards a captured exception and event time to an
 * AnalyticsListener through one of four static DefaultAnalyticsCollector helpers, chosen by mode.
 * The fields are final, so one instance can be invoked on every registered listener with the same
 * data.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsFailureEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int mode;
    public final Exception exception;

    public AnalyticsFailureEvent(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }

    @Override
    public final void invoke(Object obj) {
        int mode = this.mode;
        Exception exception = this.exception;
        AnalyticsListener.EventTime time = this.eventTime;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Modes 0, 1 and 2 select Y, v and d in turn, and any other value, including a negative
        // one, falls through to f0.
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.Y(time, exception, listener);
                return;
            case 1:
                DefaultAnalyticsCollector.v(time, exception, listener);
                return;
            case 2:
                DefaultAnalyticsCollector.d(time, exception, listener);
                return;
            default:
                DefaultAnalyticsCollector.f0(time, exception, listener);
                return;
        }
    }
}
