package jp.co.valvilio.slide.service.maintenance

import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.VersionModel

import kotlinx.coroutines.Job

interface MaintenanceService {
    /**
     * Both the observer and the returned Job are nullable, and the observer can receive a null
     * model.
     */
    fun observeMaintenanceModel(observer: ((MaintenanceModel?) -> Unit)?): Job?
    fun observeVersionModel(observer: ((VersionModel) -> Unit)?): Job?
}
