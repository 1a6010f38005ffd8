/*
 * Declares the contract for user-related state. The reward-enabled flag, the unclaimed point count
 * and the lucky coin status are exposed as observable LiveData, and each has a setter. Fetch,
 * load, refresh, clear and logout operations sit alongside them.
 */
package jp.co.valvilio.slide.service.content

import androidx.lifecycle.LiveData
import jp.co.valvilio.slide.common.async.Async
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.model.SlideLuckyCoinStatusResponseModel

interface UserRepository {

  val dao: AppDataDao
  val rakutenRewardEnabled: LiveData<Boolean>
  val rakutenRewardUnclaimedPoints: LiveData<Int>
  val slideLuckyCoinStatusResponseModel: LiveData<SlideLuckyCoinStatusResponseModel>

  fun fetchUnclaimedPoints()
  fun claimRakutenReward()
  fun clearUserData()
  /**
   * The error listener is nullable, so callers may pass null instead of a listener.
   */
  fun refreshUserData(force: Boolean, errorListener: Async.ErrorListener?)
  fun loadLuckyCoinStatus()
  fun clearLuckyCoinStatus()
  fun setRakutenRewardEnabled(enabled: Boolean)
  fun setRakutenRewardUnclaimedPoints(unclaimed: Int)
  fun setSlideLuckyCoinStatusResponseModel(slideLuckyCoinStatusResponseModel: SlideLuckyCoinStatusResponseModel)
  fun logoutUser()
  fun loadRakutenReward()
  fun checkRakutenRewardEnabled(callback: ((Boolean) -> Unit)?)
  fun refreshLuckyCoinStatus()
  fun resetRakutenReward()
}
