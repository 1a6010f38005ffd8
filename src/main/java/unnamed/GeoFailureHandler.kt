/*
 * Collects small helpers around one handler object that can be registered as an error listener, a
 * response listener, a future resolver or a task failure listener; of these roles, only the
 * failure path reads index. The companion functions fall into three groups. Path helpers write
 * commands into a Compose PathBuilder: those named new… create a fresh builder that starts with
 * moveTo and return it for further chaining, the others append to a builder the caller passes in,
 * and those ending in Nodes return builder.nodes after closing. The rest are string-building
 * shortcuts and an activity launcher.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.applovin.shadow.okio.Path
import com.google.android.gms.tasks.OnFailureListener
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResetResult
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.debug.LauncherActivity
import timber.log.Timber

class GeoFailureHandler(val index: Int) : ErrorListener, ResponseListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, OnFailureListener {
    override fun onErrorResponse(error: Exception) {
        // The error is only printed; nothing is rethrown or reported back, so the caller carries
        // on as if it were handled.
        error.printStackTrace()
    }

    /**
     * The cast throws ClassCastException for a response of any other type, while null passes
     * because the target type is nullable.
     */
    override fun onResponse(response: Any?) {
        // The reset result is not used any further
        response as SlideUserAccountTermsResetResult?
    }

    /**
     * The completer is failed at once with setException, so any future built from this resolver
     * completes exceptionally and never succeeds.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The default getForegroundInfoAsync of ListenableWorker: a worker that is run expedited must override it.
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for `getForegroundInfoAsync()`"))
        // The returned string is only a label used when the adapter's future is printed; it is not
        // the future's value.
        return "default failing getForegroundInfoAsync"
    }

    override fun onFailure(exception: Exception) {
        // Only index 22 logs the geofence-removal message; every other value, e.g. 0, logs the
        // current-location failure.
        when (index) {
            22 -> Timber.e(exception, "[Location] Failed to remove geofences")
            else -> Timber.e(exception, "[Location] Failed to get current location")
        }
    }

    companion object {
        @JvmStatic
        fun newMoveLineHorizontal(x: Float, y: Float, lineX: Float, lineY: Float, horizontalX: Float): PathBuilder {
            val builder = PathBuilder()
            // Example: x=2, y=3, lineX=8, lineY=3, horizontalX=1 draws from (2,3) to (8,3) and
            // then back along y=3 to (1,3).
            builder.moveTo(x, y)
            builder.lineTo(lineX, lineY)
            builder.horizontalLineTo(horizontalX)
            return builder
        }

        @JvmStatic
        fun buildReport(value: String?): com.mbridge.msdk.foundation.same.report.k {
            return com.mbridge.msdk.foundation.same.report.k.a(value).a()
        }

        @JvmStatic
        fun joinIntAndString(number: Int, text: String?): String {
            // Kotlin's String plus appends "null" for a null text, so 5 and "px" give "5px", while
            // 5 and null give "5null".
            return number.toString() + text
        }

        @JvmStatic
        fun appendPath(path: Path?, prefix: String): String {
            // Null path appends "null"; the path's text always comes after the prefix, e.g. prefix
            // "dir:" and path a/b give "dir:a/b".
            return StringBuilder(prefix).append(path).toString()
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, value: Any?, suffix: Char): String {
            // The caller's builder is changed in place, so it still holds value and suffix
            // afterwards; the returned string is a copy of its content at this point.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendMessage(throwable: Throwable, builder: StringBuilder): String {
            // A throwable without a message appends the text "null".
            builder.append(throwable.message)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(text: String?, suffix: Char): StringBuilder {
            // The builder itself is returned so the caller can keep appending, for example through
            // appendWithChar or appendMessage.
            return StringBuilder().append(text).append(suffix)
        }

        @JvmStatic
        fun verticalHorizontalByCloseNodes(builder: PathBuilder, y: Float, dx: Float): List<PathNode> {
            // y is absolute and dx relative: from (4,4), y=10 and dx=-3 move to (4,10) and then
            // (1,10) before close draws back to the subpath start.
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.close()
            // nodes holds every command recorded on this builder so far, including those added
            // before this call.
            return builder.nodes
        }

        @JvmStatic
        fun lineHorizontalCloseNodes(builder: PathBuilder, x: Float, y: Float, horizontalX: Float): List<PathNode> {
            builder.lineTo(x, y)
            builder.horizontalLineTo(horizontalX)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun lineHorizontalVerticalCloseNodes(
            builder: PathBuilder,
            x: Float,
            y: Float,
            horizontalX: Float,
            verticalY: Float
        ): List<PathNode> {
            // Example from (0,0): x=6, y=0, horizontalX=6 adds nothing to x, verticalY=4 ends at
            // (6,4), then close returns to (0,0).
            builder.lineTo(x, y)
            builder.horizontalLineTo(horizontalX)
            builder.verticalLineTo(verticalY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun lineByHorizontalClose(builder: PathBuilder, dx: Float, dy: Float, horizontalX: Float) {
            // Nothing is returned; the caller keeps using the same builder, for example to start
            // another subpath.
            builder.lineToRelative(dx, dy)
            builder.horizontalLineTo(horizontalX)
            builder.close()
        }

        @JvmStatic
        fun verticalByHorizontalByLineBy(builder: PathBuilder, dy: Float, dx: Float, lineDx: Float, lineDy: Float) {
            // No close is issued, so the subpath stays open for further segments.
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.lineToRelative(lineDx, lineDy)
        }

        @JvmStatic
        fun launchActivity(activity: LauncherActivity, activityClass: Class<*>) {
            // The activity serves as the Intent's context, and no flags or extras are added.
            activity.startActivity(Intent(activity, activityClass))
        }

        @JvmStatic
        fun newMoveLineByHorizontal(x: Float, y: Float, dx: Float, dy: Float, horizontalX: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            // Unlike newMoveLineHorizontal the line is relative: x=1, y=1, dx=4, dy=2 ends at
            // (5,3) before the absolute horizontal line to horizontalX.
            builder.lineToRelative(dx, dy)
            builder.horizontalLineTo(horizontalX)
            return builder
        }

        @JvmStatic
        fun lineCloseNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> {
            builder.lineTo(x, y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun horizontalByVerticalByHorizontalByVerticalCloseNodes(
            builder: PathBuilder,
            dx: Float,
            dy: Float,
            secondDx: Float,
            verticalY: Float
        ): List<PathNode> {
            // Example from (0,0): dx=5, dy=5, secondDx=-5, verticalY=0 visits (5,0), (5,5), (0,5),
            // (0,0), which draws a square.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(secondDx)
            builder.verticalLineTo(verticalY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun horizontalByVerticalByHorizontalByClose(builder: PathBuilder, dx: Float, dy: Float, secondDx: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(secondDx)
            builder.close()
        }

        @JvmStatic
        fun horizontalByVerticalByHorizontalByVerticalByClose(
            builder: PathBuilder,
            dx: Float,
            dy: Float,
            secondDx: Float,
            secondDy: Float
        ) {
            // Same sequence as the Nodes variant above except that the last vertical step is
            // relative and the nodes are not returned.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(secondDx)
            builder.verticalLineToRelative(secondDy)
            builder.close()
        }

        @JvmStatic
        fun newMoveVerticalByLine(x: Float, y: Float, dy: Float, lineX: Float, lineY: Float): PathBuilder {
            val builder = PathBuilder()
            // moveTo here sets the point that a later close on this builder will return to.
            builder.moveTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.lineTo(lineX, lineY)
            return builder
        }

        @JvmStatic
        fun horizontalByVerticalByHorizontalVerticalCloseNodes(
            builder: PathBuilder,
            dx: Float,
            dy: Float,
            horizontalX: Float,
            verticalY: Float
        ): List<PathNode> {
            // Relative and absolute steps alternate: dx and dy shift the current point,
            // horizontalX and verticalY set coordinates directly.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(horizontalX)
            builder.verticalLineTo(verticalY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun horizontalByCloseMove(builder: PathBuilder, dx: Float, x: Float, y: Float) {
            // Closing before moveTo ends the current subpath, so the next commands start a new one
            // at (x, y).
            builder.horizontalLineToRelative(dx)
            builder.close()
            builder.moveTo(x, y)
        }

        @JvmStatic
        fun horizontalByVerticalByLineClose(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
            // x and y are absolute even though the two steps before them are relative.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.close()
        }

        @JvmStatic
        fun horizontalByVerticalByLineByClose(builder: PathBuilder, dx: Float, dy: Float, lineDx: Float, lineDy: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(lineDx, lineDy)
            builder.close()
        }

        @JvmStatic
        fun lineByHorizontalVerticalBy(builder: PathBuilder, dx: Float, dy: Float, horizontalX: Float, verticalDy: Float) {
            // The path is left open after the relative vertical step.
            builder.lineToRelative(dx, dy)
            builder.horizontalLineTo(horizontalX)
            builder.verticalLineToRelative(verticalDy)
        }

        @JvmStatic
        fun moveHorizontalByVertical(builder: PathBuilder, x: Float, y: Float, dx: Float, verticalY: Float) {
            // Starts a new subpath on an existing builder rather than creating a builder.
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(verticalY)
        }
    }
}
