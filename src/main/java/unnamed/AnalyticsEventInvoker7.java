/*
 * Replays one stored analytics callback on each listener that a ListenerSet passes to invoke,
 * using the captured event time, an int and a boolean. The type code picks which of three
 * AnalyticsListener methods receives them. The two constructors differ in argument order and in
 * how type is set.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker7 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;
    public final boolean flag;

    /**
     * Always builds type 1, so the int is sent as the device volume and the boolean as its muted
     * state.
     */
    public AnalyticsEventInvoker7(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.type = 1;
        this.eventTime = eventTime;
        this.value = i;
        this.flag = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 0 reports the player state, 1 the device volume, and any other value
        // play-when-ready. For 0 and the default, the boolean is passed first and the int second.
        switch (this.type) {
            case 0:
                int i = this.value;
                ((AnalyticsListener) obj).onPlayerStateChanged(this.eventTime, this.flag, i);
                return;
            case 1:
                boolean z = this.flag;
                ((AnalyticsListener) obj).onDeviceVolumeChanged(this.eventTime, this.value, z);
                return;
            default:
                int i2 = this.value;
                ((AnalyticsListener) obj).onPlayWhenReadyChanged(this.eventTime, this.flag, i2);
                return;
        }
    }

    /**
     * Here the caller chooses the type, so this form serves the player-state and play-when-ready
     * events.
     */
    public AnalyticsEventInvoker7(AnalyticsListener.EventTime eventTime, boolean z, int i, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = z;
        this.value = i;
    }
}
