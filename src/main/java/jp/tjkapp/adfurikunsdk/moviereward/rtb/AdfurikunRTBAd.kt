/*
 * Plays a downloaded video ad from a local file on a TextureView, with a sound toggle, a
 * countdown, close and skip buttons, an optional privacy-policy icon and an optional end card. All
 * ad content and every reporting call go through the static sAdNetworkWorker, which must be set
 * before the activity starts; onCreate builds the overlay from it and closes at once when no
 * playable file exists. Playback starts when the texture's surface is available (preparePlayer),
 * then continues through onPrepared, which seeks, and onSeekComplete, which sets seekCompleted and
 * calls resumePlayback to start the main-thread countdown and the interval-report timers. The
 * flags completed and seekCompleted gate pausePlayback and resumePlayback and stop the runnables,
 * and playStartTime and lastPlayedTime carry played time across pauses and the click-through
 * dialog. The ad ends through onCompletion, onError, or the close and skip buttons, which call
 * closeAd.
 */
package jp.tjkapp.adfurikunsdk.moviereward.rtb

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.WindowCompat

import java.io.FileInputStream

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieOptions
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk.Sound
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsUtils
import jp.tjkapp.adfurikunsdk.moviereward.R
import jp.tjkapp.adfurikunsdk.moviereward.Util

/**
 * 動画再生用のアクティビティです。
 *
 */
