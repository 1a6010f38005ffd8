/*
 * Turns the outcome of an integrity token request into one result for a ClientAssertionCallback:
 * success wraps the token in a ClientAssertion with a fixed attestation type, while failure
 * delivers null. The shared AtomicBoolean means that among all holders of the same flag only the
 * first completion reaches the callback.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import r10.one.auth.ClientAssertion
import r10.one.auth.ClientAssertionBuilder
import r10.one.auth.assertions.playintegrity.ClientAssertionCallback

class PlayIntegrityCallback(
    private val job: Job,
    private val invoked: AtomicBoolean,
    private val callback: ClientAssertionCallback
) : OnSuccessListener<IntegrityTokenResponse>, OnFailureListener {

    /**
     * The job is cancelled on both paths before the callback runs; a failure hands null to
     * callback.onResult.
     */
    override fun onFailure(exception: Exception) {
        System.out.print(exception.message)
        job.cancel()
        // getAndSet returns the previous value, so a second completion sees true and is dropped.
        if (invoked.getAndSet(true).not()) {
            callback.onResult(null)
        }
    }

    override fun onSuccess(result: IntegrityTokenResponse) {
        job.cancel()
        val builder = ClientAssertionBuilder().apply {
            type = "urn:r10:attestation:android-playintegrity"
            value = result.token()
        }
        // Only the builder's type and value are carried into the assertion.
        val assertion = ClientAssertion(builder.type, builder.value)
        if (invoked.getAndSet(true).not()) {
            callback.onResult(assertion)
        }
    }
}
