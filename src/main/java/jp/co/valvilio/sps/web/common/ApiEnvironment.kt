package jp.co.valvilio.sps.web.common

/**
 * The API environment the SDK talks to; each one puts its own prefix in front of the SDK's host names
 * (for example "stg-" gives stg-ad-gateway.api.example), PROD has none.
 */
enum class ApiEnvironment(private val prefix: String) {
    PROD(""),
    STG("stg-"),
    RC("rc-"),
    TEST("test-");

    fun subdomainPrefix(): String = prefix

    fun urlPrefix(): String = prefix

    fun domainPrefix(): String = prefix

    fun getMobileWebPrefix(): String = prefix
}
