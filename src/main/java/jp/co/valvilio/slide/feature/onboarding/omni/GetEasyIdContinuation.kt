// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.valvilio.slide.feature.onboarding.omni

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/**
 * Continuation that, when resumed, calls owner.getEasyId again with itself as the argument.
 */
internal class GetEasyIdContinuation(
  val owner: IdSdkHelper,
  completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
  var sdkHelper: IdSdkHelper? = null
  var mutex: Mutex? = null
  var result: Any? = null
  /**
   * Resume point. invokeSuspend sets only its sign bit, so a label of 2 becomes 2 or Int.MIN_VALUE
   * = -2147483646, with the low bits kept.
   */
  var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    this.label = this.label or Int.MIN_VALUE
    return owner.getEasyId(this)
  }
}
