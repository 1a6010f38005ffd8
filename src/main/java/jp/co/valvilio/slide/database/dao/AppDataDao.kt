/*
 * Defines the data-access contract for the app's local store. It covers single-row user records
 * (points, member data, account status and the login flag), cached ads grouped by AdFilterType,
 * and per-device ad state kept in local, engage and filler tables. Many reads come both as a
 * synchronous call and as a LiveData that can be watched for changes. Account status is also
 * offered as an RxJava Flowable. Writes return nothing and synchronous reads return values
 * directly, so callers block until they complete.
 */
package jp.co.valvilio.slide.database.dao

import androidx.lifecycle.LiveData
import io.reactivex.Flowable
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.user.model.IchibaEasyIdModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberNameModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.common.user.model.SlidePointsInfoModel
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

interface AppDataDao {

    fun savePointsInfo(user: SlidePointsInfoModel)

    fun saveEasyId(user: IchibaEasyIdModel)

    fun saveMemberName(user: IchibaMemberNameModel)

    fun saveMemberPoints(user: IchibaMemberPointsModel)

    fun saveAccountStatus(accountStatus: SlideUserAccountStatusDataModel)

    /**
     * The return type is non-null, so this relies on the user row already existing.
     */
    fun getUserEntity(): UserEntity

    fun getUserEntityLive(): LiveData<UserEntity>

    fun getUserRakutenLoggedInEntity(): UserRakutenLoggedInEntity

    fun getUserRakutenLoggedInEntityLive(): LiveData<UserRakutenLoggedInEntity>

    fun setRakutenLoggedIn(loggedIn: Boolean)

    fun saveLuckyCoinStatus(luckyCoin: SlideLuckyCoinStatusResponseModel)

    fun getSlideUserAccountStatusDataEntity(): SlideUserAccountStatusDataEntity

    fun getSlideUserAccountStatusDataEntityFlowable(): Flowable<SlideUserAccountStatusDataEntity>

    fun getSlideUserAccountStatusDataEntityLive(): LiveData<SlideUserAccountStatusDataEntity>

    /**
     * Filters by campaign id and returns a list, so more than one ad can match a single campaign
     * id.
     */
    fun getAdsById(campaignId: Long): List<SlideAdEntity>

    /**
     * Returns LiveData<*>, so callers must cast the emitted value themselves.
     */
    fun getAdByIdLive(adId: Long, adFilterType: AdFilterType): LiveData<*>

    fun getLockscreenSlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>>

    fun getFavoriteSlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>>

    fun getDailySlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>>

    fun getHistorySlideAdsWithLocalStatus(): LiveData<List<SlideAdWithLocalEntity>>

    fun getAllAds(): List<SlideAdEntity>

    fun getAllAdsLive() : LiveData<List<SlideAdEntity>>

    fun getAllHistoryAds(): List<SlideAdEntity>

    fun getAllHistoryAdsLive(): LiveData<List<SlideAdEntity>>

    fun insertAd(ad: SlideAdEntity)

    fun insertAds(ads: List<SlideAdEntity>)

    /**
     * Scoped by adFilterType, unlike insertAds, and hands an Int result back to the caller.
     */
    fun replaceAds(ads: List<SlideAdEntity>, adFilterType: AdFilterType): Int

    fun deleteAdsBefore(endDate: Date)

    fun deleteAdsByFilter(adFilterType: AdFilterType)

    fun getAllLockscreenAds(): List<SlideAdEntity>

    fun getAllLockscreenAdsLive() : LiveData<List<SlideAdEntity>>

    fun getAllFavoriteAds(): List<SlideAdEntity>

    fun getAllFavoriteAdsLive(): LiveData<List<SlideAdEntity>>

    fun getAllDailyAds(): List<SlideAdEntity>

    fun getAllDailyAdsLive(): LiveData<List<SlideAdEntity>>

    /**
     * The disabled parameter is nullable, so callers can pass null as well as true or false.
     */
    fun isAdPresent(
        campaignId: Long,
        adFilterType: AdFilterType,
        disabled: Boolean?
    ): Boolean

    fun clearAdCache()

    fun insertLocalAd(slideAdLocal: SlideAdLocalEntity)

    /**
     * Local ad rows are looked up by a String key, unlike the Long ids used for cached ads.
     */
    fun getLocalAdsById(key: String): List<SlideAdLocalEntity>

    fun deleteLocalByKey(key: String)

    /**
     * The cutoff dates are computed by callers. The names lastWeek and lastMonth describe the
     * expected Date, but nothing here enforces it.
     */
    fun deleteDailyBefore(lastWeek: Date)

    fun deleteHistoryBefore(lastMonth: Date)

    fun clearLocalAds()

    fun insertLocalEngage(localEngage: SlideAdLocalEngageEntity)

    /**
     * Takes the ad id as a String here, although ad ids are Long elsewhere in this interface.
     */
    fun getLocalEngagesById(adId: String): List<SlideAdLocalEngageEntity>

    fun insertLocalFiller(slideAdLocal: SlideAdLocalFillerEntity)

    /**
     * The result is nullable, unlike the single-row getters, so a missing filler row yields null.
     */
    fun getLocalFiller(id: Long): SlideAdLocalFillerEntity?

    /**
     * Seeds the single-row tables (entityId 1) when the database is first created
     * (AppDataDatabaseInitializer), so the non-null single-entity getters find their row.
     */
    fun initializeData()

    /**
     * Takes the upper bound first and the lower bound second, so swapping them at a call site
     * still type-checks.
     */
    fun getAdsBetween(timeStampUb: Date, timeStampLb: Date): LiveData<*>
}
