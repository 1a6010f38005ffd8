/*
 * Resolves REST endpoint URLs for the slide API by joining a base host, an optional version prefix
 * and a path. Each SlideUrl carries a domain-group number, and getDomain maps that number to one
 * of the static host getters. Each getter picks a staging, release-candidate or release host from
 * the Config.useStagingServer and Config.loggingEnabled flags, checking staging first. The flags
 * are read on every call, so changing them affects the next URL built. Version holds path
 * prefixes, and the prefix of its DEFAULT entry is shared mutable state changed through
 * setDefault.
 */
package jp.co.valvilio.api.slide;

import jp.co.valvilio.api.Config;

public class SlideConfig {

    /**
     * Staging host for group 1 of the older split API; its release counterpart has no constant and
     * is written inline in getSlideAPIGrp1Domain.
     */
    private static final String SLIDE_API_STG = "http://stg-01.api.example";

    /**
     * The host triples below follow one pattern: STG when staging is on, RC when staging is off
     * but logging is on, and REL otherwise.
     */
    private static final String TREND_DOMAIN_STG = "https://stg-trend.api.example";
    private static final String TREND_DOMAIN_REL = "https://trend.api.example";
    private static final String TREND_DOMAIN_RC = "https://rc-trend.api.example";

    private static final String SESSION_API_STG = "https://stg-session.api.example";
    private static final String SESSION_API_REL = "https://session.api.example";
    private static final String SESSION_API_RC = "https://rc-session.api.example";

    private static final String AD_GATEWAY_API_STG = "https://stg-ad-gateway.api.example";
    private static final String AD_GATEWAY_API_REL = "https://ad-gateway.api.example";
    private static final String AD_GATEWAY_API_RC = "https://rc-ad-gateway.api.example";

    private static final String TRACKING_GATEWAY_API_STG = "https://stg-tracking-gateway.api.example";
    private static final String TRACKING_GATEWAY_API_REL = "https://tracking-gateway.api.example";
    private static final String TRACKING_GATEWAY_API_RC = "https://rc-tracking-gateway.api.example";

    /**
     * value is a numeric id (-1 for DEFAULT), and urlPrefix is the path segment that
     * buildVersionedUrl inserts between the host and the endpoint path.
     */
    public enum Version {
        DEFAULT(-1, "/2"),
        v1(1, "/1"),
        v2(2, "/2");

        /**
         * These fields are public and non-final, so code outside setDefault can also reassign
         * them, and any change lasts as long as the enum constant does.
         */
        public int value;
        public String urlPrefix;

        Version(int value, String urlPrefix) {
            this.value = value;
            this.urlPrefix = urlPrefix;
        }

        public int getValue() {
            return value;
        }

        /**
         * Change the URL prefix of the default version
         */
        public static void setDefault(Version newDefault) {
            // Copies only the prefix, so DEFAULT keeps value -1. After setDefault(v1), DEFAULT
            // yields /1 for every caller until it is set again; setDefault(DEFAULT) changes
            // nothing.
            if (newDefault != DEFAULT) {
                DEFAULT.urlPrefix = newDefault.urlPrefix;
            }
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }
    }

