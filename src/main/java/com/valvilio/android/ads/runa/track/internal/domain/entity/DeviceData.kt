/*
 * Describes the device under Gson keys such as model, type and os_version; ifa is mutable and
 * defaults to empty, and lmt is nullable and defaults to 0.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * ua has no SerializedName annotation, so Gson writes it under its Kotlin name.
 */
data class DeviceData(
    val ua: String,
    @SerializedName("model")
    val deviceModel: String,
    @SerializedName("type")
    val deviceType: Int,
    @SerializedName("ifa")
    var ifa: String = "",
    @SerializedName("lmt")
    val lmt: Int? = 0,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("connection_method")
    val connectionMethod: Int,
    @SerializedName("w")
    val w: Int,
    @SerializedName("h")
    val h: Int,
    @SerializedName("pxratio")
    val pxratio: Double
) : Serializable
