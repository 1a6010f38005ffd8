/*
 * A started service that finishes an authorization flow for the caller. It reads the authorization
 * response, the session request JSON and an ephemeral key id from the start intent, then works on
 * an IO coroutine. On success it may ask an external provider for a client assertion through a
 * request/broadcast round trip. It then exchanges the authorization code, and
 * DeliverResultCallback sends the result and stops the service. If the intent instead carries a
 * serialized authorization exception, it maps that exception to a typed error, replies through the
 * caller's PendingIntent and stops itself.
 */
package r10.one.auth

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.base64.base64Decode
import r10.one.auth.internal.base64.base64Encode
import r10.one.auth.internal.openid.authorization.AuthorizationException
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import r10.one.auth.internal.openid.tokenrequest.TokenService
import unnamed.ExportedReceiverRegistrar

internal class TokenRequestService : Service(), CoroutineScope {
  /**
   * Delegates to the IO scope declared below. As a result, launch runs on Dispatchers.IO and
   * onDestroy's cancel stops work still in flight.
   */
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  override fun onBind(intent: Intent?): IBinder? =
    null

  override fun onDestroy() {
    super.onDestroy()

    this.cancel()
  }

  override fun onStartCommand(
    intent: Intent,
    flags: Int,
    startId: Int
  ): Int {
    val authResp =
      AuthorizationResponse.fromIntent(intent)
    val clientId =
      intent.getStringExtra("key_client_id")
    val ephemeralKid =
      intent.getStringExtra("key_ephemeral_kid")
    val requestJson =
      intent.getStringExtra("json")
    val authExceptionJson =
      intent.extras
        ?.getString("r10.one.auth.internal.openid.authorization.AuthorizationException")
    // A missing "json" extra throws here, before any coroutine is launched.
    val sessionRequest =
      Json.decodeFromString(SessionRequest.serializer(), requestJson!!)
    val ephemeralKeyPair =
      ephemeralKid
        ?.let { AndroidKeystore.loadKeyPair(applicationContext, it) }

    launch {
      // Only the exception branch sets this. The exchange branch leaves stopSelf to
      // DeliverResultCallback, which runs after the asynchronous token request completes.
      var finish = false

      if (authResp != null &&
        authResp.authorizationCode != null &&
        clientId != null &&
        ephemeralKeyPair != null
      ) {
        val prefix = "1a".toByteArray()

        // The bytes are "1a", then a single 0x00 byte, then the decoded x value of the ephemeral
        // key, all re-encoded in base64. This value is sent as r10_cepk in both request variants.
        val epck =
          base64Encode(
            prefix + 0x00 + base64Decode(ephemeralKeyPair.x)
          )
        val hint =
          authResp.r10HashedCode

        // Suspends until ClientAssertionReceiver delivers the provider's answer. It also ends
        // early with null when there is no provider or the start is refused.
        val clientAssertion: ClientAssertion? =
          suspendCoroutine { continuation ->
            val receiver =
              Ref.ObjectRef<BroadcastReceiver?>()

            sessionRequest
              .clientAssertionProvider
              ?.let { clientAssertionProvider ->
                val requestIntent =
                  Intent(clientAssertionProvider.reqKey).apply {
                    component =
                      ComponentName(
                        clientAssertionProvider.pkg,
                        clientAssertionProvider.cls
                      )

                    // The cast throws ClassCastException if the provider config is not
                    // Serializable.
                    putExtra(
                      clientAssertionProvider.configExtraKey,
                      clientAssertionProvider.config as Serializable
                    )

                    hint
                      ?.let { hint ->
                        putExtra("nonce", hint)
                      }
                  }

                // The element is set before registering, so it is already filled in whenever
                // onReceive reads it.
                receiver.element =
                  ClientAssertionReceiver(
                    sessionRequest,
                    continuation,
                    this@TokenRequestService,
                    receiver
                  )

                // On API 33 and above, registration goes through ExportedReceiverRegistrar. Older
                // versions register directly on the service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  ExportedReceiverRegistrar.registerReceiver(
                    this@TokenRequestService,
                    receiver.element!!,
                    IntentFilter(clientAssertionProvider.resKey)
                  )
                } else {
                  this@TokenRequestService.registerReceiver(
                    receiver.element,
                    IntentFilter(clientAssertionProvider.resKey)
                  )
                }

                try {
                  this@TokenRequestService.startService(requestIntent)
                } catch (_: IllegalStateException) {
                  // A refused service start continues without a client assertion.
                  this@TokenRequestService.unregisterReceiver(receiver.element)
                  continuation.resume(null)
                }
              } ?: continuation.resume(null)
          }

        // With an assertion, the exchange carries the assertion type and value along with
        // r10_cepk. Without one, only r10_cepk is added.
        val request =
          if (clientAssertion != null) {
            authResp.createTokenExchangeRequest(
              mapOf(
                "client_assertion_type" to clientAssertion.type,
                "client_assertion" to clientAssertion.value,
                "r10_cepk" to epck
              )
            )
          } else {
            authResp.createTokenExchangeRequest(mapOf("r10_cepk" to epck))
          }

        TokenService(
          request,
          DeliverResultCallback(
            intent,
            this@TokenRequestService,
            sessionRequest,
            ephemeralKeyPair
          )
        ).performRequest()
      } else if (authExceptionJson != null) {
        finish = true

        // The exception JSON must be an object; otherwise jsonObject throws. A missing "code"
        // defaults to -1, and a non-integer "code" makes int throw.
        val jsonProperties =
          Json.parseToJsonElement(
            authExceptionJson
          ).jsonObject

        val errorDescription =
          jsonProperties["errorDescription"]
            ?.jsonPrimitive
            ?.content

        val errorDescriptionOrDefault =
          errorDescription
            ?: "Unknown Description"

        val error =
          jsonProperties["error"]
            ?.jsonPrimitive
            ?.content

        val errorOrDefault =
          error
            ?: "Unknown Error"

        val errorCode =
          jsonProperties["code"]
            ?.jsonPrimitive
            ?.int
            ?: -1

        val result =
          Intent()

        // The order of the checks matters. Cancellation is matched by code before any error string
        // is looked at. Exact strings come before the patterns. For example, "invalid_request" and
        // "unsupported_response_type" fall to InvalidParameterError, while a missing error becomes
        // InvalidServerResponseError("Unknown Error: Unknown Description").
        when {
          errorCode ==
            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.exception.code -> {
            putError(
              result,
              UserCancelledError(
                errorDescriptionOrDefault
              )
            )
          }

          errorOrDefault ==
            "server_error" -> {
            putError(
              result,
              ServerError(
                500,
                message = "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }

          errorOrDefault ==
            "temporarily_unavailable" -> {
            putError(
              result,
              ServerError(
                503,
                message = "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }

          errorOrDefault ==
            "access_denied" -> {
            putError(
              result,
              RequestDeniedError(
                "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }

          errorOrDefault ==
            "login_required" ||
          errorOrDefault ==
            "interaction_required" ||
          errorOrDefault ==
            "consent_required" ||
          errorOrDefault ==
            "account_selection_required" -> {
            putError(
              result,
              MediationRequiredError(
                "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }

          errorOrDefault
            .startsWith("invalid_") ||
            errorOrDefault
              .endsWith("_not_supported") ||
            errorOrDefault
              .startsWith("unsupported_") -> {
            putError(
              result,
              InvalidParameterError(
                "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }

          else -> {
            putError(
              result,
              InvalidServerResponseError(
                "$errorOrDefault: $errorDescriptionOrDefault"
              )
            )
          }
        }

        intent
          .extras
          ?.getParcelable<PendingIntent>("key_pending_intent")
          ?.send(
            this@TokenRequestService,
            0,
            result
          )
      }

      if (finish) {
        stopSelf()
      }
    }

    // If the process is killed, Android restarts the service and redelivers this same intent, so
    // the whole flow runs again.
    return START_REDELIVER_INTENT
  }

  private val scope =
    CoroutineScope(Dispatchers.IO)

  /**
   * If the description is null or empty, the default text is used instead. For example,
   * ("invalid_client", "", "Invalid client") gives "invalid_client: Invalid client", and a null
   * error is printed as "null".
   */
  internal fun formatError(
    error: String?,
    errorDescription: String?,
    defaultErrorMessage: String
  ) =
    "$error: ${when {
      (errorDescription != null) &&
        (errorDescription.isNotEmpty()) -> errorDescription
      else -> defaultErrorMessage
    }}"

  /**
   * Stores the error under "r10.error" and returns the same intent.
   */
  internal fun putError(
    intent: Intent,
    error: Error
  ) =
    intent.putExtra(
      "r10.error",
      error
    )

  companion object
}
