package jp.co.valvilio.sps.web.provider

import jp.co.valvilio.sps.web.model.auth.SpsCompatToken

interface SdkTokenProvider {
    /**
     * The host app's token for the SDK to use or exchange; null when it has none.
     */
    suspend fun getSpsCompatToken(): SpsCompatToken?
}
