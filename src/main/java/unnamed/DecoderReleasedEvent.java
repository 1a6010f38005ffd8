/*
 * Delivers a decoder-released callback to each AnalyticsListener in a media3 ListenerSet, using
 * one event object for all listeners; kind 0 reports the audio decoder and any other value the
 * video decoder.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class DecoderReleasedEvent implements ListenerSet.Event {

    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    /**
     * Each listener gets the same eventTime and decoderName instances passed in here.
     */
    public DecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String decoderName, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.decoderName = decoderName;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onAudioDecoderReleased(this.eventTime, this.decoderName);
                return;
            default:
                ((AnalyticsListener) obj).onVideoDecoderReleased(this.eventTime, this.decoderName);
                return;
        }
    }
}
