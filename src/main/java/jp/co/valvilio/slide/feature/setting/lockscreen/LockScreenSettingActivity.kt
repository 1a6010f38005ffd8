/*
 * Shows the lock screen settings in a Compose screen and keeps them in step with
 * LockScreenSettingsPref and AppPref. onCreate copies stored values into Compose state objects.
 * The screen's callbacks then change that state through the apply* methods, the app picker result
 * and the overlay-permission result. setLockScreenActive saves the on/off flag and starts or stops
 * the lock screen service. The ActivityCallbacks object in the companion holds the result and
 * dialog handlers, which reach back into the activity's private fields, so onCreate must have
 * created both preference objects before any of them runs.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf

import dagger.hilt.android.AndroidEntryPoint

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.debug.AppListRefactorActivity
import jp.co.valvilio.slide.feature.lockscreen.AppInfo
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService

import kotlin.jvm.JvmField
import kotlin.jvm.internal.Ref

import timber.log.Timber
import unnamed.LockScreenSettingHandler

@AndroidEntryPoint
class LockScreenSettingActivity : Hilt_LockScreenSettingActivity() {

    /**
     * Injected application object; onCreate marks it as coming from a fragment-embedded activity
     * and resets its tracking screen before any tracking call here.
     */
    @Inject
    lateinit var slideApp: SlideApp

    /**
     * Picks which help link the turn-off dialog shows; it stays false unless injection sets it.
     */
    @field:Named("staging")
    @JvmField
    @Inject
    var isStaging: Boolean = false

    /**
     * Both preference holders are lateinit and assigned in onCreate, so reading either one before
     * onCreate throws.
     */
    lateinit var mAppPref: AppPref
    lateinit var mLockScreenPref: LockScreenSettingsPref

    /**
     * Each state below is read inside setContent, so assigning a new value recomposes the screen
     * with it.
     */
    private var lockscreenOnState = mutableStateOf(true)
    /**
     * Holds the delay in whole minutes, while the preference stores milliseconds.
     */
    private var delayTimeState = mutableStateOf(LockScreenSettingDelayTime.NONE.value)
    private var showingSecondsState = mutableStateOf(true)
    private var pushOnState = mutableStateOf(true)
    private var showQuickLaunchState = mutableStateOf(true)
    /**
     * Package names of the two quick-launch slots, with an empty string meaning the slot has no
     * app.
     */
    private var appLauncherPackage1 = mutableStateOf("")
    private var appLauncherPackage2 = mutableStateOf("")
    /**
     * Icon strings for the two slots; they are passed to the screen as labels.
     */
    private var appLauncherIcon1 = mutableStateOf("")
    private var appLauncherIcon2 = mutableStateOf("")
    private var selectedTheme = mutableStateOf(ThemeType.PANDA)

    /**
     * Both launchers are registered while the activity is being constructed, because result
     * registration must happen before the activity reaches STARTED.
     */
    private val appPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityCallbacks.onAppPickerResult(this, it)
    }

    private val overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityCallbacks.onOverlayPermissionResult(this, it)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.enableEdgeToEdge(this)

        // The preferences are created before any state is read from them, since every read below
        // depends on them.
        mAppPref = AppPref(this)
        slideApp.fromFragmentEmbeddedActivity = true
        slideApp.setCurrentTrackingScreen(TrackingScreen.Unknown)
        mLockScreenPref = LockScreenSettingsPref(this@LockScreenSettingActivity)

        selectedTheme.value = ThemeType.fromValue(mAppPref.themeMode)
        lockscreenOnState.value = mLockScreenPref.isLockscreenActive
        // Converts stored milliseconds to minutes with integer division: 300000 gives 5, and 90000
        // truncates to 1.
        delayTimeState.value = (mLockScreenPref.delayTime / 60000L).toInt()
        showingSecondsState.value = mLockScreenPref.prefs.getBoolean("lockscreenShowSeconds", false)
        pushOnState.value = mLockScreenPref.prefs.getBoolean("activePush", true)

        val quickLaunchEnabled = mLockScreenPref.isQuickLaunchEnabled
        showQuickLaunchState.value = quickLaunchEnabled
        // The empty-string default keeps the state non-null; getExcludedPackages reads the same
        // keys with a null default instead.
        appLauncherPackage1.value = mLockScreenPref.resolveSlot("quick_launch_item_1_key", "")
        appLauncherPackage2.value = mLockScreenPref.resolveSlot("quick_launch_item_2_key", "")
        appLauncherIcon1.value = mLockScreenPref.prefs.getString("quick_launch_item_icon_1_key", "")
        appLauncherIcon2.value = mLockScreenPref.prefs.getString("quick_launch_item_icon_2_key", "")

        // Each switch callback is a LockScreenSettingHandler built with this activity and a
        // distinct index from 0 to 4. App selection goes through launchAppPicker.
        setContent {
            LockScreenSettingScreenContent(
                themeType = selectedTheme.value,
                onBackClick = { finish() },
                lockScreenEnabled = lockscreenOnState.value,
                onLockScreenEnabledChange = LockScreenSettingHandler(this, 0),
                clockStyle = delayTimeState.value,
                onClockStyleChange = LockScreenSettingHandler(this, 1),
                displaySecondEnabled = showingSecondsState.value,
                onDisplaySecondChange = LockScreenSettingHandler(this, 2),
                pushEnabled = pushOnState.value,
                onPushEnabledChange = LockScreenSettingHandler(this, 3),
                shortcutEnabled = showQuickLaunchState.value,
                onShortcutEnabledChange = LockScreenSettingHandler(this, 4),
                quickLaunchLabel = appLauncherIcon1.value.orEmpty(),
                quickLaunchPackage = appLauncherPackage1.value,
                onQuickLaunchAppSelected = { app, currentPkg -> launchAppPicker(app, currentPkg) },
                defaultAppLabel = appLauncherIcon2.value.orEmpty(),
                defaultAppPackage = appLauncherPackage2.value,
            )()
        }
    }

    override fun onStart() {
        super.onStart()
        // The theme is read again on every start, so a theme changed on another screen shows when
        // the user returns here.
        selectedTheme.value = ThemeType.fromValue(mAppPref.themeMode)
    }

    private fun getExcludedPackages(): Array<String> {
        // A null default lets an empty slot be skipped instead of adding an entry to the exclusion
        // list.
        val slot1 = mLockScreenPref.resolveSlot("quick_launch_item_1_key", null)
        val slot2 = mLockScreenPref.resolveSlot("quick_launch_item_2_key", null)

        val excluded = mutableListOf<String>()

        if (slot1 != null) excluded.add(slot1)
        if (slot2 != null) excluded.add(slot2)
        // This package is always excluded, after the slot packages; duplicates are not removed.
        excluded.add("jp.co.valvilio.pay")

        return excluded.toTypedArray()
    }

    private fun setLockScreenActive(enabled: Boolean) {
        // The check applies only above API 28, that is from API 29 on. On API 28 or lower, the
        // requested value is used as given.
        val apiMore28 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
        // Without the overlay permission the lock screen cannot be shown, so it stays off
        val isActive = if (apiMore28 && !Settings.canDrawOverlays(this)) false else enabled

        lockscreenOnState.value = isActive

        // The saved flag is the permission-adjusted value, so a request to turn on without overlay
        // permission is stored as off.
        mLockScreenPref.setLockscreen(isActive)
        if (isActive) {
            // The legacy service is stopped first, so that on API 26 and above only the foreground
            // service runs.
            stopService(Intent(this@LockScreenSettingActivity, StartLockScreenService::class.java))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LockScreenForegroundService.startForegroundService(this)
            } else {
                val startIntent = Intent(this@LockScreenSettingActivity, StartLockScreenService::class.java)
                startService(startIntent)
            }
        } else {
            // The date saved when turning off is three days after today, formatted year-month-day
            // with a Japanese locale.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, 3)
            val date = format.format(c.time)
            Timber.tag("LockScreenSettingActivity").d("date: $date")
            mLockScreenPref.setNotificationDate(date)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LockScreenForegroundService.stopService(this)
            } else {
                val stopIntent = Intent(this@LockScreenSettingActivity, StartLockScreenService::class.java)
                stopService(stopIntent)
            }
        }

    }

    private fun launchAppPicker(app: LockScreenSettingLauncherApp, currentPkg: String) {
        // Only the two launcher slots open the picker; any other value does nothing.
        if (app == LockScreenSettingLauncherApp.LAUNCHER1 || app == LockScreenSettingLauncherApp.LAUNCHER2) {
            val intent = Intent(this, AppListRefactorActivity::class.java)
            // Tells the picker whether this slot already holds an app.
            intent.putExtra("item_set", currentPkg.isNotEmpty())
            // Passes the packages that are already chosen, plus the fixed one, as the list to
            // exclude from the picker.
            intent.putExtra("ugly_ducklings", getExcludedPackages())
            // The slot value comes back in the result intent, and onAppPickerResult uses it to
            // decide which slot to fill.
            intent.putExtra("app_launcher", app.value)
            appPickerLauncher.launch(intent)
        }
    }

    /**
     * Applies a new delay given in minutes. It updates the UI state, stores the delay in
     * milliseconds, and sets the next launch time to now plus that delay.
     */
    fun applyDelayTime(newValue: Int) {
        val now = System.currentTimeMillis()
        delayTimeState.value = newValue
        // The multiplication is in Long, so for example 5 minutes becomes 300000 ms without Int
        // overflow.
        val delayMillis = newValue * 60000L
        mLockScreenPref.setLockscreenDelay(delayMillis)
        // With now = T and newValue = 5, nextLaunch becomes T + 300000.
        mLockScreenPref.nextLaunch = delayMillis + now

        trackBehavior("Settings#LockScreen", "Change_Delay#delay:$newValue")
        logContentSelected("Lock_ON", "switch#delay:$newValue")
        val params = Bundle()
        params.putString("item_id", "switch#delay:$newValue")
        logNamedEvent(params, "Lock_Delay_On")

        val delay: Long = mLockScreenPref.delayTime
        Timber.d("now: $now delay: $delay next: ${mLockScreenPref.nextLaunch}")
    }

    /**
     * These three setters only assign Compose state, which recomposes the matching toggle.
     */
    fun applyShowSeconds(newValue: Boolean) {
        showingSecondsState.value = newValue
    }

    fun applyPushState(newValue: Boolean) {
        pushOnState.value = newValue
    }

    fun applyShowQuickLaunch(newValue: Boolean) {
        showQuickLaunchState.value = newValue
    }

    /**
     * Handles the main switch. Turning it off shows a confirmation dialog; turning it on may first
     * ask for overlay permission and then enables the lock screen.
     */
    fun applyLockScreenSwitch(newValue: Boolean) {
        // The state moves to the requested value right away, before the dialog or
        // setLockScreenActive decides what is finally kept.
        lockscreenOnState.value = newValue
        val delay = mLockScreenPref.delayTime
        // Minutes for tracking labels, using the same truncating division as onCreate.
        val delayMinutes = delay / 60000L

        if (!newValue) {
            val overlayActive = false
            val title = resources.getString(R.string.setting_dialog_title)
            val content = resources.getString(R.string.setting_dialog_explain)
            val linkText = resources.getString(R.string.setting_dialog_link_message)
            val linkUrl: String = if (isStaging) {
                "http://staging.help-site.example/static/help/index.html"
            } else {
                "https://help-site.example/static/help/index.html"
            }
            // A mutable flag shared by the "keep off" listener and the dismiss listener. It starts
            // true, so any dismissal that did not come from "keep off" turns the lock screen back
            // on.
            val keepOverlay = Ref.BooleanRef().apply { element = true }

            val builder = PopupDialog.Builder(this)
            builder.setPositiveButton(R.string.keep_on) { dialog, _ -> ActivityCallbacks.onOverlayDialogOk(this, dialog) }
            builder.cancelButtonText = resources.getString(R.string.keep_off)
            builder.cancelClickListener = DialogInterface.OnClickListener { dialog, _ ->
                ActivityCallbacks.onKeepOffClicked(this, delayMinutes, keepOverlay, dialog)
            }
            // With overlayActive false, the dialog can't be cancelled by an outside touch or by
            // back. Together with the hidden close button, this means only the two buttons close
            // it.
            builder.cancelOnTouchOutside = overlayActive
            builder.cancelable = overlayActive

            builder.setTitle(title)
            builder.setMessage(content)
            builder.linkText = linkText
            builder.linkUrl = linkUrl
            builder.bannerId = R.drawable.general_popup_image
            builder.showCloseButton = false

            val dialog = builder.build()
            // Runs after either button dismisses the dialog. After "keep on",
            // setLockScreenActive(true) therefore runs a second time; after "keep off", the flag
            // is already false.
            dialog.setOnDismissListener { ActivityCallbacks.onKeepOnDialogDismissed(keepOverlay, this) }
            dialog.show()
        } else {
            val apiMore28 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            // The permission dialog is only shown here, and the code below still runs.
            // setLockScreenActive then stores off until onOverlayPermissionResult sees the
            // permission granted.
            if (apiMore28 && !Settings.canDrawOverlays(this)) {
                val builder = PopupDialog.Builder(this)
                builder.setPositiveButton(R.string.lockscreen_overlay_permission_ok) { dialog, _ ->
                    overlayPermissionLauncher.launch(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                    )
                    dialog.dismiss()
                }
                builder.setTitle(R.string.lockscreen_overlay_permission_title)
                builder.cancelable = true
                builder.setMessage(R.string.lockscreen_overlay_offline_dialog)
                builder.bannerId = R.drawable.lock_screen_setting
                builder.build().show()
            }

            trackBehavior("LockScreenSetting#LockScreen", "On#delay:$delayMinutes")
            logContentSelected("Lock_ON", "On#delay:$delayMinutes")
            val bundle = Bundle()
            bundle.putString("item_id", "switch#delay:$delayMinutes")
            logNamedEvent(bundle, "Lock_On")

            // Requests on. Without overlay permission on API 29 and above, this results in the
            // switch state and stored flag being off.
            setLockScreenActive(true)
        }
    }

    companion object {

        internal object ActivityCallbacks {

            @JvmStatic
            fun onAppPickerResult(activity: LockScreenSettingActivity, result: ActivityResult) {
                // The picker reports a selection with RESULT_OK or result code 2
                if (result.resultCode == Activity.RESULT_OK || result.resultCode == 2) {
                    val data = result.data
                    if (data != null) {
                        val app = data.getParcelableExtra<AppInfo>("selected_app")
                        val packageName = app?.`package`
                        val iconUrl = app?.iconUrl
                        // A missing slot extra gives -1, which matches neither slot, so nothing is
                        // stored.
                        val launcherValue = data.getIntExtra("app_launcher", -1)

                        if (launcherValue == LockScreenSettingLauncherApp.LAUNCHER1.value) {
                            // A null package becomes an empty string in the state, while the
                            // preference setters receive the raw, possibly null, values.
                            activity.appLauncherPackage1.value = packageName.orEmpty()
                            activity.appLauncherIcon1.value = iconUrl.orEmpty()
                            activity.mLockScreenPref.setQuickLaunchPackage("quick_launch_item_1_key", packageName)
                            activity.mLockScreenPref.setQuickLaunchIcon("quick_launch_item_icon_1_key", iconUrl)

                            activity.trackBehavior("LockScreenSetting#QuickLaunch", "Change_App_slot1#$packageName")
                            activity.logContentSelected("Quick_Launch_Set", "Change_App_slot1#$packageName")
                        } else if (launcherValue == LockScreenSettingLauncherApp.LAUNCHER2.value) {
                            activity.appLauncherPackage2.value = packageName.orEmpty()
                            activity.appLauncherIcon2.value = iconUrl.orEmpty()
                            activity.mLockScreenPref.setQuickLaunchPackage("quick_launch_item_2_key", packageName)
                            activity.mLockScreenPref.setQuickLaunchIcon("quick_launch_item_icon_2_key", iconUrl)

                            activity.trackBehavior("LockScreenSetting#QuickLaunch", "Change_App_slot2#$packageName")
                            activity.logContentSelected("Quick_Launch_Set", "Change_App_slot2#$packageName")
                        }
                    }
                }
            }

            @JvmStatic
            fun onOverlayPermissionResult(activity: LockScreenSettingActivity, result: ActivityResult) {
                // The settings screen usually reports a cancel result even after a grant, so the
                // lock screen is turned on whenever the permission is now actually granted.
                if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                    // The result code alone doesn't decide; only an actual grant turns the lock
                    // screen on, and otherwise the state stays as it was.
                    if (Settings.canDrawOverlays(activity)) {
                        activity.setLockScreenActive(true)
                    }
                }
            }

            @JvmStatic
            fun onOverlayDialogOk(activity: LockScreenSettingActivity, dialog: DialogInterface) {
                // The "keep on" button re-enables the lock screen that applyLockScreenSwitch had
                // already shown as off in the UI.
                activity.setLockScreenActive(true)
                dialog.dismiss()
            }

            @JvmStatic
            fun onKeepOffClicked(
                activity: LockScreenSettingActivity,
                delayMinutes: Long,
                keepOverlay: Ref.BooleanRef,
                dialog: DialogInterface,
            ) {
                // Turning off here also saves the notification date three days ahead and stops the
                // lock screen service.
                activity.setLockScreenActive(false)
                activity.trackBehavior("Settings#LockScreen", "Off#delay:$delayMinutes")
                activity.logContentSelected("Lock_ON", "Off#delay:$delayMinutes")
                activity.logActionEvent("Lock_Off")
                // Cleared before dismiss, because dismiss triggers onKeepOnDialogDismissed, which
                // would otherwise turn the lock screen back on.
                keepOverlay.element = false
                dialog.dismiss()
            }

            @JvmStatic
            fun onKeepOnDialogDismissed(
                keepOverlay: Ref.BooleanRef,
                activity: LockScreenSettingActivity,
            ) {
                // True unless "keep off" was pressed, so every other way the dialog is dismissed
                // leaves the lock screen on.
                if (keepOverlay.element) {
                    activity.setLockScreenActive(true)
                }
            }
        }
    }
}
