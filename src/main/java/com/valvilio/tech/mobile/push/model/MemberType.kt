package com.valvilio.tech.mobile.push.model

/**
 * Whether the device is registered for a logged-in member or anonymously; [type] is the path segment
 * of the PNP API-C endpoints ("pnp/<type>/...").
 */
enum class MemberType(val type: String) {
    MEMBER("member"),
    NON_MEMBER("non-member")
}
