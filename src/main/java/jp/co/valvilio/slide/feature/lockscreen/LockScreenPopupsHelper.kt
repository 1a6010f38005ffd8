/*
 * Guides the user to turn on the lock screen, asking first for the draw-over-other-apps permission
 * on API levels above P. handleLockScreenState picks a branch from the requested status and the
 * stored prefs. It then shows a PopupDialog, shows the home explanation, or starts
 * LockScreenKotlinActivity. The permission dialogs send the user to the system settings page
 * through permissionLauncher, whose callback calls handleLockScreenState(false) again. The prompt
 * therefore repeats until permission is held, and then the normal flow resumes. Dialogs appear
 * only when context is an Activity.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.service.tracking.AdTrackingService

class LockScreenPopupsHelper @Inject constructor(internal val context: Context) {

    /**
     * Field-injected after construction; the explanation branch of handleLockScreenState reads it,
     * so reaching that branch before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    internal val settingsPref: LockScreenSettingsPref = LockScreenSettingsPref(context)

    /**
     * Null when context is not an ActivityResultCaller, and then the settings buttons do nothing.
     * Registration happens while this helper is constructed, which androidx allows only before the
     * caller reaches STARTED.
     */
    private val permissionLauncher =
        (context as? ActivityResultCaller)?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs on return from the settings screen whatever the result. The prompt shows again
            // only while permission is still missing; once held, the activation flow continues.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(context)) {
                showOverlayPermissionDialog()
            } else {
                handleLockScreenState(false)
            }
        }

    /**
     * Does nothing once the lock screen is active or when context is not an Activity; the OK
     * button opens the settings page for this package only on API levels above P.
     */
    fun showOverlayPermissionDialog() {
        if (!settingsPref.isLockscreenActive()) {
            val title = context.resources.getString(R.string.lockscreen_overlay_permission_title)
            val msg = context.resources.getString(R.string.lockscreen_overlay_permission_subtitle)
            if (context !is Activity) return
            val builder = PopupDialog.Builder(context)
            builder.setPositiveButton(R.string.lockscreen_overlay_permission_ok) { _, _ ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                    permissionLauncher?.launch(intent)
                }
            }
            builder.setTitle(title)
            builder.cancelable = true
            builder.setMessage(msg)
            builder.bannerId = R.drawable.lock_screen_setting
            builder.build().show()
        }
    }

    /**
     * With status true, starts the lock screen and stamps its start time if permission is held,
     * returning false either way. With status false, shows the explanation if it was seen, or
     * otherwise an activation dialog while the lock screen is inactive, returning true in both
     * cases. An active lock screen with an unseen explanation returns false and shows nothing.
     */
    fun handleLockScreenState(status: Boolean): Boolean {
        if (status) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val canDrawOverlays = Settings.canDrawOverlays(context)
                if (!canDrawOverlays) {
                    showOverlayPermissionDialog()
                    return false
                }
            }
            settingsPref.setStartTime(System.currentTimeMillis())
            context.startActivity(Intent(context, LockScreenKotlinActivity::class.java))
            return false
        } else if (settingsPref.isExplainSeen()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val canDrawOverlays = Settings.canDrawOverlays(context)
                if (!canDrawOverlays) {
                    showOverlayPermissionDialog()
                    return true
                }
            }
            HomePopUpsHelper.showLockScreenExplanation(context, mAdTrackingService)
            return true
        } else if (!settingsPref.isLockscreenActive()) {
            if (!settingsPref.isLockscreenActive()) {
                val resources = context.resources
                var title = resources.getString(R.string.lockscreen_offline_dialog_title)
                var message = resources.getString(R.string.lockscreen_offline_dialog)
                var btnTextId = R.string.lockscreen_offline_dialog_button
                var imageId = R.drawable.general_popup_image
                // Example: on API 30 without permission, the dialog swaps its title, text, button
                // and banner to the permission variant, so the same button leads to settings.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val canDrawOverlays = Settings.canDrawOverlays(context)
                    if (!canDrawOverlays) {
                        title = resources.getString(R.string.lockscreen_overlay_permission_title)
                        message = resources.getString(R.string.lockscreen_overlay_offline_dialog)
                        btnTextId = R.string.lockscreen_overlay_permission_ok
                        imageId = R.drawable.lock_screen_setting
                    }
                }
                if (context !is Activity) return true
                val builder = PopupDialog.Builder(context)
                // Permission is checked again at tap time, since it may have changed while the
                // dialog was open; only when it is held does the tap store the active flag and
                // open the lock screen.
                builder.setPositiveButton(btnTextId) { _, _ ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(context)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.packageName)
                        )
                        permissionLauncher?.launch(intent)
                    } else {
                        settingsPref.setLockscreen(true)
                        context.startActivity(Intent(context, LockScreenKotlinActivity::class.java))
                    }
                }
                builder.setTitle(title)
                builder.cancelable = true
                builder.setMessage(message)
                builder.bannerId = imageId
                builder.build().show()
            }
            return true
        } else {
            return false
        }
    }
}
