/*
 * Previews the result screen inside a box scope using the first prize, its derived comment, three
 * default ad models and a true final argument, so the layout can be checked without live data.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeComment

@Composable
@Preview
private fun BoxScope.OmikujiResultPreview() {
    val previewPrize = OmikujiPrize.FirstPrize
    OmikujiResultScreen(
        previewPrize,
        previewPrize.toPrizeComment(),
        listOf(SlideAdModel(), SlideAdModel(), SlideAdModel()),
        true
    )
}
