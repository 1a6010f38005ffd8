/*
 * Groups the abstract success and error callbacks for data updates.
 */
package jp.co.valvilio.slide.database.listener

class AdDataListener {
    abstract class UpdateListener {
        abstract fun onSuccess()
        abstract fun onError()
    }
}
