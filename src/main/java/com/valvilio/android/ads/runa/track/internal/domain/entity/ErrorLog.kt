/*
 * Serializable record of one SDK error report, mapped to JSON keys by Gson names; sdk_type
 * defaults to 2 when not given, while every other field must be supplied.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ErrorLog (
    @SerializedName("date") val date:String,
    @SerializedName("ad_spot_id") val adSpotId:String,
    @SerializedName("session_id") val sessionId:String,
    @SerializedName("sdk_type") val sdkType:Int = 2,
    @SerializedName("sdk_version") val sdkVersion:String,
    @SerializedName("error_detail") val errorDetail: ErrorDetail,
    @SerializedName("device") val device: DeviceData,
    @SerializedName("app") val app: AppData ): Serializable
