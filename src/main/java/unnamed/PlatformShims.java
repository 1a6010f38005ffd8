/*
 * Holds static helpers for window cutout modes, media session user info and precomputed text
 * parameters; none of them returns a value.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.view.WindowManager;

public final class PlatformShims {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }

    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        // The new RemoteUserInfo is neither stored nor returned; its constructor takes the package
        // name first, then pid and uid.
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is not kept, and the method returns nothing.
        builder.build();
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }
}
