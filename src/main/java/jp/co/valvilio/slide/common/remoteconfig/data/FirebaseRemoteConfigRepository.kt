/*
 * Keeps a StateFlow of parsed remote parameters in step with remote config. On construction it
 * blocks the creating thread for up to 4 seconds while it parses every key from the currently
 * active config, then on the IO dispatcher it runs one fetch and collects live updates, activating
 * and re-parsing only the keys each update names. fetchWithTimeout lets one fetch run at a time
 * and re-parses all keys when it succeeds. Parsing is also one pass at a time and runs on the
 * default dispatcher. Failures are logged and recorded to Crashlytics.
 */
package jp.co.valvilio.slide.common.remoteconfig.data

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.remoteconfig.RemoteConfigRepository
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class FirebaseRemoteConfigRepository @Inject constructor(
    private val remoteConfig: FbRemoteConfig,
    private val crashlytics: FirebaseCrashlytics,
    private val configHelper: FirebaseConfigHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : RemoteConfigRepository {
    /**
     * Allows one parse pass at a time, so passes started from init, from live updates and from
     * fetchWithTimeout never interleave.
     */
    private val parameterMutex = Mutex()

    /**
     * Lets one fetch-and-activate run at a time; a second caller waits, then runs its own fetch.
     */
    private val refreshMutex = Mutex()

    /**
     * Declared above mutableRemoteParameters because property initializers run in order, and its
     * initializer calls onRemoteConfigUpdated, which reads tag, parameterMutex and the constructor
     * properties.
     */
    private val tag = FirebaseRemoteConfigRepository::class.java.simpleName

    // Blocks until the initial parameters are parsed, falling back to defaults after 4 seconds.
    private val mutableRemoteParameters: MutableStateFlow<RemoteParameters> = MutableStateFlow(
        value = runBlocking {
            // If parsing takes longer than 4000 ms, withTimeoutOrNull returns null and the flow
            // starts from a default RemoteParameters().
            withTimeoutOrNull(4000L) {
                onRemoteConfigUpdated(FirebaseRemoteConfigKey.entries, RemoteParameters())
            } ?: RemoteParameters()
        }
    )

    override val remoteParameters: StateFlow<RemoteParameters> = mutableRemoteParameters.asStateFlow()

    init {
        CoroutineScope(ioDispatcher).launch {
            // Runs before collecting, so the first live update is handled only after this fetch
            // finishes or times out.
            fetchWithTimeout(
                timeoutMillis = 5000L,
                minimumFetchIntervalValue = 0L
            )

            // Every update is handled in full, one at a time, in the order it arrives.
            remoteConfig.configUpdates.collect { keys ->
                when (val result = remoteConfig.activate()) {
                    is Result.Success -> {
                        Timber.tag(tag).i("Received config update for ${keys.size} keys.")
                        // Only the keys named in this update are re-parsed, on top of the current
                        // value, so the other fields keep their parsed values.
                        mutableRemoteParameters.update {
                            onRemoteConfigUpdated(keys, mutableRemoteParameters.value)
                        }
                    }
                    is Result.Error -> {
                        Timber.tag(tag).e("Failed to activate update for ${keys.size} keys\nexception=${result.error}")
                        // The error is cast to Exception, and a generic exception is recorded when
                        // the error is null.
                        crashlytics.recordException(
                            result.error as Exception? ?: Exception(
                                "Unknown exception activating remote configs"
                            )
                        )
                    }
                }
            }
        }
    }

    override suspend fun fetchWithTimeout(
        timeoutMillis: Long,
        minimumFetchIntervalValue: Long
    ): Boolean {
        return withContext(ioDispatcher) {
            var didFetch = false
            refreshMutex.withLock {
                // Assigned inside the lock's lambda, so it is a var declared outside the lock.
                didFetch = fetchAndActivateWithTimeout(timeoutMillis, minimumFetchIntervalValue)
                if (didFetch) {
                    // All keys are re-parsed after a successful fetch; on failure the parameters
                    // stay unchanged.
                    mutableRemoteParameters.update {
                        onRemoteConfigUpdated(
                            FirebaseRemoteConfigKey.values().toList(),
                            mutableRemoteParameters.value
                        )
                    }
                }
            }

            didFetch
        }
    }

    private suspend fun fetchAndActivateWithTimeout(
        timeoutMillis: Long,
        minimumFetchIntervalValue: Long
    ): Boolean {
        return try {
            // On timeout withTimeout throws, and the catch below turns that into false; for
            // example, with timeoutMillis 5000, a fetch still running after 5 seconds gives false.
            withTimeout(timeoutMillis) {
                when (val result = remoteConfig.fetchAndActivate(minimumFetchIntervalValue)) {
                    is Result.Success -> {
                        Timber.tag(tag).i("Fetch and Activation was successful")
                        true
                    }
                    is Result.Error -> {
                        crashlytics.recordException(
                            result.error as Exception? ?: Exception(
                                "Unknown exception when fetching and activating remote configs"
                            )
                        )
                        Timber.tag(tag).e("Error fetching and activating remote configs. Exception=${result.error}")
                        false
                    }
                }
            }
        } catch (e: Throwable) {
            crashlytics.recordException(e)
            Timber.tag(tag).e(e)
            false
        }
    }

    private suspend fun onRemoteConfigUpdated(
        keys: Collection<FirebaseRemoteConfigKey>,
        current: RemoteParameters,
    ): RemoteParameters {
        return parameterMutex.withLock {
            withContext(defaultDispatcher) {
                var parameters = current
                var didSucceed = true

                for (key in keys) {
                    try {
                        // Each parser takes the config and the parameters so far and returns new
                        // parameters; with keys A, B and C, if B throws, the result has A and C
                        // applied and B's field is left as it was.
                        parameters = configHelper.parserFor(key).invoke(remoteConfig, parameters)
                    } catch (e: Throwable) {
                        Timber.tag(tag).e("Error parsing key = $key | Exception = $e")
                        crashlytics.recordException(e)
                        didSucceed = false
                    }
                }

                // didSucceed only affects this log line; the partly updated parameters are
                // returned either way.
                Timber.tag(tag).i("Successfully parsed all remote configs = $didSucceed")
                parameters
            }
        }
    }
}
