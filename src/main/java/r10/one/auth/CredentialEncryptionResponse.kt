package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Response to a credential encryption, holding the resulting [credential].
 *
 * @param credential the encrypted credential
 */
@Parcelize
@Serializable
public data class CredentialEncryptionResponse(
    public val credential: String
) : Parcelable
