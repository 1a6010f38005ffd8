/*
 * Wraps one metadata update as a ListenerSet event, so a listener set can deliver it to each
 * registered analytics listener. invoke casts each listener to AnalyticsListener and passes the
 * stored event time and metadata to one of two static collector methods, chosen by type.
 */
package unnamed;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent2 implements ListenerSet.Event {
    // Selects which collector callback invoke performs
    public final int type;
    public final MediaMetadata mediaMetadata;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (type) {
            case 0:
                // Only type 0 goes to k; every other value, not just 1, falls through to b0.
                DefaultAnalyticsCollector.k(eventTime, mediaMetadata, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.b0(eventTime, mediaMetadata, (AnalyticsListener) listener);
                return;
        }
    }
}
