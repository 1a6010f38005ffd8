// Reaches kotlinx.serialization internals (isInterface).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.inmobi.media.I2
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.ki
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.common.ads.model.SlideAdUserActionModel
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.domain.model.NonApiContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.shorts.di.ShortsModule
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull
import org.json.JSONObject
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Implements a one-argument function whose behavior is fixed per instance by kind. Each branch
 * casts arg to the type it expects, so passing any other type throws ClassCastException.
 */
class DispatchFunction4(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 and 15 are the same negation. Any kind not matched, including values above 28 or
     * below 0, reaches the else branch, which expects a JSONObject.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Negates the full width, e.g. 300 gives -300, so the slide-in in kind 2 starts one width
        // to the left.
        0 -> -(arg as Int)
        // Returns the width unchanged, so the outgoing content in kind 2 slides one full width to
        // the right.
        1 -> arg as Int
        // Pairs enter and exit animations. Incoming content slides in over 1000 ms on a symmetric
        // cubic-bezier ease while fading up from alpha 0. Outgoing content slides out over 600 ms
        // with tween's default easing while fading to 0.
        2 -> with(arg as AnimatedContentTransitionScope<Any?>) {
            slideInHorizontally(
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = 0,
                    easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)
                ),
                initialOffsetX = DispatchFunction4(0) as (Int) -> Int
            ).plus(fadeIn(initialAlpha = 0f)).togetherWith(
                slideOutHorizontally(
                    targetOffsetX = DispatchFunction4(1) as (Int) -> Int,
                    animationSpec = tween(durationMillis = 600, delayMillis = 0)
                ).plus(fadeOut(targetAlpha = 0f))
            )
        }
        // Loads every search history row, newest insertionDate first, into a list of
        // SearchHistoryEntity.
        3 -> {
            val it = arg as SQLiteConnection
            val _stmt = it.prepare("SELECT * FROM SearchHistory ORDER BY insertionDate DESC")
            try {
                // Column indexes are resolved by name once, before stepping, so a missing column
                // throws before any row is read.
                val insertionDateIndex = getColumnIndexOrThrow(_stmt, "insertionDate")
                val queryTextIndex = getColumnIndexOrThrow(_stmt, "queryText")
                val searchEngineIndex = getColumnIndexOrThrow(_stmt, "searchEngine")
                val _result = ArrayList<SearchHistoryEntity>()
                // step() returns false once rows run out, so an empty table yields an empty list.
                while (_stmt.step()) {
                    _result.add(SearchHistoryEntity(_stmt.getLong(insertionDateIndex), _stmt.getText(queryTextIndex), _stmt.getText(searchEngineIndex)))
                }
                _result
            } finally {
                // The statement is closed whether reading finishes or throws.
                _stmt.close()
            }
        }
        // Same query as kind 3, but capped to the five newest entries.
        4 -> {
            val _connection = arg as SQLiteConnection
            val _stmt = _connection.prepare("SELECT * FROM SearchHistory ORDER BY insertionDate DESC LIMIT ?")
            try {
                // SQLite parameter indexes start at 1; this binds the LIMIT placeholder to 5.
                _stmt.bindInt(1, 5)
                val insertionDateIndex = getColumnIndexOrThrow(_stmt, "insertionDate")
                val queryTextIndex = getColumnIndexOrThrow(_stmt, "queryText")
                val searchEngineIndex = getColumnIndexOrThrow(_stmt, "searchEngine")
                val _result = ArrayList<SearchHistoryEntity>()
                while (_stmt.step()) {
                    _result.add(SearchHistoryEntity(_stmt.getLong(insertionDateIndex), _stmt.getText(queryTextIndex), _stmt.getText(searchEngineIndex)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Clears all history rows. A single step executes the DELETE, and Unit is returned once
        // the statement is closed.
        5 -> {
            val it = arg as SQLiteConnection
            val _stmt = it.prepare("DELETE FROM SearchHistory")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // True only for contents that are NonApiContent.
        6 -> (arg as SearchContent) is NonApiContent
        // Sets an 800 ms keyframe sequence that swings the value between -4, 0 and 4.
        7 -> {
            val obj = arg as KeyframesSpec.KeyframesSpecConfig<Any?>
            obj.durationMillis = 800
            val easing = FastOutLinearInEasing
            for (i in 1..8) {
                with(obj) {
                    // The value follows i % 3: 1 gives -4, 2 gives 0, 0 gives 4. The time is (800
                    // / 15) * i with integer division, i.e. 53 * i, so keyframes land at 53, 106 …
                    // 424 ms. For example, i = 3 puts 4 at 159 ms.
                    at(if ((i % 3) == 0) (4).toFloat() else if ((i % 3) == 1) (-4).toFloat() else (0).toFloat(), (((obj.durationMillis) / 15) * (i))) with easing
                }
            }
            Unit
        }
        // Kinds 8 and 9 only check the argument type and add no elements.
        8 -> { arg as ClassSerialDescriptorBuilder; Unit }
        9 -> { arg as ClassSerialDescriptorBuilder; Unit }
        // Looks up the class's serializer. If there is none and the class is an interface, it
        // falls back to a PolymorphicSerializer for it; otherwise it yields null.
        10 -> (arg as KClass<Any>).serializerOrNull() ?: if ((arg as KClass<Any>).isInterface()) PolymorphicSerializer(arg as KClass<Any>) else null
        // Same lookup as kind 10, but a found serializer is wrapped to also accept null values.
        // The result stays null when no serializer was found.
        11 -> ((arg as KClass<Any>).serializerOrNull() ?: if ((arg as KClass<Any>).isInterface()) PolymorphicSerializer(arg as KClass<Any>) else null)?.nullable
        // Kinds 12 to 14 forward the argument to ShortsModule companion helpers and return their
        // results.
        12 -> ShortsModule.Companion.logShortsResponse(arg as List<Nothing>)
        13 -> ShortsModule.Companion.onTrackingEventIgnored(arg as GenericBehaviorAction)
        14 -> ShortsModule.Companion.onTrackingActionIgnored(arg as GenericBehaviorAction)
        15 -> -(arg as Int)
        // Kinds 16 and 17 only check the argument type and return Unit.
        16 -> { arg as Boolean; Unit }
        17 -> { arg as String; Unit }
        // Advances one row and returns whether a row was available.
        18 -> (arg as SQLiteStatement).step()
        // Gathers column 0 of every row into a set, so repeated values appear once. toInt()
        // truncates longs outside the Int range.
        19 -> { val statement = arg as SQLiteStatement; buildSet<Int> { while (statement.step()) { add(statement.getLong(0).toInt()) } } }
        20 -> {
            // A null exception and a null message both log the "<EMPTY_MESSAGE>" placeholder.
            val e = arg as Exception?
            val message = e?.message ?: "<EMPTY_MESSAGE>"
            val tag = UserRepositoryImpl.TAG
            Timber.Forest.k(tag)
            Timber.Forest.c("Error occurred while updating User DB info $message")
            Unit
        }
        // Zero and negative counts give false.
        21 -> { val it = arg as Int; it > (0) }
        22 -> Vg.a(arg as Wg)
        // Makes decoding skip JSON keys that have no matching property instead of failing.
        23 -> { val obj = arg as JsonBuilder; obj.ignoreUnknownKeys = true; Unit }
        24 -> SlideAdUserActionModel.copyDefault(arg as SlideAdUserActionModel, false, true, false, 23)
        25 -> Wj.a(arg as I2)
        26 -> ci.b(arg as ki)
        27 -> ci.a(arg as ki)
        28 -> ci.c(arg as ki)
        else -> ci.a(arg as JSONObject)
    }
}
