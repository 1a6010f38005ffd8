/*
 * Holds the settings of one web-view ad, read by Gson from JSON keys matching each property name,
 * and Parcelable so it can be passed between Android components.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so LocalAdWebViewData() can stand in when no ad data is given;
 * strictMode alone defaults to true.
 */
@Parcelize
data class LocalAdWebViewData(
    @SerializedName("landingPage")
    val landingPage: String? = null,
    @SerializedName("interaction")
    val interaction: Boolean = false,
    @SerializedName("transitionBrowser")
    val transitionBrowser: Boolean = false,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("script")
    val script: String? = null,
    @SerializedName("viewableTrackingUrl")
    val viewableTrackingUrl: String? = null,
    @SerializedName("rate")
    val rate: Float = 0f,
    @SerializedName("strictMode")
    val strictMode: Boolean = true
) : Parcelable
