/*
 * Holds the data that a landing-page WebView needs, built from either a landing-page ad or a lock
 * ad, and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must write and read the same fields in the same order. The nullable
 * like field takes one or two ints, and enums travel by their name.
 */
package jp.co.valvilio.sps.web.webview.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.model.ads.LandingPageAdModel
import jp.co.valvilio.sps.web.model.ads.LockAdModel
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen

data class WebViewLandingPageModel(
    val id: String,
    val position: Int,
    val engage: Boolean,
    val like: Boolean?,
    val likeCount: Int,
    val pointValue: Int,
    val pointSound: Boolean,
    val linkUrl: String,
    val themeType: ThemeType,
    val serverTracking: String?,
    val callingScreen: WebViewCallingScreen
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(position)
        out.writeInt(if (engage) 1 else 0)
        // A null like writes only 0. A non-null like writes 1 here and then its value through the
        // outer writeInt, so true becomes 1, 1 and false becomes 1, 0.
        out.writeInt(like.run {
            when (this) {
                null -> 0
                else -> {
                    out.writeInt(1)
                    if (this) 1 else 0
                }
            }
        })
        out.writeInt(likeCount)
        out.writeInt(pointValue)
        out.writeInt(if (pointSound) 1 else 0)
        out.writeString(linkUrl)
        // Enums are stored by name, so reordering constants keeps old parcels readable, but
        // renaming one makes valueOf throw on read.
        out.writeString(themeType.name)
        out.writeString(serverTracking)
        out.writeString(callingScreen.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewLandingPageModel> = Creator()

        internal fun fromLandingPageAd(landingPageAdModel: LandingPageAdModel): WebViewLandingPageModel {
            return WebViewLandingPageModel(
                landingPageAdModel.id,
                landingPageAdModel.position,
                landingPageAdModel.engage,
                landingPageAdModel.like,
                landingPageAdModel.likeCount,
                landingPageAdModel.pointValue,
                landingPageAdModel.pointSound,
                landingPageAdModel.linkUrl,
                landingPageAdModel.themeType,
                landingPageAdModel.serverTracking,
                landingPageAdModel.callingScreen
            )
        }

        /**
         * The widget flag only picks the calling screen. Every LandingPageAdModel field not named
         * below takes that class's default value.
         */
        internal fun fromLockAd(lockAdModel: LockAdModel, widget: Boolean): WebViewLandingPageModel {
            val callingScreen = if (widget) {
                WebViewCallingScreen.Widget
            } else {
                WebViewCallingScreen.Lock
            }

            return fromLandingPageAd(LandingPageAdModel(
                id = lockAdModel.id,
                like = lockAdModel.like,
                likeCount = lockAdModel.likeCount,
                pointValue = lockAdModel.pointValue,
                linkUrl = lockAdModel.linkUrl,
                serverTracking = lockAdModel.serverTracking,
                callingScreen = callingScreen
            ))
        }
    }

    class Creator : Parcelable.Creator<WebViewLandingPageModel> {
        override fun createFromParcel(parcel: Parcel): WebViewLandingPageModel {
            // Each read mirrors writeToParcel in order. The like argument reads a presence flag
            // first and reads a second int only when that flag is non-zero. Non-null strings use
            // !!, so reading throws if the parcel held null there.
            return WebViewLandingPageModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                ThemeType.valueOf(parcel.readString()!!),
                parcel.readString(),
                WebViewCallingScreen.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WebViewLandingPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
