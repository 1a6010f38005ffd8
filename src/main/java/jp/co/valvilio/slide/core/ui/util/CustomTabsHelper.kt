/*
 * Picks the installed browser package that should open Custom Tabs. The lookup finds every handler
 * for a sample web URL and keeps those exposing the Custom Tabs service. It then uses the
 * specialized-handler check to decide whether the default browser may be chosen. A found package
 * is kept in a process-wide field, so later calls skip the package queries.
 */
package jp.co.valvilio.slide.core.ui.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import timber.log.Timber

/** Custom tabs helper functions for detecting support. */
object CustomTabsHelper {
    /**
     * Once non-null it stays set for the life of the process, so a browser installed or removed
     * later is not noticed.
     */
    private var cachedPackageName: String? = null

    /**
     * Returns the package of a browser supporting Custom Tabs, preferring the default browser when
     * no specialized handler exists. A found package is cached.
     */
    fun getPackageNameToUse(context: Context): String? {
        // Only a non-null cache short-circuits; a null result is recomputed on each call.
        cachedPackageName?.let { return it }
        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName =
            if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A package counts as supporting Custom Tabs when it exposes a service for this
            // action.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        val packageNameToUse =
            if (packagesSupportingCustomTabs.isEmpty()) {
                null
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) &&
                !hasSpecializedHandlerIntents(context, activityIntent) &&
                packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                defaultViewHandlerPackageName
            } else {
                packagesSupportingCustomTabs[0]
            }
        cachedPackageName = packageNameToUse
        return packageNameToUse
    }

    /** Whether some activity handles the intent with a filter naming specific authorities and paths. */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val handlers =
                context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // Filters without both authorities and paths match generic web URLs, so they do
                // not count as specialized.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            Timber.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
        }
        return false
    }
}
