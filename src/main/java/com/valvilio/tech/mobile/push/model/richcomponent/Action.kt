package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * What tapping a rich push button or media does: [type] is one of link, launch_app, callback,
 * open_count or no_action; [value] is the link's URL or the callback's content.
 */
internal class Action {
    @SerializedName("type")
    @JvmField
    var type: String? = null

    @SerializedName("value")
    @JvmField
    var value: String? = null

    /** Keep the notification shown after the action ran. */
    @SerializedName("keep_notification")
    @JvmField
    var keepNotification = false
}
