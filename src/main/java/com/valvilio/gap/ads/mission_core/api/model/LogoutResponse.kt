/*
 * Wraps a logout reply, and Gson maps its "status" JSON key onto the nullable status field.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class LogoutResponse(
    @SerializedName("status")
    val status: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92115L
    }
}
