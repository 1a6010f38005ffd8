/*
 * Delivers one DRM session event to a single DrmSessionEventListener as a Runnable, so the
 * dispatcher can post it to the listener's handler instead of calling the listener directly. kind
 * picks the event: 0 is keys removed, 1 keys restored, 2 keys loaded, and any other value session
 * released. The window index and media period id are read from the dispatcher when run executes,
 * not when the runnable is built.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmEventRunnable2 implements Runnable {
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventRunnable2(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        // Each branch reads the dispatcher fields again, so all four events report the window and
        // period the dispatcher holds at run time.
        switch (kind) {
            case 0: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                listener.onDrmKeysRemoved(windowIndex, mediaPeriodId);
                return;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                listener.onDrmKeysRestored(windowIndex, mediaPeriodId);
                return;
            }
            case 2: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                listener.onDrmKeysLoaded(windowIndex, mediaPeriodId);
                return;
            }
            // Every kind other than 0, 1 or 2 reports a session release.
            default: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                listener.onDrmSessionReleased(windowIndex, mediaPeriodId);
                return;
            }
        }
    }
}
