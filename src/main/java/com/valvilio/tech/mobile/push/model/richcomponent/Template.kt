package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/** A rich push message's "_rich_template": the collapsed banner and the expanded view. */
internal class Template {
    @SerializedName("banner")
    @JvmField
    var banner: Banner? = null

    @SerializedName("extended")
    @JvmField
    var extended: Extended? = null
}
