/*
 * Defers one of two static VideoRendererEventListener.EventDispatcher calls, each passed an int
 * and a long. The constructor overload decides the kind: (dispatcher, int, long) sets 0 and calls
 * a, while (dispatcher, long, int) sets 1 and calls e.
 */
package unnamed;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoEventRunnable2 implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int droppedFrames;
    public final long elapsedMs;

    public VideoEventRunnable2(VideoRendererEventListener.EventDispatcher eventDispatcher, int droppedFrames, long elapsedMs) {
        kind = 0;
        this.dispatcher = eventDispatcher;
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    public VideoEventRunnable2(VideoRendererEventListener.EventDispatcher eventDispatcher, long elapsedMs, int droppedFrames) {
        kind = 1;
        this.dispatcher = eventDispatcher;
        this.elapsedMs = elapsedMs;
        this.droppedFrames = droppedFrames;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int frames = this.droppedFrames;
                long elapsed = this.elapsedMs;
                VideoRendererEventListener.EventDispatcher.a(dispatcher, frames, elapsed);
                return;
            }
            default: {
                long elapsed = this.elapsedMs;
                int frames = this.droppedFrames;
                // Both branches pass the int before the long, so only the constructor used, not
                // the argument order here, tells the two events apart.
                VideoRendererEventListener.EventDispatcher.e(dispatcher, frames, elapsed);
                return;
            }
        }
    }
}
