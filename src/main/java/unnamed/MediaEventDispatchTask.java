/*
 * Delivers one load event from an ExoPlayer MediaSourceEventListener.EventDispatcher to a single
 * listener, wrapped as a Runnable so delivery can be deferred. kind selects the static dispatcher
 * method: 0 calls f, 1 calls c, and any other value calls a. Each one receives the dispatcher, the
 * listener, and the LoadEventInfo and MediaLoadData captured at construction.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaEventDispatchTask implements Runnable {
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;

    public MediaEventDispatchTask(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener,
                                  LoadEventInfo loadInfo, MediaLoadData loadData, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        // The dispatcher is passed in explicitly because the called methods are static. Any kind
        // other than 0 or 1, negative values included, uses a.
        switch (kind) {
            case 0 -> {
                LoadEventInfo loadEventInfoVar = loadInfo;
                MediaLoadData mediaLoadDataVar = loadData;
                MediaSourceEventListener.EventDispatcher.f(dispatcher, listener, loadEventInfoVar, mediaLoadDataVar);
            }
            case 1 -> {
                LoadEventInfo loadEventInfoVar = loadInfo;
                MediaLoadData mediaLoadDataVar = loadData;
                MediaSourceEventListener.EventDispatcher.c(dispatcher, listener, loadEventInfoVar, mediaLoadDataVar);
            }
            default -> {
                LoadEventInfo loadEventInfoVar = loadInfo;
                MediaLoadData mediaLoadDataVar = loadData;
                MediaSourceEventListener.EventDispatcher.a(dispatcher, listener, loadEventInfoVar, mediaLoadDataVar);
            }
        }
    }
}
