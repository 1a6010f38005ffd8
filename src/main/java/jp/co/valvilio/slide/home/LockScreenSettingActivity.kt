/*
 * Shows a Compose settings screen for the lock screen and keeps it in step with stored
 * preferences. onCreate copies each setting from LockScreenSettingsPref into observable state, and
 * the screen's callbacks write changes back to that state, to the prefs and to the event-logging
 * calls. Turning the lock screen on or off goes through onLockScreenToggled, which may first show
 * a confirmation or overlay-permission dialog, and ends in setLockScreenActive, which stores the
 * active flag and starts or stops the lock screen service. Quick-launch apps are chosen in a
 * separate app-list activity whose result comes back through onAppSelected. The prefs objects are
 * created in onCreate, so every other method relies on it having run.
 */
package jp.co.valvilio.slide.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.setting.LockScreenSettingDelayTime
import jp.co.valvilio.slide.common.setting.LockScreenSettingLauncherApp
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.debug.AppListRefactorActivity
import jp.co.valvilio.slide.debug.ui.settings.LockScreenSettingScreen
import jp.co.valvilio.slide.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.lockscreen.StartLockScreenService
import kotlin.jvm.JvmField
import timber.log.Timber

class LockScreenSettingActivity : Hilt_LockScreenSettingActivity() {

    /**
     * Filled in by injection under the "staging" name; it only picks which help link the turn-off
     * dialog shows.
     */
    @Inject
    @Named("staging")
    @JvmField
    var stagingMode = false

    /**
     * Both prefs holders are lateinit and assigned at the start of onCreate; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAppPref: AppPref
    lateinit var mLockScreenPref: LockScreenSettingsPref

    // Compose-observed state to trigger recomposition on change
    private var lockscreenOnState by mutableStateOf(true)
    /**
     * Delay is held in whole minutes here, while the prefs store it in milliseconds.
     */
    private var delayTimeState by mutableStateOf(
        LockScreenSettingDelayTime.NONE.value
    )
    private var showingSecondsState by mutableStateOf(true)
    private var pushOnState by mutableStateOf(true)
    private var showQuickLaunchState by mutableStateOf(true)
    /**
     * Quick-launch package names and icon references per slot; an empty string stands for an unset
     * slot in the UI state.
     */
    private var appLauncherPackage1 by mutableStateOf("")
    private var appLauncherPackage2 by mutableStateOf("")
    private var appLauncherIcon1 by mutableStateOf("")
    private var appLauncherIcon2 by mutableStateOf("")

