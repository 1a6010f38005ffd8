package com.valvilio.android.ads.runa.internal.domain.model

import com.google.gson.annotations.SerializedName

/**
 * [RenderState] defines the ad rendering state.
 *
 * @property vendor The ad vendor name.
 * @property type The state of rendering.
 * @property url Optional URL.
 * @property title Optional title.
 * @property message Optional message.
 */
data class RenderState(val vendor: String,
                       val type: Type,
                       val url: String?,
                       val title: String?,
                       val message: String?
) {
    /**
     * The render state.
     */
    enum class Type(private val type: String) {
        /**
         * Gson reads and writes each constant by this annotated string rather than by its name, so
         * changing it breaks matching of incoming states.
         */
        @SerializedName("register")
        REGISTER("register"),

        @SerializedName("expand")
        EXPAND("expand"),

        @SerializedName("collapse")
        COLLAPSE("collapse"),

        @SerializedName("unfilled")
        UNFILLED("unfilled"),

        /**
         * The constant name differs from its wire value here: Gson maps "video" to PREPARE_VIDEO.
         */
        @SerializedName("video")
        PREPARE_VIDEO("video"),

        @SerializedName("video_loaded")
        LOADED_VIDEO("video_loaded"),

        @SerializedName("js_error")
        JS_ERROR("js_error")
    }
}
