/*
 * Carries the app's package name and version, which Gson writes under the snake_case keys
 * package_name and app_version.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppData(
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("app_version")
    val appVersion: String
) : Serializable
