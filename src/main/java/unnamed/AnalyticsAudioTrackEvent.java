/*
 * Media3 ListenerSet event that reports one audio-track change to each AnalyticsListener it is
 * invoked on. It carries the event time and track configuration captured at construction, so the
 * same instance gives every listener identical data.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsAudioTrackEvent implements ListenerSet.Event {
    public final AudioSink.AudioTrackConfig config;
    public final AnalyticsListener.EventTime eventTime;
    public final int mode;

    public AnalyticsAudioTrackEvent(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.config = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.mode;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        // ListenerSet passes listeners as Object, so a listener of any other type throws
        // ClassCastException here.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Mode 0 reports the track as initialized, and every other value reports it as released.
        switch (i) {
            case 0:
                analyticsListener.onAudioTrackInitialized(eventTime, audioTrackConfig);
                return;
            default:
                analyticsListener.onAudioTrackReleased(eventTime, audioTrackConfig);
                return;
        }
    }
}
