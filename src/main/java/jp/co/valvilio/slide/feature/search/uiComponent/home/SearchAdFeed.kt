/*
 * Shows a search feed: an empty placeholder box while the content list is empty, and otherwise a
 * centered lazy column. The column's first row animates between a tutorial image and the list's
 * first entry. The rows after it show the remaining entries, each drawn by SearchAdContentMapper
 * with the shared web view cache and its add callback. Each click goes to onItemClick with a
 * position number: 0 for the tutorial, otherwise the entry's list index plus one.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

@Composable
fun SearchAdFeed(
    modifier: Modifier,
    showSearchTutorial: Boolean,
    lazyListState: LazyListState,
    onItemClick: (Int, SearchContentClickData) -> Unit,
    searchContentList: List<SearchContent>,
    webViewCache: Map<String, RunaWebView>,
    addWebViewToCache: (String, RunaWebView) -> Unit,
    contentPadding: PaddingValues,
) {
    // True only while the list is empty. It is keyed on the list, so a new list instance
    // recomputes it.
    val isScrolling by remember(searchContentList) {
        derivedStateOf {
            // Consider if no items is same as being scrolling
            searchContentList.isEmpty()
        }
    }

    val fadeOut = fadeOut()
    // The placeholder Box takes the column's modifier, so it holds the feed's space until entries
    // arrive and then fades out.
    AnimatedVisibility(
        visible = isScrolling,
        exit = fadeOut,
    ) {
        Box(modifier)
    }

    // Everything below relies on the list being non-empty, which is what keeps first() in the
    // header row from throwing.
    if (!isScrolling) {
        // The builder is remembered on every value it captures, so the same lambda is reused until
        // one of them changes.
        val content: LazyListScope.() -> Unit =
            remember(onItemClick, searchContentList, webViewCache, addWebViewToCache, showSearchTutorial) {
                {
                    item {
                        // New content slides in from one full height below while the old content
                        // slides out upward.
                        val transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
                            remember { { slideInVertically { it } togetherWith slideOutVertically { -it } } }
                        AnimatedContent(
                            targetState = showSearchTutorial,
                            transitionSpec = transitionSpec,
                            label = "SearchAdFeed",
                        ) { showTutorial ->
                            if (showTutorial) {
                                val tutorialModifier =
                                    Modifier
                                        .fillMaxWidth(0.92f)
                                        .padding(bottom = 16.dp)
                                // Position 0 is kept for the tutorial, so content entries are
                                // numbered from 1.
                                val tutorialClick = { onItemClick(0, SearchContentClickData.TutorialClick) }

                                Image(
                                    painter = painterResource(R.drawable.search_tutorial),
                                    contentDescription = "",
                                    modifier = tutorialModifier.clickable(onClick = tutorialClick),
                                    contentScale = ContentScale.FillWidth,
                                )
                            } else {
                                // With the tutorial hidden, the header row shows the first entry
                                // itself and reports it as position 1.
                                SearchAdContentMapper(
                                    searchContent = searchContentList.first(),
                                    onContentClick = { onItemClick(1, it) },
                                    webViewCache = webViewCache,
                                    putWebViewCache = addWebViewToCache,
                                )
                            }
                        }
                    }
                    // This is the number of entries the header row already shows: none while the
                    // tutorial fills it, one otherwise.
                    val listOffset = if (showSearchTutorial) 0 else 1
                    // Row index plus listOffset gives the entry's index in the full list. With the
                    // tutorial hidden, row 0 is list entry 1 and reports position 2; with it
                    // shown, row 0 is entry 0 and reports 1. The key joins the entry's adId (null
                    // for entries that are not GenericAdContent) with the tutorial flag, so
                    // toggling the tutorial gives every row a new key.
                    itemsIndexed(
                        items = searchContentList.drop(listOffset),
                        key = { index, _ ->
                            val contentId = (searchContentList.getOrNull(index + listOffset) as? GenericAdContent)?.adId
                            contentId.toString() + showSearchTutorial
                        },
                    ) { index, item ->
                        SearchAdContentMapper(
                            item,
                            { onItemClick(index + listOffset + 1, it) },
                            webViewCache,
                            addWebViewToCache,
                        )
                    }
                }
            }
        // contentPadding is applied inside the scrolling area, and rows are centered horizontally.
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = contentPadding,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}
