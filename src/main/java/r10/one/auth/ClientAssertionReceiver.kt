/*
 * Receives the client assertion that an external provider broadcasts back, resumes the suspended
 * token request with it, and then unregisters itself.
 */
package r10.one.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ClientAssertionReceiver(
  private val request: SessionRequest,
  private val continuation: Continuation<ClientAssertion?>,
  private val service: TokenRequestService,
  private val ref: Ref.ObjectRef<BroadcastReceiver?>
) : BroadcastReceiver() {
  override fun onReceive(
    context: Context?,
    intent: Intent?
  ) {
    // A null intent or a missing extra resumes with null, so the exchange goes ahead without a
    // client assertion.
    continuation.resume(
      intent
        ?.getParcelableExtra<ClientAssertion?>(
          request
            .clientAssertionProvider!!
            .clientAssertionExtraKey
        )
    )

    service.unregisterReceiver(
      ref.element!!
    )
  }
}
