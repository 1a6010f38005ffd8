/*
 * Defers one of two audio track notifications to the listener held in an EventDispatcher, passing
 * along the track configuration captured at construction. Type 0 reports the track as initialized;
 * any other value reports it as released.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioEventRunnable implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.type = i;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Both branches read the listener from dispatcher.b when the Runnable executes, not at
        // construction, so they use whatever listener the dispatcher holds at that moment.
        switch (i) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int ignored = Util.a;
                audioRendererEventListener.onAudioTrackInitialized(audioTrackConfig);
                return;
            default:
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                int ignored2 = Util.a;
                audioRendererEventListener2.onAudioTrackReleased(audioTrackConfig);
                return;
        }
    }
}
