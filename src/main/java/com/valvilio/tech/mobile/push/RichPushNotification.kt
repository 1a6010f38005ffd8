/*
 * Builds and posts a rich push notification from a template carried in the message data: a
 * collapsed banner layout and an expanded extended layout, each with texts, buttons and an image
 * or audio media slot. isRichPushNotification runs first; for a template lacking one of the two
 * parts it posts a plain text notification and sets a flag that makes showRichPushNotification
 * build nothing. Otherwise showRichPushNotification fills bannerView and extendedView, posts them
 * and stores the content under the notification id. Images come from a memory cache, app drawable
 * or raw resources, local files or a background download, and applying one reposts the
 * notification under the same id. The banner and extended failure flags and audioPlaybackFailed,
 * shared by the background callbacks, decide whether a placeholder or main image may still replace
 * what is shown.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.DarkModeContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.valvilio.tech.mobile.sdkutils.ContextExtension.getFilePath
import com.valvilio.tech.mobile.sdkutils.ContextExtension.isDarkMode
import com.valvilio.tech.mobile.sdkutils.StringExtension
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Future
import kotlin.math.abs

/**
 * State such as the views, flags and notificationId lives on the instance, so every method below
 * works on the one notification whose id it holds.
 */
class RichPushNotification(context: Context) {
    private val logger: PushLogger = PushLogger("RichPushNotification")
    private var banner: Banner? = null
    private var extended: Extended? = null
    private var bannerView: RemoteViews? = null
    private var extendedView: RemoteViews? = null
    /**
     * Used by isRichPushNotification, which never receives a channel; showRichPushNotification
     * overwrites it, also with null, and a null channel makes the posting paths below skip
     * posting.
     */
    private var channelId: String? = "FallbackChannelId"
    private val context: Context
    /**
     * Seconds since the epoch truncated to Int, so two instances created within the same second
     * share an id unless setNotificationId or the secondary constructor overrides it; the id is
     * also part of cache keys, the preference key and broadcast action names.
     */
    private var notificationId = abs(System.currentTimeMillis() / 1000).toInt()
    /**
     * -1 is what the builders, the dark-mode record and the audio parameters receive when no
     * setter was called before showRichPushNotification.
     */
    private var smallIconId: Int = -1
    private var iconColorId: Int = -1
    private var audioSource: String? = null
    /**
     * Taken from the media's preload flag in setBanner and setImageComponent; while false and a
     * channel is given, showRichPushNotification posts the notification once more after building
     * the layouts, and it is forced false when this id is already on screen.
     */
    internal var isPreloadMedia = false
    private var messageData: Map<String, String> = HashMap()
    private var timestamp: Long = System.currentTimeMillis()
    /**
     * Set when an audio source fails its check, or for a media01 audio with a placeholder; while
     * true, setBitmapImage applies no extended-template bitmap, main or placeholder, and
     * showAlternateText clears it again for the media02 case of template 4.
     */
    private var audioPlaybackFailed = false

    /**
     * Set both when the main image of that template cannot be loaded and right after it has been
     * applied; either way a placeholder bitmap arriving later is no longer put into the view.
     */
    private var extendedImageFailed = false
    private var bannerImageFailed = false
    /**
     * Set by isRichPushNotification when it posts the plain fallback; showRichPushNotification
     * then builds nothing, and nothing in this class clears it, so the instance stays in that
     * mode.
     */
    private var richPushHandled = false

