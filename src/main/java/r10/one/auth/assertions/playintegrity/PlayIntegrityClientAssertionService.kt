/*
 * Runs as a started Android service that answers a request intent with a broadcast carrying a Play
 * Integrity client assertion. Each matching start launches a coroutine on the IO scope and builds
 * a helper from the nonce and the config map. It then suspends until the token task's listeners or
 * a per-second timer resume it, and broadcasts the result, which may be null, back to this app.
 */
package r10.one.auth.assertions.playintegrity

import android.app.Service
import android.content.Intent
import android.os.IBinder

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onEach

import r10.one.auth.ClientAssertion

import unnamed.PlayIntegrityCallback

class PlayIntegrityClientAssertionService : Service(), CoroutineScope {

    companion object {
        const val requestCode = 0
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops in-flight request coroutines; the timeout job runs in its own
        // scope and is not a child of this one.
        cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (
            intent != null &&
            intent.action == "r10.one.auth.assertions.playintegrity.action.request"
        ) {
            // The request intent must carry the config map, because a missing extra makes this
            // cast fail.
            val config = intent.getSerializableExtra(
                "r10.one.auth.assertions.playintegrity.extra.config"
            ) as Map<String, String>

            // A missing or unparsable timeout becomes 0, which still gives up after about one
            // second (see the timer below).
            val timeout = config["timeout"]?.toUIntOrNull() ?: 0u

            launch {
                val nonce = intent.getStringExtra("nonce")

                // Without a nonce no token is requested, and the broadcast carries a null
                // assertion.
                val clientAssertion = nonce?.let {
                    PlayIntegrityHelper(
                        this@PlayIntegrityClientAssertionService,
                        nonce,
                        config["cloud_project_number"]?.toLongOrNull(),
                        timeout
                    )
                }?.request()

                val clientAssertionIntent = Intent(
                    "r10.one.auth.assertions.playintegrity.action.response"
                ).apply {
                    putExtra(
                        "r10.one.auth.assertions.playintegrity.extra.client_assertion",
                        clientAssertion
                    )

                    // Restricting the broadcast to this app's own package keeps the response from
                    // reaching other apps.
                    setPackage(packageName)
                }

                sendBroadcast(clientAssertionIntent)
            }
        }

        // The system will not restart the service after killing it, so unfinished requests are
        // dropped rather than replayed.
        return START_NOT_STICKY
    }

    private suspend fun PlayIntegrityHelper.request(): ClientAssertion? =
        suspendCoroutine { continuation ->
            val callback = ClientAssertionCallback(continuation)

            val integrityManager = IntegrityManagerFactory.create(
                this@PlayIntegrityClientAssertionService
            )

            // The cloud project number is set only when the config supplied one that parses as a
            // Long.
            val integrityTokenResponse = integrityManager.requestIntegrityToken(
                cloudProjectNumber?.let {
                    IntegrityTokenRequest.builder()
                        .setNonce(nonce)
                        .setCloudProjectNumber(it)
                        .build()
                } ?: IntegrityTokenRequest.builder().setNonce(nonce).build()
            )

            // This flag is shared by the timer and both listeners so that the continuation is
            // resumed only once.
            val wasInvoked = AtomicBoolean(false)

            val timeoutSeconds = timeout.toInt()

            // Ticks once per second up to the timeout.
            val timer = ((if (timeoutSeconds != 0) 1 else 0)..timeoutSeconds)
                .asSequence()
                .asFlow()
                .onEach { delay(1_000) }
                .cancellable()

            // Gives up with a null assertion once the timeout elapses before the token request completes.
            val timeoutJob = CoroutineScope(Dispatchers.IO).launch {
                timer.collect {
                    // For timeout 15 the timer emits 1 to 15, one per second, so this fires at
                    // about 15 s. For timeout 0 the range is 0..0, which emits 0 after one second.
                    if (it == timeoutSeconds && !integrityTokenResponse.isComplete) {
                        // This cancels the timer job itself; the lines after it still run because
                        // they do not suspend.
                        cancel()

                        if (!wasInvoked.getAndSet(true)) {
                            callback.onResult(null)
                        }
                    }
                }
            }

            // The success and failure listeners each get the timer job, the once-only flag and the
            // callback.
            integrityTokenResponse.addOnSuccessListener(
                PlayIntegrityCallback(timeoutJob, wasInvoked, callback)
            )

            integrityTokenResponse.addOnFailureListener(
                PlayIntegrityCallback(timeoutJob, wasInvoked, callback)
            )
        }
}
