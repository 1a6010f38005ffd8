package com.valvilio.tech.mobile.push.model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * The model class for the uninstall tracking push value.
 */
class UninstallTracking {
    /**
     * Gson fills this from the "_uninstall_tracking_push" key; it stays 0 when the key is absent.
     */
    @SerializedName("_uninstall_tracking_push")
    @JvmField
    var uninstallTrackingPush: Int = 0
}
