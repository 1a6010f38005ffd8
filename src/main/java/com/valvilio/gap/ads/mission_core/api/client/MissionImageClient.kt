/*
 * Loads a mission image by getting a MissionImageRequest and enqueuing it with handlers that
 * deliver either a Bitmap or a failure signal. The request is reused from ApiCall.InstancePool
 * when cached, or else built by reflection from the URL. To build it, each public constructor is
 * tried in turn, and a constructor is chosen when its argument count matches and TypeChecks
 * accepts every argument type.
 */
package com.valvilio.gap.ads.mission_core.api.client

import android.graphics.Bitmap
import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.client.interfaces.ApiClientInterface
import com.valvilio.gap.ads.mission_core.api.request.MissionImageRequest

internal class MissionImageClient : ApiClientInterface {

  companion object {
    @JvmStatic
    fun loadImage(url: String, failure: () -> Unit, success: (Bitmap) -> Unit) {
      val args = arrayOf<Any?>(url)
      val requestClass = MissionImageRequest::class.java
      val constructors = requestClass.constructors
      val cached = ApiCall.InstancePool.apiCache[requestClass.name]
      // A cached entry of another type is ignored, so a new request is built instead of a wrong
      // cast being attempted.
      var request: ApiCall<*>? = if (cached is MissionImageRequest) cached else null
      if (request == null) {
        // Pick the first constructor whose parameter types accept the given arguments
        for (constructor in constructors) {
          val parameterTypes = constructor.parameterTypes
          if (parameterTypes.isEmpty() && args.isEmpty()) {
            request = requestClass.newInstance()
            break
          }
          if (parameterTypes.size != args.size) continue
          var matches = true
          for (i in parameterTypes.indices) {
            val type = parameterTypes[i]
            // Each argument is checked against its parameter type, and the first mismatch abandons
            // this constructor.
            matches = TypeChecks.isSameType(args[i], type, type)
            if (!matches) break
          }
          if (!matches) continue
          request = requestClass.getConstructor(*parameterTypes).newInstance(*args)
          break
        }
        // Reaching this point means that no constructor accepted the URL arguments, so the call
        // fails before anything is enqueued.
        if (request == null) {
          throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (request is Convertible) {
          request.klass(requestClass)
        }
        if (request.isSingleton()) {
          ApiCall.InstancePool.cache("", request)
        }
      }
      (request as MissionImageRequest).enqueue(
        ImageResultHandler(success, failure),
        ImageErrorHandler(failure),
        true
      )
    }
  }

}
