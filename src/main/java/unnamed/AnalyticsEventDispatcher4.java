/*
 * Deferred media analytics event that replays either a bandwidth estimate or an audio underrun,
 * chosen by eventType, onto each listener the listener set passes to invoke.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventDispatcher4 implements ListenerSet.Event {

    /**
     * Value 0 selects onBandwidthEstimate; any other value selects onAudioUnderrun.
     */
    public final int eventType;

    public final AnalyticsListener.EventTime eventTime;

    /**
     * For a bandwidth estimate this is the total load time in milliseconds; for an underrun it is
     * the buffer size.
     */
    public final int intValue;

    /**
     * Total bytes loaded for a bandwidth estimate, or the buffer duration in milliseconds for an
     * underrun.
     */
    public final long firstLong;

    /**
     * Bitrate estimate for a bandwidth estimate, or milliseconds since the last feed for an
     * underrun.
     */
    public final long secondLong;

    public AnalyticsEventDispatcher4(AnalyticsListener.EventTime eventTime, int intValue, long firstLong, long secondLong, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final void invoke(Object listener) {
        switch(this.eventType) {
            case 0:
                ((AnalyticsListener)listener).onBandwidthEstimate(this.eventTime, this.intValue, this.firstLong, this.secondLong);
                return;
            default:
                ((AnalyticsListener)listener).onAudioUnderrun(this.eventTime, this.intValue, this.firstLong, this.secondLong);
                return;
        }
    }
}
