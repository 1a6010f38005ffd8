/*
 * Asks the owner's current session for the cookie::rz artifact and returns what the response's d()
 * yields. It returns null when there is no session, when the session gives no response, or when
 * any step throws.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import r10.one.auth.ArtifactRequest
import r10.one.auth.ArtifactSpecification
import r10.one.auth.d

internal class GetRzCookieLambda(
  val owner: IdSdkHelper,
) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(p1: CoroutineScope): Any? {
    return try {
      val session = owner.session ?: return null
      val request = ArtifactRequest()
      val artifact = ArtifactSpecification("cookie::rz", true)
      // If the specification carries no serializer of its own, the kotlinx.serialization
      // serializer for Boolean is used instead.
      val serializer = artifact.serializer ?: serializer<Boolean>()
      request.a(serializer, artifact)
      val response = session.c(request) ?: return null
      response.d()
    } catch (e: Throwable) {
      null
    }
  }
}
