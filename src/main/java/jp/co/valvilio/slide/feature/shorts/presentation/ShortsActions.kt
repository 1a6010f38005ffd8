package jp.co.valvilio.slide.feature.shorts.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

sealed interface ShortsActions {
    data object Close : ShortsActions
    data object ShowNetworkError : ShortsActions
    data object ShowServerError : ShortsActions
    data class LoadWebView(val slideAdModel: SlideAdModel, val url: String) : ShortsActions {
        // url comes first in the string form and the hash, ahead of the constructor order
        override fun toString(): String = "LoadWebView(url=$url, slideAdModel=$slideAdModel)"

        /**
         * Equality still compares both properties, so equal actions get equal hashes; url is
         * multiplied by 31, matching the string order.
         */
        override fun hashCode(): Int = url.hashCode() * 31 + slideAdModel.hashCode()
    }
    data class LoadExternally(val url: String) : ShortsActions
}
