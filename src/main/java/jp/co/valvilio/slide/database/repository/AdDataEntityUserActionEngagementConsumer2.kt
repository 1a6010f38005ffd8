/*
 * An RxJava consumer of an integer result that signals success to its update listener when one is
 * set.
 */
package jp.co.valvilio.slide.database.repository

import io.reactivex.functions.Consumer
import jp.co.valvilio.slide.database.listener.AdDataListener

class AdDataEntityUserActionEngagementConsumer2 : Consumer<Int> {
    private val listener: AdDataListener.UpdateListener? = null

    @Throws(Exception::class)
    override fun accept(adId: Int) {
        listener?.onSuccess()
    }
}
