/*
 * An RxJava error consumer that reports failure to its update listener's onError when a listener
 * is present; with no listener the throwable is dropped.
 */
package jp.co.valvilio.slide.database.repository

import io.reactivex.functions.Consumer
import jp.co.valvilio.slide.database.listener.AdDataListener

class AdDataEntityUserActionEngagementConsumer3 : Consumer<Throwable> {
    private val listener: AdDataListener.UpdateListener? = null

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        if (listener != null) {
            Exception(throwable)
            listener.onError()
        }
    }
}
