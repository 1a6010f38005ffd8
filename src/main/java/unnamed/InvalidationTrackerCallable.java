/*
 * Supplies three operations on one Room InvalidationTracker as Kotlin Function0 values, selected
 * by the stored id. Ids 0 and 1 return Unit when the tracker's f field is null, and any other id
 * returns a Boolean.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.support.AutoCloser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvalidationTrackerCallable implements Function0 {
  // Selects which tracker operation invoke() performs.
  public final int id;
  public final InvalidationTracker tracker;

  public InvalidationTrackerCallable(InvalidationTracker invalidationTracker, int i) {
    this.id = i;
    this.tracker = invalidationTracker;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        AutoCloser autoCloser = this.tracker.f;
        if (autoCloser != null) {
          autoCloser.b();
          throw null;
        }
        return Unit.INSTANCE;
      case 1:
        InvalidationTracker invalidationTracker = this.tracker;
        if (invalidationTracker.f != null) {
          throw null;
        }
        return Unit.INSTANCE;
      default:
        InvalidationTracker invalidationTracker2 = this.tracker;
        // Yields true when j() on the tracker's field a returns false or n() returns true. For
        // example, j() true with n() false gives false.
        return Boolean.valueOf(!invalidationTracker2.a.j() || invalidationTracker2.a.n());
    }
  }
}
