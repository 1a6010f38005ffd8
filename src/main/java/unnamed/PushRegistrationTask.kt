package unnamed

import com.valvilio.tech.mobile.push.CacheStore
import com.valvilio.tech.mobile.push.RealPushClient
import com.valvilio.tech.mobile.push.model.RegistrationModel
import com.valvilio.tech.mobile.sdkutils.logger.Logger
import java.util.concurrent.Callable

/**
 * The body depends on kind. Kinds 1 and 2 require a non-null token and throw NullPointerException
 * without one.
 */
class PushRegistrationTask(
    @JvmField val client: RealPushClient,
    @JvmField val token: String?,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val currentToken = client.`getFcmToken$push_release`()
            // The token is stored before the check, so it is saved even when no registration
            // follows.
            client.h("rat.last_registered_rp_cookie", token)
            // Registration runs only when e reports true for the stored user id and token, and no
            // token was passed in.
            if ((client.e(
                    client.d("fcm.last_registered_user_id"),
                    currentToken,
                    client.d("fcm.last_registered_token")
                ) && token == null)
            ) {
                client.j(currentToken, null, null)
            }
            Unit
        }
        1 -> {
            val prop = token!!
            var logger: Logger = client.j
            // The access token itself is masked in the log.
            logger.a(
                Thread.currentThread().toString() +
                        " : cacheRequest() called with: accessToken = " +
                        "***" +
                        ", userId = " +
                        null +
                        ", options = " +
                        null +
                        " "
            )
            logger.a("registrationModel = " + client.`getRegistrationModel$push_release`())
            // The registration model is replaced with one built from the token and the current FCM
            // token. Only a non-null result is written to CacheStore.
            client.`setRegistrationModel$push_release`(
                RegistrationModel(
                    prop,
                    client.k,
                    client.l,
                    null,
                    client.`getFcmToken$push_release`(),
                    null
                )
            )
            logger = client.j
            logger.a("registrationModel = " + client.`getRegistrationModel$push_release`())
            val registrationModel = client.`getRegistrationModel$push_release`()
            if (registrationModel != null) {
                CacheStore.d(client.i, registrationModel)
            }
            client.p(prop, null, null)
        }
        else -> {
            val prop = token!!
            // Returns the "pushtype" string read from the denyType JSON of the result of o.
            client.o(
                client.p,
                client.`getFcmToken$push_release`(),
                prop,
                client.d("fcm.last_registered_user_id")
            ).denyType.json.getString("pushtype")
        }
    }
}
