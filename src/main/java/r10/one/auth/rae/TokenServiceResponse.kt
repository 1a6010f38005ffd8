/*
 * Maps the token service's access_token, expires_in and scope JSON fields onto a private model;
 * all three are required, so JSON missing any fails to decode.
 */
package r10.one.auth.rae

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused", "PropertyName", "MemberVisibilityCanBePrivate")
class TokenServiceResponse {

    //for json parsing
    @Serializable
    private data class JsonModel(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long,
        @SerialName("scope")
        val scope: String
    )

}
