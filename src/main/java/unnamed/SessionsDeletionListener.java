/*
 * Firebase app lifecycle listener that, when an app is deleted, clears the sessions
 * activity-lifecycle client.
 */
package unnamed;

import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.sessions.SessionsActivityLifecycleCallbacks;

public final class SessionsDeletionListener implements FirebaseAppLifecycleListener {
    @Override
    public final void onDeleted(String firebaseAppName, FirebaseOptions options) {
        // Both the app name and options are ignored, so deleting any app clears the shared client.
        SessionsActivityLifecycleCallbacks.INSTANCE.setLifecycleClient(null);
    }
}
