/*
 * Abstracts where omikuji data comes from, so the API and mock sources can be swapped. It covers
 * playing a draw, fetching the user status (which may be null) and fetching past draws.
 */
package jp.co.valvilio.slide.feature.omikuji.data

import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiHistory
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiPlayResponse
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse

interface OmikujiDataSource {
    suspend fun playOmikuji(): SlideOmikujiPlayResponse
    suspend fun fetchUserStatus(): SlideOmikujiUserStatusResponse?
    suspend fun fetchHistory(): List<SlideOmikujiHistory>
}
