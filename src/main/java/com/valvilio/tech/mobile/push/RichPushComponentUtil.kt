package com.valvilio.tech.mobile.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.model.richcomponent.Action
import com.valvilio.tech.mobile.push.model.richcomponent.Button
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.valvilio.tech.mobile.push.model.richcomponent.Text
import com.valvilio.tech.mobile.sdkutils.ContextExtension.isDarkMode
import com.valvilio.tech.mobile.sdkutils.StringExtension

/**
 * Helpers of the rich push notification: reading the "_rich_template" of a message, picking the
 * template layouts, filling their texts and media, wiring the taps of the banner, the media and the
 * buttons to the action receivers, and the open-count, channel and notification bookkeeping.
 *
 * A tap's intent action is the prefix (button or media), the action type and the notification id,
 * e.g. "com.valvilio.tech.mobile.push.rich.button_01_actionlink42"; its extras are keyed by that
 * action: the action itself holds the callback content (or the message data), "<action>data" the
 * message data, "<action>uri" the link and "<action>notification_id" the notification id.
 */
internal object RichPushComponentUtil {
    private const val DEFAULT_ACTION = "default" + RichPushNotification.ACTION_TYPE_LAUNCH_APP
    private const val LINK_ACTION = "link_action"
    private const val FLAGS = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

    private val gson = Gson()
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

    internal val logger = PushLogger(RichPushComponentUtil::class.java.simpleName)

    // ---- template ----

    fun getTemplate(messageData: Map<String, String>?): Template? = parseTemplate(messageData)

    fun parseTemplate(payloadData: Map<String, Any?>?): Template? {
        val json = payloadData?.get(RichPushNotification.RICH_TEMPLATE_KEY) as? String ?: return null
        return try {
            gson.fromJson(json, Template::class.java)
        } catch (e: JsonParseException) {
            logger.logError(e, "Invalid rich push template")
            null
        }
    }

    /** A banner with a layout to show it in. */
    fun hasBanner(template: Template?): Boolean = bannerLayout(template?.banner?.id) != null

    /** An extended view with a layout to show it in. */
    fun hasExtended(template: Template?): Boolean = extendedLayout(template?.extended?.id, null) != null

    fun isBannerRenderable(template: Template?): Boolean = hasBanner(template)

    fun isExtendedRenderable(template: Template?): Boolean = hasExtended(template)

    private fun bannerLayout(id: String?): Int? = when (id) {
        "banner_01" -> R.layout.push_template_banner_01
        "banner_02" -> R.layout.push_template_banner_02
        "banner_03" -> R.layout.push_template_banner_03
        else -> null
    }

    /** Android 12 shows custom views in a smaller area: the templates have a variant for it. */
    private fun extendedLayout(id: String?, mediaType: String?): Int? {
        val v12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        return when (id) {
            "extended_01" -> if (v12) R.layout.push_template_extended_01_v_12 else R.layout.push_template_extended_01
            "extended_02" -> if (v12) R.layout.push_template_extended_02_v_12 else R.layout.push_template_extended_02
            "extended_03" -> if (mediaType == RichPushNotification.MEDIA_TYPE_AUDIO) {
                R.layout.push_template_extended_03_reduce_space
            } else {
                R.layout.push_template_extended_03
            }
            "extended_04" -> if (v12) R.layout.push_template_extended_04_v_12 else R.layout.push_template_extended_04
            else -> null
        }
    }

    fun getBannerLayoutId(id: String?): Int = bannerLayout(id) ?: R.layout.push_template_banner_01

    fun getLayoutId(id: String?, mediaType: String?): Int =
        extendedLayout(id, mediaType) ?: extendedLayout("extended_01", mediaType)!!

    fun getExtendedLayoutId(id: String?, mediaType: String?): Int = getLayoutId(id, mediaType)

    // ---- views ----

    /** "fff", "#fff" and "#FFFFFF" all give "#FFFFFF". */
    fun getColorHex(code: String): String {
        var hex = code.trim().removePrefix("#")
        if (hex.length == 3 || hex.length == 4) hex = hex.map { "$it$it" }.joinToString("")
        return "#" + hex.uppercase()
    }

