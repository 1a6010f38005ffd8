/*
 * Holds reserved push fields that Gson fills from the push_type, request_id and
 * _uninstall_tracking_push keys.
 */
package com.valvilio.tech.mobile.push.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Contains the reserved push parameters [pushType], [requestId] and [uninstallTrackingPush].
 */
class PnpReservedParam {
    @SerializedName("push_type")
    @JvmField var pushType: String? = null
    @SerializedName("request_id")
    @JvmField var requestId: String? = null
    /**
     * Stays 0 when the key is absent from the parsed JSON.
     */
    @SerializedName("_uninstall_tracking_push")
    @JvmField var uninstallTrackingPush: Int = 0
}
