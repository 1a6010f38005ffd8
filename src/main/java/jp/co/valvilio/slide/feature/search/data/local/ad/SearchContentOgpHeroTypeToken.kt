/*
 * Captures SearchContent.OgpHero as a Gson TypeToken for type-aware Gson calls.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import com.google.gson.reflect.TypeToken
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

class SearchContentOgpHeroTypeToken : TypeToken<SearchContent.OgpHero>()