    fun normalizeColor(code: String): String = getColorHex(code)

    private fun colorOf(context: Context, light: String?, dark: String?): Int? {
        val code = (if (context.isDarkMode() && !dark.isNullOrEmpty()) dark else light)
        return if (code.isNullOrEmpty()) null else StringExtension.toColorInt(getColorHex(code))
    }

    /** Shows a text with its colour, background, size and style; an empty text hides its container. */
    fun setTextProperty(context: Context, views: RemoteViews, text: Text?, textViewId: Int, containerId: Int) {
        val content = text?.content
        if (content.isNullOrEmpty()) {
            views.setViewVisibility(containerId, View.GONE)
            return
        }
        views.setViewVisibility(containerId, View.VISIBLE)
        val style = when (text.style) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            "bold_italic" -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        val styled = SpannableString(content)
        if (style != Typeface.NORMAL) styled.setSpan(StyleSpan(style), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        views.setTextViewText(textViewId, styled)
        colorOf(context, text.color, text.colorDarkMode)?.let { views.setTextColor(textViewId, it) }
        colorOf(context, text.background, text.backgroundDarkMode)?.let {
            views.setInt(containerId, "setBackgroundColor", it)
        }
        text.size?.toFloatOrNull()?.let { views.setTextViewTextSize(textViewId, TypedValue.COMPLEX_UNIT_SP, it) }
    }

    /** The text shown in place of a media that cannot be loaded. */
    fun setAlternativeTextProperty(context: Context, views: RemoteViews, media: Media, viewId: Int) {
        val content = media.alternativeTextContent
        views.setTextViewText(viewId, if (content.isNullOrEmpty()) context.getString(R.string.push_loading_fail_text) else content)
        colorOf(context, media.alternativeTextColor, media.alternativeTextColorDarkMode)?.let { views.setTextColor(viewId, it) }
        media.alternativeTextSize?.toFloatOrNull()?.let { views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, it) }
    }

    /** With [failed], the alternative text stands in place of the image. */
    fun setLoadingVisibility(context: Context, views: RemoteViews, failed: Boolean) {
        views.setViewVisibility(R.id.image_loading_fail_text, if (failed) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.image_media_01, if (failed) View.GONE else View.VISIBLE)
    }

    fun setMediaIconVisibility(context: Context, views: RemoteViews, failed: Boolean) =
        setLoadingVisibility(context, views, failed)

    /** Tells accessibility services what a tap on the view does. */
    fun setContentDescription(context: Context, views: RemoteViews?, viewId: Int, actionType: String) {
        val label = when (actionType) {
            RichPushNotification.ACTION_TYPE_LINK -> context.getString(R.string.push_open_link)
            RichPushNotification.ACTION_TYPE_LAUNCH_APP -> context.getString(R.string.push_open_app)
            else -> return
        }
        views?.setContentDescription(viewId, label)
    }

    // ---- taps ----

    /** The intent of a plain push's tap: it opens the app, which reports the open (ActivityLifecycleObserver). */
    fun buildPendingIntent(context: Context?, messageData: Map<String, String>, notificationId: Int): PendingIntent? {
        context ?: return null
        val action = "$DEFAULT_ACTION$notificationId"
        val intent = launchIntent(context, action, messageData, notificationId)
        messageData.forEach { (key, value) -> intent.putExtra(key, value) }
        return PendingIntent.getActivity(context, notificationId, intent, FLAGS)
    }

    fun getContentIntent(context: Context, messageData: Map<String, String>, notificationId: Int): PendingIntent? =
        buildPendingIntent(context, messageData, notificationId)

