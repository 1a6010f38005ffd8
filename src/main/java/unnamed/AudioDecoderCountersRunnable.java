/*
 * Defers delivery of a DecoderCounters object to an audio renderer EventDispatcher as a Runnable.
 * Kind 0 uses EventDispatcher.e and every other kind uses EventDispatcher.i.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class AudioDecoderCountersRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int kind;

    public AudioDecoderCountersRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Both statics take the dispatcher first and the counters second, matching the
                // constructor's order.
                AudioRendererEventListener.EventDispatcher.e(this.dispatcher, this.counters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.i(this.dispatcher, this.counters);
                return;
        }
    }
}
