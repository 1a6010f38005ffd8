/*
 * Adapts several unrelated objects to a single Handler.Callback. Each kind casts the stored target
 * to a specific class and passes the message to a static method on that class. The boolean that
 * method returns goes back to Handler unchanged. By the Handler.Callback contract, true means the
 * message is consumed and the Handler's own handleMessage is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.compose.ui.graphics.layer.LayerManager;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    /**
     * The target must be an instance of the class the kind selects: ConcatenatingMediaSource,
     * DownloadManager, LayerManager, ListenerSet, or PlayerNotificationManager for any other kind.
     */
    public MessageHandlerCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Each call reads the kind and target again; the callback keeps no per-message state.
        switch (kind) {
            case 0:
                return ConcatenatingMediaSource.b((ConcatenatingMediaSource) this.target, message);
            case 1:
                return DownloadManager.a((DownloadManager) this.target, message);
            case 2:
                return LayerManager.b((LayerManager) this.target, message);
            case 3:
                return ListenerSet.b((ListenerSet) this.target, message);
            default:
                return PlayerNotificationManager.a((PlayerNotificationManager) this.target, message);
        }
    }
}
