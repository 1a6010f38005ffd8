/*
 * Decides whether the user counts as fully logged in whenever the account-status entity it is
 * attached to changes, and publishes that Boolean on the view model's fullLoginStatus. The SPS
 * state is resolved from the entity's user and account status, and is combined with the view
 * model's login check. A true result triggers a run of repository refresh and reset calls. A false
 * result only launches a lucky-coin status fetch in the view model's scope.
 */
package jp.co.valvilio.slide.common.user

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.feature.onboarding.login.SpsUserState
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import kotlinx.coroutines.launch
import timber.log.Timber

class UserLoginStateObserver(private val viewModel: UserViewModel) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // An `is` check fails on null too, so a null or foreign value returns without posting
        // anything, and fullLoginStatus keeps its last value.
        if (o !is SlideUserAccountStatusDataEntity) {
            return
        }
        Timber.tag(UserViewModel.TAG).d("Pushing LiveData update of isUserFullyLoggedIn")
        // A null accountStatus is resolved as 0.
        val spsUserState = UserStatusToSpsUserState
            .resolve(o.userStatus, o.accountStatus ?: 0)
            .spsUserState
        // Both conditions must hold: a POINT_USER state with the use case reporting logged out
        // still posts false.
        val isLoggedIn =
            SpsUserState.POINT_USER === spsUserState && viewModel.checkLoginStatusUseCase.isLoggedIn()
        // postValue can be called from any thread. The value is queued before the repository calls
        // below start.
        viewModel.fullLoginStatus.postValue(isLoggedIn)
        if (isLoggedIn) {
            Timber.tag(UserViewModel.TAG).d(
                "%sIchibaEasyId, SlidePointsInfo, RpCookie, LuckyCoinStatus]",
                "User finalized a 'full login' (with Acme and SPS). " +
                    "Calling user info APIs. Calling: [IchibaMemberName, IchibaMemberPoints, "
            )
            viewModel.userRepository.refreshUserData()
            viewModel.userRepository.clearCache()
            viewModel.userRepository.syncAccountStatus()
            viewModel.userRepository.clearUserData()
            viewModel.userRepository.onUserLogin()
            viewModel.userRepository.requestRewardStatus(false, null)
        } else {
            viewModel.viewModelScope.launch { viewModel.userRepository.fetchLuckyCoinStatus() }
        }
    }
}
