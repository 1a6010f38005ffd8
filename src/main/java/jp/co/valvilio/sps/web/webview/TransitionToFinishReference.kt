/*
 * Wraps a zero-argument activity method as a function object; invoke casts the receiver and calls
 * finishLoadingState.
 */
package jp.co.valvilio.sps.web.webview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TransitionToFinishReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ScreenWebViewActivity::class.java, "transitionToFinishState", "transitionToFinishState()V", 0
), Function0<Any?> {
    override fun invoke(): Any? {
        (this.receiver as ScreenWebViewActivity).finishLoadingState()
        return Unit
    }
}
