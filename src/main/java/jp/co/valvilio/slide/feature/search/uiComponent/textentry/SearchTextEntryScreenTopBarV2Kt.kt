/*
 * Draws the V2 search top bar: a rounded, red-bordered keyword field with a clear button, an
 * engine-specific placeholder and a suggestion dropdown, then a back button, with an engine tab
 * row below. SearchTextEntryScreenTopBarV2 lays out the rows and hands its callbacks to
 * KeywordSearchComponentV2, which combines FocusableTextField with SearchSuggestionsDropdown. The
 * caller owns the text value, the focus requester and the horizontal offset animation. Each edit
 * or picked suggestion goes back through onKeywordValueChange, and the only mutable state kept
 * here is a flag for whether suggestions are shown.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineSelectTab
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws the close drawable tinted with the search theme's onSurface colour and serves as the
 * content of the clear button in FocusableTextField.
 */
val clearIconLambdaV2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_dialog_close),
        contentDescription = "Clear text",
        tint = LocalSearchColors.current.onSurface
    )
}

/**
 * keywordTextFieldValue is what the field shows, and searchKeywordTextFieldValue is the base that
 * gets copied when a suggestion is picked. The suggestion dropdown is capped at
 * suggestionsMaxHeight dp and matches the field's width.
 */
@Composable
fun KeywordSearchComponentV2(
    modifier: Modifier = Modifier,
    keywordTextFieldValue: TextFieldValue,
    onKeywordValueChange: (TextFieldValue) -> Unit,
    onTextClear: () -> Unit,
    onDoneClick: () -> Unit,
    offsetX: Animatable<Float, AnimationVector1D>,
    focusRequester: FocusRequester,
    searchHistorySuggestionList: List<String>,
    searchKeywordTextFieldValue: TextFieldValue,
    suggestionsMaxHeight: Int,
    currentSearchEngineSelection: SearchEngine
) {
    // Starts true, so suggestions show by default. Typing sets it to true and dismissing sets it
    // to false, and it resets to true if this composable leaves composition.
    var suggestionsVisible by remember { mutableStateOf(true) }
    // The scope is tied to this composable, so a pending delayed re-show is cancelled when the bar
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .height(45.dp)
                .weight(1f),
            elevation = 0.dp,
            shape = CircleShape,
            color = LocalSearchColors.current.surface,
            border = BorderStroke(2.dp, RakutenRed)
        ) {
            // Only the content is shifted by offsetX, read as dp, so the border stays in place.
            // For example, a value of 12f moves the text 12 dp right, and reading offsetX.value
            // here recomposes on every animation frame.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = offsetX.value.dp),
                contentAlignment = Alignment.Center
            ) {
                // BoxWithConstraints exposes maxWidth, which is used below so the dropdown is as
                // wide as the space given to the field.
                BoxWithConstraints {
                    FocusableTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            .fillMaxWidth(),
                        value = keywordTextFieldValue,
                        requester = focusRequester,
                        onValueChange = { newValue ->
                            onKeywordValueChange(newValue)
                            suggestionsVisible = true
                        },
                        onTextClear = onTextClear,
                        onDoneClick = onDoneClick,
                        engine = currentSearchEngineSelection
                    )
                    SearchSuggestionsDropdown(
                        searchSuggestionsList = searchHistorySuggestionList,
                        suppressed = !suggestionsVisible,
                        onDismiss = { suggestionsVisible = false },
                        onDropdownItemClick = { selected ->
                            onKeywordValueChange(
                                searchKeywordTextFieldValue.copy(
                                    text = selected,
                                    selection = TextRange(selected.length)
                                )
                            )
                            coroutineScope.launch {
                                // The flag is set back to true 100 ms after the pick, so any
                                // onDismiss that runs within that window is undone afterwards.
                                delay(100)
                                suggestionsVisible = true
                            }
                        },
                        modifier = Modifier
                            .width(maxWidth)
                            .heightIn(max = suggestionsMaxHeight.dp)
                            .imePadding()
                    )
                }
            }
        }
    }

}

/**
 * A single-line text field with a placeholder and a clear button. When requester is null, the
 * field is not attached to any FocusRequester. When one is given, requestFocus must not be called
 * before this has been composed, because an unattached FocusRequester throws. Clearing and Done
 * handling are left entirely to the callbacks.
 */
