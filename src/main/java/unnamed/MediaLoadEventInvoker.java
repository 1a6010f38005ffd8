/*
 * Delivers one media-load event to each AnalyticsListener in a Media3 ListenerSet, which calls
 * invoke once per listener. Every listener receives the same event time and MediaLoadData fixed at
 * construction. Kind 0 reports a downstream format change, and any other kind reports upstream
 * data being discarded.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventInvoker(final AnalyticsListener.EventTime eventTime, final MediaLoadData mediaLoadData, final int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(final Object o) {
        final int kind = this.kind;
        final MediaLoadData mediaLoadData = this.mediaLoadData;

        switch (kind) {
            case 0:
                final MediaLoadData mediaLoadData2 = mediaLoadData;
                // Elements of the ListenerSet must be AnalyticsListener instances; otherwise this
                // cast throws ClassCastException for that listener.
                final AnalyticsListener analyticsListener = (AnalyticsListener) o;
                analyticsListener.onDownstreamFormatChanged(eventTime, mediaLoadData2);
                return;
            default:
                final MediaLoadData mediaLoadData3 = mediaLoadData;
                final AnalyticsListener analyticsListener2 = (AnalyticsListener) o;
                analyticsListener2.onUpstreamDiscarded(eventTime, mediaLoadData3);
        }
    }
}
