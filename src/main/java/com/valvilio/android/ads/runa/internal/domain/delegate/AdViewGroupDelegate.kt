package com.valvilio.android.ads.runa.internal.domain.delegate

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.internal.presentation.view.AdWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup




/**
 * Basic delegate properties of view group
 *
 * @property adSize desired {@link AdSize} for this ad
 * @property attributes if there is some additional XML attributes
 * @property viewGroup view group
 * @property optionalProperty additional ad request attributes, if any
 * @property viewLayout view layout
 * @property width value for the ad size
 * @property height value for the ad size
 */
internal interface AdViewGroupDelegate : AdContextDelegate {

    /**
     * Also inherits every context getter from AdContextDelegate.
     */
    val adSize: AdSize
    val attributes: AttributeSet?
    val viewGroup: RunaAdViewGroup
    /**
     * Nullable, unlike the inherited getProperty.
     */
    val adSessionProperty: Bundle?
    val viewLayout: AdWebView
    /**
     * Width and height are plain ints with no null state.
     */
    val width: Int
    val height: Int
}
