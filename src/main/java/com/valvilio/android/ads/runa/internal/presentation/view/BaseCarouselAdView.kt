/*
 * Implements a carousel ad container view that collects ad spot IDs, ad spot codes and prebuilt
 * AdView instances, then hands them to a carousel provider when show() runs. Configuration,
 * whether it comes from XML attributes at construction or from the public setters, is written into
 * one lazily created CarouselAdProvider.Builder reached through the delegate property. show()
 * copies the three lists into that builder, builds it, and starts a CarouselAdController whose
 * reported height later drives measurement. Padding from attributes and from both padding setters
 * is reset to zero, and the first child is positioned during onMeasure rather than onLayout.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.application.InitState
import com.valvilio.android.ads.runa.internal.domain.delegate.CarouselAdDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.CarouselAdProvider
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStateBase
import com.valvilio.android.ads.runa.internal.presentation.attr.CarouselAdViewLayout
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.CarouselAdController
import com.valvilio.android.ads.runa.throwable.RunaUnsupportedException
import org.json.JSONObject

abstract class BaseCarouselAdView : RunaAdViewGroup, CarouselAdClient {
    /**
     * Created on first use, so every getter and setter below reads and writes the same builder
     * instance until show() builds it.
     */
    private val carouselDelegate by lazy {
        CarouselAdProvider.Builder(this)
    }
    private val delegate: CarouselAdDelegate<CarouselAdProvider>
        get() = carouselDelegate as CarouselAdDelegate<CarouselAdProvider>
    /**
     * Each entry pairs an ad spot ID with an optional per-spot JSON property; duplicates are kept
     * in insertion order.
     */
    private val adSpotIdList by lazy { arrayListOf<Pair<String, JSONObject?>>() }
    private val adSpotCodeList by lazy { arrayListOf<Pair<String, JSONObject?>>() }
    private val adViewList by lazy { arrayListOf<AdView>() }

    /**
     * Stays null until show() runs, which is what makes isLoading() return false and onMeasure()
     * fall back to default sizing before then.
     */
    private var viewModel: CarouselAdController? = null
    private val attribute: CarouselAdViewLayout

    internal val carouselAdViewAttribute: CarouselAdViewLayout
        get() = attribute

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The attribute field must be assigned before applyAttributes() runs, because that method
     * reads every value from it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (InitState.isInitialized().not()) throw IllegalStateException("Runa is not initialized. It must be call Runa.init(this) in onCreate() of the class that inherited Application.")
        if (context !is Activity) throw IllegalArgumentException("Context of CarouselAdView constructor argument must be 'ActivityContext'.")
        attribute = CarouselAdViewLayout(context, attrs, defStyleAttr)
        applyAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (InitState.isInitialized().not()) throw IllegalStateException("Runa is not initialized. It must be call Runa.init(this) in onCreate() of the class that inherited Application.")
        if (context !is Activity) throw IllegalArgumentException("Context of CarouselAdView constructor argument must be 'ActivityContext'.")
        attribute = CarouselAdViewLayout(context, attrs, defStyleAttr, defStyleRes)
        applyAttributes()
    }

    /**
     * Property assignments here go through the class's own setters, so the values end up in the
     * delegate rather than in local fields.
     */
    private fun applyAttributes() {
        attribute.adSpotIds?.let { label ->
            label.forEach {
                addAdSpotId(it)
            }
        }
        isPagerSnapEnabled = attribute.pagerSnapEnabled
        nestedAdsSize = attribute.adSize
        overhangWidth = attribute.adsOverhangWidth
        nestedAdsCustomWidth = attribute.nestedAdsCustomWidth
        nestedAdsCustomHeight = attribute.nestedAdsCustomHeight
        adsSeparatorWidth = attribute.adsSeparatorWidth
        isIndicatorEnabled = attribute.indicatorEnabled
        indicatorBackground = attribute.indicatorBackground
        // setOffsetStartWidth ignores values of zero or less, so an unset offset attribute leaves
        // the delegate's own default in place.
        offsetStartWidth = attribute.offsetStart
        offsetEndWidth = attribute.offsetEnd
        if (attribute.padding > 0 ||
            attribute.paddingLeft > 0 ||
            attribute.paddingTop > 0 ||
            attribute.paddingRight > 0 ||
            attribute.paddingBottom > 0 ||
            attribute.paddingStart > 0 ||
            attribute.paddingEnd > 0
        ) {
            // Calls super directly so the overridden setters below do not log a second warning;
            // the single warning comes from the call just after.
            super.setPadding(0, 0, 0, 0)
            super.setPaddingRelative(0, 0, 0, 0)
            Logger.warn(
                "Ignores `padding` settings , CarouselAdView does not support it. If you want to set padding, set it to the parent View.",
                RunaUnsupportedException("It cannot be executed because it does not support `setPadding`."),
            )
        }
    }

    /**
     * Returns the live list, unlike getAdViews(), which returns a fresh array copy that callers
     * cannot use to change this view.
     */
    internal fun getAdViewList(): ArrayList<AdView> {
        return adViewList
    }

    override fun getAdSpotCodes(): Array<Pair<String, JSONObject?>> {
        return adSpotCodeList.toTypedArray()
    }

    override fun getAdSpotIds(): Array<Pair<String, JSONObject?>> {
        return adSpotIdList.toTypedArray()
    }

    override fun getAdViews(): Array<AdView> {
        return adViewList.toTypedArray()
    }

    override fun getAdsSeparatorWidth(): Int {
        return delegate.adsSeparatorWidth
    }

    override fun getCarouselAdStateListener(): CarouselAdStateListener? {
        return delegate.carouselAdStateListener
    }

    override fun getIndicatorBackground(): Int {
        return delegate.indicatorBackground
    }

    override fun getNestedAdsCustomHeight(): Int {
        return delegate.nestedAdsCustomHeight
    }

    override fun getNestedAdsCustomWidth(): Int {
        return delegate.nestedAdsCustomWidth
    }

    override fun getNestedAdsSize(): AdSize {
        return delegate.nestedAdsSize
    }

    override fun getOffsetEndWidth(): Int {
        return delegate.offsetEndWidth
    }

    override fun getOffsetStartWidth(): Int {
        return delegate.offsetStartWidth
    }

    override fun getOverhangWidth(): Int {
        return delegate.overhangWidth
    }

    override fun getProperty(): Bundle {
        return delegate.property
    }

    override fun isIndicatorEnabled(): Boolean {
        return delegate.isIndicatorEnabled
    }

    override fun isLoading(): Boolean {
        // True only when a controller exists and its status equals IdleState; before show() the
        // result is always false.
        return viewModel?.let { it.status == LoadStateBase.IdleState } ?: false
    }

    override fun isPagerSnapEnabled(): Boolean {
        return delegate.isPagerSnapEnabled
    }

    /**
     * Validation happens per view inside the loop, so with add(a, b) where b has neither ID nor
     * code, a is already locked and added when the exception is thrown.
     */
    override fun add(vararg adViews: AdView): BaseCarouselAdView {
        adViews.map {
            if (it.adSpotId.isBlank() && it.adSpotCode.isBlank()) {
                throw IllegalArgumentException("AdSpotID or AdSpotCode must be set to all AdViews!")
            }
            it.lock()
            adViewList.add(it)
        }
        return this
    }

    override fun addAdSpotCode(adSpotCode: String, property: JSONObject?): BaseCarouselAdView {
        // Blank codes are silently dropped and the call still returns this for chaining.
        if (adSpotCode.isNotBlank()) adSpotCodeList.add(adSpotCode to property)
        return this
    }

    override fun addAdSpotId(adSpotId: String, property: JSONObject?): BaseCarouselAdView {
        if (adSpotId.isNotBlank()) adSpotIdList.add(adSpotId to property)
        return this
    }

    override fun addAdSpotCode(vararg adSpotCode: String): BaseCarouselAdView {
        adSpotCode.map {
            if (it.isNotBlank()) adSpotCodeList.add(it to null)
        }
        return this
    }

    override fun addAdSpotId(vararg adSpotIds: String): BaseCarouselAdView {
        adSpotIds.map {
            if (it.isNotBlank()) adSpotIdList.add(it to null)
        }
        return this
    }

    /**
     * Also nulls the delegate's copy, so arrays handed over by an earlier show() do not outlive
     * the cleared list.
     */
    override fun clearAdSpotCodes() {
        adSpotCodeList.clear()
        delegate.adSpotCodes = null
    }

    override fun clearAdSpotIds() {
        adSpotIdList.clear()
        delegate.adSpotIds = null
    }

    override fun clearAdViews() {
        adViewList.clear()
        delegate.adClients = null
    }

    override fun setAdsSeparatorWidth(value: Int) {
        delegate.adsSeparatorWidth = value
    }

    override fun setCarouselAdStateListener(value: CarouselAdStateListener?) {
        delegate.carouselAdStateListener = value
    }

    override fun setIndicatorBackground(value: Int) {
        delegate.indicatorBackground = value
    }

    override fun setNestedAdsCustomHeight(value: Int) {
        delegate.nestedAdsCustomHeight = value
    }

    override fun setNestedAdsCustomWidth(value: Int) {
        delegate.nestedAdsCustomWidth = value
    }

    override fun setNestedAdsSize(value: AdSize) {
        delegate.nestedAdsSize = value
    }

    override fun setOffsetEndWidth(value: Int) {
        // Zero or negative values are ignored, so there is no way to reset the end offset to zero
        // through this setter.
        if (value > 0) delegate.offsetEndWidth = value
    }

    override fun setOffsetStartWidth(value: Int) {
        if (value > 0) delegate.offsetStartWidth = value
    }

    override fun setOverhangWidth(value: Int) {
        delegate.overhangWidth = value
    }

    override fun setProperty(value: Bundle) {
        delegate.property = value
    }

    override fun putProperty(key: String, value: Any): BaseCarouselAdView {
        delegate.withProperty(key, value)
        return this
    }

    override fun setPagerSnapEnabled(value: Boolean) {
        delegate.isPagerSnapEnabled = value
    }

    override fun setIndicatorEnabled(value: Boolean) {
        delegate.isIndicatorEnabled = value
    }

    override fun show() {
        // Uses non-short-circuit or; the exception is thrown only when all three lists are empty,
        // and any single non-empty list is enough.
        if (!(adViewList.isNotEmpty() or adSpotIdList.isNotEmpty() or adSpotCodeList.isNotEmpty()))
            throw IllegalArgumentException("AdSpotID, AdSpotCode and AdView must not all be empty!!")
        // Re-checks each AdView even though add() already validated them, and reports the failing
        // index in the message.
        if (adViewList.isNotEmpty())
            adViewList.forEachIndexed { i, adView ->
                require(adView.adSpotId.isNotBlank() or adView.adSpotCode.isNotBlank()) { "[$i] : AdView must have AdSpotId or AdSpotCode specified." }
            }
        // The lists are copied into arrays at this moment, so anything added after show() is
        // ignored until show() is called again.
        delegate.apply {
            adSpotIds = adSpotIdList.toTypedArray()
            adSpotCodes = adSpotCodeList.toTypedArray()
            adClients = adViewList.toTypedArray()
        }.build().also {
            // Each call to show() builds a new controller and replaces the previous one, then
            // reload() starts loading immediately.
            viewModel = CarouselAdController(it).apply {
                reload()
            }
        }
    }

    /**
     * Whatever the arguments, padding is forced to zero and a warning is logged instead of
     * applying them.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
        Logger.warn(
            "`setPadding` is not supported.",
            RunaUnsupportedException("It cannot be executed because it does not support `setPadding`."),
        )
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(0, 0, 0, 0)
        Logger.warn(
            "`setPaddingRelative` is not supported.",
            RunaUnsupportedException("It cannot be executed because it does not support `setPaddingRelative`."),
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val child = this.getChildAtInternal(0)
        // Custom sizing applies only after show() has created a controller and a first child
        // exists; otherwise the standard View default sizing is used.
        if (child != null && viewModel != null) {
            MeasureSpec.getSize(widthMeasureSpec.let { size -> size })
            MeasureSpec.getSize(heightMeasureSpec.let { size -> size })
            viewModel?.getSize(width = widthMeasureSpec, height = heightMeasureSpec)
            val baseParentWidth = MeasureSpec.getSize(widthMeasureSpec)
            val baseParentHeight = MeasureSpec.getSize(heightMeasureSpec)
            // The controller's carousel height wins over the measure spec: with a height of 240
            // the view is 240 tall regardless of the parent's spec.
            val vh = getViewModelHeight(this)
            // A zero height falls back to a minimal height so the child still gets laid out
            val parentHeight = (if (vh > 0) vh else baseParentHeight)
                .let { height -> if (height == 0) INITIAL_DEFAULT_HEIGHT else height }
            // The child is positioned here because onLayout is empty; without this call the child
            // would never receive bounds.
            child.layout(
                0,
                0,
                baseParentWidth,
                parentHeight,
            )
            setMeasuredDimension(baseParentWidth, parentHeight)
            // Children are measured with AT_MOST, so they may be smaller than, but not exceed, the
            // size chosen above.
            this.measureChildren(
                MeasureSpec.makeMeasureSpec(baseParentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST),
            )
        } else {
            setDefaultMeasuredDimension(this, widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Left empty on purpose: positioning already happened in onMeasure, so the default ViewGroup
     * layout pass must not move the child.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    internal fun getCarouselDelegate(): CarouselAdDelegate<CarouselAdProvider> = delegate

    /**
     * Like getAdViewList(), returns the live list, so callers inside the module can change what
     * show() will later hand to the delegate.
     */
    internal fun getAdSpotCodeList(): ArrayList<Pair<String, JSONObject?>> = adSpotCodeList

    internal fun getAdSpotIdList(): ArrayList<Pair<String, JSONObject?>> = adSpotIdList

    private companion object {
        /**
         * One pixel keeps the view measurable when both the controller height and the parent's
         * spec size are zero.
         */
        private const val INITIAL_DEFAULT_HEIGHT = 1

        private fun getViewModelHeight(view: BaseCarouselAdView): Int {
            // Returns 0 before show(), which makes onMeasure use the parent's spec height instead.
            return view.viewModel?.carouselHeight ?: 0
        }

        private fun setDefaultMeasuredDimension(
            view: BaseCarouselAdView,
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // getDefaultSize uses the spec size for AT_MOST and EXACTLY modes, and the suggested
            // minimum only when the spec is UNSPECIFIED.
            view.setMeasuredDimension(
                getDefaultSize(view.suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(view.suggestedMinimumHeight, heightMeasureSpec),
            )
        }
    }
}
