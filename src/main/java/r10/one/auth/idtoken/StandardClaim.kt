package r10.one.auth.idtoken

/** The OpenID Connect standard claims that session metadata signs, by their claim names. */
enum class StandardClaim(val claimName: String) {
    ISSUER("iss"),
    SUBJECT("sub"),
    AUDIENCE("aud"),
    DISPLAY_NAME("name"),
    GIVEN_NAMES("given_name"),
    FAMILY_NAMES("family_name"),
    MIDDLE_NAMES("middle_name"),
    EMAIL("email"),
    EMAIL_VERIFIED("email_verified"),
    BIRTH_DATE("birthdate"),
    PHONE_NUMBER("phone_number"),
    PHONE_NUMBER_VERIFIED("phone_number_verified"),
}
