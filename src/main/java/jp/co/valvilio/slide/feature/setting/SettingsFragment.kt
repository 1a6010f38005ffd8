/*
 * Shows a settings screen built in Compose inside an inflated layout and turns each menu choice
 * into navigation, a dialog, a preference change or a tracking call. onViewCreated loads the
 * stored name-display preference into Compose state, subscribes to view-model actions and renders
 * SettingsScreen from two view models and the theme repository. One remote config flag for
 * announcements picks, in the same way in onResume, the screen and the announcement activity,
 * where the unread badge comes from. Browser-bound options mark the shared app object as leaving
 * to an external browser, and onResume clears that mark when the screen is shown again.
 */
package jp.co.valvilio.slide.feature.setting

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchFirebaseTrackingKey
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.presentation.SettingsActions
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import java.util.Locale
import javax.inject.Inject
import unnamed.DialogShowListener
import unnamed.SharedHelpers

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject
    lateinit var mAppPref: AppPref

    @Inject
    lateinit var mUserPref: UserPref

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var coroutineDispatchers: Dispatchers

    private val userViewModel: UserViewModel by viewModels()

    private val settingViewModel: SettingViewModel by viewModels()

    /**
     * Compose-observable copy of the name-display preference. It starts as true only until
     * onViewCreated overwrites it from UserPref, and onToggleClick keeps it and the preference
     * equal so the switch redraws.
     */
    private var showNameOnState by mutableStateOf(true)

    companion object {
        // Key under which the PRIVACY_MANAGEMENT option passes the current privacy agreement state
        // to PrivacyManagementActivity.
        const val EXTRA_PRIVACY_AGREED = "privacyAgreed"
    }

    /**
     * Only inflates the host layout. The Compose content is attached to its settings_container
     * later, in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.navigation_update, container, false)

    override fun onResume() {
        super.onResume()

        // With the config flag on, the view model looks up unread announcements itself. Otherwise
        // the badge ids come from AnnouncementPref and feed the userViewModel badge state that the
        // screen observes when the flag is off.
        if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) {
            settingViewModel.checkForNewAnnouncements()
        } else {
            userViewModel.badgeIdList.value = AnnouncementPref.getCurrentAnnouncementList()
        }

        // Runs on every return to this screen. It resets fromFragmentEmbeddedActivity, which the
        // FAQ, privacy policy, terms and API-mode feedback options set to true before leaving for
        // a browser, and it sets the tracking screen back to the settings screen.
        settingViewModel.slideApp.run {
            setCurrentTrackingScreen(TrackingScreen.SettingScreen)
            fromFragmentEmbeddedActivity = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded here rather than at construction because injected fields are only usable once the
        // fragment is attached.
        showNameOnState = mUserPref.showName

        // Local handler for one-shot view-model actions. NavigateToHome is the only case handled
        // and closes this screen.
        fun onAction(action: SettingsActions) {
            when (action) {
                SettingsActions.NavigateToHome -> dismiss()
            }
        }

        // Bound to viewLifecycleOwner so that actions stop being delivered once the view is
        // destroyed. The immediate dispatcher lets an action run without waiting for another
        // dispatch cycle.
        settingViewModel.action.observeImmediate(viewLifecycleOwner, ::onAction, coroutineDispatchers.immediate)

        view.findViewById<ComposeView>(R.id.settings_container).setContent {
            // The same config flag as in onResume picks the badge source. When the flag is off,
            // the LiveData-backed state shows false until it first emits.
            val isShowAnnouncementNew = if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) {
                settingViewModel.areThereUnreadAnnouncements.collectAsStateWithLifecycle().value
            } else {
                userViewModel.announcementBadgeState.observeAsState(initial = false).value
            }
            SettingsScreen(
                themeType = themeRepository.userSelectedThemeFlow.collectAsStateWithLifecycle().value,
                isNotificationOn = showNameOnState,
                userPref = mUserPref,
                userViewModel = userViewModel,
                hasAnnouncement = isShowAnnouncementNew,
                onToggleClick = ::onToggleClick,
                onItemClick = ::onSettingsItemSelected)
        }
    }

    /**
     * The preference is written first so that the stored value and the displayed switch agree
     * after the state change triggers recomposition.
     */
    private fun onToggleClick(isOn: Boolean) {
        mUserPref.showName = isOn
        showNameOnState = isOn
    }

    private fun onSettingsItemSelected(option: Option) {
        when (option) {
            Option.CUSTOMIZE -> {
                clickTrackingService.trackClick(ClickView.menu_standby_setting_click)
                // CUSTOMIZE, THEME, ANNOUNCEMENT and PRIVACY_MANAGEMENT each require an active
                // point user and otherwise show the login prompt. The click is tracked in both
                // cases.
                if (!mUserLiveMonitor.isPointUserActive()) {
                    HomePopUpsHelper.showLoginPromptPopup(requireActivity())
                } else {
                    startActivity(
                        Intent(
                            activity, LockScreenSettingActivity::class.java
                        )
                    )
                }
            }

            Option.THEME -> {
                clickTrackingService.trackClick(ClickView.menu_setting_design_click)
                if (mUserLiveMonitor.isPointUserActive()) {
                    startActivity(Intent(activity, ThemeSettingActivity::class.java))
                } else {
                    HomePopUpsHelper.showLoginPromptPopup(requireActivity())
                }
            }

            Option.POINT_SOUND -> {
                // Flips the current point-sound flag. The tracked label is read back from
                // settingsScreenState after the setter call, so it reports the new value only if
                // the state has already been updated, for example "Point_Sound#false" after
                // turning sound off.
                userViewModel.setPointSoundSetting(
                    isPointSoundOn = !userViewModel.settingsScreenState.value.isPointSoundOn
                )
                val stringBuilder = "Point_Sound#" + userViewModel.settingsScreenState.value.isPointSoundOn
                userViewModel.adTrackingService.trackAction(
                    TrackingActionType.BEHAVIOR, "PointSoundToggle", stringBuilder
                )
            }

            Option.ANNOUNCEMENT -> {
                clickTrackingService.trackClick(ClickView.menu_notice_click)
                if (!mUserLiveMonitor.isPointUserActive()) {
                    HomePopUpsHelper.showLoginPromptPopup(requireActivity())
                } else {
                    val intent =
                        if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) Intent(
                            requireActivity(), AnnouncementActivityNew::class.java
                        ) else Intent(requireActivity(), AnnouncementActivity::class.java)
                    startActivity(intent)
                }
            }

            Option.USER_GUIDE -> {
                clickTrackingService.trackClick(ClickView.menu_help_user_guide_click)
                val guideTitle: String = resources.getString(R.string.drawer_user_guide)
                val intent = Intent(activity, GuideWebViewActivity::class.java)
                // The guide page opens in the in-app web view, and the extras tell it not to
                // require login and not to open outside the app.
                intent.putExtra("TargetUrl", "https://help.example/static/help/index.html")
                intent.putExtra("TargetTitle", guideTitle)
                intent.putExtra("TargetLogin", false)
                intent.putExtra("TargetOpenOutside", false)
                startActivity(intent)
            }

            Option.FAQ -> {
                clickTrackingService.trackClick(ClickView.menu_help_question_click)
                val faqUrl = appConfigHolder.remoteConfig.faqURL
                // Marked before openUrl so that the app object already treats the user as being in
                // an external browser when this fragment pauses.
                settingViewModel.slideApp.run {
                    fromFragmentEmbeddedActivity = true
                    setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                }
                requireContext().openUrl(faqUrl)
            }

            Option.FEEDBACK -> {
                clickTrackingService.trackClick(ClickView.menu_help_opinion_click)
                // In API mode the page opens through ACTION_VIEW in a browser, with the
                // external-browser mark set. In any other mode an in-app SimpleWebViewActivity is
                // used, and the settings screen is passed as its tracking screen.
                val intent = if (mUserPref.isApiMode) {
                    settingViewModel.slideApp.run {
                        fromFragmentEmbeddedActivity = true
                        setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                    }
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://support.example/event/inquiry/")
                    )
                } else {
                    SimpleWebViewActivity.createIntent(
                        activity,
                        "http://support.example/event/inquiry/",
                        "アプリに関するご意見・ご要望",
                        true,
                        null,
                        false,
                        TrackingScreen.SettingScreen
                    )
                }
                // If resolveActivity returns null, for example when no browser is installed,
                // starting the intent would throw. A toast is shown instead.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getText(R.string.no_available_browser),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            Option.LICENSES -> {
                clickTrackingService.trackClick(ClickView.menu_license_click)
                // The HTML license text goes into a TextView inside a ScrollView so that long
                // content scrolls inside the dialog.
                val licence = TextView(activity)
                licence.setTextColor(licence.resources.getColor(R.color.gray1))
                licence.setText(Html.fromHtml(getString(R.string.licenses_and_attributions)))
                val scroll = ScrollView(activity)
                scroll.addView(licence)
                val builder = RDialog.Builder(activity)
                builder.titleView.text = builder.context.getString(R.string.licenses_and_attributions_title)
                // The builder's default content is removed first, so the ScrollView is the only
                // content view.
                builder.contentContainer.removeAllViews()
                builder.contentContainer.addView(scroll)
                builder.dialog.setCanceledOnTouchOutside(true)
                // A null listener leaves the OK button with no extra action beyond whatever
                // RDialog does on button press.
                builder.addButtonRes(R.string.ok, null)
                builder.dialog.show()
            }

            Option.PRIVACY_POLICY -> {
                clickTrackingService.trackClick(ClickView.menu_protection_click)
                val privacyPolicyURL = appConfigHolder.remoteConfig.privacyPolicyURL
                // Compares display names of the current configuration locale and Locale.JAPAN,
                // both shown in the default locale's language. ja_JP gives "sp/", and en_US or a
                // Japanese locale with no country gives "english/". The suffix is joined to the
                // remote-config base URL.
                val lang = if (resources.configuration.locale.displayName.equals(
                        Locale.JAPAN.displayName
                    )
                ) "sp/" else "english/"
                val privacyPolicyPageUrl = SharedHelpers.concatStrings(privacyPolicyURL, lang)
                settingViewModel.slideApp.run {
                    fromFragmentEmbeddedActivity = true
                    setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                }
                requireContext().openUrl(privacyPolicyPageUrl)
            }

            Option.TERMS -> {
                clickTrackingService.trackClick(ClickView.menu_terms_click)
                // The mark is set before the terms URL is read and opened, and onResume undoes it
                // on return.
                settingViewModel.slideApp.run {
                    fromFragmentEmbeddedActivity = true
                    setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                }
                val termsUrl =
                    appConfigHolder.remoteConfig.termsOfServiceConfig.url
                requireContext().openUrl(termsUrl)
            }

            Option.PRIVACY_MANAGEMENT -> {
                clickTrackingService.trackClick(ClickView.menu_privacy_setting_click)
                if (!mUserLiveMonitor.isPointUserActive()) {
                    HomePopUpsHelper.showLoginPromptPopup(requireActivity())
                } else {
                    val intent = Intent(activity, PrivacyManagementActivity::class.java)
                    // Passes the current value of privacyManagementState at the moment of the
                    // click. Later changes do not reach the opened activity.
                    intent.putExtra(
                        EXTRA_PRIVACY_AGREED, userViewModel.privacyManagementState.value
                    )
                    startActivity(intent)

                    // Logged only on the logged-in path, after the activity has been started.
                    settingViewModel.firebaseTrackingService.logEvent(
                        null,
                        SearchFirebaseTrackingKey.MenuPrivacySettingClick.value
                    )
                }
            }

            Option.LOGOUT -> {
                // The click is logged before the confirmation dialog is shown, so it is recorded
                // even if the user cancels.
                settingViewModel.firebaseTrackingService.logEvent(null, "menu_logout_click")
                val alertDialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.logout_dialog)
                    .setPositiveButton(R.string.logout_dialog_positive) { _, _ ->
                        logout()
                    }
                    .setNegativeButton(R.string.logout_dialog_negative) { di, _ ->
                        onLogoutCancelClick(di)
                    }
                    .create()

                // Attached before show() so that the listener is in place when the dialog appears.
                alertDialog.setOnShowListener(DialogShowListener(1, alertDialog, this))
                alertDialog.show()
            }

            Option.CLOSE -> dismiss()
            // Toggles the expanded flag based on the value currently held in settingsScreenState.
            Option.EXPAND -> userViewModel.setExpandedState(!userViewModel.settingsScreenState.value.isExpanded)
        }
    }

    /**
     * Confirms the logout by handing it to the view model. This method does not close the screen
     * itself.
     */
    private fun logout() {
        settingViewModel.logout()
    }

    /**
     * Logs the cancel event and then closes the confirmation dialog. The settings screen stays
     * open.
     */
    private fun onLogoutCancelClick(di: DialogInterface) {
        settingViewModel.firebaseTrackingService.logEvent(
            null,
            "menu_logout_cancel_click"
        )
        di.dismiss()
    }
}
