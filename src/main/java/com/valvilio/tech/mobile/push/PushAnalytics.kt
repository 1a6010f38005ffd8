/*
 * Turns push registrations and received or opened pushes into analytics Event objects, and builds
 * the broadcast PendingIntent that sends an open to OpenCountReceiver. trackPushEvent derives one
 * tracking value from the payload and classifies the message as silent, rich or regular. It then
 * adds the request id and push type from the _pnp_reserved JSON before tracking. Each tracking
 * call stores its parameter map in testMap just before sending the event.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.valvilio.tech.mobile.sdkutils.StringExtension

/**
 * Class for tracking analytics.
 */
object PushAnalytics {

    private val logger: PushLogger = PushLogger(PushAnalytics::class.java.simpleName)

    /**
     * Holds the parameters of the latest trackRegistration or trackPushEvent call for unit tests.
     * Each call replaces it rather than merging into it.
     */
    internal var testMap: Map<String, Any?> = HashMap()

    @JvmStatic
    internal fun buildOpenCountIntent(
        context: Context?,
        actionName: String,
        notificationId: String?,
        requestId: Map<*, *>?
    ): PendingIntent {
        // The request id map is stored as JSON under the action name itself, and the notification
        // id under the action name followed by notification_id, so both keys depend on actionName.
        val openCountIntent = Intent(context, OpenCountReceiver::class.java)
        openCountIntent.action = actionName
        openCountIntent.putExtra(actionName, Gson().toJson(requestId, MutableMap::class.java))
        openCountIntent.putExtra(actionName + "notification_id", notificationId)
        // Request code 0 with FLAG_UPDATE_CURRENT means two calls with the same action return the
        // same PendingIntent, and the later call replaces its extras. FLAG_IMMUTABLE stops the
        // sender from changing the intent.
        return PendingIntent.getBroadcast(
            context,
            0,
            openCountIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    internal fun trackRegistration(
        eventType: String,
        deviceId: String,
        pnpClientId: String,
        pushType: String
    ): Boolean {

        // When either id is empty, nothing is tracked and the method returns false.
        if (deviceId.isEmpty() || pnpClientId.isEmpty()) {
            return false
        }

        val params = HashMap<String, Any?>()
        params["deviceId"] = deviceId
        params["pnp_client_id"] = pnpClientId
        // push_type is sent only for the auto-register event, and only when it is non-empty.
        if (eventType == "_rem_push_auto_register" && pushType.isNotEmpty()) {
            params["push_type"] = pushType
        }
        testMap = params
        val messageEvent = Event(eventType, params)
        messageEvent.track()
        return true
    }

    @Suppress("ComplexMethod")
    @JvmStatic
    internal fun trackPushEvent(
        eventType: String?,
        context: Context,
        silentPush: Boolean,
        @Suppress("UNCHECKED_CAST")
        payloadData: Map<String, Any?>
    ) {
        var isSilentPush = silentPush
        var isRichPush = false
        val pushNotifyValue: String?

        // get value for "Tracking id"
        if (payloadData.containsKey("_rich_template")) {
            isRichPush = true
            val richTemplate = Gson().fromJson(
                payloadData["_rich_template"] as String,
                Template::class.java
            )

            var text01: String? = richTemplate.banner?.text01?.content
            var text02: String? = richTemplate.banner?.text02?.content

            if (text01.isNullOrEmpty() && text02.isNullOrEmpty()) {
                text01 = richTemplate.extended?.text01?.content
                text02 = richTemplate.extended?.text02?.content
            }

            // The order of precedence is rid, then notification_id, then the message text, then
            // the title text. For example, an empty rid with notification_id 42 gives nid:42. If
            // toTrackingKey returns null, the value becomes null rather than the NonPNPService
            // fallback.
            pushNotifyValue = if (!(payloadData["rid"] as CharSequence?).isNullOrEmpty()) {
                "rid:${payloadData["rid"]}"
            } else if (!(payloadData["notification_id"] as CharSequence?).isNullOrEmpty()) {
                "nid:${payloadData["notification_id"]}"
            } else if (!text02.isNullOrEmpty()) {
                StringExtension.toTrackingKey(text02)?.let { "msg:$it" }
            } else if (!text01.isNullOrEmpty()) {
                StringExtension.toTrackingKey(text01)?.let { "title:$it" }
            } else {
                "rid:NonPNPService"
            }
        } else {
            pushNotifyValue = if (!(payloadData["rid"] as CharSequence?).isNullOrEmpty()) {
                "rid:${payloadData["rid"]}"
            } else if (!(payloadData["notification_id"] as CharSequence?).isNullOrEmpty()) {
                "nid:${payloadData["notification_id"]}"
            } else if (!(payloadData["message"] as CharSequence?).isNullOrEmpty()) {
                (payloadData["message"] as String?)?.let { StringExtension.toTrackingKey(it) }?.let { "msg:$it" }
            } else if (!(payloadData["title"] as CharSequence?).isNullOrEmpty()) {
                (payloadData["title"] as String?)?.let { StringExtension.toTrackingKey(it) }?.let { "title:$it" }
            } else {
                "rid:NonPNPService"
            }
        }

        // A rich template that cannot be rendered is not reported as a rich push;
        // without any text it is reported as a silent push.
        if (isRichPush && (
                !RichPushComponentUtil.isBannerRenderable(RichPushComponentUtil.parseTemplate(payloadData)) ||
                    !RichPushComponentUtil.isExtendedRenderable(RichPushComponentUtil.parseTemplate(payloadData))
                )
        ) {
            // A rich push needs both the banner and the extended view to be renderable. If either
            // one fails, the message is reported as regular or silent instead.
            isRichPush = false
            if (!isSilentPush) {
                val richTemplate = RichPushComponentUtil.parseTemplate(payloadData)
                // A message that is not already silent becomes silent when the template is missing
                // or all four of its texts are absent or empty. An example is a template whose
                // banner text01 and text02 are both empty and which has no extended part.
                isSilentPush = richTemplate == null ||
                    (
                        richTemplate.banner?.text01?.content?.isEmpty() ?: true
                        ) &&
                    (
                        richTemplate.banner?.text02?.content?.isEmpty() ?: true
                        ) &&
                    (
                        richTemplate.extended?.text01?.content?.isEmpty() ?: true
                        ) &&
                    (
                        richTemplate.extended?.text02?.content?.isEmpty() ?: true
                        )
            }
        }
        val params = HashMap<String, Any?>()
        params["tracking_id"] = pushNotifyValue
        params["push_notify_value"] = pushNotifyValue
        // _pnp_reserved is parsed only when it is present and is not the empty object {} in any
        // letter case. The same check and parse are repeated below for push_type.
        val pushRequestId = if (payloadData["_pnp_reserved"] != null
            && !(payloadData["_pnp_reserved"] as String?).equals("{}", true)) {
            val pnpParam = Gson().fromJson(
                payloadData["_pnp_reserved"] as String?,
                PnpReservedParam::class.java
            )
            pnpParam.requestId
        } else {
            null
        }
        params["push_request_id"] = pushRequestId

        params["pnp_client_id"] =
            PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.PnpClientId")
        val pushType = if (payloadData["_pnp_reserved"] != null
            && !(payloadData["_pnp_reserved"] as String?).equals("{}", true)) {
            val pnpParam = Gson().fromJson(
                payloadData["_pnp_reserved"] as String?,
                PnpReservedParam::class.java
            )
            pnpParam.pushType
        } else {
            null
        }
        if (!pushType.isNullOrEmpty()) params["push_type"] = pushType

        // push_source is added only when the event type is exactly _rem_push_notify.
        if ("_rem_push_notify" == eventType) {
            params["push_source"] = "ordinary_push"
        }
        // Silent takes priority over rich, and rich over regular.
        if (isSilentPush) {
            params["push_format"] = "silent_push"
        } else if (isRichPush) {
            params["push_format"] = "rich_push"
        } else {
            params["push_format"] = "regular_push"
        }

        logger.logDebug("Push event ($eventType) data: %s", params.toString())

        // Update testMap for Unit testing
        testMap = params

        // Any eventType other than _rem_push_received, null included, is tracked under the name
        // _rem_push_notify.
        val messageEvent = Event(
            if ("_rem_push_received" == eventType) {
                "_rem_push_received"
            } else {
                "_rem_push_notify"
            }, params
        )
        messageEvent.track()
    }
}