class AdfurikunRTBAd : Activity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Holds the TextureView; RtbAdRunnable with index 1 uses this layout's measured size to fit
     * the video inside it.
     */
    private var contentLayout: RelativeLayout? = null
    private var soundIcon: ImageView? = null
    private var countdownLayout: RelativeLayout? = null
    private var countdownText: TextView? = null
    private var closeButtonLayout: RelativeLayout? = null
    private var closeButton: ImageView? = null
    private var skipIcon: ImageView? = null
    private var privacyPolicyIcon: ImageView? = null
    /**
     * Main-looper handler shared by every timer; destroy sets it to null, so any later
     * handler?.postDelayed call does nothing.
     */
    private var handler: Handler? = null
    /**
     * Ticks once per second after playback starts; created in onCreate but first posted only by
     * resumePlayback.
     */
    private var countdownRunnable: CountdownRunnable? = null
    /**
     * Repeating played-time reporter (index 0); created only when playedEventInterval is above
     * zero, otherwise stays null and no interval events are scheduled.
     */
    private var rtbAdRunnable: RtbAdRunnable? = null

    private var textureView: TextureView? = null
    /**
     * Surface texture handed over by surfaceTextureListener; preparePlayer wraps it in a new
     * Surface each time it runs.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Surface given to the MediaPlayer; released before a new one is made and again in
     * releasePlayer.
     */
    private var playerSurface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Non-null only while the click-through confirmation dialog is up; onResume and onPause leave
     * playback untouched during that time.
     */
    private var alertDialog: AlertDialog? = null
    private var endCardView: RtbEndCardView? = null

    private var unmuteBitmap: Bitmap? = null
    private var muteBitmap: Bitmap? = null

    /**
     * Playback position in milliseconds, taken when pausing; onPrepared seeks here, so a
     * re-prepared player continues from the same point (0 on first start).
     */
    private var pausedPosition = 0
    /**
     * Stays false until the first onSeekComplete; before that, pausePlayback and resumePlayback do
     * nothing, so timers cannot start ahead of the video.
     */
    private var seekCompleted = false
    /**
     * Set when the video finishes or the user closes or skips; every runnable returns early once
     * it is true.
     */
    private var completed = false
    /**
     * Set by closeAd before finish() so onDestroy does not report the close a second time.
     */
    private var closing = false
    /**
     * True when the content has no end-card resource; this decides whether the end card is shown
     * and whether releasePlayer frees anything.
     */
    private var endCardEmpty = false

    /**
     * Countdown elapsed time in whole-second steps of milliseconds; being a field, it keeps its
     * value across pause and resume.
     */
    private var pendingCount = 0
    /**
     * Whole seconds elapsed in the countdown, derived from pendingCount.
     */
    private var pendingIndex = 0
    /**
     * Countdown length in seconds, taken from the video duration or 5 when no video object is
     * present.
     */
    private var durationSeconds = 0
    /**
     * Current sound state; the initial value comes from AdfurikunMovieOptions.soundStatus, and the
     * close and skip buttons write it back there.
     */
    private var soundOn = true

    /**
     * Start of the current interval-report period in epoch milliseconds; shifted backwards on
     * resume so that time played before a pause still counts.
     */
    private var playStartTime = 0L
    /**
     * Time of the last report or pause; 0 means interval reporting never started, and resume and
     * dialog-dismiss logic check for that.
     */
    private var lastPlayedTime = 0L
    /**
     * Seconds between played-time reports; 0 or less turns the reporting off.
     */
    private var playedEventInterval = 0

    /**
     * Absolute path of the downloaded video file; set only after it is confirmed to be a regular
     * file.
     */
    private var videoPath = ""

    /**
     * Builds and wires the whole overlay, but does not start playback: the player is prepared only
     * once the TextureView's surface becomes available. Any missing piece (root layout, worker,
     * content, or a downloaded file) falls through to the failure report and closeAd at the end.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw edge to edge; the insets listener on the root below then adjusts for
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        setContentView(R.layout.adfurikun_rtb_ad)

        findViewById<View>(R.id.rl_parent).apply { Util.setOnApplyWindowInsetsListener(this) }

        // 画面の方向状態
        val configuration = this.resources.configuration

        findViewById<RelativeLayout>(R.id.rl_parent)?.let { windowView ->
            contentLayout = findViewById(R.id.fl_main_content)
            endCardView = findViewById(R.id.rtb_end_card_view)

            soundIcon = findViewById(R.id.iv_sound_icon)
            countdownLayout = findViewById(R.id.fl_countdown)
            countdownText = findViewById(R.id.tv_countdown)

            closeButtonLayout = findViewById(R.id.fl_close_button)
            closeButton = findViewById(R.id.iv_close_button)

            skipIcon = findViewById(R.id.iv_skip_icon)
            privacyPolicyIcon = findViewById(R.id.iv_privacy_policy_icon)

            if (AdfurikunMovieOptions.soundStatus == Sound.DISABLE) soundOn = false
            // Continues only when the worker holds a downloaded path that is an existing regular
            // file; every other case reaches the failure path after this block.
            sAdNetworkWorker?.rtbContent?.video?.dlVideoPath?.let { dlPath ->
                if (dlPath.isFile) {
                    videoPath = dlPath.toString()
                    // ビデオはテクスチャビューに書き出す
                    textureView = TextureView(this@AdfurikunRTBAd).also {
                        // The listener calls preparePlayer from onSurfaceTextureAvailable, so the
                        // player is never created before a drawing surface exists.
                        it.surfaceTextureListener = surfaceTextureListener
                        contentLayout?.addView(it)

                        // クリックレイヤー設定
                        sAdNetworkWorker?.rtbContent?.video?.clickThrough?.run {
                            // A blank or missing click-through URL leaves the video without a
                            // click listener.
                            if (this.isNotBlank()) it.setOnClickListener(SwitchClickListener(this))
                        }
                    }

                    // A null end card is treated the same as an empty one.
                    endCardEmpty = sAdNetworkWorker?.rtbContent?.endCard?.isEmptyResource() ?: true

                    // ハンドラー設定
                    handler = Handler(Looper.getMainLooper())

                    // スキップアイコン設定
                    skipIcon?.let { skipView ->
                        val skipIconBit = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAAGQAAAAhCAMAAAAYqf65AAACmlBMVEX///8AAAD9/f3+/v78/Pz7+/vn5+fy8vLm5ub39/f19fX09PTo6Ojl5eX29vbz8/P4+PjT09NjY2PW1tZkZGTV1dU4ODjp6elxcXHR0dHx8fHu7u7Q0NDFxcXv7+9ycnLU1NTk5OS/v79zc3Pc3Nzw8PDf39/6+vrX19ekpKSurq7s7Oze3t6fn5/j4+NnZ2czMzPHx8fi4uLr6+uTk5O9vb3S0tLq6urh4eG4uLjGxsZDQ0NcXFyioqJlZWV2dnbg4OCamppCQkJGRkacnJyYmJiysrJAQEBISEisrKxra2uPj491dXWoqKilpaVHR0dwcHCwsLCNjY1FRUWOjo4/Pz9/f3+QkJB5eXnExMSCgoKtra1KSkqBgYFJSUnCwsL5+flvb2+UlJR8fHwxMTGqqqqenp6IiIgYGBibm5tZWVkXFxcGBgaDg4MsLCx3d3ft7e2KioqZmZlTU1PPz886OjonJydERETOzs4fHx+VlZW3t7ciIiIdHR3a2trY2NgHBweMjIw7OzttbW2+vr50dHQuLi4oKCinp6fNzc3JycmAgIDMzMx7e3skJCSLi4tPT08ODg68vLympqZdXFwjIyNQUFDZ2dmzs7NaWVnIyMi5ubm7u7tdXV1hYWF9fX1MTEwICAidnZ3Ly8ugoKC2trZiYWHi4eHBwcEcHBwNDQ20tLQPDw9sa2uhoaE+Pj45ODiSkpIgICCWlpZOTk4VFRVYWFiXl5fh4OACAgLKysrAwMBXV1doaGgvLy8wMDCjo6NgYGCpqalubm4DAwMyMjJfXl7o5+dWVlZeXV0qKio8PDx+fn49PT1ZWFhfX181NTWEhIQUFBSGhoYQEBC6urppaWl4eHiRkZHDw8NqampSUlJcW1sLCwudZbJwAAAExklEQVR4Xr2Wg7MkSxfEM8/pHuPatu21bdu2bftZtm2bn83/5UX33J6eu3F3Y2Nf3JcxUZURUxO/yTqnugtPvj5+1qgB1Kzxc15CU0eBJ3MA5SlIH4c9tRhg5S5FRjFMGTAZYsIzChk+CAZQgsxp/UBUJMEqblHxpe5PLGMgFIeoYYUz1AG54w0oYrh8d2nMiBMi92Ev3CTiwrXsdKrRu74zvye3X8r1fIXZUVIBqCLSAhiwZKDijbALEWhFc/uyvLCp0JWc77epgnwyG9IvpfVYWF2KIpDGZwAVlE+sAURtyPPPheIQwfZ5r9BSWwSyk0ssiMLAAjIPogqo9t0c/xV+4oHhMASBFay2TfQ9TmoFxIJ0/c/jQAwkLSFTZq6bzs8LYGzgn5MgKqro7GnOhaqqKDQhkSCZZDdiZHtpMIt32xDvP8g78gBRQdfgOMTEBXKCH6j07Q5ARnBhEkw4BRQ40oS2eJtbOTkAiVemcjqnxiAp/JZckwQ1+yZ5gOszIbFiqw1B8P6iMkTTU6Mw64r8webupwvilRaEMli6lckQm9HZ82xy52QHksarB8j5DQC67kmAjCVLevvShgQQ3UEuQB6ZjpzHWD+U5MZ0J4ugm0uLFvKpWIUfGkdy8Tv8woEc5vojbMoXfOAmMVFEzln7UVcAMCzI4yInLIYFSUXOp+QdMxbdx5FhZwP9Z/hXjOUTHhiKKrLx5Zpd5BAHci+5eS85orL4wYQkOoEkMwpneGFBTgTrrWiKDhuSxUu5QPZZfuUc4g7yBZQd4SMQGDuY1gBkPspqF/IheXgvhzW/6nMgotDU10p/IrkqBzKGV9rIbsBEtg0p5CIAxhZe8vcWYScH56JyNrdFgMzxrAFgnuFUF0K++yJ5V1WKC4EACIQuZpF3Qdt4J/kvQKQXksXzUOhansqJtb9vFv87782VaWQyUEbmw0BwRR/IW2RKFcJ/8LgQiKEAKuawHjjIxkYuLoMacciUWNcVeiFQxSE6el9x1IKYCGS5kAPHr5JjvMBwt7vipyw8kl9Ax3Be3VBuDKEyvl0TAPhLOdu0Uwcnc2L7spKP/72FJ31oyIjtZqkL+WwT/7QMMBMPoyDvQm5kub94NtkD2cCFqPsLV0WADrIKOdM5txU4bfeCQlD0N7bDUtVm/h3+bUwZDiQPck58Cu/kP1sA6fNYEczktNK5hZvIa37IQesBmU9ei2C/fU7+QzaNnkT+LmAHkTb+PgRTTPiHcWgQF8ld9etIjrYh0YnkFD9EYCQmMXD5j7T05aIgoEM40w8cOsexSD939hhyTnHu1yQn1UIAgSeFQzRWnPZvVhdBSxaTrB7ttPCg1dmAocB1SRBsSd+fXFcOyxcUbxeFZPo8kuTzROAtZE3S0csVBhSWIh5f0DaKpJDPC6C2Y3cYgYYCAILy88XWBBvy3fcuxJFrFXFFre5yv1RncKyijwyBSsxh+A8JSVRE1Rrcd7yKiGUNRIdxDSAifV/8rlVR+yO9YFGgN8mPCZB+/pGbzdvIamu+iVT78wp/y3J1ITeWILqEMwDFravf28rNF0pt2IvblNj3rlu4QSoAuW3ZN8g9rb/BXbgpuTzUOYAKlaePw/GT+0b+Wg260WzZfT///xdL4xWenMFdsgAAAABJRU5ErkJggg==")
                        skipIconBit?.let { bitmap ->
                            val bit = Bitmap.createScaledBitmap(
                                bitmap,
                                GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 48).toInt(),
                                GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 20).toInt(),
                                true
                            )
                            skipView.setImageBitmap(bit)
                        }

                        // Index 2 selects the skip branch of RtbAdClickListener.
                        skipView.setOnClickListener(RtbAdClickListener(index = 2))
                    }

                    // クローズボタン設定
                    closeButtonLayout?.let { closeButtonLayoutView ->
                        GradientDrawable().also { drawableBg ->
                            drawableBg.cornerRadius = 1000f
                            drawableBg.setColor(Color.parseColor("#FFFFFF"))
                            closeButtonLayoutView.background = drawableBg
                        }
                    }

                    // Close image, decoded the same way and scaled to 24 by 24 dp.
                    val closeButImg = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAE6UlEQVR4Xu2aV88dNRBAT+hNPPB/QhUgRA0CQu+htwgEAhIQoSMQvfeS0JtAIET9R4gHegk6sEaXq7u7Htv7RZ++69e1xzPH41l7POtY423dGrefJYClB6xxAsstsMYdYBkES7bAAcB24FDgKeDmXehFuwGPABcDXwJnAj9G9IkC2B/4HFg/M4kQrgJ2RiZu0FfjXwLOm5H1HXAs8FOu/AiA/YDPgEMWCH8WuHwFIWj8K8A5C3T5toPwcw6EXAAa/ylw2IDQF4BLVgDC7sCrwFkDunwDHAeMQsgBsG9n/OEZRF/u9uNfGX1Lumj868AZGYO/Bo4fg5AD4H3g5IwJU5fXgAuA1hD26ILvaQFd3gNOHeqfA+B3wMkj7Q3gfODPyKCBvs7/JnBKUJ7B0MDd23IAGGld0WhTYYNULYQ9gbeCXph0fRq4ohZAieulOd/pgtUfUXpdf41/G9hQMN5YoRcObsUcD3Bug49ufXqBIu5Dg1YUwl6AAE8smNNf5EVjxis3F0CCMPb76dP1Q2AjYDzJaRovOKN4tLllN+UYHwVg/6EDyJiiHwNG8N9GOu4N+OfxRBdtzwOXRs4iEQ9IygjhxW5/RRX0MGUk/7VnoMbrLcdEBQPPdAEvdCQvAZA8QdoXFijqXcKgNg9hH+Aj4OgCmcX3kVIAaft4B3C/RdsXwEnAL91AT5tukSOjgoDHgWsKxv0zpAZAGi/9ywoU8PqaIvwnwBEFMrwKby4Y99+QWgAJwhNjB44eJT2vq0POPWNexEPADTXGt/CA2fkfA66uVShz/APATZl9B7u18IDZCR4Grmuh2ICMe4FbWs3RGoB6PQhc30rBOTl3AVtbyp4CgPrdD9zYUlFgG3B7Y5nVf4Ehfe5pmDDVcAE0b1N5QFL0TmBLpdaOv7tSRu/wqQE48R3AbYUG3AroSZO1qQF4bzBZWpJQ0Whvdub8Q+f7CK0pASjbS1Op8ckOZXjcngTCVACU68qXXJYWLeBkKfcpACjTm6IZmZZtEgitAUxlfAIZTniMrUBLAMp6rgtaY/PWfHcOb59NYkIrAMopzQ2UwGj2FtkCgDJMR/kuGG0+pdlK/hRFKbB5BWsB1BifUtfqVJpj9OHjyprtUAPAsSpgFjbaTK/7i0yPFove+nNlmpESQlErBeC40lRY3+OpENwS5xZYUgyhBIBjnuwKIqK6jr0c10BQJytVQi0KoMZ4n9YsZxl7Nq95fDE3GUrLRQFIefC1tQe/RVW69pjxabgQjBNnh5bz386hNHkEQKnxOzrjo8/kQnDLDJXC9PExQXttDrxcAKXG19YI+CotBMvfou3RnARtDoD7ClPQFjXowtGVnzc0Uhc0P3Y0iZoD4AfgwCB+ixp03Vrj07SlEL4HDhrSPQfAB8EKDYsadNlWxs9CiBZpqIt1Cb0tB0BOjWCa4N3O+Gg1SK6D6Qn+UQaN6oR9BZzQokxOeUNVokn50lKYXONnPcE/y1C5XFaNoAJzPCBNbLmZpbIHL9DYig7rh6Za+fkpLdwSwqIawOwq0SgA+y8qljZG6JIrZXyCsah2cNJi6TSx5fK6+1HdfvRWl1v8FHX3sf5CMFdoPaKVJ26L7ErxEg+YVcgavl1l+DwYT425x+z/jY3EgLHVWJXflwBW5bI1VHrpAQ1hrkpRSw9YlcvWUOm/Aa812kErBGjPAAAAAElFTkSuQmCC")
                    closeButImg?.let { bitmap ->
                        val bit = Bitmap.createScaledBitmap(
                            bitmap,
                            GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 24).toInt(),
                            GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 24).toInt(),
                            true
                        )
                        closeButton?.setImageBitmap(bit)
                    }
                    // Index 1 selects the close branch of RtbAdClickListener; the listener sits on
                    // the whole round layout, not only on the image.
                    closeButtonLayout?.setOnClickListener(RtbAdClickListener(1))

                    // ポリシーアイコン設定
                    privacyPolicyIcon?.let { policyView ->
                        if (sAdNetworkWorker?.rtbContent?.optOut?.url.isNullOrBlank()) {
                            policyView.visibility = View.GONE
                        } else {
                            val isValid = sAdNetworkWorker?.rtbContent?.optOut?.isValid() ?: false
                            val sizeIconPx = GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 20).toInt()
                            val sizeMaxPx = GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 200).toInt()
                            var sizeX = sizeIconPx
                            var sizeY = sizeIconPx
                            if (isValid) {
                                // Scales the downloaded image. If it fits within 200 dp on both
                                // sides, its shorter side becomes 20 dp; if not, its longer side
                                // becomes 200 dp. Example at density 1: 60x30 becomes ratio 20/30,
                                // giving 40x20; 400x100 becomes ratio 200/400, giving 200x50. If
                                // the drawable cannot be loaded, the view keeps the 20 dp default
                                // size and no image is set.
                                Drawable.createFromPath(sAdNetworkWorker?.rtbContent?.optOut?.dlImagePath?.toString())?.let { drawable ->
                                    val ratio = when {
                                        drawable.intrinsicWidth <= sizeMaxPx && drawable.intrinsicHeight <= sizeMaxPx -> {
                                            if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
                                                sizeIconPx.toFloat() / drawable.intrinsicHeight
                                            } else {
                                                sizeIconPx.toFloat() / drawable.intrinsicWidth
                                            }
                                        }
                                        drawable.intrinsicWidth <= drawable.intrinsicHeight -> {
                                            sizeMaxPx.toFloat() / drawable.intrinsicHeight
                                        }
                                        else -> {
                                            sizeMaxPx.toFloat() / drawable.intrinsicWidth
                                        }
                                    }

                                    if (ratio != 0f) {
                                        sizeX = (drawable.intrinsicWidth * ratio).toInt()
                                        sizeY = (drawable.intrinsicHeight * ratio).toInt()
                                    }

                                    policyView.setImageDrawable(drawable)
                                }
                            } else {
                                sizeX = sizeIconPx
                                sizeY = sizeIconPx
                                // Invalid opt-out data falls back to an embedded base64 icon at
                                // the fixed 20 dp square size.
                                val optOutImage = GlossomAdsUtils.decodeBase64(
                                    "iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAL90lEQVR4AbVZBVRcSdPtz2Xdd+PuLkRxIkjcBYisu7tr3D24hfBj6x53wbLEE2zCMMjgMsLcv+4H6cNGyGqfcx8v3dW37uuuapmoX1IA/FXwN4EiQkN3/ttoLHIrLja/UVJamlBaWppqNpeWlJSY6wm+s45ttKFt6M6d/xYoglyNnOpGuKHBsWPH/iFQxLlzOT2KikqWlZjNF0rLKlBsrsaZC4XYe/gCEr9KQ0T8YRB8Zx3baENb9jFJX3IIFKG5m8F1G/iFjVCnT+e2MJmKNsnIWMsq6rDn0HksWr/DMfHJeNs/xkdalXuYXeBQnmEg+M66v0sbbWjLPuxLDnKRU6D9/NoR1NOZYzAGlJSUmkke/0UKpj2dYFWjw+1qbISjx/RojAjYBrd5sXCbfwWkjm20oS37sC85yEXOHIMpQKAI7fMKNCvuUn5RkMVaj4PHL2LOC0lW5RLm6Dw1Gs6BsXBtFDBk7jY4XQdsow1t2Yd9yUEucpKbPgSKoO9mBcaJgUBJ+YvRVPKVxQZExh+xqTER9naTo+AuIzMyIJaOfxPYlxzkIie56YO+6FOgNVyGfmkaB/nSoaq2Hos27rAo1zAHiV1kFJzmaGe/GeQgFznJvVh80Bd9ChRBLVeOoK7MkyGvs6FB3Mgwh8eC7Rjmr6fsDwG5yEluNTIU9EWf9C24SqBO9xxDsX+NxYEITqtbgzgS/pmgD/qiT/q+mGMKEGhNWm2KpL2xuMy871iWxEe4ncEtX9mELAZDBcP8G8B/E1c5ZZ22E8zVYH+2yTQTl+0aEkmNDbfTt0k0UItAUZvOHEOBeVNRuRWzn0+ytpcgdg7UMddANicaTrMi0GdqGPpPD8eQ2ZFSH32FSNrFYPDsKPSbHi62oegzJUQQzL8YMD0Uw2dHwDUgCi4B0eyPwWLPmOwgPumbGqhFoKiND5V5ztjDWFRui/08Dco1tN59/nYtjk6dxOGgGWHoNG4j+k9aj57j16P7hC0UfIXIBnEDRUj/yZvQZ/xa9PZbRaCX4AGvFVD9l0J1FDivxYjZ4RjpL9yzo5nd9O2ghoLiCis1CZTiw2AqW2Yqs2Pq04nWrlOjMKLJUkIBznMjofqtwLc/psi2VYkCkxlvL0oQJ+vgHBCtp2u4TGn3KWEYHRiMs+cNKCouQ76xWCM7x4j0E+fx5bdH8PpHEnu9FuNfozYIf4SEQDToe6os5tRCTQKluPHnF1Vc+OFAFrjac2qbTtkI/2i089sC38CNqK6uxeVy+NgpqA6L4CLk/AjaU2CnCcHwCdyMqqoaNFfq6+txIvMiZj++VTJ5NUWKrxjREGanFmriAUNlGUvdjOY6fLBup0MC1cF4EGc69twkXlTnpYiO2wkWu90OFgqY9ehmPOC9CcPl653kYxoEBmGs/wbZysrAUlxciu0JO5D42V589+MxikJtbZ0WWlFRhSdfjYByXQvP+dGSoGEOaqEmalOGwuo38opsGP9Egq1n496qA54jMzMUasRSXMy6BBabzQa7fD1LXOIeqDaL4RYYJbEXrQV6U6C5HCxZ2Zeg1PNQ934A1f4TmdaP8eCzQTh5OluLzDOYcJfHcgyeHoLe0yNBLXnFNlCbMhRXJ6SdLcOtcvIYTnFNRo+ZpoavwTuL4sApYdl3IBU5uUaw5OQV4Fa3ZRgwLRhD51BgtBZobhRI294+y+A8Kxiu/uFwnhMmnKugur8v4vO1yKCI70T8CnjMi8Et4yOsaWdLKTBBGYpqUr87kAvlEWp3bbKdMa5c/COhWnyC/Yd+0kSPP78OX393ECwOhwPvLfk/qMGr5GOiwEDvNP5qgS09l2HgtBAM4WowKwqjF0RJ/C7G8nVJmjct4zxUjyXwnCdt7iF2aqI2lWuqLon5/CcKdLjq5YXxFI22vpvhG7ABZeWVYCkwFUPd+RI+WBKjiQ8clr73fyyjEyGjGCUCt14lsJXXci49HOWGxVnsWnpvBGO4sqoaLIZLhejsvQoj5oSLlhAHNVGbyjHV1G/dfhzKKxSu82MZ7A3JEcivXIqI2B1aTNJnEnPqMahur+tpLpcgn7xwI9r4boKzrGkdmxM4tzHb5W/HcVvgPXedtjMVmjF08tqGmB8VAmqiNpVdUFu/5X8CwxyXBTI5hs0Kgxq0GOcuGMBisVrx4ZJITF+wAl5TP8YPOw5r4cxw1XEJPAIj0YGOmx9BERiFVj6bMPWhjcximvFciB6+q2SnCedgOagpu0AEyqMk6vNMKM/QegrUySEr/esfxurk4PLC5aGuzoJagfyVuoa2bBFxs+tSDJkRjM7jKXD9zwS28GQihcCpMQY9GGdOK/Du4u1gHLP8dPIiVN/GGPQMqY+WKaY2lV1oSf16fx4FMkmgk6PdIuzZn6GTofniADNdDV2FPpO2YOzcnwvs5bMczrND4C4j7BYQgd4TN0Op15GSdlYzxCZI+HRaitELYxiDdmqiNpVlqks4eroCd0lqc5lhcnCafCQ5eBtjKS2twKoNiVi6JlEyLxkrN3wqiRKLz77cpx0w09UDH6HfpI0icN0V6+ArUF0WQXVdCtXyE9zmsghff3+EH675PWauQxfZ350DYnDXhAgrNVGbOptf++Z5E+Ani2OPaVHwmh8jybEMYTE/auc796Q2LLaDl8s0rIAauBLqro/l3x+gSHYKFma6X+B6qBEr4BewXgSW6cxfujoOqzd9itDo7/HdjmPcl9mkQ+eTlYlQ/VfICEehx7RIjBMt1HS+wPKGOpVX6XaxsB5vr9nt+IePJAq3tqErZefI19P7hsSicluD0fOjwHYXydaxCyKh2izCjt2p2llM/G4o9QEmLtgIZveNirGgRNbReKgByzFSlpeRMnp/9Q5zUAs1ncqqdFM8LJwzWi58sTcPt/uF2+/0DcaL7yXozf7MuTwo15UYJFnIIGcSDZY45TFJuW7AS+9tB235IafO5MoIroR34BZw2bDZ7KipqQOTqrqmFgyZPFnvjhw/jS1h36K7zyqoIavkoBCOwZI8IwO3cS+2f7HXAGoKDc36t5KHOmWoW3ahGJj0VKK19fhQTHgkCg+/vA0PvRgFvwUh6D4xqPGAqs99DYfNmRLwkhRzngoHbRe+KKdmyeSBU7ci4JlILHw+HPOfCQHh/0QQGNftRkt4tJd47L4cvScHgQnJMyTPAN0lxKiBWs7k1y0TKMXHocySHqeNVltIMneU4HonEfOfsVtxm/cWdJscwh3imqdn1jnNikSrcUG4VWzv9g3CQBE9SNDCT+rGbMZtYzbi1tEbcffYTdxluNxQlGwE0eDWSA5+uOxi3OIcocmZOFNgs1KTQOl7aGZu3abzRcD055Kt3aZEymWGV0NueRTS/P2Dds4C/uWRn+C7hnAQ5OJu0vRO4sT+vNSLT/qmBmoRKGrTl6Z9p4tanLpkN3910AjlHWbnkjOU100trBnQEe2ugNMVuNZFiz54gqfPrw8WgBr2pRS1EChqa7x24h8ClXKx1j+3ElgXm2bjhu02/8+/dtIHfdEnfVODQGviC6FHMi27LiivGnh77X6Lcg0CCYb+CRd3cpKbPuiLPulbcO1fFt6VSoEiMnJtX10saxDJr+MUME7+qJ8+yDVcOMlNH/RFnwJFNNXCh0ZcHP4mUFL+ki4dcqqAtbEZtr9JfHSRIGamkfi3imNfcpCLnOTOqQToiz4FWsNl8NEU+iJPpGRbg7IqgM8OFGLac59aZQlycDvkCDjPi9Vina4FLYq228E+7Kvcgx3k+lw4s8oZc9YggSJu9PObRtOvOHrR6n/C4DCfLAS2JJ3GxKeSrGpsqP1W2RZ7T5djvn+DAJcrwLrh0kYb2rIP+5KDXOQ8fL42QKCIpj6bG0ENxoFeglKqW6Tk2jelX4ItU8jjdxfgtdX7HL6PJ9payclDeYXYBQ41OgQE31nHNtrQln0yTQA5yPWdLCUCRR865q4BPpqDTndiT2Zlj5Tc+mXpBlw4YQTSLgE7My2I32PCluSzWBWTAYLvrGMbbWjLPuxLDoEiNHcz4OOG4Fc2/eWTm/jRLJtbSi7eFMcJ6flIlZEpSTOgnuA769hGG9qyj0ARcb/ivyH+H6dai8N+kbnMAAAAAElFTkSuQmCC")
                                optOutImage?.let { bitmap ->
                                    val bit = Bitmap.createScaledBitmap(bitmap, sizeIconPx, sizeIconPx, true)
                                    policyView.setImageBitmap(bit)
                                }
                            }

                            // 左下に配置
                            policyView.layoutParams = RelativeLayout.LayoutParams(sizeX, sizeY).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                marginStart = GlossomAdsUtils.convertDpToPixel(
                                    this@AdfurikunRTBAd,
                                    16
                                ).toInt()
                                bottomMargin = GlossomAdsUtils.convertDpToPixel(
                                    this@AdfurikunRTBAd,
                                    16
                                ).toInt()
                            }

                            policyView.setOnClickListener(PolicyIconClickListener(0))
                        }
                    }

                    // カウントダウン設定
                    countdownLayout?.let { countdownLayoutView ->
                        GradientDrawable().also { drawableBg ->
                            drawableBg.cornerRadius = 1000f
                            drawableBg.setColor(Color.parseColor("#FFFFFF"))
                            countdownLayoutView.background = drawableBg
                        }
                    }

                    val video = sAdNetworkWorker?.rtbContent?.video
                    // Falls back to 5 seconds only when the video object is null; a duration
                    // present in the content is used as is.
                    durationSeconds = video?.duration ?: 5
                    // The initial text shows the full length; CountdownRunnable then counts it
                    // down once per second.
                    countdownText?.text = durationSeconds.toString()
                    countdownLayout?.visibility = View.VISIBLE

                    // カウントダウン用タイマー（0秒になる時点でエンドカード表示）
                    countdownRunnable = CountdownRunnable(durationSeconds)

                    // 一定再生時間ごとに再生時間を送信する処理
                    playedEventInterval = sAdNetworkWorker?.playedEventInterval ?: 0
                    // Reporting starts at time zero: both timestamps are set to now and a 0-second
                    // event is sent immediately, while the repeating runnable is posted later by
                    // resumePlayback.
                    if (playedEventInterval > 0) {
                        playStartTime = System.currentTimeMillis()
                        lastPlayedTime = System.currentTimeMillis()
                        rtbAdRunnable = RtbAdRunnable(0)
                        sAdNetworkWorker?.sendPlayedIntervalEvent(0)
                    }

                    // ボタンビットマップを設定
                    val buttonSize = GlossomAdsUtils.convertDpToPixel(this@AdfurikunRTBAd, 28).toInt()

                    val playIconImg = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEn0lEQVR4AV2Uc3AkWxSH79q2bdu2bduM0ZMOJy/mxMnaG07MP7JZTNaKs7ZRb95kZn7v3K5KL07V1xdV97s8zX6P7Ozs6gTj/Pz5s83nzz82fPz83fv9xy/n3r//dO7jx69eX7/+WPv27Y9WBCPkMZXIFQDVCVZY+Kr5uw+f/Z49f/312bOXeFxQhDt370nw+rPnL/H8xZvPb99/9iwvL29MyGM5/CN3PH/+eiSJXpWUPsHly9EIDgnWq4JUupCQEF1QUJBOpQrkdX10dAzKy5+R/NXTFy/eDiJkh7zk0tJnI0pKyv/NyMiCu7ub1sfHx0ASo6+vD+zs7ODm5obAwECoVCqjt5eXwcrKQpuWlo6i4tJvBQVlAwkurcY/7N69e00KCoufJyenwF60+8/H2xv/uLpi39492LljOy6cPw8fH28Igi0cHOxhamKCSxcvwszMRBsXF4+CguKShw8f1icY458HDx575uVdw9bNm7Q7d+zAhnXrsHTxYgQGBKCsrAw8NBoNlixaKIn5ZLm5uUhLS8OiBfO0Gs1NPHpU5EgwdutWcYvc3LyPgiDAy9PTcOb0aURERIAmwu+Rn68BPQTagYiioiLY24u4e/cudu/aqXd3c8f16/mv8/NLG9F2H66Ii0vAoYMH9Fqt1oi/Qq/Xg0d6ejroTPmkSE5OxqmTJ5GakoLQkBDjkkULDJmZ2bhz5/58lnfthjI0NAzmZma6ysEGg0HCaDQSBvBIIYmfn6+0Kn5BKSQ7deoUoqOj0a9n1wr+KvLybgh0yzlRfMmHDx3UVVRUgAcXUchyHjk5ORg9cgTu378PTw8PpKamIiI8HGq1Go0Z00VFRSEzK0fF6OojnZ2c+ZZ1FPI2ufR3YVZWFkaNGC4JPdzdpRXys46Pj+NnS+8zlI4iPZCp1SlOrkpX7N+3V4e/gmSyMCEhAWFhodJte9AKefvs2TM4TdsmYUUYHZtanWTNYmISFqtUwZgyfpzhypUrxtLSUnoCj0C5/Mf2k5KScPzYMQi2tsjMzJSeVBaVokJh7NGhtSEyIgqxsepZJIxpHBYW/mbDurV8Jn37Fk14iV30Hm/cuIHKc9Vobkj9vj4+dJt3oBBspafUvCbT79y+HSR8duLEiXqMPiwiIsrB28sb40cP186cNhWzpk9D9w5tJIGVpQUeP37Mtyu1RUpDSwsL3Lp1CzwtqU/r7+eP8PBIK4Ix/hFDQuoG+AcWmhw5ir7dO2unTBiPGVOnEJMlCadT6xaYPkVqY/bMGfz9STLToybw9wu4J4piTYKxCxcuVCMYHXRvd3ePj/v37cPAPj21Qwf0048ZOdw4bdJETCUmjR+LsSOHUznOOKhPTz2XHTxwgN6k+2tvpXdXQnLxDyNzdYK5uLj0VjorC2ysrLFo/nwMGdDP0Ld7lwpC16d7Z13fHl0raDIDz2mFoIDSRXlPqVR2JWQHr3DkjiNHjtRxdnS2s7UVXvK/yt7de7Bty1Zs27oVe/fsgamJKd208NzJwcl6xYoVNQl57N9Cefscc3PzBvYK+3miINpSqAQbIVBhq7ARRcfZpqam9QhGyGMq+R8L0w4eH/I0uAAAAABJRU5ErkJggg==")
                    playIconImg?.let { bitmap ->
                        val bit = Bitmap.createScaledBitmap(bitmap, buttonSize, buttonSize, true)
                        unmuteBitmap = bit
                    }

                    val muteIconImg = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEgUlEQVR4AW2TA5QcWxPHO7Zt27Zt2zZn46y9O1wMlrFtO5NvbW+4+k525iXzovH/1e1z0mGd82sU/n3r3mruZ3v48GFpgmMUF39p8I/h82K93iAr1n88VVz88ZT+w79Sg+Hzos+fP9cnOMbPNQzhAUBpgsvPz6/1XvdB8S6vyPAurwAZmdlITEpm8M/Ml5df9PG9Ti/Py8urSQi1DHYRHO/eFfUhoYKXr97g/IULUGvUVqVKadZoNGaVWmVWKoPZs5XFKIfEC/MLCwt7EYKGsOSXL9/1zn355uv9+w/g7+9nlMtlNpVKZVcoFHB2doafnx+Cg4OhVCrtCrncJvb3Nz548BBU8+XNmzc9CV6Lbzc5OblGZmZO3s2bt+Hq4mySy2Tw9fXBpo0bsWb1Kpw+fRoKhRxOjgchEYt5pFIJnJ0Omm7euo3M7Ny3CQkJ1QmOY5e0tCyxVvs/rFyxzLh2zRosWbwIM6dPR1BgIF6+fAlmsbGxmDd3Dtzd3AQ8PTzgINppjIqKQXp6th/BcfHx8XWePdPqnRwdIZGIbSeOH0d4eDhSU1Pxs0VHR2Pc2DFYvWoVtm7ZAtHOnbSA5dTFBpufrx+0L6J0GRkZtbiE5OQ5ly9fZUnWb9++2fGbWa1WMLt16xYuXDgPmgJMmjABNGWg7pCWlmYfP3a09d69B4iPT5rFUaveISGh2OUgMlssFjCz2Ww8drudvzN7/PgxFi5YgK9fvzIR0N7zcSUd1Mhhg81nz57DixdRHnQojyL9/cW0ws1mMjBjiWTfxYWW2aqmTZ2K7x92dXXlfYvmz6NxCsGDB4/CuTt37kZ4enjygiaTSWiTif4sqNVq+eLnz5/DYDBAp9MhOzsbkyZOwKjhQ8zBQcG4efNOGHf9+k13H29ftrlm/GpC68xu3riBY0ePghk7wDGjR/HtJyUlsQ+ZNWoNrl274cpdvHh1ukqpxrDBA23Pnz2zszFJT0/Hly9ffm6f37MtmzfR7DmhXqXSaNu8CdauXg2aWXvfHl1toaFhOH/+8lQuMjKyOr38f8miRexL1sZ1avCtraHkqKgoYb9ovHh/v57dMXXSREylVocM6MfXrKFRCguLKDpz5kw1ji5ceHikm0wqw+D+vY1jR43EOGqnTdNGvMCe3btB80UFYahVmuPFRg0bgtHDh2LCmNEYNmiAUSaVgzRcCI5jFxcXl4qBgUFZbFg7tm5uHD5kEMaMHMHgRRnNG9TB0IEDiP5g8eGDB6F9iyZGh50iUG2GVCqtQHBshaUITiwWt/f3E+u2bNqMrh3aGnt26WQd0Le3feSwoWDQHmNQv74YSL6eXTtZWc6WzZtBI1cskUjaErwWu7AVliY4d3ffdl5e3hkH9h/AtCmTQaK2jq1bWAhzh9bNzR3btLAw3/QpU8ByvL2807y8vNoSggZ7YAiOOXPmVPDw8HA6eOBgvoNIhI3rN2DVypU8GzdsgIPIASzm7u7puHz58vKEUPu7oNA+Y/fu3VXIN9HR0eWg4wHHYIaTk9MB+jsmkL/y32oY/wEd2P+2okFpaQAAAABJRU5ErkJggg==")
                    muteIconImg?.let { bitmap ->
                        val bit = Bitmap.createScaledBitmap(bitmap, buttonSize, buttonSize, true)
                        muteBitmap = bit
                    }

                    // サウンドリスナー登録
                    soundIcon?.let {
                        it.visibility = View.VISIBLE
                        // Index 0 toggles the sound and sends a mute or unmute tracking event.
                        it.setOnClickListener(RtbAdClickListener(0))
                    }

                    // The end card receives its content, a callback that sends CLICK tracking, and
                    // a supplier of the video's click-through URL; it stays hidden until the
                    // countdown ends or the video completes.
                    if (!endCardEmpty) {
                        // エンドカードを設定
                        endCardView?.let { cardView ->
                            sAdNetworkWorker?.rtbContent?.let { content ->
                                cardView.setup(
                                    content.endCard,
                                    { sAdNetworkWorker?.sendTracking(RtbTrackingEventType.CLICK) },
                                    { content.video?.clickThrough }
                                )
                            }
                        }
                    }

                    // Successful setup returns here, so only incomplete content reaches the
                    // failure report below.
                    return
                }
            }
        }

        // 動画ファイルがない場合にはエラーとする
        sAdNetworkWorker?.failedPlaying(errorMessage = "content setup failure")
        closeAd()
    }

    /**
     * ActivityのonResumeが呼ばれるときに使用されます。
     *
     */
    public override fun onResume() {
        super.onResume()
        // While the click-through dialog is open, returning to the foreground does not restart
        // playback or timers.
        if (alertDialog?.isShowing == true) return

        // Before the first seek completes this does nothing; otherwise it restarts timers and the
        // player and sends RESUME tracking.
        resumePlayback(userAction = true)
    }

    /**
     * ActivityのonPauseが呼ばれるときに使用されます。
     *
     */
    public override fun onPause() {
        super.onPause()
        // Pausing is skipped while the dialog is showing, so its timers keep running.
        if (alertDialog?.isShowing == true) return

        pausePlayback()
    }

    /**
     * ActivityのonDestroyが呼ばれるときに使用されます。
     *
     */
    public override fun onDestroy() {
        super.onDestroy()
        // Frees timers, the player and bitmaps before deciding whether a close still needs
        // reporting.
        destroy()
        // When closeAd ran, the close was already reported; otherwise the activity is being
        // destroyed some other way, so it reports the close and releases the SDK's playing state
        // here.
        if (closing) return

        sAdNetworkWorker?.adClose()
        AdfurikunSdk.releaseAdPlaying()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation

        // Refits the video to the new screen size after a 100 ms delay, giving the layout time to
        // take its new dimensions.
        handler?.postDelayed(RtbAdRunnable(1), 100)
    }

    /**
     * キー入力を受け取ります。
     *
     * 戻るキーは無効にします。
     *
     * @return FALSEの場合は戻るキーを処理しません。
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes nothing and reports the back key as unhandled, so back does not close the ad;
        // other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * MoviePlayerが準備完了になったら呼ばれます。
     *
     * 再生位置を戻し、動画を再生させる処理を行います。
     *
     * @param mp MediaPlayer
     */
    override fun onPrepared(mp: MediaPlayer?) {
        // Always seeks first, even to 0; the seek completion is what triggers startPlaying and the
        // timer start in onSeekComplete.
        mediaPlayer?.seekTo(pausedPosition)
        mediaPlayer?.let {
            if (!it.isPlaying) {
                // Schedules a fit of the video to the container once the player knows its video
                // size.
                handler?.postDelayed(RtbAdRunnable(1), 100)
                it.start()
            }
        }
    }

    /**
     * MoviePlayerのシークが完了したら呼ばれます。
     *
     * 再生開始を通知し、再生を再開します。
     *
     * @param mp MediaPlayer
     */
    override fun onSeekComplete(mp: MediaPlayer?) {
        // Called on every seek completion, including after a re-prepare, so the worker may get
        // startPlaying more than once.
        sAdNetworkWorker?.startPlaying()

        seekCompleted = true
        // The player is normally already started by onPrepared, so this mainly posts the countdown
        // and interval timers; userAction false suppresses RESUME tracking.
        resumePlayback(userAction = false)
    }

    /**
     * MoviePlayerが完了したら呼ばれます。
     *
     */
    override fun onCompletion(mp: MediaPlayer?) {
        // Stops both timers so no countdown tick or interval report follows the end of the video.
        countdownRunnable?.let { handler?.removeCallbacks(it) }
        rtbAdRunnable?.let { handler?.removeCallbacks(it) }

        completed = true

        soundIcon?.visibility = View.GONE
        countdownLayout?.visibility = View.GONE
        // The close button is shown whether or not the countdown has finished.
        closeButtonLayout?.visibility = View.VISIBLE

        if (!endCardEmpty) {
            endCardView?.visibility = View.VISIBLE
            endCardView?.setClickEnabled(true)
        }

        skipIcon?.visibility = View.GONE

        // Releases the player and hides the texture view only when an end card exists; with no end
        // card, releasePlayer leaves both in place.
        releasePlayer(hideTextureView = true, endCardEmpty)

        sAdNetworkWorker?.sendDisplayedCloseButtonEvent()
        sAdNetworkWorker?.finishPlaying()

        // Clears the dialog reference so lifecycle callbacks no longer treat a dialog as open.
        alertDialog = null
    }

    /**
     * 再生中にエラーが発生したら呼ばれます。
     *
     * @param what what
     * @param extra extra
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Passes the MediaPlayer codes to the worker and closes the ad; returning true keeps
        // MediaPlayer from also calling onCompletion.
        sAdNetworkWorker?.failedPlaying(what, extra.toString())
        closeAd()
        return true
    }

    private fun preparePlayer() {
        // Does nothing until the texture is available; the surface listener calls this again once
        // it is.
        if (textureView?.isAvailable == true) {
            textureView?.visibility = View.VISIBLE

            // ビデオ再生用メディアプレイヤー
            var inputStream: FileInputStream? = null
            try {
                // Frees the surface from an earlier prepare before wrapping the current texture in
                // a new one.
                playerSurface?.release()
                val surface = Surface(surfaceTexture)
                playerSurface = surface
                // An existing player is reset back to idle so a data source can be set again; a
                // new one registers this activity for all four callbacks.
                if (mediaPlayer != null) {
                    mediaPlayer?.reset()
                } else {
                    mediaPlayer = MediaPlayer().apply {
                        setOnPreparedListener(this@AdfurikunRTBAd)
                        setOnCompletionListener(this@AdfurikunRTBAd)
                        setOnSeekCompleteListener(this@AdfurikunRTBAd)
                        setOnErrorListener(this@AdfurikunRTBAd)
                        setScreenOnWhilePlaying(true)
                    }
                }

                // Applies the stored sound state to the new player and icon without sending a
                // tracking event.
                setSoundOn(soundOn, false)
                mediaPlayer?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setAudioAttributes(AudioAttributes.Builder().apply {
                            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        }.build())
                    } else {
                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }

                    // setDataSource with a file descriptor lets the caller close it once the call
                    // returns, so the finally block closes the stream right after preparation is
                    // queued.
                    val stream = FileInputStream(videoPath)
                    inputStream = stream
                    setDataSource(stream.fd)
                    setSurface(surface)
                    // Preparation runs asynchronously and continues in onPrepared.
                    prepareAsync()
                }
            } catch (e: Exception) {
                // Any failure in setup reports the error text and closes the ad.
                sAdNetworkWorker?.failedPlaying(errorMessage = e.toString())
                closeAd()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    // override: the android-all jar this builds against declares a hidden no-op Context.destroy() with this signature
    override fun destroy() {
        // Cancels both timers and then drops the handler, so anything that tries to post later
        // does nothing.
        try {
            countdownRunnable?.let { handler?.removeCallbacks(it) }
            rtbAdRunnable?.let { handler?.removeCallbacks(it) }

            handler = null
            countdownRunnable = null
            rtbAdRunnable = null

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                textureView?.destroyDrawingCache()
            }

            // Passes false on purpose so the player and surface are always freed here, whatever
            // the content's end-card state.
            releasePlayer(hideTextureView = true, endCardEmpty = false)

            // Exceptions during teardown are swallowed so onDestroy always finishes its remaining
            // reporting.
            surfaceTexture = null

            unmuteBitmap = null
            muteBitmap = null
        } catch (e: Exception) {
        }
    }

    private fun pausePlayback() {
        // Acts only while the video is actually running: after the first seek and before
        // completion.
        if (!completed && seekCompleted) {
            countdownRunnable?.let { handler?.removeCallbacks(it) }
            rtbAdRunnable?.let { handler?.removeCallbacks(it) }
            // Records the pause moment so lastPlayedTime minus playStartTime gives the time played
            // in the current report period.
            if (playedEventInterval > 0 && lastPlayedTime > 0) lastPlayedTime = System.currentTimeMillis()

            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                    // The position is read after pausing so onPrepared can later seek back to it
                    // if the player is rebuilt.
                    pausedPosition = it.currentPosition
                }
            }

            sAdNetworkWorker?.sendApplicationStateEvent(false)
            sAdNetworkWorker?.sendTracking(RtbTrackingEventType.PAUSE)
        }
    }

    private fun resumePlayback(userAction: Boolean) {
        // Uses the same gate as pausePlayback; both timers are cleared first so a repeated resume
        // never double-posts them.
        if (!completed && seekCompleted) {
            countdownRunnable?.let { handler?.removeCallbacks(it) }
            rtbAdRunnable?.let { handler?.removeCallbacks(it) }

            // The countdown always waits a full second after resuming before its next tick.
            if (!completed) countdownRunnable?.let { handler?.postDelayed(it, 1000) }

            // 一定再生時間ごとに再生時間を送信する処理
            if (playedEventInterval > 0 && lastPlayedTime > 0) {
                rtbAdRunnable?.let {
                    val playTimeSaved = lastPlayedTime - playStartTime
                    val now = System.currentTimeMillis()
                    playStartTime = now - playTimeSaved
                    lastPlayedTime = now
                    val playInterval = playedEventInterval * 1000L
                    handler?.postDelayed(it, if (playTimeSaved < playInterval) playInterval - playTimeSaved else 0)
                }
            }

            // Restarts a paused player and schedules a refit; if the player was released (for
            // example when the surface was destroyed), a new one is prepared instead.
            mediaPlayer?.let {
                if (!it.isPlaying) {
                    handler?.postDelayed(RtbAdRunnable(1), 100)
                    it.start()
                }
            } ?: run {
                preparePlayer()
            }

            sAdNetworkWorker?.sendApplicationStateEvent(true)

            // RESUME tracking is sent only for lifecycle resumes, not for the automatic start
            // after a seek.
            if (userAction) {
                sAdNetworkWorker?.sendTracking(RtbTrackingEventType.RESUME)
            }
        }
    }

    /**
     * Sets the icon and volume together: 0.5 on both channels when sound is on, 0 when off. With
     * no player yet, only the icon changes, and preparePlayer applies the volume later.
     */
    private fun setSoundOn(sound: Boolean, sendRtbEvent: Boolean) {
        if (sound) {
            soundIcon?.setImageBitmap(unmuteBitmap)
            mediaPlayer?.setVolume(0.5f, 0.5f)
        } else {
            soundIcon?.setImageBitmap(muteBitmap)
            mediaPlayer?.setVolume(0.0f, 0.0f)
        }

        // Only user toggles send MUTE or UN_MUTE; preparePlayer passes false.
        if (sendRtbEvent) sAdNetworkWorker?.sendTracking(if (sound) RtbTrackingEventType.UN_MUTE else RtbTrackingEventType.MUTE)

        soundOn = sound
    }

    /**
     * Links the TextureView's surface lifecycle to the player: preparing when a surface appears
     * and releasing when it goes away.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
            // The first call to preparePlayer after the view is attached happens here.
            preparePlayer()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Releases the player but leaves the view visible so a new surface can appear and be
            // prepared on resume.
            releasePlayer(hideTextureView = false, endCardEmpty)
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
    }

    /**
     * Does nothing when called with endCardEmpty true; otherwise resets and releases the player
     * and its surface and nulls both, so the next resumePlayback goes through preparePlayer.
     */
    private fun releasePlayer(hideTextureView: Boolean, endCardEmpty: Boolean) {
        if (!endCardEmpty) {
            mediaPlayer?.let {
                it.reset()
                it.release()
            }
            mediaPlayer = null
            playerSurface?.release()
            playerSurface = null

            if (hideTextureView) {
                textureView?.visibility = View.GONE
            }
        }
    }

    private fun closeAd() {
        // The flag must be set before finish() so onDestroy skips its own close report.
        closing = true

        sAdNetworkWorker?.adClose()
        AdfurikunSdk.releaseAdPlaying()

        // finish() does not stop the calling code, so callers may still send tracking afterwards.
        finish()
    }

    /**
     * Shows a dialog with the click-through URL; OK opens it and sends CLICK, while Cancel only
     * dismisses it.
     */
    private inner class SwitchClickListener(private val url: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Without a worker the click is ignored and no dialog opens.
            if (sAdNetworkWorker == null) return

            alertDialog = AlertDialog.Builder(this@AdfurikunRTBAd)
                .setMessage(url)
                .setPositiveButton(android.R.string.ok, ClickThroughClickListener(url))
                .setNegativeButton(android.R.string.cancel, DismissListener())
                .setOnDismissListener {
                    // On any dismissal, rebases playStartTime by the already played part the same
                    // way resumePlayback does, or restarts the period at now if reporting never
                    // ran.
                    playStartTime = if (lastPlayedTime == 0L) {
                        System.currentTimeMillis()
                    } else {
                        System.currentTimeMillis() - (lastPlayedTime - playStartTime)
                    }
                    alertDialog = null
                    // Refits the video after the dialog closes, with the same 100 ms delay used
                    // elsewhere.
                    handler?.postDelayed(RtbAdRunnable(1), 100)
                }
                .show()
        }
    }

    /**
     * Counts down once per run. Each run rounds pendingCount down to whole seconds and adds one,
     * so pendingIndex is the number of elapsed seconds. Example with timeSeconds 5: runs one to
     * five show 4 down to 0, and the sixth run hides the countdown and reveals the close button,
     * the end card if one exists, and hides the skip icon.
     */
    private inner class CountdownRunnable(private val timeSeconds: Int) : Runnable {
        override fun run() {
            // A finished video stops the countdown, so this path does not re-show the end card
            // after completion.
            if (completed) return

            val previousTime = pendingCount
            pendingCount = ((previousTime / 1000) + 1) * 1000
            pendingIndex = (pendingCount / 1000)

            if (pendingIndex <= timeSeconds) {
                countdownText?.text = (timeSeconds - pendingIndex).toString()
                // Reposts itself only while seconds remain; the final branch does not repost.
                handler?.postDelayed(this, 1000)
            } else {
                countdownLayout?.visibility = View.GONE
                closeButtonLayout?.visibility = View.VISIBLE

                if (!endCardEmpty) {
                    endCardView?.visibility = View.VISIBLE
                    endCardView?.setClickEnabled(true)
                }

                skipIcon?.visibility = View.GONE
            }
        }
    }

    // 0: 再生時間の定期送信、1: 動画表示サイズの調整
    private inner class RtbAdRunnable(private val index: Int) : Runnable {
        override fun run() {
            if (completed) return
            when (index) {
                0 -> {
                    val now = System.currentTimeMillis()
                    // Both timestamps move to now, so the next report period starts from zero
                    // played time.
                    lastPlayedTime = now
                    playStartTime = now
                    sAdNetworkWorker?.sendPlayedIntervalEvent(playedEventInterval)
                    handler?.postDelayed(this, playedEventInterval * 1000L)
                }
                else -> {
                    // Fits the video inside the container while keeping its aspect ratio. Example:
                    // container 1080x1920 and video 1280x720 give scales 0.84375 and about 2.67;
                    // the smaller one yields a 1080x607 view centered in the parent.
                    val player = mediaPlayer ?: return
                    val parent = contentLayout ?: return
                    val videoWidth = player.videoWidth
                    val videoHeight = player.videoHeight
                    // Sizes are 0 before preparation or layout; in that case the run is skipped
                    // and the current layout is kept.
                    if (videoWidth <= 0 || videoHeight <= 0 || parent.width <= 0 || parent.height <= 0) return
                    val scale = minOf(parent.width.toFloat() / videoWidth, parent.height.toFloat() / videoHeight)
                    textureView?.layoutParams = RelativeLayout.LayoutParams(
                        (videoWidth * scale).toInt(),
                        (videoHeight * scale).toInt()
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
            }
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent and then sends CLICK tracking.
     */
    private inner class ClickThroughClickListener(private val url: String) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)

            // クリックスルー時の処理
            sAdNetworkWorker?.sendTracking(RtbTrackingEventType.CLICK)
        }

    }

    private inner class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Dismissing fires the dialog's dismiss listener, which rebases the timer and refits
            // the video.
            dialog.dismiss()
        }
    }

    /**
     * Handles the overlay buttons by index: 0 toggles sound, 1 closes and 2 skips. Close and skip
     * differ only in the tracking event they send.
     */
    private inner class RtbAdClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    setSoundOn(!soundOn, sendRtbEvent = true)
                }
                1 -> {
                    // The player is paused only if the video has not finished, since after
                    // completion it may already be released.
                    if (!completed) {
                        mediaPlayer?.pause()
                        pausedPosition = mediaPlayer?.currentPosition ?: 0
                    }

                    // Set before closeAd so any pending runnable returns early.
                    completed = true
                    closeAd()

                    // サウンドステータスを記憶
                    AdfurikunMovieOptions.soundStatus = if (soundOn) Sound.ENABLE else Sound.DISABLE

                    // Sent after closeAd; the activity is still running at this point because
                    // finish() takes effect later.
                    sAdNetworkWorker?.sendTracking(RtbTrackingEventType.CLOSE)
                }
                2 -> {
                    if (!completed) {
                        mediaPlayer?.pause()
                        pausedPosition = mediaPlayer?.currentPosition ?: 0
                    }

                    completed = true
                    closeAd()

                    // サウンドステータスを記憶
                    AdfurikunMovieOptions.soundStatus = if (soundOn) Sound.ENABLE else Sound.DISABLE

                    sAdNetworkWorker?.sendTracking(RtbTrackingEventType.SKIP)
                }
            }
        }
    }

    // ポリシーアイコンクリックリスナー
    private inner class PolicyIconClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    sAdNetworkWorker?.rtbContent?.optOut?.url?.let { uri ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        startActivity(intent)
                    }
                    sAdNetworkWorker?.sendTracking(RtbTrackingEventType.OPT_OUT)
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * 広告データを保持したワーカークラスです。
         *
         */
        internal var sAdNetworkWorker: AdNetworkWorker_Rtb? = null
    }
}
