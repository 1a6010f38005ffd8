/*
 * Renders a full-screen search entry screen with a top bar, a search history list and a search
 * button. It chooses one of two top-bar variants by state.selectionTabEnabled. The typed text
 * lives in local TextFieldValue state: a launched effect reports later edits, trimmed, to the
 * handler, while searches go to handler.onSearch with the selected engine. A top-bar submit while
 * search is disabled plays a shake through animateText on the shared Animatable instead of
 * searching. The history list's measured height is stored and passed to the top bar, and leaving
 * composition resets the status bar.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryEventHandler
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryScreenState
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
internal fun SearchTextEntryDialog(
    state: SearchTextEntryScreenState,
    handler: SearchTextEntryEventHandler,
    requester: FocusRequester,
    onClose: (() -> Unit)?
) {
    // Starts at 0 and is passed to both top-bar variants; here only animateText moves it, and
    // every run ends back at 0.
    val alphaAnimation = remember { Animatable(0F) }
    val coroutineScope = rememberCoroutineScope()
    // The key recreates the derived value whenever searchKeywordText changes. It decides both the
    // search button's enabled flag and whether a top-bar submit searches or shakes.
    val isSearchEnable = remember(state.searchQuery.searchKeywordText) {
        derivedStateOf { state.shouldEnableSearch }
    }
    // Seeded once from the state's keyword text; remember has no key, so later changes to
    // state.searchQuery do not overwrite it, and only the callbacks below do.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(state.searchQuery.searchKeywordText)
        )
    }
    val systemUiController = rememberSystemUiController()

    // Stays 0 until the history list is first laid out, so the top bar gets 0 on the first
    // composition.
    val textBoxHeight = remember { mutableIntStateOf(0) }

    // Disposable Effect
    DisposableEffect(systemUiController) {
        onDispose {
            // Runs when the screen leaves composition or when systemUiController changes.
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        }
    }
    val searchColors = LocalSearchColors.current

    LaunchedEffect(Unit) {
        // Puts the cursor after the initial text, e.g. "cat" gets TextRange(3). This runs once
        // because the effect key is Unit.
        textFieldValue.value = textFieldValue.value.copy(
            selection = TextRange(textFieldValue.value.text.length)
        )
        // The first emission is the initial text, only later edits are reported
        snapshotFlow { textFieldValue.value.text }
            .distinctUntilChanged()
            .collectIndexed { index, query ->
                if (index >= 1) {
                    // Only text changes reach here, since selection-only edits are filtered out by
                    // the text snapshot plus distinctUntilChanged. For example, "  cat " is
                    // reported as "cat", and clearing the field reports "".
                    handler.onQueryChanged(query.trim())
                }
            }
    }
    val modifier =
        Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .safeDrawingPadding()

    // onClose fires on every global positioning callback of the column, which can happen more than
    // once.
    Column(
        modifier = modifier.onGloballyPositioned { onClose?.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both variants get the same arguments, except that the older bar also takes a
        // fixed-height modifier.
        if (state.selectionTabEnabled) {
            SearchTextEntryScreenTopBarV2(
                textFieldValue.value,
                { textFieldValue.value = it },
                state.searchQuery.selectedSearchEngine,
                state.searchEngineList,
                handler::onSearchEngineSelected,
                { textFieldValue.value = TextFieldValue("") },
                {
                    // This submit logic is repeated in the other branch, so a change here must be
                    // mirrored there.
                    if (isSearchEnable.value) {
                        handler.onSearch(textFieldValue.value.text, state.searchQuery.selectedSearchEngine)
                    } else {
                        animateText(coroutineScope, alphaAnimation)
                    }
                },
                handler::onNavigateBack,
                alphaAnimation,
                requester,
                state.searchHistorySuggestionList,
                textBoxHeight.intValue
            )
        } else {
            SearchTextEntryScreenTopBar(
                Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                textFieldValue.value,
                { textFieldValue.value = it },
                state.searchQuery.selectedSearchEngine,
                state.searchEngineList,
                handler::onSearchEngineSelected,
                { textFieldValue.value = TextFieldValue("") },
                {
                    if (isSearchEnable.value) {
                        handler.onSearch(textFieldValue.value.text, state.searchQuery.selectedSearchEngine)
                    } else {
                        animateText(coroutineScope, alphaAnimation)
                    }
                },
                handler::onNavigateBack,
                alphaAnimation,
                requester,
                state.searchHistorySuggestionList,
                textBoxHeight.intValue
            )
        }
        // weight(1f) fills the space between the top bar and the button. Each layout writes the
        // list's height into textBoxHeight, which recomposes the top bar with the new value.
        // Picking an item replaces the text with a fresh TextFieldValue, so the cursor moves to
        // position 0.
        SearchHistoryList(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .onGloballyPositioned { textBoxHeight.intValue = it.size.height }
                .imePadding(),
            items = state.searchHistoryList,
            onItemClick = { query ->
                textFieldValue.value = TextFieldValue(query.searchKeywordText)
                handler.onSearchSuggestionSelected(query.searchKeywordText, query.selectedSearchEngine)
            },
            onDeleteClick = handler::deleteSearchHistoryItem
        )
        // Unlike the top-bar submit, this click has no isSearchEnable check of its own; only the
        // enabled flag keeps it from firing.
        SearchButton(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(start = 16.dp, end = 16.dp, top = 40.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(36.dp)
                .imePadding(),
            onClick = { handler.onSearch(textFieldValue.value.text, state.searchQuery.selectedSearchEngine) },
            enabled = isSearchEnable.value,
            shape = RoundedCornerShape(20),
            buttonText = stringResource(id = R.string.search),
            textColor = searchColors.onPrimary,
            backgroundColor = searchColors.primary,
            disabledBackgroundColor = searchColors.disabledButton,
            iconRes = R.drawable.ic_search,
            tint = searchColors.onPrimary
        )
    }
}

// Search animation
internal fun animateText(
    coroutineScope: CoroutineScope,
    alphaAnimation: Animatable<Float, AnimationVector1D>
) {
    // The value is the text field's x offset in dp: it shakes from 0 and settles back at 0.
    val animationSpec: AnimationSpec<Float> = keyframes {
        // Over 500 ms the value swings to -10, 10, -10 and 10 at 100, 200, 300 and 400 ms, then
        // reaches the target 0 at 500 ms.
        durationMillis = 500
        -10f at 100
        10f at 200
        -10f at 300
        10f at 400
    }
    // The coroutine runs in the composition's scope and is cancelled with it. A new call while a
    // shake runs interrupts it, because animateTo cancels any animation already running on the
    // Animatable.
    coroutineScope.launch {
        alphaAnimation.animateTo(0f, animationSpec)
    }
}
