/*
 * Handles an incoming push once its PendingIntent is ready, copying payload strings into the
 * service's own properties and parsing numeric action and notification type codes. The properties
 * hold the values of the last handled message. When a message has an empty data map, the string
 * fields keep their earlier values. Finally it creates the preference helpers and points mContext
 * at the service itself.
 */
package jp.co.valvilio.slide.common.push

import android.app.PendingIntent
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.tech.mobile.push.PnpChannelMessagingService
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.type.NotificationType

class FirePushService : PnpChannelMessagingService() {
    internal var messageText: String? = null
    internal var title: String? = null
    internal var imgUrl: String? = null
    internal var logoUrl: String? = null
    internal var linkUrl: String? = null
    internal var okText: String? = null
    internal var cancelText: String? = null
    internal var rid: String? = null
    internal var action = 0

    internal var ad: Ad? = null

    internal lateinit var mPicasso: Picasso

    internal lateinit var mPref: LockScreenSettingsPref
    internal lateinit var mAppPref: AppPref

    internal lateinit var mContext: Context

    internal val SEEN = "SEEN"
    internal val NOT_SEEN = "NOT_SEEN"

    internal val CLICK = "CLICK"
    internal val NOT_CLICK = "NOT_CLICK"

    internal val RUNNING = "RUNNING"
    internal val NOT_RUNNING = "NOT_RUNNING"

    override fun onPendingIntentReady(message: RemoteMessage, pendingIntent: PendingIntent) {
        val data = message.data

        // A non-empty map overwrites every string field, so any key missing from the payload sets
        // its field to null.
        if (!data.isEmpty()) {
            messageText  = data["message"]
            title   = data["title"]
            imgUrl  = data["imageUrl"]
            logoUrl = data["logoUrl"]
            linkUrl = data["lpUrl"]
            okText  = data["strOkBtn"]
            cancelText = data["strCancelBtn"]
            rid     = data["rid"]
        }

        try {
            // An absent or non-numeric value falls back to 0; for example "3" gives 3 and "x"
            // gives 0.
            action = data["action"]?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            action = 0
        }

        var notificationTypeTmp = 0
        try {
            notificationTypeTmp = data["notificationType"]?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            notificationTypeTmp = 0
        }

        val notificationTypes = NotificationType.values()
        // The code is used as an ordinal index; an out-of-range value such as 99 or -1 falls back
        // to the first constant.
        val notificationType = notificationTypes.getOrElse(notificationTypeTmp) { notificationTypes[0] }

        // These lateinit fields are only set here, so reading them before the first message throws
        // UninitializedPropertyAccessException.
        this.mPref = LockScreenSettingsPref(this)
        this.mAppPref = AppPref(this)
        this.mContext = this
    }
}
