/*
 * Forwards every Play Core install state update to MainActivity's static onInstallStateChanged,
 * passing the activity held since construction together with the new state.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import jp.co.valvilio.slide.MainActivity;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.play.core.listener.StateUpdatedListener
    public final void onStateUpdate(InstallState state) {
        MainActivity.onInstallStateChanged(this.activity, state);
    }
}
