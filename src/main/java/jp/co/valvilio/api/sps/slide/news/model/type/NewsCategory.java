/*
 * Binds each news category to a SlideUrl constant, with guest and non-guest variants for news and
 * lock screen. getUrl returns the bound endpoint.
 */
package jp.co.valvilio.api.sps.slide.news.model.type;

import jp.co.valvilio.api.sps.SlideConfig.SlideUrl;

/**
 * Enum class for news categories.
 * Combines SlideUrl.
 */
public enum NewsCategory {
    GUEST_NEWS(SlideUrl.URL_GET_NEWS_GUEST),
    NEWS(SlideUrl.URL_GET_NEWS),
    GUEST_LOCKSCREEN(SlideUrl.URL_LOCKSCREEN_NEWS_GUEST),
    LOCKSCREEN(SlideUrl.URL_LOCKSCREEN_NEWS);

    SlideUrl mCategoryUrl;

    NewsCategory(SlideUrl url) {
        mCategoryUrl = url;
    }

    public SlideUrl getUrl() {
        return mCategoryUrl;

    }
}
