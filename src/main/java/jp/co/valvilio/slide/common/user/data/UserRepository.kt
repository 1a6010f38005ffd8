/*
 * Declares the user data repository: lucky coin and reward state exposed as LiveData with suspend
 * or callback-based refreshes, account status loading and syncing, login, logout and cache
 * lifecycle hooks, and direct access to the AppDataDao.
 */
package jp.co.valvilio.slide.common.user.data

import androidx.lifecycle.LiveData
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.common.async.ErrorListener

interface UserRepository {
	fun getSlideLuckyCoinStatusResponseModel(): LiveData<SlideLuckyCoinStatusResponseModel>
	/**
	 * Both parameters default to null, so callers may omit the result to store or the Boolean
	 * callback.
	 */
	fun updateAccountStatus(
		model: SlideUserAccountStatusDataResult? = null,
		callback: ((Boolean) -> Unit)? = null
	)
	suspend fun fetchLuckyCoinStatus()
	fun setSlideLuckyCoinStatusResponseModel(model: SlideLuckyCoinStatusResponseModel)
	fun syncAccountStatus()
	suspend fun loadAccountStatus(data: SlideUserAccountStatusDataResult?): Boolean
	/** The form PinVerificationViewModel calls once the PIN is verified: the member's status is fetched first. */
	suspend fun loadAccountStatus(): Boolean
	/**
	 * Reward state is exposed read-only as an enabled flag and an unclaimed point count.
	 */
	fun getRakutenRewardEnabled(): LiveData<Boolean>
	fun getRakutenRewardUnclaimedPoints(): LiveData<Int>
	suspend fun fetchRewardInfo()
	fun requestRewardStatus(includeReward: Boolean, listener: ErrorListener?)
	fun clearUserData()
	fun refreshUserData()
	fun resetRewardState()
	fun onUserLogin()
	fun onUserLogout()
	fun clearCache()
	fun notifyRewardChanged()
	fun reloadLuckyCoinStatus()
	val dao: AppDataDao
	/** Logs the user out to guest (RootChecker's rooted-device path). */
	suspend fun logout()
}
