/*
 * Gson-bound media model that maps snake_case JSON keys to camelCase fields through
 * SerializedName. Source, background and alternative text color each have a default value and a
 * separate dark-mode value. Every field except preload is nullable and stays null when its key is
 * absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

internal class Media {
    @SerializedName("type")
    @JvmField
    var type: String? = null

    @SerializedName("source")
    @JvmField
    var source: String? = null

    @SerializedName("source_dark_mode")
    @JvmField
    var sourceDarkMode: String? = null

    @SerializedName("background")
    @JvmField
    var background: String? = null

    @SerializedName("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    @SerializedName("placeholder")
    @JvmField
    var placeholder: String? = null

    /**
     * Defaults to false when the JSON has no preload key.
     */
    @SerializedName("preload")
    @JvmField
    var preload = false

    @SerializedName("action")
    @JvmField
    var action: Action? = null

    /**
     * Alternative text content, color and size are kept as raw strings and are not parsed here.
     */
    @SerializedName("alternative_text_content")
    @JvmField
    var alternativeTextContent: String? = null

    @SerializedName("alternative_text_color")
    @JvmField
    var alternativeTextColor: String? = null

    @SerializedName("alternative_text_color_dark_mode")
    @JvmField
    var alternativeTextColorDarkMode: String? = null

    @SerializedName("alternative_text_size")
    @JvmField
    var alternativeTextSize: String? = null
}
