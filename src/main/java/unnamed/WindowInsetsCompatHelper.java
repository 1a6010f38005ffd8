/*
 * Static wrappers over the platform window-insets APIs. They set light status and navigation bar
 * appearance, start an insets animation controlled by the app, and write insets into a builder or
 * animation controller. setSystemBarsAppearance takes a value and a mask and changes only the bits
 * set in the mask.
 */
package unnamed;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public final class WindowInsetsCompatHelper {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Mask 16 with value 0 turns only that bit off and leaves bit 8 as it was.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // Mask 8 with value 0 clears only bit 8 and leaves bit 16 as it was.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static WindowInsetsAnimationControlListener asInsetsAnimationListener(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int i, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // A duration of -1 means the animation has no predetermined length, and a null
        // interpolator means it follows no interpolation curve. The listener receives the
        // controller once control is granted.
        windowInsetsController.controlWindowInsetsAnimation(i, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }

    public static void putInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setAnimationInsets(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // An alpha of 1.0 keeps the insets fully opaque, and a fraction of 0.0 reports the
        // animation as being at its start.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Value and mask both 16 set that bit without touching bit 8.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Value and mask both 8 set only bit 8 and leave bit 16 as it was.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
