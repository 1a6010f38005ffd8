/*
 * Runnable that reports a frame statistic to the listener of a Media3
 * VideoRendererEventListener.EventDispatcher. The constructor used sets kind: (int, long) gives
 * kind 0 and onDroppedFrames(frameCount, value), while (long, int) gives kind 1 and
 * onVideoFrameProcessingOffset(value, frameCount).
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int frameCount;
    public final long value;
    public final int kind;

    /**
     * Kind 0 constructor, selected by int-then-long argument order; for example (dispatcher, 3,
     * 120L) later calls onDroppedFrames(3, 120).
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int frameCount, long value) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.frameCount = frameCount;
        this.value = value;
    }

    @Override
    public final void run() {
        int frameCount;
        long value;
        VideoRendererEventListener.EventDispatcher dispatcher;
        switch(this.kind) {
            case 0:
                dispatcher = this.dispatcher;
                frameCount = this.frameCount;
                value = this.value;
                // The listener is taken from the dispatcher at run time, and both branches use the
                // same int and long fields, only swapped in argument position.
                VideoRendererEventListener listener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                listener.onDroppedFrames(frameCount, value);
                break;
            default:
                dispatcher = this.dispatcher;
                value = this.value;
                frameCount = this.frameCount;
                listener = dispatcher.listener;
                sdkInt = Util.SDK_INT;
                listener.onVideoFrameProcessingOffset(value, frameCount);
        }

    }

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long value, int frameCount) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.value = value;
        this.frameCount = frameCount;
    }
}
