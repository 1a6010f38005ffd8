/*
 * A Media3 ListenerSet event that forwards a stored EventTime to one AnalyticsListener callback
 * chosen by kind. Kind 0 reports DRM keys removed, 1 keys restored, 2 seek started, 3 keys loaded,
 * and 4 DRM session released. Any other value reports player released. Each listener passed to
 * invoke must be an AnalyticsListener, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerLifecycleEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public PlayerLifecycleEvent(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onDrmKeysRemoved(this.eventTime);
                return;
            case 1:
                ((AnalyticsListener) listener).onDrmKeysRestored(this.eventTime);
                return;
            case 2:
                ((AnalyticsListener) listener).onSeekStarted(this.eventTime);
                return;
            case 3:
                ((AnalyticsListener) listener).onDrmKeysLoaded(this.eventTime);
                return;
            case 4:
                ((AnalyticsListener) listener).onDrmSessionReleased(this.eventTime);
                return;
            default:
                ((AnalyticsListener) listener).onPlayerReleased(this.eventTime);
                return;
        }
    }
}
