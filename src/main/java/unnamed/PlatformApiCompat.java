/*
 * Static wrappers over newer Android platform APIs, each passing its receiver and arguments
 * straight through: SDK extension lookup, window insets, system bar behavior, media route
 * discovery and process exit history. They share no state.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.google.android.gms.internal.ads.zzgjz;

import java.util.List;

public final class PlatformApiCompat {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static Insets getNavigationBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(2);
    }

    public static void noOp() {
    }

    public static void setTransientBarsBySwipe(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void buildRouteDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(zzgjz features) {
        // zzgjz fills the builder's preferred features list; the false argument turns active
        // scanning off.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(128);
    }

    public static List getRecentProcessExitReasons(ActivityManager activityManager, String packageName) {
        // The arguments are pid 0, which asks for records from all of the package's processes, and
        // a maximum of ten records.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName, int limit) {
        // Same lookup with a cap chosen by the caller; a limit of 0 means no cap.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, limit);
    }
}
