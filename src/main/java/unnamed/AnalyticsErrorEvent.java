/*
 * Wraps one error report so a ListenerSet can deliver it to each registered listener. The
 * constructor stores the event time, the exception and an integer kind. invoke casts the listener
 * to AnalyticsListener and passes the same time and exception to the error callback that the kind
 * selects.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final int kind;
    public final Exception error;
    public final AnalyticsListener.EventTime time;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.kind = i;
        this.time = eventTime;
        this.error = exc;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((AnalyticsListener) obj).onVideoCodecError(this.time, this.error);
                return;
            case 1:
                ((AnalyticsListener) obj).onDrmSessionManagerError(this.time, this.error);
                return;
            case 2:
                ((AnalyticsListener) obj).onAudioCodecError(this.time, this.error);
                return;
            // Every kind other than 0, 1 or 2 reaches this branch, so any such code is delivered
            // as an audio sink error.
            default:
                ((AnalyticsListener) obj).onAudioSinkError(this.time, this.error);
                return;
        }
    }
}
