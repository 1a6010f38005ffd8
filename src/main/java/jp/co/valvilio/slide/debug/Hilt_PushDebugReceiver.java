/*
 * A BroadcastReceiver base that injects a PushDebugReceiver's fields on the first onReceive, using
 * the component found from the Context. A subclass gets its fields only if its onReceive calls
 * this method.
 */
package jp.co.valvilio.slide.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_PushDebugReceiver extends BroadcastReceiver {
  /**
   * It is volatile so the unlocked first check sees a write made by another thread.
   */
  public volatile boolean injected = false;

  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (lock) {
        // The second check under the lock stops two threads that both passed the outer check from
        // injecting twice.
        if (!injected) {
          ((PushDebugReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushDebugReceiver((PushDebugReceiver) this);
          // Set only after injection, so a thread that reads true is sure the fields are already
          // filled.
          injected = true;
        }
      }
    }
  }
}
