/*
 * Renders a ranking card from one SearchContent.RankTiles: an elevated surface holding a clickable
 * header, a grid of ad tiles and a footer row. The card handles no clicks itself. The header
 * passes the logo landing URL to onLogoImageClick, and each tile passes its landing URL, position
 * and image URL to onAdTileItemClick. The header caps its label width from the space its box
 * allows, so the logo and chevron stay visible beside a long label.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.api.sps.generic.ads.model.Tile
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun RankTilesCard(
    modifier: Modifier?,
    onLogoImageClick: (String) -> Unit,
    onAdTileItemClick: (String, Int, String) -> Unit,
    searchContent: SearchContent.RankTiles,
) {
    val itemsPerRow = searchContent.itemsPerRow

    // A null modifier falls back to the empty Modifier. Only the bottom corners are rounded, at 5
    // percent, so the top edge stays square.
    Surface(
        modifier = (modifier ?: Modifier),
        shape = RoundedCornerShape(bottomEndPercent = 5, bottomStartPercent = 5),
        elevation = 6.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchRankCardHeaderComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable { onLogoImageClick(searchContent.logoLpUrl) },
                logoImageUrl = searchContent.logoImageUrl,
                logoText = searchContent.logoText,
            )
            val tilesList: List<Tile> = searchContent.tilesList
            NativeCardTileGrid(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                onAdTileItemClick = { tile, imageUrl, position -> onAdTileItemClick(tile.lpUrl, position, imageUrl.orEmpty()) },
                tilesList = tilesList,
                itemsPerRow = itemsPerRow
            )
            // The footer has a fixed 35dp height and shows the ranking date beside the label text.
            SearchCardBottomComponent(
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth(),
                date = searchContent.rankingDate,
                labelText = searchContent.label,
            )
        }
    }
}

@Composable
fun SearchRankCardHeaderComponent(
    modifier: Modifier,
    logoImageUrl: String?,
    logoText: String
) {
    // BoxWithConstraints exposes this header's maxWidth, which the label below reads to cap its
    // own width.
    BoxWithConstraints(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The tint recolours the whole logo with iconSecondary, whatever colours the loaded
            // image has.
            AsyncImage(
                model = logoImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .size(25.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    LocalSearchColors.current.iconSecondary
                )
            )
            // The label is limited to 65 percent of the header width and truncated with an
            // ellipsis on one line. For example, a 360dp header caps it at 234dp, leaving room for
            // the 45dp logo slot and the 21dp chevron.
            Text(
                modifier = Modifier
                    .widthIn(max = this@BoxWithConstraints.maxWidth * 0.65f)
                    .padding(end = 5.dp),
                text = logoText,
                style = SearchStyle.defaultStyle.rankCardLabel,
                color = LocalSearchColors.current.textPrimary,
                fontSize = SearchFontSize.RankCardLabel.textSize(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // Because the row uses Arrangement.Start, the chevron sits right after the label text,
            // not at the far right edge.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_forward),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(16.dp),
                tint = LocalSearchColors.current.textPrimary
            )
        }
    }
}
