/*
 * Whenever the system UI visibility changes, this listener sets one fixed flag value on the stored
 * window's decor view. It ignores the visibility value it receives.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.elvovia.ad.AdReportDialogActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public SystemUiVisibilityListener(Window window) {
        this.window = window;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        int unusedFlag = AdReportDialogActivity.I;
        // Re-apply the immersive full-screen flags whenever the system UI changes.
        this.window.getDecorView().setSystemUiVisibility(2822);
    }
}
