/*
 * Implements six callback interfaces in one class: the sorted-map key translator, RxJava's
 * Function, Consumer and Predicate, OnFailureListener, and the native token listener. The type tag
 * picks the branch run inside apply, accept and test. Most branches cast their argument to the
 * type they expect and forward it to a static InAppMessageStreamManager method. A few read a field
 * of a campaign message or wrap a list in an Observable. onFailure logs, onReady stores a token,
 * and translate ignores the tag. The companion holds Compose PathBuilder drawing helpers plus
 * small collection and logging helpers.
 */
package unnamed

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.ironsource.D5
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Intrinsics
import timber.log.Timber

/**
 * The tag has no single meaning across methods: 4 selects an accept branch, while 7 selects a test
 * branch. A tag not listed in a method falls to that method's else branch. There the argument must
 * match the else cast, or a ClassCastException is thrown before any delegate runs.
 */
class StreamCallbacks(val type: Int) : ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>, Function<Any, Any>, Consumer<Any>, Predicate<Any>, OnFailureListener, INativeTokenGeneratorListener {
    public override fun translate(key: Any?): Any? {
        // The tag plays no part here. Every instance translates keys through the same Builder
        // call.
        return ImmutableSortedMap.Builder.a(key)
    }

    public override fun test(t: Any): Boolean {
        var result: Boolean
        when (this.type) {
            // Tag 7 expects an InstallationIdResult. Tag 9 and every other tag expect a Boolean.
            7 -> {
                result = com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.q(t as InstallationIdResult)
                return result
            }

            9 -> {
                result = com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.g(t as Boolean)
                return result
            }

            else -> {
                result = com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.A(t as Boolean)
                return result
            }
        }
    }

    public override fun apply(t: Any): Any {
        var result: Any
        when (this.type) {
            1 -> {
                val token = t as CampaignImpressionList
                // Tag 1 maps an impression list to its list of already-seen campaigns.
                result = token.getAlreadySeenCampaignsList()
                return result
            }

            2 -> {
                val list = t as List<*>
                ObjectHelper.requireNonNull(list, "source is null")
                // Tag 2 turns a list into an Observable that emits each element in order.
                // onAssembly passes it through any assembly hook registered with RxJavaPlugins.
                result = io.reactivex.plugins.RxJavaPlugins.onAssembly(
                    io.reactivex.internal.operators.observable.ObservableFromIterable(list))
                return result
            }

            3 -> {
                val impression = t as CampaignImpression
                // Tag 3 maps a single impression to its campaign id.
                result = impression.getCampaignId()
                return result
            }

            13 -> {
                // Tag 13 takes a Throwable. Any other tag falls through and must be given a
                // CampaignProto.ThickContent.
                result = com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.z(t as Throwable)
                return result
            }

            else -> {
                result = com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.b(t as CampaignProto.ThickContent)
                return result
            }
        }
    }

    public override fun accept(t: Any) {
        when (this.type) {
            4 -> {
                // Argument types by tag: 4 takes a Boolean; 8 and 16 take a
                // FetchEligibleCampaignsResponse; 11 takes a String. Tags 5, 10, 12 and 14, and
                // every unlisted tag, take a Throwable.
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.i(t as Boolean)
                return
            }

            5 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.l(t as Throwable)
                return
            }

            8 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.s(t as FetchEligibleCampaignsResponse)
                return
            }

            10 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.y(t as Throwable)
                return
            }

            11 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.w(t as String)
                return
            }

            12 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.x(t as Throwable)
                return
            }

            14 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.t(t as Throwable)
                return
            }

            16 -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.h(t as FetchEligibleCampaignsResponse)
                return
            }

            else -> {
                com.google.firebase.inappmessaging.internal.InAppMessageStreamManager.n(t as Throwable)
                return
            }
        }
    }

    public override fun onFailure(e: Exception) {
        // Logs the prefix followed by the exception message through Timber. The exception is not
        // rethrown, so the failure ends here.
        Timber.a.c(Strings.concat("review flow failure: ", e.message))
    }

    public override fun onReady(token: String?) {
        // The token, which may be null, is handed on unchanged.
        InMemoryTokenStorage.a(token)
    }

    companion object {
        @JvmStatic
        public fun buildPath(moveX: Float, moveY: Float, lineX: Float, lineY: Float, dx: Float): PathBuilder {
            // Starts a fresh path with one move and one straight line, then goes dx further
            // horizontally. Example: (0, 0, 10, 0, 5) ends at x = 15. The builder is returned so
            // callers can keep adding segments.
            val builder = PathBuilder()
            builder.moveTo(moveX, moveY)
            builder.lineTo(lineX, lineY)
            builder.horizontalLineToRelative(dx)
            return builder
        }

        // Fails with a NullPointerException naming the expression when value is null.
        @JvmStatic
        public fun concatStrings(value: String?, expression: String, prefix: String, suffix: String): String {
            Intrinsics.checkNotNullExpressionValue(value, expression)
            // value is only checked and takes no part in the result. For example, prefix "ab" and
            // suffix "cd" give "abcd".
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        public fun drawVerticalStep(path: PathBuilder, y: Float, height: Float, y2: Float, dx: Float) {
            // Absolute vertical moves alternate with relative horizontal ones, and height is used
            // as a horizontal distance. From x = 4, height 3 then dx 2 ends at x = 9.
            path.verticalLineTo(y)
            path.horizontalLineToRelative(height)
            path.verticalLineTo(y2)
            path.horizontalLineToRelative(dx)
        }

        @JvmStatic
        public fun drawAltStep(path: PathBuilder, dy: Float, offset: Float, y: Float, x: Float) {
            // Only the first move is relative. The next three go to absolute coordinates, so the
            // end point is (x, y) wherever the path started.
            path.verticalLineToRelative(dy)
            path.horizontalLineTo(offset)
            path.verticalLineTo(y)
            path.horizontalLineTo(x)
        }

        @JvmStatic
        public fun drawClosedTriangle(path: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
            // close adds a segment back to the start of the current subpath, which is the last
            // moveTo point.
            path.lineToRelative(dx, dy)
            path.lineTo(x, y)
            path.close()
        }

        @JvmStatic
        public fun drawStepPath(path: PathBuilder, x: Float, y: Float, x2: Float, dy: Float) {
            // The only relative step is the last one: the path ends at x2, dy below y.
            path.horizontalLineTo(x)
            path.verticalLineTo(y)
            path.horizontalLineTo(x2)
            path.verticalLineToRelative(dy)
        }

        @JvmStatic
        public fun closePathNodes(path: PathBuilder, dy: Float, dx: Float, dy2: Float): List<PathNode> {
            // path.nodes holds every command added to this builder so far, not just these four
            // plus close.
            path.verticalLineToRelative(dy)
            path.horizontalLineToRelative(dx)
            path.verticalLineToRelative(dy2)
            path.close()
            return path.nodes
        }

        @JvmStatic
        public fun collectId(it: D5, set: MutableSet<Any?>) {
            // The set grows only if it.b() is not already in it, so repeated ids leave it
            // unchanged.
            set.add(it.b())
        }

        @JvmStatic
        public fun logVerbose(sb: StringBuilder, tag: String, message: String, logger: IronLog) {
            // sb is appended to and never cleared, so the logged text also includes whatever sb
            // held before the call.
            sb.append(tag).append(message)
            logger.verbose(sb.toString())
        }
    }
}
