package com.valvilio.android.ads.core.image

/** 
 * Trivial class to make a poor mans null-safe Function / Procedure from a nullable one. 
 * Also helpful to avoid checking for null every time we invoke the callback.
 *  
 * @property callback nullable callback to lift up
 */
internal class OptionalCallbackInvoker(private val callback: (() -> Unit)?) : () -> Unit {
    
    /**
     * When the callback is null, this call does nothing.
     */
    override fun invoke() {
        callback?.invoke()
    }
    
}
