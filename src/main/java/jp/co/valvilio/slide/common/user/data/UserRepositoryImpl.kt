/*
 * Keeps the local user record in step with remote services. Several public methods launch a
 * fire-and-forget coroutine on Dispatchers.IO, and that coroutine usually calls one service and
 * writes the mapped result through appDataDao. Each of those coroutines catches and logs any
 * Exception instead of rethrowing it. A companion map from job names to Jobs is shared by every
 * instance, and each such method checks it to skip starting work while its previous job of the
 * same name is still active. Account-status writes run on one single-thread dispatcher and
 * lucky-coin saves on another, so each kind is serialized; notifyRewardChanged fans out to the
 * other refreshes when the user is logged in.
 */
package jp.co.valvilio.slide.common.user.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.user.model.IchibaEasyIdModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberNameModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.common.user.model.SlidePointsInfoModel
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.domain.AppStatusBackupRestoreUseCase
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.findVolleyError
import jp.co.valvilio.slide.domain.parseVolleyErrorData
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusService
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCache
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.id.IdService
import jp.co.valvilio.slide.service.points.PointsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import jp.co.valvilio.slide.common.async.ErrorListener

/**
 * The constructor services are copied into fields below, and the remaining dependencies arrive by
 * field injection after construction. Field initializers and the init block therefore must not
 * read the lateinit properties, which would throw UninitializedPropertyAccessException if read
 * before injection.
 */
