/*
 * Holds the payload for omikuji tracking: a Bundle for Firebase, or an ad model for the ad
 * service. DefaultData is the fallback when no argument is given.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

import android.os.Bundle
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

sealed class OmikujiTrackingData {
    class BundleData(override val bundle: Bundle) : OmikujiTrackingData(), BundleDataType
    /**
     * Open so that DefaultData can extend it.
     */
    open class SlideModelData(override val slideAdModel: SlideAdModel) : OmikujiTrackingData(),
        SlideModelDataType

    object DefaultData : SlideModelData(
        // A model with every field at its default.
        SlideAdModel()
    )

    companion object
}
