/*
 * Static helper that returns the icon animation duration read from the platform splash screen
 * view, which exists from API 31.
 */
package unnamed;

import android.window.SplashScreenView;

import java.time.Duration;

public final class SplashScreenUtil {
    public static Duration iconAnimationDuration(SplashScreenView view) { return view.getIconAnimationDuration(); }
}
