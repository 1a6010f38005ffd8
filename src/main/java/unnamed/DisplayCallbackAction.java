/*
 * Wraps two static DisplayCallbacksImpl methods as an RxJava Action bound to one
 * DisplayCallbacksImpl instance, so they can be passed where a no-argument callback is expected.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Action;

public final class DisplayCallbackAction implements Action {
  // Selects which callback run() forwards to.
  public final int id;
  public final DisplayCallbacksImpl displayCallbacks;

  public DisplayCallbackAction(DisplayCallbacksImpl displayCallbacksImpl, int i) {
    this.id = i;
    this.displayCallbacks = displayCallbacksImpl;
  }

  @Override // io.reactivex.functions.Action
  public final void run() {
    // Id 0 calls i, and any other id calls g.
    switch (this.id) {
      case 0:
        DisplayCallbacksImpl.i(this.displayCallbacks);
        return;
      default:
        DisplayCallbacksImpl.g(this.displayCallbacks);
        return;
    }
  }
}
