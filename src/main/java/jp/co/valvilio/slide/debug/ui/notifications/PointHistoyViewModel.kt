/*
 * Supplies data for a point-history screen. It holds placeholder text, an ad list set by the
 * caller, and the repository's reward-enabled flag and unclaimed-point count, which are passed
 * through unchanged.
 */
package jp.co.valvilio.slide.debug.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.database.entity.AdDataEntity
import jp.co.valvilio.slide.service.content.UserRepository

class PointHistoyViewModel @Inject constructor(
  private val mUserRepository: UserRepository
) : ViewModel() {

  private val text = MutableLiveData<String>().apply {
    value = " "
  }
  /**
   * Holds null until setAdList is called, so observers must handle a missing list. getAdList
   * returns the mutable holder itself, so callers can also write to it directly.
   */
  private val adList = MutableLiveData<List<AdDataEntity>>(null)

  private val rakutenRewardUnclaimedPoints =
    mUserRepository.rakutenRewardUnclaimedPoints

  private val rakutenRewardEnabled = mUserRepository.rakutenRewardEnabled


  fun getText(): LiveData<String> {
    return text
  }

  fun getAdList(): MutableLiveData<List<AdDataEntity>> {
    return adList
  }

  fun setAdList(list: List<AdDataEntity>) {
    adList.value = list
  }

  fun getRakutenRewardEnabled(): LiveData<Boolean> {
    return rakutenRewardEnabled
  }

  fun getRakutenRewardUnclaimedPoints(): LiveData<Int> {
    return rakutenRewardUnclaimedPoints
  }
}
