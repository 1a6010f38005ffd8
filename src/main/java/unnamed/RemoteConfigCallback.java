/*
 * Listener pair that reports a task's outcome to the performance RemoteConfigManager. On success,
 * the result is cast to Boolean and passed to its static b. On failure, the exception is passed to
 * its static a. The same instance can be registered for both outcomes.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigCallback implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager manager;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        RemoteConfigManager.a(this.manager, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        RemoteConfigManager.b(this.manager, (Boolean) obj);
    }

    public RemoteConfigCallback(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }
}
