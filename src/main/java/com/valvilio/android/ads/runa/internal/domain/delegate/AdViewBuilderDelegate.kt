package com.valvilio.android.ads.runa.internal.domain.delegate

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize




internal interface AdViewBuilderDelegate : AdViewDelegate {

    /**
     * Returns the builder so calls can be chained, unlike the void setters.
     */
    fun withSize(width: Int, height: Int): AdViewBuilderDelegate

    /**
     * sets attributeSet
     *
     * @param attributeSet passing the viewGroup attributes
     */

    /**
     * Sets desired ad size
     *
     * @param adSize desired ad size
     */

    var adSize: AdSize
    var attributes: AttributeSet?
    /**
     * Nullable, while the inherited getProperty is non-null.
     */
    val adSessionProperty: Bundle?

    /**
     * Puts an additional ad request property into the property bundle
     *
     * @param key   name of the property
     * @param value value of the property
     *
     * @return [AdViewBuilderDelegate]
     */
    fun putProperty(key: String, value: Any): AdViewBuilderDelegate
}
