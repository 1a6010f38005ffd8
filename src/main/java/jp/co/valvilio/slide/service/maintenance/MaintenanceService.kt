package jp.co.valvilio.slide.service.maintenance

import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.VersionModel

import kotlinx.coroutines.Job

interface MaintenanceService {
    /**
     * Reads the maintenance status (mock, remote config, or a refreshed config); the listener gets
     * it on Main, while the callback and the observers get it only in maintenance.
     */
    fun checkMaintenance(callback: ((MaintenanceModel) -> Unit)?): Job?

    /**
     * Fetches the version info; the callback gets it on Main only for a forced update or a due
     * update notice.
     */
    fun checkAppVersion(callback: ((VersionModel) -> Unit)?): Job?

    fun setMaintenanceListener(listener: ((MaintenanceModel) -> Unit)?)
    fun setVersionListener(listener: ((VersionModel) -> Unit)?)

    /**
     * Both the observer and the returned Job are nullable, and the observer can receive a null
     * model.
     */
    fun observeMaintenanceModel(observer: ((MaintenanceModel?) -> Unit)?): Job?
    fun observeVersionModel(observer: ((VersionModel) -> Unit)?): Job?
}
