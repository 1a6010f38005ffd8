/*
 * Bundles many unrelated one-argument lambdas into one function type and picks the body from the
 * kind set at construction. Each case casts the argument to the type it expects, so a mismatched
 * argument throws. The cases cover navigation lookups, fade transitions, modifiers, ad and prize
 * mappings, a WebView factory, a border drawer, JSON settings and a table clear. Any kind outside
 * 0 to 28 falls through to the database case. Cases share no state.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
// import androidx.navigation.PopUpToBuilder  // not in this build
// import androidx.navigation.R  // not in this build
// import androidx.savedstate.serialization.serializers.SparseArraySerializer  // not in this build
import androidx.sqlite.SQLiteConnection
// import com.inmobi.media.Se  // not in this build
import java.lang.ref.WeakReference
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonBuilder

public class SwitchFunction(@JvmField public val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> NavDestination.a(input as NavDestination)
            1 -> NavGraph.a(input as NavDestination)
            2 -> {
                val navDestination = input as NavDestination
                // checkNotNull throws IllegalStateException when the destination has no route.
                return checkNotNull(navDestination.route)
            }
            // Kinds 3 to 6 ignore the argument and build new 700 ms fades; 3 matches 5 and 4
            // matches 6.
            3 -> fadeIn(tween(700))
            4 -> fadeOut(tween(700))
            5 -> fadeIn(tween(700))
            6 -> fadeOut(tween(700))
            7 -> {
                val navBackStackEntry = input as NavBackStackEntry
                return navBackStackEntry.id
            }
            8 -> {
                val popUpToBuilder = input as PopUpToBuilder
                return Unit
            }
            9 -> {
                val view = input as View
                val parent = view.parent
                // Gives null when there is no parent or the parent is a ViewParent that is not
                // itself a View.
                return parent as? View
            }
            10 -> {
                val view = input as View
                // The controller may sit under this tag wrapped in a WeakReference or stored
                // directly. Both forms are handled, and a cleared reference or any other tag value
                // gives null.
                val tag = view.getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    return tag.get() as NavController?
                } else if (tag is NavController) {
                    return tag as? NavController
                }
                return null
            }
            11 -> {
                val navOptionsBuilder = input as NavOptionsBuilder
                // Navigation then reuses the destination's instance at the top of the back stack
                // instead of pushing a duplicate.
                navOptionsBuilder.launchSingleTop = true
                return Unit
            }
            12 -> {
                val modifier = input as Modifier
                return modifier.fillMaxSize()
            }
            13 -> {
                val modifier = input as Modifier
                return modifier.size(1.dp)
            }
            14 -> {
                val graphicsLayerScope = input as GraphicsLayerScope
                // Offscreen compositing draws the layer's content into its own buffer before
                // compositing it.
                graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
            15 -> {
                val popUpToBuilder = input as PopUpToBuilder
                // Also pops the popUpTo destination itself, not only the entries above it.
                popUpToBuilder.inclusive = true
                return Unit
            }
            16 -> {
                val lazyListState = input as LazyListState
                return Unit
            }
            17 -> {
                val slideAdModel = input as SlideAdModel
                return Unit
            }
            18 -> {
                val builder = input as SlideAdModel.Builder
                builder.adId = 4400000000L
                return Unit
            }
            19 -> {
                val omikujiPrize = input as OmikujiPrize
                // Maps a prize to a rank, for example SecondPrize gives 2. Kind 20 is the inverse,
                // so ranks 1 to 3 round-trip, and any other prize maps to 0.
                return when (omikujiPrize) {
                    OmikujiPrize.FirstPrize -> 3
                    OmikujiPrize.SecondPrize -> 2
                    OmikujiPrize.ThirdPrize -> 1
                    else -> 0
                }
            }
            20 -> {
                val intValue = (input as Int).toInt()
                // Values outside 1 to 3, including 0 and negatives, become OmikujiPrize.Nothing.
                return when (intValue) {
                    1 -> OmikujiPrize.ThirdPrize
                    2 -> OmikujiPrize.SecondPrize
                    3 -> OmikujiPrize.FirstPrize
                    else -> OmikujiPrize.Nothing
                }
            }
            21 -> {
                val omikujiPrize = input as OmikujiPrize
                return Unit
            }
            22 -> {
                val context = input as Context
                val webView = WebView(context)
                // -1 is MATCH_PARENT, so the WebView fills its container in both directions.
                webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                // A plain WebViewClient keeps page navigation inside this WebView instead of
                // handing links to another app.
                webView.setWebViewClient(WebViewClient())
                return webView
            }
            23 -> {
                val drawScope = input as DrawScope
                // Borders along the top, right and left edges, inset by half the stroke width
                val stroke = with(drawScope) { 1.dp.toPx() }
                // Lines are centred on their endpoints, so the half-stroke offset keeps the side
                // lines inside the bounds. With a 1 dp stroke at density 3, stroke is 3 px and the
                // left line sits at x = 1.5.
                val width = drawScope.size.width
                val height = drawScope.size.height
                drawScope.drawLine(Color(4283914071L), Offset(stroke / 2, 0.0f), Offset(width - (stroke / 2), 0.0f), stroke)
                drawScope.drawLine(Color(4283914071L), Offset(width - (stroke / 2), 0.0f), Offset(width - (stroke / 2), height), stroke)
                drawScope.drawLine(Color(4283914071L), Offset(stroke / 2, 0.0f), Offset(stroke / 2, height), stroke)
                return Unit
            }
            24 -> {
                // A null Long maps to 0L, and any other value passes through unchanged.
                val longValue = input as Long?
                return if (longValue == null) 0L else longValue.toLong()
            }
            25 -> {
                val jsonBuilder = input as JsonBuilder
                // Unknown keys are skipped and lenient parsing accepts loose input such as
                // unquoted strings. Default and null properties are left out of the output, which
                // is indented.
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.isLenient = true
                jsonBuilder.encodeDefaults = false
                jsonBuilder.explicitNulls = false
                jsonBuilder.prettyPrint = true
                return Unit
            }
            26 -> {
                val modifier = input as Modifier
                return modifier.fillMaxSize()
            }
            27 -> {
                val list = input as List<*>
                // Only the first serializer is used, and an empty list makes first() throw
                // NoSuchElementException.
                return SparseArraySerializer(list.first() as KSerializer<Any?>)
            }
            28 -> {
                val entry = input as Map.Entry<*, *>
                return Se.a(entry)
            }
            else -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM SearchAd")
                // The finally block closes the statement even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
