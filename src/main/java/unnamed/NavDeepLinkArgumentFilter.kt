package unnamed

import androidx.navigation.NavDeepLink

/** Returns true for keys that are not argument names of [link]. */
class NavDeepLinkArgumentFilter(val link: NavDeepLink, val kind: Int) : (Any?) -> Any? {
    /**
     * value must be a String. Both kinds apply the same test: true means the key is not an
     * argument name of link.
     */
    override fun invoke(value: Any?): Boolean {
        val key = value as String
        var contains: Boolean
        when (kind) {
    0 -> {
        contains = link.`getArgumentsNames$navigation_common_release`().contains(key)

    }
    else -> {
        contains = link.`getArgumentsNames$navigation_common_release`().contains(key)

    }
}
        return !contains
    }
}