    /**
     * Read again in onStart, so a theme changed elsewhere shows when the user returns to this
     * screen.
     */
    private var selectedTheme by mutableStateOf(ThemeType.PANDA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAppPref = AppPref(this)
        mLockScreenPref = LockScreenSettingsPref(this)

        // Initialize theme
        val theme = mAppPref.getThemeMode()
        selectedTheme = ThemeType.fromThemeMode(theme)

        // Initialize Compose state values from prefs
        lockscreenOnState = mLockScreenPref.isLockscreenActive()
        // Stored milliseconds become minutes by integer division, so 900000 ms gives 15 and any
        // remainder below a minute is dropped.
        delayTimeState = (mLockScreenPref.getDelayTime() / 60000).toInt()
        showingSecondsState = mLockScreenPref.prefs.getBoolean("lockscreenShowSeconds", false)
        pushOnState = mLockScreenPref.prefs.getBoolean("activePush", true)
        showQuickLaunchState = mLockScreenPref.isQuickLaunchEnabled()
        appLauncherPackage1 = mLockScreenPref.getString("quick_launch_item_1_key", "")
        appLauncherPackage2 = mLockScreenPref.getString("quick_launch_item_2_key", "")
        appLauncherIcon1 = mLockScreenPref.getString("quick_launch_item_icon_1_key", "")
        appLauncherIcon2 = mLockScreenPref.getString("quick_launch_item_icon_2_key", "")

        // Each read of a mutableStateOf property inside this block subscribes the screen, so
        // assigning any of them later recomposes it with the new value.
        setContent {
            LockScreenSettingScreen(
                selectedTheme = selectedTheme,
                lockscreenOn = lockscreenOnState,
                onLockscreenOnChange = { onLockScreenToggled(it) },
                delayTime = delayTimeState,
                onDelayTimeChange = { onDelayTimeChanged(it) },
                showingSeconds = showingSecondsState,
                onShowSecondsChange = { checked ->
                    onShowSecondsToggled(checked)
                    // persist to prefs
                    mLockScreenPref.setIsLockscreenShowingSeconds(checked)
                    val status = if (checked) "on" else "off"
                    trackEvent("LockScreenSetting#Clock_Sec", "Clock_Status#$status")
                },
                pushOn = pushOnState,
                onPushOnChange = { checked -> onPushToggled(checked) },
                showQuickLaunch = showQuickLaunchState,
                onShowQuickLaunchChange = { checked ->
                    onQuickLaunchToggled(checked)
                    mLockScreenPref.isQuickLaunchSetting = checked
                    val status = if (checked) "on" else "off"
                    trackEvent("LockScreenSetting#Quick_Launch", "Quick_Launch_Status#$status")
                },
                appLauncherPackage1 = appLauncherPackage1,
                appLauncherPackage2 = appLauncherPackage2,
                appLauncherIcon1 = appLauncherIcon1,
                appLauncherIcon2 = appLauncherIcon2,
                onChooseApp = { which, pkg ->
                    launchAppPicker(which, pkg)
                },
                onClickBack = { finish() }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // refresh theme if changed outside
        val theme = mAppPref.getThemeMode()
        selectedTheme = ThemeType.fromThemeMode(theme)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val appListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onAppSelected(result)
        }

    private val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onOverlayPermissionResult(result)
    }

    /**
     * The result itself is ignored; the lock screen is switched on only if overlay permission is
     * now held, otherwise the state that setLockScreenActive already forced off stays as it is.
     */
    private fun onOverlayPermissionResult(result: ActivityResult) {
        // Checks the permission itself instead of the result code, since the settings screen
        // returns a cancelled result even when permission is granted.
        if (Settings.canDrawOverlays(this)) {
            setLockScreenActive(true)
        }
    }

    /**
     * Only the two launcher slots open the picker; any other value falls into the empty else
     * branch and nothing happens.
     */
    private fun launchAppPicker(whichSlot: LockScreenSettingLauncherApp, currentPkg: String) {
        when (whichSlot) {
            LockScreenSettingLauncherApp.LAUNCHER1, LockScreenSettingLauncherApp.LAUNCHER2 -> {
                val intent = Intent(this@LockScreenSettingActivity, AppListRefactorActivity::class.java)
                // Tells the picker whether this slot already has an app, based only on the current
                // package being non-empty.
                intent.putExtra("item_set", currentPkg.isNotEmpty())
                // Packages already used by either slot, plus one fixed package, are passed so the
                // picker can leave them out.
                intent.putExtra("ugly_ducklings", excludedPackages)
                // The slot value is sent along so the picker can hand it back in its result, which
                // is how onAppSelected knows which slot to fill.
                intent.putExtra("app_launcher", whichSlot.value)
                appListLauncher.launch(intent)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Stores the new delay and moves the next launch time forward from now; for example, value 5
     * gives a stored delay of 300000 ms and nextLaunch of now + 300000.
     */
    private fun onDelayTimeChanged(value: Int) {
        val now = System.currentTimeMillis()
        delayTimeState = value
        mLockScreenPref.setLockscreenDelay(value * 60000L)
        mLockScreenPref.nextLaunch = now + value * 60000L
        trackEvent("Settings#LockScreen", "Change_Delay#delay:$value")
        logEventWithItemId("Lock_ON", "switch#delay:$value")
        val bundle = Bundle().apply {
            putString("item_id", "switch#delay:$value")
        }
        logEventWithParams(bundle, "Lock_Delay_On")
        Timber.d("now: %s delay: %s next: %s.nextLaunch", now, mLockScreenPref.delayTime, mLockScreenPref)
    }

    /**
     * The switch state is updated at once, but the final value is settled by setLockScreenActive,
     * which can force it back off.
     */
    private fun onLockScreenToggled(isOn: Boolean) {
        lockscreenOnState = isOn
        // Reads the delay stored before this toggle, in minutes, only to tag the logged events.
        val previousTime = mLockScreenPref.delayTime / 60000L
        if (!isOn) {
            // Show warning dialog when turning off
            val title = resources.getString(R.string.setting_dialog_title)
            val message = resources.getString(R.string.setting_dialog_explain)
            val linkMsg = resources.getString(R.string.setting_dialog_link_message)
            val linkUrl = if (stagingMode) {
                "http://stg-screen.example/static/help/index.html"
            } else {
                "https://screen.example/static/help/index.html"
            }
            // Stays true unless the keep-off button runs, so leaving the dialog by the keep-on
            // button or the back key still ends with the lock screen active.
            var isPositive = true
            val builder = PopupDialog.Builder(this)
                .setPositiveButton(R.string.keep_on) { dialog ->
                    setLockScreenActive(true)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.keep_off) { dialog ->
                    setLockScreenActive(false)
                    // Log event after turning off lockscreen
                    trackEvent(
                        "Settings#LockScreen",
                        "Off#delay:$previousTime"
                    )
                    logEventWithItemId("Lock_ON", "Off#delay:$previousTime")
                    logEvent("Lock_Off")
                    isPositive = false
                    dialog.dismiss()
                }
            // The dialog cannot be cancelled by touch, so the buttons and the back key below are
            // the only ways out.
            builder
                .showNegativeButton(false)
                .setSingleButton(false)
                .setTitle(title)
                .setMessage(message)
                .setLinkText(linkMsg)
                .setLinkUrl(linkUrl)
                .setImage(R.drawable.general_popup_image)
                .setCancelable(false)
            val dialog = builder.build()
            // Back is handled on key release only; returning true consumes the event so the down
            // event does not also act.
            dialog.setOnKeyListener { d, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    d.dismiss()
                    true
                } else {
                    false
                }
            }
            // Runs after every dismissal; with keep-on this calls setLockScreenActive(true) a
            // second time after the button's own call.
            dialog.setOnDismissListener { if (isPositive) setLockScreenActive(true) }
            dialog.show()
        } else {
            // Overlay permission is checked only above Android P; without it a dialog offers the
            // system permission screen, whose result is handled in onOverlayPermissionResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {
                val builder = PopupDialog.Builder(this)
                    .setPositiveButton(R.string.lockscreen_overlay_permission_ok) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                        overlayPermissionLauncher.launch(intent)
                    }
                    .setTitle(R.string.lockscreen_overlay_permission_title)
                    .setSingleButton(true)
                    .setMessage(R.string.lockscreen_overlay_offline_dialog)
                    .setImage(R.drawable.lock_screen_setting)
                    .setCancelable(false)
                val dialog = builder.build()
                dialog.setOnKeyListener { d, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        d.dismiss()
                        true
                    } else {
                        false
                    }
                }
                dialog.show()
            }
            // Log event after turning on lockscreen
            trackEvent("LockScreenSetting#LockScreen", "On#delay:$previousTime")
            logEventWithItemId("Lock_ON", "On#delay:$previousTime")
            val bundle = Bundle().apply {
                putString("item_id", "switch#delay:$previousTime")
            }
            logEventWithParams(bundle, "Lock_On")
            // Called even while the permission dialog is showing; without the permission this
            // stores the lock screen as off until the permission result turns it on.
            setLockScreenActive(true)
        }
    }

