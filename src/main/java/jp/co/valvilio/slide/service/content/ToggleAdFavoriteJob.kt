/*
 * Flips an ad's favorite status, updates the in-memory cache and sends the new status out through
 * either the request queue or the screen SDK. It then passes the result to onResult on the main
 * thread. Any exception logs the error, shows a failure message and skips onResult.
 */
package jp.co.valvilio.slide.service.content

import jp.co.valvilio.api.sps.generic.ads.request.GenericFavoriteUpdateRequest
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.domain.showMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun SlideAdRepositoryImpl.toggleAdFavoriteJob(
    adId: Long,
    adFilterType: AdFilterType,
    adKey: String,
    onResult: (isNew: Boolean) -> Unit
) {
    try {
        Timber.tag(SlideAdRepositoryImpl.TAG).d("Executing toggle for Ad favorite status [adId=$adId]")
        // The DAO computes the new status from the cached favorite flag, and the result is written
        // back to the cache before the server call.
        val isNewFavoriteStatus = appDataDao
            .isAdPresent(adId, adFilterType, adStatusCache.getFavorite(adKey))
        adStatusCache.setFavorite(adKey, isNewFavoriteStatus)
        Timber.tag(SlideAdRepositoryImpl.TAG).d(
            "Executed toggle for Ad favorite status " +
                    "[adId=$adId] " +
                    "[newStatus=$isNewFavoriteStatus]"
        )

        if (!appConfigHolder.useWebSdk) {
            // Both callbacks resume the coroutine, so a failed request still reaches onResult, and
            // the cache keeps the new value either way.
            suspendCoroutine { continuation ->
                mQueue.add(
                    GenericFavoriteUpdateRequest.Builder(adKey, isNewFavoriteStatus).build(
                        { isFavorite ->
                            mContext.showMessage("[Favorite][Toggle]OK")
                            continuation.resume(Unit)
                        },
                        {
                            mContext.showMessage("[Favorite][Toggle]Failed")
                            continuation.resume(Unit)
                        }
                    )
                )
            }
        } else {
            screenSdk.toggleFavorite(adKey, isNewFavoriteStatus)
            mContext.showMessage("[Favorite][Toggle]OK")
        }

        withContext(Dispatchers.Main) {
            onResult(isNewFavoriteStatus)
        }

        // Keeps the job running for one second after the result is delivered.
        delay(1000)
    } catch (exception: Exception) {
        val errMsg = exception.message ?: ""
        Timber.tag(SlideAdRepositoryImpl.TAG).e("Failed to toggle Ad favorite status [adId=$adId] all ads in DB. $errMsg")
        mContext.showMessage("[Favorite][Toggle]Failed")
    }
}
