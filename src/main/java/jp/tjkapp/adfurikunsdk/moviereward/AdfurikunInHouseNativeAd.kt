/*
 * Shows a native ad in one of two modes chosen once from the shared worker: a set of still or
 * animated images, or a video followed by an end-card image. The constructor inflates the layout,
 * takes the prepared files from the worker, and either loads the first image or records the video
 * path. In video mode the host calls setupMediaPlayer; the TextureView's listener starts playback
 * once its surface exists, and onPrepared and onCompletion carry the player through to the end
 * card. In image mode movieStart arms a delayed task on a main-thread Handler. pause and resume
 * freeze and re-arm that task or the player, taps and outcomes are reported through the static
 * sAdNetworkWorker, and destory releases the player, the animation and the pending task.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

import unnamed.TaskRunnable2

internal class AdfurikunInHouseNativeAd : MediaPlayer.OnPreparedListener,
                                          MediaPlayer.OnSeekCompleteListener,
                                          MediaPlayer.OnCompletionListener,
                                          MediaPlayer.OnErrorListener {

    /**
     * The worker is held statically, so every instance reads the same one, and it has to be set
     * before construction because the constructor reads its mode and file list at once.
     */
    companion object {
        /**
         * Nullable, so each call through it is skipped quietly while it is unset.
         */
        internal var sAdNetworkWorker : NativeAdWorker_9998? = null
    }

    private val context : Context
    var mainView : View? = null
    private var mainContent : FrameLayout? = null
    private var endCardView : ImageView? = null
    private var soundIcon : ImageView? = null
    private var privacyIcon : ImageView? = null
    private var adView : AdfurikunRewardAdView? = null
    
    /**
     * Mode flag taken from the worker in the constructor and never changed afterwards; it decides
     * which branch each public method takes.
     */
    private var imageContents = true
    private var imageDrawable : Drawable? = null
    private var animatedDrawable : AnimatedImageDrawable? = null
    private var gifStream : FileInputStream? = null

    private var handler : Handler? = null
    private var progressRunnable : TaskRunnable2? = null
    /**
     * Delay between image switches in milliseconds, computed in movieStart from the close time and
     * the number of images.
     */
    private var intervalMillis = 0L
    /**
     * Time left until the pending task fires, captured in pause so resume can re-post with the
     * unexpired part rather than a full interval.
     */
    private var remainingMillis = 0L
    /**
     * Wall-clock time at which the pending task is due; pause subtracts the current time from it
     * to get remainingMillis.
     */
    private var endTimeMillis = 0L
    /**
     * Compared against adFiles.size in resume; the task is only re-armed while it is below that
     * size.
     */
    private var playedCount = 0

    /**
     * Path of the video file, taken from the first prepared entry; stays empty in image mode.
     */
    private var videoPath = ""
    private var textureView : TextureView? = null
    private var surfaceTexture : SurfaceTexture? = null
    private var mediaPlayer : MediaPlayer? = null
    /**
     * Playback position saved by pause and sought to in onPrepared, so a player recreated after
     * its surface was destroyed continues from there instead of from zero.
     */
    private var seekPosition = 0
    private var soundOnBitmap : Bitmap? = null
    private var soundOffBitmap : Bitmap? = null

    private var adWidth : Int
    private var adHeight : Int
    /**
     * Intrinsic size of the end-card image, or 0 when none was loaded; updateVideoLayout only
     * resizes the end card when both are positive.
     */
    private var drawableWidth = 0
    private var drawableHeight = 0

    private var soundEnabled = false
    /**
     * Set by finishPlayback so resume does not start the video again after it has ended or the
     * image was tapped.
     */
    private var finished = false

    /**
     * Owned copy of the prepared image files in image mode. The worker's own list is cleared after
     * the copy, so this list is the only holder; in video mode it stays empty.
     */
    private val adFiles = ArrayList<File>()


    /**
     * Builds the views, picks the mode and loads content. A content failure reports failedPlaying
     * and tears down, but construction still continues. Image mode returns after the privacy icon,
     * so it never gets an end card or sound icons.
     */
    constructor(context: Context, adWidth: Int, adHeight: Int) : super() {
        this.context = context
        this.adWidth = adWidth
        this.adHeight = adHeight

        val mainView = LayoutInflater.from(context).inflate(R.layout.adfurikun_native_ad, null)
        this.mainView = mainView

        mainView?.let {
            mainContent = it.findViewById(R.id.fl_main_content)
            endCardView = it.findViewById(R.id.iv_end_card)
            soundIcon = it.findViewById(R.id.iv_sound_icon)
            privacyIcon = it.findViewById(R.id.iv_privacy_policy_icon)
        }

        // Only an exact 1 selects image mode; a missing worker yields null, which selects video
        // mode.
        imageContents = sAdNetworkWorker?.isImageContents() == 1

        val sound = AdfurikunMovieOptions.getSoundStatus()
        if (sound == AdfurikunSdk.Sound.ENABLE) {
            soundEnabled = true
        }

        // The do-while(false) runs once and acts as a breakable block: each success breaks out, so
        // the failure report below it runs only when no usable content was found.
        content_setup@ do {
            if (imageContents) {
                // Copies the list first and then clears the worker's list, so the files move here.
                // Example: three prepared images leave adFiles with three entries and the worker's
                // list empty.
                adFiles.addAll(sAdNetworkWorker?.preparedAdList() ?: ArrayList())
                sAdNetworkWorker?.preparedAdList()?.clear()
                if (!adFiles.isEmpty()) {
                    if (loadContent(adFiles[0])) {
                        break@content_setup
                    }
                }
            } else {
                // Video mode leaves the worker's list intact, because its second entry is read
                // later as the end-card image.
                sAdNetworkWorker?.preparedAdList()?.let {
                    if (it.isNotEmpty()) {
                        videoPath = it[0].toString()
                        break@content_setup
                    }
                }
            }
            // Reached when image mode has no files or the first image fails to load, or when video
            // mode finds an empty or missing list.
            sAdNetworkWorker?.failedPlaying(errorMessage = "content setup failure")
            destory()
        } while(false)

        // The Handler is bound to the main looper so the image-switch task and its removal run on
        // the UI thread.
        handler = Handler(Looper.getMainLooper())

        privacyIcon?.let { privacyPolicyIcon ->
            val bitmap = GlossomAdsUtils.decodeBase64("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAL90lEQVR4AbVZBVRcSdPtz2Xdd+PuLkRxIkjcBYisu7tr3D24hfBj6x53wbLEE2zCMMjgMsLcv+4H6cNGyGqfcx8v3dW37uuuapmoX1IA/FXwN4EiQkN3/ttoLHIrLja/UVJamlBaWppqNpeWlJSY6wm+s45ttKFt6M6d/xYoglyNnOpGuKHBsWPH/iFQxLlzOT2KikqWlZjNF0rLKlBsrsaZC4XYe/gCEr9KQ0T8YRB8Zx3baENb9jFJX3IIFKG5m8F1G/iFjVCnT+e2MJmKNsnIWMsq6rDn0HksWr/DMfHJeNs/xkdalXuYXeBQnmEg+M66v0sbbWjLPuxLDnKRU6D9/NoR1NOZYzAGlJSUmkke/0UKpj2dYFWjw+1qbISjx/RojAjYBrd5sXCbfwWkjm20oS37sC85yEXOHIMpQKAI7fMKNCvuUn5RkMVaj4PHL2LOC0lW5RLm6Dw1Gs6BsXBtFDBk7jY4XQdsow1t2Yd9yUEucpKbPgSKoO9mBcaJgUBJ+YvRVPKVxQZExh+xqTER9naTo+AuIzMyIJaOfxPYlxzkIie56YO+6FOgNVyGfmkaB/nSoaq2Hos27rAo1zAHiV1kFJzmaGe/GeQgFznJvVh80Bd9ChRBLVeOoK7MkyGvs6FB3Mgwh8eC7Rjmr6fsDwG5yEluNTIU9EWf9C24SqBO9xxDsX+NxYEITqtbgzgS/pmgD/qiT/q+mGMKEGhNWm2KpL2xuMy871iWxEe4ncEtX9mELAZDBcP8G8B/E1c5ZZ22E8zVYH+2yTQTl+0aEkmNDbfTt0k0UItAUZvOHEOBeVNRuRWzn0+ytpcgdg7UMddANicaTrMi0GdqGPpPD8eQ2ZFSH32FSNrFYPDsKPSbHi62oegzJUQQzL8YMD0Uw2dHwDUgCi4B0eyPwWLPmOwgPumbGqhFoKiND5V5ztjDWFRui/08Dco1tN59/nYtjk6dxOGgGWHoNG4j+k9aj57j16P7hC0UfIXIBnEDRUj/yZvQZ/xa9PZbRaCX4AGvFVD9l0J1FDivxYjZ4RjpL9yzo5nd9O2ghoLiCis1CZTiw2AqW2Yqs2Pq04nWrlOjMKLJUkIBznMjofqtwLc/psi2VYkCkxlvL0oQJ+vgHBCtp2u4TGn3KWEYHRiMs+cNKCouQ76xWCM7x4j0E+fx5bdH8PpHEnu9FuNfozYIf4SEQDToe6os5tRCTQKluPHnF1Vc+OFAFrjac2qbTtkI/2i089sC38CNqK6uxeVy+NgpqA6L4CLk/AjaU2CnCcHwCdyMqqoaNFfq6+txIvMiZj++VTJ5NUWKrxjREGanFmriAUNlGUvdjOY6fLBup0MC1cF4EGc69twkXlTnpYiO2wkWu90OFgqY9ehmPOC9CcPl653kYxoEBmGs/wbZysrAUlxciu0JO5D42V589+MxikJtbZ0WWlFRhSdfjYByXQvP+dGSoGEOaqEmalOGwuo38opsGP9Egq1n496qA54jMzMUasRSXMy6BBabzQa7fD1LXOIeqDaL4RYYJbEXrQV6U6C5HCxZ2Zeg1PNQ934A1f4TmdaP8eCzQTh5OluLzDOYcJfHcgyeHoLe0yNBLXnFNlCbMhRXJ6SdLcOtcvIYTnFNRo+ZpoavwTuL4sApYdl3IBU5uUaw5OQV4Fa3ZRgwLRhD51BgtBZobhRI294+y+A8Kxiu/uFwnhMmnKugur8v4vO1yKCI70T8CnjMi8Et4yOsaWdLKTBBGYpqUr87kAvlEWp3bbKdMa5c/COhWnyC/Yd+0kSPP78OX393ECwOhwPvLfk/qMGr5GOiwEDvNP5qgS09l2HgtBAM4WowKwqjF0RJ/C7G8nVJmjct4zxUjyXwnCdt7iF2aqI2lWuqLon5/CcKdLjq5YXxFI22vpvhG7ABZeWVYCkwFUPd+RI+WBKjiQ8clr73fyyjEyGjGCUCt14lsJXXci49HOWGxVnsWnpvBGO4sqoaLIZLhejsvQoj5oSLlhAHNVGbyjHV1G/dfhzKKxSu82MZ7A3JEcivXIqI2B1aTNJnEnPqMahur+tpLpcgn7xwI9r4boKzrGkdmxM4tzHb5W/HcVvgPXedtjMVmjF08tqGmB8VAmqiNpVdUFu/5X8CwxyXBTI5hs0Kgxq0GOcuGMBisVrx4ZJITF+wAl5TP8YPOw5r4cxw1XEJPAIj0YGOmx9BERiFVj6bMPWhjcximvFciB6+q2SnCedgOagpu0AEyqMk6vNMKM/QegrUySEr/esfxurk4PLC5aGuzoJagfyVuoa2bBFxs+tSDJkRjM7jKXD9zwS28GQihcCpMQY9GGdOK/Du4u1gHLP8dPIiVN/GGPQMqY+WKaY2lV1oSf16fx4FMkmgk6PdIuzZn6GTofniADNdDV2FPpO2YOzcnwvs5bMczrND4C4j7BYQgd4TN0Op15GSdlYzxCZI+HRaitELYxiDdmqiNpVlqks4eroCd0lqc5lhcnCafCQ5eBtjKS2twKoNiVi6JlEyLxkrN3wqiRKLz77cpx0w09UDH6HfpI0icN0V6+ArUF0WQXVdCtXyE9zmsghff3+EH675PWauQxfZ350DYnDXhAgrNVGbOptf++Z5E+Ani2OPaVHwmh8jybEMYTE/auc796Q2LLaDl8s0rIAauBLqro/l3x+gSHYKFma6X+B6qBEr4BewXgSW6cxfujoOqzd9itDo7/HdjmPcl9mkQ+eTlYlQ/VfICEehx7RIjBMt1HS+wPKGOpVX6XaxsB5vr9nt+IePJAq3tqErZefI19P7hsSicluD0fOjwHYXydaxCyKh2izCjt2p2llM/G4o9QEmLtgIZveNirGgRNbReKgByzFSlpeRMnp/9Q5zUAs1ncqqdFM8LJwzWi58sTcPt/uF2+/0DcaL7yXozf7MuTwo15UYJFnIIGcSDZY45TFJuW7AS+9tB235IafO5MoIroR34BZw2bDZ7KipqQOTqrqmFgyZPFnvjhw/jS1h36K7zyqoIavkoBCOwZI8IwO3cS+2f7HXAGoKDc36t5KHOmWoW3ahGJj0VKK19fhQTHgkCg+/vA0PvRgFvwUh6D4xqPGAqs99DYfNmRLwkhRzngoHbRe+KKdmyeSBU7ci4JlILHw+HPOfCQHh/0QQGNftRkt4tJd47L4cvScHgQnJMyTPAN0lxKiBWs7k1y0TKMXHocySHqeNVltIMneU4HonEfOfsVtxm/cWdJscwh3imqdn1jnNikSrcUG4VWzv9g3CQBE9SNDCT+rGbMZtYzbi1tEbcffYTdxluNxQlGwE0eDWSA5+uOxi3OIcocmZOFNgs1KTQOl7aGZu3abzRcD055Kt3aZEymWGV0NueRTS/P2Dds4C/uWRn+C7hnAQ5OJu0vRO4sT+vNSLT/qmBmoRKGrTl6Z9p4tanLpkN3910AjlHWbnkjOU100trBnQEe2ugNMVuNZFiz54gqfPrw8WgBr2pRS1EChqa7x24h8ClXKx1j+3ElgXm2bjhu02/8+/dtIHfdEnfVODQGviC6FHMi27LiivGnh77X6Lcg0CCYb+CRd3cpKbPuiLPulbcO1fFt6VSoEiMnJtX10saxDJr+MUME7+qJ8+yDVcOMlNH/RFnwJFNNXCh0ZcHP4mUFL+ki4dcqqAtbEZtr9JfHSRIGamkfi3imNfcpCLnOTOqQToiz4FWsNl8NEU+iJPpGRbg7IqgM8OFGLac59aZQlycDvkCDjPi9Vina4FLYq228E+7Kvcgx3k+lw4s8oZc9YggSJu9PObRtOvOHrR6n/C4DCfLAS2JJ3GxKeSrGpsqP1W2RZ7T5djvn+DAJcrwLrh0kYb2rIP+5KDXOQ8fL42QKCIpj6bG0ENxoFeglKqW6Tk2jelX4ItU8jjdxfgtdX7HL6PJ9payclDeYXYBQ41OgQE31nHNtrQln0yTQA5yPWdLCUCRR865q4BPpqDTndiT2Zlj5Tc+mXpBlw4YQTSLgE7My2I32PCluSzWBWTAYLvrGMbbWjLPuxLDoEiNHcz4OOG4Fc2/eWTm/jRLJtbSi7eFMcJ6flIlZEpSTOgnuA769hGG9qyj0ARcb/ivyH+H6dai8N+kbnMAAAAAElFTkSuQmCC")
            bitmap?.let {
                // The decoded icon is scaled to a 15 dp square, converted to pixels for this
                // device.
                val iconSize = GlossomAdsUtils.convertDpToPixel(context, 15).toInt()
                val iconBitmap = Bitmap.createScaledBitmap(it, iconSize, iconSize, true)
                privacyPolicyIcon.setImageBitmap(iconBitmap)
            }
            privacyPolicyIcon.setOnClickListener {
                sAdNetworkWorker?.pressedPrivacyPolicy()
            }
        }

        // Everything below is video-only: the end card and the sound toggle.
        if (imageContents) {
            return
        }

        endCardView?.let { card ->
            try {
                // The end card is the second prepared file. With a single entry no image is set
                // and drawableWidth and drawableHeight stay 0; a decode failure is swallowed, so
                // the ad still plays without an end card.
                sAdNetworkWorker?.preparedAdList()?.let { list ->
                    if (list.size > 1) {
                        val path = list[1].toString()
                        val drawable = Drawable.createFromPath(path)
                        drawableWidth = drawable?.intrinsicWidth ?: 0
                        drawableHeight = drawable?.intrinsicHeight ?: 0
                        card.setImageDrawable(drawable)
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }

            card.setOnClickListener {
                sAdNetworkWorker?.pressedCarouselCard()
            }
        }

        // Both sound icons share one 20 dp square size.
        val iconSize = GlossomAdsUtils.convertDpToPixel(context, 20).toInt()

        GlossomAdsUtils.decodeBase64(
            "iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEn0lEQVR4AV2Uc3AkWxSH79q2bdu2bduM0ZMOJy/mxMnaG07MP7JZTNaKs7ZRb95kZn7v3K5KL07V1xdV97s8zX6P7Ozs6gTj/Pz5s83nzz82fPz83fv9xy/n3r//dO7jx69eX7/+WPv27Y9WBCPkMZXIFQDVCVZY+Kr5uw+f/Z49f/312bOXeFxQhDt370nw+rPnL/H8xZvPb99/9iwvL29MyGM5/CN3PH/+eiSJXpWUPsHly9EIDgnWq4JUupCQEF1QUJBOpQrkdX10dAzKy5+R/NXTFy/eDiJkh7zk0tJnI0pKyv/NyMiCu7ub1sfHx0ASo6+vD+zs7ODm5obAwECoVCqjt5eXwcrKQpuWlo6i4tJvBQVlAwkurcY/7N69e00KCoufJyenwF60+8/H2xv/uLpi39492LljOy6cPw8fH28Igi0cHOxhamKCSxcvwszMRBsXF4+CguKShw8f1icY458HDx575uVdw9bNm7Q7d+zAhnXrsHTxYgQGBKCsrAw8NBoNlixaKIn5ZLm5uUhLS8OiBfO0Gs1NPHpU5EgwdutWcYvc3LyPgiDAy9PTcOb0aURERIAmwu+Rn68BPQTagYiioiLY24u4e/cudu/aqXd3c8f16/mv8/NLG9F2H66Ii0vAoYMH9Fqt1oi/Qq/Xg0d6ejroTPmkSE5OxqmTJ5GakoLQkBDjkkULDJmZ2bhz5/58lnfthjI0NAzmZma6ysEGg0HCaDQSBvBIIYmfn6+0Kn5BKSQ7deoUoqOj0a9n1wr+KvLybgh0yzlRfMmHDx3UVVRUgAcXUchyHjk5ORg9cgTu378PTw8PpKamIiI8HGq1Go0Z00VFRSEzK0fF6OojnZ2c+ZZ1FPI2ufR3YVZWFkaNGC4JPdzdpRXys46Pj+NnS+8zlI4iPZCp1SlOrkpX7N+3V4e/gmSyMCEhAWFhodJte9AKefvs2TM4TdsmYUUYHZtanWTNYmISFqtUwZgyfpzhypUrxtLSUnoCj0C5/Mf2k5KSo+jYMQi2tsjMzJSeVBaVokJh7NGhtSEyIgqxsepZJIxpHBYW/mbDurV8Jn37Fk14iV30Hm/cuIHKc9Vobkj9vj4+dJt3oBBspafUvCbT79y+HSR8duLEiXqMPiwiIsrB28sb40cP186cNhWzpk9D9w5tJIGVpQUeP37Mtyu1RUpDSwsL3Lp1CzwtqU/r7+eP8PBIK4Ix/hFDQuoG+AcWmhw5ir7dO2unTBiPGVOnEJMlCadT6xaYPkVqY/bMGfz9STLToybw9wu4J4piTYKxCxcuVCMYHXRvd3ePj/v37cPAPj21Qwf0048ZOdw4bdJETCUmjR+LsSOHUznOOKhPTz2XHTxwgN6k+2tvpXdXQnLxDyNzdYK5uLj0VjorC2ysrLFo/nwMGdDP0Ld7lwpC16d7Z13fHl0raCIDz2mFoIDSRXlPqVR2JWQHr3DkjiNHjtRxdnS2s7UVXvK/yt7de7Bty1Zs27oVe/fsgamJKd208NzJwcl6xYoVNQl57N9Cefscc3PzBvYK+3miINpSqAQbIVBhq7ARRcfZpqam9QhGyGMq+R8L0w4eH/I0uAAAAABJRU5ErkJggg=="
        )?.let {
            soundOnBitmap = Bitmap.createScaledBitmap(it, iconSize, iconSize, true)
        }
        GlossomAdsUtils.decodeBase64(
            "iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAEgUlEQVR4AW2TA5QcWxPHO7Zt27Zt2zZn46y9O1wMlrFtO5NvbW+4+k525iXzovH/1e1z0mGd82sU/n3r3mruZ3v48GFpgmMUF39p8I/h82K93iAr1n88VVz88ZT+w79Sg+Hzos+fP9cnOMbPNQzhAUBpgsvPz6/1XvdB8S6vyPAurwAZmdlITEpm8M/Ml5df9PG9Ti/Py8urSQi1DHYRHO/eFfUhoYKXr97g/IULUGvUVqVKadZoNGaVWmVWKoPZs5XFKIfEC/MLCwt7EYKGsOSXL9/1zn355uv9+w/g7+9nlMtlNpVKZVcoFHB2doafnx+Cg4OhVCrtCrncJvb3Nz548BBU8+XNmzc9CV6Lbzc5OblGZmZO3s2bt+Hq4mySy2Tw9fXBpo0bsWb1Kpw+fRoKhRxOjgchEYt5pFIJnJ0Omm7euo3M7Ny3CQkJ1QmOY5e0tCyxVvs/rFyxzLh2zRosWbwIM6dPR1BgIF6+fAlmsbGxmDd3Dtzd3AQ8PTzgINppjIqKQXp6th/BcfHx8XWePdPqnRwdIZGIbSeOH0d4eDhSU1Pxs0VHR2Pc2DFYvWoVtm7ZAtHOnbSA5dTFBpufrx+0L6J0GRkZtbiE5OQ5ly9fZUnWb9++2fGbWa1WMLt16xYuXDgPmgJMmjABNGWg7pCWlmYfP3a09d69B4iPT5rFUaveISGh2OUgMlssFjCz2Ww8drudvzN7/PgxFi5YgK9fvzIR0N7zcSUd1Mhhg81nz57DixdRHnQojyL9/cW0ws1mMjBjiWTfxYWW2aqmTZ2K7x92dXXlfYvmz6NxCsGDB4/CuTt37kZ4enjygiaTSWiTif4sqNVq+eLnz5/DYDBAp9MhOzsbkyZOwKjhQ8zBQcG4efNOGHf9+k13H29ftrlm/GpC68xu3riBY0ePghk7wDGjR/HtJyUlsQ+ZNWoNrl274cpdvHh1ukqpxrDBA23Pnz2zszFJT0/Hly9ffm6f37MtmzfR7DmhXqXSaNu8CdauXg2aWXvfHl1toaFhOH/+8lQuMjKyOr38f8miRexL1sZ1avCtraHkqKgoYb9ovHh/v57dMXXSREylVocM6MfXrKFRCguLKDpz5kw1ji5ceHikm0wqw+D+vY1jR43EOGqnTdNGvMCe3btB80UFYahVmuPFRg0bgtHDh2LCmNEYNmiAUSaVgzRcCI5jFxcXl4qBgUFZbFg7tm5uHD5kEMaMHMHgRRnNG9TB0IEDiP5g8eGDB6F9iyZGh50iUG2GVCqtQHBshaUITiwWt/f3E+u2bNqMrh3aGnt26WQd0Le3feSwoWDQHmNQv74YSL6eXTtZWc6WzZtBI1cskUjaErwWu7AVliY4d3ffdl5e3hkH9h/AtCmTQaK2jq1bWAhzh9bNzR3btLAw3/QpU8ByvL2807y8vNoSggZ7YAiOOXPmVPDw8HA6eOBgvoNIhI3rN2DVypU8GzdsgIPIASzm7u7puHz58vKEUPu7oNA+Y/fu3VXIN9HR0eWg4wHHYIaTk9MB+jsmkL/y32oY/wEd2P+2okFpaQAAAABJRU5ErkJggg=="
        )?.let {
            soundOffBitmap = Bitmap.createScaledBitmap(it, iconSize, iconSize, true)
        }

        soundIcon?.let {
            it.visibility = View.VISIBLE
            // Reports the new state to the worker before applying it; the worker sees the value
            // the tap asks for, not the current one.
            it.setOnClickListener {
                val willSoundEnabled = !soundEnabled
                sAdNetworkWorker?.pressedSoundIcon(willSoundEnabled)
                setSoundEnabled(willSoundEnabled)
            }
        }
    }

    /**
     * Fits the video view, and then the end card, inside the current ad box using the content's
     * own pixel size. Nothing happens while either box dimension is zero or negative, or before
     * the player knows the video size. Exceptions are swallowed so a layout problem never stops
     * playback.
     */
    fun updateVideoLayout() {
        try {
            var movieWidth = 0
            var movieHeight = 0
            mediaPlayer?.let {
                movieWidth = it.videoWidth
                movieHeight = mediaPlayer?.videoHeight ?: 0
            }

            // videoWidth and videoHeight are 0 until the player is prepared, so before onPrepared
            // this branch leaves the texture view at MATCH_PARENT.
            if (this@AdfurikunInHouseNativeAd.adWidth > 0 && this@AdfurikunInHouseNativeAd.adHeight > 0) {

                if (movieWidth > 0 && movieHeight > 0) {
                    val screenSize =
                        Util.convertMoviePlayerSizeByScreen(this@AdfurikunInHouseNativeAd.adWidth, this@AdfurikunInHouseNativeAd.adHeight, movieWidth, movieHeight)
                    val layoutParams = FrameLayout.LayoutParams(
                        screenSize.x,
                        screenSize.y, Gravity.CENTER
                    )

                    // FrameLayout params match mainContent, the FrameLayout the texture view was
                    // added to in setupMediaPlayer, and gravity CENTER centres the fitted size
                    // inside it.
                    mediaPlayer?.let {
                        textureView?.layoutParams = layoutParams
                    }
                }
            }

            // Uses the size recorded when the end-card drawable was loaded in the constructor, so
            // it works even after the player has been released in onCompletion.
            if (this@AdfurikunInHouseNativeAd.adWidth > 0 && this@AdfurikunInHouseNativeAd.adHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
                val screenSize =
                    Util.convertMoviePlayerSizeByScreen(this@AdfurikunInHouseNativeAd.adWidth, this@AdfurikunInHouseNativeAd.adHeight, drawableWidth, drawableHeight)
                val layoutParams = RelativeLayout.LayoutParams(screenSize.x, screenSize.y)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                endCardView?.let {
                    it.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Swaps the icon and sets both channels to 0.5 for on or 0.0 for off. With no player yet only
     * the icon and flag change; startPlayback calls this again so a new player picks up the stored
     * state.
     */
    fun setSoundEnabled(enabled : Boolean) {
        if (enabled) {
            soundIcon?.setImageBitmap(soundOnBitmap)
            mediaPlayer?.run {
                setVolume(0.5f, 0.5f)
            }
        } else {
            soundIcon?.setImageBitmap(soundOffBitmap)
            mediaPlayer?.run {
                setVolume(0.0f, 0.0f)
            }
        }
        soundEnabled = enabled
    }

    /**
     * Creates the TextureView that hosts the video. It does nothing in image mode or when the view
     * already exists, so repeated calls are harmless. Playback does not start here but in the
     * surface listener, once the view is attached and its surface exists.
     */
    fun setupMediaPlayer() {
        if (imageContents) {
            return
        }

        // Returning when a TextureView already exists keeps a second view and a second listener
        // from being added.
        textureView?.let {
            return
        }

        // The view fills mainContent until updateVideoLayout gives it the fitted size.
        textureView = TextureView(context).also { texture ->
            texture.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            texture.surfaceTextureListener = surfaceTextureListener
            mainContent?.addView(texture)
            mainContent?.setOnClickListener {
                sAdNetworkWorker?.pressedMovie()
            }
        }
    }

    /**
     * Shows one image file in a new view inside mainContent and returns whether anything was
     * actually displayed. Returns false on any exception or when mainContent is missing. On API
     * 28+ a GIF decodes to an AnimatedImageDrawable; below that the file is streamed to
     * playGifImage; other formats go through Drawable.createFromPath.
     */
    fun loadContent(image: File) : Boolean {
        var success = false

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The previous animation is stopped and the previous view destroyed before
                // anything new is loaded, so only one image animates at a time.
                animatedDrawable?.let {
                    it.stop()
                    animatedDrawable = null
                }

            }
            adView?.let {
                it.destroy()
            }

            // Dropping the previous references means a GIF branch that yields nothing cannot fall
            // back to a stale drawable or stream.
            gifStream = null
            imageDrawable = null

            val suffix = AdfurikunAdDownloadManager.getFileExtensionSuffix(image.name)

            // The branch depends only on the file suffix, so a file named .gif is treated as a GIF
            // whatever its content.
            if (suffix == "gif") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The as? cast gives null when the decoded drawable is not animated; on API
                    // 28+ that leaves no drawable and no stream, so the method returns false.
                    val source = ImageDecoder.createSource(image)
                    animatedDrawable =
                        ImageDecoder.decodeDrawable(source) as? AnimatedImageDrawable
                } else {
                    // This stream is stored for the view, not closed here; destory and the next
                    // load only drop the reference.
                    val stream = FileInputStream(image)
                    gifStream = stream
                }
            } else {
                imageDrawable = Drawable.createFromPath(image.absolutePath)
            }


            mainContent?.let {
                it.removeAllViews()

                val adView = AdfurikunRewardAdView(context)
                // Still images take priority, then an animation on API 28+, then the GIF stream;
                // success becomes true only in the branch that hands something to the view.
                imageDrawable?.let {
                    adView.setImageDrawable(it)
                    success = true
                } ?: run {
                    val animated = animatedDrawable
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && animated != null) {
                        adView.setImageDrawable(animated)
                        animated.start()
                        success = true
                    } else {
                        gifStream?.let {
                            adView.playGifImage(it)
                            success = true
                        }
                    }
                }
                // Tapping the image reports it and ends the ad through finishPlayback.
                adView.setOnClickListener {
                    sAdNetworkWorker?.pressedCarouselImage()
                    finishPlayback()
                }
                it.addView(adView)
                this.adView = adView
            }

        } catch (e : Exception) {
            // Ignore
        }

        // The constructor treats false for the first file as a content setup failure.
        return success
    }

    /**
     * Arms the first image-switch task; it does nothing in video mode or with a single image. The
     * interval splits the close time evenly: a close time of 15 s with 3 images gives 5000 ms, and
     * the default of 5 s with 3 images gives 1666 ms after integer division.
     */
    fun movieStart() {
        if (!imageContents) {
            return
        }
        val itemsCount = adFiles.size
        if (itemsCount > 1) {
            // The multiplication happens in Long before the division, so the result keeps
            // millisecond precision.
            intervalMillis = 1000L * (sAdNetworkWorker?.getCloseSec() ?: 5) / itemsCount
            progressRunnable = TaskRunnable2(this, 3)

            remainingMillis = intervalMillis
            endTimeMillis = System.currentTimeMillis() + remainingMillis
            handler?.let {
                progressRunnable?.let { runnable ->
                    it.postDelayed(runnable, intervalMillis)
                }
            }
        }
    }
    
    /**
     * Zero or negative sizes are ignored, so a view that has not been measured yet cannot collapse
     * the content to nothing.
     */
    fun changeAdSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            adWidth = width
            adHeight = height
            updateVideoLayout()
        }
    }

    /**
     * Image mode records the unexpired delay and cancels the pending task; video mode pauses the
     * player and saves its position for onPrepared.
     */
    fun pause() {
        if (imageContents) {
            // Can go negative if the task was already due; resume clamps that to zero.
            remainingMillis = endTimeMillis - System.currentTimeMillis()
            progressRunnable?.let {
                handler?.run {
                    removeCallbacks(it)
                }
            }
        } else {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                    // The position is saved only when the player was actually playing, so pausing
                    // twice does not overwrite it.
                    seekPosition = it.currentPosition
                }
            }
        }
    }

    /**
     * Image mode cancels any pending task and posts it again with the saved remainder plus 500 ms.
     * Video mode restarts a paused player, or builds a new one when the player was released and
     * the ad has not finished.
     */
    fun resume() {
        if (imageContents) {
            // Removing first prevents a double post when resume is called without a matching
            // pause.
            progressRunnable?.let {
                handler?.run {
                    removeCallbacks(it)
                }
            }

            // Needs more than one image and playedCount still below the image count.
            if (adFiles.size > 1 && adFiles.size > playedCount) {
                progressRunnable?.let {
                    if (remainingMillis < 0) {
                        remainingMillis = 0
                    }
                    // Example: paused 1200 ms before the switch was due, the switch comes 1700 ms
                    // after resuming; paused after it was due, it comes after 500 ms.
                    remainingMillis += 500
                    endTimeMillis = System.currentTimeMillis() + remainingMillis
                    handler?.run {
                        postDelayed(it, remainingMillis)
                    }
                }
            }
        } else {
            // The layout is refreshed before restarting because changeAdSize may have been called
            // while paused.
            mediaPlayer?.let {
                if (!it.isPlaying) {
                    updateVideoLayout()
                    it.start()
                }
            } ?: run {
                // A null player here means the surface was destroyed or playback has not begun;
                // startPlayback itself returns early if no surface is available.
                if (!finished) startPlayback()
            }
        }
    }

    /**
     * Cancels the pending task, stops the animation, destroys the image view, releases the player
     * and drops the icons. Handler and runnable are nulled, so a later movieStart or resume can no
     * longer post anything.
     */
    fun destory() {
        progressRunnable?.let {
            handler?.run {
                removeCallbacks(it)
            }
        }
        handler = null
        progressRunnable = null

        imageDrawable = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            animatedDrawable?.let {
                it.stop()
                animatedDrawable = null
            }
        }

        gifStream = null

        adView?.destroy()

        // Below API 28 the texture view's drawing cache is also dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            textureView?.destroyDrawingCache()
        }

        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null

        surfaceTexture = null

        soundOnBitmap = null
        soundOffBitmap = null
    }

    /**
     * Ties playback to the lifetime of the TextureView's surface: playback starts when the surface
     * appears and the player is released when it goes away.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // The surface is stored before startPlayback, which wraps it in a Surface for the player.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
            startPlayback()
        }
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }
        // The player must be released here because its surface is going away. Returning true
        // lets TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            mediaPlayer?.let {
                it.reset()
                it.release()
            }
            mediaPlayer = null

            return true
        }
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * Points a player at the stored surface and the video file, then prepares it asynchronously;
     * onPrepared starts it. It returns at once without a TextureView or before its surface is
     * available. An existing player is reset and reused, and any exception is reported through
     * failedPlaying.
     */
    fun startPlayback() {
        if (textureView == null || textureView?.isAvailable == false)
            return
        textureView?.visibility = View.VISIBLE

        var stream : FileInputStream? = null
        var surface : Surface? = null
        try {
            surface = Surface(surfaceTexture)
            // A new player gets this object as its prepared, completion, seek and error listener;
            // a reused one already has them.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().also {
                    it.setOnPreparedListener(this)
                    it.setOnCompletionListener(this)
                    it.setOnSeekCompleteListener(this)
                    it.setOnErrorListener(this)
                    it.setScreenOnWhilePlaying(true)
                }
            } else {
                mediaPlayer?.reset()
            }

            // Reapplies the stored sound state so the new or reset player starts at the right
            // volume.
            setSoundEnabled(soundEnabled)

            mediaPlayer?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                    it.setAudioAttributes(audioAttributes)
                } else {
                    it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }


                // setDataSource takes the stream's file descriptor; once that call returns, the
                // finally block may close the stream.
                stream = FileInputStream(videoPath)
                stream?.let { strm ->
                    it.setDataSource(strm.fd)
                }
                it.setSurface(surface)
                it.prepareAsync()
            }

        } catch (e : Exception) {
            sAdNetworkWorker?.failedPlaying(errorMessage = e.toString())
        } finally {
            // The local Surface wrapper and the stream are released whether setup succeeded or
            // failed, so neither leaks on an exception.
            surface?.release()
            try {
                stream?.close()
            } catch (e : Exception) {
                // Ignore
            }
        }
    }

    /**
     * Marks the ad as done, tells the worker, and passes both file lists to setLastModified. In
     * image mode the files are in adFiles because the worker's list was cleared; in video mode
     * adFiles is empty and the worker's list still holds them.
     */
    fun finishPlayback() {
        finished = true
        sAdNetworkWorker?.finishPlaying()
        AdfurikunAdDownloadManager.setLastModified(adFiles)
        // The worker's list is nullable here and is passed on as it is.
        AdfurikunAdDownloadManager.setLastModified(sAdNetworkWorker?.preparedAdList())
    }

    /**
     * Called after prepareAsync; the video size is now known, so the layout is fitted before
     * starting.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer?.let {
            // Seeks to the position saved by pause, which is 0 on the first run.
            it.seekTo(seekPosition)
        }
        mediaPlayer?.let {
            if (!it.isPlaying) {
                updateVideoLayout()
                it.start()
            }
        }
    }

    /**
     * At the end of the video the player is released, the sound toggle hidden and the end card
     * shown in its place before the ad is marked finished.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        soundIcon?.visibility = View.GONE
        endCardView?.visibility = View.VISIBLE
        finishPlayback()
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion;
     * the end card is not shown and finishPlayback is not called from here.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        sAdNetworkWorker?.failedPlaying(what, extra.toString())
        return true
    }
}