    /**
     * Each constant pairs a domain group with a path. The group, not the path, decides the host,
     * so moving an endpoint to another host means changing only its number.
     */
    public enum SlideUrl {
        URL_AD_QUERY(1, "/ads"),
        URL_AD_DAILY(1, "/ads/daily"),
        URL_AD_FAVORITE(1, "/ads/favorite/list"),
        URL_AD_FAVORITE_UPDATE(1, "/ads/favorite/update"),
        URL_AD_LOCKSCREEN(1, "/ads/lockScreen"),
        URL_AD_NOTEARNED(1, "/ads/notEarned"),
        URL_AD_ENGAGED(1, "/ads/engaged"),
        URL_AD_POPULAR(1, "/ads/popular"),
        URL_AD_RECOMMENDED(1, "/ads/recommended"),
        URL_AD_STATUS(1, "/ads/status"),
        URL_AD_CONTENT(1, "/ads/freeContents"),
        URL_AD_ICHIBA_SERVEY(1, "/icbcls/list"),
        URL_GUEST_AD_DAILY(1, "/ads/guest/daily"),
        URL_GUEST_AD_LOCKSCREEN(1, "/ads/guest/lockScreen"),
        URL_GUEST_AD_CONTENT(1, "/ads/guest/freeContents"),
        URL_GEO_GEOFENCE(1, "/geo/geofence"),
        URL_GEO_ADINFO(1, "/geo/adInfo"),
        URL_COUPON(1, "/coupons/list"),
        URL_FEEDBACK(2, "/feedback/send"),
        URL_RECOMMENDED(1, "/ichiba/recommendedItems"),
        URL_LOGGING_ADS(3, "/logging/ads"),
        URL_LOGGING_ADS_LIST(3, "/logging/ads/list"),
        URL_LOGGING_COUPONS(3, "/logging/coupons"),
        URL_LOGGING_APPLIST(3, "/packageListLogging"),
        URL_LOGGING_GEO(3, "/logging/geo"),
        URL_LOGGING_GEO_DATA(3, "/logging/geoData"),
        URL_LOGGING_TUTORIAL(3, "/logging/tutorial"),
        URL_GUEST_LOGGING_ADS(3, "/logging/guest/ads"),
        URL_GUEST_LOGGING_ADS_LIST(3, "/logging/guest/ads/list"),
        URL_GUEST_LOGGING_GEO(3, "/logging/guest/geo"),
        URL_HOME(1, "/home/contents"),
        URL_PROMOTION_CODE_ME(2, "/promotionCode/me"),
        URL_PROMOTION_CODE_STATUS(2, "/promotionCode/status"),
        URL_PROMOTION_CODE_USE(2, "/promotionCode/use"),
        URL_USERS_ACCOUNT_STATUS(2, "/users/account/status"),
        URL_USERS_ACCOUNT_TERMS(2, "/users/account/terms"),
        URL_USERS_ACCOUNT_TERMS_RESET(2, "/users/account/terms/reset"),
        URL_USERS_ACCOUNT_GET_USER_STATUS_DATA(2, "/users/account/getUserStatusData"),
        URL_USERS_ACCOUNT_CHECK_TERM_OF_AGREEMENT_STATUS(2, "/users/account/checkTermOfAgreementStatus"),
        URL_USERS_ACCOUNT_UPDATE_TERM_OF_AGREEMENT_LOG(2, "/users/account/updateTermOfAgreementLog"),
        URL_USERS_ACCOUNT_VERIFY_REQUEST(2, "/users/account/verify/request"),
        URL_USERS_ACCOUNT_VERIFY_PINCHECK(2, "/users/account/verify/pinCheck"),
        URL_USERS_ACCOUNT_REGISTER(2, "/users/account/register"),
        URL_USERS_ACCOUNT_ME(2, "/users/account/me"),
        URL_USERS_ACCOUNT_UPDATE(2, "/users/account/update"),
        URL_USERS_POINT_TODAY(2, "/users/point/today"),
        URL_USERS_POINT_CALENDAR(2, "/users/point/calendar"),
        URL_USERS_PHONE_FASTPASS(2, "/users/account/registrationFastpass"),
        URL_RESOURCES_INTERESTS(2, "/resources/interestsGenre"),
        URL_RESOURCES_SEARCH_ADDRESS(2, "/resources/searchAddress"),
        URL_ALIVE_CHECK(1, "/alive/check"),
        URL_MISSION_CHECKIN(2, "/mission/checkIn"),
        URL_MISSION_STATUS(2, "/mission/status"),
        URL_MISSION_LOTTERY(2, "/mission/lottery"),
        URL_MISSION_LOTTERY_LIST(2, "/mission/lotteryList"),
        URL_MISSION_LOTTERY_HISTORY(2, "/mission/lotteryHistory"),
        URL_GET_NEWS_GUEST(1, "/news/guest/list"),
        URL_GET_NEWS(1, "/news/list"),
        URL_LOCKSCREEN_NEWS_GUEST(1, "/news/guest/lockscreen"),
        URL_LOCKSCREEN_NEWS(1, "/news/lockscreen"),
        URL_LOGGING_NEWS(3, "/logging/news/"),
        URL_COUNTING_NEWS(2, "/news/count"),
        URL_LUCKY_COIN_STATUS(2, "/luckycoin/status"),
        URL_LUCKY_COIN_CHECK_IN(2, "/luckycoin/checkIn"),
        URL_LUCKY_COIN_LOTTERY(2, "/luckycoin/lottery"),
        URL_LUCKY_COIN_VIDEO(2, "/luckycoin/watchVideo"),
        URL_LUCKY_COIN_HISTORY(2, "/luckycoin/lotteryHistory"),
        URL_LUCKY_COIN_RESET(2, "/luckycoin/testResetCheckin"),
        URL_USER_BASED_ADS_GET_POINT(5, "/ub/ad/point"),
        URL_USER_BASED_ADS_CHECK(5, "/ub/ad/check"),
        URL_USER_BASED_ADS_SETUP(5, "/ub/ad/setup"),
        URL_USER_BASED_ADS_LOG(5, "/ub/ad/log"),
        URL_SESSION_ACCESS_TOKEN_MOBILE(6, "/token/web/mobile"),
        URL_GENERIC_AD_HOME(7, "/ads/home"),
        URL_GENERIC_AD_LOCK(7, "/ads/lock"),
        URL_GENERIC_AD_ENGAGED(7, "/ads/point/engaged"),
        URL_GENERIC_AD_FAVORITES(7, "/favorites"),
        URL_GENERIC_AD_HOME_GUEST(7, "/ads/home/guest"),
        URL_GENERIC_AD_LOCK_GUEST(7, "/ads/lock/guest"),
        URL_GENERIC_TRACKING_KPI(8, "/tracking/kpi"),
        URL_GENERIC_TRACKING_POINT(8, "/tracking/point"),

