package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Credentials used to access legacy MeDs
 */
@Parcelize
@Serializable
data class LegacyCredential internal constructor(
    val userId: String,
    val password: String,
) : Parcelable
