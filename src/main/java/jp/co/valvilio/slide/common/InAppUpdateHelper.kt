/*
 * Decides, from Play update info and remote config, whether to show an update explanation popup or
 * a restart popup, and starts the Play flexible or immediate update flow. checkForUpdate reads the
 * remote config, fetches AppUpdateInfo asynchronously and hands it to handleUpdateInfo, which
 * picks a branch by availability and install status. The explanation popup's button starts the
 * chosen update flow, while an already downloaded update gets the restart popup instead. The time
 * of the last flexible popup is kept in AppPref so that reminders are spaced by the configured
 * interval. Install-state listeners go straight to the Play manager, and completeFlexibleUpdate
 * installs a finished flexible download.
 */
package jp.co.valvilio.slide.common

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseInAppUpdateConfig
import jp.co.valvilio.slide.common.ui.PopupDialog
import timber.log.Timber
import unnamed.DialogClickListener
import unnamed.InstallStateListener

@Singleton
class InAppUpdateHelper @Inject constructor(context: Context) {

    companion object {
        /**
         * Used when Play reports no staleness; with 0, the flexible check passes only if
         * deferUpdateDays is 0 or less.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holding the Lazy keeps the Play manager uncreated until the first check or listener call
     * needs it.
     */
    private val appUpdateManagerLazy = lazy { AppUpdateManagerFactory.create(context) }
    private val appUpdateManager: AppUpdateManager
        get() = appUpdateManagerLazy.value

    val updateInProgress = AtomicBoolean(false)

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    /**
     * Returns at once when remote config disables in-app updates; otherwise the decision happens
     * later in the Task's success listener, and a failed lookup triggers nothing.
     */
    fun checkForUpdate(activity: MainActivity) {
        val inAppUpdateConfig = appConfigHolder.remoteConfig.inAppUpdateConfig
        if (!inAppUpdateConfig.enabled) {
            return
        }

        val updateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        updateInfoTask.addOnSuccessListener { handleUpdateInfo(inAppUpdateConfig, activity, it) }
    }

    fun addUpdateListener(listener: InstallStateListener) {
        appUpdateManager.registerListener(listener)
    }

    fun removeUpdateListener(listener: InstallStateListener) {
        appUpdateManager.unregisterListener(listener)
    }

    /**
     * Branch order matters: a finished download always gets the restart popup, then an immediate
     * update if the version check passes, and only otherwise a throttled flexible prompt. Example:
     * minVersionCode 205, available 207, IMMEDIATE allowed, not downloaded gives the explanation
     * popup leading to an immediate update.
     */
    private fun handleUpdateInfo(
        inAppUpdateConfig: FirebaseInAppUpdateConfig,
        mainActivity: MainActivity,
        info: AppUpdateInfo
    ) {
        // the configured minimum version must be newer than version code 199
        val newerEnoughVersion = info.availableVersionCode() >= inAppUpdateConfig.minVersionCode &&
                inAppUpdateConfig.minVersionCode > 199

        Timber.d("New App Version: ${info.availableVersionCode()}")
        Timber.d("Update Availability: ${info.updateAvailability()}")
        Timber.d("Install Status: ${info.installStatus()}")
        Timber.d("Min Version: ${inAppUpdateConfig.minVersionCode}")
        Timber.d("Flexible allowed: ${info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")
        Timber.d("Immediate allowed: ${info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")


        when (info.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                // DOWNLOADED means the update is already on the device, so only a restart is
                // offered.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    showRestartPopup(mainActivity)
                } else if (newerEnoughVersion && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Passing true hides the close icon, unlike the flexible prompt below.
                    showExplainPopup(mainActivity, info.availableVersionCode(), true) {
                        startImmediateUpdate(info, mainActivity)
                    }
                } else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Example: staleness 5, deferUpdateDays 3, last popup 8 days ago,
                    // remindIntervalDays 7: 5 >= 3 and 8 >= 7, so the popup shows; with the last
                    // popup 3 days ago it stays hidden.
                    val daysSinceNewVersionReleased =
                        info.clientVersionStalenessDays() ?: DEFAULT_FLAG
                    val deferUpdateDays = inAppUpdateConfig.deferUpdateDays
                    val remindIntervalDays = inAppUpdateConfig.remindIntervalDays

                    val timeSinceLastPromoPopupMillis =
                        System.currentTimeMillis() - appPref.inAppUpdatePopupTime
                    // DAYS.convert truncates, so 47 hours since the last popup counts as 1 day.
                    val daysSinceLastPopup = TimeUnit.DAYS.convert(
                        timeSinceLastPromoPopupMillis,
                        TimeUnit.MILLISECONDS
                    )
                    Timber.d("Days since new version release: $daysSinceNewVersionReleased")
                    Timber.d("Defer update in days: $deferUpdateDays")
                    Timber.d("Remind interval in days: $remindIntervalDays")
                    Timber.d("Days since last popup: $daysSinceLastPopup")
                    // A negative elapsed time, meaning the stored time lies in the future, also
                    // lets the popup show so the reminder is not blocked.
                    if (daysSinceNewVersionReleased >= deferUpdateDays &&
                        (timeSinceLastPromoPopupMillis < 0 || daysSinceLastPopup >= remindIntervalDays)
                    ) {
                        showExplainPopup(mainActivity, info.availableVersionCode(), false) {
                            startFlexibleUpdate(info, mainActivity)
                        }
                        // Saved when the popup is shown, not when its button is tapped, so closing
                        // it still waits a full remind interval.
                        appPref.inAppUpdatePopupTime = System.currentTimeMillis()
                    }
                }
            }
            // An immediate update the app already started is resumed directly, without the
            // explanation popup, under the same version and type checks.
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                if (newerEnoughVersion && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startImmediateUpdate(info, mainActivity)
                }
            }
            else -> {
                // no action needed
            }
        }
    }

    private fun startFlexibleUpdate(info: AppUpdateInfo, mainActivity: MainActivity) {
        // The last argument is the request code passed to startUpdateFlowForResult; the immediate
        // flow uses a different one.
        appUpdateManager.startUpdateFlowForResult(info,
            AppUpdateType.FLEXIBLE,
            mainActivity, 10)
    }

    private fun startImmediateUpdate(info: AppUpdateInfo, mainActivity: MainActivity) {
        appUpdateManager.startUpdateFlowForResult(info,
            AppUpdateType.IMMEDIATE,
            mainActivity, 11)
    }

    fun showExplainPopup(activity: Activity,
                         availableVersion: Int,
                         hideCloseIcon: Boolean,
                         onClick: () -> Unit) {
        val inAppUpdateConfig = appConfigHolder.remoteConfig.inAppUpdateConfig
        val imageUrl = inAppUpdateConfig.explainImageUrl
        val title = inAppUpdateConfig.explainTitle
                ?: "最新のアプリバージョンに" + "\n" + "アップデート！"
        // Per-version text is looked up by the available version code as a string, for example key
        // "207", then the config default, then a built-in line.
        val info = inAppUpdateConfig.explainInfo[availableVersion.toString()]
                ?: inAppUpdateConfig.explainInfoDefault ?: "・一部機能の調整"
        val buttonText = inAppUpdateConfig.explainButtonText ?: "次へ"

        // A configured image URL takes precedence over the bundled banner drawable.
        val popup = PopupDialog.Builder(activity)
        if (imageUrl == null) {
            popup.bannerId = R.drawable.in_app_update_explain
        } else {
            popup.bannerUrl = imageUrl
        }
        if (hideCloseIcon) {
            popup.showCloseButton = false
        }
        popup.title = title
        popup.message = info
        popup.okButtonText = buttonText
        popup.okClickListener = DialogClickListener(onClick, 3)
        // Neither back press nor an outside touch closes the popup.
        popup.cancelable = false
        popup.cancelOnTouchOutside = false
        popup.build().show()
    }

    fun showRestartPopup(activity: MainActivity) {
        val inAppUpdateConfig = appConfigHolder.remoteConfig.inAppUpdateConfig
        val imageUrl = inAppUpdateConfig.restartImageUrl
        val title = inAppUpdateConfig.restartTitle ?: ""
        val info = inAppUpdateConfig.restartInfo ?: ""
        val buttonText = inAppUpdateConfig.restartButtonText ?: "アップデートする"


        val popup = PopupDialog.Builder(activity)
        if (imageUrl == null) {
            popup.bannerId = R.drawable.in_app_update_restart
        } else {
            popup.bannerUrl = imageUrl
        }
        popup.title = title
        popup.message = info
        popup.okButtonText = buttonText
        // Unlike the explanation popup, the listener is given this helper rather than a lambda.
        popup.okClickListener = DialogClickListener(this, 2)
        popup.cancelable = false
        // The close icon is hidden here on every call, whereas the explanation popup hides it only
        // for immediate updates.
        popup.showCloseButton = false
        popup.cancelOnTouchOutside = false
        popup.build().show()
    }

    fun completeFlexibleUpdate() {
        // Installs a flexible update whose download has finished; the app restarts as part of the
        // install.
        appUpdateManager.completeUpdate()
    }
}
