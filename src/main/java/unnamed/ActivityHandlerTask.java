/*
 * Wraps an ActivityHandler and an OnIsEnabledListener in a Runnable so that one of three static
 * ActivityHandler helpers can run later with that pair. The kind value chosen at construction
 * picks the helper. Both references are final, so every run of one instance passes the same
 * handler and listener.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.OnIsEnabledListener;

public final class ActivityHandlerTask implements Runnable {
  /**
   * Selects the helper: 0 calls J, 1 calls b, and any other value, negatives included, calls f.
   */
  public final int kind;
  public final ActivityHandler handler;
  public final OnIsEnabledListener listener;

  public ActivityHandlerTask(
      ActivityHandler activityHandler, OnIsEnabledListener onIsEnabledListener, int kind) {
    this.kind = kind;
    this.handler = activityHandler;
    this.listener = onIsEnabledListener;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ActivityHandler activityHandler = this.handler;
        OnIsEnabledListener onIsEnabledListener = this.listener;
        ActivityHandler.J(activityHandler, onIsEnabledListener);
        return;
      case 1:
        ActivityHandler activityHandler2 = this.handler;
        OnIsEnabledListener onIsEnabledListener2 = this.listener;
        ActivityHandler.b(activityHandler2, onIsEnabledListener2);
        return;
      default:
        ActivityHandler activityHandler3 = this.handler;
        OnIsEnabledListener onIsEnabledListener3 = this.listener;
        ActivityHandler.f(activityHandler3, onIsEnabledListener3);
        return;
    }
  }
}