        URL_RLINK_AD_SINGLE(100, "/example_link/ads/single"),
        URL_RLINK_AD_LIST(100, "/example_link/ads/list");

        public String url;
        /**
         * Must be one of the numbers handled in getDomain, or getDomain throws.
         */
        public int domainGroup;

        SlideUrl(int domainGroup, String url) {
            this.url = url;
            this.domainGroup = domainGroup;
        }

        public int getDomainGroup() {
            return domainGroup;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Looks up the host at call time rather than caching it, so the staging and logging flags
         * in effect at that moment decide the result.
         */
        public String getDomain() {
            String result = null;

            // Groups 1 and 4 go to getters that return identical hosts. Group 100 goes to the
            // link-ad host, which differs from the group 1 host only in release mode.
            switch (domainGroup) {
                case 1:
                    result = SlideConfig.getSlideAdAPICloud();
                    break;

                case 2:
                    result = SlideConfig.getSlideUserAPICloud();
                    break;

                case 3:
                    result = SlideConfig.getSlideTrackingAPICloud();
                    break;

                case 4:
                    result = SlideConfig.getSlideAPICloud();
                    break;

                case 5:
                    result = SlideConfig.getTrendDomain();
                    break;

                case 6:
                    result = SlideConfig.getSessionDomain();
                    break;

                case 7:
                    result = SlideConfig.getAdGatewayDomain();
                    break;

                case 8:
                    result = SlideConfig.getTrackingGatewayDomain();
                    break;

                case 100:
                    result = SlideConfig.getRLinkAdDomain();
                    break;

                // An unmapped group raises AssertionError, which is an Error rather than an
                // Exception, so ordinary exception handlers in callers will not catch it.
                default:
                    throw new AssertionError("Unknown domain group " + domainGroup);
            }
            return result;
        }
    }
    /**
     * Staging takes precedence over logging: with both flags true, the staging host is returned.
     */
    public static String getSessionDomain() {
        if (Config.useStagingServer) {
            return SESSION_API_STG;
        } else if (Config.loggingEnabled) {
            return SESSION_API_RC;
        } else {
            return SESSION_API_REL;
        }
    }

