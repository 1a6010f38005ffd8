package r10.one.auth.idtoken.claims

import r10.one.auth.idtoken.IDToken

/**
 * Name claims read from an ID token: `name`, `given_name`, `family_name`, `middle_name`,
 * `preferred_username`.
 */
public data class Name(
    val displayName: String?,
    val givenNames: List<String>?,
    val familyNames: List<String>?,
    val middleNames: List<String>?,
    val preferredUserName: String?,
)

/**
 * Yields null when the token has no parsable claims, so callers can't tell that apart from a token
 * with no name claims.
 */
internal fun IDToken.fromIdToken(): Name? {
    val claims = parsable?.claims ?: return null

    val name = claims["name"] as? String
    /**
     * Splits on single spaces only: "Ann Marie" gives ["Ann", "Marie"], but a double space adds an
     * empty entry. A non-string claim becomes null.
     */
    val givenNames = (claims["given_name"] as? String)?.split(" ")
    val familyNames = (claims["family_name"] as? String)?.split(" ")
    val middleNames = (claims["middle_name"] as? String)?.split(" ")
    val preferredUserName = claims["preferred_username"] as? String

    // Only return a Name if at least one field has a value.
    if (name != null || givenNames != null || familyNames != null ||
        middleNames != null || preferredUserName != null
    ) {
        return Name(
            displayName = name,
            givenNames = givenNames,
            familyNames = familyNames,
            middleNames = middleNames,
            preferredUserName = preferredUserName,
        )
    }
    return null
}
