/*
 * Hosts the settings screen: it inflates a layout, fills the ComposeView in that layout with
 * SettingsScreen, and handles each Option the screen reports through onSettingsItemSelected.
 * Injected services supply click tracking, point-user status and stored preferences, while
 * UserViewModel holds the screen's state, such as the point sound flag, the expanded statement and
 * the announcement ids. The name toggle writes to both UserPref and a Compose state field, so the
 * screen recomposes with the new value. onCreateView must run before onViewCreated, because
 * onViewCreated looks up settings_container in the inflated view. onResume reloads the
 * announcement ids every time the fragment resumes.
 */
package jp.co.valvilio.slide.debug.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AnnouncementPref
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.home.AnnouncementActivity
import jp.co.valvilio.slide.home.DesignActivity
import jp.co.valvilio.slide.home.LockScreenSettingActivity
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.service.user.UserLiveMonitor
import jp.co.valvilio.slide.viewmodel.UserViewModel
import jp.co.valvilio.slide.webview.GuideWebViewActivity
import jp.co.valvilio.slide.webview.SimpleWebViewActivity
import unnamed.AssetPathBuilder

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var mUserPref: UserPref

    @Inject
    lateinit var mAppPref: AppPref

    @Inject
    lateinit var themeSettingsModel: ThemeSettingsModel

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Compose-observed copy of mUserPref.showName. onViewCreated seeds it and onToggleClick
     * updates it, and each change recomposes SettingsScreen.
     */
    private var showNameOnState by mutableStateOf(true)

    /**
     * Maps the view model's current point sound flag to a label: true gives "ON" and false gives
     * "OFF".
     */
    private fun getCurrentPointSoundState(): String {
        return if (userViewModel.settingsScreenState.value.isPointSoundOn) "ON" else "OFF"
    }

    /**
     * Has one branch per Option. Most branches first track a click and then start an activity or a
     * view intent.
     */
    private fun onSettingsItemSelected(option: Option) {
        when (option) {

            Option.LOCKSCREEN -> {
                val clickView = ClickView.menu_standby_setting_click
                clickTrackingService.track(clickView)
                // A user who is not a point user gets the login prompt instead of the lock screen
                // settings. The click has already been tracked in both cases.
                if (!mUserLiveMonitor.isPointUser) {
                    HomePopUpsHelper.showLoginPrompt(requireActivity())
                } else {
                    val lockIntent = Intent(activity, LockScreenSettingActivity::class.java)
                    startActivity(lockIntent)
                }
            }

            Option.DESIGN -> {
                clickTrackingService.track(ClickView.menu_setting_design_click)
                // The return in the else branch leaves the whole method, so the startActivity
                // below runs only for point users.
                val designIntent = if (mUserLiveMonitor.isPointUser) {
                    Intent(activity, DesignActivity::class.java)
                } else {
                    HomePopUpsHelper.showLoginPrompt(requireActivity())
                    return
                }
                startActivity(designIntent)
            }

            Option.POINT_SOUND -> {
                // Flips the stored flag. The tracking label reads settingsScreenState again after
                // the setter call, so it holds whatever value the state has by then, for example
                // Point_Sound#true.
                userViewModel.setPointSoundSetting(!userViewModel.settingsScreenState.value.isPointSoundOn)
                // Track the action
                userViewModel.adTrackingService.trackAction(
                    TrackingActionType.BEHAVIOR,
                    "PointSoundToggle",
                    "Point_Sound#${userViewModel.settingsScreenState.value.isPointSoundOn}"
                )
            }

            Option.NOTICE -> {
                clickTrackingService.track(ClickView.menu_notice_click)
                val announcementIntent = if (mUserLiveMonitor.isPointUser) {
                    Intent(activity, AnnouncementActivity::class.java)
                } else {
                    HomePopUpsHelper.showLoginPrompt(requireActivity())
                    return
                }
                startActivity(announcementIntent)
            }

            Option.USER_GUIDE -> {
                clickTrackingService.track(ClickView.menu_help_user_guide_click)
                val title = resources.getString(R.string.drawer_user_guide)
                val url = "https://app-help.example/static/help/index.html"
                // GuideWebViewActivity receives the URL and title as extras, along with fixed
                // false values for the TargetLogin and TargetOpenOutside keys.
                val guideIntent = Intent(activity, GuideWebViewActivity::class.java)
                guideIntent.putExtra("TargetUrl", url)
                guideIntent.putExtra("TargetTitle", title)
                guideIntent.putExtra("TargetLogin", false)
                guideIntent.putExtra("TargetOpenOutside", false)
                startActivity(guideIntent)
            }

            Option.SUPPORT -> {
                clickTrackingService.track(ClickView.menu_help_question_click)
                // The help URL is read from the remote parameters when the user taps the item. It
                // is then opened with ACTION_VIEW by whichever app handles it.
                val helpUrl: String? = RemoteParametersPref.get().helpUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl))
                startActivity(intent)
            }

            Option.FEEDBACK -> {
                clickTrackingService.track(ClickView.menu_help_opinion_click)
                val feedbackUrl = "http://app-site.example/event/inquiry/"
                // In guest API mode the feedback page opens in an external viewer. Otherwise it
                // opens inside the app in SimpleWebViewActivity with a fixed title and the two
                // boolean arguments passed as written.
                val feedbackIntent = if (mUserPref.getGuestApiMode()) {
                    val webpage = feedbackUrl.toUri()
                    Intent(
                        Intent.ACTION_VIEW,
                        webpage
                    )
                } else {
                    SimpleWebViewActivity.newIntent(
                        activity,
                        feedbackUrl,
                        "アプリに関するご意見・ご要望",
                        true,
                        false
                    )
                }
                startActivity(feedbackIntent)
            }

            Option.TERMS_OF_USE -> {
                clickTrackingService.track(ClickView.menu_terms_click)
                val termsOfUseIntent =
                    Intent(Intent.ACTION_VIEW, "http://app-site.example/terms/".toUri())
                startActivity(termsOfUseIntent)
            }

            Option.OSS_LIBRARIES -> {
                clickTrackingService.track(ClickView.menu_license_click)
                // Renders the HTML license string resource into a TextView. The ScrollView wrapper
                // lets long license text scroll inside the dialog.
                val attributionText = TextView(activity).apply {
                    setTextColor(resources.getColor(R.color.gray1))
                    text = Html.fromHtml(getString(R.string.licenses_and_attributions))
                }
                val scrollView = ScrollView(activity).apply {
                    addView(attributionText)
                }
                val builder = RDialog.Builder(activity)
                val dialogTitle = builder.context.getString(R.string.licenses_and_attributions_title)
                builder.mTitleView.text = dialogTitle
                // Clears the dialog's default content before adding the scroll view, so the
                // license text is the only content shown.
                builder.mContentContainer.removeAllViews()
                builder.mContentContainer.addView(scrollView)
                builder.dialog.setCanceledOnTouchOutside(true)
                builder.setPositiveButton(R.string.ok, null)
                builder.dialog.show()
            }

            Option.PROTECTION -> {
                clickTrackingService.track(ClickView.menu_protection_click)
                val gameUrl: String? = RemoteParametersPref.get().protectionUrl
                // Compares the display names of the current locale and Locale.JAPAN. A locale such
                // as en_US gets "english/", while ja_JP gets "sp/".
                val locale =
                    if (resources.configuration.locale.displayName != Locale.JAPAN.displayName) {
                        "english/"
                    } else {
                        "sp/"
                    }
                // AssetPathBuilder.build combines the remote protection URL with the locale
                // segment. The result, despite being named title, is parsed as the Uri to view.
                val title = AssetPathBuilder.build(gameUrl, locale)
                val zeroUrl = title.toUri()
                val gameIntent = Intent(Intent.ACTION_VIEW, zeroUrl)
                startActivity(gameIntent)
            }

            Option.POINT_STATEMENT -> {
                // Toggles the expanded state of the point statement in the view model.
                // SettingsScreen reads this state from userViewModel.
                userViewModel.setExpandedState(!userViewModel.settingsScreenState.value.isExpanded)
            }

            Option.SUPPLEMENTARY -> {
                // The SUPPLEMENTARY option closes this fragment through dismiss() instead of
                // opening anything.
                dismiss()
            }
        }
    }

    /**
     * Keeps the stored preference and the Compose state in step. The preference holds the value
     * across launches, and the state field triggers recomposition.
     */
    private fun onToggleClick(value: Boolean) {
        mUserPref.showName = value
        showNameOnState = value
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume, so the ids reflect changes made while the user was in another
        // screen, such as AnnouncementActivity.
        userViewModel.announcementIds.value =
            AnnouncementPref.getCurrentAnnouncementList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeded before setContent, so the first composition already shows the stored name
        // setting.
        showNameOnState = mUserPref.showName


        // Composer View
        val composeContainer = view.findViewById<ComposeView>(R.id.settings_container)
        composeContainer.setContent {
            // Passes method references as callbacks, so taps inside the Compose screen run the
            // fragment's handlers above with access to its injected services.
            SettingsScreen(
                themeMode = themeSettingsModel.themeMode,
                showNameOnState = showNameOnState,
                mUserPref = mUserPref,
                userViewModel = userViewModel,
                onToggleClick = ::onToggleClick,
                onSettingsItemSelected = ::onSettingsItemSelected,
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.navigation_update, container, false)
    }
}
