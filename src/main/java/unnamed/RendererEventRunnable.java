/*
 * Runnable that reports a decoder-initialized event (name, initialized timestamp and
 * initialization duration) to one of four dispatchers. Kind 0 and any kind other than 0 to 2 go
 * through static helpers on the exoplayer2 audio and video EventDispatcher. Kinds 1 and 2 call
 * onAudioDecoderInitialized or onVideoDecoderInitialized directly on the media3 dispatcher's b
 * listener. The target must match the kind, or run() throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class RendererEventRunnable implements Runnable {
    // Selects which dispatcher type and callback run() uses.
    public final int kind;
    public final Object target;
    public final String name;
    /**
     * Passed unchanged as the second callback argument on every path, with the duration following
     * it.
     */
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    /**
     * The target type is not checked here; a mismatch with kind only fails once run() casts it.
     */
    public RendererEventRunnable(Object target, String name, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher audioDispatcher = (AudioRendererEventListener.EventDispatcher) obj;
                long audioTimestampMs = this.initializedTimestampMs;
                long audioDurationMs = this.initializationDurationMs;
                AudioRendererEventListener.EventDispatcher.j(audioDispatcher, this.name, audioTimestampMs, audioDurationMs);
                return;
            case 1:
                // The listener is read from the dispatcher's b field when the task runs and is
                // called on the thread that runs this task.
                androidx.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener = ((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                int audioUtilValue = Util.a;
                audioRendererEventListener.onAudioDecoderInitialized(this.name, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            case 2:
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) obj).b;
                int videoUtilValue = Util.a;
                videoRendererEventListener.onVideoDecoderInitialized(this.name, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            // Any kind other than 0, 1 or 2 expects an exoplayer2 video dispatcher as the target.
            default:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) obj;
                long videoTimestampMs = this.initializedTimestampMs;
                long videoDurationMs = this.initializationDurationMs;
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.h(videoDispatcher, this.name, videoTimestampMs, videoDurationMs);
                return;
        }
    }
}
