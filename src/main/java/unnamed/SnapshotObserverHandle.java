/*
 * Disposes a snapshot observer handle by passing the stored observer to a method chosen by kind.
 * The kind must match the observer's runtime type for the cast to succeed.
 */
package unnamed;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotObserverHandle implements ObserverHandle {
   public final int kind;
   public final Object observer;

   public SnapshotObserverHandle(Object observer, int kind) {
      super();
      this.kind = kind;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      // Kind 0 expects a Function2 and kind 1 a Function1, each passed to a Snapshot.Companion
      // method. Any other kind casts to SnapshotObserver, so a mismatched object throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         ((Snapshot.Companion)null).a((Function2)this.observer);
         return;
      case 1:
         ((Snapshot.Companion)null).b((Function1)this.observer);
         return;
      default:
         SnapshotObserverKt.a((SnapshotObserver)this.observer);
      }
   }
}
