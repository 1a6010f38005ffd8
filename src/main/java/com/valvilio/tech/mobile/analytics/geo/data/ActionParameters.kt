/*
 * Optional details of an action attached to a location record. The SerializedName annotations set
 * the short JSON keys Gson writes and reads.
 */
package com.valvilio.tech.mobile.analytics.geo.data

import com.google.gson.annotations.SerializedName

data class ActionParameters(
    @SerializedName("type")
    var actionType: String? = null,
    @SerializedName("log")
    var actionLog: String? = null,
    @SerializedName("id")
    var actionId: String? = null,
    @SerializedName("duration")
    var actionDuration: String? = null,
    @SerializedName("add_log")
    var additionalLog: String? = null
)
