/*
 * Turns the XML attributes of a carousel ad view into read-only values that have already been
 * checked. The init block starts every value at a default. Only when an AttributeSet is given does
 * it overwrite them, in three passes: the view's own styleable, then id and layout size, then the
 * platform padding attributes. Only adSpotIds and the id/size pass use the styled path with
 * defStyle and defStyleRes; the other passes read the tag through obtainAttributes. At the end the
 * temporaries are copied into the properties, and four spacing values are clamped to zero or more.
 */
package com.valvilio.android.ads.runa.internal.presentation.attr

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

/**
 * Class of CarouselAdView in XML
 */
internal class CarouselAdViewLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    defStyleRes: Int = 0
) {

    /**
     * Set from android:id, or from a freshly generated view id when the tag has none. It stays -1
     * only when attrs is null.
     */
    val viewId: Int

    /**
     * Pixels, or a negative LayoutParams constant such as MATCH_PARENT. It falls back to
     * WRAP_CONTENT when absent.
     */
    val width: Int

    val height: Int

    /**
     * All-sides padding, read apart from the per-side fields without any merging. Absent values
     * read as 0.
     */
    val padding: Int

    val paddingLeft: Int

    val paddingStart: Int

    val paddingTop: Int

    val paddingRight: Int

    val paddingEnd: Int

    val paddingBottom: Int

    /**
     * Null when attrs or the attribute is missing. Otherwise it holds the array entries that
     * parsed as positive integers, kept as their original strings.
     */
    val adSpotIds: Array<String>?
    val pagerSnapEnabled: Boolean
    val adSize: AdSize
    val nestedAdsCustomWidth: Int
    val nestedAdsCustomHeight: Int
    val adsOverhangWidth: Int
    val adsSeparatorWidth: Int
    val offsetStart: Int
    val offsetEnd: Int
    val indicatorEnabled: Boolean
    /**
     * Resource id of the indicator background, or -1 when not set.
     */
    val indicatorBackground: Int

    init {
        // Temporaries let each val be assigned exactly once at the end, even though most reads
        // happen inside conditional with blocks.
        var adSpotIdsTemp: Array<String>? = null
        var adSizeTemp: AdSize = AdSize.DEFAULT
        var pagerSnapEnabledTemp = false
        var nestedAdsCustomWidthTemp = 0
        var nestedAdsCustomHeightTemp = 0
        var adsOverhangWidthTemp = 0
        var adsSeparatorWidthTemp = 0
        var offsetStartTemp = 0
        var offsetEndTemp = 0
        var indicatorEnabledTemp = false
        var indicatorBackgroundTemp = -1
        var viewIdTemp = -1
        var widthTemp = ViewGroup.LayoutParams.WRAP_CONTENT
        var heightTemp = ViewGroup.LayoutParams.WRAP_CONTENT
        var paddingTemp = 0
        var paddingLeftTemp = 0
        var paddingStartTemp = 0
        var paddingTopTemp = 0
        var paddingRightTemp = 0
        var paddingEndTemp = 0
        var paddingBottomTemp = 0

        if (attrs != null) {
            val resID = R.styleable.CarouselAdView_Layout
            // obtainAttributes reads what the tag itself declares, without applying a theme or
            // style.
            val typedArray: TypedArray = context.resources.obtainAttributes(attrs, resID)

            with(R.styleable.CarouselAdView_Layout_adSpotIds) {
                if (typedArray.hasValue(this)) {
                    // The attribute is read again through obtainStyledAttributes with defStyle and
                    // defStyleRes to get the id of the referenced string array.
                    val attr: TypedArray = context
                        .obtainStyledAttributes(attrs, resID, defStyle, defStyleRes)
                    val idRes = attr.getResourceId(this, 0)
                    attr.recycle()
                    // mapNotNull drops rejected entries. For example, ["12", " ", "0", "7"] yields
                    // ["12", "7"], logging a warning for the blank entry and an error for "0".
                    adSpotIdsTemp = context.resources.getStringArray(idRes).mapNotNull { adSpotId ->
                        if (adSpotId.isNullOrBlank()) {
                            // NG: null or blank
                            Logger.warn("Failed to parse CarouselAdView on XML." +
                                    " 'adSpotIds' must be not null or blank.")
                            null
                        } else {
                            // A non-numeric entry, or one too large for Int such as "99999999999",
                            // makes toInt throw. That aborts construction instead of skipping the
                            // entry.
                            try {
                                val value = adSpotId.toInt()
                                if (value <= 0) {
                                    // NG: zero or minus
                                    val message = "'adSpotIds' must be above 0."
                                    Logger.error(message)
                                    null
                                } else {
                                    // OK: numeric and above 0
                                    adSpotId
                                }
                            } catch (e: Exception) {
                                // NG: not numerical character
                                val message = "'adSpotIds' must be numeric string.($adSpotId)"
                                Logger.error(message, e)
                                // This rethrow is the one failure in this class that escapes the
                                // constructor. Blank and non-positive entries are only logged.
                                throw IllegalArgumentException(message, e)
                            }
                        }
                    }.toTypedArray()
                }
            }

            with(R.styleable.CarouselAdView_Layout_nestedAdsSize) {
                if (typedArray.hasValue(this)) {
                    val typeInt: Int = typedArray.getInt(this, 0)
                    // The stored int is matched against each constant's get() value. Any other
                    // value, including DEFAULT's own, maps to DEFAULT.
                    adSizeTemp = when (typeInt) {
                        AdSize.ASPECT_FIT.get() -> AdSize.ASPECT_FIT
                        AdSize.CUSTOM.get() -> AdSize.CUSTOM
                        else -> AdSize.DEFAULT
                    }
                }
            }

            with(R.styleable.CarouselAdView_Layout_pagerSnapEnabled) {
                pagerSnapEnabledTemp = if (typedArray.hasValue(this)) {
                    typedArray.getBoolean(this, false)
                } else {
                    false
                }
            }

            with(R.styleable.CarouselAdView_Layout_nestedAdsCustomWidth) {
                if (typedArray.hasValue(this)) {
                    // getLayoutDimension also accepts match_parent or wrap_content, so this can be
                    // negative. Unlike the spacing values, it is not clamped later.
                    nestedAdsCustomWidthTemp = typedArray.getLayoutDimension(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_nestedAdsCustomHeight) {
                if (typedArray.hasValue(this)) {
                    nestedAdsCustomHeightTemp = typedArray.getLayoutDimension(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_adsOverhangWidth) {
                if (typedArray.hasValue(this)) {
                    // getDimensionPixelSize converts dp or sp to whole pixels for the current
                    // display.
                    adsOverhangWidthTemp = typedArray.getDimensionPixelSize(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_adsSeparatorWidth) {
                if (typedArray.hasValue(this)) {
                    adsSeparatorWidthTemp = typedArray.getDimensionPixelSize(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_offsetStart) {
                if (typedArray.hasValue(this)) {
                    offsetStartTemp = typedArray.getDimensionPixelSize(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_offsetEnd) {
                if (typedArray.hasValue(this)) {
                    offsetEndTemp = typedArray.getDimensionPixelSize(this, 0)
                }
            }

            with(R.styleable.CarouselAdView_Layout_indicatorEnabled) {
                indicatorEnabledTemp = if (typedArray.hasValue(this)) {
                    typedArray.getBoolean(this, false)
                } else {
                    false
                }
            }

            with(R.styleable.CarouselAdView_Layout_indicatorBackground) {
                if (typedArray.hasValue(this)) {
                    // A non-reference value falls back to -1, the same sentinel used when the
                    // attribute is absent.
                    indicatorBackgroundTemp = typedArray.getResourceId(this, -1)
                }
            }
            // Recycled only after every custom attribute has been read; the array must not be used
            // afterwards.
            typedArray.recycle()

            val idFlags = intArrayOf(android.R.attr.id, android.R.attr.layout_width, android.R.attr.layout_height)
            @Suppress("NestedBlockDepth")
            with(context.obtainStyledAttributes(attrs, idFlags, defStyle, defStyleRes)) {
                // The default argument is evaluated eagerly, so View.generateViewId() runs on
                // every construction, even when android:id is present.
                viewIdTemp = getResourceId(0, View.generateViewId())
                // Indices 1 and 2 are positions in idFlags, not attribute ids. Reordering idFlags
                // requires updating them.
                widthTemp = getLayoutDimension(
                    1,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                heightTemp = getLayoutDimension(
                    2,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                recycle()
            }

            val paddingFlags = intArrayOf(
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
                android.R.attr.paddingStart,
                android.R.attr.paddingEnd
            )
            @Suppress("NestedBlockDepth")
            with(context.resources.obtainAttributes(attrs, paddingFlags)) {
                // Indices follow paddingFlags order, so start and end are 5 and 6 even though the
                // fields declare them in another order.
                paddingTemp = getDimensionPixelSize(0, 0)
                paddingLeftTemp = getDimensionPixelSize(1, 0)
                paddingTopTemp = getDimensionPixelSize(2, 0)
                paddingRightTemp = getDimensionPixelSize(3, 0)
                paddingBottomTemp = getDimensionPixelSize(4, 0)
                paddingStartTemp = getDimensionPixelSize(5, 0)
                paddingEndTemp = getDimensionPixelSize(6, 0)
                recycle()
            }
        }

        viewId = viewIdTemp
        width = widthTemp
        height = heightTemp
        padding = paddingTemp
        paddingLeft = paddingLeftTemp
        paddingStart = paddingStartTemp
        paddingTop = paddingTopTemp
        paddingRight = paddingRightTemp
        paddingEnd = paddingEndTemp
        paddingBottom = paddingBottomTemp
        adSpotIds = adSpotIdsTemp
        pagerSnapEnabled = pagerSnapEnabledTemp
        adSize = adSizeTemp
        nestedAdsCustomWidth = nestedAdsCustomWidthTemp
        nestedAdsCustomHeight = nestedAdsCustomHeightTemp
        // Negative dimensions become 0; for example, -8 gives 0 and 12 stays 12. Layout code can
        // therefore treat these four as non-negative.
        adsOverhangWidth = maxOf(0, adsOverhangWidthTemp)
        adsSeparatorWidth = maxOf(0, adsSeparatorWidthTemp)
        offsetStart = maxOf(0, offsetStartTemp)
        offsetEnd = maxOf(0, offsetEndTemp)
        indicatorEnabled = indicatorEnabledTemp
        indicatorBackground = indicatorBackgroundTemp
    }
}