class UserRepositoryImpl @Inject constructor(
    mIdService: IdService,
    mAccountService: AccountService,
    mPointsService: PointsService,
    internal val context: Context,
    internal val slideApp: SlideApp,
    internal val videoEngagementCache: VideoEngagementCache,
    internal val termsRepository: TermsRepository,
) : UserRepository {
    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var luckyCoinStatusService: LuckyCoinStatusService

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var spsAccessTokenManager: SpsAccessTokenManager

    @Inject
    lateinit var appStatusBackupRestoreUseCase: AppStatusBackupRestoreUseCase

    @Inject
    lateinit var rewardManager: RewardManager

    /**
     * The constructor arguments are plain parameters, not properties, so these assignments are
     * what keep the services reachable from methods; accountService is internal, while the other
     * two stay private.
     */
    private val idService = mIdService
    internal val accountService = mAccountService
    private val pointsService = mPointsService

    internal val lockScreenSettingsPref = LockScreenSettingsPref(context)
    val appDataDao: AppDataDao =
        AppDataDatabase.getDatabaseInBackgroundThread(context).appDataDao
    /**
     * A single-thread executor turned into a dispatcher, so coroutines launched on it run one at a
     * time in submission order; in this class only saveLuckyCoinStatus uses it.
     */
    internal val primaryDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * updateAccountStatus launches on this dispatcher and loadAccountStatus switches to it, so
     * account-status writes never overlap. withContext onto the dispatcher that is already running
     * does not dispatch again, so the nested call does not wait on its own thread.
     */
    private val secondaryDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Handed to callers as the lucky-coin status; its only source is the user-entity stream added
     * in init.
     */
    internal val luckyCoinStatusLiveData: MediatorLiveData<SlideLuckyCoinStatusResponseModel> =
        MediatorLiveData()
    /**
     * These start at 0 and false, and the getters return them typed as LiveData, so callers cannot
     * set them.
     */
    private val rakutenRewardUnclaimedPoints: MutableLiveData<Int> = MutableLiveData(0)
    private val rakutenRewardEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        val userEntityLive: LiveData<UserEntity> = appDataDao.getUserEntityLive()
        // Each emission of the stored user row replaces the value, and a null row yields null
        // rather than keeping the old model. As with any MediatorLiveData, this source is only
        // observed while the mediator has active observers.
        luckyCoinStatusLiveData.addSource(userEntityLive) {
            luckyCoinStatusLiveData.value = it?.let { user -> SlideLuckyCoinStatusResponseModel.of(user.slideLuckyCoinStatusResponseEntity) }
        }
    }

    override val dao: AppDataDao get() = appDataDao

    override fun getRakutenRewardEnabled(): LiveData<Boolean> = rakutenRewardEnabled

    override fun getRakutenRewardUnclaimedPoints(): LiveData<Int> = rakutenRewardUnclaimedPoints

    override fun getSlideLuckyCoinStatusResponseModel(): LiveData<SlideLuckyCoinStatusResponseModel> =
        luckyCoinStatusLiveData

    /**
     * Writes to the database instead of assigning luckyCoinStatusLiveData, so observers see the
     * new model only if it comes back through the user-entity source in init.
     */
    override fun setSlideLuckyCoinStatusResponseModel(model: SlideLuckyCoinStatusResponseModel) {
        saveLuckyCoinStatus(model)
    }

    override fun updateAccountStatus(
        accountStatusResponseData: SlideUserAccountStatusDataResult?,
        callback: ((statusChanged: Boolean) -> Unit)?,
    ) {
        // The callback runs on the secondaryDispatcher thread, not the main thread. It gets false
        // when the data or its userStatus is null and true once the status is saved. No job-name
        // guard applies here, so repeated calls queue up in order.
        CoroutineScope(secondaryDispatcher).launch {
            val statusChanged = loadAccountStatus(accountStatusResponseData)
            callback?.invoke(statusChanged)
        }
    }

    override fun requestRewardStatus(
        forceRefresh: Boolean,
        listener: ErrorListener?,
    ) {
        // Unlike the other launchers, this one checks activity and stores the Job under a lock on
        // the shared map, so two concurrent callers cannot both start a lucky-coin API job. A
        // caller arriving while a job is active returns at once, and its forceRefresh and listener
        // are dropped.
        synchronized(coroutines) {
            if (isJobActive(luckyCoinStatusApiJob)) return

            clearJob(luckyCoinStatusApiJob)

            val updateCoroutine = CoroutineScope(Dispatchers.IO)
                .launch {
                    try {
                        // The launched scope and this repository are handed to the job. Any
                        // Exception escaping the job is only logged here, and this code does not
                        // pass it on to listener.
                        UpdateLuckyCoinStatusJob(this, this@UserRepositoryImpl, forceRefresh, listener).run()
                    } catch (exc: Exception) {
                        Timber.tag(TAG)
                            .e("Error occurred while updating User DB " + "info ${exc.message ?: "<EMPTY_MESSAGE>"}")
                    }
                }

            // The Job is stored after launch, and it may already have finished by then, which
            // isJobActive treats the same as no job.
            coroutines[luckyCoinStatusApiJob] = updateCoroutine
        }
    }

    /**
     * Suspends until the video engagement cache is cleared on Dispatchers.IO; nothing is fetched
     * or written to appDataDao here.
     */
    override suspend fun fetchLuckyCoinStatus() {
        withContext(Dispatchers.IO) {
            videoEngagementCache.clearEngagements()
        }
    }

    /**
     * Suspends until the SPS access token is invalidated on Dispatchers.IO; no reward data is
     * requested in this method.
     */
    override suspend fun fetchRewardInfo() {
        withContext(Dispatchers.IO) {
            spsAccessTokenManager.invalidateAccessToken()
        }
    }

    override fun clearUserData() {
        // Fetches earned points info and saves it. The call returns at once while a previous job
        // under the same name is still active, so calls made during a fetch do not start another.
        if (isJobActive(slidePointsInfoJob)) return

        clearJob(slidePointsInfoJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    val futureResponse = pointsService.earnedPointsInfo
                    // execute() blocks this IO thread until the response arrives. A null result
                    // makes the !! below throw NullPointerException, which the catch logs, leaving
                    // the stored points unchanged.
                    val earnedPointsInfo = futureResponse.execute()

                    appDataDao.savePointsInfo(SlidePointsInfoModel.ofSlidePointsInfo(earnedPointsInfo!!))
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating User DB " + "info %s",
                            exc.message ?: "<EMPTY_MESSAGE>",
                        )
                }
            }

        coroutines[slidePointsInfoJob] = updateCoroutine
    }

    override fun refreshUserData() {
        // Loads the member name from idService and saves it. A null response fails at !! and is
        // logged, in the same way as in clearUserData.
        if (isJobActive(ichibaMemberNameJob)) return

        clearJob(ichibaMemberNameJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    idService.nameInfo.execute()
                        .let {
                            val memberNameModel = IchibaMemberNameModel.ofIchibaMemberName(it!!)
                            appDataDao.saveMemberName(memberNameModel)
                        }
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating User DB " + "info %s",
                            exc.message ?: "<EMPTY_MESSAGE>",
                        )
                    // The failure is inspected further only when the remote config flag is on. The
                    // result of that inspection is only a debug log, so the stored name stays
                    // unchanged either way.
                    if (appConfigHolder.remoteConfig.appConfigs.userValidCheck) {
                        try {
                            // A 500 response whose parsed body has error system_error and
                            // error_description api logic error is logged at debug with the
                            // original exception; other errors get only the error log above. Any
                            // Throwable raised while inspecting, such as from a null
                            // networkResponse, is caught below and logged at debug.
                            findVolleyError(exc, 1)
                                ?.let { volleyError ->
                                    if (volleyError.networkResponse.statusCode == 500) {
                                        val errorData = volleyError.parseVolleyErrorData()
                                        val error = errorData["error"]
                                        val errorDescription = errorData["error_description"]
                                        if (error == "system_error" && errorDescription == "api logic error") {
                                            Timber.tag(TAG).d(exc)
                                        }
                                    }
                                }
                        } catch (e: Throwable) {
                            Timber.d(e)
                        }
                    }
                }
            }

        coroutines[ichibaMemberNameJob] = updateCoroutine
    }

    override fun resetRewardState() {
        // Delegates to pointsService; nothing here touches the database or the job map.
        pointsService.resetTimestamp()
    }

    override fun onUserLogin() {
        // Asks the analytics SDK to fetch web cookies, passing an RpCookieListener bound to this
        // coroutine scope and repository, plus an empty second lambda. If instance() returns null,
        // the fetch is skipped without any log.
        if (isJobActive(rpCookieJob)) return

        clearJob(rpCookieJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    AnalyticsManager.instance()
                        ?.fetchWebCookies(
                            RpCookieListener(this, this@UserRepositoryImpl),
                            { },
                        )
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e("Error occurred while updating User DB " + "info ${exc.message ?: "<EMPTY_MESSAGE>"}")
                }
            }

        coroutines[rpCookieJob] = updateCoroutine
    }

    override suspend fun logout() {
        // Suspends until LogoutSpsUserAction, given this repository, finishes its run.
        LogoutSpsUserAction(this).run()
    }

    override fun onUserLogout() {
        // Stores whatever checkLoginStatusUseCase reports, true or false, so this method refreshes
        // the login flag rather than only clearing it.
        if (isJobActive(onlyRakutenLoggedInJob)) return

        clearJob(onlyRakutenLoggedInJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    val isLoggedIn = checkLoginStatusUseCase.isLoggedIn()
                    appDataDao.setRakutenLoggedIn(isLoggedIn)
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating User DB " + "info %s",
                            exc.message ?: "<EMPTY_MESSAGE>",
                        )
                }
            }

        coroutines[onlyRakutenLoggedInJob] = updateCoroutine
    }

    override fun syncAccountStatus() {
        // Loads the easy ID from idService and saves it under ichibaEasyIdJob; a null response is
        // logged via the !! failure.
        if (isJobActive(ichibaEasyIdJob)) return

        clearJob(ichibaEasyIdJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    idService.idInfo.execute()
                        .let {
                            val memberNameModel = IchibaEasyIdModel.ofIchibaEasyId(it!!)
                            appDataDao.saveEasyId(memberNameModel)
                        }
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating User DB " + "info %s",
                            exc.message ?: "<EMPTY_MESSAGE>",
                        )
                }
            }

        coroutines[ichibaEasyIdJob] = updateCoroutine
    }

    /**
     * Only a Result.Success contributes its data, and any other result passes null, which returns
     * false without writing anything.
     */
    override suspend fun loadAccountStatus(): Boolean =
        loadAccountStatus((accountService.fetchAccountTerms() as? jp.co.valvilio.slide.domain.Result.Success)?.data)

    /**
     * Returns true only after saving the status, and false when either the result or its
     * userStatus is null. For example, a result whose userStatus is null returns false and nothing
     * is saved.
     */
    override suspend fun loadAccountStatus(accountStatusResponseData: SlideUserAccountStatusDataResult?): Boolean =
        withContext(secondaryDispatcher) {
            val status = accountStatusResponseData?.userStatus
            if (status == null) {
                false
            } else {
                appDataDao.saveAccountStatus(SlideUserAccountStatusDataModel.ofSlideUserAccountStatusData(status))
                true
            }
        }

    override fun clearCache() {
        // Loads member points from idService and saves them under ichibaMemberPointsJob; no cache
        // is cleared in this method.
        if (isJobActive(ichibaMemberPointsJob)) return

        clearJob(ichibaMemberPointsJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    idService.pointInfo.execute()
                        .let {
                            val memberPointsModel = IchibaMemberPointsModel.ofIchibaMemberPoints(it!!)
                            appDataDao.saveMemberPoints(memberPointsModel)
                        }
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating User DB " + "info %s",
                            exc.message ?: "<EMPTY_MESSAGE>",
                        )
                }
            }

        coroutines[ichibaMemberPointsJob] = updateCoroutine
    }

    override fun notifyRewardChanged() {
        if (isJobActive(updateAllJob)) return

        clearJob(updateAllJob)

        val updateCoroutine = CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    // When logged in, this triggers the account-status update plus six guarded
                    // refreshes, and any refresh whose job is still active is skipped. Each of
                    // them launches its own top-level coroutine and returns at once, so this job
                    // ends without waiting, and failures inside them never reach the catch below.
                    // When the user is not logged in, only onUserLogout runs.
                    if (checkLoginStatusUseCase.isLoggedIn()) {
                        updateAccountStatus(null, null)
                        refreshUserData()
                        clearCache()
                        syncAccountStatus()
                        clearUserData()
                        onUserLogin()
                        requestRewardStatus(false, null)
                    }
                    // Runs whether or not the user is logged in, so the stored login flag is
                    // refreshed either way.
                    onUserLogout()
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e(
                            "Error occurred while updating ALL User DB " +
                                "info ${exc.message ?: "<EMPTY_MESSAGE>"}",
                        )
                }
            }

        coroutines[updateAllJob] = updateCoroutine
    }

    override fun reloadLuckyCoinStatus() {
        // Delegates to idService.updateTimestamp; no lucky-coin status is requested here.
        idService.updateTimestamp()
    }

    internal fun saveLuckyCoinStatus(luckyCoinStatus: SlideLuckyCoinStatusResponseModel) {
        // Saves run one at a time on primaryDispatcher, in call order, so the newest model wins.
        clearJob(luckyCoinStatusDbJob)

        // There is no isJobActive check here, so every call launches a save, and the map keeps
        // only the Job from the latest call.
        val updateCoroutine = CoroutineScope(primaryDispatcher)
            .launch {
                try {
                    appDataDao.saveLuckyCoinStatus(luckyCoinStatus)
                } catch (exc: Exception) {
                    Timber.tag(TAG)
                        .e("Error occurred while updating User DB " + "info ${exc.message ?: "<EMPTY_MESSAGE>"}")
                }
            }

        coroutines[luckyCoinStatusDbJob] = updateCoroutine
    }

    companion object {
        val TAG: String = "UserRepositoryImpl"
        /**
         * Lives in the companion, so every repository instance shares it. Entries are overwritten
         * on each launch, and no entry is removed in this class.
         */
        val coroutines = ConcurrentHashMap<String, Job?>()

        // Job names
        val updateAllJob = "updateAllCoroutine"
        /**
         * Each launching method uses its own name, so different refreshes can run at the same
         * time, while a name stops a second copy of the same refresh.
         */
        val ichibaMemberNameJob = "ichibaMemberNameCoroutine"
        val ichibaMemberPointsJob = "ichibaMemberPointsCoroutine"
        val ichibaEasyIdJob = "ichibaEasyIdCoroutine"
        val onlyRakutenLoggedInJob = "onlyRakutenLoggedInCoroutine"
        val slidePointsInfoJob = "slidePointsInfoCoroutine"
        val rpCookieJob = "rpCookieCoroutine"
        val luckyCoinStatusApiJob = "luckyCoinStatusApiCoroutine"
        val luckyCoinStatusDbJob = "luckyCoinStatusDbCoroutine"

        private fun clearJob(jobName: String) {
            if (coroutines.contains(jobName) && !isJobActive(jobName)) {
                coroutines[jobName] = null
            }
        }

        /**
         * Returns false for a name never stored, as well as for a completed or cancelled Job; only
         * a running Job blocks a new launch.
         */
        private fun isJobActive(jobName: String): Boolean = coroutines[jobName]?.isActive ?: false
    }
}
