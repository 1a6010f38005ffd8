/*
 * Shows an OGP hero image as a tappable card: an elevated Surface holds a clickable Box that wraps
 * an AsyncImage, which loads the image from its URL. A tap passes that same image URL to the
 * caller.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

/**
 * The shape defaults to a zero radius, so the corners stay square unless the caller passes a
 * shape.
 */
@Composable
fun OgpHeroCard(
    modifier: Modifier = Modifier,
    searchContent: SearchContent.OgpHero,
    onClick: (url: String) -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp)
) {
    Surface (
        modifier = modifier,
        shape = shape,
        elevation = 6.dp
    ) {
        Box(
            modifier = Modifier.clickable(
                onClick = { onClick(searchContent.imageUrl) }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the image to the card's width, so its height follows the image's
            // aspect ratio.
            AsyncImage(
                model = searchContent.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
