/*
 * Builds the search screen's top bar: a keyword label, a rounded pill holding a search engine
 * dropdown, a divider, a single-line keyword field with a clear button and a history suggestion
 * dropdown, and a back button at the far end. The caller owns all input state: the keyword
 * TextFieldValue, the engine selection, the focus requester and the horizontal offset animation.
 * Every edit goes back out through callbacks and returns as new parameters. The only local state
 * is a flag, held in KeywordSearchComponent, that decides whether the suggestion list is allowed
 * to show.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineDropDown
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stacks the text field and a clear button in one Box, so they overlap; callers must pad the
 * field's end to keep text clear of the icon.
 */
@Composable
private fun FocusableTextField(
    modifier: Modifier,
    value: TextFieldValue,
    requester: FocusRequester?,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit,
    onDone: () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The caller's modifier is aligned CenterStart inside the Box while the clear button
        // aligns CenterEnd, so the two sit on the same row at opposite edges.
        var modifierWithAlign = modifier.align(Alignment.CenterStart)
        // The focus requester is attached only when one is given; with null, the field cannot be
        // focused from code.
        requester?.let {
            modifierWithAlign = modifierWithAlign.focusRequester(it)
        }

        // The field reports every edit through onValueChange and calls onDone only from the
        // keyboard's Done action; it never updates its own value, so the text changes only when
        // the caller passes a new value back.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = modifierWithAlign.padding(top = 7.dp),
            enabled = true,
            textStyle = TextStyle(
                color = LocalSearchColors.current.textSecondary,
                fontSize = dpToSp(14.dp),
            ),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = keyboardType,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone =
                        {
                            onDone()
                        },
                ),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The decoration adds no placeholder or other chrome, so an empty field shows
                    // nothing but the cursor.
                    innerTextField()
                }
            },
            singleLine = true,
        )
        // The clear button is shown even when the text is empty; it only calls onClear, and
        // clearing the text is left to the caller.
        IconButton(
            onClick = onClear,
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search_close),
                tint = LocalSearchColors.current.textSecondary,
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
        }
    }
}

/**
 * Lays out the label and the pill-shaped search box, and decides when the suggestion dropdown may
 * show.
 */
