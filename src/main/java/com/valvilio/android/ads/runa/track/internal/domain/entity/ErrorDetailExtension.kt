package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Error detail extension model.
 */
data class ErrorDetailExtension(
    @SerializedName("memo")
    val memo: String = ""
) : Serializable
