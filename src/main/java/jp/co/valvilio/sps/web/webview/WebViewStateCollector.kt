/*
 * Renders each emitted WebViewUiState onto the activity and toolbar bindings: the progress bar,
 * the favorite button and count, the engage loading and done views, and the info button. Each
 * emission sets these views again from the new state, so the latest state wins. Apart from the
 * shared animator, the collector keeps no state of its own. The animator starts while engage
 * loading is in progress and is cancelled when that component is absent. Theme colors are chosen
 * from activity.isDarkTheme() on every emission.
 */
package jp.co.valvilio.sps.web.webview

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible
import java.util.Locale
import jp.co.valvilio.sps.web.common.R
import jp.co.valvilio.sps.web.databinding.ActivityScreenWebViewBinding
import jp.co.valvilio.sps.web.databinding.ToolbarScreenWebViewBinding
import jp.co.valvilio.sps.web.webview.ui.SlideWebViewComponent
import jp.co.valvilio.sps.web.webview.ui.WebViewUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * An [FlowCollector] implementation for the [WebViewUiState]
 *
 * @param T the [WebViewUiState]
 * @property activityBinding the binding of the activity
 * @property toolbarBinding the binding for the slide toolbar
 * @property activity the [ScreenWebViewActivity] that is collecting flows
 * @property animator the animator cancelled when engage loading is not shown
 * @constructor Create a new [WebViewStateCollector] with all given parameters.
 */
internal class WebViewStateCollector<T>(
    private val activityBinding: ActivityScreenWebViewBinding,
    private val toolbarBinding: ToolbarScreenWebViewBinding,
    private val activity: ScreenWebViewActivity,
    private val animator: ObjectAnimator
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type parameter is unchecked, so any value that is not a WebViewUiState makes this
        // cast throw.
        val state = value as WebViewUiState

        // Progress
        activityBinding.progressBar.isVisible = state.showProgressBar

        // Like / Favorite
        if (state.uiComponents.contains(SlideWebViewComponent.Favorite)) {
            toolbarBinding.likeContainer.isVisible = true
            toolbarBinding.likesValue.isVisible = true
            toolbarBinding.likeButton.setImageResource(
                if (state.isFavorite) {
                    R.drawable.ic_vector_like_on_update
                } else {
                    R.drawable.ic_vector_like_off_update
                }
            )
            // Locale.JAPAN grouping inserts commas, so a count of 12345 is shown as "12,345".
            toolbarBinding.likesValue.text = String.format(
                Locale.JAPAN,
                "%,d",
                state.favoriteCount
            )
        } else {
            // isVisible = false sets GONE, so the like area takes no layout space when favorites
            // are not offered.
            toolbarBinding.likeContainer.isVisible = false
            toolbarBinding.likesValue.isVisible = false
        }

        // Loading/Done
        if (state.uiComponents.contains(SlideWebViewComponent.EngageLoading)) {
            // When loading has ended, the done view's visibility is not set here; it stays visible
            // from the in-progress branch, and raising its alpha to 1 reveals it.
            if (state.hasLoadingEnded) {
                toolbarBinding.engageLoadingView.isVisible = false
                toolbarBinding.engageDoneView.apply {
                    setText(state.loadingDoneText)
                    // The rim and text colors are re-chosen on each emission, so a theme change
                    // shows up on the next state.
                    rimColor = if (activity.isDarkTheme()) {
                        activity.resources.getColor(R.color.web_view_done_icon_dark)
                    } else {
                        activity.resources.getColor(R.color.web_view_done_icon)
                    }
                    textView.setTextColor(
                        if (activity.isDarkTheme()) {
                            activity.resources.getColor(R.color.web_view_done_text_dark)
                        } else {
                            activity.resources.getColor(R.color.web_view_done_text)
                        }
                    )
                    alpha = 1.0f
                }
            } else {
                toolbarBinding.engageLoadingView.isVisible = true
                // The isStarted check keeps repeated in-progress emissions from restarting the
                // animation.
                if (!animator.isStarted) animator.start()
                toolbarBinding.engageDoneView.isVisible = true
                // The done view keeps its place in the layout but stays transparent until loading
                // ends.
                toolbarBinding.engageDoneView.alpha = 0.0f
            }
        } else {
            toolbarBinding.engageLoadingView.isVisible = false
            toolbarBinding.engageDoneView.isVisible = false
            // This is the only branch that cancels the animator; the ended-loading branch leaves
            // it running.
            animator.cancel()
        }

        // Info button visibility
        toolbarBinding.infoButton.apply {
            if (state.uiComponents.contains(SlideWebViewComponent.PointAdInfo)) {
                isVisible = true
                setColorFilter(
                    if (activity.isDarkTheme()) {
                        activity.getColor(R.color.web_view_info_icon_dark)
                    } else {
                        activity.getColor(R.color.web_view_info_icon)
                    }
                )
                // The click listener is replaced on every emission, and each tap builds a new
                // InfoClickAction.
                setOnClickListener { InfoClickAction(activity).invoke() }
            } else {
                // INVISIBLE keeps the button's space in the toolbar; the click listener from an
                // earlier emission stays attached.
                visibility = View.INVISIBLE
            }
        }
    }
}
