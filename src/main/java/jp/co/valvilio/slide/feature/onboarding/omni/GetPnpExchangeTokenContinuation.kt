// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.valvilio.slide.feature.onboarding.omni

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that calls owner.getPnpExchangeToken again with itself when resumed.
 */
internal class GetPnpExchangeTokenContinuation(
  val owner: IdSdkHelper,
  completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
  var result: Any? = null
  var response: Any? = null
  var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    // The resumed value goes into response rather than result. Unlike the other continuations
    // here, result is never written by this class.
    this.response = value
    this.label = this.label or Int.MIN_VALUE
    return owner.getPnpExchangeToken(this)
  }
}
