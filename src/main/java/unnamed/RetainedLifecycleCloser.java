/*
 * Clears a retained lifecycle on close. It first checks that the caller is on the main thread,
 * then notifies each cleared-listener held in the lifecycle's set.
 */
package unnamed;

import android.os.Looper;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.io.Closeable;
import java.util.HashSet;

public final class RetainedLifecycleCloser implements Closeable {
   public final RetainedLifecycleImpl lifecycle;

   public RetainedLifecycleCloser(RetainedLifecycleImpl lifecycle) {
      super();
      this.lifecycle = lifecycle;
   }

   @Override
   public final void close() {
      // Caches the main looper's thread in a shared static field the first time any caller reaches
      // this check, so later checks compare against that same thread.
      if (ThreadUtil.a == null) {
         ThreadUtil.a = Looper.getMainLooper().getThread();
      }
      // A call from any other thread throws before a single listener runs.
      if (Thread.currentThread() != ThreadUtil.a) {
         throw new IllegalStateException("Must be called on the Main thread.");
      }

      // Notify every registered listener that the lifecycle was cleared.
      for (RetainedLifecycle.OnClearedListener listener : (HashSet<RetainedLifecycle.OnClearedListener>)this.lifecycle.a) {
         // Listeners run in HashSet iteration order, which is unspecified. A listener that throws
         // stops the remaining ones from being notified.
         listener.onCleared();
      }

   }
}
