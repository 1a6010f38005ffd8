package jp.co.valvilio.slide.service.user

import android.content.Context
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.login.SpsUserState
import jp.co.valvilio.slide.login.UserStatusToSpsUserState

/**
 * Implementation of [UserLiveMonitor].
 */
class UserLiveMonitorImpl @Inject constructor(context: Context) : UserLiveMonitor {

  val appDataDao: AppDataDao =
      AppDataDatabase.getInstance(context).appDataDao

  /**
   * The current User State, kept up-to-date by watching the user account status data.
   */
  @Volatile
  private var userState: SpsUserState = SpsUserState.LOGGED_OUT_GUEST_USER

  /**
   * Whether the current user is a point user and is logged in.
   */
  override val isPointUser: Boolean
    get() = userState == SpsUserState.POINT_USER && LoginManager.getInstance().a()

  /**
   * Null entities and entities without an accountStatus are ignored, so userState keeps its
   * previous value. Until the first valid emission it stays LOGGED_OUT_GUEST_USER, so isPointUser
   * is false.
   */
  init {
    appDataDao.slideUserAccountStatusDataEntityFlowable
        .subscribeOn(Schedulers.a())
        .subscribe { entity ->
          if (entity != null && entity.accountStatus != null) {
            val userState = UserStatusToSpsUserState.fromUserStatus(
                entity.userStatus,
                entity.accountStatus!!
            )
            // Only the mapped SpsUserState is kept; the rest of the entity is dropped.
            this.userState = userState.spsUserState
          }
        }
  }
}
