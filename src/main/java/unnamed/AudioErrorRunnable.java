/*
 * Runnable that delivers a stored Exception to the listener of a Media3
 * AudioRendererEventListener.EventDispatcher: onAudioCodecError for kind 0, onAudioSinkError for
 * any other kind.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public AudioErrorRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        AudioRendererEventListener.EventDispatcher dispatcher;
        Exception error;
        switch(this.kind) {
            case 0:
                dispatcher = this.dispatcher;
                error = this.error;
                // The listener is read from the dispatcher when run executes, not when the
                // runnable is built; if it is null, the call below throws NullPointerException.
                AudioRendererEventListener listener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                listener.onAudioCodecError(error);
                break;
            default:
                dispatcher = this.dispatcher;
                error = this.error;
                listener = dispatcher.listener;
                sdkInt = Util.SDK_INT;
                listener.onAudioSinkError(error);
        }

    }
}
