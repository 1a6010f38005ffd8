/*
 * Adapts five unrelated three-argument callbacks to one function type. kind, fixed at
 * construction, picks the branch on each call, and target and the arguments are cast to the types
 * that branch expects. Four branches only cast their values and pass them to a static helper. The
 * ad-click branch holds its own logic. Any kind other than 0 to 3, including a negative one, takes
 * the last branch.
 */
package unnamed

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.feature.home.MockHomeFeedFragment
import jp.co.valvilio.slide.webview.WebViewHelper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/** Three-argument callback bound to [target], chosen by [kind]. */
class DispatchingFunction3(val target: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The generic parts of these casts are unchecked, so a wrong lambda or element type is not
     * caught at this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (kind) {
    0 -> {
        BufferedChannel.b(target as BufferedChannel<*>, first as SelectInstance<*>, second, third)
    }
    1 -> {
        CancellableContinuationImpl.a(target as (Throwable) -> Unit, first as Throwable, second, third as CoroutineContext)
    }
    2 -> {
        // For an ad click on the mock home feed, first is not used, second is the clicked ad and
        // third is its position.
        val fragment: Fragment = target as MockHomeFeedFragment
        val model = second as SlideAdModel
        var position = third as Int
        val landingPageUrl = model.adDetail.landingPageUrl
        // A null or empty landing page URL makes the click do nothing. requireActivity throws if
        // the fragment is not attached to an activity.
        if (landingPageUrl != null && landingPageUrl.length != 0) {
            val context: Context = fragment.requireActivity()
            val activity: FragmentActivity = fragment.requireActivity()
            // The position is sent one higher than it arrives, so position 4 goes out as "5".
            position++
            context.startActivity(WebViewHelper.newIntent(activity, model, "debug", position.toString(), ScreenType.ALL))
        }
        // Unit is returned whether or not a page was opened.
        Unit
    }
    3 -> {
        MutexImpl.c(target as MutexImpl, first as SelectInstance<*>, second, third)
    }
    else -> {
        SemaphoreAndMutexImpl.a(target as SemaphoreAndMutexImpl, first as Throwable, second as Unit, third as CoroutineContext)
    }
}
}
