/*
 * Delivers a video decoder enabled (kind 0) or disabled (any other kind) event, with its counters,
 * to the listener in field b of a Media3 event dispatcher when run.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventDispatchRunnable implements Runnable {
    public final int kind;
    public final DecoderCounters counters;
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;

    public VideoEventDispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.eventDispatcher = eventDispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
                DecoderCounters decoderCounters = this.counters;
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
                int i = Util.a;
                videoRendererEventListener.onVideoEnabled(decoderCounters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = this.eventDispatcher;
                DecoderCounters decoderCounters2 = this.counters;
                // Calling getClass throws NullPointerException when the dispatcher is null, before
                // the lock is taken.
                eventDispatcher2.getClass();
                // The empty block only takes and releases the counters' monitor, waiting for any
                // thread holding it and making writes done under that lock visible before the
                // listener reads the counters.
                synchronized (decoderCounters2) {
                }
                VideoRendererEventListener videoRendererEventListener2 = eventDispatcher2.b;
                int i2 = Util.a;
                videoRendererEventListener2.onVideoDisabled(decoderCounters2);
                return;
        }
    }
}
