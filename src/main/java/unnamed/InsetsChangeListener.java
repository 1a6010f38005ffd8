/*
 * Mirrors one bit of a controller's controllable-insets mask into an AtomicBoolean that the caller
 * supplies and keeps.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

// Records whether IME insets are currently controllable.
public final class InsetsChangeListener
        implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean animating;

    public InsetsChangeListener(AtomicBoolean animating) {
        this.animating = animating;
    }

    @Override
    public final void onControllableInsetsChanged(
            WindowInsetsController controller, int typeMask) {
        // Example: a mask that holds only the status-bar type stores false, and one that includes
        // ime() stores true. Each callback overwrites the previous value.
        this.animating.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
