/*
 * Registers the device for push notifications. It gets an exchange token, sets PushManager's
 * client and, on staging, its environment, then authenticates with the token.
 */
package jp.co.valvilio.slide

import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.PushAPIParameters

import timber.log.Timber

internal suspend fun MainActivity.pnpRegister() {
    // Without a token, registration is skipped silently.
    val exchangeToken = idSdkHelper.getPnpExchangeToken() ?: return
    PushManager.getInstance().useApiCClient()
    if (isStaging) PushManager.getInstance().useStagingEnvironment()
    // The success and failure callbacks only log their results; nothing is retried or returned.
    PushManager.getInstance().authenticate(
        PushAPIParameters(exchangeToken.value),
        {
            Timber.i(it)
        },
        {
            Timber.e(it)
        }
    )
}
