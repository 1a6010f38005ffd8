/*
 * Bundles a coupon's optional URL with two Int values, image and logo, as a Parcelable; create
 * returns the data class, whose parceling code comes from @Parcelize.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CouponResourceModel : Parcelable {
    companion object {
        @JvmStatic
        public fun create(url: String?, image: Int, logo: Int): CouponResourceModel =
            CouponResourceModelData(url, image, logo)
    }

    public abstract val url: String?
    public abstract val image: Int
    public abstract val logo: Int

    @Parcelize
    data class CouponResourceModelData(
        override val url: String?,
        override val image: Int,
        override val logo: Int
    ) : CouponResourceModel()
}
