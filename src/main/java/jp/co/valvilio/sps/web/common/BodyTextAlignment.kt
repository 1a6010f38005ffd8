package jp.co.valvilio.sps.web.common

/**
 * How a message-only popup aligns its body text.
 */
enum class BodyTextAlignment { Start, Center }
