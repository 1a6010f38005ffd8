/*
 * Keeps the app's user data in the local AppDataDao up to date and exposes a few LiveData values
 * to the UI. Most methods launch a background coroutine that reads one service result, converts it
 * to a model and writes it through the DAO. Each of these coroutines is stored under its own
 * string key in the shared coroutines map, so a call made while that key's Job is still active
 * returns without starting a second one. The lucky-coin status and the account status go through
 * ApiModelManager.fetchModel, with a callback that supplies a database reader and a server reader.
 * The lucky-coin status reaches observers because the MediatorLiveData follows the DAO's live user
 * entity, not the fetch itself.
 */
package jp.co.valvilio.slide.service.content

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.inject.Inject
import jp.co.valvilio.api.ichiba.model.IchibaEasyId
import jp.co.valvilio.api.ichiba.model.IchibaMemberName
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints
import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse
import jp.co.valvilio.api.slide.model.SlidePointsInfo
import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.slide.model.type.UserStatus
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.async.Async
import jp.co.valvilio.slide.common.id.IdService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinStatusService
import jp.co.valvilio.slide.common.points.PointsService
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.model.IchibaEasyIdModel
import jp.co.valvilio.slide.model.IchibaMemberNameModel
import jp.co.valvilio.slide.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.model.SlidePointsInfoModel
import jp.co.valvilio.slide.model.SlideUserAccountStatusDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Services come in through the constructor, but luckyCoinStatusService is field-injected. It is
 * read only inside refreshUserData's server callback, so it must be set before that callback runs.
 */
