package jp.co.valvilio.sps.web.common

/**
 * How a [DynamicLinkInfo] value is matched against a URL.
 */
enum class DynamicLinkMatchType { UNKNOWN, CONTAINS, STARTS, REGEX }
