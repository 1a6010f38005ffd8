package jp.co.valvilio.slide.common.auth

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.IoDispatcher
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import r10.one.auth.Token

/**
 * The token the reward SDK session starts with (RewardManager): the ID SDK's exchange token for
 * the reward API, kept until it expires. Null when the user is not logged in or the ID SDK fails.
 */
@Singleton
class RewardAccessTokenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appConfigHolder: AppConfigHolder,
    private val idSdkHelper: IdSdkHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    private val mutex = Mutex()
    private var token: Token? = null

    suspend fun getAccessToken(): String? = withContext(ioDispatcher) {
        mutex.withLock {
            val cached = token
            if (cached != null && !cached.expired) {
                cached.value
            } else {
                token = idSdkHelper.getRewardExchangeToken()
                token?.value
            }
        }
    }
}
