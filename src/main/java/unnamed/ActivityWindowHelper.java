/*
 * Static one-line wrappers around single platform and ad-activity calls: building a delegate-last
 * class loader, reporting autofill visibility, letting an activity show over the lock screen, and
 * showing a Safe Browsing warning page.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.webkit.SafeBrowsingResponse;

import com.inmobi.ads.rendering.InMobiAdActivity;

import dalvik.system.DelegateLastClassLoader;

public final class ActivityWindowHelper {
    /**
     * The arguments reach the constructor in the opposite order, dex path first and parent second;
     * the loader searches its own dex path before the parent for classes not supplied by the
     * platform.
     */
    public static DelegateLastClassLoader createDelegateClassLoader(ClassLoader parent, String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    // Intentionally empty.
    public static void doNothing() {
    }

    /**
     * The virtual id lets the autofill service track visibility of a virtual child inside the view
     * rather than the view itself.
     */
    public static void notifyAutofillVisibility(View view, AutofillManager manager, int virtualId, boolean isVisible) {
        manager.notifyViewVisibilityChanged(view, virtualId, isVisible);
    }

    public static void setActivityShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void setAdActivityShowWhenLocked(InMobiAdActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showSafeBrowsingInterstitial(SafeBrowsingResponse response) {
        // The true argument is the allowReporting flag of showInterstitial, which lets the user
        // report the page from the warning screen.
        response.showInterstitial(true);
    }
}
