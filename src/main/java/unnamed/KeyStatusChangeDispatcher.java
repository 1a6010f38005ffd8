/*
 * Adapts the platform MediaDrm key status listener to one of two player DRM wrappers, chosen by
 * the case number. Here target is the wrapper and listener is the wrapper's own key status
 * listener. Case 0 hands all arguments to a static method of the com.google FrameworkMediaDrm. The
 * other case converts each platform key status itself and calls the listener directly.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.List;

public final class KeyStatusChangeDispatcher implements MediaDrm.OnKeyStatusChangeListener {
    public final int caseId;
    public final Object target;
    public final Object listener;

    public KeyStatusChangeDispatcher(int caseId, Object target, Object listener) {
        this.caseId = caseId;
        this.target = target;
        this.listener = listener;
    }

    @Override // android.media.MediaDrm.OnKeyStatusChangeListener
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List<MediaDrm.KeyStatus> list, boolean hasNewUsableKey) {
        switch (this.caseId) {
            case 0:
                FrameworkMediaDrm.b((FrameworkMediaDrm) this.target, (ExoMediaDrm.OnKeyStatusChangeListener) this.listener, mediaDrm, sessionId, list, hasNewUsableKey);
                return;
            default:
                androidx.media3.exoplayer.drm.FrameworkMediaDrm frameworkMediaDrm = (androidx.media3.exoplayer.drm.FrameworkMediaDrm) this.target;
                androidx.media3.exoplayer.drm.ExoMediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener = (androidx.media3.exoplayer.drm.ExoMediaDrm.OnKeyStatusChangeListener) this.listener;
                // Copies each platform KeyStatus into a new library KeyStatus with the same status
                // code and key id, keeping the input order. An empty list yields an empty list,
                // and the listener is still called.
                ArrayList<androidx.media3.exoplayer.drm.ExoMediaDrm.KeyStatus> keyStatuses = new ArrayList<>();
                for (MediaDrm.KeyStatus keyStatus : list) {
                    keyStatuses.add(new androidx.media3.exoplayer.drm.ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId()));
                }
                // Reports the wrapper as the source, not the platform MediaDrm; the session id
                // array is passed on as received.
                onKeyStatusChangeListener.onKeyStatusChange(frameworkMediaDrm, sessionId, keyStatuses, hasNewUsableKey);
                return;
        }
    }
}
