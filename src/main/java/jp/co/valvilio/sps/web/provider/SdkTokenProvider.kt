package jp.co.valvilio.sps.web.provider

interface SdkTokenProvider {
    /**
     * Failure is carried in the Result, so callers check it before using the token.
     */
    suspend fun getToken(): Result<String>
}
