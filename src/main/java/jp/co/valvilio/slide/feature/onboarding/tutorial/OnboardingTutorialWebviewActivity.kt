/*
 * Shows the onboarding tutorial page in a Compose web view and reports the result of setting up
 * engagement with a toast near the top of the screen. The view model supplies the web view state,
 * which is collected while the lifecycle allows. Once the activity is started, the view model sets
 * up engagement. Success awards one review point, shows a point toast and marks step 1 done. Any
 * other status shows its own message.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Random
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource
import jp.co.valvilio.slide.webview.components.SlideWebViewScreenContent
import jp.co.valvilio.slide.webview.view.SlideWebViewOnClickListeners

@AndroidEntryPoint
class OnboardingTutorialWebviewActivity : Hilt_OnboardingTutorialWebviewActivity() {

    @Inject
    lateinit var inAppReviewHelper: InAppReviewHelper

    @Inject
    lateinit var themeRepository: ThemeRepository

    private val onboardingTutorialViewModel by viewModels<OnboardingTutorialViewModel>()

    /**
     * Reads the repository on every access, so the screen and the popup each use whatever theme is
     * selected at that moment.
     */
    private val themeType: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        setContent {
            val uiState = onboardingTutorialViewModel.webViewUiState.collectAsStateWithLifecycle()
            val themeType = themeType
            // Close and info both finish the activity; favorite, share and back are no-ops on this
            // screen.
            val listener = object : SlideWebViewOnClickListeners {
                override val favoriteOnClick: () -> Unit = {}
                override val shareButtonOnClick: () -> Unit = {}
                override val closeOnClick: () -> Unit = ::finish
                override val onInfoClick: () -> Unit = { finish() }
                override val onBackClick: () -> Unit = {}
            }

            SlideWebViewScreenContent(
                webViewUiState = uiState.value,
                onClickListeners = listener,
                themeType = themeType,
                // The onboarding page is a script page.
                onWebViewCreated = { it.settings.javaScriptEnabled = true }
            )
        }

        // The block runs only once the activity reaches the started state, and is suspended while
        // it is stopped.
        lifecycleScope.launchWhenStarted {
            when (val engagementStatus = onboardingTutorialViewModel.setupEngagement()) {
                EngagementStatus.SUCCESSFUL -> showPointsRewardToast()
                else -> {
                    // Each non-successful status carries a string resource id, which is shown as a
                    // long toast.
                    val message = resources.getString(engagementStatus.message)
                    // A 56 dp top offset is converted to pixels here; the reward toast uses the
                    // same offset so both toasts sit in the same place.
                    val marginTop = ViewUtils.dpToPx(this@OnboardingTutorialWebviewActivity, 56f)
                    val toast = ToastCompat.makeToast(this@OnboardingTutorialWebviewActivity, Toast.LENGTH_LONG, message)
                    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, marginTop)
                    ToastCompat.showForDuration(toast)
                }
            }
        }
    }

    private fun showPointsRewardToast() {
        // Awards exactly one point, which matches the quantity 1 and format argument 1 passed to
        // the plural string below.
        inAppReviewHelper.awardReviewPoints(1)
        val marginTop = ViewUtils.dpToPx(this, 56f)
        val message = resources.getQuantityString(R.plurals.points_awarded, 1, 1)
        val toast = ToastCompat.makeToast(this, Toast.LENGTH_SHORT, message)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, marginTop)
        // The app instance supplies the current activity. When it is null, the toast keeps its
        // default text view.
        val currentActivity = (applicationContext as SlideApp).currentActivity
        // Themed popup with a random icon for every theme except the simple one
        if (currentActivity != null && themeType != ThemeType.SIMPLE) {
            val iconResources = PointGetPopUpResource.getIconsForTheme(themeType)
            // Picks a uniform index in the range 0 to size minus 1; for example, with three icons
            // it returns 0, 1 or 2.
            val iconResId = iconResources[Random().nextInt(iconResources.size)]
            val drawable = ResourcesCompat.getDrawable(resources, iconResId, null)
            val layoutInflater = currentActivity.layoutInflater
            val layoutTemplate = PointGetPopUpResource.layoutTemplate
            val root = currentActivity.findViewById<View>(R.id.toast_layout_root)
            val layout = layoutInflater.inflate(layoutTemplate, root as? ViewGroup)
            val icon = layout.findViewById<View>(R.id.panda_icon) as ImageView
            val text = layout.findViewById<View>(R.id.text) as TextView
            val colorResId = PointGetPopUpResource.getThemeColor(themeType)
            // Tints the text's background with the theme's color, so the bubble matches the
            // selected theme.
            text.background.setTint(resources.getColor(colorResId, null))
            text.text = message
            icon.setImageDrawable(drawable)
            // Replaces the toast's default view with the themed layout holding the icon and the
            // message.
            toast.view = layout
        }
        ToastCompat.showForDuration(toast)
        // Step 1 is marked done only on this successful path, after the toast has been shown.
        onboardingTutorialViewModel.setStep1Done()
    }
}
