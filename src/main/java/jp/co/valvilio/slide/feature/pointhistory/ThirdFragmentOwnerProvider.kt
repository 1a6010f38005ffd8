/*
 * Returns the same fragment it was constructed with on every call.
 */
package jp.co.valvilio.slide.feature.pointhistory

class ThirdFragmentOwnerProvider(private val fragment: PointHistoryFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
