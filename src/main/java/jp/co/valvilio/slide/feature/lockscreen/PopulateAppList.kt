/*
 * Fills the activity's mAppList from the launchable activities that the package manager reports.
 * Entries matching the given quick-launch packages are recorded in quickLaunchAppInfo. The list
 * adapter is created only after the loop has finished.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Pair
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter

internal suspend fun populateAppList(activity: LockScreenKotlinActivity, appPackages: Array<String>) {
    val filter = Intent(Intent.ACTION_MAIN, null)
    filter.addCategory(Intent.CATEGORY_LAUNCHER)
    // API 33 and later take the flags as ResolveInfoFlags; older releases use the int overload
    // with no flags.
    val allAppsList: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity.packageManager.queryIntentActivities(filter, PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
    } else {
        activity.packageManager.queryIntentActivities(filter, 0)
    }
    var appListCount = 0
    for (resolveInfo in allAppsList) {
        val appInfo = AppInfo(
            resolveInfo.loadLabel(activity.packageManager).toString(),
            resolveInfo.activityInfo.packageName
        )
        // Each configured entry is matched by substring against the package name, and only the
        // first matching slot is set. The stored number is the count of apps added to mAppList so
        // far, e.g. 3 when three apps were added before this one.
        for ((index, pkg) in appPackages.withIndex()) {
            if (pkg.contains(resolveInfo.activityInfo.packageName)) {
                activity.quickLaunchAppInfo[index] = Pair(appListCount, appInfo)
                break
            }
        }
        // Packages equal to deepLinkScheme or payAppPackage stay out of mAppList and do not
        // advance appListCount.
        if (!resolveInfo.activityInfo.packageName.equals(activity.deepLinkScheme) &&
            !resolveInfo.activityInfo.packageName.equals(activity.payAppPackage)) {
            activity.mAppList.add(appInfo)
            appListCount++
        }
    }
    activity.appListAdapter = LockScreenAppListAdapter(activity, activity.lockScreenClickListener)
}
