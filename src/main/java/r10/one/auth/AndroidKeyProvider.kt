/*
 * Groups an Android context, internal key store, mode and enabled flag.
 */
package r10.one.auth

import android.content.Context
import r10.one.auth.internal.SDKKeyStore

class AndroidKeyProvider internal constructor(
    val context: Context,
    internal val keyStore: SDKKeyStore,
    val mode: Int,
    val enabled: Boolean
)
