/*
 * Listener that calls the owning lock-screen activity's inject() once its context becomes
 * available. Injection therefore runs from that callback and not from the constructor.
 */
package jp.co.valvilio.slide.lockscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LockScreenKotlinActivity$1 implements OnContextAvailableListener {
    public final Hilt_LockScreenKotlinActivity activity;

    public Hilt_LockScreenKotlinActivity$1(Hilt_LockScreenKotlinActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