@Composable
fun FocusableTextField(
    modifier: Modifier,
    value: TextFieldValue,
    requester: FocusRequester?,
    onValueChange: (TextFieldValue) -> Unit,
    onTextClear: () -> Unit,
    onDoneClick: () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    engine: SearchEngine
) {
    // Default style
    val cursorColor = LocalSearchColors.current.textSecondary

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Keyed on the text, so the derived state is rebuilt whenever the text changes. An empty
        // string shows the placeholder, but a single space hides it.
        val showPlaceholder = remember(value.text) { derivedStateOf { value.text.isEmpty() } }

        // Weight 1 gives the field all the row width left after the 16 dp clear button.
        var fieldModifier = Modifier.weight(1f)
        if (requester != null) {
            fieldModifier = fieldModifier.focusRequester(requester)
        }

        // textSecondary serves as the colour of the typed text, which is set in the
        // mplus_1p_regular font at weight 400, with its size converted from 14 dp by dpToSp.
        val baseStyle = TextStyle(
            color = cursorColor,
            fontSize = dpToSp(14.dp),
            fontFamily = FontFamily(
                Font(
                    R.font.mplus_1p_regular,
                    FontWeight.W400
                )
            )

        )

        // Pressing Done on the keyboard calls onDoneClick, and this field has no other submit
        // path.
        BasicTextField(
            modifier = fieldModifier,
            value = value,
            onValueChange = onValueChange,
            textStyle = baseStyle,
            singleLine = true,
            enabled = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            keyboardActions = KeyboardActions(
                onDone = {
                    onDoneClick()
                }
            ),
            decorationBox = { innerTextField ->
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier.padding(start = 0.dp, end = 8.dp)
                ) {

                    // The placeholder is drawn before innerTextField in the same start-aligned
                    // box, so it sits under the cursor at the same left edge.
                    if (showPlaceholder.value) {
                        Text(
                            text = when (engine) {
                                // The when must cover every SearchEngine value to compile, so
                                // adding an engine needs a matching placeholder branch here.
                                SearchEngine.Web -> {
                                    stringResource(R.string.search_web_placeholder)
                                }

                                SearchEngine.Okaimono -> {
                                    stringResource(R.string.search_okaimono_placeholder)
                                }

                                SearchEngine.Travel -> {
                                    stringResource(R.string.search_travel_placeholder)
                                }
                            },
                            fontSize = SearchFontSize.Placeholder.textSize(),
                            color = LocalSearchColors.current.placeHolderText,
                            style = SearchStyle.defaultStyle.searchPlaceholder
                        )

                    }

                    // innerTextField must be called exactly once inside the decoration box, or the
                    // editable text is not shown.
                    innerTextField()
                }
            }
        )

        // The button only calls onTextClear, so the caller must reset the value before the text
        // disappears and the placeholder returns.
        IconButton(
            onClick = onTextClear,
            modifier = Modifier.size(16.dp),
            content = { clearIconLambdaV2() }
        )
    }

}

/**
 * A 109 dp bar with a 54 dp row holding the keyword field and back button, and the engine tabs in
 * the remaining space. Engine changes, edits, clear, done and back are all reported through
 * callbacks.
 */
@Composable
fun SearchTextEntryScreenTopBarV2(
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
    suggestionsMaxHeight: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(109.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(54.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // The same value is passed as both keywordTextFieldValue and
            // searchKeywordTextFieldValue, so a picked suggestion is copied from what the field
            // currently shows.
            KeywordSearchComponentV2(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 5.dp, bottom = 0.dp),
                keywordTextFieldValue = searchKeywordTextFieldValue,
                onKeywordValueChange = onKeywordValueChange,
                onTextClear = onTextClear,
                onDoneClick = onDoneClick,
                offsetX = offsetX,
                focusRequester = focusRequester,
                searchHistorySuggestionList = searchHistorySuggestionList,
                searchKeywordTextFieldValue = searchKeywordTextFieldValue,
                suggestionsMaxHeight = suggestionsMaxHeight,
                currentSearchEngineSelection = currentSearchEngineSelection

            )

            // fillMaxHeight makes the full row height tappable, and the image's own align(Center)
            // overrides the box's TopStart alignment.
            Box(
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onBackClick)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back_arrow_close),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        // The tab selection is only forwarded. The placeholder changes once the caller passes the
        // new engine back as currentSearchEngineSelection.
        SearchEngineSelectTab(
            currentSearchEngineSelection = currentSearchEngineSelection,
            searchEngineList = searchEngineList,
            onTabItemSelected = onSearchEngineSelected
        )
    }
}
