/*
 * Packs several UserViewModel update routines into one function object, with index choosing which
 * one runs on the incoming value. Index 0 computes a Boolean from a lucky-coin status, 1 follows a
 * login flag and may trigger an account-status update, 2 sets the announcement badge from a list
 * of ids, and 3 and every other index turn database entities into models pushed to mediators. Each
 * branch casts arg to the type it expects, so pairing an index with the wrong argument throws
 * ClassCastException. Every branch except 0 returns Unit.
 */
package unnamed

import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import timber.log.Timber

class UserViewModelUpdater(
    private val userViewModel: UserViewModel,
    private val index: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (index) {
            0 -> {
                val model = arg as SlideLuckyCoinStatusResponseModel
                val isLoggedIn = userViewModel.userLiveMonitor.isLoggedIn
                val luckyCanWatchVideoToday = model.luckyCanWatchVideoToday
                val luckyAlreadyCheckedInToday = model.luckyAlreadyCheckedInToday
                val luckyStampCurrent = model.luckyStampCurrent
                // False when logged out, or when today's check-in is done, no video can be watched and fewer than 5 stamps are collected
                return if (!isLoggedIn || !luckyCanWatchVideoToday && luckyAlreadyCheckedInToday && luckyStampCurrent < 5) {
                    // Example: logged in, no video left, already checked in and 4 stamps give
                    // false; the same state with 5 stamps gives true, and so does any case where a
                    // video can still be watched.
                    false
                } else {
                    true
                }
            }

            1 -> {
                val entity = arg as UserRakutenLoggedInEntity?
                Timber.k(UserViewModel.TAG)
                Timber.a("Pushing LiveData update of isRakutenLoggedIn")
                // A null entity changes nothing, not even the stored flag.
                if (entity != null) {
                    // The API is called only when the value changes from false to true
                    if (entity.onlyRakutenLoggedIn && !userViewModel.needsTermsRefresh) {
                        Timber.k(UserViewModel.TAG)
                        Timber.a("LiveData value of isRakutenLoggedIn changed from false to true, calling SlideUserAccount API")
                        userViewModel.userRepository.updateAccountStatus()
                    }
                    // needsTermsRefresh keeps the last flag seen, which the next call compares
                    // against. Starting from false, the flag sequence true, true calls
                    // updateAccountStatus once, while true, false, true calls it twice.
                    userViewModel.needsTermsRefresh = entity.onlyRakutenLoggedIn
                    // postValue may be called off the main thread; observers receive the value
                    // later on the main thread.
                    userViewModel.rakutenLoginStatus.postValue(entity.onlyRakutenLoggedIn)
                }
                return Unit
            }

            2 -> {
                val list = arg as List<*>
                val preferences = AnnouncementPref.getInstance().preferences
                // A missing key counts as true; when the key holds false, the badge is shown
                // whatever the list contains.
                if (preferences.getBoolean("recordUpToDate", true)) {
                    val checkedList = AnnouncementPref.getCheckedAnnouncementList()
                    // Ids are read as Number and narrowed to Int. Example: list [1, 2] with
                    // checked list [1] sets the badge to true, and an empty list sets it to false.
                    val anyUnchecked = list.any { id ->
                        !checkedList.contains((id as Number).toInt())
                    }
                    userViewModel.announcementBadgeState.value = anyUnchecked
                } else {
                    userViewModel.announcementBadgeState.value = true
                }
                return Unit
            }

            3 -> {
                val entity = arg as UserEntity?
                if (entity != null) {
                    Timber.k(UserViewModel.TAG)
                    Timber.a("Pushing LiveData update of userModel")
                    // setValue, unlike postValue, must run on the main thread and notifies
                    // observers at once.
                    userViewModel.userModelMediator.setValue(UserModel.of(entity))
                }
                return Unit
            }

            else -> {
                // Any index outside 0 to 3 reaches this branch.
                val entity = arg as SlideUserAccountStatusDataEntity?
                if (entity != null) {
                    Timber.k(UserViewModel.TAG)
                    Timber.a("Pushing LiveData update of slideUserAccountStatusDataModel")
                    userViewModel.slideUserAccountStatusMediator.setValue(SlideUserAccountStatusDataModel.of(entity))
                }
                return Unit
            }
        }
    }
}
