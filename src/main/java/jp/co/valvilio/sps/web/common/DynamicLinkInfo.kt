/*
 * Pairs a DynamicLinkMatchType with a string value; equality and hashing use both fields, so equal
 * pairs act as the same map key.
 */
package jp.co.valvilio.sps.web.common

class DynamicLinkInfo(
    val type: DynamicLinkMatchType,
    val value: String
) {

    /**
     * Default instance: UNKNOWN type and empty value.
     */
    constructor() : this(DynamicLinkMatchType.UNKNOWN, "")

    override fun toString() = "DynamicLinkInfo(type=$type, value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicLinkInfo) return false
        if (type != other.type) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    companion object
}
