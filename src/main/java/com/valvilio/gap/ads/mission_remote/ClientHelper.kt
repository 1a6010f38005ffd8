/*
 * Hands out a RemoteResourceClient; each read of the property builds a new instance.
 */
package com.valvilio.gap.ads.mission_remote

import com.valvilio.gap.ads.mission_remote.api.RemoteResourceClient

object ClientHelper {
    val remoteResourceClient: RemoteResourceClient
        get() {
            return RemoteResourceClient()
        }
}
