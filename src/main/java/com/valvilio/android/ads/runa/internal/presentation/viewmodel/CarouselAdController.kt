/*
 * Runs a carousel ad: most configuration is read straight through from the delegate's screen
 * config, loads are started with reload(), and the carousel view is rebuilt when every load has
 * finished. reload() hides the view group, registers the loader listener and marks a load as
 * running. onAllLoadsFinished stores the ads, resets the cached size and indicator state, and
 * replaces the view group's children with one page container that holds a recycler view. The first
 * getSize call after that measures the ads, fixes the size and gives the ad views to the adapter.
 * A pre-draw listener on the recycler view adds the page indicator when it is needed and makes the
 * view group visible again.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.toMeasuredPixel
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.Delegator
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig
import com.valvilio.android.ads.runa.internal.domain.delegate.AdPresenterDelegate
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.Fsize
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStateBase
import com.valvilio.android.ads.runa.internal.presentation.view.AdContainerLayout
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.BaseCarouselAdView
import com.valvilio.android.ads.runa.internal.presentation.view.CarouselRecyclerView
import com.valvilio.android.ads.runa.internal.presentation.view.IndicatorView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.util.applyViewSizes
import com.valvilio.android.ads.runa.internal.util.extractViews
import com.valvilio.android.ads.runa.internal.util.hasMatchingEnumExtra
import com.valvilio.android.ads.runa.internal.util.maxHeightSize
import org.json.JSONObject
import java.util.UUID

class CarouselAdController(iCarouselAd: AdPresenterDelegate) : AbstractAdViewModel(),
    AdCarouselConfig {

    /**
     * Every overridden config member below reads through to this object, except isLoading and
     * title, which come from this controller's own state.
     */
    private val carouselAd: AdCarouselConfig = iCarouselAd.screenDelegate
    /**
     * Child positions inside the page container: the recycler view is added first at 0, and the
     * pre-draw listener appends the indicator after it at 1.
     */
    private val indicatorChildIndex = 1
    private val recyclerViewIndex = 0
    private val sizeCalculator by lazy { iCarouselAd.adSizeCalculator }
    private val adapter by lazy { iCarouselAd.adapter }
    private val adProvider by lazy { iCarouselAd.adProviderFactory }
    private val loaderListener = object : AdLoaderStateListener() {
        override fun onAdClosed() {
            carouselAd.carouselAdStateListener?.onAdClosed()
        }

        // An empty list returns early, but the finally block still notifies the listener and sets
        // ActiveState, so a later reload() is not blocked.
        override fun onAllLoadsFinished(adLoader: AdLoader, loadedAdViews: List<AdView>) {
            try {
                if (loadedAdViews.isEmpty()) return
                // When the property bundle matches, each ad view gets the ClickDelegation property
                // under a fixed key before the list is stored.
                if (carouselAd.property.hasMatchingEnumExtra()) {
                    loadedAdViews.forEach { adView ->
                        adView.putProperty(
                            "c11c51790bac6cbee0e0483576148145",
                            Delegator.ClickDelegation
                        )
                    }
                }
                this@CarouselAdController.loadedAdViews = loadedAdViews
                // Reset so the size is measured again and the new ads are added to the adapter.
                size = Size(0, 0)
                indicatorHeight = 0
                // The indicator is shown only when it is enabled, pager snapping is enabled and
                // there are at least two ads; for example, 3 ads with both flags on gives true,
                // and 1 ad gives false.
                indicatorVisible =
                    carouselAd.isIndicatorEnabled && carouselAd.isPagerSnapEnabled && 1 < loadedAdViews.size
                // The view group must be a BaseCarouselAdView; any other type throws
                // ClassCastException here, and the finally block still runs.
                if (loadedAdViews.isNotEmpty()) attachAdView(carouselAd.adViewGroup as BaseCarouselAdView)
            } finally {
                carouselAd.carouselAdStateListener?.onAllLoadsFinished()
                status = LoadStateBase.ActiveState
            }
        }

        override fun onClick(view: View?, state: ErrorState?) {
            carouselAd.carouselAdStateListener?.onClick(view, state)
        }

        override fun onLeftApplication() {
            carouselAd.carouselAdStateListener?.onLeftApplication()
        }

        override fun onLoadFailure(view: View?, errorState: ErrorState) {
            carouselAd.carouselAdStateListener?.onLoadFailure(view, errorState)
        }

        override fun onLoadSuccess(view: View?) {
            carouselAd.carouselAdStateListener?.onLoadSuccess(view)
        }
    }

    var indicatorVisible: Boolean = false
    private var indicatorHeight: Int = 0
    /**
     * The state starts as ClosedState, reload() moves it to IdleState, and onAllLoadsFinished
     * moves it to ActiveState, so IdleState marks a load that is still running.
     */
    private var status: LoadStateBase = LoadStateBase.ClosedState
    private var pageIndex: Int = 0
    private var loadedAdViews: List<AdView>? = null
    private var size: Size = Size(0, 0)
    /**
     * A random value created once for each controller and returned as title.
     */
    private val uniqueId: String = UUID.randomUUID().toString()
    override val context3: Context
        get() = carouselAd.context3
    override val bannerAdClients: Array<BannerAdClient>
        get() = carouselAd.bannerAdClients
    override val hostContext: Context
        get() = carouselAd.hostContext
    override val pageCount: Int
        get() = carouselAd.pageCount
    override val adsPerPage: Int
        get() = carouselAd.adsPerPage
    override val attributes: AttributeSet?
        get() = carouselAd.attributes
    override val adViewGroup: RunaAdViewGroup
        get() = carouselAd.adViewGroup
    override val adSpotCodes: Array<Pair<String, JSONObject>>
        get() = carouselAd.adSpotCodes
    override val adSpotIds: Array<Pair<String, JSONObject>>
        get() = carouselAd.adSpotIds
    override val adsSeparatorWidth: Int
        get() = carouselAd.adsSeparatorWidth
    override val carouselAdStateListener: CarouselAdStateListener?
        get() = carouselAd.carouselAdStateListener
    override val indicatorBackground: Int
        get() = carouselAd.indicatorBackground
    override val nestedAdsSize: AdSizeType
        get() = carouselAd.nestedAdsSize
    override val property: Bundle
        get() = carouselAd.property
    override val isLoopEnabled: Boolean
        get() = carouselAd.isLoopEnabled
    override val isIndicatorEnabled: Boolean
        get() = carouselAd.isIndicatorEnabled
    override val isLoading: Boolean
        get() = status == LoadStateBase.IdleState
    override val isPagerSnapEnabled: Boolean
        get() = carouselAd.isPagerSnapEnabled
    override val title: String
        get() = uniqueId
    override val currentPage: Int
        get() = carouselAd.currentPage

    /**
     * pageIndex is never changed in this class, so this is child 0, the single AdContainerLayout
     * that attachAdView adds. It is null before any ads have been attached.
     */
    private val pageContainer: LinearLayout?
        get() = carouselAd.adViewGroup.getChildAtInternal(this.pageIndex) as AdContainerLayout?

    override fun getRecyclerView(): RecyclerView? {
        return pageContainer?.getChildAt(recyclerViewIndex) as RecyclerView?
    }

    override fun getContentView(): IndicatorView? {
        return pageContainer?.getChildAt(indicatorChildIndex) as IndicatorView?
    }

    override fun getPosition(): Int {
        // For example, a content height of 250 and an indicator of 40 gives 290. If the indicator
        // is enabled but not visible, getIndicatorSize adds 0.
        if (carouselAd.isIndicatorEnabled) return size.height + getIndicatorSize()
        return size.height
    }

    override fun getIndicatorSize(): Int {
        if (indicatorVisible) {
            val view = getContentView()
            if (view != null) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Uses the larger of the laid-out height and the default height, so a view that is
                // not yet laid out still counts. For example, height 0, default 24 and margins 8
                // and 8 give 40.
                val height = if (view.height > view.defaultHeight) view.height else view.defaultHeight
                indicatorHeight = height + params.topMargin + params.bottomMargin
                return indicatorHeight
            }
        }
        return 0
    }

    override fun reload() {
        // Refuses to start a second load while one is still running.
        if (status == LoadStateBase.IdleState) {
            Logger.warn("Still loading ad. Too many calls to show()")
            return
        }
        // The group stays hidden until the pre-draw listener shows it after the new ads are laid
        // out.
        carouselAd.adViewGroup.visibility = View.GONE
        this.loadedAdViews = null
        // Registers loaderListener so that the load callbacks reach the handlers above.
        adProvider.registerListener(loaderListener)
        status = LoadStateBase.IdleState
    }

    private fun attachAdView(baseCarouselAdView: BaseCarouselAdView) {
        // Clears the previous page and detaches the shared pre-draw listener, so it is not
        // registered twice when the new recycler view adds it again.
        baseCarouselAdView.removeAllViewsInternal()
        baseCarouselAdView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        baseCarouselAdView.addViewInternal(AdContainerLayout(carouselAd.context3, this).apply {
            addView(createRecyclerView())
        })
    }

    override fun getPageIndex(): Int {
        return size.height
    }

    override fun getSize(widthSpec: Int, heightSpec: Int): Size {
        // Children are measured on every call, but the results are applied only when the cached
        // size is still zero.
        val adViews: List<Pair<AdView, Fsize>> = sizeCalculator.measureChildren(
            widthMeasureSpec = widthSpec,
            heightMeasureSpec = heightSpec,
            loadedAdViews = loadedAdViews
        )
        // The size is measured only once, on the first call after loading
        if (size.width == 0 && size.height == 0) {
            // Uses the tallest child's size. If there is none, it falls back to the pixel values
            // taken from the measure specs.
            size = maxHeightSize(adViews)?.toSize()
                ?: Size(widthSpec.toMeasuredPixel(), heightSpec.toMeasuredPixel())
            adViews.applyViewSizes()
            // Ads reach the adapter only on this first measure after a load, which is why
            // onAllLoadsFinished resets the size to 0 by 0.
            adapter.addAds(adViews.extractViews()).refreshItems()
        }
        return size
    }

    private fun createRecyclerView(): RecyclerView {
        return CarouselRecyclerView(this).apply {
            adapter = this@CarouselAdController.adapter
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Created lazily as a single instance, so the add and remove calls always refer to the same
     * object.
     */
    private val preDrawListener by lazy {
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener is registered only on the recycler view that attachAdView creates,
                // so the page container and the recycler view are expected to exist here.
                val recyclerView = getRecyclerView()!!
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (indicatorVisible && 1 < layoutManager.itemCount) {
                    // A child count of 1 means only the recycler view is present, which stops the
                    // indicator from being added twice.
                    if (pageContainer!!.childCount == 1) {
                        pageContainer!!.addView(
                            IndicatorView.factory
                                .create(
                                    recyclerView.context,
                                    recyclerView,
                                    carouselAd.indicatorBackground
                                )
                        )
                        recyclerView.requestLayout()
                        // After the indicator is added, the recycler view is laid out again to
                        // make room for it, and the listener removes itself.
                        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        carouselAd.adViewGroup.visibility = View.VISIBLE
                        return true
                    }
                }
                // If no indicator is needed, the listener goes after the first pass. If an
                // indicator is needed but the adapter has fewer than two items yet, the listener
                // stays and retries on the next frame.
                if (!indicatorVisible) {
                    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                }
                carouselAd.adViewGroup.visibility = View.VISIBLE
                return true
            }
        }
    }
}
