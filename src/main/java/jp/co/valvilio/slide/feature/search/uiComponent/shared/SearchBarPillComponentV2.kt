/*
 * Draws a pill-shaped search bar that shows the user's current query or, when it is blank, a
 * placeholder picked from the selected search engine. The outer composable makes a 45dp-tall
 * circle-shaped surface with an optional border and chooses the placeholder string. The inner row
 * lays out the single-line text beside a round search-icon circle. Neither composable keeps state
 * or edits text: a tap anywhere on the row only calls the supplied callback.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed

/**
 * Passing null for stroke leaves the surface without a border; the default draws a 2dp RakutenRed
 * outline.
 */
@Composable
fun SearchBarPillComponentV2(
  modifier: Modifier = Modifier,
  currentSearchEngineSelection: SearchEngine,
  onSearchBarClick: () -> Unit,
  searchText: String,
  stroke: BorderStroke? = BorderStroke(2.dp, RakutenRed),
) {
  // The 45dp height equals the 45dp size of the icon circle, so the circle spans the full height
  // of the pill.
  Surface(
    modifier = modifier.then(Modifier.height(45.dp)),
    shape = CircleShape,
    border = stroke,
  ) {
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .background(Color.Transparent),
      contentAlignment = Alignment.CenterStart,
    ) {
      SearchBarTextComponentV2(
        modifier = Modifier.fillMaxHeight(),
        onClick = onSearchBarClick,
        searchText = searchText,
        placeholder =
          when (currentSearchEngineSelection) {
            SearchEngine.Web -> stringResource(R.string.search_web_placeholder)
            SearchEngine.Okaimono -> stringResource(R.string.search_okaimono_placeholder)
            SearchEngine.Travel -> stringResource(R.string.search_travel_placeholder)
          },
      )
    }
  }
}

@Composable
fun SearchBarTextComponentV2(
  modifier: Modifier,
  onClick: () -> Unit,
  searchText: String,
  placeholder: String,
) {
  // The click handler sits on the whole row, so tapping either the text area or the icon circle
  // fires the same onClick.
  Row(
    modifier = modifier.clickable(onClick = onClick),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Weight 1f gives the text all width left after the 45dp icon circle, so a long query is cut
    // with an ellipsis before it reaches the icon.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
      // Text and color use the same isBlank test, so a query such as "   " shows the placeholder
      // in the placeholder color.
      Text(
        text = if (searchText.isBlank()) placeholder else searchText,
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        color =
          if (searchText.isBlank()) LocalSearchColors.current.placeHolderText
          else LocalSearchColors.current.textSecondary,
        fontSize = SearchFontSize.Body.textSize(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = SearchStyle.defaultStyle.body,
      )
    }
    // The icon has a null contentDescription, so accessibility services get no label for the
    // search circle.
    SearchTopBarComponent(
      modifier =
        Modifier.size(45.dp).clip(shape = CircleShape).background(LocalSearchColors.current.primary),
      content = {
        Icon(
          imageVector = Icons.Filled.Search,
          contentDescription = null,
          tint = LocalSearchColors.current.surface,
          modifier = Modifier.size(28.dp).align(Alignment.CenterVertically),
        )
      },
    )
  }
}
