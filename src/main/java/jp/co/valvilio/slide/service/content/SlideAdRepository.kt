/*
 * Declares the contract for a store of slide ads that callers use to sync, refresh, clear, filter
 * and remove ads, record local engagement and click flags, check eligibility and observe ads as
 * LiveData, with the AppDataDao exposed alongside.
 */
package jp.co.valvilio.slide.service.content

import androidx.lifecycle.LiveData
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity

interface SlideAdRepository {
    /**
     * Public, so callers can reach the database beyond these methods.
     */
    val dao: AppDataDao

    fun startAdSync()
    fun stopAdSync()
    fun refreshAds()
    fun clearAds()
    fun scheduleAdUpdate()
    fun cancelAdUpdate()
    val externalLockScreenAds: LiveData<List<SlideAdModel>>
    fun resetAdState()
    fun applyAdFilter(adFilterType: AdFilterType)
    fun removeAd(ad: SlideAdModel)
    /**
     * The overload without a Date leaves the recorded time to the implementation.
     */
    fun setAdLocalEngagement(slideAdModel: SlideAdModel, engagementDone: Boolean)
    fun setAdLocalEngagement(
        slideAdModel: SlideAdModel,
        engagementDone: Boolean,
        engagementDate: Date
    )

    /**
     * Same overload pattern as engagement: the date is optional.
     */
    fun setAdLocalClick(slideAdModel: SlideAdModel, clickDone: Boolean)
    fun setAdLocalClick(
        slideAdModel: SlideAdModel,
        clickDone: Boolean,
        clickDate: Date
    )

    /**
     * The answer arrives through the callback instead of a return value, so callers should not
     * assume it is known when the call returns.
     */
    fun checkAdEligibility(
        adId: Long,
        filterType: AdFilterType,
        key: String,
        callback: (Boolean) -> Unit
    )

    /** Ads with their local status between the two dates (AdViewModel's one-day query). */
    fun getOneDayDailySlideAdsWithLocalStatus(startDate: Date, endDate: Date): LiveData<List<SlideAdWithLocalEntity>>

    /** One stored ad as it changes; a null id matches no row. */
    fun getAdLiveData(adId: Long?, adFilterType: AdFilterType): LiveData<SlideAdEntity?>
}
