/*
 * Delivers a device volume change, as a level plus a mute flag, through either the older ExoPlayer
 * ListenerSet event interface or the Media3 one. The type chosen at construction decides which
 * Player.Listener the object is cast to, so a mismatch between type and listener throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DeviceVolumeEvent implements ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event {
    public final int type;
    public final int volume;
    public final boolean muted;

    /**
     * The type comes last in the argument list, after the volume and the mute flag.
     */
    public DeviceVolumeEvent(int i, boolean z, int i2) {
        this.type = i2;
        this.volume = i;
        this.muted = z;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((Player.Listener) obj).onDeviceVolumeChanged(this.volume, this.muted);
                return;
            default:
                ((androidx.media3.common.Player.Listener) obj).onDeviceVolumeChanged(this.volume, this.muted);
                return;
        }
    }
}
