/*
 * Shows a full-screen reward ad, either one video played by a MediaPlayer onto a TextureView or
 * one or more image files (static or GIF) rotated in place, and reports its progress to the shared
 * static worker. onCreate pulls the content list from sAdNetworkWorker, builds the views and
 * creates the timer tasks, which are only posted to the main-thread handler from onResume. For
 * video, the surface listener calls startPlaying, onPrepared seeks and starts, onSeekComplete
 * reports the start, and onCompletion shows the close button and end card. onPause stores the
 * remaining switch delay and the playback position, and onResume reschedules from them. close and
 * onDestroy share the closed flag so that adClose is reported once.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.WindowCompat

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

import unnamed.RewardAdClickListener
import unnamed.RewardAdTask

/**
 * 動画リワード広告を表示するアクティビティ。
 *
 * 動画広告および GIF / 静止画広告の再生・表示・終了処理を担う。
 * 再生状況は [sAdNetworkWorker][Companion.sAdNetworkWorker] を通じて広告ネットワークへ通知する。
 */
class AdfurikunRewardAd: Activity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Ties playback to the TextureView's surface. When the surface appears, it is stored and
     * startPlaying runs. When it is destroyed, the player and its Surface are released without
     * hiding the view, so a later onResume or available callback can rebuild the player. Returning
     * true lets the TextureView release the SurfaceTexture itself.
     */
    val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
            startPlaying()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            // Ignored
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            releasePlayer(false)
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            // Ignored.
        }
    }

    /**
     * sAdNetworkWorker is static, so it must be assigned before this activity is created. Every
     * call on it here is null-safe. If it is null, isImageContent comes out false, no video list
     * is found, and onCreate closes at once.
     */
    companion object {
        /**
         * Fill colour of the countdown badge; the close button background uses the same value
         * written inline.
         */
        private const val VIDEO_BACKGROUND_COLOR = "#FFFFFF"

        /**
         * 広告ネットワーク固有のイベントを処理するワーカー。
         */
        internal var sAdNetworkWorker: AdNetworkWorker_9998? = null
    }

    var gifStream: FileInputStream? = null
    var textureView: TextureView? = null
    var surfaceTexture: SurfaceTexture? = null
    var mediaPlayer: MediaPlayer? = null
    var soundOnBitmap: Bitmap? = null
    var soundOffBitmap: Bitmap? = null
    /**
     * Current sound state, read by startPlaying through setMuted(soundOn) so that a reset or new
     * player keeps it. onCreate forces it false when the SDK sound option is DISABLE.
     */
    var soundOn = true
    /**
     * Set in onCreate from isImageContents() == 1. It chooses between the image path (loadAd,
     * switch timer) and the video path (TextureView, MediaPlayer), and applyOrientation posts its
     * delayed task only when it is false.
     */
    var isImageContent = true
    var videoPath = ""
    var videoWidth = 0
    var videoHeight = 0
    var endCardWidth = 0
    var endCardHeight = 0
    /**
     * Last known orientation, passed back into applyOrientation whenever a new ad view is created
     * or playback starts.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Playback position saved by onPause; onPrepared seeks here, so a player rebuilt after its
     * surface was lost resumes from this point instead of from 0.
     */
    var seekPosition = 0
    var contentFrame: RelativeLayout? = null
    var endCardImage: ImageView? = null
    var soundIcon: ImageView? = null
    var countdownFrame: RelativeLayout? = null
    var countdownText: TextView? = null
    var closeButtonFrame: RelativeLayout? = null
    var closeButtonImage: ImageView? = null
    var privacyPolicyIcon: ImageView? = null
    var skipIcon: ImageView? = null
    /**
     * Created in onCreate only after content is ready. If setup fails it stays null, and every
     * postDelayed and removeCallbacks through it does nothing.
     */
    var handler: Handler? = null
    /**
     * Created in onCreate but first posted by onResume, one second later.
     */
    var countdownTask: RewardAdTask? = null
    var playedIntervalTask: RewardAdTask? = null
    var switchTask: RewardAdTask? = null
    var adView: AdfurikunRewardAdView? = null
    /**
     * Surface wrapping surfaceTexture, created per startPlaying call; it is released before a new
     * one is made and in releasePlayer.
     */
    private var playerSurface: Surface? = null
    /**
     * Value from getCloseSec(), or 5 with no worker, shown as the starting countdown text.
     */
    var closeSeconds = 0
    var playStartTime = 0L
    /**
     * Start of the current played-event interval; onResume measures elapsed time from it to
     * compute the remaining delay.
     */
    var playedIntervalStartTime = 0L
    var playedEventInterval = 0
    /**
     * Display time per image in milliseconds, getCloseSec() * 1000 divided by the file count with
     * integer division.
     */
    var switchInterval = 0L
    /**
     * Compared with adFiles.size in onResume; the switch task is rescheduled only while fewer
     * images than files have been counted.
     */
    var shownAdCount = 0
    /**
     * Absolute time (ms) the pending switch task is due; cancelTimers(true) turns it back into
     * remainingDelay.
     */
    var switchDeadline = 0L
    /**
     * Milliseconds left before the next image switch. It can be negative after a missed deadline,
     * so onResume clamps it to 0 before use.
     */
    var remainingDelay = 0L
    /**
     * Set by onCompletion. Once true, onPause and onResume skip all timer, player and state-event
     * work.
     */
    var finished = false
    /**
     * Set first in close so that onDestroy, which runs after finish, does not send adClose and
     * releaseAdPlaying a second time.
     */
    var closed = false
    var staticDrawable: Drawable? = null
    var animatedDrawable: AnimatedImageDrawable? = null
    /**
     * Local copy of the worker's prepared image files, taken before the worker's list is cleared.
     * Index 0 is loaded first.
     */
    val adFiles: ArrayList<File> = ArrayList()

    /**
     * アクティビティを終了し、広告ネットワークに [AdNetworkWorker.adClose] を通知する。
     * AdfurikunSdk の再生中フラグも解除する。
     */
    fun close() {
        // Must be set before finish(), because onDestroy checks it to avoid repeating the worker
        // notification.
        closed = true
        sAdNetworkWorker?.adClose()
        AdfurikunSdk.releaseAdPlaying()
        // Updates the modified time of both the copied image files and whatever remains in the
        // worker's list. For image ads that list was cleared in onCreate, so only adFiles carries
        // entries.
        AdfurikunAdDownloadManager.setLastModified(adFiles)
        AdfurikunAdDownloadManager.setLastModified(sAdNetworkWorker?.preparedAdList())
        finish()
    }

    /**
     * 端末の向きに応じてレイアウトを調整する。
     *
     * 広告ビューがある場合は向きに応じてマージンを設定する。
     * 動画広告の場合はレイアウト調整タスクを遅延実行する。
     *
     * @param orientationIn [Configuration.ORIENTATION_LANDSCAPE] または [Configuration.ORIENTATION_PORTRAIT]
     */
    fun applyOrientation(orientationIn: Int) {
        // Stored even when there is no ad view, so the next loadAd or onPrepared reapplies the
        // same orientation.
        orientation = orientationIn

        // Rebuilds the layout params on each call instead of changing the old ones. The 48dp
        // margin goes on the left and right in landscape and on the top and bottom in portrait,
        // centred in the parent.
        adView?.let { adView ->
            // ArrayPathFactory's layout-params case written back in place (that dispatcher holds library internals)
            val frameParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

            val padding = Util.convertDpToPx(this, 48)

            if (orientationIn == Configuration.ORIENTATION_LANDSCAPE) {
                frameParams.setMargins(padding, 0, padding, 0)
            } else {
                frameParams.setMargins(0, padding, 0, padding)
            }

            adView.layoutParams = frameParams
        }
        // Only video ads post this task, 100 ms later. Before onCreate has created the handler,
        // nothing is posted.
        if (!isImageContent) {
            handler?.postDelayed(RewardAdTask(this, 2), 100)
        }
    }

    /**
     * サウンドアイコンのビットマップ表示と音量を切り替える。
     *
     * @param mute true の場合はサウンドオン（音量 0.5）、false の場合はミュートに切り替える
     */
    fun setMuted(mute: Boolean) {
        // Volume 0.5 on both channels when the argument is true and 0 when false; the argument is
        // then stored as soundOn. With no player yet, only the icon changes.
        if (mute) {
            soundIcon?.setImageBitmap(soundOnBitmap)
            mediaPlayer?.setVolume(0.5f, 0.5f)
        } else {
            soundIcon?.setImageBitmap(soundOffBitmap)
            mediaPlayer?.setVolume(0.0f, 0.0f)
        }
        soundOn = mute
    }

    /**
     * 指定した広告ファイルを [AdfurikunRewardAdView] に表示する。
     *
     * GIF の場合、API 28 以降は [ImageDecoder] で [AnimatedImageDrawable] を生成し、
     * それ以前はファイルストリームから GIF を再生する。それ以外の画像は静止画として表示する。
     *
     * @param file ロード対象の広告ファイル
     * @return 表示内容を設定できた場合は true、それ以外は false
     */
    fun loadAd(file: File): Boolean {
        // Stays false unless a drawable or GIF stream is actually attached. Any exception, or a
        // missing contentFrame, also returns false.
        var loaded = false
        try {
            // Stops and drops the previous animated drawable, destroys the previous view and
            // clears the old sources first. This keeps one loaded source from carrying over into
            // the checks below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                animatedDrawable?.stop()
                animatedDrawable = null
            }
            adView?.destroy()
            gifStream = null
            staticDrawable = null

            val suffix = AdfurikunAdDownloadManager.getFileExtensionSuffix(file.name)
            // The extension is matched exactly against "gif"; any other suffix is treated as a
            // static image.
            if (suffix == "gif") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(file)
                    // The safe cast leaves animatedDrawable null when the decoder returns a
                    // non-animated drawable. On API 28+ gifStream is also null then, so loaded
                    // stays false.
                    animatedDrawable = ImageDecoder.decodeDrawable(source) as? AnimatedImageDrawable
                } else {
                    gifStream = FileInputStream(file)
                }
            } else {
                staticDrawable = Drawable.createFromPath(file.absolutePath)
            }

            contentFrame?.let { contentFrame ->
                contentFrame.removeAllViews()
                val adView = AdfurikunRewardAdView(this)
                // Priority order: static drawable, then animated drawable (API 28+), then the GIF
                // stream for older API levels. The new view is added and its click listener set
                // even when none of these exist.
                if (staticDrawable != null) {
                    adView.setImageDrawable(staticDrawable)
                    loaded = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && animatedDrawable != null) {
                    adView.setImageDrawable(animatedDrawable)
                    animatedDrawable?.start()
                    loaded = true
                } else {
                    gifStream?.let { stream ->
                        adView.playGifImage(stream)
                        loaded = true
                    }
                }
                adView.setOnClickListener(RewardAdClickListener(this, 4))
                contentFrame.addView(adView)
                this.adView = adView

                // Re-applies the margins because the new view starts with default layout params.
                applyOrientation(orientation)
            }
        } catch (_: Exception) {
            // Ignored.
        }
        return loaded
    }

    /**
     * タイマー、画像リソース、[MediaPlayer] などを解放する。
     */
    // override: the android-all jar this builds against declares a hidden no-op Context.destroy() with this signature
    override fun destroy() {
        try {
            // Passes false so the saved switch delay is left as is; the tasks are removed before
            // the handler reference is dropped, since removal needs it.
            cancelTimers(false)

            handler = null
            countdownTask = null
            playedIntervalTask = null
            switchTask = null

            staticDrawable = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                animatedDrawable?.stop()
                animatedDrawable = null
            }

            gifStream = null
            adView?.destroy()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                textureView?.destroyDrawingCache()
            }

            // Hides the TextureView and releases both the player and its Surface before the
            // SurfaceTexture reference is dropped.
            releasePlayer(true)
            surfaceTexture = null

            soundOnBitmap = null
            soundOffBitmap = null
        } catch (_: Exception) {
            // Ignored.
        }
    }

    /**
     * [MediaPlayer] を解放し、必要であれば [TextureView] を非表示にする。
     *
     * @param hideTextureView true の場合は TextureView を非表示にする
     */
    fun releasePlayer(hideTextureView: Boolean) {
        // reset() then release() on the player; the field is cleared either way, so callers can
        // test mediaPlayer == null to know a rebuild is needed.
        val player = mediaPlayer
        if (player != null) {
            player.reset()
            player.release()
        }
        mediaPlayer = null
        playerSurface?.release()
        playerSurface = null

        // Only completion and destroy hide the view. The surface-destroyed callback passes false.
        if (hideTextureView) {
            textureView?.visibility = View.GONE
        }
    }

    /**
     * SurfaceTexture と動画ファイルをセットして [MediaPlayer] を準備・再生する。
     *
     * SurfaceTexture がまだ利用可能でない場合は [surfaceListener] が再度呼び出すのを待つ。
     */
    fun startPlaying() {
        // Does nothing for image ads (no TextureView) or before the surface exists. In that case
        // onSurfaceTextureAvailable calls this again later, so an early call from onResume is
        // harmless.
        textureView?.let { textureView ->
            if (!textureView.isAvailable) {
                return
            }

            textureView.visibility = View.VISIBLE

            var fis: FileInputStream? = null
            try {
                // A Surface from a previous call is released before wrapping the current
                // surfaceTexture, so only one Surface is held at a time.
                playerSurface?.release()
                val surface = Surface(surfaceTexture)
                playerSurface = surface

                // Reuses an existing player after reset(); otherwise it builds one and registers
                // this activity for the prepared, completion, seek and error callbacks.
                mediaPlayer?.reset() ?: run {
                    mediaPlayer = MediaPlayer().apply {
                        setOnPreparedListener(this@AdfurikunRewardAd)
                        setOnCompletionListener(this@AdfurikunRewardAd)
                        setOnSeekCompleteListener(this@AdfurikunRewardAd)
                        setOnErrorListener(this@AdfurikunRewardAd)
                        setScreenOnWhilePlaying(true)
                    }
                }

                // Applies the stored sound state to the reset or new player before playback.
                setMuted(soundOn)

                mediaPlayer?.let { mediaPlayer ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }
                    // The stream is only needed until setDataSource has taken its descriptor, and
                    // the finally block closes it after prepareAsync is queued. Playback itself
                    // begins in onPrepared.
                    fis = FileInputStream(videoPath)
                    mediaPlayer.setDataSource(fis!!.fd)
                    mediaPlayer.setSurface(surface)
                    mediaPlayer.prepareAsync()
                }
            } catch (e: Exception) {
                // Any failure while building the player is reported with code 0 and the exception
                // text, and the activity closes.
                sAdNetworkWorker?.failedPlaying(0, e.toString())
                close()
            } finally {
                try {
                    fis?.close()
                } catch (_: Exception) {
                    // Ignored.
                }
            }
        }
    }

    /**
     * カウントダウン・再生済みイベント・切り替えタスクをキャンセルし、残り時間を保存する。
     *
     * @param storeRemain true の場合は現在時刻との差分を [remainingDelay] に保存し、
     *                    [onResume] で再開する際に使用する
     */
    fun cancelTimers(storeRemain: Boolean) {
        // Removal only affects callbacks already posted to this handler. Tasks are kept, so
        // onResume can post them again.
        countdownTask?.let { handler?.removeCallbacks(it) }
        playedIntervalTask?.let { handler?.removeCallbacks(it) }

        // Only the switch timer keeps its remainder. For example, with the deadline 700 ms ahead,
        // remainingDelay becomes 700. The countdown restarts from a fresh one-second delay, and
        // the played-interval delay is recomputed from its start time.
        if (storeRemain) {
            remainingDelay = switchDeadline - System.currentTimeMillis()
        }
        switchTask?.let { handler?.removeCallbacks(it) }
    }

    /**
     * [MediaPlayer.OnCompletionListener] の実装。
     * 動画再生完了時に閉じるボタンを表示し、[AdNetworkWorker.sendDisplayedCloseButtonEvent] / [AdNetworkWorker.finishPlaying] を通知する。
     */
    override fun onCompletion(mp: MediaPlayer?) {
        // Stops all pending tasks so no countdown, interval event or switch fires after the video
        // has ended.
        cancelTimers(false)

        finished = true

        soundIcon?.visibility = View.GONE
        countdownFrame?.visibility = View.GONE
        closeButtonFrame?.visibility = View.VISIBLE
        endCardImage?.visibility = View.VISIBLE
        skipIcon?.visibility = View.GONE

        // Hides the TextureView so the end card set visible above is not covered by the last video
        // frame.
        releasePlayer(true)

        // The close-button event is sent before finishPlaying.
        sAdNetworkWorker?.sendDisplayedCloseButtonEvent()

        sAdNetworkWorker?.finishPlaying()
    }

    /**
     * Activity の生成時に呼ばれる。
     *
     * ワーカーから渡された広告ファイルを取得し、コンテンツ種別（画像 / 動画）に応じて
     * [loadAd] または [TextureView] のセットアップを行う。
     * 準備に失敗した場合は [AdNetworkWorker.failedPlaying] を通知して [close] を呼び出す。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge; the inset listener on the root view is then installed to handle the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.adfurikun_reward_ad)

        Util.setOnApplyWindowInsetsListener(findViewById(R.id.rl_parent))

        orientation = resources.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        contentFrame = findViewById(R.id.fl_main_content)
        endCardImage = findViewById(R.id.iv_end_card)
        soundIcon = findViewById(R.id.iv_sound_icon)
        countdownFrame = findViewById(R.id.fl_countdown)
        countdownText = findViewById(R.id.tv_countdown)
        closeButtonFrame = findViewById(R.id.fl_close_button)
        closeButtonImage = findViewById(R.id.iv_close_button)
        privacyPolicyIcon = findViewById(R.id.iv_privacy_policy_icon)
        skipIcon = findViewById(R.id.iv_skip_icon)

        var ready = false

        // Any value other than 1, including a null worker, selects the video path.
        isImageContent = (sAdNetworkWorker?.isImageContents() == 1)

        if (AdfurikunMovieOptions.soundStatus == AdfurikunSdk.Sound.DISABLE) {
            soundOn = false
        }

        if (isImageContent) {
            // Copies the list and then clears the worker's own list, so later reads of
            // preparedAdList() for images, as in close, see it empty.
            adFiles.addAll(sAdNetworkWorker?.preparedAdList() ?: ArrayList())
            sAdNetworkWorker?.preparedAdList()?.clear()

            if (adFiles.isNotEmpty()) {
                // Image setup counts as ready only if the first file actually loads; one bad first
                // file fails the whole ad even when others exist.
                ready = loadAd(adFiles[0])
            }
        } else {
            sAdNetworkWorker?.preparedAdList()?.let { videoFiles ->
                if (videoFiles.isNotEmpty()) {
                    // The first prepared file is the video and an optional second one is the end
                    // card image. Ready is set as soon as a path exists; a bad file is caught
                    // later in startPlaying or onError.
                    videoPath = videoFiles[0].toString()
                    ready = true
                    textureView = TextureView(this).apply {
                        surfaceTextureListener = this@AdfurikunRewardAd.surfaceListener
                    }

                    contentFrame?.addView(textureView)
                    // AdClickListener's kind 5 written back in place (that dispatcher holds the RTB and native workers)
                    textureView?.setOnClickListener {
                        val worker = sAdNetworkWorker
                        // Taps on the video open the landing page only when the worker's timing is
                        // ALWAYS. adClick is reported only if the browser actually opened.
                        if (worker != null && worker.clickValidTiming == AdNetworkWorker_9998.ClickValidTiming.ALWAYS) {
                            val lpUrl = worker.lpUrl
                            if (lpUrl != null && Util.openExternalBrowser(lpUrl)) {
                                sAdNetworkWorker?.adClick()
                            }
                        }
                    }
                }
            }
        }

        // Failure returns before the handler and the tasks exist, so later lifecycle callbacks
        // find nothing to schedule.
        if (!ready) {
            sAdNetworkWorker?.failedPlaying(0, "content setup failure")
            close()
            return
        }

        handler = Handler(Looper.getMainLooper())

        closeButtonFrame?.let { closeButtonFrame ->
            val closeButtonShape = GradientDrawable()
            // A radius far larger than the view makes the background fully rounded at the ends.
            closeButtonShape.cornerRadius = 1000f
            closeButtonShape.setColor(Color.parseColor("#FFFFFF"))
            closeButtonFrame.background = closeButtonShape
        }

        val base64String = "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAE6UlEQVR4Xu2aV88dNRBAT+hNPPB/QhUgRA0CQu+htwgEAhIQoSMQvfeS0JtAIET9R4gHegk6sEaXq7u7Htv7RZ++69e1xzPH41l7POtY423dGrefJYClB6xxAsstsMYdYBkES7bAAcB24FDgKeDmXehFuwGPABcDXwJnAj9G9IkC2B/4HFg/M4kQrgJ2RiZu0FfjXwLOm5H1HXAs8FOu/AiA/YDPgEMWCH8WuHwFIWj8K8A5C3T5toPwcw6EXAAa/ylw2IDQF4BLVgDC7sCrwFkDunwDHAeMQsgBsG9n/OEZRF/u9uNfGX1Lumj868AZGYO/Bo4fg5AD4H3g5IwJU5fXgAuA1hD26ILvaQFd3gNOHeqfA+B3wMkj7Q3gfODPyKCBvs7/JnBKUJ7B0MDd23IAGGld0WhTYYNULYQ9gbeCXph0fRq4ohZAieulOd/pgtUfUXpdf41/G9hQMN5YoRcObsUcD3Bug49ufXqBIu5Dg1YUwl6AAE8smNNf5EVjxis3F0CCMPb76dP1Q2AjYDzJaRovOKN4tLllN+UYHwVg/6EDyJiiHwNG8N9GOu4N+OfxRBdtzwOXRs4iEQ9IygjhxW5/RRX0MGUk/7VnoMbrLcdEBQPPdAEvdCQvAZA8QdoXFijqXcKgNg9hH+Aj4OgCmcX3kVIAaft4B3C/RdsXwEnAL91AT5tukSOjgoDHgWsKxv0zpAZAGi/9ywoU8PqaIvwnwBEFMrwKby4Y99+QWgAJwhNjB44eJT2vq0POPWNexEPADTXGt/CA2fkfA66uVShz/APATZl9B7u18IDZCR4Grmuh2ICMe4FbWs3RGoB6PQhc30rBOTl3AVtbyp4CgPrdD9zYUlFgG3B7Y5nVf4Ehfe5pmDDVcAE0b1N5QFL0TmBLpdaOv7tSRu/wqQE48R3AbYUG3AroSZO1qQF4bzBZWpJQ0Whvdub8Q+f7CK0pASjbS1Op8ckOZXjcngTCVACU68qXXJYWLeBkKfcpACjTm6IZmZZtEgitAUxlfAIZTniMrUBLAMp6rgtaY/PWfHcOb59NYkIrAMopzQ2UwGj2FtkCgDJMR/kuGG0+pdlK/hRFKbB5BWsB1BifUtfqVJpj9OHjyprtUAPAsSpgFjbaTK/7i0yPFove+nNlmpESQlErBeC40lRY3+OpENwS5xZYUgyhBIBjnuwKIqK6jr0c10BQJytVQi0KoMZ4n9YsZxl7Nq95fDE3GUrLRQFIefC1tQe/RVW69pjxabgQjBNnh5bz386hNHkEQKnxOzrjo8/kQnDLDJXC9PExQXttDrxcAKXG19YI+CotBMvfou3RnARtDoD7ClPQFjXowtGVnzc0Uhc0P3Y0iZoD4AfgwCB+ixp03Vrj07SlEL4HDhrSPQfAB8EKDYsadNlWxs9CiBZpqIt1Cb0tB0BOjWCa4N3O+Gg1SK6D6Qn+UQaN6oR9BZzQokxOeUNVokn50lKYXONnPcE/y1C5XFaNoAJzPCBNbLmZpbIHL9DYig7rh6Za+fkpLdwSwqIawOwq0SgA+y8qljZG6JIrZXyCsah2cNJi6TSx5fK6+1HdfvRWl1v8FHX3sf5CMFdoPaKVJ26L7ErxEg+YVcgavl1l+DwYT425x+z/jY3EgLHVWJXflwBW5bI1VHrpAQ1hrkpRSw9YlcvWUOm/Aa812kErBGjPAAAAAElFTkSuQmCC"
        // If decoding returns null, the close image is left unset, but the click listener below is
        // still attached.
        val bmpCloseIcon = GlossomAdsUtils.decodeBase64(base64String)
        if (bmpCloseIcon != null) {
            val size = GlossomAdsUtils.convertDpToPixel(this, 24).toInt()
            val scaledBmp = Bitmap.createScaledBitmap(bmpCloseIcon, size, size, true)
            closeButtonImage?.setImageBitmap(scaledBmp)
        }
        closeButtonFrame?.setOnClickListener(RewardAdClickListener(this, 2))

        privacyPolicyIcon?.let { privacyPolicyIcon ->
            val base64String = "iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAL90lEQVR4AbVZBVRcSdPtz2Xdd+PuLkRxIkjcBYisu7tr3D24hfBj6x53wbLEE2zCMMjgMsLcv+4H6cNGyGqfcx8v3dW37uuuapmoX1IA/FXwN4EiQkN3/ttoLHIrLja/UVJamlBaWppqNpeWlJSY6wm+s45ttKFt6M6d/xYoglyNnOpGuKHBsWPH/iFQxLlzOT2KikqWlZjNF0rLKlBsrsaZC4XYe/gCEr9KQ0T8YRB8Zx3baENb9jFJX3IIFKG5m8F1G/iFjVCnT+e2MJmKNsnIWMsq6rDn0HksWr/DMfHJeNs/xkdalXuYXeBQnmEg+M66v0sbbWjLPuxLDnKRU6D9/NoR1NOZYzAGlJSUmkke/0UKpj2dYFWjw+1qbISjx/RojAjYBrd5sXCbfwWkjm20oS37sC85yEXOHIMpQKAI7fMKNCvuUn5RkMVaj4PHL2LOC0lW5RLm6Dw1Gs6BsXBtFDBk7jY4XQdsow1t2Yd9yUEucpKbPgSKoO9mBcaJgUBJ+YvRVPKVxQZExh+xqTER9naTo+AuIzMyIJaOfxPYlxzkIie56YO+6FOgNVyGfmkaB/nSoaq2Hos27rAo1zAHiV1kFJzmaGe/GeQgFznJvVh80Bd9ChRBLVeOoK7MkyGvs6FB3Mgwh8eC7Rjmr6fsDwG5yEluNTIU9EWf9C24SqBO9xxDsX+NxYEITqtbgzgS/pmgD/qiT/q+mGMKEGhNWm2KpL2xuMy871iWxEe4ncEtX9mELAZDBcP8G8B/E1c5ZZ22E8zVYH+2yTQTl+0aEkmNDbfTt0k0UItAUZvOHEOBeVNRuRWzn0+ytpcgdg7UMddANicaTrMi0GdqGPpPD8eQ2ZFSH32FSNrFYPDsKPSbHi62oegzJUQQzL8YMD0Uw2dHwDUgCi4B0eyPwWLPmOwgPumbGqhFoKiND5V5ztjDWFRui/08Dco1tN59/nYtjk6dxOGgGWHoNG4j+k9aj57j16P7hC0UfIXIBnEDRUj/yZvQZ/xa9PZbRaCX4AGvFVD9l0J1FDivxYjZ4RjpL9yzo5nd9O2ghoLiCis1CZTiw2AqW2Yqs2Pq04nWrlOjMKLJUkIBznMjofqtwLc/psi2VYkCkxlvL0oQJ+vgHBCtp2u4TGn3KWEYHRiMs+cNKCouQ76xWCM7x4j0E+fx5bdH8PpHEnu9FuNfozYIf4SEQDToe6os5tRCTQKluPHnF1Vc+OFAFrjac2qbTtkI/2i089sC38CNqK6uxeVy+NgpqA6L4CLk/AjaU2CnCcHwCdyMqqoaNFfq6+txIvMiZj++VTJ5NUWKrxjREGanFmriAUNlGUvdjOY6fLBup0MC1cF4EGc69twkXlTnpYiO2wkWu90OFgqY9ehmPOC9CcPl653kYxoEBmGs/wbZysrAUlxciu0JO5D42V589+MxikJtbZ0WWlFRhSdfjYByXQvP+dGSoGEOaqEmalOGwuo38opsGP9Egq1n496qA54jMzMUasRSXMy6BBabzQa7fD1LXOIeqDaL4RYYJbEXrQV6U6C5HCxZ2Zeg1PNQ934A1f4TmdaP8eCzQTh5OluLzDOYcJfHcgyeHoLe0yNBLXnFNlCbMhRXJ6SdLcOtcvIYTnFNRo+ZpoavwTuL4sApYdl3IBU5uUaw5OQV4Fa3ZRgwLRhD51BgtBZobhRI294+y+A8Kxiu/uFwnhMmnKugur8v4vO1yKCI70T8CnjMi8Et4yOsaWdLKTBBGYpqUr87kAvlEWp3bbKdMa5c/COhWnyC/Yd+0kSPP78OX393ECwOhwPvLfk/qMGr5GOiwEDvNP5qgS09l2HgtBAM4WowKwqjF0RJ/C7G8nVJmjct4zxUjyXwnCdt7iF2aqI2lWuqLon5/CcKdLjq5YXxFI22vpvhG7ABZeWVYCkwFUPd+RI+WBKjiQ8clr73fyyjEyGjGCUCt14lsJXXci49HOWGxVnsWnpvBGO4sqoaLIZLhejsvQoj5oSLlhAHNVGbyjHV1G/dfhzKKxSu82MZ7A3JEcivXIqI2B1aTNJnEnPqMahur+tpLpcgn7xwI9r4boKzrGkdmxM4tzHb5W/HcVvgPXedtjMVmjF08tqGmB8VAmqiNpVdUFu/5X8CwxyXBTI5hs0Kgxq0GOcuGMBisVrx4ZJITF+wAl5TP8YPOw5r4cxw1XEJPAIj0YGOmx9BERiFVj6bMPWhjcximvFciB6+q2SnCedgOagpu0AEyqMk6vNMKM/QegrUySEr/esfxurk4PLC5aGuzoJagfyVuoa2bBFxs+tSDJkRjM7jKXD9zwS28GQihcCpMQY9GGdOK/Du4u1gHLP8dPIiVN/GGPQMqY+WKaY2lV1oSf16fx4FMkmgk6PdIuzZn6GTofniADNdDV2FPpO2YOzcnwvs5bMczrND4C4j7BYQgd4TN0Op15GSdlYzxCZI+HRaitELYxiDdmqiNpVlqks4eroCd0lqc5lhcnCafCQ5eBtjKS2twKoNiVi6JlEyLxkrN3wqiRKLz77cpx0w09UDH6HfpI0icN0V6+ArUF0WQXVdCtXyE9zmsghff3+EH675PWauQxfZ350DYnDXhAgrNVGbOptf++Z5E+Ani2OPaVHwmh8jybEMYTE/auc796Q2LLaDl8s0rIAauBLqro/l3x+gSHYKFma6X+B6qBEr4BewXgSW6cxfujoOqzd9itDo7/HdjmPcl9mkQ+eTlYlQ/VfICEehx7RIjBMt1HS+wPKGOpVX6XaxsB5vr9nt+IePJAq3tqErZefI19P7hsSicluD0fOjwHYXydaxCyKh2izCjt2p2llM/G4o9QEmLtgIZveNirGgRNbReKgByzFSlpeRMnp/9Q5zUAs1ncqqdFM8LJwzWi58sTcPt/uF2+/0DcaL7yXozf7MuTwo15UYJFnIIGcSDZY45TFJuW7AS+9tB235IafO5MoIroR34BZw2bDZ7KipqQOTqrqmFgyZPFnvjhw/jS1h36K7zyqoIavkoBCOwZI8IwO3cS+2f7HXAGoKDc36t5KHOmWoW3ahGJj0VKK19fhQTHgkCg+/vA0PvRgFvwUh6D4xqPGAqs99DYfNmRLwkhRzngoHbRe+KKdmyeSBU7ci4JlILHw+HPOfCQHh/0QQGNftRkt4tJd47L4cvScHgQnJMyTPAN0lxKiBWs7k1y0TKMXHocySHqeNVltIMneU4HonEfOfsVtxm/cWdJscwh3imqdn1jnNikSrcUG4VWzv9g3CQBE9SNDCT+rGbMZtYzbi1tEbcffYTdxluNxQlGwE0eDWSA5+uOxi3OIcocmZOFNgs1KTQOl7aGZu3abzRcD055Kt3aZEymWGV0NueRTS/P2Dds4C/uWRn+C7hnAQ5OJu0vRO4sT+vNSLT/qmBmoRKGrTl6Z9p4tanLpkN3910AjlHWbnkjOU100trBnQEe2ugNMVuNZFiz54gqfPrw8WgBr2pRS1EChqa7x24h8ClXKx1j+3ElgXm2bjhu02/8+/dtIHfdEnfVODQGviC6FHMi27LiivGnh77X6Lcg0CCYb+CRd3cpKbPuiLPulbcO1fFt6VSoEiMnJtX10saxDJr+MUME7+qJ8+yDVcOMlNH/RFnwJFNNXCh0ZcHP4mUFL+ki4dcqqAtbEZtr9JfHSRIGamkfi3imNfcpCLnOTOqQToiz4FWsNl8NEU+iJPpGRbg7IqgM8OFGLac59aZQlycDvkCDjPi9Vina4FLYq228E+7Kvcgx3k+lw4s8oZc9YggSJu9PObRtOvOHrR6n/C4DCfLAS2JJ3GxKeSrGpsqP1W2RZ7T5djvn+DAJcrwLrh0kYb2rIP+5KDXOQ8fL42QKCIpj6bG0ENxoFeglKqW6Tk2jelX4ItU8jjdxfgtdX7HL6PJ9payclDeYXYBQ41OgQE31nHNtrQln0yTQA5yPWdLCUCRR865q4BPpqDTndiT2Zlj5Tc+mXpBlw4YQTSLgE7My2I32PCluSzWBWTAYLvrGMbbWjLPuxLDoEiNHcz4OOG4Fc2/eWTm/jRLJtbSi7eFMcJ6flIlZEpSTOgnuA769hGG9qyj0ARcb/ivyH+H6dai8N+kbnMAAAAAElFTkSuQmCC"
            val bmp = GlossomAdsUtils.decodeBase64(base64String)
            if (bmp != null) {
                val size = GlossomAdsUtils.convertDpToPixel(this, 20).toInt()
                val scaledBmp = Bitmap.createScaledBitmap(bmp, size, size, true)
                privacyPolicyIcon.setImageBitmap(scaledBmp)
            }
            // AdClickListener's kind 4 written back in place
            privacyPolicyIcon.setOnClickListener { Util.openExternalBrowser(sAdNetworkWorker?.privacyPolicyUrl ?: "") }
        }


        countdownFrame?.let { countdownFrame ->
            val countdownShape = GradientDrawable()
            countdownShape.cornerRadius = 1000f
            countdownShape.setColor(Color.parseColor(VIDEO_BACKGROUND_COLOR))
            countdownFrame.background = countdownShape
        }

        // Re-read separately for switchInterval below, with the same default of 5 seconds.
        closeSeconds = sAdNetworkWorker?.getCloseSec() ?: 5

        countdownText?.text = closeSeconds.toString()
        countdownFrame?.visibility = View.VISIBLE

        // Only created here; onResume posts it one second after the activity comes to the front.
        countdownTask = RewardAdTask(this, 1)

        playedEventInterval = sAdNetworkWorker?.getPlayedEventInterval() ?: 0
        // A zero or missing interval disables the periodic event entirely. Otherwise both start
        // times are set now and an event with 0 is sent at once.
        if (playedEventInterval > 0) {
            playStartTime = System.currentTimeMillis()
            playedIntervalStartTime = System.currentTimeMillis()
            playedIntervalTask = RewardAdTask(this, 3)
            sAdNetworkWorker?.sendPlayedIntervalEvent(0)
        }

        if (isImageContent) {
            if (adFiles.size > 1) {
                // Example: getCloseSec() = 5 with 3 files gives 5000 / 3 = 1666 ms per image. The
                // task posted here is cancelled by the first onResume, which adds 500 ms to the
                // unchanged remainingDelay, so the first switch lands after about 2166 ms.
                switchInterval = ((sAdNetworkWorker?.getCloseSec() ?: 5) * 1000L) / adFiles.size
                switchTask = RewardAdTask(this, 0)
                remainingDelay = switchInterval
                switchDeadline = System.currentTimeMillis() + remainingDelay
                switchTask?.let { handler?.postDelayed(it, switchInterval) }
            }

            // Image ads report the start right away. Video ads report it from onSeekComplete after
            // the player is prepared.
            sAdNetworkWorker?.startPlaying()
        } else {
            val iconBase64 = "iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEn0lEQVR4AV2Uc3AkWxSH79q2bdu2bduM0ZMOJy/mxMnaG07MP7JZTNaKs7ZRb95kZn7v3K5KL07V1xdV97s8zX6P7Ozs6gTj/Pz5s83nzz82fPz83fv9xy/n3r//dO7jx69eX7/+WPv27Y9WBCPkMZXIFQDVCVZY+Kr5uw+f/Z49f/312bOXeFxQhDt370nw+rPnL/H8xZvPb99/9iwvL29MyGM5/CN3PH/+eiSJXpWUPsHly9EIDgnWq4JUupCQEF1QUJBOpQrkdX10dAzKy5+R/NXTFy/eDiJkh7zk0tJnI0pKyv/NyMiCu7ub1sfHx0ASo6+vD+zs7ODm5obAwECoVCqjt5eXwcrKQpuWlo6i4tJvBQVlAwkurcY/7N69e00KCoufJyenwF60+8/H2xv/uLpi39492LljOy6cPw8fH28Igi0cHOxhamKCSxcvwszMRBsXF4+CguKShw8f1icY458HDx575uVdw9bNm7Q7d+zAhnXrsHTxYgQGBKCsrAw8NBoNlixaKIn5ZLm5uUhLS8OiBfO0Gs1NPHpU5EgwdutWcYvc3LyPgiDAy9PTcOb0aURERIAmwu+Rn68BPQTagYiioiLY24u4e/cudu/aqXd3c8f16/mv8/NLG9F2H66Ii0vAoYMH9Fqt1oi/Qq/Xg0d6ejroTPmkSE5OxqmTJ5GakoLQkBDjkkULDJmZ2bhz5/58lnfthjI0NAzmZma6ysEGg0HCaDQSBvBIIYmfn6+0Kn5BKSQ7deoUoqOj0a9n1wr+KvLybgh0yzlRfMmHDx3UVVRUgAcXUchyHjk5ORg9cgTu378PTw8PpKamIiI8HGq1Go0Z00VFRSEzK0fF6OojnZ2c+ZZ1FPI2ufR3YVZWFkaNGC4JPdzdpRXys46Pj+NnS+8zlI4iPZCp1SlOrkpX7N+3V4e/gmSyMCEhAWFhodJte9AKefvs2TM4TdsmYUUYHZtanWTNYmISFqtUwZgyfpzhypUrxtLSUnoCj0C5/Mf2k5KScPzYMQi2tsjMzJSeVBaVokJh7NGhtSEyIgqxsepZJIxpHBYW/mbDurV8Jn37Fk14iV30Hm/cuIHKc9Vobkj9vj4+dJt3oBBspafUvCbT79y+HSR8duLEiXqMPiwiIsrB28sb40cP186cNhWzpk9D9w5tJIGVpQUeP37Mtyu1RUpDSwsL3Lp1CzwtqU/r7+eP8PBIK4Ix/hFDQuoG+AcWmhw5ir7dO2unTBiPGVOnEJMlCadT6xaYPkVqY/bMGfz9STLToybw9wu4J4piTYKxCxcuVCMYHXRvd3ePj/v37cPAPj21Qwf0048ZOdw4bdJETCUmjR+LsSOHUznOOKhPTz2XHTxwgN6k+2tvpXdXQnLxDyNzdYK5uLj0VjorC2ysrLFo/nwMGdDP0Ld7lwpC16d7Z13fHl0raCIDz2mFoIDSRXlPqVR2JWQHr3DkjiNHjtRxdnS2s7UVXvK/yt7de7Bty1Zs27oVe/fsgamJKd208NzJwcl6xYoVNQl57N9Cefscc3PzBvYK+3miINpSqAQbIVBhq7ARRcfZpqam9QhGyGMq+R8L0w4eH/I0uAAAAABJRU5ErkJggg=="
            val iconSize = GlossomAdsUtils.convertDpToPixel(this, 28).toInt()

            // Both sound bitmaps are scaled to 28dp. A failed decode leaves the field null, and
            // setMuted then sets a null bitmap on the icon.
            var bmp = GlossomAdsUtils.decodeBase64(iconBase64)
            if (bmp != null) {
                soundOnBitmap = Bitmap.createScaledBitmap(bmp, iconSize, iconSize, true)
            }

            bmp = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEgUlEQVR4AW2TA5QcWxPHO7Zt27Zt2zZn46y9O1wMlrFtO5NvbW+4+k525iXzovH/1e1z0mGd82sU/n3r3mruZ3v48GFpgmMUF39p8I/h82K93iAr1n88VVz88ZT+w79Sg+Hzos+fP9cnOMbPNQzhAUBpgsvPz6/1XvdB8S6vyPAurwAZmdlITEpm8M/Ml5df9PG9Ti/Py8urSQi1DHYRHO/eFfUhoYKXr97g/IULUGvUVqVKadZoNGaVWmVWKoPZs5XFKIfEC/MLCwt7EYKGsOSXL9/1zn355uv9+w/g7+9nlMtlNpVKZVcoFHB2doafnx+Cg4OhVCrtCrncJvb3Nz548BBU8+XNmzc9CV6Lbzc5OblGZmZO3s2bt+Hq4mySy2Tw9fXBpo0bsWb1Kpw+fRoKhRxOjgchEYt5pFIJnJ0Omm7euo3M7Ny3CQkJ1QmOY5e0tCyxVvs/rFyxzLh2zRosWbwIM6dPR1BgIF6+fAlmsbGxmDd3Dtzd3AQ8PTzgINppjIqKQXp6th/BcfHx8XWePdPqnRwdIZGIbSeOH0d4eDhSU1Pxs0VHR2Pc2DFYvWoVtm7ZAtHOnbSA5dTFBpufrx+0L6J0GRkZtbiE5OQ5ly9fZUnWb9++2fGbWa1WMLt16xYuXDgPmgJMmjABNGWg7pCWlmYfP3a09d69B4iPT5rFUaveISGh2OUgMlssFjCz2Ww8drudvzN7/PgxFi5YgK9fvzIR0N7zcSUd1Mhhg81nz57DixdRHnQojyL9/cW0ws1mMjBjiWTfxYWW2aqmTZ2K7x92dXXlfYvmz6NxCsGDB4/CuTt37kZ4enjygiaTSWiTif4sqNVq+eLnz5/DYDBAp9MhOzsbkyZOwKjhQ8zBQcG4efNOGHf9+k13H29ftrlm/GpC68xu3riBY0ePghk7wDGjR/HtJyUlsQ+ZNWoNrl274cpdvHh1ukqpxrDBA23Pnz2zszFJT0/Hly9ffm6f37MtmzfR7DmhXqXSaNu8CdauXg2aWXvfHl1toaFhOH/+8lQuMjKyOr38f8miRexL1sZ1avCtraHkqKgoYb9ovHh/v57dMXXSREylVocM6MfXrKFRCguLKDpz5kw1ji5ceHikm0wqw+D+vY1jR43EOGqnTdNGvMCe3btB80UFYahVmuPFRg0bgtHDh2LCmNEYNmiAUSaVgzRcCI5jFxcXl4qBgUFZbFg7tm5uHD5kEMaMHMHgRRnNG9TB0IEDiP5g8eGDB6F9iyZGh50iUG2GVCqtQHBshaUITiwWt/f3E+u2bNqMrh3aGnt26WQd0Le3feSwoWDQHmNQv74YSL6eXTtZWc6WzZtBI1cskUjaErwWu7AVliY4d3ffdl5e3hkH9h/AtCmTQaK2jq1bWAhzh9bNzR3btLAw3/QpU8ByvL2807y8vNoSggZ7YAiOOXPmVPDw8HA6eOBgvoNIhI3rN2DVypU8GzdsgIPIASzm7u7puHz58vKEUPu7oNA+Y/fu3VXIN9HR0eWg4wHHYIaTk9MB+jsmkL/y32oY/wEd2P+2okFpaQAAAABJRU5ErkJggg==")
            if (bmp != null) {
                soundOffBitmap = Bitmap.createScaledBitmap(bmp, iconSize, iconSize, true)
            }

            soundIcon?.let { soundIcon ->
                soundIcon.visibility = View.VISIBLE
                soundIcon.setOnClickListener(RewardAdClickListener(this, 0))
            }

            endCardImage?.let { endCardImage ->
                try {
                    // The end card is the optional second prepared file. Its intrinsic size is
                    // stored, or 0 if the drawable cannot be created, and a failure here does not
                    // stop video setup.
                    sAdNetworkWorker?.preparedAdList()?.let { videoFiles ->
                        if (videoFiles.size > 1) {
                            val endcardPath = videoFiles[1].toString()
                            val endcard = Drawable.createFromPath(endcardPath)
                            endCardWidth.let { endCardWidth = endcard?.intrinsicWidth ?: 0 }
                            endCardHeight.let { endCardHeight = endcard?.intrinsicHeight ?: 0 }
                            endCardImage.setImageDrawable(endcard)
                        }
                    }
                } catch (_: Exception) {
                    // Ignored.
                }
                // The end card click listener is attached even when no end card image was set.
                endCardImage.setOnClickListener(RewardAdClickListener(this, 3))
            }

            skipIcon?.let { skipIcon ->
                val base64String = "iVBORw0KGgoAAAANSUhEUgAAAGQAAAAhCAMAAAAYqf65AAACmlBMVEX///8AAAD9/f3+/v78/Pz7+/vn5+fy8vLm5ub39/f19fX09PTo6Ojl5eX29vbz8/P4+PjT09NjY2PW1tZkZGTV1dU4ODjp6elxcXHR0dHx8fHu7u7Q0NDFxcXv7+9ycnLU1NTk5OS/v79zc3Pc3Nzw8PDf39/6+vrX19ekpKSurq7s7Oze3t6fn5/j4+NnZ2czMzPHx8fi4uLr6+uTk5O9vb3S0tLq6urh4eG4uLjGxsZDQ0NcXFyioqJlZWV2dnbg4OCamppCQkJGRkacnJyYmJiysrJAQEBISEisrKxra2uPj491dXWoqKilpaVHR0dwcHCwsLCNjY1FRUWOjo4/Pz9/f3+QkJB5eXnExMSCgoKtra1KSkqBgYFJSUnCwsL5+flvb2+UlJR8fHwxMTGqqqqenp6IiIgYGBibm5tZWVkXFxcGBgaDg4MsLCx3d3ft7e2KioqZmZlTU1PPz886OjonJydERETOzs4fHx+VlZW3t7ciIiIdHR3a2trY2NgHBweMjIw7OzttbW2+vr50dHQuLi4oKCinp6fNzc3JycmAgIDMzMx7e3skJCSLi4tPT08ODg68vLympqZdXFwjIyNQUFDZ2dmzs7NaWVnIyMi5ubm7u7tdXV1hYWF9fX1MTEwICAidnZ3Ly8ugoKC2trZiYWHi4eHBwcEcHBwNDQ20tLQPDw9sa2uhoaE+Pj45ODiSkpIgICCWlpZOTk4VFRVYWFiXl5fh4OACAgLKysrAwMBXV1doaGgvLy8wMDCjo6NgYGCpqalubm4DAwMyMjJfXl7o5+dWVlZeXV0qKio8PDx+fn49PT1ZWFhfX181NTWEhIQUFBSGhoYQEBC6urppaWl4eHiRkZHDw8NqampSUlJcW1sLCwudZbJwAAAExklEQVR4Xr2Wg7MkSxfEM8/pHuPatu21bdu2bfvZtm2bn83/5UX33J6eu3F3Y2Nf3JcxUZURUxO/yTqnugtPvj5+1qgB1Kzxc15CU0eBJ3MA5SlIH4c9tRhg5S5FRjFMGTAZYsIzChk+CAZQgsxp/UBUJMEqblHxpe5PLGMgFIeoYYUz1AG54w0oYrh8d2nMiBMi92Ev3CTiwrXsdKrRu74zvye3X8r1fIXZUVIBqCLSAhiwZKDijbALEWhFc/uyvLCp0JWc77epgnwyG9IvpfVYWF2KIpDGZwAVlE+sAURtyPPPheIQwfZ5r9BSWwSyk0ssiMLAAjIPogqo9t0c/xV+4oHhMASBFay2TfQ9TmoFxIJ0/c/jQAwkLSFTZq6bzs8LYGzgn5MgKqro7GnOhaqqKDQhkSCZZDdiZHtpMIt32xDvP8g78gBRQdfgOMTEBXKCH6j07Q5ARnBhEkw4BRQ40oS2eJtbOTkAiVemcjqnxiAp/JZckwQ1+yZ5gOszIbFiqw1B8P6iMkTTU6Mw64r8webupwvilRaEMli6lckQm9HZ82xy52QHksarB8j5DQC67kmAjCVLevvShgQQ3UEuQB6ZjpzHWD+U5MZ0J4ugm0uLFvKpWIUfGkdy8Tv8woEc5vojbMoXfOAmMVFEzln7UVcAMCzI4yInLIYFSUXOp+QdMxbdx5FhZwP9Z/hXjOUTHhiKKrLx5Zpd5BAHci+5eS85orL4wYQkOoEkMwpneGFBTgTrrWiKDhuSxUu5QPZZfuUc4g7yBZQd4SMQGDuY1gBkPspqF/IheXgvhzW/6nMgotDU10p/IrkqBzKGV9rIbsBEtg0p5CIAxhZe8vcWYScH56JyNrdFgMzxrAFgnuFUF0K++yJ5V1WKC4EACIQuZpF3Qdt4J/kvQKQXksXzUOhansqJtb9vFv87782VaWQyUEbmw0BwRR/IW2RKFcJ/8LgQiKEAKuawHjjIxkYuLoMacciUWNcVeiFQxSE6el9x1IKYCGS5kAPHr5JjvMBwt7vipyw8kl9Ax3Be3VBuDKEyvl0TAPhLOdu0Uwcnc2L7spKP/72FJ31oyIjtZqkL+WwT/7QMMBMPoyDvQm5kub94NtkD2cCFqPsLV0WADrIKOdM5txU4bfeCQlD0N7bDUtVm/h3+bUwZDiQPck58Cu/kP1sA6fNYEczktNK5hZvIa37IQesBmU9ei2C/fU7+QzaNnkT+LmAHkTb+PgRTTPiHcWgQF8ld9etIjrYh0YnkFD9EYCQmMXD5j7T05aIgoEM40w8cOsexSD939hhyTnHu1yQn1UIAgSeFQzRWnPZvVhdBSxaTrB7ttPCg1dmAocB1SRBsSd+fXFcOyxcUbxeFZPo8kuTzROAtZE3S0csVBhSWIh5f0DaKpJDPC6C2Y3cYgYYCAILy88XWBBvy3fcuxJFrFXFFre5yv1RncKyijwyBSsxh+A8JSVRE1Rrcd7yKiGUNRIdxDSAifV/8rlVR+yO9YFGgN8mPCZB+/pGbzdvIamu+iVT78wp/y3J1ITeWILqEMwDFravf28rNF0pt2IvblNj3rlu4QSoAuW3ZN8g9rb/BXbgpuTzUOYAKlaePw/GT+0b+Wg260WzZfT///xdL4xWenMFdsgAAAABJRU5ErkJggg=="
                val bmp = GlossomAdsUtils.decodeBase64(base64String)
                if (bmp != null) {
                    // The skip icon is scaled to 48x20dp, not square like the other icons.
                    val width = GlossomAdsUtils.convertDpToPixel(this, 48).toInt()
                    val height = GlossomAdsUtils.convertDpToPixel(this, 20).toInt()
                    val scaledBmp = Bitmap.createScaledBitmap(bmp, width, height, true)
                    skipIcon.setImageBitmap(scaledBmp)
                }
                skipIcon.setOnClickListener(RewardAdClickListener(this, 1))
            }
        }
    }

    /**
     * [MediaPlayer.OnPreparedListener] の実装。
     *
     * 停止位置にシークして再生を開始する。[onResume] での復帰時は [seekPosition] に保存した位置を使用する。
     */
    override fun onPrepared(mp: MediaPlayer?) {
        // Runs on every prepare: 0 on first playback, or the position saved by onPause after a
        // rebuild. Playback starts without waiting for the seek, whose completion triggers
        // onSeekComplete.
        mediaPlayer?.seekTo(seekPosition)
        // When the player is null the comparison with false fails, so nothing starts.
        if (mediaPlayer?.isPlaying == false) {
            applyOrientation(orientation)
            mediaPlayer?.start()
        }
    }

    /**
     * Activity が前面に戻った時に呼ばれる。
     *
     * [onPause] で保存したタイマー残り時間を使って各タスクを再スケジュールし、
     * バックグラウンドに戻った時点から再開する。
     */
    override fun onResume() {
        super.onResume()
        if (!finished) {
            // Clears any tasks still posted, including the switch task posted from onCreate,
            // before each is re-posted once below.
            cancelTimers(false)
            if (!finished) {
                countdownTask?.let {
                    handler?.postDelayed(it, 1000)
                }
            }

            if (playedEventInterval > 0 && playedIntervalStartTime > 0) {
                playedIntervalTask?.let {
                    // Example: with a 10 s interval and 4000 ms already elapsed, the task is
                    // posted after 6000 ms. At 10000 ms or more it runs immediately with 0.
                    val nextTime = System.currentTimeMillis() - playedIntervalStartTime
                    val allTime = playedEventInterval * 1000L
                    val delayTime = if (nextTime >= allTime) {
                        0L
                    } else {
                        allTime - nextTime
                    }

                    handler?.postDelayed(it, delayTime)
                }
            }

            // Requires more than one image and fewer counted switches than files; video ads never
            // reach this because adFiles stays empty.
            if (adFiles.size > 1 && adFiles.size > shownAdCount) {
                switchTask?.let {
                    if (remainingDelay < 0) {
                        remainingDelay = 0
                    }
                    // A negative remainder is raised to 0, then 500 ms are always added, so each
                    // resume delays the next switch by at least half a second.
                    remainingDelay += 500
                    switchDeadline = System.currentTimeMillis() + remainingDelay
                    handler?.postDelayed(it, remainingDelay)
                }
            }

            // A paused player is resumed where it stopped without a seek. If the player was
            // released, for example after its surface was destroyed, startPlaying rebuilds it and
            // onPrepared seeks to seekPosition.
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == false) {
                    applyOrientation(orientation)
                    mediaPlayer?.start()
                }
            } else {
                startPlaying()
            }

            // Reports the return to the foreground; onPause sends the matching false.
            sAdNetworkWorker?.sendApplicationStateEvent(true)
        }
    }

    /**
     * 端末の向きが変わった時に呼ばれる。[applyOrientation] でレイアウトを再調整する。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    /**
     * Activity の破棄時に呼ばれる。
     *
     * [close] による終了時は [closed] が true となりスキップする。
     * それ以外の場合は [AdNetworkWorker.adClose] と [AdfurikunSdk.releaseAdPlaying] を呼ぶ。
     */
    override fun onDestroy() {
        super.onDestroy()
        // Set only by close, which has already notified the worker; any other path to destruction
        // reports the close here.
        if (closed) {
            return
        }

        sAdNetworkWorker?.adClose()

        AdfurikunSdk.releaseAdPlaying()
    }

    /**
     * [MediaPlayer.OnErrorListener] の実装。
     * 再生エラー時に [AdNetworkWorker.failedPlaying] を通知して [close] を呼び出す。
     *
     * @return 常に true（エラーを処理済みとする）
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // The error codes are passed as what and extra (as text), and the activity is closed.
        sAdNetworkWorker?.failedPlaying(what, extra.toString())
        close()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion, which would also report finishPlaying.
        return true
    }

    /**
     * ハードウェアキー押下時の制御。
     *
     * 戻るボタンを無効化し、ユーザーが広告再生途中に Activity を終了できないようにする。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super keeps Activity's default back-key handling from
        // running for this key; other keys are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Activity がバックグラウンドに移った時に呼ばれる。
     *
     * タイマーを停止して残り時間を保存し、動画再生を一時停止する。
     * [onResume] で保存した時点から再開できるようにする。
     */
    override fun onPause() {
        super.onPause()
        if (!finished) {
            // Stores the switch remainder before removing the tasks, so onResume can continue from
            // the same deadline.
            cancelTimers(true)
            mediaPlayer?.let { mediaPlayer ->
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    seekPosition = mediaPlayer.currentPosition
                }
            }
            sAdNetworkWorker?.sendApplicationStateEvent(false)
        }
    }

    /**
     * [MediaPlayer.OnSeekCompleteListener] の実装。
     * シーク完了後に [AdNetworkWorker.startPlaying] を通知して再生開始を知らせる。
     */
    override fun onSeekComplete(mp: MediaPlayer?) {
        // Fires after the seek issued by each onPrepared, so a player rebuilt after a lost surface
        // reports the start again.
        sAdNetworkWorker?.startPlaying()
    }
}
