/*
 * Exposes reward state as LiveData and queues mission-achievement banners for one banner view
 * placed at the bottom of the activity root. showAchievementBanner enqueues data and shows the
 * view when it is not visible. When the view hides itself, its listener drops the head entry and
 * retries the show check. An action click drops the head entry and claims it in viewModelScope.
 * Until addBannerToView runs, data only piles up in the queue.
 */
package jp.co.valvilio.slide.feature.mission

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser

import javax.inject.Inject

import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.feature.mission.ui.MissionAchieveBannerView

import kotlinx.coroutines.launch

import timber.log.Timber

@StabilityInferred(parameters = 0)
class RewardViewModel @Inject constructor() : ViewModel() {

  val rewardActiveLiveData: LiveData<Boolean>
    get() = rewardActive
  /**
   * Has no sources added, so only setRewardActive changes it.
   */
  private val rewardActive: MediatorLiveData<Boolean> = MediatorLiveData()

  val rakutenRewardUser: LiveData<RakutenRewardUser>
    get() = rakutenRewardUserState
  private val rakutenRewardUserState: MediatorLiveData<RakutenRewardUser> = MediatorLiveData()

  /**
   * First-in, first-out queue whose head is the entry being handled. Every access goes through
   * synchronized(lock).
   */
  private val pendingBanners = mutableListOf<MissionAchievementData>()
  private var bannerView: MissionAchieveBannerView? = null

  private val lock = Any()

  fun addBannerToView(context: BaseActivity, rootView: ViewGroup) {
    val achieveBanner = MissionAchieveBannerView(context).apply {
      onActionClickListener = {
        val missionAchievementData = getCurrentBannerData()
        missionAchievementData?.run {
          viewModelScope.launch {
            // The claim result callback is empty, so its outcome is not used here.
            claim({ }, null)
          }
        }
      }
      // The removed head is discarded. Calling with no argument enqueues nothing and only
      // re-checks, so the next queued entry is shown if there is one.
      onBannerAutoHideListener = {
        getCurrentBannerData()
        showAchievementBanner()
      }
    }

    val layoutParams =
      FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.BOTTOM
      }

    rootView.addView(achieveBanner, layoutParams)

    // Keep the banner above the bottom system bars
    ViewCompat.setOnApplyWindowInsetsListener(achieveBanner) { view, windowInsets ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      // Bottom padding equals the system bar inset, and the insets are returned unconsumed.
      view.updatePadding(bottom = insets.bottom)
      windowInsets
    }
    // Requests a new inset pass so the listener also runs when insets were already dispatched.
    ViewCompat.requestApplyInsets(achieveBanner)

    bannerView = achieveBanner
  }

  private fun getCurrentBannerData(): MissionAchievementData? = synchronized(lock) {
    // Returns null on an empty queue, which makes the click handler do nothing.
    if (pendingBanners.isNotEmpty()) pendingBanners.removeAt(0) else null
  }

  fun showAchievementBanner(missionAchievementData: MissionAchievementData? = null) {
    Timber.d("showAchievementBanner data: $missionAchievementData")
    synchronized(lock) {
      missionAchievementData?.let {
        Timber.d("adding data to list")
        pendingBanners.add(it)
      }

      // If no banner is displayed currently and pending banners is not empty
      // then display one of them
      if (bannerView?.isVisible != true && pendingBanners.isNotEmpty()) {
        Timber.d("Displaying banner")
        bannerView?.show()
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    Timber.d("RewardViewModel onCleared")
    bannerView?.run {
      animateOut(false)
    }
    // Drops the view reference so this ViewModel no longer holds the activity's view.
    bannerView = null
  }

  fun setRewardActive(value: Boolean) {
    // Uses setValue, so it must be called on the main thread.
    this.rewardActive.value = value
  }

  fun setRakutenRewardUser(user: RakutenRewardUser) {
    this.rakutenRewardUserState.value = user
  }
}
