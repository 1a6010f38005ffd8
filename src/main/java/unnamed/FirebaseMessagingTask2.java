/*
 * Runnable that passes a FirebaseMessaging instance and a TaskCompletionSource to one of three
 * static FirebaseMessaging methods, picked by kind.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask2 implements Runnable {
   public final FirebaseMessaging messaging;
   public final TaskCompletionSource source;
   public final int kind;

   public FirebaseMessagingTask2(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
      this.kind = kind;
      this.messaging = messaging;
      this.source = source;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         FirebaseMessaging.e(this.messaging, this.source);
         break;
      case 1:
         FirebaseMessaging.f(this.messaging, this.source);
         break;
      // Every kind other than 0 and 1, not only 2, runs n.
      default:
         FirebaseMessaging.n(this.messaging, this.source);
      }

   }
}