class UserRepositoryImpl @Inject constructor(
    val mIdService: IdService,
    val mAccountService: AccountService,
    val mPointsService: PointsService,
    context: Context
) : UserRepository {

    /**
     * The DAO comes from the database's getInstance(context), and the context is not kept after
     * this line.
     */
    val appDataDao: AppDataDao = AppDataDatabase.getInstance(context).appDataDao

    companion object {
        val TAG = "UserRepositoryImpl"
        /**
         * Because the map lives in the companion object, every instance shares it. Keys are the
         * job-name constants below, and each value is the last Job launched under that key, or
         * null.
         */
        val coroutines = ConcurrentHashMap<String, Job?>()
        /**
         * Yields false for a missing key, a null entry or a finished Job, and in each of those
         * cases the caller goes on to launch a new Job.
         */
        private fun isJobActive(job: String) = coroutines[job]?.isActive ?: false
        private fun clearJob(job: String) {
            // ConcurrentHashMap.contains checks the values, not the keys
            if (coroutines.contains(job) && !isJobActive(job)) {
                coroutines[job] = null
            }
        }
        val updateAllJob = "updateAllCoroutine"
        val ichibaMemberNameJob = "ichibaMemberNameCoroutine"
        val ichibaMemberPointsJob = "ichibaMemberPointsCoroutine"
        val ichibaEasyIdJob = "ichibaEasyIdCoroutine"
        val onlyRakutenLoggedInJob = "onlyRakutenLoggedInCoroutine"
        val slidePointsInfoJob = "slidePointsInfoCoroutine"
        val rpCookieJob = "rpCookieCoroutine"
        val luckyCoinStatusApiJob = "luckyCoinStatusApiCoroutine"
        val luckyCoinStatusDbJob = "luckyCoinStatusDbCoroutine"
    }

    /**
     * Each dispatcher wraps its own single-thread executor. Cookie writes therefore run one at a
     * time in launch order, and so do account-status fetches.
     */
    private val cookieDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val accountDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val mutableUnclaimedPoints: MutableLiveData<Int> = MutableLiveData(0)
    override val rakutenRewardUnclaimedPoints: LiveData<Int> = mutableUnclaimedPoints

    /**
     * postValue is used because the coroutine runs on an IO thread, where setValue is not allowed.
     * Several quick posts can merge, so observers may see only the last value.
     */
    override fun setRakutenRewardUnclaimedPoints(points: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            mutableUnclaimedPoints.postValue(points)
        }
    }

    private val mutableRewardEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    override val rakutenRewardEnabled: LiveData<Boolean> = mutableRewardEnabled

    override fun setRakutenRewardEnabled(enabled: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            mutableRewardEnabled.postValue(enabled)
        }
    }

    /**
     * Receives values only while it has an active observer, because only then does it observe its
     * source.
     */
    private val luckyCoinStatusLiveData = MediatorLiveData<SlideLuckyCoinStatusResponseModel?>()

    override val slideLuckyCoinStatusResponseModel: LiveData<SlideLuckyCoinStatusResponseModel?> = luckyCoinStatusLiveData

    init {
        // Entity emissions that are null are skipped, so observers keep the last model they
        // received.
        luckyCoinStatusLiveData.addSource(appDataDao.userEntityLive) { it?.let {
            luckyCoinStatusLiveData.value = SlideLuckyCoinStatusResponseModel.fromEntity(it.slideLuckyCoinStatusResponseEntity)
        } }
    }

    @Inject
    lateinit var luckyCoinStatusService: LuckyCoinStatusService

    override fun refreshUserData(forceRefresh: Boolean, onLuckyCoinUpdateErrorListener: Async.ErrorListener?) {
        val job = luckyCoinStatusApiJob
        // Locking the shared map makes the active check and the new launch one atomic step for
        // this key. The other fetchers below do not take this lock.
        synchronized(coroutines) {
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiModelManager.fetchModel(object : ApiModelCallback<SlideLuckyCoinStatusResponseModel> {
                    // forceRefresh only changes the second ApiCappingTime argument, from 1 to 0.
                    override fun getCappingTime(model: SlideLuckyCoinStatusResponseModel) = ApiCappingTime(11, if (!forceRefresh) 1 else 0)

                    override fun getTimestamp(model: SlideLuckyCoinStatusResponseModel): Date? {
                        return model.slideLuckyCoinStatusTimestamp
                    }

                    override fun getModelFromDb(): SlideLuckyCoinStatusResponseModel {
                        val userEntity = appDataDao.userEntity
                        return SlideLuckyCoinStatusResponseModel.fromEntity(userEntity.slideLuckyCoinStatusResponseEntity)
                    }

                    override fun getModelFromServer(): SlideLuckyCoinStatusResponseModel {
                        // If the service result is some other type, or null, the cast throws, and
                        // the catch block below logs the error and reports it.
                        return (luckyCoinStatusService.status.result as SlideLuckyCoinStatusResponse).let (SlideLuckyCoinStatusResponseModel::fromResponse)
                    }

                })?.apply {
                    saveLuckyCoinStatus(this)
                }
            } catch (e: Exception) {
                e.message.logD(TAG)
                // The listener runs in a child coroutine on Main, so this Job stays active until
                // the listener has been called.
                launch(Dispatchers.Main) {
                    onLuckyCoinUpdateErrorListener?.onError(e)
                }
            }
        }
        }
    }

    /**
     * Reads the member-name result from mIdService.nameInfo, converts it and stores it. It does
     * not delete any user data.
     */
    override fun clearUserData() {
        val job = ichibaMemberNameJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                val model = (mIdService.nameInfo.result as IchibaMemberName).run { IchibaMemberNameModel.fromIchibaMemberName(this) }
                appDataDao.updateIchibaMemberName(model)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    override fun logoutUser() {
        // Only calls mPointsService.resetTimestamp(). Nothing in the DAO or in the LiveData values
        // here is changed.
        mPointsService.resetTimestamp()
    }

    override fun loadRakutenReward() {
        val job = rpCookieJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                // The first lambda receives a nullable value and, when it is present, writes its
                // value field through updateRpCookie. The second lambda only logs a message.
                AnalyticsManager.a
                .a()?.e({ cookie ->
                    cookie?.let {
                        // Writes go through the single-thread cookieDispatcher, so overlapping
                        // callbacks update the row one after another.
                        launch(cookieDispatcher) {
                            appDataDao.updateRpCookie(it.value)
                        }
                    }
                }, { it?.message.logD(TAG) })
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    override fun resetRakutenReward() {
        val job = onlyRakutenLoggedInJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                // The Boolean that LoginManager's a() returns is stored as it is.
                val onlyRakutenLoggedIn = LoginManager.getInstance().a()
                appDataDao.updateOnlyRakutenLoggedIn(onlyRakutenLoggedIn)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    /**
     * Fetches the ID result from mIdService.idInfo and stores it. The stored lucky-coin status is
     * not touched.
     */
    override fun refreshLuckyCoinStatus() {
        val job = ichibaEasyIdJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                val model = (mIdService.idInfo.result as IchibaEasyId)
                .run {
                    IchibaEasyIdModel().apply {
                        // The response's easyId is assigned to encryptedEasyId, and the timestamp
                        // records the time of this fetch.
                        encryptedEasyId = easyId
                        ichibaEasyIdTimestamp = Date()
                    }
                }
                appDataDao.updateIchibaEasyId(model)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    /**
     * Stores member points through the DAO. The LiveData for unclaimed points is not changed here.
     */
    override fun fetchUnclaimedPoints() {
        val job = ichibaMemberPointsJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                val model = (mIdService.pointInfo.result as IchibaMemberPoints).run { IchibaMemberPointsModel.fromIchibaMemberPoints(this) }
                appDataDao.updateIchibaMemberPoints(model)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    override fun claimRakutenReward() {
        val job = updateAllJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Each call below launches its own keyed Job and returns at once, so these fetches
                // run concurrently rather than in this order, and this Job ends once all of them
                // have been launched. A call whose key is still active is skipped.
                if (LoginManager.getInstance().a()) {
                    checkRakutenRewardEnabled(null)
                    clearUserData()
                    fetchUnclaimedPoints()
                    refreshLuckyCoinStatus()
                    loadLuckyCoinStatus()
                    loadRakutenReward()
                    // Passes false for forceRefresh, so the capped setting is used, and null, so
                    // lucky-coin errors are only logged.
                    refreshUserData(false, null)
                }
                // Runs whether or not the login check passed, unless one of the launches above
                // threw.
                resetRakutenReward()
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    override fun checkRakutenRewardEnabled(onResultListener: ((success: Boolean) -> Unit)?) {
        // This method does not use the coroutines map, so calls are never skipped. The
        // single-thread dispatcher queues them instead.
        CoroutineScope(accountDispatcher).launch {
            try {
                ApiModelManager.fetchModel(object : ApiModelCallback<SlideUserAccountStatusDataModel> {
                    override fun getCappingTime(model: SlideUserAccountStatusDataModel) = ApiCappingTime(12, 10)

                    override fun getTimestamp(model: SlideUserAccountStatusDataModel): Date? {
                        return model.timestamp
                    }

                    override fun getModelFromDb(): SlideUserAccountStatusDataModel? {
                        // A stored record counts only when the user status is REGISTERED or
                        // SMS_VERIFY_OK and accountStatus is 1. A null accountStatus becomes 0 and
                        // is rejected. For example, REGISTERED with accountStatus 2 gives null.
                        return appDataDao.slideUserAccountStatusDataEntity.let { SlideUserAccountStatusDataModel.fromEntity(it) }.let {
                            val userStatus = it.userStatus
                            val accountStatus = it.accountStatus ?: 0

                            when {
                                (userStatus == UserStatus.REGISTERED || userStatus == UserStatus.SMS_VERIFY_OK)
                                        && accountStatus == 1 -> it
                                else -> null
                            }
                        }
                    }

                    override fun getModelFromServer(): SlideUserAccountStatusDataModel? {
                        // A missing nested userStatus object gives null. A missing status value
                        // inside it defaults to NOT_REGISTERED.
                        return (mAccountService.accountStatus.result as SlideUserAccountStatusDataResult).userStatus?.run {
                            SlideUserAccountStatusDataModel().apply {
                                userStatus = this@run.userStatus ?: UserStatus.NOT_REGISTERED
                                accountId = this@run.id
                                accountStatus = this@run.status
                                accountUrl = this@run.url
                                timestamp = Date()
                            }
                        }
                    }

                })?.apply {
                    // A non-null result is saved and then reported as true. A null result reports
                    // false, and return@launch skips the success callback.
                    appDataDao.updateSlideUserAccountStatus(this)
                } ?: kotlin.run {
                    onResultListener?.let {
                        withContext(Dispatchers.Main) {
                            it(false)
                        }
                    }
                    return@launch
                }
                onResultListener?.let {
                    withContext(Dispatchers.Main) {
                        it(true)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a failed cast in either reader, is logged and reported
                // to the listener as false.
                e.message.logD(TAG)
                onResultListener?.let {
                    withContext(Dispatchers.Main) {
                        it(false)
                    }
                }
            }
        }
    }

    override fun loadLuckyCoinStatus() {
        val job = slidePointsInfoJob
        if (isJobActive(job)) return
        clearJob(job)
        // Fetches earned points info from mPointsService and stores it. It does not read the
        // lucky-coin status.
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                val model = (mPointsService.earnedPointsInfo.result as SlidePointsInfo).run { SlidePointsInfoModel.fromPointsInfo(this) }
                appDataDao.updateSlidePointsInfo(model)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    /**
     * If an earlier save is still active, this model is discarded rather than queued. Observers
     * see a saved value only when userEntityLive emits again.
     */
    fun saveLuckyCoinStatus(luckyCoinStatus: SlideLuckyCoinStatusResponseModel) {
        val job = luckyCoinStatusDbJob
        if (isJobActive(job)) return
        clearJob(job)
        coroutines[job] = CoroutineScope(Dispatchers.IO).launch {
            try {
                appDataDao.updateLuckyCoinStatus(luckyCoinStatus)
            } catch (e: Exception) {
                e.message.logD(TAG)
            }
        }
    }

    /**
     * Returns the same DAO instance that every write in this class uses.
     */
    override fun getDao(): AppDataDao {
        return appDataDao
    }

    override fun setSlideLuckyCoinStatusResponseModel(model: SlideLuckyCoinStatusResponseModel) {
        // Follows the same rule as saveLuckyCoinStatus, so a call made while a save is active has
        // no effect.
        saveLuckyCoinStatus(model)
    }

    override fun clearLuckyCoinStatus() {
        // Only calls mIdService.updateTimestamp(). The stored lucky-coin status and its LiveData
        // are left unchanged.
        mIdService.updateTimestamp()
    }
}
