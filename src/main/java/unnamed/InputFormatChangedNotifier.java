/*
 * Event handed to a media3 ListenerSet, which calls invoke once for each registered listener. Each
 * call gives the listener the same event time, new format and decoder reuse evaluation.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

// Forwards video or audio input format changes to an analytics listener
public final class InputFormatChangedNotifier implements ListenerSet.Event {
    public final int kind;

    /**
     * These references are fixed at construction, and the same objects reach every listener.
     */
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public InputFormatChangedNotifier(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports a video input format change. Any other kind reports an audio one, so the
        // caller's kind decides which track type listeners see.
        switch (this.kind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DecoderReuseEvaluation evaluation = this.evaluation;
                analyticsListener.onVideoInputFormatChanged(this.eventTime, this.format, evaluation);
                return;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DecoderReuseEvaluation evaluation2 = this.evaluation;
                analyticsListener2.onAudioInputFormatChanged(this.eventTime, this.format, evaluation2);
                return;
        }
    }
}
