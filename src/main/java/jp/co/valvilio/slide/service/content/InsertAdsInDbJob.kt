/*
 * Replaces the stored ads for one filter type with the given list, and silently ignores any
 * exception the DAO throws.
 */
package jp.co.valvilio.slide.service.content

import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.entity.SlideAdEntity

internal suspend fun SlideAdRepositoryImpl.insertAdsInDbJob(
    adFilterType: AdFilterType,
    ads: List<SlideAdEntity>
) {
    try {
        appDataDao.replaceAds(ads, adFilterType)
    } catch (cautionErr: Exception) {
        // A failed insert is ignored
    }
}