    private fun launchIntent(context: Context, action: String, messageData: Map<String, String>?, notificationId: Int): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()).apply {
            setPackage(context.packageName)
            this.action = action
            putExtra(action, gson.toJson(messageData))
            putExtra(action + "data", gson.toJson(messageData))
            putExtra(action + "notification_id", notificationId.toString())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

    /**
     * The tap of a container (banner or extended view): a launch_app tap opens the app (from
     * Android 12 directly, before through OpenCountReceiver); any other only counts the open.
     */
    fun setRichPushOpenCountEvent(
        context: Context,
        notificationId: Int,
        views: RemoteViews?,
        actionName: String,
        viewId: Int,
        messageData: Map<String, String>
    ) {
        val pendingIntent = if (actionName.contains(RichPushNotification.ACTION_TYPE_LAUNCH_APP) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            PendingIntent.getActivity(context, notificationId, launchIntent(context, actionName, messageData, notificationId), FLAGS)
        } else {
            PushAnalytics.buildOpenCountIntent(context, actionName, notificationId.toString(), messageData)
        }
        views?.setOnClickPendingIntent(viewId, pendingIntent)
    }

    /** The intent of a media's or button's tap; null for one with no action. */
    private fun actionPendingIntent(
        context: Context,
        prefix: String,
        action: Action?,
        notificationId: Int,
        messageData: Map<String, String>?
    ): PendingIntent? {
        val type = action?.type ?: return null
        val name = "$prefix$type$notificationId"
        if (action.keepNotification) getButtonStatusPreferences(context)?.edit()?.putBoolean("keep:$name", true)?.apply()
        val isAndroid12OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        if (isAndroid12OrLater && type == RichPushNotification.ACTION_TYPE_LINK) {
            // Android 12 lets no receiver start an activity: the link opens through LinkActionActivity.
            val intent = Intent(context, LinkActionActivity::class.java).apply {
                this.action = LINK_ACTION
                identifier = name
                putExtra(LINK_ACTION + "uri", action.value)
                putExtra(LINK_ACTION, "$prefix$type")
                putExtra(LINK_ACTION + "notification_id", notificationId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return PendingIntent.getActivity(context, notificationId, intent, FLAGS)
        }
        if (isAndroid12OrLater && type == RichPushNotification.ACTION_TYPE_LAUNCH_APP) {
            return PendingIntent.getActivity(context, notificationId, launchIntent(context, name, messageData, notificationId), FLAGS)
        }
        val intent = Intent(context, RichPushActionsReceiver::class.java).apply {
            this.action = name
            putExtra(name, if (type == RichPushNotification.ACTION_TYPE_CALLBACK) action.value else gson.toJson(messageData))
            putExtra(name + "data", gson.toJson(messageData))
            putExtra(name + "uri", action.value)
            putExtra(name + "notification_id", notificationId.toString())
        }
        return PendingIntent.getBroadcast(context, notificationId, intent, FLAGS)
    }

    fun getMediaPendingIntent(context: Context, notificationId: Int, messageData: Map<String, String>?, media: Media): PendingIntent? =
        actionPendingIntent(context, RichPushNotification.MEDIA_ACTION, media.action, notificationId, messageData)

    fun createMediaPendingIntent(context: Context, notificationId: Int, messageData: Map<String, String>?, media: Media): PendingIntent? =
        getMediaPendingIntent(context, notificationId, messageData, media)

    /** Labels and wires the visible buttons; the others are hidden. */
    fun setButtonAction(context: Context, views: RemoteViews, extended: Extended, messageData: Map<String, String>?, notificationId: Int) {
        val buttons = listOf(
            Triple(R.id.button_01, RichPushNotification.BUTTON_01_ACTION, extended.button01),
            Triple(R.id.button_02, RichPushNotification.BUTTON_02_ACTION, extended.button02),
            Triple(R.id.button_03, RichPushNotification.BUTTON_03_ACTION, extended.button03)
        )
        val shown = ArrayList<String>()
        buttons.forEach { (viewId, prefix, button: Button?) ->
            if (button == null || !button.isVisible || button.label.isNullOrEmpty()) {
                views.setViewVisibility(viewId, View.GONE)
                return@forEach
            }
            views.setViewVisibility(viewId, View.VISIBLE)
            views.setTextViewText(viewId, button.label)
            colorOf(context, button.color, null)?.let { views.setTextColor(viewId, it) }
            button.action?.type?.let { setContentDescription(context, views, viewId, it) }
            actionPendingIntent(context, prefix, button.action, notificationId, messageData)?.let {
                views.setOnClickPendingIntent(viewId, it)
                shown.add("$prefix$notificationId")
            }
        }
        if (shown.isNotEmpty()) {
            getButtonStatusPreferences(context)?.edit()?.putString(notificationId.toString(), shown.joinToString(","))?.apply()
        }
    }

    // ---- actions and open count ----

    fun getButtonStatusPreferences(context: Context): SharedPreferences? =
        context.getSharedPreferences(context.packageName + ".push.button_status", Context.MODE_PRIVATE)

    fun getDarkModePreferences(context: Context): SharedPreferences? =
        context.getSharedPreferences(context.packageName + ".push.dark_mode", Context.MODE_PRIVATE)

    /** Whether the tapped action asked to keep its notification shown. */
    fun shouldKeepNotification(context: Context, action: String): Boolean =
        getButtonStatusPreferences(context)?.getBoolean("keep:$action", false) ?: false

    fun isActionProcessed(context: Context, actionKey: String): Boolean =
        getButtonStatusPreferences(context)?.getBoolean("done:$actionKey", false) ?: false

    /** Marks an action as run, so that its open is counted once. */
    fun processAction(context: Context, actionKey: String) {
        getButtonStatusPreferences(context)?.edit()?.putBoolean("done:$actionKey", true)?.apply()
    }

    /** Runs a tapped action's bookkeeping: its open is counted once. */
    fun processAction(context: Context, intent: Intent, notificationId: String) {
        val action = intent.action ?: return
        if (isActionProcessed(context, action)) return
        processAction(context, action)
        reportOpenCount(context, intent, notificationId)
    }

    /** Tracks the open of the notification whose message data the intent carries. */
    fun reportOpenCount(context: Context, intent: Intent, notificationId: String?) {
        val action = intent.action ?: return
        val json = intent.getStringExtra(action + "data") ?: intent.getStringExtra(action) ?: return
        val data: Map<String, Any?> = try {
            gson.fromJson<Map<String, Any?>>(json, mapType) ?: return
        } catch (e: JsonParseException) {
            return
        }
        logger.logDebug("Open of notification $notificationId")
        PushAnalytics.trackPushEvent("_rem_push_notify", context, false, data)
    }

    /** The broadcast that tells the app which launch_app action opened it. */
    fun createResultIntent(launchAppAction: String): Intent =
        Intent(RichPushNotification.RICH_PUSH_ACTION + RichPushNotification.ACTION_TYPE_LAUNCH_APP)
            .putExtra(RichPushNotification.ACTION_TYPE_LAUNCH_APP, launchAppAction)

    fun sendResultIntent(context: Context, intent: Intent) {
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /** Counts the start of an audio playback as an open of its notification. */
    fun setAudioIntent(context: Context, intent: Intent, notificationId: String) {
        intent.putExtra(intent.action + "notification_id", notificationId)
        reportOpenCount(context, intent, notificationId)
    }

    // ---- notifications ----

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun parseNotificationId(notificationId: String): Int = notificationId.trim().toIntOrNull() ?: 0

    fun convertNotificationId(notificationId: String): Int = parseNotificationId(notificationId)

    fun isNotificationActive(context: Context, notificationId: Int): Boolean =
        getNotificationManager(context).activeNotifications.any { it.id == notificationId }

    fun isNotificationDisplayed(context: Context, notificationId: String): Boolean =
        isNotificationActive(context, parseNotificationId(notificationId))

    fun dismissNotification(context: Context, notificationId: Int) {
        getNotificationManager(context).cancel(notificationId)
    }

    /** Cancels the notification whose id ends the action, e.g. "...button_01_action42". */
    fun cancelNotification(context: Context, action: String) {
        val id = action.takeLastWhile { it.isDigit() }
        if (id.isNotEmpty()) dismissNotification(context, parseNotificationId(id))
    }

    /** The silent channel that re-rendered (dark mode, audio progress) notifications are posted on. */
    fun createNotificationChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getNotificationManager(context)
        if (manager.getNotificationChannel(channelId) != null) return
        manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW))
    }

    fun deleteNotificationChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getNotificationManager(context).deleteNotificationChannel(channelId)
    }
}
