/*
 * Runs one of two push jobs when called. Mode 0 registers the device with the model's token, user
 * and options and returns that result. Any other mode unregisters the current FCM token and
 * returns null. Unregistration goes ahead only when the stored hash matches the hash of the
 * current token, or when there is neither a stored hash nor an unregister flag. The request path
 * depends on the client type.
 */
package unnamed

import android.text.TextUtils
import com.valvilio.tech.mobile.push.RealPushClient
import com.valvilio.tech.mobile.push.api.PnpBaseRequest
import com.valvilio.tech.mobile.push.api.RequestUtils
import com.valvilio.tech.mobile.push.api.UnregisterDeviceRequest
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable
import org.json.JSONObject

internal class PushUnregisterTask(
    val client: RealPushClient,
    val model: RegistrationModel,
    val mode: Int,
) : Callable<Any?> {

    override fun call(): Any? =
        when (mode) {
            0 -> {
                client.registerDevice(model.accessToken, model.userIdentifier, model.options)
            }
            else -> {
                val accessToken = model.accessToken

                val devicePushToken = client.fcmToken
                val tag = "fcm.last_registered_token"
                var currentHashToken = client.getStringPref(tag)

                val logger = client.logger

                // The flag may be stored either as a String or as a Boolean
                var didUnregisterOnce = false
                // The finally block runs after whichever read succeeded. If there is no flag and
                // no stored hash, the current token's hash is assumed, so the comparison below
                // matches and unregistration is forced.
                try {
                    didUnregisterOnce = client.getStringPref("fcm.did_unregister_once") != null
                } catch (e: ClassCastException) {
                    didUnregisterOnce = client.getBooleanPref("fcm.did_unregister_once")
                } finally {
                    if (!didUnregisterOnce && currentHashToken == null) {
                        logger.logDebug("Current registration state is unknown: forcing un-registration")
                        currentHashToken = client.hashTokenIfEnabled(devicePushToken)
                    }
                }

                // TextUtils.equals treats two nulls as equal, so a null hash on both sides still
                // leads to unregistration.
                if (TextUtils.equals(client.hashTokenIfEnabled(devicePushToken), currentHashToken)) {
                    logger.logDebug("Unregistering FCM token $devicePushToken")

                    val pnpClient =
                        client.buildPnpClient(client.okHttpClient, devicePushToken, accessToken, null)
                    val unregisterDeviceRequest: PnpBaseRequest = UnregisterDeviceRequest(pnpClient)

                    if (pnpClient.clientType == "rae") {
                        unregisterDeviceRequest.setUrlPath("engine/api/PNPAndroid/UnregisterDevice/20160301")
                    } else {
                        unregisterDeviceRequest.setUrlPath(
                            "pnp/" + pnpClient.memberType.type + "/unregister-android/api/unregister/android")
                    }

                    val response = pnpClient.execute(unregisterDeviceRequest)
                    val responseString =
                        response?.body?.string() ?: "{}"

                    val responseObject = JSONObject(responseString)
                    val statusCode = responseObject.optInt("statusCode")
                    // A 400 status skips checkError. An empty or missing body parses as {}, whose
                    // statusCode defaults to 0, so it is still checked.
                    if (statusCode != 400) {
                        RequestUtils.checkError(responseObject)
                    }
                } else {
                    logger.logDebug("Not registered")
                }
                null
            }
        }

}
