/*
 * Parcelable value holding a video publisher's name and an optional home page URL.
 */
package jp.co.valvilio.api.sps.generic.ads.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPublisher(
    val name: String,
    val homePageUrl: String?
) : Parcelable
