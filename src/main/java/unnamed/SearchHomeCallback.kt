/*
 * Gives a SearchHomeFragment two actions behind one Function0, chosen by caseIndex. Index 0 builds
 * an SpsWebView configured by the fragment for its host activity and returns it. Any other index
 * handles a back press and returns Unit.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewBuilder
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment

class SearchHomeCallback(val fragment: SearchHomeFragment, val caseIndex: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // requireActivity throws if the fragment is not attached, before any builder work
                // starts.
                val activity: FragmentActivity = fragment.requireActivity()
                val builder = SpsWebViewBuilder()
                // The fragment's settings must be applied before build so that build sees them.
                fragment.configureWebView(builder)
                return builder.build(activity)
            }

            else -> {
                // Leaves the screen unless the web view handled the back navigation itself.
                if (fragment.searchHomeViewModel.infoSeekUrl != null) {
                    val webView: SpsWebView = fragment.infoseekWebView
                    if (!webView.handleBackPress()) {
                        fragment.showInterstitialAd()
                        fragment.navigator.activity.finish()
                    }
                } else {
                    fragment.showInterstitialAd()
                    fragment.navigator.activity.finish()
                }
                return Unit
            }
        }
    }
}