    /**
     * Returns true for a template that has both a banner and an extended part, and also for a
     * template missing either part after posting a plain notification for it; otherwise the result
     * is whether hasBanner and hasExtended both hold. A true result alone therefore does not mean
     * rich layouts follow: richPushHandled tells the two cases apart.
     */
    fun isRichPushNotification(messageData: Map<String, String>?): Boolean {
        val template = RichPushComponentUtil.getTemplate(messageData)
        val containsTemplateData = RichPushComponentUtil.hasBanner(template) &&
              RichPushComponentUtil.hasExtended(template)
        val templateData = RichPushComponentUtil.getTemplate(messageData)
        // Taken when a template exists but lacks one of the two parts; the plain notification uses
        // the current channelId field, which is the fallback value unless showRichPushNotification
        // ran earlier on this instance.
        if (template != null && !containsTemplateData && messageData != null) {
            richPushHandled = true
            // Incomplete template: show a plain notification with the template texts
            channelId?.let { channelID ->
                val builder = NotificationCompat.Builder(context, channelID)
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val notificationManager = RichPushComponentUtil.getNotificationManager(context)
                var title = templateData?.banner?.text01?.content
                var text = templateData?.banner?.text02?.content
                // Banner texts win; only when both are null or empty are the extended texts read,
                // so a banner with just text02 keeps that text and shows no title.
                if (title.isNullOrEmpty() && text.isNullOrEmpty()) {
                    title = templateData?.extended?.text01?.content
                    text = templateData?.extended?.text02?.content
                }

                // With no text in either part nothing is posted, yet the method still returns true
                // and richPushHandled stays set, so no notification appears for this message.
                if ((!title.isNullOrEmpty() || !text.isNullOrEmpty())) {
                    builder.apply {
                        setContentIntent(RichPushComponentUtil.getContentIntent(context, messageData, notificationId))
                        setSmallIcon(R.drawable.push_notification_small_icon)
                        setContentTitle(title)
                        setContentText(text)
                        setAutoCancel(true)
                        // From Android 8.0 the sound comes from the notification channel and the
                        // builder's sound is ignored, so it is set only on older versions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            setSound(soundUri)
                        }
                    }
                    notificationManager.notify(notificationId, builder.build())
                }
            }
            return true
        }
        return containsTemplateData
    }

    /**
     * Fills the two layouts from the template and posts them under notificationId. bannerView and
     * extendedView are cleared first so nothing from an earlier call is reused; a null messageData
     * keeps the previous map in this.messageData and builds nothing.
     */
    fun showRichPushNotification(messageData: Map<String, String>?, channelId: String?) {
        bannerView = null
        extendedView = null
        this.channelId = channelId
        if (messageData != null) {
            this.messageData = messageData
        }

        // Rich layouts are built only on Android 8.0 (API 26) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !richPushHandled) {
            messageData?.let {
                val template = RichPushComponentUtil.getTemplate(it)
                template?.let { templateData ->
                    if (RichPushComponentUtil.hasBanner(templateData)) {
                        setBanner(templateData, it)
                    }
                    if (RichPushComponentUtil.hasExtended(templateData)) {
                        setExtended(templateData, it)
                    }
                    // When a notification with this id is already shown, preloading is dropped so
                    // the check below reposts it right away.
                    if (RichPushComponentUtil.isNotificationDisplayed(context, this.notificationId.toString())) {
                        isPreloadMedia = false
                    }
                    if (!isPreloadMedia && channelId != null) {
                        buildAudioNotificationForChannel(channelId)
                    }

                    // The record holds the ids, icon settings, the current dark-mode state, the
                    // message data and the timestamp as Gson JSON, written under the notification
                    // id, so a second message with the same id replaces the entry; apply() writes
                    // to disk asynchronously.
                    val darkModeContentParam = Gson().toJson(
                            DarkModeContentParam(
                                    notificationId,
                                    smallIconId,
                                    iconColorId,
                                    context.isDarkMode(),
                                    it,
                                    timestamp
                            )
                    )
                    val sharedPreference = context.getSharedPreferences(
                            context.packageName + ".push.dark_mode", Context.MODE_PRIVATE
                    )
                    sharedPreference.edit().putString(notificationId.toString(), darkModeContentParam).apply()
                }
            }
        }
    }

    fun setSmallIconId(iconId: Int) {
        smallIconId = iconId
    }

    fun setIconColorId(colorId: Int) {
        iconColorId = colorId
    }

    /**
     * Call before showRichPushNotification: the id goes into cache keys, pending intents,
     * broadcast actions and the preference key while the layouts are built.
     */
    internal fun setNotificationId(notificationId: Int) {
        this.notificationId = notificationId
    }

    internal fun setTimeStamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Only a non-empty placeholder is loaded; it goes through the placeholder branch of
     * setMediaImage with its own cache key.
     */
    internal fun setPlaceholderImage(customContentView: RemoteViews, media: Media, templateType: String) {
        val placeholder = media.placeholder
        placeholder?.let {
            if (placeholder.isNotEmpty()) {
                setMediaImage(customContentView, it, templateType, true)
            }
        }
    }

    /**
     * Placeholders are loaded only while no notification with this id is displayed, so a repost
     * never swaps a shown image back to its placeholder. Cache keys join template type and id,
     * e.g. banner with id 42 gives "bannerplaceholder42" for the placeholder and "banner42" for
     * the main image. A cache hit goes straight to the two-argument setBitmapImage, which posts
     * without touching the failure flags or the cache.
     */
    private fun setMediaImage(customContentView: RemoteViews, source: String, templateType: String, isPlaceHolder: Boolean) {
        if (isPlaceHolder) {
            if (!RichPushComponentUtil.isNotificationDisplayed(context, notificationId.toString())) {
                val imageId = templateType + "placeholder" + notificationId
                val imageBitmap = BitmapCacheManager.getBitmap(imageId)
                imageBitmap?.let { bitmap ->
                    setBitmapImage(customContentView, bitmap)
                    return
                }
                setNonCachedImage(customContentView, source, templateType, true)
            }
            return
        }

        val mainImageId = templateType + notificationId
        val mainImageBitmap = BitmapCacheManager.getBitmap(mainImageId)
        mainImageBitmap?.let { bitmap ->
            setBitmapImage(customContentView, bitmap)
            return
        }
        setNonCachedImage(customContentView, source, templateType, false)
    }

    /**
     * Resolves src in a fixed order: a drawable resource of that name, then a raw resource of that
     * name (getIdentifier returns 0 when none exists), then a remote or unresolvable source, and
     * last a local path from getFilePath. Resource and file bitmaps are decoded on the calling
     * thread; only the remote case is handed to the background.
     */
    private fun setNonCachedImage(customView: RemoteViews, src: String, template: String, isPlaceHolder: Boolean) {
        if (context.resources.getIdentifier(src, "drawable", context.packageName) != 0) {
            val src = BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(src, "drawable", context.packageName))
            setBitmapImage(customView, src, template, isPlaceHolder)
        } else if (context.resources.getIdentifier(src, "raw", context.packageName) != 0) {
            val src = BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(src, "raw", context.packageName))
            setBitmapImage(customView, src, template, isPlaceHolder)
        } else if (src.startsWith("http") || context.getFilePath(src) == null) {
            val file = File(src)
            val extension = file.extension
            if (extension.endsWith("jpg") || extension.endsWith("jpeg") || extension.endsWith("png")) {
                setHttpImage(customView, src, template, isPlaceHolder)
            } else {
                // Only a main image counts as failed; a failed placeholder just shows the failure
                // view without blocking the main image.
                if (!isPlaceHolder && template == "extended") {
                    extendedImageFailed = true
                }
                if (!isPlaceHolder && template == "banner") {
                    bannerImageFailed = true
                }
                logger.logDebug(context.getString(R.string.push_invalid_url_text))
                RichPushComponentUtil.setLoadingVisibility(context, customView, true)
            }
        } else {
            // decodeFile returns null for a missing or undecodable file; that null reaches
            // setBitmapImage, which passes it on to show the failure view unless its flags skip
            // the view.
            context.getFilePath(src)?.let {
                val file = File(it)
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                setBitmapImage(customView, myBitmap, template, isPlaceHolder)
            }
        }
    }

    /**
     * Runs getBitmap through PushUtil.runInBackground and applies the result through the
     * four-argument setBitmapImage. The third lambda, given the error, logs it, reports a
     * PnpException to PushManager.errorCallback when one is set, shows the failure view and
     * reposts, since a RemoteViews change is visible only after a new notify. A null imageUrl
     * fails inside the task at the !! and takes that error path.
     */
    internal fun setHttpImage(customView: RemoteViews, imageUrl: String?, templateType: String, isPlaceHolder: Boolean): Future<Bitmap> {
        return PushUtil.runInBackground({ getBitmap(imageUrl!!) }, {
            setBitmapImage(customView, it, templateType, isPlaceHolder)
        }, {
            logger.logError(it, context.getString(R.string.push_loading_fail_text))
            PushManager.errorCallback?.invoke(PushManager.PnpException(
                context.getString(R.string.push_loading_fail_text),
                it
            ))
            RichPushComponentUtil.setLoadingVisibility(context, customView, true)
            buildAudioNotification()
        })
    }

    /**
     * Keeps a decoded bitmap under about 2.5 MB, caches it, then decides from the failure flags
     * whether it goes into the view.
     */
    private fun setBitmapImage(customView: RemoteViews?, bitmap: Bitmap?, templateType: String, isPlaceHolder: Boolean) {
        var decodedBitmap = bitmap
        decodedBitmap?.let {
            //Resize if bitmap allocationByteCount exceed 2.5mb
            if (it.allocationByteCount > 2500000) {
                var width = it.width
                var height = it.height
                while (width > 400) {
                    width /= 2
                    height /= 2
                }
                decodedBitmap = Bitmap.createScaledBitmap(it, width, height, true)
            }
        }

        if (isPlaceHolder) {
            val imageId = templateType + "placeholder" + notificationId
            decodedBitmap?.let { bitmap ->
                if (BitmapCacheManager.getBitmap(imageId) == null) {
                    BitmapCacheManager.memoryCache.put(imageId, bitmap)
                }
            }
        } else {
            val mainImageId = templateType + notificationId
            decodedBitmap?.let { bitmap ->
                if (BitmapCacheManager.getBitmap(mainImageId) == null) {
                    BitmapCacheManager.memoryCache.put(mainImageId, bitmap)
                }
            }
        }

        if (templateType == "banner") {
            // A placeholder is shown only while the banner's main image has neither failed nor
            // been applied; a main image is always shown and then sets the flag, which keeps a
            // placeholder finishing later from covering it.
            if (isPlaceHolder && !bannerImageFailed) {
                setBitmapImage(customView, decodedBitmap)
            }
            if (!isPlaceHolder) {
                setBitmapImage(customView, decodedBitmap)
                bannerImageFailed = true
            }
        }

        // While audio playback is marked failed, no extended bitmap of either kind is applied
        // here, though it has already been cached above.
        if (templateType == "extended" && !audioPlaybackFailed) {
            if (isPlaceHolder && !extendedImageFailed) {
                setBitmapImage(customView, decodedBitmap)
            }
            if (!isPlaceHolder) {
                setBitmapImage(customView, decodedBitmap)
                extendedImageFailed = true
            }
        }
    }

    /**
     * Puts the bitmap into customView, or shows the failure view when it is null, then builds and
     * posts the whole notification from the current bannerView and extendedView. The playback
     * button of extendedView is wired to the broadcast action "AudioPlay" plus the id, e.g.
     * "AudioPlay42", on every post, so a rebuilt extendedView also gets it. Nothing happens
     * without a channel.
     */
    private fun setBitmapImage(customView: RemoteViews?, bitmap: Bitmap?) {
        channelId?.let { channelId ->
            val builder = RichPushNotificationBuilder.builder(context).setBroadcastAction("AudioPlay" + notificationId)

            builder.actionIntent?.let { extendedView?.setOnClickPendingIntent(R.id.playback, it) }
            builder.setViewDescription(extendedView, R.id.playback, context.resources.getString(R.string.push_play_media))

            val builderContext = builder.context

            customView?.let { view ->
                bitmap?.let {
                    view.setImageViewBitmap(R.id.image_media_01, it)
                    RichPushComponentUtil.setLoadingVisibility(builderContext, view, false)
                } ?: RichPushComponentUtil.setLoadingVisibility(builderContext, view, true) //load default message when unable to retrieve bitmap
            }

            builder.whenTime = timestamp
            // The banner's first text is passed alongside; buildAudioNotificationForChannel passes
            // null in that place.
            builder.buildNotification(bannerView, extendedView, channelId, smallIconId, iconColorId, banner?.text01?.content)
                    .setNotificationId(notificationId)
                    .build()
                    .buildNotifWithDeleteIntent()
        }
    }

    /**
     * Fills the extended media slot: media01's placeholder first, then its image or audio, then
     * media02 as audio for template 4. A media01 type other than image or audio gets only the
     * placeholder and the content description.
     */
    internal fun setMediaComponent(customBigContentView: RemoteViews) {
        //media 01
        val media01 = extended?.media01
        media01?.let {
            setPlaceholderImage(customBigContentView, media01, "extended")

            media01.action?.let {
                it.type?.let { type ->
                    RichPushComponentUtil.setContentDescription(context, customBigContentView, R.id.image_media_01, type)
                }
            }

            when (media01.type) {
                "image" -> setImageComponent(media01, customBigContentView)
                "audio" -> {
                    setMediaBackgroundColor(customBigContentView, media01)
                    setAudioSource(customBigContentView, media01)
                }
            }
        }
        setAudioComponentForTemplate4(customBigContentView)
    }

    /**
     * Builds the collapsed layout; only an image media01 is loaded, any other media type leaves
     * the slot with just its content description.
     */
    private fun setBanner(template: Template, messageData: Map<String, String>) {
        banner = template.banner
        val bannerLayout = RemoteViews(context.packageName, RichPushComponentUtil.getBannerLayoutId(banner?.id))

        val media01 = banner?.media01
        media01?.let {
            if (it.type == "image") {
                // This flag is overwritten when the extended media01 is an image, since
                // setImageComponent runs after setBanner in showRichPushNotification.
                isPreloadMedia = it.preload
                setMediaBackgroundColor(bannerLayout, it)
                RichPushComponentUtil.setAlternativeTextProperty(context, bannerLayout, it, R.id.image_loading_fail_text)
                bannerLayout.setOnClickPendingIntent(R.id.media_01, RichPushComponentUtil.getMediaPendingIntent(context, notificationId,
                        this.messageData, it))
                // Placeholder before the main source; both may finish in either order, and the
                // banner flags make the main image win.
                setPlaceholderImage(bannerLayout, it, "banner")
                setMediaSource(bannerLayout, it, "banner")
            }
        }

        media01?.action?.type?.let {
            RichPushComponentUtil.setContentDescription(context, bannerLayout, R.id.image_media_01, it)
        }

        banner?.text01?.let {
            RichPushComponentUtil.setTextProperty(context, bannerLayout, it, R.id.text_01, R.id.text_container_01)
        }
        banner?.text02?.let {
            RichPushComponentUtil.setTextProperty(context, bannerLayout, it, R.id.text_02, R.id.text_container_02)
        }
        bannerView = bannerLayout

        // The tap action name joins "banner_container" and "launch_app" into
        // "banner_containerlaunch_app"; the extended layout uses "extended_containeropen_count".
        RichPushComponentUtil.setRichPushOpenCountEvent(
                context,
                notificationId,
                bannerLayout,
                BANNER_CONTAINER_ACTION + ACTION_TYPE_LAUNCH_APP,
                R.id.main_container,
                messageData
        )
    }

    /**
     * Builds the expanded layout, whose layout id depends on the template id and media01's type,
     * and ends by posting the notification with both views.
     */
    private fun setExtended(template: Template, messageData: Map<String, String>) {
        extended = template.extended
        val extentedLayout = RemoteViews(
                context.packageName, RichPushComponentUtil.getLayoutId(extended?.id, extended?.media01?.type)
        )

        // Set text01 and text02
        extended?.text01?.let {
            RichPushComponentUtil.setTextProperty(context, extentedLayout, it, R.id.text_01, R.id.text_container_01)
        }
        extended?.text02?.let {
            RichPushComponentUtil.setTextProperty(context, extentedLayout, it, R.id.text_02, R.id.text_container_02)
        }

        // Set media01 type image or audio
        setMediaComponent(extentedLayout)

        // Static button layout
        if (extended?.buttonLayout != null && extended?.buttonLayout == "static") {
            // INVISIBLE rather than GONE, so the three buttons keep their space in a static
            // layout.
            extentedLayout.setViewVisibility(R.id.button_01, View.INVISIBLE)
            extentedLayout.setViewVisibility(R.id.button_02, View.INVISIBLE)
            extentedLayout.setViewVisibility(R.id.button_03, View.INVISIBLE)
        }

        // The id is sent as a string, with RICH_PUSH_ACTION serving as both the action and the
        // extra key.
        val intent = Intent(RICH_PUSH_ACTION)
        intent.putExtra(RICH_PUSH_ACTION, notificationId.toString())
        context.sendBroadcast(intent)

        extended?.let {
            RichPushComponentUtil.setButtonAction(context, extentedLayout, it, this.messageData, notificationId)
        }

        extendedView = extentedLayout
        RichPushComponentUtil.setRichPushOpenCountEvent(
                context,
                notificationId,
                extentedLayout,
                "extended_container" + ACTION_TYPE_OPEN_COUNT,
                R.id.main_container,
                messageData
        )
        // Posts the views as they are now; images and audio that finish later post again under the
        // same id.
        channelId?.let { buildAudioNotificationForChannel(it) }
    }

    /**
     * Its preload flag replaces any set by the banner; background colour and alternative text go
     * on before the source, so they are in place if the image fails.
     */
    private fun setImageComponent(media01: Media, customBigContentView: RemoteViews) {
        isPreloadMedia = media01.preload
        setMediaBackgroundColor(customBigContentView, media01)
        RichPushComponentUtil.setAlternativeTextProperty(context, customBigContentView, media01, R.id.image_loading_fail_text)
        setMediaSource(customBigContentView, media01, "extended")

        customBigContentView.setOnClickPendingIntent(R.id.media_01, RichPushComponentUtil.getMediaPendingIntent(context, notificationId,
                messageData, media01))
    }

    /**
     * Only an audio media02 is handled; any other type is ignored.
     */
    private fun setAudioComponentForTemplate4(customBigContentView: RemoteViews) {
        val media02 = extended?.media02
        media02?.let {
            when (it.type) {
                "audio" -> {
                    setAudioSource(customBigContentView, it)
                }
            }
        }
    }

    private fun setAudioSource(customBigContentView: RemoteViews, media: Media) {
        audioSource = if (context.isDarkMode()) {
            if (!media.sourceDarkMode.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.sourceDarkMode) == "mp3") {
                media.sourceDarkMode
            } else null
        } else {
            if (!media.source.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.source) == "mp3") {
                media.source
            } else null
        }

        // The check reads the audioSource field when the task runs, not when it is scheduled.
        // Either outcome reposts through buildAudioNotification(media, views): a working source
        // with the playback player registered and the controller shown, a failing one with the
        // alternative text.
        PushUtil.runInBackground({ isAudioAvailable(audioSource) }, {
            if (it == true) {
                createAudioPlaybackIntent()
                customBigContentView.setViewVisibility(R.id.media_controller, View.VISIBLE)
                audioPlaybackFailed = false
            } else {
                audioPlaybackFailed = true
                showAlternateText(customBigContentView, media)
            }
            buildAudioNotification(media, customBigContentView)
        }, {})

        // For a media01 audio with a placeholder, playback is marked failed right after scheduling
        // on the calling thread; the background result later sets the flag either way, and
        // meanwhile setBitmapImage applies no extended bitmap.
        if (media != extended?.media02) {
            if (!media.placeholder.isNullOrEmpty()) {
                audioPlaybackFailed = true
            }
        }
    }

    /** Downloads an image; a response that is no image fails. */
    private fun getBitmap(imageUrl: String): Bitmap {
        // Connect waits at most 5 s and each read 10 s; a timeout or an error status throws from
        // inputStream and ends in setHttpImage's error path.
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        try {
            return connection.inputStream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("No image at $imageUrl")
        } finally {
            // disconnect runs after success and after a throw alike.
            connection.disconnect()
        }
    }

    /** Whether the audio source answers a HEAD request with 200; no source is no audio. */
    private fun isAudioAvailable(mediaUrl: String?): Boolean {
        if (mediaUrl == null) return false
        return try {
            // This switch is static, so it applies to every HttpURLConnection created afterwards.
            HttpURLConnection.setFollowRedirects(true)
            val connection = (URL(mediaUrl).openConnection() as HttpURLConnection).apply {
                // HEAD asks only for the status, so no audio is downloaded.
                requestMethod = "HEAD"
                connectTimeout = 500
            }
            // Only exactly 200 counts, so 204, 206 or 404 give false, as does any exception, which
            // is logged.
            connection.responseCode == HttpURLConnection.HTTP_OK
        } catch (ex: Exception) {
            RichPushComponentUtil.logger.logError(ex, "Invalid source url")
            false
        }
    }

    /**
     * Chooses the source for the current theme, falling back from sourceDarkMode to source in dark
     * mode, unlike setAudioSource. A null or blank result marks the template's main image as
     * failed and shows the failure view.
     */
    private fun setMediaSource(customContentView: RemoteViews, media: Media, templateType: String) {
        val source: String? = if (context.isDarkMode()) {
            if (!media.sourceDarkMode.isNullOrEmpty()) {
                media.sourceDarkMode
            } else {
                if (!media.source.isNullOrEmpty()) {
                    media.source
                } else null
            }
        } else {
            if (!media.source.isNullOrEmpty()) {
                media.source
            } else null
        }

        if (templateType == "extended"
                && source.isNullOrBlank()) {
            extendedImageFailed = true
            RichPushComponentUtil.setLoadingVisibility(context, customContentView, true)
        }
        if (templateType == "banner"
                && source.isNullOrBlank()) {
            bannerImageFailed = true
            RichPushComponentUtil.setLoadingVisibility(context, customContentView, true)
        }
        source?.let {
            setMediaImage(customContentView, source, templateType, false)
        }
    }

    /**
     * Serializes the audio parameters into an "AudioCreate" intent and reads them straight back
     * with Gson, so the stored AudioContentParam is a new object, not the live banner and
     * extended. It records that object in audioContentParamMap under the id string, reuses the
     * player for this id from audioPlayerMap or makes one with an "AudioPlay" intent carrying the
     * message data as JSON, then hands the same intent to a new receiver's onReceive directly, not
     * as a broadcast.
     */
    private fun createAudioPlaybackIntent() {
        val intent = Intent(context, RichPushAudioReceiver::class.java)
        intent.action = "AudioCreate"
        intent.putExtra("AudioContentParam", Gson().toJson(
                AudioContentParam(
                        notificationId, smallIconId, iconColorId, channelId, audioSource, banner, extended, messageData, timestamp
                )
        ))
        val richPushAudioReceiver = RichPushAudioReceiver()
        val action = intent.action
        if (action != null) {
            if (action == "AudioCreate") {
                val audioContentParam = Gson().fromJson(intent.getStringExtra("AudioContentParam"), AudioContentParam::class.java)
                val audioNotificationId: String? = audioContentParam.notificationId.toString()
                var audioIconId = -1
                var audioColorId = -1
                audioContentParam.iconId?.let { audioIconId = it.toInt() }
                audioContentParam.colorId?.let { audioColorId = it.toInt() }
                audioNotificationId?.let { id ->
                    RichPushAudioReceiver.audioContentParamMap[id] = audioContentParam
                    richPushAudioReceiver.richPushAudioPlayer = RichPushAudioReceiver.audioPlayerMap[id]
                    if (richPushAudioReceiver.richPushAudioPlayer == null) {
                        val playIntent = Intent("AudioPlay")
                        playIntent.putExtra("AudioPlay", Gson().toJson(audioContentParam.messageData))
                        richPushAudioReceiver.richPushAudioPlayer = audioNotificationId.let {
                            RichPushAudioPlayer(
                                    context, it, playIntent, audioIconId, audioColorId,
                                    audioContentParam.url, audioContentParam.timestamp
                            )
                        }
                    }
                    richPushAudioReceiver.richPushAudioPlayer?.let { RichPushAudioReceiver.audioPlayerMap[id] = it }
                }
                // The receiver handed to onReceive holds no player of its own; the player is kept
                // only in audioPlayerMap.
                richPushAudioReceiver.richPushAudioPlayer = null
            }
            richPushAudioReceiver.onReceive(context, intent)
        }
    }

    /**
     * For media02 the extended main image is taken from the cache under "extended" plus the id; if
     * it is not cached yet, the null bitmap makes the failure view show on views. Any other media
     * just reposts.
     */
    private fun buildAudioNotification(media: Media, views: RemoteViews) {
        if (media == extended?.media02) {
            val imageId = "extended$notificationId"
            val mainImageBitmap = BitmapCacheManager.getBitmap(imageId)
            setBitmapImage(views, mainImageBitmap)
        } else {
            buildAudioNotification()
        }
    }

    /**
     * Reposts both current views without changing an image; used after a failed download and after
     * each audio check.
     */
    private fun buildAudioNotification() {
        channelId?.let { channelId ->
            val builder = RichPushNotificationBuilder.builder(context).setBroadcastAction("AudioPlay" + notificationId)

            builder.actionIntent?.let { extendedView?.setOnClickPendingIntent(R.id.playback, it) }
            builder.setViewDescription(extendedView, R.id.playback, context.resources.getString(R.string.push_play_media))

            builder.whenTime = timestamp
            builder.buildNotification(bannerView, extendedView, channelId, smallIconId, iconColorId, banner?.text01?.content)
                    .setNotificationId(notificationId)
                    .build()
                    .buildNotifWithDeleteIntent()
        }
    }

    /**
     * Same posting as buildAudioNotification, but with an explicit channel and null where the
     * others pass the banner's first text.
     */
    private fun buildAudioNotificationForChannel(channelId: String) {
        val builder = RichPushNotificationBuilder.builder(context).setBroadcastAction("AudioPlay" + notificationId)

        builder.actionIntent?.let { extendedView?.setOnClickPendingIntent(R.id.playback, it) }
        builder.setViewDescription(extendedView, R.id.playback, context.resources.getString(R.string.push_play_media))

        builder.whenTime = timestamp
        builder.buildNotification(bannerView, extendedView, channelId, smallIconId, iconColorId, null)
                .setNotificationId(notificationId)
                .build()
                .buildNotifWithDeleteIntent()
    }

    /**
     * Fixed black in dark mode and white otherwise for the alternative audio area of template 4;
     * no template colour is read.
     */
    private fun setMedia2BackgroundColor(customBigContentView: RemoteViews) {
        val backgroundColorCode = if (context.isDarkMode()) {
            "#000000"
        } else {
            "#FFFFFF"
        }
        customBigContentView.setInt(
                R.id.alternative_audio,
                "setBackgroundColor", StringExtension.toColorInt(RichPushComponentUtil.getColorHex(backgroundColorCode))
        )
    }

    /**
     * Dark mode falls back from backgroundDarkMode to background; with neither set, the media slot
     * keeps the layout's colour.
     */
    private fun setMediaBackgroundColor(customBigContentView: RemoteViews, media: Media) {
        val backgroundColorCode: String? = if (context.isDarkMode()) {
            if (!media.backgroundDarkMode.isNullOrEmpty()) {
                media.backgroundDarkMode
            } else {
                if (!media.background.isNullOrEmpty()) {
                    media.background
                } else null
            }
        } else {
            if (!media.background.isNullOrEmpty()) {
                media.background
            } else null
        }
        backgroundColorCode?.let {
            customBigContentView.setInt(
                    R.id.media_01,
                    "setBackgroundColor", StringExtension.toColorInt(RichPushComponentUtil.getColorHex(it))
            )
        }
    }

    private fun showAlternateText(views: RemoteViews, media: Media) {
        val template = RichPushComponentUtil.getTemplate(messageData)
        // The layout is looked up as if media01 were an image, so only the template id decides
        // whether the template-4 layouts match.
        val layoutId = RichPushComponentUtil.getLayoutId(template?.extended?.id, "image")
        if (media == extended?.media02 && (layoutId == R.layout.push_template_extended_04 ||
                        layoutId == R.layout.push_template_extended_04_v_12)) {
            // For media02 on template 4 the failure shows only in the audio area, and
            // audioPlaybackFailed is cleared so the extended image can still be applied; the
            // controller is swapped for the failure text only when there is alternative text.
            audioPlaybackFailed = false
            setMedia2BackgroundColor(views)
            RichPushComponentUtil.setAlternativeTextProperty(context, views, media, R.id.audio_loading_fail_text)
            if (!media.alternativeTextContent.isNullOrEmpty()) {
                views.setViewVisibility(R.id.media_controller, View.GONE)
                views.setViewVisibility(R.id.audio_loading_fail_text, View.VISIBLE)
            }
        } else {
            // Any other audio failure reuses the image failure view.
            RichPushComponentUtil.setAlternativeTextProperty(context, views, media, R.id.image_loading_fail_text)
            RichPushComponentUtil.setLoadingVisibility(context, views, true)
        }
    }

    /**
     * Primary constructor and init run first, then the id and timestamp are replaced, so the
     * seconds-based default id is discarded.
     */
    constructor(context: Context, notificationId: Int, timestamp: Long) : this(context) {
        this.notificationId = notificationId
        this.timestamp = timestamp
    }

    init {
        // context is assigned only here, after all property initializers above; an initializer
        // that read context would not compile.
        this.context = context
    }

    /**
     * Action names used in intents and click events; container actions join
     * BANNER_CONTAINER_ACTION or "extended_container" with an ACTION_TYPE value.
     */
    companion object {
        const val BUTTON_01_ACTION = "com.valvilio.tech.mobile.push.rich.button_01_action"
        const val BUTTON_02_ACTION = "com.valvilio.tech.mobile.push.rich.button_02_action"
        const val BUTTON_03_ACTION = "com.valvilio.tech.mobile.push.rich.button_03_action"
        const val MEDIA_ACTION = "com.valvilio.tech.mobile.push.rich.media_action"
        const val BANNER_CONTAINER_ACTION = "banner_container"
        const val RICH_PUSH_ACTION = "com.valvilio.tech.mobile.push.rich.action"
        const val RICH_TEMPLATE_KEY = "_rich_template"
        const val ACTION_TYPE_LINK = "link"
        const val ACTION_TYPE_LAUNCH_APP = "launch_app"
        const val ACTION_TYPE_OPEN_COUNT = "open_count"
        const val ACTION_TYPE_NO_ACTION = "no_action"
        const val ACTION_TYPE_CALLBACK = "callback"
        const val MEDIA_TYPE_AUDIO = "audio"
    }
}
