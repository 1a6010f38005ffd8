/*
 * Delivers a skip-silence-enabled change to one listener, for either of two player libraries with
 * the same event shape. Type 0 casts the listener to the media3 Player.Listener and any other
 * value casts it to the ExoPlayer 2 one, so the type must match the ListenerSet that calls invoke.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SkipSilenceEventInvoker implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int type;
    public final boolean enabled;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                boolean z = this.enabled;
                ((Player.Listener) obj).onSkipSilenceEnabledChanged(z);
                return;
            default:
                boolean z2 = this.enabled;
                ((com.google.android.exoplayer2.Player.Listener) obj).onSkipSilenceEnabledChanged(z2);
                return;
        }
    }

    public SkipSilenceEventInvoker(boolean z, int type) {
        this.type = type;
        this.enabled = z;
    }
}
