/*
 * Static one-call wrappers over newer Android APIs: SDK extension versions, resource loaders built
 * from a table file, window insets and decor fitting, historical process exit reasons, and
 * keystore authentication settings. None of them hold state. Each one needs a device recent enough
 * for the API it calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.graphics.Insets;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.system.ErrnoException;
import android.system.Os;
import android.view.Window;
import android.view.WindowInsets;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public final class PlatformApi {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static int getSExtensionVersion() {
        // Passing Build.VERSION_CODES.S as the extension id reads the extension level for Android
        // 12.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    public static Insets getSystemGestureInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(16);
    }

    public static FileDescriptor createTableMemoryFile() throws ErrnoException {
        // Creates an anonymous in-memory file. The name temp.arsc is only a label, and flags 0
        // leave close-on-exec unset.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static List getAllExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and maxNum 0 together request every recorded exit reason for the
        // calling app.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getLatestExitReason(ActivityManager activityManager, String packageName) {
        // maxNum 1 limits the result to the newest record for packageName. The list is empty when
        // no record exists.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static void noop() {
    }

    public static void setAuthenticationParameters(KeyProtection.Builder builder, int timeoutSeconds) {
        // The key then accepts either a strong biometric or the device credential. A
        // timeoutSeconds of 0 requires authentication on every use, while a positive value allows
        // use for that many seconds after authenticating.
        builder.setUserAuthenticationParameters(timeoutSeconds, KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL);
    }

    public static void disableDecorFitsSystemWindows(Window window) {
        // Passing false lets content draw behind the system bars, so the app must apply window
        // insets itself.
        window.setDecorFitsSystemWindows(false);
    }
}
