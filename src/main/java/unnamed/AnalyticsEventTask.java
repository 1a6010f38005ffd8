/*
 * Media3 ListenerSet event that reports a decoder-initialized callback to each AnalyticsListener
 * it is invoked with. It carries the event time, the decoder name, the setup duration and the
 * timestamp of when setup finished. kind 0 sends the audio callbacks and every other kind sends
 * the video ones.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventTask implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;

    /**
     * Argument order is eventTime, name, duration, timestamp, kind. For example, (t, "x", 12,
     * 1000, 1) builds a video event whose four-argument call receives 1000 and then 12.
     */
    public AnalyticsEventTask(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.decoderName = str;
        this.initializationDurationMs = j;
        this.initializedTimestampMs = j2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                // The cast assumes every object in the set is an AnalyticsListener; any other
                // object throws ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                String str = decoderName;
                long j = initializationDurationMs;
                // Each listener gets both overloads, one after the other: first the three-argument
                // form with only the duration, then the four-argument form with the timestamp
                // before the duration.
                analyticsListener.onAudioDecoderInitialized(eventTime, str, j);
                analyticsListener.onAudioDecoderInitialized(eventTime, str, initializedTimestampMs, j);
                return;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                String str2 = decoderName;
                long j2 = initializationDurationMs;
                analyticsListener2.onVideoDecoderInitialized(eventTime2, str2, j2);
                analyticsListener2.onVideoDecoderInitialized(eventTime2, str2, initializedTimestampMs, j2);
                return;
        }
    }
}
