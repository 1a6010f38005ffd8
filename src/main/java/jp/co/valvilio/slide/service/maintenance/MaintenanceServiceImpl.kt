/*
 * Checks whether the app is in maintenance or needs an update, and reports the result three ways:
 * through a one-shot callback, a single replaceable listener and a shared flow that screens can
 * observe. Checks run on IO coroutines and hand results to Main before calling out, except in the
 * refresh branch, whose thread is set by appConfigHolder. Mock flags from mockService take
 * precedence over remote data, and checkAppVersion also stores the force-update flag in appPref.
 */
package jp.co.valvilio.slide.service.maintenance

import jp.co.valvilio.slide.common.async.BaseAsyncService
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.debug.LauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MaintenanceServiceImpl @Inject constructor(
    private val mockService: MockService,
    private val appPref: AppPref,
    private val settingService: SettingService,
    @Named("staging") private val isStaging: Boolean
) : MaintenanceService {

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    // Models found in maintenance / needing an update, for the screens that observe them
    private val maintenanceModels = MutableSharedFlow<MaintenanceModel?>(extraBufferCapacity = 1)
    /**
     * There is no replay, so a model emitted before anyone observes is lost; the one-slot buffer
     * lets tryEmit pass a model to a busy collector without suspending, and further emits are
     * dropped.
     */
    private val versionModels = MutableSharedFlow<VersionModel>(extraBufferCapacity = 1)
    /**
     * Each listener slot holds one function; setting it replaces the previous one, and passing
     * null clears it.
     */
    private var maintenanceListener: ((MaintenanceModel) -> Unit)? = null
    private var versionListener: ((VersionModel) -> Unit)? = null

    override fun setMaintenanceListener(listener: ((MaintenanceModel) -> Unit)?) {
        maintenanceListener = listener
    }

    override fun setVersionListener(listener: ((VersionModel) -> Unit)?) {
        versionListener = listener
    }

    /**
     * Each call starts its own Main scope that no lifecycle owns, so the returned Job is the only
     * way to stop the collection; a null observer starts nothing.
     */
    override fun observeMaintenanceModel(observer: ((MaintenanceModel?) -> Unit)?): Job? {
        observer ?: return null
        return CoroutineScope(Dispatchers.Main).launch { maintenanceModels.collect { observer(it) } }
    }

    override fun observeVersionModel(observer: ((VersionModel) -> Unit)?): Job? {
        observer ?: return null
        return CoroutineScope(Dispatchers.Main).launch { versionModels.collect { observer(it) } }
    }

    /**
     * The listener hears every model, but the flow only receives models whose maintenanceStatus is
     * true.
     */
    private fun publish(model: MaintenanceModel) {
        maintenanceListener?.invoke(model)
        if (model.maintenanceStatus) maintenanceModels.tryEmit(model)
    }

    /**
     * Unlike the maintenance flow, the version flow receives every published model.
     */
    private fun publish(model: VersionModel) {
        versionListener?.invoke(model)
        versionModels.tryEmit(model)
    }

    /**
     * Each branch invokes the callback at most once, on Main, and only with a model in maintenance.
     */
    override fun checkMaintenance(callback: ((MaintenanceModel) -> Unit)?): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // The mock flag is checked first, so it wins over any remote status.
            if (mockService.getBoolean("maintenance", false)) {
                val model = LauncherActivity.hardcodedMaintenanceModel
                withContext(Dispatchers.Main) {
                    callback?.invoke(model)
                    publish(model)
                }
            } else if (appConfigHolder.remoteConfig.maintenanceStatus.maintenanceStatus) {
                withContext(Dispatchers.Main) {
                    callback?.invoke(appConfigHolder.remoteConfig.maintenanceStatus)
                    publish(appConfigHolder.remoteConfig.maintenanceStatus)
                }
                // The status is refreshed after it has been reported, so the current call is not
                // delayed.
                appConfigHolder.refreshAsync(180L)
            } else {
                // Not in maintenance yet: reload the remote config before reporting its status
                appConfigHolder.refreshAsync {
                    // Like checkAppVersion's, the callback hears only of a state to act on: its
                    // caller (MainActivity) stops the lock screen for it.
                    if (appConfigHolder.remoteConfig.maintenanceStatus.maintenanceStatus) {
                        callback?.invoke(appConfigHolder.remoteConfig.maintenanceStatus)
                    }
                    // Publishing here happens whether or not the status is set, but publish still
                    // filters what reaches the flow.
                    publish(appConfigHolder.remoteConfig.maintenanceStatus)
                }
            }
        }
    }

    override fun checkAppVersion(callback: ((VersionModel) -> Unit)?): Job? {
        // With the mock flag set, the result is delivered at once on the caller's thread, and no
        // Job is returned.
        if (mockService.getBoolean("forceUpdate", false)) {
            appPref.setForceUpdate(true)
            callback?.invoke(LauncherActivity.hardcodedVersionModel)
            publish(LauncherActivity.hardcodedVersionModel)
            return null
        }

        return CoroutineScope(Dispatchers.IO).launch {
            var shouldForceUpdate = false
            var result: VersionModel? = null

            try {
                result = (settingService.checkVersionTask as BaseAsyncService.BaseAsyncRequest<*>).execute() as VersionModel?

                if ((result?.blacklist?.contains(199) == true) ||
                    ((result?.requiredVersionInt ?: 0) > 199)
                ) {
                    shouldForceUpdate = true
                } else if ((result?.latestVersionInt ?: 0) > 199 && System.currentTimeMillis() > appPref.prefs.getLong("appNextNotice", 0)) {
                    appPref.setUpdateTime(System.currentTimeMillis(), isStaging)
                } else {
                    result = null
                }
            } catch (e: Exception) {
                // A failed call leaves shouldForceUpdate false and reports nothing.
                result = null
                Timber.tag("MaintenanceActivityV2")
                Timber.e("$e Failed to call force update check API.")
            }

            // The flag is always written, so an earlier true is cleared when this check does not
            // force an update.
            appPref.setForceUpdate(shouldForceUpdate)
            result?.let { model ->
                withContext(Dispatchers.Main) {
                    callback?.invoke(model)
                    publish(model)
                }
            }
        }
    }
}
