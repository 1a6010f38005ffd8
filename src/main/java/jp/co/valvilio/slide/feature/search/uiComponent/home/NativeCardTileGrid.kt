/*
 * Lays out ad tiles as a grid of equal-width rows, each tile showing an optional rank number above
 * a square image. NativeCardTileGrid splits the tile list into rows and numbers the tiles in
 * order. It gives each AdTile a click callback that passes the tile, its image URL and its flat
 * position to the caller.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.api.sps.generic.ads.model.Tile
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

/**
 * Renders one clickable tile whose click reports its own imageUrl; when rank is null, the image
 * takes the top of the column with no number area.
 */
@Composable
private fun AdTile(
    modifier: Modifier,
    onTileClick: (String?) -> Unit,
    imageUrl: String?,
    rank: Int?,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Keying the click lambda on onTileClick and imageUrl keeps the same lambda across
        // recompositions until either one changes.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = remember(onTileClick, imageUrl) { { onTileClick(imageUrl) } }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (rank != null) {
                // Dedicate a fixed proportion of the height to the ranking number
                Box(modifier = Modifier.fillMaxHeight(0.4f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Text(
                        text = rank.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalSearchColors.current.textPrimary,
                        fontSize = SearchFontSize.RankNumber.textSize(),
                        style = SearchStyle.defaultStyle.rankNumber,
                    )
                }
            }
            Box(contentAlignment = Alignment.TopStart) {
                // An aspect ratio of 1 keeps the image square at the tile's width, and Fit scales
                // it inside that square without cropping.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = Modifier.aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

// Only complete rows of itemsPerRow tiles are shown, ranked in order starting at 1
@Composable
fun NativeCardTileGrid(
    modifier: Modifier?,
    onAdTileItemClick: (ad: Tile, imageUrl: String?, position: Int) -> Unit,
    tilesList: List<Tile>,
    itemsPerRow: Int,
) {
    // Short chunks are dropped, so trailing tiles are discarded: 7 tiles with itemsPerRow 3 give
    // chunks of 3, 3 and 1, leaving two rows and six tiles. itemsPerRow must be positive, since
    // chunked throws on zero or less.
    val rows = remember(tilesList) { tilesList.chunked(itemsPerRow).filter { it.size == itemsPerRow } }
    // remember gives the same initial 1 on each composition, so numbering restarts at 1 whenever
    // this recomposes and then climbs across rows as rank++ runs once per tile.
    var rank = remember { 1 }
    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEachIndexed { itemIndex, tile ->
                    if (itemIndex != 0) {
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // Every kept row has itemsPerRow tiles, so rowIndex * rowItems.size +
                    // itemIndex is the tile's index in tilesList: with 3 per row, row 1 item 2
                    // gives 5, while its rank is 6.
                    val onClick = remember(onAdTileItemClick, tile, rowItems, rowIndex, itemIndex) {
                        { url: String? -> onAdTileItemClick(tile, url, rowIndex * rowItems.size + itemIndex) }
                    }
                    // weight(1f) gives each tile an equal share of the row width left after the
                    // spacers.
                    AdTile(
                        modifier = Modifier.weight(1f),
                        onTileClick = onClick,
                        imageUrl = tile.imageUrl,
                        rank = rank++,
                    )
                }
            }
            // The 8 dp gap goes only between rows, never after the last one.
            if (rowIndex != rows.lastIndex) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
