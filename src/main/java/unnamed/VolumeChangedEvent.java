/*
 * Delivers one volume change, stored as an event time and a float, to a listener through either
 * listener-set event interface. This lets the same object be queued on a media3 ListenerSet or on
 * an ExoPlayer 2 one.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class VolumeChangedEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    // 0 uses the media3 listener types, anything else the ExoPlayer 2 ones.
    public final int variant;
    /**
     * Typed as Object so it can hold either library's EventTime. Each branch casts it, so an event
     * time that does not match the variant throws ClassCastException.
     */
    public final Object eventTime;
    public final float volume;

    public VolumeChangedEvent(Object eventTime, float f, int i) {
        this.variant = i;
        this.eventTime = eventTime;
        this.volume = f;
    }

    /**
     * Both event interfaces declare the same invoke method, so this single override serves both of
     * them.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.variant) {
            case 0:
                ((AnalyticsListener) listener).onVolumeChanged((AnalyticsListener.EventTime) this.eventTime, this.volume);
                return;
            default:
                // The ExoPlayer 2 path calls the collector's static w with the listener as the
                // last argument, instead of calling the listener directly.
                DefaultAnalyticsCollector.w((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.eventTime,
                        this.volume, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }
}
