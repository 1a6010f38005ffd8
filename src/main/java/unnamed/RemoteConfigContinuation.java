/*
 * Chains remote config work onto Play services tasks. One instance can act as a success
 * continuation, which receives a Void result and returns a follow-up Task. It can also act as a
 * plain continuation that receives the finished Task. Each form forwards to a static helper on
 * FirebaseRemoteConfig with the stored instance.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigContinuation implements Continuation, SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object result) {
        return FirebaseRemoteConfig.h(this.remoteConfig, (Void) result);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return FirebaseRemoteConfig.b(this.remoteConfig, task);
    }
}
