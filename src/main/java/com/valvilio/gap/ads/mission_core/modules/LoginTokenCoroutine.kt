/*
 * Performs login as a two-step token chain on the auth client's IO dispatcher: the credential is
 * traded for exchange tokens, and their exchangeToken is traded for an access token. The results
 * are then stored through TokenHelper and registered with RewardSDKModule as a RAKUTEN_AUTH token.
 * Only after all of this is loginSuccess called.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.client.ApicTokenFetch
import com.valvilio.gap.ads.mission_core.api.client.ExchangeTokensFetch
import com.valvilio.gap.ads.mission_core.dto.AuthExchangeToken
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

import kotlinx.coroutines.withContext

class LoginTokenCoroutine(
    private val module: AuthModule,
    private val credential: String,
    private val refreshToken: String,
    private val loginCallback: LoginResultCallback
) {
    suspend operator fun invoke() {
        module.authClient.run {
            // The casts throw if a fetch returns another type, which aborts the login before
            // anything is stored.
            val exchangeTokens = withContext(ioDispatcher) {
                ExchangeTokensFetch(credential = credential, authClient = this@run).invoke()
            } as AuthExchangeToken
            val accessToken = withContext(ioDispatcher) {
                ApicTokenFetch(token = exchangeTokens.exchangeToken, authClient = this@run).invoke()
            } as String

            with(exchangeTokens) {
                TokenHelper.apply {
                    storeApicAccessToken(accessToken)
                    // A null or empty rz keeps any previously stored cookie.
                    if (!rz.isNullOrEmpty()) {
                        storeRzCookie(rz)
                    }
                    // The refresh token comes from the constructor, not from the fetched tokens.
                    storeRefreshToken(refreshToken)
                }
                RewardSDKModule.setAccessToken(accessToken, RakutenRewardTokentype.RAKUTEN_AUTH)
            }
        }
        // Exceptions propagate to the caller, so loginFailed is never invoked here.
        loginCallback.loginSuccess()
    }
}
