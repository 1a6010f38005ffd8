/*
 * Computes one derived value from a NavDeepLink, chosen by mode, so that a single function class
 * can supply several lazily computed values. Modes 3 to 5 forward straight to static helpers on
 * NavDeepLink.
 */
package unnamed

import androidx.navigation.NavDeepLink
import androidx.navigation.NavUriUtils

class DeepLinkLazyValue(
    private val deepLink: NavDeepLink,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            // Mode 0 compiles e case-insensitively, while the else branch compiles n
            // case-sensitively. Either pattern being null yields null.
            0 -> return deepLink.e?.let { Regex(it, RegexOption.IGNORE_CASE) }
            // Mode 1 is true only when a is non-null and fully matches v.
            1 -> return deepLink.a.let { it != null && NavDeepLink.v.matches(it) }
            // Mode 2 yields null unless a has a fragment. Otherwise it yields a Pair of the
            // argument list and the string that NavDeepLink.d filled in. takeIf guarantees the
            // fragment, so the !! cannot throw.
            2 -> return deepLink.a?.takeIf {
                NavUriUtils.b(it).fragment != null
            }?.let {
                val arguments = mutableListOf<String>()
                val fragment = NavUriUtils.b(it).fragment
                val builder = StringBuilder()
                NavDeepLink.d(fragment!!, arguments, builder)
                arguments to builder.toString()
            }
            3 -> return NavDeepLink.c(deepLink)
            4 -> return NavDeepLink.a(deepLink)
            5 -> return NavDeepLink.b(deepLink)
            else -> return deepLink.n?.let { Regex(it) }
        }
    }
}
