/*
 * Callbacks the shorts screen sends upward, where content and ad events carry the page number they
 * happened on.
 */
package jp.co.valvilio.slide.feature.shorts.presentation

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import kotlinx.datetime.LocalDateTime

interface ShortsEventHandler {
    fun onClose()
    fun onRetry()
    fun onPageSelected(position: Int)
    fun onContentClick(pageNumber: Int, shortsContentClickData: ShortsContentClickData)
    /**
     * Impression, view and click share one signature, so only the method called tells them apart.
     */
    fun onAdImpression(adId: String?, dateTime: LocalDateTime?, pageNumber: Int)
    fun onAdView(adId: String?, dateTime: LocalDateTime?, pageNumber: Int)
    fun onAdClick(adId: String?, dateTime: LocalDateTime?, pageNumber: Int)
    fun onContentView(pageNumber: Int, shortsContent: ShortsContent)
}
