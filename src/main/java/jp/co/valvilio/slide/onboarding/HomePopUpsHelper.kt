/*
 * Decides which home-screen popups to show for an Activity and shows them one at a time.
 * `maybeShowPopUps` starts a flow only when the user has seen tutorial v2 or is a point user. It
 * also needs the shared `flowRunning` flag to be free, and claims it. `showStartupPopUps` then
 * either shows the geo-location explainer, which requests location permissions when dismissed, or
 * runs a chain of `PopupTask` objects through `runThemePopupFlow`. In that chain each task's
 * finish callback starts the next task, and an empty chain releases the flag. Whether each popup
 * was seen is stored as a boolean in the default SharedPreferences under its `PopUp` key. A
 * force-update dialog and a static login prompt sit beside the flow.
 */
package jp.co.valvilio.slide.onboarding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.KeyEvent.KEYCODE_BACK
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import jp.co.valvilio.slide.OverlayTutorialActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.home.DesignActivity
import jp.co.valvilio.slide.home.PopupProps
import jp.co.valvilio.slide.login.LoginFlowHelper

class HomePopUpsHelper(activity: Activity, private val requestCode: Int) {

    /**
     * Held weakly so the helper does not keep the Activity alive; each entry point re-reads it and
     * skips its dialog once it has been cleared.
     */
    private val activityRef = WeakReference(activity)

    private val appPrefRef = WeakReference(
        AppPref(activity),
    )
    /**
     * Store for the per-popup shown flags; if this reference is cleared, writes are dropped and
     * reads fall back to false.
     */
    private val preferencesRef = WeakReference(
        PreferenceManager.getDefaultSharedPreferences(activity),
    )

    /**
     * Read only by showStartupPopUps to decide whether the geo-location explainer is still needed.
     */
    private val lockScreenPref = LockScreenSettingsPref(activity)

    /**
     * Both location permissions are requested together, with the constructor's requestCode, after
     * the geo explainer closes.
     */
    private val permissions = arrayOf(
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION,
    )

    private fun setPopUpWasShownFlag(popUp: PopUp, wasShown: Boolean) {
        val preferences = preferencesRef.get()
        // apply() writes asynchronously, but later reads in the same process already see the new
        // value.
        preferences?.edit()?.putBoolean(popUp.key, wasShown)?.apply()
    }

    fun isPopUpShown(popUp: PopUp) : Boolean {
        val preferences = preferencesRef.get()
        // Returns false both for a key never written and for a cleared preferences reference, so
        // losing the reference makes every popup look unseen.
        return preferences?.getBoolean(popUp.key, false) ?: false
    }

    /**
     * Called only after maybeShowPopUps has set flowRunning; each path must release it, either on
     * geo dismiss, when the Activity is gone, or at the end of the task chain.
     */
    private fun showStartupPopUps() {
        // Ask for geo location permission if the tutorial hasn't been seen
        if (lockScreenPref.isExplainSeen().not()
            && isPopUpShown(PopUp.GEO).not()
            && isPopUpShown(PopUp.GEO_OLD).not()
        ) {
            val activity = activityRef.get()
            if (activity != null) {
                val builder = PopupDialog.Builder(activity).apply {
                    positiveButton(R.string.tutorial_v2_next_button_text) { dialog ->
                        dialog.dismiss()
                    }
                    jpTitle(R.string.geo_locaton_details)
                    titleBold(false)
                    jpMessage(R.string.geo_locaton_details_sub)
                    closeOnTouchOutside(false)
                    topImage(R.drawable.pre_permission_of_geo)
                    cancelable(false)
                }.build()
                // Returning true for the back key consumes it, so this non-cancelable dialog
                // closes only through its button.
                builder.setOnKeyListener { _, keyCode, _ -> keyCode == KEYCODE_BACK }
                // The flag is written and flowRunning released before the permission request, so a
                // later maybeShowPopUps call skips the explainer and reaches the theme chain.
                builder.setOnDismissListener {
                    setPopUpWasShownFlag(PopUp.GEO, true)
                    flowRunning.set(false)
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions,
                        requestCode,
                    )
                }
                builder.jpShow()
            } else {
                // Nothing was shown, so the lock is released and the GEO flag stays unset, which
                // lets the explainer be offered on the next call.
                flowRunning.set(false)
            }
            // Returning here defers the theme popups to a later maybeShowPopUps call.
            return
        }

        // Together with the first argument below, the run order is end-of-limited, theme settings,
        // limited theme, then new feature.
        val tasks : Array<PopupTask> = arrayOf<PopupTask>(
            showThemeSettingsPopUpTask(),
        ) + arrayOf<PopupTask>(
            showLimitedThemePopUpTask("", ""),
            showNewFeaturePopup("OK", "", ""),
        )

