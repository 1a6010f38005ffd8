/*
 * Loads an AdMob native ad and turns it into Android views, then reports its events to a Listener.
 * load() builds an AdLoader with AdChoices placement, consent extras and two callback objects.
 * setup() needs nativeAd to be set already; it inflates a layout-based ad view, binds the ad's
 * assets and sizes it through changeAdSize(). createCarouselView() builds a separate card from a
 * NativeAd passed in and does not touch this object's fields. destroy() releases the stored ad and
 * view and drops every listener.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.HashMap

import unnamed.CallbackAdapter

class AdMobNativeAd {
    /**
     * Callbacks for the owner: onLoadFail, onClick and onAdImpression come from
     * AdMobNativeAdListener, and the two video callbacks are wired in setup().
     */
    interface Listener {
        fun onLoadSuccess(nativeAd: Any, isVideo: Boolean)
        fun onLoadFail(errorCode: Int)
        fun onVideoStart()
        fun onVideoFinish()
        fun onClick()
        fun onAdImpression()
    }

    companion object {
        /**
         * Multiplies dp by the display density and truncates, e.g. 14 dp at density 2.75 gives
         * 38.5, which becomes 38 px; any null in the chain gives 0.
         */
        private fun dpToPx(context: Context?, dp: Int): Int {
            return context?.resources?.displayMetrics?.density?.let { (dp * it).toInt() } ?: 0
        }

        /**
         * Returns a zero-height FrameLayout weighted by buttonSize, so its height is that share of
         * the parent's weightSum.
         */
        private fun createButtonContainer(context: Context, buttonSize: Float): FrameLayout {
            val buttonContainer = FrameLayout(context)
            buttonContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, buttonSize).apply {
                gravity = Gravity.CENTER
            }

            val buttonCornerSize = 15f
            val buttonStrokeWidth = 2
            val buttonStrokeColor = "#dddddd"
            val buttonBackgroundColor = "#ffffff"

            val stroke = GradientDrawable().apply {
                setStroke(buttonStrokeWidth, Color.parseColor(buttonStrokeColor))
                setColor(Color.parseColor(buttonBackgroundColor))
                shape = GradientDrawable.RECTANGLE
                // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left;
                // the top pairs have a zero y radius, so only the bottom corners are rounded.
                cornerRadii = floatArrayOf(
                        buttonCornerSize, 0f,
                        buttonCornerSize, 0f,
                        buttonCornerSize, buttonCornerSize,
                        buttonCornerSize, buttonCornerSize
                )
            }

            val layer = LayerDrawable(arrayOf<Drawable>(stroke)).apply {
                // Insets the shape 6 px from the top, leaving a gap above the button's border.
                setLayerInset(0, 0, 6, 0, 0)
            }
            buttonContainer.background = layer
            return buttonContainer
        }
    }

    private var adLoader: AdLoader? = null
    /**
     * Created on the first load and reused; it reads nativeAd and listener from this object.
     */
    private var adListener: AdMobNativeAdListener? = null
    private var nativeAdLoadListener: CallbackAdapter? = null
    /**
     * Internal so AdMobNativeAdListener can check for video content; setup() and isPrepared()
     * depend on it being non-null.
     */
    internal var nativeAd: NativeAd? = null
    private var nativeAdView: NativeAdView? = null
    /**
     * Internal so AdMobNativeAdListener can forward events; null means events are dropped.
     */
    internal var listener: Listener? = null

    /**********************************
     * ネイティブ広告Video
     **********************************/
    fun load(
            activity: Activity?,
            adUnitId: String?,
            adMobAdChoicesPlacement: Int,
            userConsent: Boolean?
    ) {
        // A null activity or a blank unit id makes the call a silent no-op, with no onLoadFail.
        if (activity != null && !adUnitId.isNullOrBlank()) {
            // 広告ローダーの作成
            val builder = AdLoader.Builder(activity, adUnitId)

            // ネイティブ広告オプションの設定を調整
            // アイコンの表示位置を設定
            builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                            .setAdChoicesPlacement(adMobAdChoicesPlacement)
                            .build()
            )

            // Both callback objects are created once and reused on later loads, until destroy()
            // clears them.
            if (nativeAdLoadListener == null) { nativeAdLoadListener = CallbackAdapter(this, 1) }
            nativeAdLoadListener?.let { builder.forNativeAd(it) }

            if (adListener == null) { adListener = AdMobNativeAdListener(this) }
            adListener?.let { builder.withAdListener(it) }
            adLoader = builder.build()

            val adRequest = AdRequest.Builder()

            // A null consent adds no extras; true sends "npa" = "0" and false sends "npa" = "1",
            // the AdMob non-personalized-ads flag.
            if (userConsent != null) {
                val extras = Bundle()
                extras.putString("npa", if (userConsent) "0" else "1")

                adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }

            adLoader?.loadAd(adRequest.build())
        }
    }

    /**
     * Returns without building anything when the activity or the loaded ad is missing, so call it
     * only after a load has produced nativeAd.
     */
    fun setup(activity: Activity?, width: Int, height: Int) {
        if (activity == null) { return }
        if (nativeAd == null) { return }

        // 広告ビュー
        nativeAdView = NativeAdView(activity).apply {
            addView(LayoutInflater.from(activity).inflate(R.layout.adf_admob_native_layout, null))

            val parent = findViewById<RelativeLayout>(R.id.admob_native_media_view_area)
            val mediaView = MediaView(activity).apply {
                // The fixed id lets the findViewById below bind this MediaView; it must not
                // collide with ids in the inflated layout.
                id = 101
                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
            parent.addView(mediaView)

            this.mediaView = findViewById<MediaView?>(101)
            this.headlineView = findViewById<TextView?>(R.id.admob_native_headline)
            this.bodyView = findViewById<TextView?>(R.id.admob_native_body)
            this.callToActionView = findViewById<TextView?>(R.id.admob_native_call_to_action)
            this.iconView = findViewById<ImageView?>(R.id.admob_native_icon)
            this.advertiserView = findViewById<TextView?>(R.id.admob_native_advertiser)
            // The layout has no rating, price or store views, so those assets are left unbound.
            this.starRatingView = null
            this.priceView = null
            this.storeView = null

            // Text & Image
            (headlineView as TextView).text = nativeAd?.headline ?: ""
            (bodyView as TextView).text = nativeAd?.body ?: ""
            (advertiserView as TextView).text = nativeAd?.advertiser ?: ""
            // The call-to-action view is made visible only when the ad has that text;
            // changeAdSize() resizes it only while it is visible.
            if (nativeAd?.callToAction != null) {
                (callToActionView as TextView).text = nativeAd?.callToAction
                callToActionView?.visibility = View.VISIBLE
            }
            val icon = nativeAd?.icon
            if (icon != null) {
                val rawIcon = icon.drawable
                // The icon shows only when a drawable is present, and changeAdSize() sizes it only
                // in that case.
                if (rawIcon != null) {
                    (iconView as ImageView).setImageDrawable(rawIcon)
                    iconView?.visibility = View.VISIBLE
                }
            }
            val mediaContent = nativeAd?.mediaContent
            if (mediaContent != null) {
                this.mediaView?.setMediaContent(mediaContent)
            }

            // Registers the ad after every asset view has been assigned, so the SDK sees the final
            // views.
            nativeAd?.also { setNativeAd(it) }

            // Video callbacks are attached only for video ads, so onVideoStart and onVideoFinish
            // never fire for image ads.
            nativeAd?.mediaContent?.videoController?.apply {
                if (hasVideoContent()) {
                    setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoStart() {
                            listener?.onVideoStart()
                        }

                        override fun onVideoEnd() {
                            listener?.onVideoFinish()
                        }
                    })
                }
            }
            //ネイティブ広告ビュー登録
            nativeAdView = this
            // changeAdSize() reads the nativeAdView field and returns early when it is null, so
            // the assignment just above must come first.
            changeAdSize(width, height)
        }
    }

    /**
     * Returns null unless detail is a NativeAd, and otherwise a map with "WRAPPER" and
     * "NATIVE_AD_VIEW". The wrapper's weightSum is 7.3, split between bodySize, infoSize and
     * buttonSize: for example 5 + 1.3 + 1 fills the height exactly, while the default weights of 0
     * give each section zero height.
     */
    fun createCarouselView(context: Context, detail: Any?, width: Int, height: Int,
                           bodySize: Float = 0f,
                           infoSize: Float = 0f,
                           buttonSize: Float = 0f): HashMap<String, View>? {

        val adView = NativeAdView(context)
        (adView.parent as? ViewGroup)?.removeView(adView)

        // This ad is not stored in the nativeAd field, so destroy() releases neither it nor the
        // view built here; the caller owns both.
        val nativeAd = (detail as? NativeAd)
        if (nativeAd == null) {
            return null

        } else {
            val wrapper = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                this.weightSum = 7.3f
                layoutParams = LinearLayout.LayoutParams(
                        width  + 0,
                        height + 0)
                removeAllViews()
            }

            val adCarouselViewWrapper = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        bodySize).apply {
                    gravity = Gravity.CENTER
                    // LinearLayout.LayoutParams has no setPadding, so this call resolves to the
                    // enclosing LinearLayout and pads the media section itself.
                    setPadding(2,2,2,-2)
                }
                orientation = LinearLayout.VERTICAL
                // The header, media and footer weigh 2, 6 and 2 against 10, so they take 20%, 60%
                // and 20% of the section.
                this.weightSum = 10f
                removeAllViews()
            }

            val adCarouselViewFrameHeader = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f)
            }
            val drawableShape =  GradientDrawable().apply {
                setColor(Color.parseColor("#eeeeee"))
                shape = GradientDrawable.RECTANGLE
                // Only the top-right pair has both radii non-zero, so only that corner is rounded.
                cornerRadii = floatArrayOf(
                        0f, 15f,
                        15f, 15f,
                        15f, 0f,
                        0f, 0f
                )
            }
            adCarouselViewFrameHeader.background = LayerDrawable(arrayOf<Drawable>(drawableShape)).apply {
                // The 2 px side insets narrow the header's grey fill to match the section's 2 px
                // side padding.
                setLayerInset(0, 2, 0, 2, 0)
            }

            val mediaAreaWrapper = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6.0f)
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.parseColor("#eeeeee"))
                this.weightSum = 10f
            }

            val adCarouselViewFrameFooter = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f)
                setBackgroundColor(Color.parseColor("#eeeeee"))
            }

            // 表示順
            adCarouselViewWrapper.addView(adCarouselViewFrameHeader, 0)
            // The order of the indices sets the vertical stacking: header, media, then footer.
            adCarouselViewWrapper.addView(mediaAreaWrapper, 1)
            adCarouselViewWrapper.addView(adCarouselViewFrameFooter, 2)

            // ラッパーに追加
            wrapper.removeView(adCarouselViewWrapper)
            wrapper.addView(adCarouselViewWrapper, 0)

            // Fills the grey media area; the area's weightSum has no effect because this child
            // uses MATCH_PARENT rather than a weight.
            val adCarouselViewMediaView = MediaView(context).apply {
                layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT)
            }
            mediaAreaWrapper.addView(adCarouselViewMediaView)

            val adCarouselViewInfoWrapper = RelativeLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, infoSize)
                setPadding(12, 5, 12, 5)
            }

            // Receives the ad's body text below, yet it is registered as the headline view; it can
            // wrap to three lines and ends with an ellipsis.
            val headerView = TextView(context).apply {
                val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
                layoutParams = lp
                setTextColor(Color.BLACK)
                setLineSpacing(0.5f, 1.0f)
                typeface = Typeface.create("sans-serif", Typeface.BOLD)
                id = 232342
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                // The size is converted from dp to px so that text scales with screen density.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 14).toFloat())
            }
            adCarouselViewInfoWrapper.addView(headerView, 0)

            // A fixed "広告" badge that is registered as the ad's body view.
            val footerLabelView = TextView(context).apply {
                val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    setMargins(0, 0, 3, 0)
                }
                layoutParams = lp
                setTextColor(Color.parseColor("#888888"))
                text = "広告"
                // Id 100 is the anchor for the advertiser text's RIGHT_OF rule, so it must stay
                // unique inside this RelativeLayout.
                id = 100
                setPadding(6, 6, 6, 6)

                val drawable = GradientDrawable()
                val cornerRadius      = 9f
                val strokeWidth       = 3
                val strokeCornerColor = Color.parseColor("#eeeeee")
                val radiusBgColor     = Color.parseColor("#eeeeee")
                drawable.apply {
                    this.cornerRadius = cornerRadius
                    setStroke(strokeWidth, strokeCornerColor)
                    setColor(radiusBgColor)
                }
                background = drawable
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 10).toFloat())
            }
            adCarouselViewInfoWrapper.addView(footerLabelView, 1)

            val footerAdvertiserView = TextView(context).apply {
                layoutParams =
                        RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                            addRule(RelativeLayout.RIGHT_OF, 100)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        }
                setTextColor(Color.parseColor("#888888"))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 10).toFloat())
            }
            adCarouselViewInfoWrapper.addView(footerAdvertiserView, 2)

            // The whole frame, not just the text inside it, is registered as the call-to-action
            // view, so the full button area takes taps.
            val adCarouselViewActionButtonWrapper = createButtonContainer(context, buttonSize)
            val adCarouselViewActionButton = TextView(context).apply {
                layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.CENTER
                            val margin = 3
                            topMargin = margin
                        }
                setTextColor(Color.parseColor("#466DB2"))
                // The label is fixed text; the ad's own callToAction string is not used in this
                // card.
                text = "詳しくはこちら"
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 13).toFloat())
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
            adCarouselViewActionButtonWrapper.removeView(adCarouselViewActionButton)
            adCarouselViewActionButtonWrapper.addView(adCarouselViewActionButton)

            wrapper.addView(adCarouselViewInfoWrapper, 1)
            wrapper.addView(adCarouselViewActionButtonWrapper, 2)

            headerView.text = nativeAd.body
            footerAdvertiserView.text = nativeAd.advertiser

            if (nativeAd.mediaContent != null) {
                // A null mediaContent leaves the MediaView empty, but it stays registered.
                adCarouselViewMediaView.setMediaContent(nativeAd.mediaContent)
            }
            adCarouselViewMediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)

            // set View
            adView.headlineView      = headerView
            adView.bodyView          = footerLabelView
            adView.advertiserView    = footerAdvertiserView
            adView.callToActionView  = adCarouselViewActionButtonWrapper
            adView.mediaView         = adCarouselViewMediaView
            // Registered only after the asset views above are assigned.
            adView.setNativeAd(nativeAd)

            adView.addView(wrapper)

            return hashMapOf(
                    Pair("WRAPPER", wrapper),
                    Pair("NATIVE_AD_VIEW", adView)
            )
        }
    }

    /**
     * Scales the stored view from the target size, e.g. at 1600x900 the scale is 1600/900/(16/9) =
     * 1, so the media is 720 px tall, the icon 144 px, the title 54 px and the body 36 px. At
     * 800x900 the scale is 0.5, so the icon is 72 px and the title 27 px. A zero or negative side
     * gives a scale of 1, and the call does nothing before setup().
     */
    fun changeAdSize(width: Int, height: Int) {
        val nativeAdView = nativeAdView ?: return

        // The media gets 80% of the height; the remaining 20% is the base for the icon and text
        // sizes.
        val percentMedia = height * 0.8f
        val percentIcon = height * 0.2f
        val scale = (if (width > 0 && height > 0) width / height.toFloat() / (16f / 9f) else 1f)
        val percentIconResize = percentIcon * scale * 0.8f
        val percentTitle = percentIcon * scale * 0.3f
        val percentDesc = percentIcon * scale * 0.2f

        // ネイティブ広告パラメータ変更
        val adArea =
                nativeAdView.findViewById<RelativeLayout>(R.id.admob_native_parent)
        adArea.layoutParams = FrameLayout.LayoutParams(width, height)

        // MediaView
        nativeAdView.mediaView?.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, percentMedia.toInt())

        // Icon
        (nativeAdView.iconView as ImageView).also { iconView ->
            if (iconView.visibility == View.VISIBLE) {
                // Hidden icons keep their layout size; visible ones become squares.
                iconView.layoutParams.width = percentIconResize.toInt()
                iconView.layoutParams.height = percentIconResize.toInt()
            }
        }

        // タイトル
        (nativeAdView.headlineView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTitle)

        // 詳細説明
        (nativeAdView.bodyView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, percentDesc)

        // 広告提供元
        (nativeAdView.advertiserView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, percentDesc)

        // Call to Action
        (nativeAdView.callToActionView as TextView).also {
            if (it.visibility == View.VISIBLE) {
                // The button takes the icon's height and the title's text size.
                it.layoutParams.height = percentIconResize.toInt()
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTitle)
            }
        }
    }

    /**
     * Clears every field; because the callback objects are recreated lazily, load() can be called
     * again afterwards.
     */
    fun destroy() {
        nativeAdView?.destroy()
        nativeAdView = null
        nativeAd?.destroy()
        nativeAd = null
        adLoader = null
        adListener = null
        nativeAdLoadListener = null
        listener = null
    }

    fun getNativeAdView(): View? {
        return nativeAdView
    }

    fun isPrepared() : Boolean {
        // True from the time nativeAd is set until destroy() clears it.
        return nativeAd != null
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
