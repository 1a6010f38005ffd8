/*
 * Draws one search result as the card that fits its SearchContent subtype and turns that card's
 * clicks into SearchContentClickData for onContentClick. Each branch builds a modifier at 90%
 * width with 16dp bottom padding and passes the content's adId and genericServerTracking along
 * with every click except the disclaimer's. The Web branch also reads a cache of RunaWebView keyed
 * by content URL, which the caller owns, and writes to it only through putWebViewCache.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

@Composable
fun SearchAdContentMapper(
    searchContent: SearchContent,
    onContentClick: (SearchContentClickData) -> Unit,
    webViewCache: Map<String, RunaWebView>,
    putWebViewCache: (String, RunaWebView) -> Unit
) {
    // Subtypes not matched here fall to the empty else branch, so they draw nothing and take no
    // space.
    when (searchContent) {
        is SearchContent.RankTiles -> {
            val rankTilesModifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(bottom = 16.dp)
            // The logo click ignores the card's argument and always sends the content's own
            // logoLpUrl, while a tile click sends that tile's URL and position.
            RankTilesCard(
                modifier = rankTilesModifier,
                onLogoImageClick = { _ ->
                    onContentClick(
                        SearchContentClickData.RankingLogoClick(
                            searchContent.label, searchContent.logoLpUrl, searchContent.adId, searchContent.genericServerTracking,
                        )
                    )
                },
                onAdTileItemClick = { tileLpUrl, position, _ ->
                    onContentClick(
                        SearchContentClickData.RankingTileClick(
                            position, searchContent.label, tileLpUrl, searchContent.adId, searchContent.genericServerTracking,
                        )
                    )
                },
                searchContent = searchContent,
            )
        }
        is SearchContent.Web -> {
            // remember keeps this flag across recompositions so that the onFailureChanged callback
            // can flip it and hide the card.
            val webViewFailedToLoad = remember { mutableStateOf(false) }
            // This is null when no view has been cached for this URL yet, which counts as not
            // failed.
            val runaWebView = webViewCache[searchContent.contentUrl]
            // Each recomposition resets the flag from the cached view, so it is true only while
            // that view's adLoadState is Failure.
            webViewFailedToLoad.value = runaWebView?.adLoadState == RunaWebView.AdLoadState.Failure
            // Both checks must pass: a cached view in Failure or a network that isn't validated
            // skips the card entirely.
            val shouldDisplay = !webViewFailedToLoad.value && LocalContext.current.isInternetValidated()
            if (shouldDisplay) {
                val webModifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                // The card gets a mutable copy of the cache, so views it creates reach the shared
                // cache only through putWebViewCache; a null click URL falls back to contentUrl.
                WebViewCard(
                    modifier = webModifier,
                    searchContent = searchContent,
                    webViewCache = webViewCache.toMutableMap(),
                    onFailureChanged = { failed ->
                        webViewFailedToLoad.value = failed
                    },
                    putWebViewCache = putWebViewCache,
                    onClick = { url ->
                        onContentClick(
                            SearchContentClickData.WebContentClick(
                                url ?: searchContent.contentUrl, searchContent.adId, searchContent.genericServerTracking,
                            )
                        )
                    }
                )
            }
        }
        is SearchContent.OgpHero -> {
            val heroModifier = Modifier
                .fillMaxWidth(0.9f)
                .wrapContentHeight()
                .padding(bottom = 16.dp)
            // The hero click ignores the card's argument and always sends lpUrl.
            OgpHeroCard(
                modifier = heroModifier,
                searchContent = searchContent,
                onClick = { _ ->
                    onContentClick(
                        SearchContentClickData.HeroClick(
                            searchContent.lpUrl, searchContent.adId, searchContent.genericServerTracking,
                        )
                    )
                }
            )
        }
        is SearchContent.Disclaimer -> {
            // Unlike the other cards, which wrap their content, the disclaimer has a fixed 65dp
            // height.
            val modifier = Modifier
                .height(65.dp)
                .fillMaxWidth(0.9f)
                .padding(bottom = 16.dp)
            DisclaimerCard(
                modifier = modifier,
                onClick = { onContentClick(SearchContentClickData.DisclaimerClick) }
            )
        }
        else -> {}
    }
}
