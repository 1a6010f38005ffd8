/*
 * Gson-bound button model: each field is read from the JSON key named in its SerializedName
 * annotation, and JvmField exposes it as a plain field.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

internal class Button {
    @SerializedName("color")
    @JvmField
    var color: String? = null

    @SerializedName("label")
    @JvmField
    var label: String? = null

    /**
     * Stays false when the JSON omits the visible key, because the initializer supplies the
     * default.
     */
    @SerializedName("visible")
    @JvmField
    var isVisible = false

    @SerializedName("action")
    @JvmField
    var action: Action? = null

    @SerializedName("style")
    @JvmField
    var style: String? = null
}
