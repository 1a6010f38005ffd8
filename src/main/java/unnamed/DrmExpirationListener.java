/*
 * Bridges the platform MediaDrm expiration callback to either the ExoPlayer 2 or the Media3 DRM
 * wrapper. Both the wrapper and its listener are kept as Object, and kind decides which library's
 * types they are cast to when an update arrives.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmExpirationListener implements MediaDrm.OnExpirationUpdateListener {
    public final int kind;
    /**
     * Either an ExoPlayer 2 or a Media3 FrameworkMediaDrm, matching kind.
     */
    public final Object frameworkDrm;
    public final Object listener;

    public DrmExpirationListener(int kind, Object frameworkDrm, Object listener) {
        this.kind = kind;
        this.frameworkDrm = frameworkDrm;
        this.listener = listener;
    }

    @Override
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] sessionId, long expirationTime) {
        // A nonzero kind uses the Media3 types and calls the listener directly, passing the
        // wrapper in place of the raw MediaDrm; kind 0 hands everything, including the raw
        // MediaDrm, to the ExoPlayer 2 static helper.
        switch (kind) {
            default: {
                androidx.media3.exoplayer.drm.FrameworkMediaDrm drm =
                        (androidx.media3.exoplayer.drm.FrameworkMediaDrm) this.frameworkDrm;
                androidx.media3.exoplayer.drm.ExoMediaDrm.OnExpirationUpdateListener expirationListener =
                        (androidx.media3.exoplayer.drm.ExoMediaDrm.OnExpirationUpdateListener) this.listener;
                expirationListener.onExpirationUpdate(drm, sessionId, expirationTime);
                return;
            }

            case 0: FrameworkMediaDrm.d(
                    (FrameworkMediaDrm) this.frameworkDrm,
                    (ExoMediaDrm.OnExpirationUpdateListener) this.listener,
                    mediaDrm, sessionId, expirationTime);
        }
    }
}
