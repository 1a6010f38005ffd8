/*
 * Shows the lock screen's popups and decides what happens when the lock screen setting is toggled.
 * handleLockScreenToggle is the entry point. It checks the Android version, the overlay permission
 * and flags in LockScreenSettingsPref, then either starts LockScreenKotlinActivity or builds a
 * non-cancellable PopupDialog. Dialogs appear only when the injected context is an Activity. The
 * result launcher exists only when the context is an ActivityResultCaller, so both depend on which
 * context the helper is built with.
 */
package jp.co.valvilio.slide.lockscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.a
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import unnamed.DialogKeyListener
import unnamed.PopupButtonClickListener
import unnamed.PopupDialogKeyListener
import unnamed.PositiveClickListener

class LockScreenPopupsHelper @Inject
constructor(private val context: Context) {

    // Set by field injection after construction. It must be set before handleLockScreenToggle
    // reaches the not-checked dialog, or reading it throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    // Stays null unless the context can register for activity results.
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private val settingsPref = LockScreenSettingsPref(context)

    // Registration sits in init because the AndroidX result API requires callers to register
    // before their lifecycle reaches STARTED, so this helper has to be created while its activity
    // is being set up.
    init {
        if (context is ActivityResultCaller) {
            activityResultLauncher = context.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                a(this, 27))
        }
    }

    // Does nothing when the lock screen is already marked active, and shows nothing when the
    // context is not an Activity.
    fun showOverlayPermissionDialog() {
        if (!settingsPref.isLockscreenActive()) {
            val overlayPermissionDialogTitle =
                context.resources.getString(R.string.lockscreen_overlay_permission_title)
            val overlayPermissionDialogMessage =
                context.resources.getString(R.string.lockscreen_overlay_permission_subtitle)
            if (context is Activity) {
                PopupDialog.Builder(context)
                    .setButton(R.string.lockscreen_overlay_permission_ok,
                        PositiveClickListener(this, 0))
                    .setTitle(overlayPermissionDialogTitle)
                    .setTitleVisible(true)
                    .setMessage(overlayPermissionDialogMessage)
                    .setIconRes(R.drawable.lock_screen_setting)
                    .cancellable(false)
                    .build()
                    .apply {
                        setOnKeyListener(DialogKeyListener(this, 5))
                    }
                    .show()
            }
        }
    }

    // Returns true only on the unchecked path, when the explanation was seen or the lock screen is
    // inactive; every other path returns false. For example, unchecking on API 30 without overlay
    // permission, with the explanation seen, calls showOverlayPermissionDialog and returns true.
    fun handleLockScreenToggle(isChecked: Boolean): Boolean {
        if (isChecked) {
            // The overlay permission is only checked above API 28; older versions go straight to
            // recording the start time and launching the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P &&
                !Settings.canDrawOverlays(context)) {
                showOverlayPermissionDialog()
            } else {
                settingsPref.setStartTime(System.currentTimeMillis())
                context.startActivity(Intent(context, LockScreenKotlinActivity::class.java))
            }
        } else {
            if (settingsPref.isExplainSeen()) {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P &&
                    !Settings.canDrawOverlays(context)) {
                    showOverlayPermissionDialog()
                } else {
                    // The injected service is handed to PopupButtonClickListener, so it is read
                    // here when the dialog is built.
                    val adTrackingService = mAdTrackingService
                    val notCheckedMessage =
                        context.resources.getString(R.string.lockscreen_not_checked)
                    val notCheckedButton =
                        context.resources.getString(R.string.lockscreen_not_checked_button)
                    val notCheckedTitle =
                        context.resources.getString(R.string.lockscreen_not_checked_title)
                    if (context is Activity) {
                        PopupDialog.Builder(context)
                            .setButton(notCheckedButton,
                                PopupButtonClickListener(3, context, adTrackingService))
                            .setTitle(notCheckedTitle)
                            .setTitleVisible(true)
                            .setMessage(notCheckedMessage)
                            .setIconRes(R.drawable.general_popup_image)
                            .cancellable(false)
                            .build()
                            .apply {
                                setOnKeyListener(PopupDialogKeyListener(this))
                            }
                            .show()
                    }
                }

                // Returns true even when no dialog was shown because the context is not an
                // Activity.
                return true
            } else if (!settingsPref.isLockscreenActive()) {
                if (!settingsPref.isLockscreenActive()) {
                    // if offline
                    var dialogTitle =
                        context.resources.getString(R.string.lockscreen_offline_dialog_title)
                    var dialogMessage =
                        context.resources.getString(R.string.lockscreen_offline_dialog)
                    var dialogButtton = R.string.lockscreen_offline_dialog_button
                    val resources = context.resources
                    var icon = R.drawable.general_popup_image
                    // Above API 28 without overlay permission, the offline title, message, icon
                    // and button are replaced by overlay-permission ones, while the click and key
                    // listeners stay the same.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P &&
                        !Settings.canDrawOverlays(context)) {
                        icon = R.drawable.lock_screen_setting
                        dialogTitle =
                            resources.getString(R.string.lockscreen_overlay_permission_title)
                        dialogMessage =
                            resources.getString(R.string.lockscreen_overlay_offline_dialog)
                        dialogButtton = R.string.lockscreen_overlay_permission_ok
                    }

                    if (context is Activity) {
                        PopupDialog.Builder(context)
                            .setButton(dialogButtton,
                                PositiveClickListener(this, 1))
                            .setTitle(dialogTitle)
                            .setTitleVisible(true)
                            .setMessage(dialogMessage)
                            .setIconRes(icon)
                            .cancellable(false)
                            .build()
                            .apply {
                                setOnKeyListener(DialogKeyListener(this, 6))
                            }
                            .show()
                    }

                }
                return true
            }
        }
        return false
    }

}
