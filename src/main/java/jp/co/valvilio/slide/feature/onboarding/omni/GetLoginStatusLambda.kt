/*
 * Reports whether the user is logged in: the first value of owner.loginStatusFlow, or
 * userPref.isPointUser when that flow completes without emitting or emits null.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class GetLoginStatusLambda(
  val owner: IdSdkHelper,
) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(p1: CoroutineScope): Boolean {
    return owner.loginStatusFlow.firstOrNull() ?: owner.userPref.isPointUser
  }
}
