/*
 * Relays each frame-rendered callback from a platform MediaCodec to one of two adapter families.
 * Mode 0 calls the static helper of the ExoPlayer2 synchronous adapter, and any other mode calls
 * the media3 listener directly with the media3 adapter. The adapter and listener are held untyped
 * and are cast only when a frame arrives, so their types must match the mode.
 */
package unnamed;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
    public final int mode;
    /**
     * Stored as Object so that one class can carry either adapter type; mode decides which cast is
     * applied.
     */
    public final Object adapter;
    public final Object listener;

    public FrameRenderedForwarder(int mode, Object adapter, Object listener) {
        this.mode = mode;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        switch (mode) {
            case 0:
                SynchronousMediaCodecAdapter.a((SynchronousMediaCodecAdapter) adapter,
                        (MediaCodecAdapter.OnFrameRenderedListener) listener, codec, presentationTimeUs, nanoTime);
                return;
            default: {
                androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter media3Adapter = (androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter) adapter;
                androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener onFrameRenderedListener = (androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener) listener;
                // Null check: a null media3 adapter throws here instead of being handed to the
                // listener.
                media3Adapter.getClass();
                // The raw codec argument is dropped; the listener receives the adapter in its
                // place, together with both timestamps.
                onFrameRenderedListener.onFrameRendered(media3Adapter, presentationTimeUs, nanoTime);
                return;
            }
        }
    }
}
