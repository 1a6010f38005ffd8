/*
 * Runnable that passes an exception to an audio renderer EventDispatcher through one of two static
 * EventDispatcher methods, chosen by kind.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioErrorTask implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorTask(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.exception = exc;
    }

    @Override
    public final void run() {
        // kind 0 uses EventDispatcher.b and every other value uses EventDispatcher.h; the
        // dispatcher and exception are fixed at construction.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.b(dispatcher, exception);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.h(dispatcher, exception);
                break;
        }
    }
}
