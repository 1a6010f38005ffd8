/*
 * Supplies the request object for a remote resource. It returns a pooled instance when one exists,
 * and otherwise picks a constructor of RemoteResourceRequest by reflection. The new instance is
 * given its class if it is Convertible, and it is pooled when it reports being singleton.
 */
package com.valvilio.gap.ads.mission_remote.api.client.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_remote.api.request.RemoteRequestData
import com.valvilio.gap.ads.mission_remote.api.request.RemoteResourceRequest

class ResourceApiClient {
    // Reuses a cached request or builds one through the constructor whose parameters match the arguments
    internal fun getData(requestData: RemoteRequestData): RemoteResourceRequest {
        // The arguments hold a single element, so only constructors with exactly one parameter can
        // pass the size check.
        val args = arrayOf<Any>(requestData)
        val constructors = RemoteResourceRequest::class.java.constructors
        // A pooled instance is returned as it is and keeps the data it was built with; requestData
        // is not applied to it.
        var request = ApiCall.InstancePool.apiCache[RemoteResourceRequest::class.java.name] as? RemoteResourceRequest
        if (request == null) {
            for (candidate in constructors) {
                val parameterTypes = candidate.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    request = RemoteResourceRequest::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) continue
                var matches = true
                // Every parameter must match its argument's runtime class, and the first mismatch
                // rejects the candidate.
                for (index in parameterTypes.indices) {
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                request = RemoteResourceRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            // No constructor fit the arguments, so the caller passed the wrong count or types.
            if (request == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (request is Convertible) {
                request.klass(RemoteResourceRequest::class.java)
            }
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }
        return request
    }
}
