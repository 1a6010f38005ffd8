/*
 * Mutable holder pairing local ad client configs with their creation time.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

class FirebaseLocalAdConfigs {

    var localAdClientConfigs: List<LocalAdClientConfig> = ArrayList()

    /**
     * Epoch milliseconds, taken when the object is constructed.
     */
    var timestamp = System.currentTimeMillis()

}
