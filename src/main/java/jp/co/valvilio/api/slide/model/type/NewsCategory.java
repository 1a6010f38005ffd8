/*
 * Ties each news category, with separate guest and signed-in variants for the news list and for
 * the lockscreen, to the SlideConfig.SlideUrl endpoint returned by getUrl.
 */
package jp.co.valvilio.api.slide.model.type;

import jp.co.valvilio.api.slide.SlideConfig;

import static jp.co.valvilio.api.slide.SlideConfig.SlideUrl.*;

/**
 * Slide news parent category type
 */
public enum NewsCategory {

    GUEST_NEWS(URL_GET_NEWS_GUEST),
    NEWS(URL_GET_NEWS),
    GUEST_LOCKSCREEN(URL_LOCKSCREEN_NEWS_GUEST),
    LOCKSCREEN(URL_LOCKSCREEN_NEWS);

    public SlideConfig.SlideUrl url;

    NewsCategory(SlideConfig.SlideUrl url) {
        this.url = url;
    }

    public SlideConfig.SlideUrl getUrl() {
        return url;
    }
}