    private fun onShowSecondsToggled(isOn: Boolean) {
        showingSecondsState = isOn
    }

    /**
     * Unlike the seconds and quick-launch toggles, whose prefs are written in the onCreate
     * callbacks, this one saves the push setting itself.
     */
    private fun onPushToggled(isOn: Boolean) {
        pushOnState = isOn
        mLockScreenPref.setPush(isOn)
    }

    private fun onQuickLaunchToggled(isOn: Boolean) {
        showQuickLaunchState = isOn
    }

    private fun onAppSelected(result: ActivityResult) {
        // Only RESULT_OK or the result code 2 are accepted; any other code leaves both slots
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == 2) {
            val data = result.data
            if (data != null) {
                // If the extra is missing, app is null, so the slot state becomes empty strings
                // while null is passed to the prefs setters.
                val app = data.getParcelableExtra<AppInfo>("selected_app")
                val newAppPkg = app?.`package`
                val newAppIcon = app?.iconUrl
                // A missing slot extra reads as -1 and the code compares it only with the two
                // launcher values.
                val whichSlot = data.getIntExtra("app_launcher", -1)
                val slotLauncher1 = LockScreenSettingLauncherApp.LAUNCHER1.value
                if (whichSlot == slotLauncher1) {
                    appLauncherPackage1 = newAppPkg ?: ""
                    appLauncherIcon1 = newAppIcon ?: ""
                    mLockScreenPref.setQuickLaunchPackage("quick_launch_item_1_key", newAppPkg)
                    mLockScreenPref.setQuickLaunchIcon("quick_launch_item_icon_1_key", newAppIcon)
                    trackEvent("LockScreenSetting#QuickLaunch", "Change_App_slot1#$newAppPkg")
                    logEventWithItemId("Quick_Launch_Set", "Change_App_slot1#$newAppPkg")
                } else if (whichSlot == LockScreenSettingLauncherApp.LAUNCHER2.value) {
                    appLauncherPackage2 = newAppPkg ?: ""
                    appLauncherIcon2 = newAppIcon ?: ""
                    mLockScreenPref.setQuickLaunchPackage("quick_launch_item_2_key", newAppPkg)
                    mLockScreenPref.setQuickLaunchIcon("quick_launch_item_icon_2_key", newAppIcon)
                    trackEvent("LockScreenSetting#QuickLaunch", "Change_App_slot2#$newAppPkg")
                    logEventWithItemId("Quick_Launch_Set", "Change_App_slot2#$newAppPkg")
                }
            }
        }
    }

    /**
     * Built fresh on each read from the stored slot packages; a slot whose stored value is null is
     * skipped, so the array holds one to three names.
     */
    private val excludedPackages: Array<String>
        get() {
            val pkg1 = mLockScreenPref.getString("quick_launch_item_1_key", null)
            val pkg2 = mLockScreenPref.getString("quick_launch_item_2_key", null)
            val pkgList = ArrayList<String>()
            if (pkg1 != null) pkgList.add(pkg1)
            if (pkg2 != null) pkgList.add(pkg2)
            pkgList.add("jp.co.valvilio.pointpartner.app")
            return pkgList.toTypedArray()
        }

    /**
     * Single place that turns the lock screen on or off, storing the result in both the UI state
     * and the prefs.
     */
    private fun setLockScreenActive(isActivate: Boolean) {
        var active = isActivate
        // Above Android P, a request to activate without overlay permission is turned into a
        // deactivation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {
            active = false
        }
        lockscreenOnState = active
        mLockScreenPref.setLockscreen(active)
        if (active) {
            // The older service is stopped before starting, so on Android O and later only the
            // foreground service keeps running.
            stopService(Intent(this, StartLockScreenService::class.java))
            // start lockscreen

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LockScreenForegroundService.start(this)
            } else {
                startService(Intent(this, StartLockScreenService::class.java))
            }
        } else {
            // Stop lockscreen service and store the date three days ahead
            val fm: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
            // Today plus three days, written as yyyy-MM-dd, is saved as the notification date when
            // the lock screen is turned off.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 3)
            val date = fm.format(cal.time)
            Timber.tag("LockScreenSettingActivity").d("date: %s", date)
            mLockScreenPref.notificationDate = date
            val hideInAppServiceIntent = Intent(this, StartLockScreenService::class.java)
            // The stop path uses the foreground service from O on, matching the start path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Stopping matches starting: the foreground service on Android O and later, the
                // plain service before that.
                LockScreenForegroundService.stop(this)
            } else {
                stopService(hideInAppServiceIntent)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
