/*
 * Injects a LockScreenReceiver's members the first time it receives a broadcast, using the
 * component held by the application. The volatile flag and the lock form double-checked locking:
 * concurrent first calls inject only once, and later calls skip the lock. Subclasses must call
 * super.onReceive before they use any injected field.
 */
package jp.co.valvilio.slide.lockscreen;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_LockScreenReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public Hilt_LockScreenReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    boolean isComponentManager = application instanceof GeneratedComponentManager;
                    Object[] args = {application.getClass()};
                    if (!isComponentManager) {
                        // The flag is still false at this point, so the next broadcast tries
                        // again.
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s", args));
                    }
                    ((LockScreenReceiver_GeneratedInjector) ((GeneratedComponentManager) application).generatedComponent()).inject((LockScreenReceiver) this);
                    // Set only after injection succeeds, so a failed attempt is retried.
                    this.injected = true;
                }
            }
        }
    }
}
