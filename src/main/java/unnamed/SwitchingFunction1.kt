/*
 * Bundles twenty lambda bodies plus a fallback behind one Function1 class. The constructor stores
 * an id and up to two captured values. Each invoke switches on the id, casts the captures and the
 * argument to the types that branch expects, and returns that branch's result. The branches build
 * Compose modifiers, dispatch callbacks, run DAO inserts and one delete over an SQLiteConnection,
 * drive media players, build a countdown view and show a snackbar. Instances share no state; each
 * keeps only its own id and captures, fixed at construction.
 */
package unnamed

import android.content.Context
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.arch.core.util.Function
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import coil.compose.AsyncImagePainter
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.Ff
import java.util.Locale
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.view.CountdownView
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionEntity
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryEventHandler
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsContentClickData
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsEventHandler
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsState
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoAction
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import kotlin.jvm.internal.Ref
// import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`  // not in this build

/**
 * Runs one of several one-argument lambda bodies, chosen by [id], with up to two captured values.
 */
class SwitchingFunction1(val id: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    /**
     * Secondary constructor that fixes the id at 5, so the instance runs the SearchHistory delete
     * branch with the query text as the first capture and the engine as the second.
     */
    constructor(queryText: String, dao: SearchHistoryDao_Impl, searchEngine: SearchEngine) : this(5, queryText, searchEngine)

    /**
     * The id is never checked against the captures. An id whose branch expects other types fails
     * only at invoke time, with ClassCastException. Generic casts such as List<SearchAdEntity>
     * check only the raw type. Any id outside 0 to 19 falls through to the final call.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            // Returns the incoming Modifier extended with a click handler that uses the caller's
            // interaction source and no indication, so presses show no ripple or other visual
            // feedback.
            val source = first as MutableInteractionSource
            val onClick = second as Function0<Unit>
            (value as Modifier).clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick,
            )
        }

        // Passes the view model, the context and the builder supplied at invoke time to the view
        // model's reward-ad lambda body, and returns its result.
        1 -> OmikujiVideoViewModel.`loadRewardedAd$lambda$1`(
            first as OmikujiVideoViewModel,
            second as Context,
            value as RewardedAdNetworkComponentBuilder,
        )

        2 -> {
            // The action handler's result is discarded by let, so this branch always yields Unit.
            val activity = first as PointHistoryActivity
            val controller = second as NavHostController
            (
                PointHistoryActivity.`onPointHistoryAction$lambda$3`(
                    activity,
                    value as PointHistoryAction,
                    controller,
                )
            ).let { Unit }
        }

        3 -> {
            // Inserts the captured entity list through the DAO's insert adapter on the connection
            // passed in at invoke time.
            val impl = first as SearchAdDao_Impl
            val list = second as List<SearchAdEntity>
            impl.insertAdapter.insert(value as SQLiteConnection, list)
            Unit
        }

        4 -> {
            // The engine callback runs before the dismiss callback; if the first throws, dismiss
            // is skipped.
            val onEngineSelected = first as Function1<SearchEngine, Unit>
            val onDismiss = second as Function0<Unit>
            onEngineSelected.invoke(value as SearchEngine)
            onDismiss.invoke()
            Unit
        }

        5 -> {
            val queryText = first as String
            val engine = second as SearchEngine
            val connection = value as SQLiteConnection
            // Parameters are 1-based: index 1 gets the query text and index 2 the engine name.
            // Only rows matching both are deleted; with no match, step affects zero rows.
            val statement = connection.prepare("DELETE FROM SearchHistory WHERE queryText = ? AND searchEngine =?")
            try {
                statement.bindText(1, queryText)
                statement.bindText(
                    2,
                    when (engine) {
                        SearchEngine.Web -> "Web"
                        SearchEngine.Okaimono -> "Okaimono"
                        SearchEngine.Travel -> "Travel"
                    },
                )
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        6 -> {
            val impl = first as SearchHistoryDao_Impl
            val entity = second as SearchHistoryEntity
            impl.insertAdapter.insert(value as SQLiteConnection, entity)
            Unit
        }

        7 -> {
            val impl = first as SearchMissionDao_Impl
            val entity = second as SearchMissionEntity
            impl.insertAdapter.insert(value as SQLiteConnection, entity)
            Unit
        }

        8 -> {
            val handler = first as SearchTextEntryEventHandler
            val state = second as MutableState<TextFieldValue>
            val query = value as SearchQuery
            // Replaces the field text with the query's keyword and collapses the cursor to its
            // end; for example, "tokyo" gives TextRange(5). The field is updated before the search
            // handler runs.
            state.value = state.value.copy(
                text = query.searchKeywordText,
                selection = TextRange(query.searchKeywordText.length),
            )
            handler.onSearch(query.searchKeywordText, query.selectedSearchEngine)
            Unit
        }

        9 -> {
            val manager = first as InputMethodManager
            val binder = second as IBinder
            (value as DisposableEffectScope).onDispose {
                manager.hideSoftInputFromWindow(binder, 0)
            }
        }

        10 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, value)

        11 -> {
            val checkedColor = first as Ref.LongRef
            val textColor = second as Ref.LongRef
            val context = value as Context
            // Only the first locale in the configuration list decides the language. Japanese gets
            // the small label font; every other language gets the extra-small one.
            val locale: Locale = context.resources.configuration.locales.get(0)
            val isJapanese = listOf(Locale.JAPANESE.language).contains(locale.language)
            // Converts dp to pixels with the current display density; for example, at density 3.0
            // the circle is 72 px and the stroke 6 px.
            val circleSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24.0f,
                context.resources.displayMetrics,
            )
            val strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                context.resources.displayMetrics,
            )
            val view = CountdownView(context)
            view.setAnimationReversed(true)
            view.setCircleSize(circleSize)
            view.setCheckedArcEnding(1)
            view.setColorOuter(context.resources.getColor(R.color.progress_background, null))
            // The LongRef holds a packed Compose Color. Converting it back with toULong and then
            // toArgb yields the Int the view expects. The ref is read at invoke time, so later
            // writes to it are seen.
            view.setCheckedColor(Color(checkedColor.element.toULong()).toArgb())
            view.setCheckedIcon(R.drawable.ic_tick)
            view.setCheckedIconPosition(0)
            view.setStrokeWidth(strokeWidth)
            view.setTextSize(if (isJapanese) R.dimen.font_label_small else R.dimen.font_label_extra_small)
            view.setTextStyle(1)
            view.textView.setTextColor(Color(textColor.element.toULong()).toArgb())
            // The finished status reuses the text color.
            val doneColor = Color(textColor.element.toULong()).toArgb()
            view.setStatusDone(CountdownView.Status.FINISHED, doneColor)
            view
        }

        12 -> {
            val state = first as ShortsState
            val currentPlayer = second as MutableState<Player?>
            val player = value as Player
            // Acts only when the given player differs from the current one. The old player is
            // paused and rewound to 0, the new one becomes current, and it plays only once the
            // tutorial has been seen. Passing the same player again does nothing.
            if (player != currentPlayer.value) {
                currentPlayer.value?.pause()
                currentPlayer.value?.seekTo(0L)
                currentPlayer.value = player
                if (state.hasTutorialBeenSeen) {
                    player.play()
                }
            }
            Unit
        }

        13 -> {
            val handler = first as ShortsEventHandler
            val pageState = second as MutableIntState
            // The page index is read from the int state at click time, so the click is reported
            // against the page currently showing.
            handler.onContentClick(pageState.intValue, value as ShortsContentClickData)
            Unit
        }

        14 -> {
            val player: Player = first as ExoPlayer
            val state = second as MutableState<VideoAction>
            val action = value as VideoAction
            // Dispatches on ordinal: 0 does nothing, 1 records Play and then plays, 2 records
            // Pause and then pauses. Any further ordinal throws NoWhenBranchMatchedException, so a
            // new VideoAction constant needs a branch here.
            when (action.ordinal) {
                0 -> Unit
                1 -> {
                    state.value = VideoAction.Play
                    player.play()
                }
                2 -> {
                    state.value = VideoAction.Pause
                    player.pause()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Ids 15 to 17 each forward the mediator, the second capture and the incoming value to a
        // Transformations helper and return its result unchanged.
        15 -> (
            Transformations.a(
                first as MediatorLiveData<Any>,
                second as Function1<Any, Unit>,
                value,
            )
        )

        16 -> (
            Transformations.d(
                first as MediatorLiveData<Any>,
                second as Ref.BooleanRef,
                value,
            )
        )

        17 -> (
            Transformations.b(
                first as MediatorLiveData<Any>,
                second as Function<Any, Any>,
                value,
            )
        )

        18 -> {
            val view = first as View
            // The activity serves only as a Context for loading the back-press message string.
            val context: Context = second as TransparentLockscreenExplainActivity
            value as OnBackPressedCallback
            val snackbar = Snackbar.make(
                view,
                context.getString(R.string.transparent_lockscreen_text_back),
                Snackbar.LENGTH_SHORT,
            )
            // Lets the message wrap to at most three lines in the snackbar's text view before it
            // is shown for the short duration.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setMaxLines(3)
            snackbar.show()
            Unit
        }

        19 -> {
            // Either callback may be null and is then skipped; Error and Empty states are ignored,
            // so this branch always yields Unit.
            val onLoading = first as Function1<AsyncImagePainter.State, Unit>?
            val onSuccess = second as Function1<AsyncImagePainter.State, Unit>?
            when (val state = value as AsyncImagePainter.State) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                is AsyncImagePainter.State.Error, is AsyncImagePainter.State.Empty -> Unit
            }
            Unit
        }

        else -> com.inmobi.media.va.a(first as com.inmobi.media.va, second as Ff, value as com.inmobi.media.ci)
    }
}
