/*
 * Hosts a Compose onboarding web view and, once engagement setup finishes, shows a toast near the
 * top of the screen reporting the result. onCreate first sets the content from the view model's
 * theme and landing URL, then launches a coroutine on lifecycleScope that awaits setupEngagement.
 * The first EngagementStatus constant leads to a points toast, which can use a themed custom
 * layout and then marks step 1 done on the shared view model. Any other status shows its own
 * message resource as a long toast.
 */
package jp.co.valvilio.slide.webview.onboarding

import android.app.Activity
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
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.App
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.splash.EngagementStatus
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource
import kotlinx.coroutines.launch
import java.util.Random

@AndroidEntryPoint
class OnboardingTutorialWebviewActivity : Hilt_OnboardingTutorialWebviewActivity() {
    private val onboardingTutorialViewModel: OnboardingTutorialViewModel by viewModels()

    companion object {
        // Builds a short toast from the quantity-1 form of points_awarded, placed at the top
        // center and 56dp down. setStep1Done runs after showing, whichever layout was used.
        private fun showPointsToast(activity: OnboardingTutorialWebviewActivity) {
            val verticalOffset = ViewUtils.dpToPx(activity, 56f)
            val message = activity.resources.getQuantityString(
                R.plurals.points_awarded, 1, 1
            )
            val toast = ToastCompat.makeToast(activity, Toast.LENGTH_SHORT, message)
            toast.setGravity(Gravity.TOP or Gravity.CENTER, 0, verticalOffset)
            val app = activity.applicationContext as App
            // The current activity from App supplies the inflater and the optional parent; when it
            // is null, or the theme is SIMPLE, the plain text toast is shown.
            val topActivity: Activity? = app.currentActivity
            val theme = activity.onboardingTutorialViewModel.getTheme()
            // Non-simple themes get a custom toast layout with a random themed icon
            if (topActivity != null && theme != ThemeType.SIMPLE) {
                val iconList = PointGetPopUpResource.getIconsByTheme(theme)
                // Picks a random index from 0 up to iconList.size - 1, so nextInt needs the theme
                // to have at least one icon.
                val drawableId = iconList[Random().nextInt(iconList.size)]
                val techIcon =
                    ResourcesCompat.getDrawable(activity.resources, drawableId, null)
                val inflater = topActivity.layoutInflater
                // The safe cast passes null as the parent when toast_layout_root is absent or is
                // not a ViewGroup.
                val layout = inflater.inflate(
                    PointGetPopUpResource.getLayoutTemplate(),
                    topActivity.findViewById<View>(R.id.toast_layout_root) as? ViewGroup
                )
                val pandaIcon = layout.findViewById<View>(R.id.panda_icon) as ImageView
                val text = layout.findViewById<View>(R.id.text) as TextView
                // Tints the text background with the theme's colour resource so the bubble matches
                // the chosen theme.
                text.background.setTint(
                    activity.resources.getColor(
                        PointGetPopUpResource.getThemeColor(theme),
                        null
                    )
                )
                text.text = message
                pandaIcon.setImageDrawable(techIcon)
                // Replacing the view swaps the default toast look for the inflated layout; the
                // gravity and offset set earlier still apply.
                toast.view = layout
            }
            ToastCompat.showForDuration(toast)
            activity.onboardingTutorialViewModel.setStep1Done()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingWebViewScreen(
                theme = onboardingTutorialViewModel.getTheme(),
                landingUrl = onboardingTutorialViewModel.landingPageUrl,
                onBack = {
                    finish()
                }
            )
        }

        // lifecycleScope cancels this coroutine when the activity is destroyed, so no toast is
        // shown after that.
        lifecycleScope.launch {
            val engagementResult = onboardingTutorialViewModel.setupEngagement()
            when (engagementResult) {
                // Matches by declaration position: whichever constant is declared first in
                // EngagementStatus is treated as the points-awarded case.
                EngagementStatus.values()[0] -> showPointsToast(this@OnboardingTutorialWebviewActivity)

                else -> {
                    // message holds a string resource id, resolved below through the activity's
                    // resources.
                    val messageId = engagementResult.message
                    val message =
                        this@OnboardingTutorialWebviewActivity.resources.getString(messageId)
                    val verticalOffset =
                        ViewUtils.dpToPx(this@OnboardingTutorialWebviewActivity, 56f)
                    val toast =
                        ToastCompat.makeToast(this@OnboardingTutorialWebviewActivity, Toast.LENGTH_LONG, message)
                    toast.setGravity(Gravity.TOP or Gravity.CENTER, 0, verticalOffset)
                    ToastCompat.showForDuration(toast)
                }
            }
        }
    }
}
