/*
 * Binds each ad category to the SlideConfig.SlideUrl endpoint it is requested from, read through
 * getUrl; guest categories point at their own guest endpoints.
 */
package jp.co.valvilio.api.slide.model.type;

import jp.co.valvilio.api.slide.SlideConfig;

import static jp.co.valvilio.api.slide.SlideConfig.SlideUrl.*;

/**
 * Slide advertisement parent category type
 */
public enum AdCategory {

    DAILY(URL_AD_DAILY),
    FAVORITE(URL_AD_FAVORITE),
    LOCKSCREEN(URL_AD_LOCKSCREEN),
    NOTEARNED(URL_AD_NOTEARNED),
    ENGAGED(URL_AD_ENGAGED),
    POPULAR(URL_AD_POPULAR),
    RECOMMENDED(URL_AD_RECOMMENDED),
    /**
     * FREECONTENT and GUEST_FREECONTENT use the URL_AD_CONTENT and URL_GUEST_AD_CONTENT entries,
     * whose names differ from the constants.
     */
    FREECONTENT(URL_AD_CONTENT),

    GUEST_DAILY(URL_GUEST_AD_DAILY),
    GUEST_LOCKSCREEN(URL_GUEST_AD_LOCKSCREEN),
    GUEST_FREECONTENT(URL_GUEST_AD_CONTENT);

    public SlideConfig.SlideUrl url;

    AdCategory(SlideConfig.SlideUrl url) {
        this.url = url;
    }

    public SlideConfig.SlideUrl getUrl() {
        return url;
    }
}
