/*
 * Renews the user's tokens and logs in with them. renewToken reads the stored refresh token,
 * fetches renewed tokens on the client's IO dispatcher, then calls login and suspends until the
 * login callback answers. login keeps the cached user name in the preferences and flushes the
 * database in the background when the user changes. It then starts the token exchange in a
 * coroutine on the shared scope.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.mission_core.api.client.AuthApiClient
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.data.RakutenAuthException
import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.modules.coroutine.ImmediateCoroutineContext
import com.valvilio.gap.ads.mission_core.usecase.PreferenceHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class AuthModule(
    internal val authClient: AuthApiClient,
    val authUseCase: PreferenceHolder,
    private val invalidActionHelper: InvalidActionHelper,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Returns ImmediateCoroutineContext.instance whenever renewal cannot go ahead. That happens
     * when there is no stored refresh token, when the response has an empty token, or when a
     * RakutenAuthException or http Error is thrown; other exceptions propagate to the caller.
     * Otherwise the result is whatever the login callback resumes with.
     */
    suspend fun renewToken(): Any {
        val refreshToken = TokenHelper.getRefreshToken() ?: return ImmediateCoroutineContext.instance
        try {
            // Only the network call runs on authClient's IO dispatcher; the rest of the method
            // continues on the caller's context.
            val fetchedData: RenewTokenResponse = withContext(authClient.ioDispatcher) {
                authClient.fetchRenewedToken(refreshToken)!!
            }
            val catRefreshToken = fetchedData.catRefreshToken
            val ominiRefreshToken = fetchedData.ominiRefreshToken
            // Login needs both tokens, so if either is null or empty, login is never called.
            if (catRefreshToken.isNullOrEmpty() || ominiRefreshToken.isNullOrEmpty()) {
                return ImmediateCoroutineContext.instance
            }

            // Waits until the login callback reports the outcome
            return suspendCoroutine<Any> { continuation ->
                login(
                    catRefreshToken,
                    ominiRefreshToken,
                    fetchedData.userName,
                    ContinuationLoginCallback(continuation)
                )
            }
        } catch (e: RakutenAuthException) {
            // do nothing
            return ImmediateCoroutineContext.instance
        } catch (e: Error) {
            // do nothing
            return ImmediateCoroutineContext.instance
        }
    }

    fun login(catRefreshToken: String?, ominiRefreshToken: String?, userName: String?, callback: LoginResultCallback?) {
        val preference = authUseCase.preference
        // A missing stored name reads as empty, so a first login with nothing cached never
        // triggers a flush.
        val cachedUserName = preference.getStringValue("rakuten.rewardsdk.auth.user.name") ?: ""
        val newUserName = userName ?: ""

        // A different user logged in: drop the data stored for the previous one
        if (newUserName.isNotEmpty() && cachedUserName.isNotEmpty() && newUserName != cachedUserName) {
            // The flush runs in its own coroutine, so login does not wait for it, and the token
            // exchange below is not ordered after it.
            coroutineScope.launch(AuthExceptionHandler(CoroutineExceptionHandler)) {
                invalidActionHelper.flushDatabase()
            }
        }

        // The new name is stored even when empty, so a null userName clears the cached name, and
        // the next named login will not flush.
        preference.setStringValue("rakuten.rewardsdk.auth.user.name", newUserName)

        // Failures in the exchange go to LoginExceptionHandler, which receives the callback and
        // this module. With a null callback the coroutine does nothing, and null tokens are passed
        // as empty strings. login returns as soon as this is launched.
        coroutineScope.launch(LoginExceptionHandler(CoroutineExceptionHandler, callback, this@AuthModule)) {
            // The cat refresh token is the credential exchanged for the access token; the omini one is
            // kept for the next renewal.
            callback?.let { LoginTokenCoroutine(this@AuthModule, catRefreshToken.orEmpty(), ominiRefreshToken.orEmpty(), it)() }
        }
    }
}
