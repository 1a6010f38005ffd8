/*
 * Tracks the user's state by subscribing on the IO scheduler to the account status row in the
 * local database and caching the resolved SpsUserState; reads combine that cache with the injected
 * login-status check.
 */
package jp.co.valvilio.slide.common.user.data

import android.content.Context
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.feature.onboarding.login.SpsUserState
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState

class UserLiveMonitorImpl @Inject constructor(
	context: Context
) : UserLiveMonitor, AuthStateHolder {

	/**
	 * Written from the IO subscription and read from caller threads; it stays guest until the
	 * first emission arrives.
	 */
	@Volatile
	internal var userState = SpsUserState.LOGGED_OUT_GUEST_USER
	val appDataDao: AppDataDao = AppDataDatabase.getDatabaseInBackgroundThread(context).appDataDao

	@Inject
	lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

	init {
		appDataDao.getSlideUserAccountStatusDataEntityFlowable()
			.subscribeOn(Schedulers.io())
			.subscribe { userEntity ->
				if (userEntity == null) {
					userState = SpsUserState.LOGGED_OUT_GUEST_USER
					return@subscribe
				}
				val accountStatus = userEntity.accountStatus
				// A row without accountStatus falls back to guest instead of being resolved.
				userState = if (accountStatus != null) {
					UserStatusToSpsUserState.resolve(userEntity.userStatus, accountStatus).spsUserState
				} else {
					SpsUserState.LOGGED_OUT_GUEST_USER
				}
			}
	}
	override fun isLoggedIn(): Boolean? {
		return isPointUserActive()
	}


	override fun isPointUserActive(): Boolean {
		// The use case is consulted only when the cached state is POINT_USER, and it must already
		// be injected or lateinit throws.
		return userState == SpsUserState.POINT_USER && checkLoginStatusUseCase.isLoggedIn()
	}
}
