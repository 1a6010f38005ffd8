/*
 * Defers delivery of one load error so it can run as a Runnable, for either of two media
 * libraries. Fields are typed Object so one class can carry either set of types. Kind 0 casts them
 * to the ExoPlayer 2 classes and calls a static EventDispatcher helper. Any other kind casts them
 * to the media3 classes and calls onLoadError on the listener directly. The IOException and the
 * cancelled flag are forwarded unchanged in both cases.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadErrorRunnable implements Runnable {
    public final int kind;
    public final boolean cancelled;
    public final Object dispatcher;
    public final IOException error;
    public final Object loadInfo;
    public final Object listener;
    public final Object mediaLoad;

    /**
     * The four Object arguments are, in order, the dispatcher, listener, load info and media load
     * data. All four must come from the library that the kind selects, or run throws
     * ClassCastException.
     */
    public MediaLoadErrorRunnable(Object obj, Object obj2, Object obj3, Object obj4, IOException iOException, boolean z, int i) {
        this.kind = i;
        this.dispatcher = obj;
        this.listener = obj2;
        this.loadInfo = obj3;
        this.mediaLoad = obj4;
        this.error = iOException;
        this.cancelled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.dispatcher, (MediaSourceEventListener) this.listener, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaLoad, this.error, this.cancelled);
                return;
            default:
                // Unlike kind 0, this branch reads the dispatcher's a and b fields itself and
                // passes them as the first two arguments of onLoadError.
                androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher eventDispatcher = (androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.dispatcher;
                androidx.media3.exoplayer.source.MediaSourceEventListener mediaSourceEventListener = (androidx.media3.exoplayer.source.MediaSourceEventListener) this.listener;
                androidx.media3.exoplayer.source.LoadEventInfo loadEventInfo = (androidx.media3.exoplayer.source.LoadEventInfo) this.loadInfo;
                androidx.media3.exoplayer.source.MediaLoadData mediaLoadData = (androidx.media3.exoplayer.source.MediaLoadData) this.mediaLoad;
                // The cancelled flag is passed as onLoadError's last argument, which says whether
                // the load was canceled.
                mediaSourceEventListener.onLoadError(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData, this.error, this.cancelled);
                return;
        }
    }
}
