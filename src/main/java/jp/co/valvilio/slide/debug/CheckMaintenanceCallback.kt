/*
 * Reacts to a maintenance check result. When maintenanceStatus is true and the referenced activity
 * is still alive, it opens the maintenance screen with the model attached as an extra and finishes
 * the current activity. Otherwise it does nothing.
 */
package jp.co.valvilio.slide.debug

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.maintenance.MaintenanceActivityV2

internal class CheckMaintenanceCallback(
    private val activityRef: WeakReference<Activity>
) : (MaintenanceModel) -> Unit {
    override fun invoke(maintenanceModel: MaintenanceModel) {
        if (maintenanceModel.maintenanceStatus) {
            activityRef.get()?.also {
                val intent = Intent(it, MaintenanceActivityV2::class.java)
                // The receiving screen must read the model under this same key.
                intent.putExtra("maintenanceModel", maintenanceModel)
                it.startActivity(intent)
                it.finish()
            }
        }
    }
}
