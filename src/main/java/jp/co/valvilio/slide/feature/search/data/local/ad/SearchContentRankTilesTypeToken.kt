/*
 * Captures SearchContent.RankTiles as a Gson TypeToken for type-aware Gson calls.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import com.google.gson.reflect.TypeToken
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

class SearchContentRankTilesTypeToken : TypeToken<SearchContent.RankTiles>()
