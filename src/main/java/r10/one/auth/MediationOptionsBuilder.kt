/*
 * Holds builder values for MediationOptions. checkMutable throws IllegalArgumentException for a
 * PendingIntent that reports itself immutable, but only on API level S and later.
 */
package r10.one.auth

import android.app.PendingIntent
import android.os.Build

@Suppress("unused")
public class MediationOptionsBuilder {
    public val requiredPrompts: Set<Prompt> = emptySet()
    public lateinit var complete: PendingIntent
    public var failure: PendingIntent? = null

    public companion object {
        fun checkMutable(pendingIntent: PendingIntent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pendingIntent.isImmutable) {
                throw IllegalArgumentException("Pending intent not mutable (missing FLAG_MUTABLE): $pendingIntent")
            }
        }
    }
}
