/*
 * Function1 callback for SearchResultFragment whose mode picks the action. Mode 0 passes a String
 * to handlePageStarted and returns its result. Other modes open DeepLinkHandlerActivity for a Uri
 * and return Unit.
 */
package unnamed

import android.net.Uri
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment

class SearchResultCallback(
    val fragment: SearchResultFragment,
    val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return when (mode) {
            0 -> SearchResultFragment.handlePageStarted(fragment, it as String)
            else -> {
                val uri = it as Uri
                val companion = DeepLinkHandlerActivity.Companion
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the callback runs.
                val targetActivity = fragment.requireActivity()
                val targetIntent = companion.getDeepLinkHandlerActivityIntent(targetActivity, uri)
                fragment.startActivity(targetIntent)
                Unit
            }
        }
    }
}
