/*
 * Runs one of two methods on the stored legacy player control view, picked by the case number.
 * Case 0 reads a static field and then calls g; any other case calls a.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlRunnable implements Runnable {
    public final int caseId;
    public final LegacyPlayerControlView view;

    public PlayerControlRunnable(LegacyPlayerControlView view, int caseId) {
        this.caseId = caseId;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (caseId) {
            case 0:
                // static read that only forces class initialization
                int ignored = LegacyPlayerControlView.g0;
                this.view.g();
                return;
            default:
                this.view.a();
                return;
        }
    }
}
