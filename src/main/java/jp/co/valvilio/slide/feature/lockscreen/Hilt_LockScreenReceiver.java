/*
 * Broadcast receiver base that injects itself on the first onReceive, taking the component from
 * the Context passed in, with a volatile flag and a lock so that concurrent deliveries inject only
 * once.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

abstract class Hilt_LockScreenReceiver extends BroadcastReceiver {
   public volatile boolean injected = false;
   public final Object componentManagerLock = new Object();

   public Hilt_LockScreenReceiver() {
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if (!this.injected) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if (!this.injected) {
               ((LockScreenReceiver_GeneratedInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectMembers((LockScreenReceiver)this);
               // The flag is set only after injectMembers returns, so if injection throws, the
               // next broadcast tries again.
               this.injected = true;
            }
         }
      }
   }
}
