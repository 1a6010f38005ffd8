package jp.co.valvilio.slide.geo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Injects the receiver on its first broadcast, from the component reached through the receiving context.
 */
public abstract class Hilt_GeofenceBroadcastReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((GeofenceBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectGeofenceBroadcastReceiver((GeofenceBroadcastReceiver) this);
          injected = true;
        }
      }
    }
  }
}