        runThemePopupFlow(
            showEndOfLimitedPopUpTask(),
            *tasks
        )
    }

    /**
     * Runs the tasks one at a time through their finish callbacks; for [A, B], A runs, its finish
     * runs [B], B's finish runs [] and that clears flowRunning. A task that never calls finish
     * stalls the chain and leaves the flag set.
     */
    private fun runThemePopupFlow(vararg tasks: PopupTask) {
        if (tasks.isEmpty()) {
            flowRunning.set(false)
            return
        }
        // The vararg array cannot shrink, so it is copied to a list whose head is removed and
        // whose tail is passed on.
        val task = tasks.toMutableList()
        val firstTask = task.removeFirst()
        firstTask.execute {
            runThemePopupFlow(*task.toTypedArray())
        }
    }
    /**
     * Returns true only when this call started a flow; it returns false when the Activity is gone,
     * when the user neither saw tutorial v2 nor is a point user, or when a flow is already
     * running.
     */
    fun maybeShowPopUps(isUserTutorialV2Seen : Boolean): Boolean {
        val activity = activityRef.get() ?: return false

        if (!isUserTutorialV2Seen && !LoginFlowHelper.isPointUser(activity)) {
            return false
        }

        // compareAndSet makes a call during a running flow a no-op, so dialogs are never stacked
        // by overlapping flows.
        if (!flowRunning.compareAndSet(false, true)) {
            return false
        }

        showStartupPopUps()
        return true
    }

    private fun markPopUpShown(popUp: PopUp) {
        setPopUpWasShownFlag(popUp, true)
    }

    /**
     * Show limit theme popup
     */
    private fun showLimitedThemePopUpTask(title: String, message: String) : PopupTask {
        // Shows the dark-theme popup only when the Activity is alive, tutorial v2 was seen, its
        // flag is unset and isLegacyTheme(DARK) is false; when isLegacyTheme is true, it only
        // marks the flag.
        return object: PopupTask {
            private val up = PopUp.DARK_COLOR_THEME_2022
            private val themeType = ThemeType.DARK

            @DrawableRes
            private val drawableRes = R.drawable.dark_color_theme_popup

            override fun execute(finish: () -> Unit) {
                val activity = activityRef.get()
                if (activity != null
                    && preferencesRef.get()?.let { OverlayTutorialActivity.isTutorialV2Seen(it) } == true
                ) {
                    if (up.isShown().not()) {
                        if (theme2022Available().not()) {
                            PopupDialog.Builder(activity)
                                .positiveButton("\u304d\u305b\u304b\u3048\u308b") {
                                    // The button records the flag and opens DesignActivity; the
                                    // chain continues only from the dismiss listener below.
                                    markPopUpShown()
                                    activity.startActivity(Intent(activity, DesignActivity::class.java))
                                }
                                .jpTitle(title)
                                .jpMessage(message)
                                .topImage(drawableRes)
                                .cancelable(false)
                                .hideCloseButton(true)      // hide close button
                                .build()
                                .also { dialog ->
                                    dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KEYCODE_BACK }
                                    dialog.setOnDismissListener {
                                        markPopUpShown()
                                        finish()
                                    }
                                    dialog.jpShow()
                                }
                            // Skips the trailing finish() because the dismiss listener calls it;
                            // calling both would run the rest of the chain twice.
                            return
                        } else {
                            markPopUpShown()
                        }
                    }
                }
                // Reached whenever no dialog is shown, so the chain advances immediately.
                finish()
            }

            private fun markPopUpShown() {
                this@HomePopUpsHelper.markPopUpShown(up)
            }

            private fun theme2022Available(): Boolean{
                return DesignActivity.isLegacyTheme(themeType)
            }

            private fun PopUp.isShown() : Boolean {
                return this@HomePopUpsHelper.isPopUpShown(this)
            }
        }
    }

    /**
     * Show theme prompt popup
     */
    private fun showThemeSettingsPopUpTask() : PopupTask {
        // Theme-settings prompt, considered only when tutorial v2 was seen and its own flag is
        // unset. It is marked shown without a dialog when the dark-theme popup was seen or
        // existingUserFlag is set. Otherwise it is shown once at least three days have passed
        // since first open.
        return object : PopupTask {
            private val up = PopUp.THEME_SETTINGS_PROMPT

            @DrawableRes
            private val drawableNewThemeRes = R.drawable.theme_settings_prompt

            private val title = "\u304a\u597d\u307f\u306e\u304d\u305b\u304b\u3048\u8a2d\u5b9a\u3067\n\u3082\u3063\u3068\u697d\u3057\u304f\u30dd\u30a4\u6d3b\u266a"
            private val message = "\u304a\u597d\u307f\u306e\u304d\u305b\u304b\u3048\u30e2\u30fc\u30c9\u3092\u8a2d\u5b9a\u3059\u308c\u3070\n\u6bce\u65e5\u306e\u30dd\u30a4\u6d3b\u304c\u3082\u3063\u3068\u697d\u3057\u304f\u266a"

            override fun execute(finish: () -> Unit) {
                val activity = activityRef.get()
                if (activity != null) {
                    val appPref = AppPref(activity)
                    val showPromptSettingTheme = preferencesRef.get()
                        ?.let { OverlayTutorialActivity.isTutorialV2Seen(it) } == true
                        && up.isShown().not()

                    if (showPromptSettingTheme) {
                        if (PopUp.DARK_COLOR_THEME_2022.isShown() || appPref.existingUserFlag) {
                            markPopUpShown()
                        } else if (themeSettingsPromptAvailable(appPref)) {
                            PopupDialog.Builder(activity)
                                .positiveButton("\u304d\u305b\u304b\u3048\u308b") {
                                    markPopUpShown()
                                    activity.startActivity(Intent(activity, DesignActivity::class.java))
                                }
                                .title(title)
                                .message(message)
                                .topImage(drawableNewThemeRes)
                                .cancelable(false)
                                .hideCloseButton(true)      // hide close button
                                .build()
                                .also { dialog ->
                                    dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KEYCODE_BACK }
                                    dialog.setOnDismissListener {
                                        markPopUpShown()
                                        finish()
                                    }
                                    dialog.jpShow()
                                }
                            return
                        }
                    }
                }
                finish()
            }

            /**
             * Counts whole days since firstOpenTime, with -1 yielding false. For example, 3.5 days
             * ago is 302,400,000 ms, which DAYS.convert truncates to 3, so 3 >= 3 is true; 2.9
             * days gives 2, which is false, and a future time gives a negative count, which is
             * also false.
             */
            private fun themeSettingsPromptAvailable(appPref: AppPref): Boolean {
                return appPref.firstOpenTime.takeUnless { it == -1L }
                    ?.let { openTime ->                         //  first open app
                        (System.currentTimeMillis() - openTime)
                            .run {
                                TimeUnit.DAYS.convert(this, TimeUnit.MILLISECONDS).toInt()
                            }
                    }
                    ?.let { countDay ->                         // get total day open app
                        countDay >= 3
                    } == true                                   // check countDay >= 3
            }

            private fun markPopUpShown() {
                this@HomePopUpsHelper.markPopUpShown(up)
            }

            private fun PopUp.isShown() : Boolean {
                return this@HomePopUpsHelper.isPopUpShown(this)
            }
        }
    }

    /**
     * Point get sound HomePopUps
     */
    private fun showNewFeaturePopup(text: String, title: String, message: String) : PopupTask{
        // New-feature popup shown once after tutorial v2. Unlike the other tasks, its button
        // dismisses the dialog itself, and the dismiss listener continues the chain.
        return object : PopupTask {
            private val up = PopUp.POINT_GET_SOUND_2022

            @DrawableRes
            private val drawableRes = R.drawable.point_sound_popup

            override fun execute(finish: () -> Unit) {
                val activity = activityRef.get()
                if (activity != null
                    && preferencesRef.get()?.let { OverlayTutorialActivity.isTutorialV2Seen(it) } == true
                ) {
                    if (up.isShown().not()) {
                        PopupDialog.Builder(activity)
                            .positiveButton(text) { dialog ->
                                dialog.dismiss()
                                markPopUpShown()
                            }
                            .jpTitle(title)
                            .jpMessage(message)
                            .topImage(drawableRes)
                            .cancelable(false)
                            .closeOnTouchOutside(false)
                            .build()
                            .also { dialog ->
                                dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KEYCODE_BACK }
                                // Here finish runs before the flag is written, so the next task
                                // starts first; the flag is still set within this same callback.
                                dialog.setOnDismissListener {
                                    finish()
                                    this@HomePopUpsHelper.markPopUpShown(up)
                                }
                                dialog.jpShow()
                            }
                        return
                    }
                }
                finish()
            }
            private fun markPopUpShown() {
                this@HomePopUpsHelper.markPopUpShown(up)
            }

            private fun PopUp.isShown() : Boolean {
                return this@HomePopUpsHelper.isPopUpShown(this)
            }
        }
    }

    private fun showEndOfLimitedPopUpTask() : PopupTask{
        // Always continues the chain through finish; it reads the current theme and its PopupProps
        // flag, but builds no dialog.
        return object : PopupTask {
            override fun execute(finish: () -> Unit) {
                val activity = activityRef.get()
                if (activity != null) {
                    val appPref = AppPref(activity)
                    val currentTheme = ThemeType.fromRawValue(appPref.themeMode)

                    // Limited theme types
                    val theme2022IsAvailable = when (currentTheme.ordinal) {
                        // The ordinals are matched as they stand; any other theme counts as not
                        // limited.
                        5, 6, 8, 9, 10 -> true
                        else -> false
                    }
                    val theme2022ShowPopUpConfirmEnd = theme2022IsAvailable && PopupProps().isShown().not()
                }
                finish()
            }

            /**
             * Looks up shown state by the PopupProps key in the same SharedPreferences store used
             * for the PopUp flags.
             */
            private fun PopupProps.isShown() : Boolean {
                return this@HomePopUpsHelper.isPopUpShown(key)
            }
        }
    }

    /**
     * Shows the update dialog when the Activity is alive. The header combines two strings with
     * latestVersionString, the update button opens the store listing through a market URI, and
     * cancel dismisses.
     */
    fun showForceUpdateDialog(versionModel: VersionModel) {
        val context = activityRef.get()?:return

        val currentVersion = context.resources.getString(R.string.force_update_v2_title) + " " +
                context.resources.getString(R.string.force_update_v2_latest_version) +
                versionModel.latestVersionString

        val builder = GuestDialog.Builder(context).apply {
            addButton(context.resources.getString(R.string.force_update_v2_button), GuestDialog.Builder.HighlightType.Primary) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SLIDE_STORE_URI)))
            }
            addButton(context.resources.getString(R.string.guest_popup_button_cancel), GuestDialog.Builder.HighlightType.Auxiliary) {
                it.dismiss()
            }
            header(currentVersion, padT= 4, padB= 4)
            // Unlike the other popups, this one can be closed by touching outside, while the back
            // key is still consumed below.
            dialog.setCanceledOnTouchOutside(true)
            body(versionModel.message, padT= 8, padL = 16, padR = 8)
            setupLayout()
            mBanner.visibility = View.VISIBLE
            mBanner.setImageResource(R.mipmap.ic_launcher_sps)
        }
        val guestDialog = builder.dialog
        guestDialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KEYCODE_BACK
        }
        guestDialog.setOnDismissListener { }
        guestDialog.show()
    }


    /**
     * One flag shared by every task of this helper: it is true from acquisition in maybeShowPopUps
     * until geo dismiss, a missing Activity, or an empty task chain.
     */
    private val flowRunning = AtomicBoolean(false)

    /**
     * Registers this helper's flag under its Activity; the WeakHashMap drops the entry when the
     * Activity is collected, and a second helper for the same Activity replaces it.
     */
    init {
        shownFlagsByActivity[activity] = flowRunning
    }

    /**
     * Each key names a boolean in the default SharedPreferences. GEO and GEO_OLD are both checked,
     * so either being true suppresses the geo explainer.
     */
    enum class PopUp(val key: String) {
        LOCKSCREEN("home_pop_up_helper_lockscreen_seen"),
        GEO("home_pop_up_helper_geo_seen"),
        GEO_OLD("geoloaction_tutorial_seen_key"),
        POINTS("home_pop_up_helper_points_seen"),

        THEME_SETTINGS_PROMPT("home_theme_settings_prompt_key"),
        DARK_COLOR_THEME_2022("dark_color_theme"),
        POINT_GET_SOUND_2022("point_get_sound_key"),
        SEASONAL_PANDA("home_seasonal_panda_key"),
        LIMITED_VISSEL_2022_END_CONFIRM("home_limited_vissel_2022_theme_end_confirm_key"),
    }

    /**
     * execute must call finish exactly once, either at once when skipping or later from a dialog
     * callback; otherwise the chain stalls and flowRunning stays set.
     */
    interface PopupTask {
        fun execute(finish: () -> Unit)
    }

    companion object {
        private const val SLIDE_STORE_URI = "market://details?id=jp.co.valvilio.slide"

        private val shownFlagsByActivity = WeakHashMap<Activity, AtomicBoolean>()

        /**
         * Needs no helper instance; the button starts login for the given activity, and the back
         * key is consumed because the dialog is not cancelable.
         */
        @JvmStatic
        fun showLoginPrompt(activity: FragmentActivity) {
            val builder = PopupDialog.Builder(activity)
                .positiveButton(R.string.popup_need_login_login_button_text) {
                    LoginFlowHelper.startLogin(activity)
                }
                .jpTitle(R.string.popup_need_login_title)
                .titleBold(false)
                .jpMessage(R.string.popup_need_login_message)
                .topImage(R.drawable.login_prompt_popup)
                .cancelable(false)
                .build()

            builder.setOnKeyListener { _, keyCode, _ -> keyCode == KEYCODE_BACK }
            builder.setOnDismissListener { builder.dismiss() }
            builder.jpShow()
        }
    }
}