    /**
     * Same three-way choice as getSessionDomain, for the trend host used by domain group 5.
     */
    public static String getTrendDomain() {
        if (Config.useStagingServer) {
            return TREND_DOMAIN_STG;
        } else if (Config.loggingEnabled) {
            return TREND_DOMAIN_RC;
        } else {
            return TREND_DOMAIN_REL;
        }
    }

    /**
     * Same three-way choice, for the host used by domain group 7.
     */
    public static String getAdGatewayDomain() {
        if (Config.useStagingServer) {
            return AD_GATEWAY_API_STG;
        } else if (Config.loggingEnabled) {
            return AD_GATEWAY_API_RC;
        } else {
            return AD_GATEWAY_API_REL;
        }
    }

    /**
     * Same three-way choice, for the host used by domain group 8.
     */
    public static String getTrackingGatewayDomain() {
        if (Config.useStagingServer) {
            return TRACKING_GATEWAY_API_STG;
        } else if (Config.loggingEnabled) {
            return TRACKING_GATEWAY_API_RC;
        } else {
            return TRACKING_GATEWAY_API_REL;
        }
    }

    /**
     * Joins host and path with no version segment; each path already starts with a slash, so no
     * separator is added.
     */
    public static String buildUrl(SlideUrl url) {
        return url.getDomain() + url.getUrl();
    }

    /**
     * Build the url with a specified version prefix.
     */
    public final static String buildVersionedUrl(SlideUrl url, Version version) {
        // For URL_USERS_ACCOUNT_ME with v1 and staging on, this gives the staging group-2 host,
        // then /1, then /users/account/me. Passing DEFAULT uses whatever prefix setDefault last
        // stored, which is /2 initially.
        return url.getDomain() + version.getUrlPrefix() + url.getUrl();
    }

    /**
     * Always throws IllegalStateException; no path through this method returns an id.
     */
    public static String getApplicationId() {
        throw new IllegalStateException("API has not been initialized. Call "
                + SlideConfig.class.getCanonicalName() + ".initialze()");
    }

    /**
     * A two-way choice: unlike the cloud getters, the three group-domain getters ignore
     * Config.loggingEnabled, so release-candidate mode gets the release hosts.
     */
    public final static String getSlideAPIGrp1Domain() {
        return Config.useStagingServer ? SLIDE_API_STG : "https://01.api.example";
    }

    public final static String getSlideAPIGrp2Domain() {
        return Config.useStagingServer ? "http://stg-02.api.example" : "https://02.api.example";
    }

    public final static String getSlideAPIGrp3Domain() {
        return Config.useStagingServer ? "http://stg-03.api.example" : "https://03.api.example";
    }

    /**
     * Returns the same three hosts as getSlideAdAPICloud, so domain groups 1 and 4 resolve
     * identically.
     */
    public final static String getSlideAPICloud() {
        return Config.useStagingServer ? "https://stg-cca01.api.example" : Config.loggingEnabled ? "https://rc-cca01.api.example" : "https://01.api.example";
    }

    public final static String getSlideAdAPICloud() {
        return Config.useStagingServer ? "https://stg-cca01.api.example" : Config.loggingEnabled ? "https://rc-cca01.api.example" : "https://01.api.example";
    }

    /**
     * Host for domain group 2, which includes the users, mission and luckycoin paths.
     */
    public final static String getSlideUserAPICloud() {
        return Config.useStagingServer ? "https://stg-cca02.api.example" : Config.loggingEnabled ? "https://rc-cca02.api.example" : "https://02.api.example";
    }

    /**
     * Host for domain group 3, whose paths are all logging endpoints.
     */
    public final static String getSlideTrackingAPICloud() {
        return Config.useStagingServer ? "https://stg-cca03.api.example" : Config.loggingEnabled ? "https://rc-cca03.api.example" : "https://03.api.example";
    }

    /**
     * Shares the staging and release-candidate hosts of group 1 and differs only in release mode.
     */
    public static String getRLinkAdDomain() {
        return Config.useStagingServer ? "https://stg-cca01.api.example" : Config.loggingEnabled ? "https://rc-cca01.api.example" : "https://link-ad.api.example";
    }
}
