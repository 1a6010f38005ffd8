/*
 * Gson-bound text model whose fields are read from the JSON keys named in SerializedName. Color
 * and background each have a separate dark-mode value. All fields are nullable strings and stay
 * null when their keys are absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

internal class Text {
    @SerializedName("content")
    @JvmField
    var content: String? = null

    @SerializedName("color")
    @JvmField
    var color: String? = null

    @SerializedName("color_dark_mode")
    @JvmField
    var colorDarkMode: String? = null

    @SerializedName("background")
    @JvmField
    var background: String? = null

    @SerializedName("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    @SerializedName("size")
    @JvmField
    var size: String? = null

    @SerializedName("style")
    @JvmField
    var style: String? = null
}
