/*
 * Keeps lock screen ad progress in a state flow and, with mocks enabled, mirrors it into an
 * overlay on the lock screen. Each state change goes through update, which swaps the snapshot and
 * repaints the overlay text with the latest ad details. Overlay buttons emit debug actions on a
 * shared flow for whatever collects it.
 */
package jp.co.valvilio.slide.debug.debugapp.lockscreen

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LockScreenDebugViewModel @Inject constructor(
  private val mockService: MockService
) : ViewModel() {

  private val mutableDebugState = MutableStateFlow(LockScreenDebugState())
  val debugState = mutableDebugState.asStateFlow()

  /**
   * Has no replay or buffer, so an action clicked while nothing collects is dropped, and emit
   * waits until every active collector has taken it.
   */
  private val mutableDebugActions = MutableSharedFlow<LockScreenDebugAction>()
  val debugAction = mutableDebugActions.asSharedFlow()

  /** The overlay that setupDebugView adds while mocks are on; null otherwise. */
  private var debugText: TextView? = null
  /**
   * Text of the last loaded ad; onAdLoaded replaces it and onAdImageUrlLoaded appends to it.
   */
  private var adInfo: String = ""

  /**
   * Builds the next snapshot from the current one, then writes the snapshot's data-class text and
   * adInfo to the overlay if one is attached.
   */
  private fun update(change: (LockScreenDebugState) -> LockScreenDebugState) {
    mutableDebugState.value = change(mutableDebugState.value)
    debugText?.text = "${mutableDebugState.value}\n$adInfo"
  }

  fun onAdRequestStateChanged(state: LockScreenAdRequestState) = update { it.copy(requestState = state) }

  fun updateRequestState(state: LockScreenAdRequestState) = onAdRequestStateChanged(state)

  fun updateAdRequestState(state: LockScreenAdRequestState) = onAdRequestStateChanged(state)

  fun resetRequestState() = onAdRequestStateChanged(LockScreenAdRequestState.Idle)

  fun onAdsRequested() = onAdRequestStateChanged(LockScreenAdRequestState.Requested)

  fun onAdTypeDetermineTemplateChanged(type: LockScreenAdType) = update { it.copy(adType = type) }

  fun updateAdType(type: LockScreenAdType) = onAdTypeDetermineTemplateChanged(type)

  fun onFallbackRequested() = onAdTypeDetermineTemplateChanged(LockScreenAdType.Undefined)

  /** Ads are requested only once the ID SDK is ready. */
  fun onIdSdkReady() = update { it.copy(requestControl = true) }

  fun onAdLoaded(ad: SlideAdModel) {
    adInfo = "ad ${ad.adId} ${ad.adDetail.adType}"
    onAdRequestStateChanged(LockScreenAdRequestState.Received)
  }

  /**
   * Updating with the identity change keeps the same snapshot, so state flow collectors see
   * nothing new; only the overlay text is refreshed.
   */
  fun onAdImageUrlLoaded(url: String?) {
    adInfo = "$adInfo\nimage $url"
    update { it }
  }

  fun onRunaWebViewCreated(view: RunaWebView) = update {
    it.copy(adType = LockScreenAdType.RUNA, runaAdLoadState = view.adLoadState)
  }

  /**
   * With mocks on, lays the debug state and one button per LockScreenDebugAction over the lock
   * screen; with mocks off the lock screen is left as it is.
   */
  fun setupDebugView(root: View) {
    if (!mockService.isEnabled || root !is ViewGroup) return
    // the lock screen root is a ConstraintLayout, whose children all need ids
    val panel = LinearLayout(root.context).apply { id = View.generateViewId(); orientation = LinearLayout.VERTICAL }
    val textView = TextView(root.context).also { panel.addView(it) }
    debugText = textView
    // Detach clears the overlay only if it still belongs to this panel, so a newer panel keeps its
    // overlay; reattach makes this one current again and repaints it.
    panel.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        debugText = textView
        update { it }
      }

      override fun onViewDetachedFromWindow(v: View) {
        if (debugText === textView) debugText = null
      }
    })
    LockScreenDebugAction.values().forEach { action ->
      panel.addView(Button(root.context).apply {
        text = action.name
        setOnClickListener { viewModelScope.launch { mutableDebugActions.emit(action) } }
      })
    }
    root.addView(panel)
    // Shows the current state at once rather than waiting for the next change.
    update { it }
  }
}
