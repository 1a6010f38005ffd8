/*
 * Carries one load event's time, load info and media data so that a ListenerSet can deliver it to
 * each registered AnalyticsListener. invoke casts the listener and passes the four stored values
 * to one of three static DefaultAnalyticsCollector methods, picked by kind.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsLoadEvent implements ListenerSet.Event {
    /**
     * Selects the target method: 0 calls s, 1 calls y, and any other value calls e.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;

    public AnalyticsLoadEvent(AnalyticsListener.EventTime eventTime2, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData2, int i) {
        this.kind = i;
        this.eventTime = eventTime2;
        this.loadInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData2;
    }

    @Override
    public final void invoke(Object obj) {
        // The cast throws ClassCastException if the set holds a listener that is not an
        // AnalyticsListener.
        use(this.kind, this.eventTime, this.loadInfo, this.mediaLoadData, (AnalyticsListener) obj);
    }

    private static void use(int i, AnalyticsListener.EventTime eventTime2, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData2, AnalyticsListener analyticsListener) {
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.s(eventTime2, loadEventInfo, mediaLoadData2, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.y(eventTime2, loadEventInfo, mediaLoadData2, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.e(eventTime2, loadEventInfo, mediaLoadData2, analyticsListener);
                return;
        }
    }
}
