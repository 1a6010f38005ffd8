/*
 * Turns a clicked URL into a SearchContentClickData event for the callback, casting content to the
 * subtype chosen by type: RankTiles for 0, Web for 1 and OgpHero otherwise. Each event carries the
 * URL, the content's adId and its genericServerTracking. The rank-tile event also carries the logo
 * text.
 */
package unnamed

import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData

/**
 * Class for {@link Function1} for search content clicks.
 */
class SearchContentClickHandler(
    val callback: (SearchContentClickData) -> Unit,
    val content: SearchContent,
    val type: Int,
) : (String) -> Unit {
    override fun invoke(url: String) {
        when (type) {
            0 -> {
                // Content of any other subtype throws ClassCastException here, so type must match
                // the content's class.
                val rankTiles = content as SearchContent.RankTiles
                callback.invoke(
                    SearchContentClickData.RankingLogoClick(
                        rankTiles.logoText,
                        url, rankTiles.adId,
                        rankTiles.genericServerTracking,
                    ),
                )
            }

            1 -> {
                val web = content as SearchContent.Web
                callback.invoke(
                    SearchContentClickData.WebContentClick(
                        url, web.adId,
                        web.genericServerTracking,
                    ),
                )
            }

            else -> {
                val hero = content as SearchContent.OgpHero
                callback.invoke(
                    SearchContentClickData.HeroClick(
                        url, hero.adId,
                        hero.genericServerTracking,
                    ),
                )
            }
        }
    }
}
