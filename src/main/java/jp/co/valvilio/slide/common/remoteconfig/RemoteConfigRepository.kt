package jp.co.valvilio.slide.common.remoteconfig

import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the latest remote parameters as a StateFlow, so a new collector receives the current value
 * immediately.
 */
interface RemoteConfigRepository {
    /**
     * The current remote parameters.
     */
    val remoteParameters: StateFlow<RemoteParameters>

    /**
     * Fetches remote parameters with the [timeout], based on how frequently the parameters
     * should be fetched as given by [minimumFetchInterval].
     *
     * @param timeout The timeout duration.
     * @param minimumFetchInterval The minimum interval between two fetches.
     * @return true when the fetch and activation succeeded.
     */
    suspend fun fetchWithTimeout(timeout: Long, minimumFetchInterval: Long): Boolean

}
