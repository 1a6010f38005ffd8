package unnamed

import androidx.compose.runtime.State
import jp.co.valvilio.slide.feature.home.HomeFragment
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose [jobType] selects the action.
 *
 * @param jobType 0 = delegates to CombinedContext.b, any other value = banner click handler
 * @param target primary argument
 * @param extra1 secondary argument
 */
class BannerClickAction(
    val jobType: Int,
    val target: Any?,
    val extra1: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every argument is cast to the type its branch expects. Passing mismatched values for jobType
     * throws ClassCastException.
     */
    override fun invoke(args: Any?, context: Any?): Any? {
        return when (jobType) {
            0 -> {
                CombinedContext.b(
                    target as Array<CoroutineContext>,
                    extra1 as Ref.IntRef,
                    args as Unit,
                    context as CoroutineContext.Element
                )
            }
            else -> {
                // Banner click: index and landing page URL, plus the current state value
                val homeFragment = target as HomeFragment
                val isLoggedInState = extra1 as State<*>
                val bannerIndex = args as Int
                val link = context as String
                // The state is read at click time, so the latest value is passed. A null or
                // non-Boolean value throws ClassCastException.
                val isLoggedIn = isLoggedInState.value as Boolean
                homeFragment.onBannerClick(bannerIndex, link, isLoggedIn)
                Unit
            }
        }
    }
}
