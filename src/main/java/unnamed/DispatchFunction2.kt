/*
 * Packs ten unrelated two-argument callbacks into one function type, selected by kind, with target
 * holding the receiver or captured value that each branch needs. invoke casts target, p1 and p2 to
 * the types its branch expects. Pairing a kind with the wrong target therefore fails with
 * ClassCastException only when the callback runs. Branches return the delegate's result, Unit or
 * null, and any kind above 8 goes to the final branch.
 */
package unnamed

import com.inmobi.media.Ua
import com.inmobi.media.V5
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingLauncherApp
import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

class DispatchFunction2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> FutureKt.c(target as CompletableDeferred<Any?>, p1, p2 as Throwable?)
            1 -> {
                val owner = target as HomeFragment
                val type = p1 as Int
                val slideAdModel = p2 as SlideAdModel
                val model = owner.mAdViewModel
                val context = owner.requireContext()
                // The ad is loaded only when the use case allows it. Otherwise invoke returns null
                // instead of loadAd's result, so callers see null for a skipped load.
                if (model.canLoadTopAdUseCase.execute(false)) {
                    model.mLocalAdService.loadAd(context, type, slideAdModel)
                } else {
                    null
                }
            }
            2 -> {
                val owner = target as LockScreenSettingActivity
                val launcherApp = p1 as LockScreenSettingLauncherApp
                val packageName = p2 as String
                LockScreenSettingActivity.launchAppPicker(owner, launcherApp, packageName)
                Unit
            }
            3 -> {
                val owner = target as RewardManager
                val webView = p1 as SpsWebView
                val url = p2 as String
                owner.setupWebView(webView, url)
                Unit
            }
            4 -> SafeCollector_commonKt.a(target as SafeCollector<Any?>, p1 as Int, p2 as CoroutineContext.Element)
            5 -> SavedStateHandleSaverKt.b(target as Saver<Any?, Any?>, p1 as SaverScope, p2 as MutableState<Any?>)
            6 -> {
                val owner = target as SearchResultFragment
                // Both arguments use nullable casts, so null values reach handlePageLoaded
                // unchanged.
                SearchResultFragment.handlePageLoaded(owner, p1 as String?, p2 as Boolean?)
            }
            7 -> {
                val onSwipe = target as Function0<*>
                val pointerEvent = p1 as PointerInputChange
                val dragAmount = p2 as Float
                // Only a drag below -40 calls onSwipe: -50 triggers it, while -40 or -30 do not.
                // The pointer change is cast but not otherwise used.
                if (dragAmount < -40.0f) {
                    onSwipe.invoke()
                }
                Unit
            }
            // Kind 8 and the final branch take the same argument shapes, a nullable String and a
            // nullable Map, and differ only in the target's type.
            8 -> Ua.a(target as Ua, p1 as String?, p2 as Map<*, *>?)
            else -> V5.a(target as V5, p1 as String?, p2 as Map<*, *>?)
        }
    }
}
