package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * The expanded view of a rich push: layout [id] ("extended_01".."extended_04"), two media (an image or
 * audio, and audio below the image in template 04), two texts and up to three buttons.
 */
internal class Extended {
    @SerializedName("id")
    @JvmField
    var id: String? = null

    @SerializedName("media_01")
    @JvmField
    var media01: Media? = null

    @SerializedName("media_02")
    @JvmField
    var media02: Media? = null

    @SerializedName("text_01")
    @JvmField
    var text01: Text? = null

    @SerializedName("text_02")
    @JvmField
    var text02: Text? = null

    @SerializedName("button_01")
    @JvmField
    var button01: Button? = null

    @SerializedName("button_02")
    @JvmField
    var button02: Button? = null

    @SerializedName("button_03")
    @JvmField
    var button03: Button? = null

    /** "static" hides the buttons. */
    @SerializedName("button_layout")
    @JvmField
    var buttonLayout: String? = null
}
