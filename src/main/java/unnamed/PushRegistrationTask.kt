/*
 * Runs one of three push-registration steps for a RealPushClient as a Callable, chosen by kind,
 * with token as the step's string input. Kind 0 stores token under the last-registered cookie key.
 * It re-sends the current FCM token only when the stored user id and token count as unchanged and
 * token is null. Kind 1 builds, caches and registers a RegistrationModel for token. Any other kind
 * returns the pushtype string from the deny-type JSON.
 */
package unnamed

import com.valvilio.tech.mobile.push.CacheStore
import com.valvilio.tech.mobile.push.RealPushClient
import com.valvilio.tech.mobile.push.model.RegistrationModel
import com.valvilio.tech.mobile.sdkutils.logger.Logger
import java.util.concurrent.Callable

internal class PushRegistrationTask(
    @JvmField val client: RealPushClient,
    @JvmField val token: String?,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val currentToken = client.fcmToken
            // The pref is written before the check, whatever the check's outcome.
            client.setStringPref("rat.last_registered_rp_cookie", token)
            if ((client.isRegistrationUnchanged(
                    client.getStringPref("fcm.last_registered_user_id"),
                    currentToken,
                    client.getStringPref("fcm.last_registered_token")
                ) && token == null)
            ) {
                client.updateRegistration(currentToken, null, null)
            }
            Unit
        }
        1 -> {
            // A null token makes kind 1 throw NullPointerException here, before anything is logged
            // or saved.
            val prop = token!!
            var logger: Logger = client.logger
            // The access token itself is masked in the log.
            logger.logDebug(
                Thread.currentThread().toString() +
                        " : cacheRequest() called with: accessToken = " +
                        "***" +
                        ", userId = " +
                        null +
                        ", options = " +
                        null +
                        " "
            )
            // The model is logged both before and after it is replaced, so the log shows the old
            // and the new value.
            logger.logDebug("registrationModel = " + client.registrationModel)
            client.registrationModel = (
                RegistrationModel(
                    prop,
                    client.pnpClientId,
                    client.pnpClientSecret,
                    null,
                    client.fcmToken,
                    null
                )
            )
            logger = client.logger
            logger.logDebug("registrationModel = " + client.registrationModel)
            val registrationModel = client.registrationModel
            if (registrationModel != null) {
                CacheStore.saveRegistrationModel(client.context, registrationModel)
            }
            // The call returns registerDevice's result.
            client.registerDevice(prop, null, null)
        }
        else -> {
            // A null token throws NullPointerException before the client is built.
            val prop = token!!
            client.buildPnpClient(
                client.okHttpClient,
                client.fcmToken,
                prop,
                client.getStringPref("fcm.last_registered_user_id")
            ).getDenyType().json.getString("pushtype")
        }
    }
}
