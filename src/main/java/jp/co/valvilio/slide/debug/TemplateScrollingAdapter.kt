/*
 * Fills a four-item RecyclerView with one of each ad template: an image card, a price card
 * discounted by the user's points, a landing-page button and an embedded web page. The hosting
 * code pushes state in through setSlideAdModel, setRppLandingPageWebViewUrl, hasPriceRange and
 * lockscreenPosition. Binding reads that state every time a row is bound, so it must be set before
 * the list binds or be followed by a rebind. Clicks and web links go back through openAdInActivity
 * to the activity, which is held weakly.
 */
package jp.co.valvilio.slide.debug

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference
import java.text.NumberFormat

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.view.GalleryViewHolder
import jp.co.valvilio.slide.common.user.data.UserPref

import unnamed.TrackingClickListener

/**
 * Takes the activity twice: the first argument is used only to build UserPref, and the second is
 * held through activityRef.
 */
@StabilityInferred(parameters = 0)
class TemplateScrollingAdapter(
    context: TemplateScrollingActivity,
    templateScrollingActivity: TemplateScrollingActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = TemplateScrollingAdapter::class.java.simpleName

        /**
         * The view types double as positions, since getItemCount is TEMPLATE_COUNT and
         * getItemViewType is the position modulo it, so renumbering them reorders the list.
         */
        private const val TEMPLATE_CARD_IMAGE = 0
        private const val TEMPLATE_CARD_DISCOUNT = 1
        private const val TEMPLATE_BUTTON = 2
        private const val TEMPLATE_WEB = 3
        private const val TEMPLATE_COUNT = 4
    }

    /**
     * Read fresh on every bind. When it is null, the shop and item texts are empty, the prices are
     * 0 and the image card calls openAdInActivity right away.
     */
    @JvmField
    var slideAdModel: SlideAdModel? = null
    /**
     * Only switches the price-range label on the discount card between VISIBLE and INVISIBLE.
     */
    var hasPriceRange: Boolean = false
    /**
     * When null, the web template loads a fixed adwall address instead.
     */
    private var rppLandingPageWebViewUrl: String? = null
    /**
     * Passed unchanged with every openAd call; it starts at 1 and may be set to null.
     */
    var lockscreenPosition: Int? = 1
    /**
     * Supplies pointTotal, which is read again on each bind of the discount and web templates
     * rather than cached.
     */
    private val userPref = UserPref(context)
    private val picasso: Picasso = Picasso.get()

    /**
     * Held weakly so the adapter does not keep the activity reachable; once the activity is
     * collected, openAdInActivity does nothing.
     */
    @JvmField
    val activityRef: WeakReference<TemplateScrollingActivity> =
        WeakReference(templateScrollingActivity)

    /**
     * Called from the image card bind and from the web client's link handling; lockscreenPosition
     * is added here, so callers pass only the model.
     */
    fun openAdInActivity(slideAdModel: SlideAdModel?) {
        activityRef.get()?.openAd(
            slideAdModel,
            lockscreenPosition
        )
    }

    fun setRppLandingPageWebViewUrl(rppLandingPageWebViewUrl: String) {
        this.rppLandingPageWebViewUrl = rppLandingPageWebViewUrl
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep the old model until they
     * are rebound.
     */
    fun setSlideAdModel(slideAdModel: SlideAdModel) {
        this.slideAdModel = slideAdModel
    }

    override fun getItemViewType(position: Int): Int {
        // Cycles through the four template types: 0, 1, 2, 3, 0, ...
        return position % TEMPLATE_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind the template that matches the view type.
        when (holder.itemViewType) {

            // Picasso loads the image asynchronously, scaled to fit inside a square whose sides
            // are new_lockscreen_ad_width. A failed load hides the image with INVISIBLE, so its
            // space stays in the layout.
            TEMPLATE_CARD_IMAGE -> {
                holder as GalleryViewHolder
                val imageUrl = slideAdModel?.adRppData?.rppImageUrl

                if (imageUrl != null) {
                    picasso
                        .load(imageUrl)
                        .centerInside()
                        .resizeDimen(
                            R.dimen.new_lockscreen_ad_width,
                            R.dimen.new_lockscreen_ad_width
                        )
                        .into(
                            holder.itemView.findViewById<ImageView>(R.id.template_card_image_imageview),
                            object : Callback {
                                override fun onSuccess() {
                                }

                                override fun onError(e: Exception?) {
                                    holder.itemView.findViewById<View>(R.id.template_card_image_imageview).visibility =
                                        View.INVISIBLE
                                }

                            }
                        )
                } else {
                    // With no image URL, nothing is loaded and the ad is opened in the activity
                    // right away.
                    openAdInActivity(this.slideAdModel)
                }

                // Each tappable view gets a TrackingClickListener with its own code: image 2, shop
                // name 3, item title 1, button 0.
                holder.itemView.findViewById<View>(R.id.template_card_image_imageview)
                    .setOnClickListener(TrackingClickListener(this@TemplateScrollingAdapter, 2))
                holder.itemView.findViewById<TextView>(R.id.text_shop).text =
                    slideAdModel?.adRppData?.rppShopName ?: ""

                // An empty shop name, which includes a missing model, hides the label but keeps
                // its space. Both branches set visibility, so a recycled view never keeps the
                // other state.
                if (holder.itemView.findViewById<TextView>(R.id.text_shop).text == "") {
                    holder.itemView.findViewById<View>(R.id.text_shop).visibility = View.INVISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.text_shop).visibility = View.VISIBLE
                }

                holder.itemView.findViewById<View>(R.id.text_shop).setOnClickListener(TrackingClickListener(this@TemplateScrollingAdapter, 3))
            }

            TEMPLATE_CARD_DISCOUNT -> {
                holder as GalleryViewHolder
                // A missing price counts as 0, and the result is clamped at 0. Example: price 1200
                // with 500 points gives 700; with 1500 points it gives -300, which is clamped to
                // 0.
                val actualPrice = slideAdModel?.adRppData?.rppItemPrice ?: 0L
                val pointValue = userPref.pointTotal
                var discountedAmount = actualPrice - pointValue

                if(discountedAmount < 0) {
                    discountedAmount = 0
                }

                // The integer format uses the default locale's grouping, so 1200 shows as 1,200 in
                // an English locale.
                val format: NumberFormat = NumberFormat.getIntegerInstance()
                holder.itemView.findViewById<TextView>(R.id.template_price).text = format.format(
                    actualPrice
                )
                // The strike-through is only set when the user has points. Other paint flags on
                // the view are kept, and the strike-through is cleared when there are no points.
                if(pointValue > 0) {
                    holder.itemView.findViewById<TextView>(R.id.template_price).paintFlags =
                        holder.itemView.findViewById<TextView>(R.id.template_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    holder.itemView.findViewById<TextView>(R.id.template_price).paintFlags =
                        holder.itemView.findViewById<TextView>(R.id.template_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                holder.itemView.findViewById<TextView>(R.id.template_discount_price).text = format.format(
                    discountedAmount
                )

                val priceRangeTextView = holder.itemView.findViewById<TextView>(R.id.template_price_range)

                if (hasPriceRange) {
                    priceRangeTextView.visibility = View.VISIBLE
                } else {
                    priceRangeTextView.visibility = View.INVISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.text_item).text = slideAdModel?.adRppData?.rppItemTitle ?: ""
                holder.itemView.findViewById<View>(R.id.text_item).setOnClickListener(TrackingClickListener(this@TemplateScrollingAdapter, 1))
            }

            // Only the click listener is bound; the button's content comes from its layout.
            TEMPLATE_BUTTON -> {
                holder as GalleryViewHolder
                holder.itemView.findViewById<View>(R.id.lp_button).setOnClickListener(TrackingClickListener(this@TemplateScrollingAdapter, 0))
            }

            TEMPLATE_WEB -> {
                // TemplateWebHolder extends GalleryViewHolder, and onCreateViewHolder creates it
                // only for TEMPLATE_WEB, so this cast holds.
                holder as TemplateWebHolder
                val webView = holder.itemView.findViewById<WebView>(R.id.template_webview)

                // The settings are applied again on every bind of this row. JavaScript and DOM
                // storage are on, which the injected javascript: script and the page's own scripts
                // need. Zoom is allowed without on-screen controls, and the page is fitted to the
                // view width.
                val webSettings: WebSettings = webView.settings

                webSettings.javaScriptEnabled = true
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.domStorageEnabled = true
                webSettings.databaseEnabled = true
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.pluginState = WebSettings.PluginState.ON
                webSettings.allowFileAccess = false

                // The package name and version name are appended to the WebView's current user
                // agent; if the package lookup fails, the agent is written back unchanged.
                var appVersionName: String? = null
                var webUserAgent = webSettings.userAgentString
                try {
                    val packageName: String = SlideApp.INSTANCE.packageName
                    val info: PackageInfo =
                        SlideApp.INSTANCE.packageManager.getPackageInfo(
                            packageName,
                            0
                        )
                    appVersionName = "SuperPointScreenApp-$packageName/${info.versionName}"
                } catch (e: PackageManager.NameNotFoundException) {
                }

                if (appVersionName != null) {
                    webUserAgent += " $appVersionName"
                }
                webSettings.userAgentString = webUserAgent
                webSettings.setGeolocationEnabled(true)
                webSettings.allowFileAccessFromFileURLs = false
                webSettings.allowUniversalAccessFromFileURLs = false

                // The client gets the model and the point total as they are at bind time; later
                // changes reach it only after this row is rebound.
                holder.itemView.findViewById<WebView>(R.id.template_webview)
                    .webViewClient = TemplateScrollingAdapterWebViewClient(
                    this@TemplateScrollingAdapter,
                    this.slideAdModel,
                    this.userPref.pointTotal
                )

                holder.itemView.findViewById<WebView>(R.id.template_webview)
                    .loadUrl(rppLandingPageWebViewUrl ?: "https://adwall.example/adwall/rpp/")
            }
        }
    }

    /**
     * An unknown view type falls back to the image card layout, and TEMPLATE_WEB is the only type
     * that gets a TemplateWebHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Handles the creation of view for the respective templates.
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TEMPLATE_CARD_IMAGE -> viewHolder = GalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.template_card_image,
                    parent,
                    false
                )
            )
            TEMPLATE_CARD_DISCOUNT -> viewHolder = GalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.template_card_discount,
                    parent,
                    false
                )
            )
            TEMPLATE_BUTTON -> viewHolder = GalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.template_button,
                    parent,
                    false
                )
            )
            TEMPLATE_WEB -> viewHolder = TemplateWebHolder(
                layoutInflater.inflate(
                    R.layout.template_card_web,
                    parent,
                    false
                )
            )
            else -> viewHolder = GalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.template_card_image,
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }

    /**
     * Fixed at four, so each template appears exactly once.
     */
    override fun getItemCount() = TEMPLATE_COUNT

    /**
     * Rewrites adwall pages after they load, and turns every http or https link into an ad opened
     * by the hosting activity instead of a navigation inside the WebView.
     */
    class TemplateScrollingAdapterWebViewClient(
        private val templateScrollingAdapter: TemplateScrollingAdapter,
        var slideAdModel: SlideAdModel?,
        private val userPoints: Int
    ) : WebViewClient() {

        /**
         * Kotlin interpolates userPoints into the script, which runs as a javascript: URL. It
         * stops if jQuery is missing, or if the price and link counts differ, because prices are
         * paired with links by index. Example with 500 points: 1,200 plus the yen sign parses to
         * 1200 and becomes 700 plus the sign. The original price is greyed and struck through, and
         * the new copy is appended to its link. With 0 points the text is unchanged, so nothing is
         * struck. If any item is rewritten, every item's max-height is raised to 250px.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // On adwall pages, hide the header image and show prices reduced by the user's points.
            val removeSalesIcons = """javascript:( function () {
                        const YEN_SYMBOL = "円";
                        const USER_POINTS = $userPoints;
                    
                        function calculateNewPrice(realPriceElement, points){
                            var realPrice = parseInt(realPriceElement.innerText.replace(/,/g,"").replace(YEN_SYMBOL,""));
                            var discount = parseInt(points);
                            if(isNaN(realPrice) || isNaN(discount)){
                                return realPriceElement.innerText;
                            }
                            var newPrice = realPrice - discount;
                            if (newPrice < 0){
                                newPrice = 0;
                            }
                            return newPrice.toLocaleString() + YEN_SYMBOL;
                        }
                    
                        if(window.jQuery == undefined){
                            return;
                        }
                    
                        window.jQuery("div.press>h1>img").hide();
                    
                        var prices = window.jQuery(".adItemprice");
                        var aHrefs = window.jQuery("li.adItem>a");
                    
                        if (prices.length != aHrefs.length){
                            return;
                        }
                        
                        var shouldIncreaseHeightOfItems = false;
                        for(var i = 0; i < prices.length; i++){
                            var realPrice = prices[i];
                            var realPriceParent = aHrefs[i];
                            var priceClone = realPrice.cloneNode(true);
                            priceClone.innerText = calculateNewPrice(realPrice, USER_POINTS);
                            if(realPrice.innerText != priceClone.innerText){
                                realPrice.style["color"] = "#808080";
                                realPrice.style["text-decoration"] = "line-through";
                                realPriceParent.append(priceClone);
                                shouldIncreaseHeightOfItems = true;
                            }
                        }
                        
                        if(shouldIncreaseHeightOfItems) {
                            window.jQuery(".adTableContainer li.adItem").css("max-height","250px");
                        }
                })()""".trimIndent()
            // The script is injected only on adwall URLs; a null URL injects nothing.
            if (url?.contains("adwall.example/adwall/") == true) {
                view?.loadUrl(removeSalesIcons)
            }
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true stops the WebView from loading the link itself. Other schemes and a
            // null URL return false and are left to the WebView.
            if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                // The tapped URL becomes the held model's landing page, and the copy is kept, so
                // later taps start from it. Without adDetail, the model is passed on unchanged.
                if (this.slideAdModel?.adDetail != null) {
                    // The model is immutable, so a copy with the URL replaces the held one.
                    this.slideAdModel = this.slideAdModel?.let { it.copy(adDetail = it.adDetail.copy(landingPageUrl = url)) }
                }
                this.templateScrollingAdapter.openAdInActivity(this.slideAdModel)
                return true
            }
            return false
        }
    }
}
