/*
 * Returns when the splash-screen icon animation started, read straight from the given view with no
 * conversion.
 */
package unnamed;

import android.window.SplashScreenView;

import java.time.Instant;

/**
 * Wrapper for [SplashScreenView.getIconAnimationStart].
 */
public final class SplashScreenAnimationHelper {

    public static Instant readIconAnimationStart(final SplashScreenView splashScreenView) {
        return splashScreenView.getIconAnimationStart();
    }
}
