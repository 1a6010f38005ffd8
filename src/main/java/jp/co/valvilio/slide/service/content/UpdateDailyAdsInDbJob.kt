/*
 * Re-inserts all stored daily ads under the daily job key with filter type NONE. Any failure is
 * only logged through Timber.
 */
package jp.co.valvilio.slide.service.content

import jp.co.valvilio.slide.common.ads.model.AdFilterType

import timber.log.Timber

internal suspend fun SlideAdRepositoryImpl.updateDailyAdsInDbJob() {
    runCatching {
        launchInsertAdsInDb(
            SlideAdRepositoryImpl.insertDailyAdsDbJobKey,
            appDataDao.getAllDailyAds(),
            AdFilterType.NONE
        )
    }.getOrElse { Timber.d(it) }
}
