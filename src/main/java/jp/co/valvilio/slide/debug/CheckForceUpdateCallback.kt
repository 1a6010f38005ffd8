/*
 * Handles a version check result. When the stored forceUpdateMode flag is true, it saves the
 * version and replaces the current screen with a force-update maintenance screen. Otherwise it
 * shows a dialog through the activity's popup helper.
 */
package jp.co.valvilio.slide.debug

import android.app.Activity
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.maintenance.MaintenanceActivityV2

internal class CheckForceUpdateCallback(
    private val activity: TrendDemoActivity,
    private val activityRef: WeakReference<Activity>
) : (VersionModel) -> Unit {
    override fun invoke(versionModel: VersionModel) {
        if (activity.mAppPref.prefs.getBoolean("forceUpdateMode", false)) {
            // If the weak reference has been cleared, nothing is saved, started or finished.
            activityRef.get()?.also {
                activity.saveForceUpdateVersion(versionModel.version)
                it.startActivity(MaintenanceActivityV2.createForceUpdateIntent(it, versionModel))
                it.finish()
            }
        } else activity.homePopUpsHelper.showForceUpdateDialog(versionModel)
    }
}
