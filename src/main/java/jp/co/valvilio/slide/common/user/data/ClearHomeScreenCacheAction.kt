/*
 * Resets home-screen data through the repository: clears reward state, reloads lucky coin status,
 * deletes daily rows dated before now, then stores a default-constructed lucky coin status.
 */
package jp.co.valvilio.slide.common.user.data

import java.util.Date

import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel

class ClearHomeScreenCacheAction internal constructor(
    private val repository: UserRepositoryImpl,
) {
    suspend fun run() {
        repository.resetRewardState()
        repository.reloadLuckyCoinStatus()

        // Clear cached daily data
        repository.appDataDao.deleteDailyBefore(Date())

        // Reset the cached lucky coin status
        repository.appDataDao.saveLuckyCoinStatus(SlideLuckyCoinStatusResponseModel())
    }
}
