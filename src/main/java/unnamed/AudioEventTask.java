/*
 * Forwards an audio renderer's enabled or disabled notice, with its decoder counters, to the
 * listener held by an event dispatcher. Type 0 sends onAudioEnabled and any other value sends
 * onAudioDisabled. Both branches read the listener from the dispatcher's field b when run, not
 * when constructed.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventTask(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int type) {
        this.type = type;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int i = Util.a;
                audioRendererEventListener.onAudioEnabled(decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                DecoderCounters decoderCounters2 = this.counters;
                // getClass on the dispatcher throws NullPointerException early if it is null.
                eventDispatcher2.getClass();
                // Entering and leaving the counters' monitor before the callback makes writes done
                // by other threads under that lock visible to the listener.
                synchronized (decoderCounters2) {
                }
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher2.b;
                int i2 = Util.a;
                audioRendererEventListener2.onAudioDisabled(decoderCounters2);
                return;
        }
    }
}
