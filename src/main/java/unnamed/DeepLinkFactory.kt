package unnamed

import androidx.navigation.NavDeepLink
import com.inmobi.media.ci

/**
 * Creates a {@link NavDeepLink} from a URI pattern (type 0) or passes the string to InMobi (other types).
 */
class DeepLinkFactory(val uriPattern: String, val type: Int) : () -> Any? {

    /**
     * Type 0 builds a NavDeepLink from uriPattern; any other type returns the result of
     * ci.l(uriPattern).
     */
    override fun invoke(): Any? =
        when (type) {
            0 -> {
                NavDeepLink.Builder()
                    .setUriPattern(uriPattern)
                    .build()
            }
            else -> {
                ci.l(uriPattern)
            }
        }
}
