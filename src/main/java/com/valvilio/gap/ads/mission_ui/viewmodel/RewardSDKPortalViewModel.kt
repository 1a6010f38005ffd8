/*
 * Backs the reward portal screen: it holds observable points, the unclaimed-item count and banner
 * message, and a sorted unclaimed list, and fills them from coroutine calls launched in
 * viewModelScope. A shared pendingLoads counter drives the fullscreen loading indicator.
 * claimUiClosed with SUCCESS creates the counter at 1 and shows the indicator. updateUnclaimlist
 * or incrementCount then add to it, and each finished load subtracts one. When it reaches zero the
 * indicator hides and the counter returns to null. While the counter is null, increments and
 * decrements do nothing.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardUnclaimFragment

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardSDKPortalViewModel : ViewModel() {

  val unclaimItemNumber = ObservableInt(0)

  val unclaimMessage = ObservableField<String>()

  val rewardPoint = ObservableInt(0)
  val unclaimItems =
    MutableLiveData<Pair<List<MissionAchievementData>, RakutenRewardUnclaimFragment.SortOrder>>()

  val unclaimSuccess = MutableLiveData(true)

  /**
   * Lazy, so the token type and sign-in state are read once on first access; a later sign-in does
   * not change the value.
   */
  val rakutenAuthRowVisibility: Int by lazy {
    if (RakutenReward.tokenType == RakutenRewardTokentype.RAKUTEN_AUTH && RakutenAuth.hasUserSignedIn()) View.VISIBLE else View.GONE
  }
  val userName: String
    get() = RakutenAuth.userName

  private var authUserInfo: RakutenAuthUserInfo? = null
  private var remoteResources = hashMapOf<String, String>()

  val totalRakutenPoint = ObservableLong(0)
  private val _fullscreenLoadIndicator: MutableLiveData<Boolean> = MutableLiveData()
  val fullscreenLoadIndicator: LiveData<Boolean>
    get() = _fullscreenLoadIndicator
  private var sortOrder = RakutenRewardUnclaimFragment.SortOrder.SORT_NEW
  private val unclaimData = arrayListOf<MissionAchievementData>()
  /**
   * Null means no tracked loading; only claimUiClosed creates it.
   */
  private var pendingLoads : AtomicInteger? = null
  fun getRakutenAuthUserInfo() {
    // The null check on authUserInfo means a successful fetch is not repeated, while a Failed
    // result leaves it null so a later call retries.
    if (RakutenReward.tokenType == RakutenRewardTokentype.RAKUTEN_AUTH && RakutenAuth.hasUserSignedIn() && authUserInfo == null) {
      viewModelScope.launch {
        when (val result = RakutenAuth.getUserInfo()) {
          is Failed -> totalRakutenPoint.set(0)
          is Success -> {
            result.data.let { userInfo ->
              authUserInfo = userInfo
              totalRakutenPoint.set(userInfo.points.toLong())
            }
          }
        }
      }
    }
  }

  fun incrementCount() {
    pendingLoads?.incrementAndGet()
  }

  fun decrementCount() {
    // Example: claimUiClosed sets 1, updateUnclaimlist raises it to 2, the fetch ends (1), then
    // the delay ends (0), and only then does the indicator hide.
    if (pendingLoads?.decrementAndGet() == 0) {
      _fullscreenLoadIndicator.value = false
      pendingLoads = null
    }
  }

  // hides the fullscreen loading indicator once all pending loads are done
  private fun stopLoading() {
    if (pendingLoads?.decrementAndGet() == 0) {
      _fullscreenLoadIndicator.value = false
      pendingLoads = null
    }
  }


  fun claimUiClosed(claimStatus: RakutenRewardClaimStatus) {
    when (claimStatus) {
      RakutenRewardClaimStatus.SUCCESS -> {
        // The initial 1 stands for the two-second delay launched below.
        pendingLoads = AtomicInteger(1)
        _fullscreenLoadIndicator.value = true
        viewModelScope.launch {
          // add extra 2 seconds for loading points on UI
          delay(2000L)
          stopLoading()
        }
      }

      else -> {}
    }
  }

  fun updateMemberInfo() {
      viewModelScope.launch {
        // On failure, both the points and the unclaimed count fall back to 0.
        when (val result = RakutenRewardCoroutine.memberInfo()) {
          is Failed -> {
            rewardPoint.set(0)
            updateUnclaimMessage(0)
          }
          is Success -> {
            result.data.let {
              rewardPoint.set(it.point)
              updateUnclaimMessage(it.unclaimed)
            }
          }
        }
      }

  }

  fun updateMemberOnlyInfo(point: Int, unclaim: Int) {
    rewardPoint.set(point)
    updateUnclaimMessage(unclaim)
  }

  fun updateUnclaimlist() {
    pendingLoads?.incrementAndGet()
    viewModelScope.launch {
      when (val result = RakutenRewardCoroutine.getUnclaimedItems()) {
        is Failed -> {
          // The failure path still decrements, so a failed fetch cannot leave the indicator
          // showing.
          unclaimItems.value = null
          unclaimSuccess.value = false
          stopLoading()
        }
        is Success -> {
          result.data.let { list ->
            unclaimData.clear()
            unclaimData.addAll(list)
            sortUnclaim(sortOrder)
            unclaimSuccess.value = true
            stopLoading()
          }
        }
      }
    }
  }

  fun updateUnclaimMessage(unclaimItem: Int) {
    unclaimItemNumber.set(unclaimItem)
    val strKey =
      if (RewardSDKAdModule.isSpsEnabled) "sps_claim_points_banner" else "portal_claim_points_banner"
    // A missing key, including before setRemoteResources is called, falls back to an empty format.
    // If the stored pattern were "%d" and unclaimItem 3, the message would be "3".
    val strFormat = remoteResources[strKey] ?: ""
    val message = String.format(Locale.ENGLISH, strFormat, unclaimItem)
    unclaimMessage.set(message)
  }


  fun setRemoteResources(resources: HashMap<String, String>) {
    remoteResources = resources
  }

  fun sortUnclaim(order: RakutenRewardUnclaimFragment.SortOrder) {
    // An empty list skips sorting but still records the order and publishes the pair. Orders other
    // than SORT_NEW and SORT_OLD keep the current order.
    if (unclaimData.isNotEmpty()) {
      when (order) {
        RakutenRewardUnclaimFragment.SortOrder.SORT_NEW -> {
          // newest first
          unclaimData.sortWith(
            compareByDescending<MissionAchievementData> { it.achievedDate }.thenBy { it.name })
        }

        RakutenRewardUnclaimFragment.SortOrder.SORT_OLD -> {
          unclaimData.sortWith(compareBy({ it.achievedDate }, { it.name }))
        }

        else -> {}
      }
    }
    sortOrder = order
    // The pair holds unclaimData itself, so a later clear or addAll changes the list observers
    // already received.
    unclaimItems.value = Pair(unclaimData, order)
  }

  fun unclaimError() {
    unclaimSuccess.value = false
  }

  companion object
}
