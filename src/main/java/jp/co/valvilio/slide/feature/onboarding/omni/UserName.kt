/*
 * Holds the parts of a user's name under Gson field names and builds them from an ID token Name
 * claim.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import com.google.gson.annotations.SerializedName
import r10.one.auth.idtoken.claims.Name

data class UserName(
    @SerializedName(value = "displayName")
    val displayName: String?,
    @SerializedName(value = "familyNames")
    val familyNames: List<String>?,
    @SerializedName(value = "givenNames")
    val givenNames: List<String>?,
    @SerializedName(value = "preferredUserName")
    val preferredUserName: String?,
) {
    companion object {
        /**
         * Each field is taken straight from the claim, so any part missing there stays null here.
         */
        fun fromIdName(name: Name): UserName {
            return UserName(
                displayName = name.displayName,
                familyNames = name.familyNames,
                givenNames = name.givenNames,
                preferredUserName = name.preferredUserName
            )
        }
    }
}
