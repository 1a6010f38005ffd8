/*
 * Runnable that delivers one media-load event to one listener. Kind 0 reports a load start, 1 a
 * completion, and any other value a cancellation. Each branch reads the window index and media
 * period id from the dispatcher when run executes, not at construction. It passes them along with
 * the stored load info and media data.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadEventRunnable implements Runnable {
    // selects which load event is reported
    public final int kind;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;

    public MediaLoadEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.a;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.b;
                // The stored LoadEventInfo and MediaLoadData references are passed exactly as
                // held; this class makes no copies.
                this.listener.onLoadStarted(windowIndex, mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
            }
            case 1: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.a;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.b;
                this.listener.onLoadCompleted(windowIndex, mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
            }
            // Any kind other than 0 or 1, not only 2, is reported as a cancellation, so an
            // unexpected kind still produces a canceled event.
            default: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                int windowIndex = eventDispatcher.a;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.b;
                this.listener.onLoadCanceled(windowIndex, mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
            }
        }
    }
}
