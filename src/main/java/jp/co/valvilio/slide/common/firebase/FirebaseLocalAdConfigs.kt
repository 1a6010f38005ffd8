/*
 * Holds a list of local ad client configs, stamped with the epoch milliseconds at which the object
 * was created.
 */
package jp.co.valvilio.slide.common.firebase

import java.util.ArrayList

class FirebaseLocalAdConfigs {
    var localAdClientConfigs: List<LocalAdClientConfig> = ArrayList()
    var timestamp: Long = System.currentTimeMillis()
}
