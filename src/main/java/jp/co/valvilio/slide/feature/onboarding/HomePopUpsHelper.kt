/*
 * Runs the home screen's one-time pop-ups as a chain of dialogs, where each step starts only after
 * the previous dialog is dismissed. Whether a pop-up was shown is stored as a boolean in the
 * default SharedPreferences under its PopUp key, so the flag survives restarts. showHomePopUps
 * claims the flowRunning flag. showPopUps then either shows the location pre-permission dialog,
 * which ends in a system permission request and resumes through onLocationPermissionResult, or
 * runs the theme check, theme-settings prompt and two new-feature pop-ups through runPopupFlow,
 * which clears the flag after the last task. That flag is also registered per activity in a weak
 * map so other code can ask whether the chain has ended.
 */
package jp.co.valvilio.slide.feature.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService

class HomePopUpsHelper(
    activity: Activity,
    private val requestCode: Int,
    val themeRepository: ThemeRepository,
    val deeplinkRepository: DeeplinkRepository,
) {
    companion object {
        /**
         * Weak keys let an activity and its entry be dropped once nothing else holds it; each
         * value is the same AtomicBoolean object as that activity's flowRunning, so its changes
         * show here directly.
         */
        val shownFlagsByActivity = WeakHashMap<Activity, AtomicBoolean>()

        /**
         * True once this activity's pop-up chain has run to its end (no flow running any more).
         */
        @JvmStatic
        fun hasHomePopupFinished(activity: Activity): Boolean =
            shownFlagsByActivity[activity]?.get() == false

        /**
         * GEO is marked shown before the system request, so the next showPopUps takes the chain
         * branch whether the user grants or denies; the answer comes back to the activity under
         * requestCode.
         */
        fun requestLocationPermission(
            activity: Activity,
            homePopUpsHelper: HomePopUpsHelper,
        ) {
            homePopUpsHelper.setPopUpWasShownFlag(PopUp.GEO, true)
            ActivityCompat.requestPermissions(
                activity,
                homePopUpsHelper.locationPermissions, homePopUpsHelper.requestCode
            )
        }

        fun markPopUpShown(
            helper: HomePopUpsHelper,
            popUp: PopUp
        ){
            helper.setPopUpWasShownFlag(popUp, true)
        }

        /**
         * Builds a chain step that shows a banner-only dialog just once, and only after tutorial
         * V2 was seen; on dismiss it marks the pop-up and moves on, and in every other case it
         * moves on at once.
         */
        fun newFeaturePopupTask(
            helper: HomePopUpsHelper,
            popUp: PopUp,
            @DrawableRes popupImgResId: Int
        ): PopupTask = PopupTask { nextTask ->
            val activity = helper.activityRef.get()
            if(activity != null) {
                val tutorialSeen = helper.preferencesRef.get()?.let {
                    TutorialHelper(it).wasTutorialV2Seen
                } ?: false
                // If the tutorial is not yet seen, the pop-up is left unmarked, so a later chain
                // tries again.
                if(tutorialSeen && !helper.wasPopUpShown(popUp)){
                    PopupDialog.Builder(activity).apply {
                        okButtonText = "OK"
                        okClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        title = ""
                        message = ""
                        bannerId = popupImgResId
                        adaptiveIcon = false
                        showCloseButton = false
                    }.build()
                        .apply { setOnDismissListener { markPopUpShown(helper, popUp); nextTask() } }
                        .show()
                    // Returning here keeps nextTask from running twice, since the dismiss listener
                    // already calls it.
                    return@PopupTask
                }
            }
            nextTask()
        }

        /**
         * Explains that a privacy setting blocks this feature; OK opens the privacy settings.
         */
        @JvmStatic
        fun showPrivacyManagementPopup(activity: FragmentActivity, onGoToPrivacySetting: () -> Unit) {
            PopupDialog.Builder(activity).apply {
                setTitle(R.string.privacy_management_title)
                setMessage(R.string.privacy_management_description)
                setPositiveButton(R.string.privacy_management_popup_button) { dialog, _ ->
                    dialog.dismiss()
                    onGoToPrivacySetting()
                }
            }.build().show()
        }

        /**
         * Opens the see-through lock-screen explainer over the current screen.
         */
        @JvmStatic
        fun showLockScreenExplanation(context: Context, adTrackingService: AdTrackingService) {
            val intent = Intent(context, TransparentLockscreenExplainActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showLoginPromptPopup(activity: FragmentActivity) {
            PopupDialog.Builder(activity).apply {
                setPositiveButton(R.string.popup_need_login_login_button_text) { dialog, _ ->
                    dialog.dismiss()
                    activity.startActivity(Intent(activity, LoginActivityV3::class.java))
                }
                setTitle(R.string.popup_need_login_title)
                cancelOnTouchOutside = false
                setMessage(R.string.popup_need_login_message)
                bannerId = R.drawable.login_prompt_popup
                adaptiveIcon = false
            }.build()
                                .show()
        }
    }

    val activityRef = WeakReference(activity)
    /**
     * If these preferences are collected, wasPopUpShown reads false and setPopUpWasShownFlag
     * writes nothing.
     */
    private val preferencesRef = WeakReference(PreferenceManager.getDefaultSharedPreferences(activity))
    val appPrefRef = WeakReference(AppPref(activity))
    private val lockScreenPref = LockScreenSettingsPref(activity)
    val flowRunning = AtomicBoolean(false)
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Registers this helper's flag for its activity; a second helper for the same activity
     * replaces the entry.
     */
    init {
        shownFlagsByActivity[activity] = flowRunning
    }

    /**
     * Each key is the SharedPreferences boolean that records whether that pop-up has been shown.
     */
    enum class PopUp(val key: String) {
        LOCKSCREEN("home_pop_up_helper_lockscreen_seen"),
        GEO("home_pop_up_helper_geo_seen"),
        // Older key of the geolocation popup, still checked so the popup is not shown again.
        GEO_OLD("geoloaction_tutorial_seen_key"),
        POINTS("home_pop_up_helper_points_seen"),

        THEME_SETTINGS_PROMPT("home_theme_settings_prompt_key"),
        DARK_COLOR_THEME_2022("dark_color_theme"),
        POINT_GET_SOUND_2022("point_get_sound_key"),

        SEARCH_TAB("search_tab_key"),
        FLYER_TAB("flyer_tab_key"),

        SEASONAL_PANDA("home_seasonal_panda_key"),
        LIMITED_VISSEL_2022_END_CONFIRM("home_limited_vissel_2022_theme_end_confirm_key")
    }

    private fun setPopUpWasShownFlag(popUp: PopUp, value: Boolean) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // wasPopUpShown call right after sees true.
        preferencesRef.get()?.edit()?.putBoolean(popUp.key, value)?.apply()
    }

    /**
     * True once [popUp] has been shown: its callers wait on it (a deep link opens its screen once the
     * chain has shown FLYER_TAB, its last pop-up; the geo reminder follows the geo pop-up).
     */
    fun canShow(popUp: PopUp): Boolean = wasPopUpShown(popUp)

    /**
     * Starts the home pop-up chain once a login has finished. Returns true only when this call
     * started it; false while a chain is already running or before login.
     */
    fun showHomePopUps(isCreate: Boolean, hasCompletedLogin: Boolean): Boolean {
        // Before login, or once the activity is gone, nothing starts and the flag is not touched.
        if (activityRef.get() == null || !hasCompletedLogin) return false
        // compareAndSet lets only one chain run at a time; the flag returns to false only when
        // runPopupFlow reaches an empty task list.
        if (!flowRunning.compareAndSet(false, true)) return false
        showPopUps()
        return true
    }

    /**
     * The geo pre-permission dialog ends in the system permission request; whatever the answer,
     * the chain goes on with the remaining pop-ups.
     */
    fun onLocationPermissionResult() {
        showPopUps()
    }

    fun wasPopUpShown(popUp: PopUp): Boolean {
        val sharedPreferences = preferencesRef.get()
        return sharedPreferences?.getBoolean(popUp.key, false) ?: false
    }

    /**
     * A chain step must call finish exactly once, either right away or after its dialog closes; if
     * it never calls it, the chain stops and flowRunning stays true.
     */
    fun interface PopupTask {
        fun run(finish: () -> Unit)
    }

    /**
     * Runs the first task, passing as its finish callback a call on the remaining tasks. For
     * example, with A, B, C: A runs, its finish runs B, B's runs C, and C's finish calls this with
     * no tasks, which sets flowRunning to false.
     */
    fun runPopupFlow(vararg tasks: PopupTask) {
        if (tasks.isEmpty()) {
            flowRunning.set(false)
            return
        }
        val mutableTasksList = tasks.toMutableList()
        mutableTasksList.removeFirst().run { runPopupFlow(*mutableTasksList.toTypedArray()) }
    }

    fun showPopUps() {
        // The chain runs only after the geo pop-up is handled, either disabled in the lock-screen
        // settings or recorded under the current or older key; otherwise the geo dialog comes
        // first.
        if (lockScreenPref.isGeoPopUpDisabled() || wasPopUpShown(PopUp.GEO) || wasPopUpShown(PopUp.GEO_OLD)) {
            // If the saved theme is a limited one whose pop-up has not been shown, the theme is
            // reset before the other pop-ups; this step never shows a dialog.
            val endOfLimitedTask = PopupTask { nextTask ->
                activityRef.get()?.apply {
                    val themeType = ThemeType.fromValue(AppPref(this).themeMode)
                    if(themeRepository.isLimitedTheme(themeType) &&
                        !wasPopUpShown(themeRepository.createPopupProps(themeType).key)
                    ) {
                        themeRepository.resetUnavailableTheme()
                    }
                }
                nextTask()
            }

            val popups = arrayOf<PopupTask>(
                PopupTask { nextTask ->
                    val popUp = PopUp.THEME_SETTINGS_PROMPT
                    val activity = activityRef.get()
                    if (activity != null) {
                        val appPref = AppPref(activity)
                        val tutorialSeen = preferencesRef.get().let { sharedPreferences ->
                            sharedPreferences?.let { TutorialHelper(it).wasTutorialV2Seen }
                        } ?: false
                        val shouldShowThemeSettingsPrompt =
                            tutorialSeen && !wasPopUpShown(popUp)
                        if (shouldShowThemeSettingsPrompt) {
                            // Both skip branches mark the prompt as shown, so it is never checked
                            // again for these users.
                            if (wasPopUpShown(PopUp.DARK_COLOR_THEME_2022)) {
                                // dark color theme popup was already shown,
                                // skip theme settings
                                markPopUpShown(this, popUp)
                            } else if (appPref.existingUserFlag) {
                                // existing user flag is set,
                                // skip theme settings
                                markPopUpShown(this, popUp)
                            } else {
                                val firstOpenTimestamp = appPref.firstOpenTime
                                // A value of -1 means no first-open time is stored; the prompt
                                // then stays unmarked and is checked again on the next chain.
                                if (firstOpenTimestamp != -1L) {
                                    val elapsedTatGetSoundMs =
                                        System.currentTimeMillis() - firstOpenTimestamp
                                    // convert truncates toward zero: 2 days 23 hours gives 2, so
                                    // nothing is shown, while exactly 3 days gives 3 and the
                                    // prompt appears.
                                    val durationDays = TimeUnit.DAYS.convert(
                                        elapsedTatGetSoundMs,
                                        TimeUnit.MILLISECONDS
                                    ).toInt()
                                    // Below three days the prompt is neither shown nor marked, so
                                    // a later chain checks it again.
                                    if (durationDays >= 3) {
                                        PopupDialog.Builder(activity).apply {
                                            okButtonText = "きせかえる"
                                            okClickListener = DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                                // The OK button dismisses first, so the dismiss
                                                // listener marks the prompt and goes on with the
                                                // chain even while the theme settings screen opens
                                                // on top.
                                                activity.startActivity(Intent(activity, ThemeSettingActivity::class.java))
                                            }
                                            title = "お好みのきせかえ設定で\nもっと楽しくポイ活♪"
                                            message = "お好みのきせかえモードを設定すれば\n毎日のポイ活がもっと楽しく♪"
                                            bannerId = R.drawable.theme_settings_prompt
                                            adaptiveIcon = false
                                            ignoreTheme = true
                                        }.build().apply {
                                            setOnDismissListener {
                                                markPopUpShown(this@HomePopUpsHelper, popUp)
                                                nextTask()
                                            }
                                        }.show()
                                        // Skips the trailing nextTask call; the dismiss listener
                                        // continues the chain instead.
                                        return@PopupTask
                                    }
                                }
                            }
                        }
                    }
                    nextTask()
                },
                newFeaturePopupTask(
                    this,
                    PopUp.SEARCH_TAB,
                    R.drawable.search_tab_popup
                ),
                newFeaturePopupTask(
                    this,
                    PopUp.FLYER_TAB,
                    R.drawable.flyer_tab_popup
                )
                // add popup here if needed
            )
            // The theme check runs first, then the prompt, then SEARCH_TAB, then FLYER_TAB.
            runPopupFlow(endOfLimitedTask, *popups)
        } else {
            // The geo dialog's dismiss, by button or otherwise, triggers the permission request.
            // flowRunning stays true until onLocationPermissionResult calls showPopUps again,
            // which then takes the chain branch.
            activityRef.get()?.apply {
                PopupDialog.Builder(this).apply {
                    setPositiveButton(R.string.tutorial_v2_next_button_text) { dialog, _ -> dialog.dismiss() }
                    setTitle(R.string.geo_locaton_details)
                    cancelOnTouchOutside = false
                    setMessage(R.string.geo_locaton_details_sub)
                    showCloseButton = false
                    bannerId = R.drawable.pre_permission_of_geo
                    adaptiveIcon = false
                }.build().also { it.setOnDismissListener { requestLocationPermission(this, this@HomePopUpsHelper) } }.show()
            }
        }
    }

    fun showForceUpdateDialog(versionModel: VersionModel) {
        activityRef.get()?.apply {
            // The title joins the two string resources with a space, then appends the latest
            // version string directly.
            val mTitle = "${resources.getString(R.string.force_update_v2_title)} ${
                resources.getString(
                    R.string.force_update_v2_latest_version
                )
            }${versionModel.latestVersionString}"
            val builder = GuestDialog.Builder(this)
            builder.addButton(
                resources.getString(R.string.force_update_v2_button),
                GuestDialog.Builder.HighlightType.Primary,
                { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))) }
            )
            builder.addButton(
                resources.getString(R.string.guest_popup_button_cancel),
                GuestDialog.Builder.HighlightType.Auxiliary,
                { dialog, _ -> dialog.dismiss() }
            )
            // Any touch outside the dialog closes it, and so does the cancel button.
            builder.setTitle(mTitle, 4, 4)
            builder.dialog.setCanceledOnTouchOutside(true)
            builder.setMessage(
                versionModel.message,
                8,
                16,
                8
            )
            builder.setMessageTextSize()
            builder.bannerView.visibility = View.VISIBLE
            builder.bannerView.setImageResource(R.mipmap.ic_launcher_sps)
            // Returning true for the back key consumes it, so back does not close this dialog;
            // other keys pass through.
            builder.dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            builder.dialog.show()
        }
    }
}
