/*
 * Reads the ad spot settings and the standard id, width and height that an XML layout gives an ad
 * view, using defaults for anything absent. Everything is resolved once in init into temporaries
 * and then copied into read-only fields, so a failure partway through leaves every later value at
 * its default. The id, width and height are read only when the ad attribute array was obtained.
 */
package com.valvilio.android.ads.runa.internal.presentation.attr

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

class AdViewAttribute(
    context: Context,
    attributeSet: AttributeSet?
) {
    val spotId: String?
    val spotCode: String?
    val adSize: AdSize
    val id: Int
    val width: Int
    val height: Int

    init {
        // These are the defaults kept when the attribute set is null or a read throws: no spot id
        // or code, AdSize.DEFAULT, View.NO_ID, and WRAP_CONTENT on both sides.
        var spotIdTemp: String? = null
        var spotCodeTemp: String? = null
        var adSizeTemp: AdSize = AdSize.DEFAULT
        var idTemp = View.NO_ID
        var widthTemp: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var heightTemp: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        if (null != attributeSet) {
            val adViewAttrs: TypedArray? = try {
                context.resources.obtainAttributes(
                    attributeSet,
                    R.styleable.AdView_Layout
                ).also {
                    // Only the spot id is read inside the obtain call; the other ad attributes
                    // come from the same TypedArray further down.
                    spotIdTemp = if (it.hasValue(R.styleable.AdView_Layout_adSpotId)) {
                        it.getString(R.styleable.AdView_Layout_adSpotId)
                    } else null
                }
            } catch (_: Exception) {
                null
            }

            if (null != adViewAttrs) {
                try {
                    if (adViewAttrs.hasValue(R.styleable.AdView_Layout_adSpotCode)) {
                        spotCodeTemp = adViewAttrs.getString(R.styleable.AdView_Layout_adSpotCode)
                    }

                    if (adViewAttrs.hasValue(R.styleable.AdView_Layout_adSpotSize)) {
                        // An integer equal to none of the four get() results keeps AdSize.DEFAULT.
                        adSizeTemp = when (
                            adViewAttrs.getInt(R.styleable.AdView_Layout_adSpotSize, 0)
                        ) {
                            AdSize.DEFAULT.get() -> AdSize.DEFAULT
                            AdSize.ASPECT_FIT.get() -> AdSize.ASPECT_FIT
                            AdSize.CUSTOM.get() -> AdSize.CUSTOM
                            AdSize.UNSAFE_CUSTOM.get() -> AdSize.UNSAFE_CUSTOM
                            else -> adSizeTemp
                        }
                    }

                    context.obtainStyledAttributes(
                        attributeSet,
                        intArrayOf(android.R.attr.id, android.R.attr.layout_width, android.R.attr.layout_height)
                    ).also {
                        // The id falls back to a freshly generated view id when the layout sets
                        // none. The width and height may be exact pixels or the MATCH_PARENT and
                        // WRAP_CONTENT constants.
                        idTemp = it.getResourceId(0, View.generateViewId())
                        widthTemp = it.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)
                        heightTemp = it.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Both arrays are recycled only here, after every read has finished.
                        it.recycle()
                        adViewAttrs.recycle()
                    }
                } catch (_: Exception) {
                }
            }
        }

        spotId = spotIdTemp
        spotCode = spotCodeTemp
        adSize = adSizeTemp
        id = idTemp
        width = widthTemp
        height = heightTemp
    }
}
