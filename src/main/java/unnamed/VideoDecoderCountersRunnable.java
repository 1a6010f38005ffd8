/*
 * Defers delivery of a DecoderCounters object to a video renderer EventDispatcher as a Runnable.
 * Kind 0 calls EventDispatcher.c and every other kind calls EventDispatcher.g.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoDecoderCountersRunnable implements Runnable {
    public final DecoderCounters counters;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int kind;

    /**
     * The constructor takes the dispatcher before the counters, as the static calls do, though the
     * fields are assigned in the other order.
     */
    public VideoDecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.counters = decoderCounters;
        this.dispatcher = eventDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.counters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.counters);
                return;
        }
    }
}
