/*
 * Groups small static calls for window insets: setting the light system-bar appearance and
 * building animation bounds and animation objects. The class keeps no state of its own.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/**
 * Static wrappers around WindowInsetsController and WindowInsetsAnimation calls.
 */
public final class InsetsApi {

    /**
     * The mask covers only the light status-bar and light navigation-bar flags, so any other bits
     * in lightIcons are ignored. Passing 0 clears both light flags, and passing both flags sets
     * both.
     */
    public static void setBarsAppearance(WindowInsetsController controller, int lightIcons) {
        controller.setSystemBarsAppearance(
                lightIcons,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void doNothing() {}

    public static WindowInsetsAnimation.Bounds newBounds(Insets start, Insets end) {
        return new WindowInsetsAnimation.Bounds(start, end);
    }

    /**
     * Types is a WindowInsets.Type mask and duration is in milliseconds.
     */
    public static WindowInsetsAnimation newAnimation(
            int types, Interpolator interp, long duration) {
        return new WindowInsetsAnimation(types, interp, duration);
    }
}
