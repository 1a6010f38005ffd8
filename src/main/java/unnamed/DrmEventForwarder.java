/*
 * Adapts a platform MediaDrm event callback to one of two DRM wrappers. The field first holds the
 * wrapper and second holds the downstream listener, and kind picks which library's types they are
 * cast to.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

// Bridges platform DRM events to the ExoPlayer or Media3 DRM listener
public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final int kind;

    public final Object first;
    public final Object second;

    public DrmEventForwarder(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
        switch (this.kind) {
            // Kind 0 passes the wrapper, the listener and all raw event values to a static helper
            // on the exoplayer2 wrapper.
            case 0:
                ExoMediaDrm.OnEventListener downstream = (ExoMediaDrm.OnEventListener) this.second;
                FrameworkMediaDrm.c((FrameworkMediaDrm) this.first, downstream, drm, sessionId, event, extra, data);
                return;
            default:
                androidx.media3.exoplayer.drm.FrameworkMediaDrm frameworkMedia = (androidx.media3.exoplayer.drm.FrameworkMediaDrm) this.first;
                androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener downstream2 = (androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener) this.second;
                // getClass acts as a null check, so a null wrapper throws before the listener
                // runs. The listener receives the wrapper in place of the platform MediaDrm.
                frameworkMedia.getClass();
                downstream2.onEvent(frameworkMedia, sessionId, event, extra, data);
                return;
        }
    }
}
