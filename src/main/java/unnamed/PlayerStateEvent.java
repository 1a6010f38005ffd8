/*
 * A Media3 ListenerSet event that forwards a stored EventTime and boolean to AnalyticsListener
 * callbacks chosen by kind. Kind 1 reports skip-silence, 2 reports is-playing, and any value other
 * than 0 to 2 reports shuffle mode. A listener that is not an AnalyticsListener fails the cast.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean enabled;

    public PlayerStateEvent(AnalyticsListener.EventTime eventTime, int kind, boolean enabled) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.enabled = enabled;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                // Kind 0 calls both the deprecated onLoadingChanged and onIsLoadingChanged with
                // the same arguments. A listener that overrides either one is notified, but one
                // that overrides both sees the change twice.
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.onLoadingChanged(this.eventTime, this.enabled);
                analyticsListener.onIsLoadingChanged(this.eventTime, this.enabled);
                return;
            case 1:
                ((AnalyticsListener) listener).onSkipSilenceEnabledChanged(this.eventTime, this.enabled);
                return;
            case 2:
                ((AnalyticsListener) listener).onIsPlayingChanged(this.eventTime, this.enabled);
                return;
            default:
                ((AnalyticsListener) listener).onShuffleModeChanged(this.eventTime, this.enabled);
                return;
        }
    }
}
