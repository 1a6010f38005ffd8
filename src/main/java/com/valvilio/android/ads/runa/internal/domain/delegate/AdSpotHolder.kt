package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.domain.model.getAdSession
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.util.putAnyValue
import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 *  AdSpotHolder
 *
 *  This class is responsible for holding the all AdSpot configuration in the Runa SDK.
 *
 */
internal class AdSpotHolder private constructor(
    val viewGroup: RunaAdViewGroup
) : AdViewBuilderDelegate {
    // properties
    override var adSpotId = ""
    override var adSpotCode: String = ""

    /** branch property info **/
    override var adSpotBranch: AdSpotBranch = AdSpotBranch.NOTHING

    //region // Properties
    override var adSize: AdSize = AdSize.DEFAULT
    /**
     * Kept separate from width/height. withSize never changes this value, which stays 0x0 until
     * set directly.
     */
    override var adSpotSize: Size =
        Size(0, 0)

    //endregion


    //region // Ad Property
    override var adStateListener: AdStateListener? = null
    override var motionInformer: ((MotionEvent) -> Unit)? = null
    /**
     * Shared and mutable. AdSpotProvider hands out this same Bundle, so changes made through
     * either side are seen by both.
     */
    override var property: Bundle = Bundle()
    //endregion

    override var clickUrl: String = ""

    // AdType
    override var listener: AdType = AdType.BANNER

    override var attributes: AttributeSet? = null

    override val adContext: AdContextDelegate get() = build()

    override fun build(): AdContextDelegate {
        // The provider wraps this holder rather than a copy. Later changes to the holder show
        // through the provider.
        return AdSpotProvider(this as AdViewDelegate)
    }

    /**
     * Both stay 0 until withSize is called.
     */
    var width = 0
    var height = 0


    override val adSessionProperty: Bundle? get() {
        return property.getAdSession()
    }

    /**
     * Puts a property into the bundle unless the key is blank.
     *
     * @param key the key
     * @param value the value
     * @return this holder
     */
    override fun putProperty(key: String, value: Any): AdViewBuilderDelegate {
        // A blank key, whether empty or whitespace only, is skipped silently and nothing is
        // stored.
        if (key.isNotBlank()) {
            property.putAnyValue(key, value)
        }

        return this
    }


    /**
     * Sets with size.
     *
     * @param width  the width
     * @param height the height
     * @return the with size
     */
    override fun withSize(width: Int, height: Int): AdViewBuilderDelegate {
        // Values are stored as given, with no check for zero or negative sizes.
        this.width = width
        this.height = height

        return this
    }

    companion object Factory {

        fun create(viewGroup: RunaAdViewGroup): AdViewBuilderDelegate {
            return AdSpotHolder(
                viewGroup = viewGroup
            )
        }
    }


}
