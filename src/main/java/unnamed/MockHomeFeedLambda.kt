/*
 * Handles two mock home-feed callbacks that take a position and a payload, chosen by caseIndex: 0
 * opens a banner link in a browser, and any other value asks the fragment's local ad service for a
 * web view.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.home.MockHomeFeedFragment
import jp.co.valvilio.slide.feature.home.banner.BannerHorizontalAdapter
import timber.log.Timber

class MockHomeFeedLambda(
        val fragment: MockHomeFeedFragment,
        val caseIndex: Int,

) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.caseIndex){
            0 -> {
                // The position is only type-checked here, so a non-Int still throws
                // ClassCastException.
                p1 as Int
                val bannerLp = p2 as String
                try {
                    fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerLp)))
                } catch (e: Exception) {
                    // A failed launch, such as a URI no activity can handle or a detached
                    // fragment, is logged with the banner tag instead of thrown.
                    Timber.tag(BannerHorizontalAdapter.TAG)
                    Timber.e(e, "Failed to start browser intent from Banner Recycler View in Mock Fragment.")
                }
                Unit
            }
            else -> {
                val position = p1 as Int
                val slideAdModel = p2 as SlideAdModel
                fragment.mLocalAdService.getOrCreateWebView(fragment.requireContext(), position, slideAdModel)
            }
        }
    }

}
