/*
 * Adapts a held one-argument function into another one-argument callback. The type code chooses
 * how the incoming value is cast, filtered or turned into a view before the function sees it. View
 * branches build a WebView or BannerAdView from a Context, let the function configure it, and
 * return that view. The navigation branch takes a size transform from the target destination's
 * hierarchy, and the text branches forward strings only up to a length limit. Every branch except
 * 4 uses function!!, so a null function throws there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import jp.co.valvilio.slide.feature.home.ui.BannerAdView
import jp.co.valvilio.slide.feature.setting.Option
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
// import kotlinx.coroutines.internal.b  // not in this build

class TaggedFunction(val function: Function1<Any?, Any?>?, val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            // Type 0 is matched on its own before the main when. It hands the function and the
            // Throwable to b and returns b's result.
            0 ->
                return b(function!!, p1 as Throwable)
        }
        when (type) {
            1 -> {
                val context = p1 as Context
                val webView = WebView(context)
                // -1 is MATCH_PARENT for both width and height, so the WebView fills its parent.
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // The function sees the new view before it is returned, so any setup it does is in
                // place before the caller attaches the view.
                function!!.invoke(webView)
                return webView
            }

            2 -> {
                val context = p1 as Context
                val webView =
                    BannerAdView(context)
                function!!.invoke(webView)
                return webView
            }

            3 -> {
                function!!.invoke(p1 as Boolean)
                return kotlin.Unit
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // A target destination that is not a ComposeNavigator.Destination fails this cast
                // with ClassCastException.
                val targetDestination =
                    p1.targetState.destination as ComposeNavigator.Destination
                var sizeTransform: SizeTransform? = null
                // The nearest destination in the hierarchy that yields a size transform wins
                for (destination in targetDestination.hierarchy) {
                    val transform: SizeTransform? = when (destination) {
                        is ComposeNavigator.Destination -> {
                            destination.sizeTransform?.let {
                                it(p1)
                            }
                        }

                        is ComposeNavGraphNavigator.ComposeNavGraph -> {
                            destination.sizeTransform?.let {
                                it(p1)
                            }
                        }

                        else -> null
                    }
                    if (transform != null) {
                        sizeTransform = transform
                        break
                    }
                }
                // If no destination yields a transform, the held function decides instead. If that
                // function is also null, null is returned.
                return sizeTransform ?: function?.invoke(p1)
            }

            5 -> {
                val str = p1 as String
                // For example, "abcd" (4 characters) is forwarded and "abcde" (5) is dropped
                // without any signal.
                if (str.length <= 4) {
                    function!!.invoke(str)
                }
                return kotlin.Unit
            }

            6 -> {
                val str = p1 as String
                // Same filter as type 5, with a limit of 11 characters.
                if (str.length <= 11) {
                    function!!.invoke(str)
                }
                return kotlin.Unit
            }

            7 -> {
                function!!.invoke(p1 as TextFieldValue)
                return kotlin.Unit
            }

            8 -> {
                p1 as TextFieldValue
                function!!.invoke(p1)
                return kotlin.Unit
            }

            9 -> {
                function!!.invoke(p1 as Boolean)
                return kotlin.Unit
            }

            10 -> {
                function!!.invoke(p1 as Boolean)
                return kotlin.Unit
            }

            11 -> {
                p1 as Boolean
                // The Boolean is cast but not forwarded; the function always receives
                // Option.POINT_SOUND.
                function!!.invoke(Option.POINT_SOUND)
                return kotlin.Unit
            }

            12 -> {
                p1 as Boolean
                function!!.invoke(Option.POINT_SOUND)
                return kotlin.Unit
            }

            13 -> {
                val context = p1 as Context
                val webView = WebView(context)
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                function!!.invoke(webView)
                return webView
            }

            14 -> {
                p1 as ThemeCardData
                function!!.invoke(p1)
                return kotlin.Unit
            }

            15 -> {
                p1 as ThemeCardData
                function!!.invoke(p1)
                return kotlin.Unit
            }

            else -> {
                // Reached by negative types and by any type above 15, since type 0 returns
                // earlier.
                function!!.invoke(p1 as String)
                return kotlin.Unit
            }
        }
    }
}
