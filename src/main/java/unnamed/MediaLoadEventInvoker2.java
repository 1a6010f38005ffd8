/*
 * ListenerSet event that delivers one media-load notification per analytics listener. invoke()
 * runs once for each listener, passing the stored event time and MediaLoadData to
 * DefaultAnalyticsCollector.q for kind 0, or to DefaultAnalyticsCollector.E otherwise.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEventInvoker2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    /**
     * Fields are final and reused for every listener the set iterates, so all listeners receive
     * the same event time and load data.
     */
    public MediaLoadEventInvoker2(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                MediaLoadData mediaLoadData = this.mediaLoadData;
                DefaultAnalyticsCollector.q(this.eventTime, mediaLoadData, (AnalyticsListener) listener);
                return;
            default:
                MediaLoadData currentLoadData = this.mediaLoadData;
                DefaultAnalyticsCollector.E(this.eventTime, currentLoadData, (AnalyticsListener) listener);
                return;
        }
    }
}
