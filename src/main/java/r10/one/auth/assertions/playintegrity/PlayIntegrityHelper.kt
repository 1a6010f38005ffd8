/*
 * Holds one integrity request's inputs: context, nonce, optional project number, timeout in
 * seconds.
 */
package r10.one.auth.assertions.playintegrity

import android.content.Context

class PlayIntegrityHelper(
    val context: Context,
    val nonce: String,
    val cloudProjectNumber: Long?,
    val timeout: UInt
)
