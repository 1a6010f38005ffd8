/*
 * Callback that routes token and task results into static FirebaseMessaging helpers. onNewToken
 * always calls d with the new token, whatever the mode. onSuccess uses the mode to decide what the
 * result object is: mode 1 treats it as a Void completion and calls a, and every other mode casts
 * it to CloudMessage and calls j.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingCallback implements FirebaseInstanceIdInternal.NewTokenListener, OnSuccessListener {
    public final int mode;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingCallback(FirebaseMessaging firebaseMessaging, int i) {
        this.mode = i;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void onNewToken(String str) {
        FirebaseMessaging.d(this.messaging, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 1:
                FirebaseMessaging.a(this.messaging, (Void) obj);
                return;
            default:
                FirebaseMessaging.j(this.messaging, (CloudMessage) obj);
                return;
        }
    }
}
