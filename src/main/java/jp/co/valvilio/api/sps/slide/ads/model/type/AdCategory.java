/*
 * Pairs each ad category, including two guest variants, with the SlideUrl constant it loads from,
 * which getUrl returns.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

import jp.co.valvilio.api.sps.SlideConfig.SlideUrl;

public enum AdCategory {
    DAILY(SlideUrl.URL_AD_DAILY),
    FAVORITE(SlideUrl.URL_AD_FAVORITE),
    LOCKSCREEN(SlideUrl.URL_AD_LOCKSCREEN),
    ENGAGED(SlideUrl.URL_AD_ENGAGED),
    GUEST_DAILY(SlideUrl.URL_GUEST_AD_DAILY),
    GUEST_LOCKSCREEN(SlideUrl.URL_GUEST_AD_LOCKSCREEN);

    SlideUrl url;

    AdCategory(SlideUrl url) {
        this.url = url;
    }

    public SlideUrl getUrl() {
        return url;
    }
}
