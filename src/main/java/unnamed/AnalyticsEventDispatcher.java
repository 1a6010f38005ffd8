/*
 * Carries one decoder enable or disable event, with its event time and decoder counters, to each
 * AnalyticsListener that a ListenerSet invokes it with.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    /**
     * 0 is audio enabled, 1 audio disabled, 2 video disabled; any other value reports video
     * enabled.
     */
    public final int kind;
    public final DecoderCounters counters;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        // The argument is cast in each branch, so anything other than an AnalyticsListener throws
        // ClassCastException; the counters object itself is passed, not a copy.
        switch (this.kind) {
            case 0:
                DecoderCounters decoderCounters = this.counters;
                ((AnalyticsListener) obj).onAudioEnabled(this.eventTime, decoderCounters);
                return;
            case 1:
                DecoderCounters decoderCounters2 = this.counters;
                ((AnalyticsListener) obj).onAudioDisabled(this.eventTime, decoderCounters2);
                return;
            case 2:
                DecoderCounters decoderCounters3 = this.counters;
                ((AnalyticsListener) obj).onVideoDisabled(this.eventTime, decoderCounters3);
                return;
            default:
                DecoderCounters decoderCounters4 = this.counters;
                ((AnalyticsListener) obj).onVideoEnabled(this.eventTime, decoderCounters4);
                return;
        }
    }
}
