package jp.co.valvilio.slide.common

/**
 * Receives the advertising ID; adId is never null because the task skips null ids.
 */
interface GoogleAdIDSuccessCallback {

    /**
     * @param adId Google Ad id
     */
    fun onAdIdReceived(adId: String)

}
