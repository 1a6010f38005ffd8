/*
 * RxJava Function that binds a Maybe to one of two static RxRoom.Companion methods, g for id 0 and
 * e for every other id, and passes the input through.
 */
package unnamed;

import androidx.room.RxRoom;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class RxRoomMapper implements Function {
  // Selects which RxRoom mapping apply() performs.
  public final int id;
  public final Maybe maybe;

  public RxRoomMapper(Maybe maybe, int i) {
    this.id = i;
    this.maybe = maybe;
  }

  @Override // io.reactivex.functions.Function
  public final Object apply(Object obj) {
    switch (this.id) {
      case 0:
        return RxRoom.Companion.g(this.maybe, obj);
      default:
        return RxRoom.Companion.e(this.maybe, obj);
    }
  }
}
