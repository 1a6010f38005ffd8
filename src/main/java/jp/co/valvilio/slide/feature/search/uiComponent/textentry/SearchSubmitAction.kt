/*
 * Bundles the state a search submit needs into one function object that fits wherever a () -> Unit
 * click handler is expected. Each invoke reads focus, query text and the selected engine at call
 * time, so it uses the latest values rather than those present at construction. The unfocused path
 * hands the shared Animatable to animateText inside the given scope.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryEventHandler
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submits the current query when the text field is focused, otherwise plays the cursor animation.
 */
class SearchSubmitAction(
    val eventHandler: SearchTextEntryEventHandler,
    val screenState: SearchTextEntryScreenState,
    val cursorAnimationColor: Animatable<Float, AnimationVector1D>,
    val coroutineScope: CoroutineScope,
    val isFocused: State<Boolean>,
    val queryText: MutableState<TextFieldValue>,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                if (isFocused.value) {
                    // The query sent is the raw text of queryText, untrimmed here, paired with
                    // whichever engine screenState holds as selected at the moment of the click.
                    eventHandler.onSearch(
                        query = queryText.value.text,
                        searchEngine = screenState.searchQuery.selectedSearchEngine
                    )
                } else {
                    val keyframesConfig: KeyframesSpec<Float> = keyframes { }
                    // Launching in coroutineScope lets invoke return at once while the animation
                    // suspends. Repeated clicks while unfocused each start their own coroutine on
                    // the same Animatable.
                    coroutineScope.launch {
                        animateText(this, cursorAnimationColor)
                    }
                }
            }
            else -> {
                if (isFocused.value) {
                    eventHandler.onSearch(
                        query = queryText.value.text,
                        searchEngine = screenState.searchQuery.selectedSearchEngine
                    )
                } else {
                    val keyframesConfig: KeyframesSpec<Float> = keyframes { }
                    coroutineScope.launch {
                        animateText(this, cursorAnimationColor)
                    }
                }
            }
        }
    }
}
