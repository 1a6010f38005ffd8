/*
 * Runnable bound to a FirebaseMessaging instance. When run, it calls FirebaseMessaging.c on it if
 * kind is 0 and FirebaseMessaging.i for any other kind.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    /**
     * Fixed at construction, so one instance always takes one branch.
     */
    public final int kind;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseMessaging.c(this.messaging);
                return;
            default:
                FirebaseMessaging.i(this.messaging);
                return;
        }
    }
}
