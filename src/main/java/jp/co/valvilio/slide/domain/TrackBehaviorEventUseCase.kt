package jp.co.valvilio.slide.domain

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingService
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A use-case for performing generic behavior tracking.
 */
class TrackBehaviorEventUseCase @Inject constructor(
    private val genericBehaviorTrackingService: GenericBehaviorTrackingService,
    private val userLiveMonitor: UserLiveMonitor,
    private val appConfigHolder: AppConfigHolder,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Pretty printing is only for readable multi-line debug log output.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * SupervisorJob keeps the scope usable after one launched tracking call fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Fire-and-forget version that launches a coroutine to handle the tracking.
     */
    fun trackAsync(action: GenericBehaviorAction) {
        // The returned Result is discarded.
        scope.launch {
            performTracking(action)
        }
    }

    /**
     * Main suspend function that performs tracking only if the user is fully logged in
     * and behavior tracking is enabled.
     */
    suspend fun performTracking(action: GenericBehaviorAction): Result<Unit, Exception> = withContext(ioDispatcher) {
        // Read once here for the success branch; the checks below read both values again to choose
        // the error.
        val isFullyLoggedIn = userLiveMonitor.isPointUserActive()
                && appConfigHolder.useBehaviorTrackingFlow.value
        Timber.tag(TAG).d("Attempting to log action=${gson.toJson(action)}")

        if (isFullyLoggedIn) { // send if logged in and config allows
            // An exception thrown here is returned as Result.Error.
            try {
                genericBehaviorTrackingService.logBehaviorEvent(action)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to log behavior action")
                return@withContext Result.Error(e)
            }
            Timber.tag(TAG).d("Successfully logged behavior action:\n" + gson.toJson(action))
            return@withContext Result.Success(Unit)
        }

        // early return with error if not logged in or the config disables tracking
        if (!userLiveMonitor.isPointUserActive()) {
            return@withContext Result.Error(UserNotFullyLoggedInException())
        } else if (!appConfigHolder.useBehaviorTrackingFlow.value) {
            return@withContext Result.Error(FeatureFlagDisabledException("Generic Behavior Tracking is disabled."))
        }

        // Reached only when both values, read again, now pass.
        return@withContext Result.Error(Exception())
    }

    companion object {
        private const val TAG = "TrackBehaviorUseCase"
    }
}
