/*
 * Runs a deferred action on a PlayerControlView: kind 0 calls the static PlayerControlView.a with
 * the view, and any other kind hides the view.
 */
package unnamed;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ControlViewTask implements Runnable {
    public final int kind;
    public final PlayerControlView view;

    public ControlViewTask(PlayerControlView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> PlayerControlView.a(view);
            default -> view.hide();
        }
    }
}