@Composable
fun KeywordSearchComponent(
    modifier: Modifier,
    keywordTextFieldValue: TextFieldValue,
    onKeywordValueChange: (TextFieldValue) -> Unit,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onSearchEngineSelected: (SearchEngine) -> Unit,
    onTextClear: () -> Unit,
    onDoneClick: () -> Unit,
    offsetX: Animatable<Float, AnimationVector1D>,
    focusRequester: FocusRequester,
    searchHistorySuggestionList: List<String>,
    searchKeywordTextFieldValue: TextFieldValue,
    bottomOffsetDp: Int,
) {
    // Starts as true, so suggestions may show as soon as the component appears; remember keeps the
    // flag across recompositions but resets it when the component leaves composition.
    val showSearchHistory = remember { mutableStateOf(true) }
    // The scope is cancelled when the component leaves composition, which also cancels a pending
    // re-show of the suggestions.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text =
                stringResource(
                    id = R.string.search_keyword,
                ),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            color = Color.White,
            fontSize = SearchFontSize.KeywordLabel.textSize(),
            maxLines = 1,
            style = SearchStyle.defaultStyle.keywordLabel,
        )
        // weight(1f) gives the pill all the row's width left after the label; with a 35.dp height,
        // CircleShape makes both ends fully round.
        Surface(
            modifier =
                Modifier
                    .padding(end = 10.dp)
                    .height(35.dp)
                    .weight(1.0f),
            shape = CircleShape,
            color = LocalSearchColors.current.surface,
            border =
                BorderStroke(
                    width = 1.dp,
                    color = LocalSearchColors.current.dividerPrimary,
                ),
        ) {
            // The offset moves the dropdown, divider and field sideways by offsetX dp without
            // changing their layout size, so the pill itself stays put. Reading offsetX.value here
            // recomposes this content on every animation frame.
            Row(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .offset(x = offsetX.value.dp, y = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The engine selector takes a fixed 60.dp strip at the start of the pill, and its
                // selection goes straight to the caller.
                SearchEngineDropDown(
                    Modifier
                        .fillMaxHeight()
                        .width(60.dp),
                    currentSearchEngineSelection,
                    searchEngineList,
                    onSearchEngineSelected,
                )
                Divider(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .padding(vertical = 5.dp),
                    color = LocalSearchColors.current.dividerPrimary,
                )
                // BoxWithConstraints exposes maxWidth, which sizes the suggestion dropdown to the
                // same width as the text area.
                BoxWithConstraints(modifier = Modifier.weight(1.0f)) {
                    // The 35.dp end padding leaves room for the clear button overlaid at the end.
                    // Any edit sets the show flag back to true, so typing brings back suggestions
                    // the user had dismissed.
                    FocusableTextField(
                        modifier =
                            Modifier
                                .padding(start = 15.dp, end = 35.dp, bottom = 8.dp)
                                .fillMaxSize(),
                        value = keywordTextFieldValue,
                        requester = focusRequester,
                        onValueChange = {
                            onKeywordValueChange(it)
                            showSearchHistory.value = true
                        },
                        onClear = onTextClear,
                        onDone = onDoneClick,
                    )

                    // bottomOffsetDp is read as a count of dp and caps the dropdown's height; for
                    // example, 240 allows at most 240.dp.
                    val dpScreenHeight = bottomOffsetDp
                    val scaledScreenHeight = dpScreenHeight.dp
                    // The dropdown is suppressed whenever the flag is false; dismissing it clears
                    // the flag until the next edit or a completed suggestion pick.
                    SearchSuggestionsDropdown(
                        searchSuggestionsList = searchHistorySuggestionList,
                        suppressed = !showSearchHistory.value,
                        onDismiss = { showSearchHistory.value = false },
                        onDropdownItemClick = { suggestion ->
                            onKeywordValueChange(
                                searchKeywordTextFieldValue.copy(
                                    text = suggestion,
                                    selection = TextRange(suggestion.length),
                                ),
                            )
                            showSearchHistory.value = false
                            // Show the suggestions again shortly after the selection is applied
                            coroutineScope.launch {
                                // After a 100 ms wait the flag is set again, so the list is hidden
                                // while the picked text is applied and can appear again
                                // afterwards.
                                delay(100)
                                showSearchHistory.value = true
                            }
                        },
                        modifier =
                            Modifier
                                .width(maxWidth)
                                .heightIn(max = scaledScreenHeight)
                                .imePadding(),
                    )
                }
            }
        }
    }
}

/**
 * Puts the keyword search component and a back button side by side in one row.
 */
@Composable
fun SearchTextEntryScreenTopBar(
    modifier: Modifier,
    searchKeywordTextFieldValue: TextFieldValue,
    onKeywordValueChange: (TextFieldValue) -> Unit,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onSearchEngineSelected: (SearchEngine) -> Unit,
    onTextClear: () -> Unit,
    onDoneClick: () -> Unit,
    onBackClick: () -> Unit,
    offsetX: Animatable<Float, AnimationVector1D>,
    focusRequester: FocusRequester,
    searchHistorySuggestionList: List<String>,
    bottomOffsetDp: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the search component all the width the back button does not use. The
        // same keyword value is passed both as the field's value and as the base for suggestion
        // picks, so a pick keeps the field's current composition and other state and changes only
        // the text and cursor.
        KeywordSearchComponent(
            modifier = Modifier
                .weight(1f)
                .padding(top = 5.dp),
            keywordTextFieldValue = searchKeywordTextFieldValue,
            onKeywordValueChange = onKeywordValueChange,
            currentSearchEngineSelection = currentSearchEngineSelection,
            searchEngineList = searchEngineList,
            onSearchEngineSelected = onSearchEngineSelected,
            onTextClear = onTextClear,
            onDoneClick = onDoneClick,
            offsetX = offsetX,
            focusRequester = focusRequester,
            searchHistorySuggestionList = searchHistorySuggestionList,
            searchKeywordTextFieldValue = searchKeywordTextFieldValue,
            bottomOffsetDp = bottomOffsetDp,
        )

        // The whole full-height Box, not just the image, is the click target for going back, and
        // it is marked with the Button role; its width follows the image.
        Box(
            Modifier
                .clickable(role = Role.Button, onClick = onBackClick)
                .fillMaxHeight(),
        ) {
            // The arrow image is centred vertically in the full-height box, so it lines up with
            // the search pill beside it.
            Image(
                painter = painterResource(id = R.drawable.ic_back_arrow_close),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
