/*
 * Delivers a cue list to player listeners of either ListenerSet type, since it implements both
 * Event interfaces.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class CuesEvent implements ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event {
    public final int kind;
    public final List cues;

    public CuesEvent(List list, int i) {
        this.kind = i;
        this.cues = list;
    }

    @Override
    public final void invoke(Object obj) {
        use(this.kind, this.cues, obj);
    }

    private static void use(int i, List list, Object obj) {
        // Kind 0 casts to the com.google.android.exoplayer2 listener and any other kind to the
        // androidx.media3 one. A listener of the other type throws ClassCastException.
        switch (i) {
            case 0:
                ((Player.Listener) obj).onCues(list);
                return;
            default:
                ((androidx.media3.common.Player.Listener) obj).onCues(list);
                return;
        }
    }
}
