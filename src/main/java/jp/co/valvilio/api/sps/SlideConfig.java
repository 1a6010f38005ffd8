package jp.co.valvilio.api.sps;

import jp.co.valvilio.api.Config;

/**
 * Constants and methods for easy access to the SLIDE API
 */
public class SlideConfig {

    /**
     * Create a total URL by the given combination of enums.
     * @param SlideUrl The object of the SlideUrl
     * @return String = The basic URL format
     */
    public static String getFullUrl(SlideUrl SlideUrl) {
        String domain = SlideUrl.getDomain();
        return domain + SlideUrl.getUrl();
    }

    /**
     * Create a total URL by the given combination of enums.
     * @param SlideUrl The object of the SlideUrl
     * @param SlideVersion The object of the SlideVersion
     * @return String = The basic URL format
     */
    public static final String getVersionedUrl(SlideUrl SlideUrl, Version SlideVersion) {
        return SlideUrl.getDomain() + SlideVersion.getUrlPrefix() + SlideUrl.getUrl();
    }

    /**
     * SLIDE API Ad Gateway domain based on Live /Dev/ RC servers
     * @return String - Gateway URL
     */
    public static String getAdGatewayDomain () {

        // The staging flag is checked first, so it wins when both flags are set. The logging flag
        // alone selects the RC host, and neither flag selects the live host. Every three-way
        // domain method below follows the same order.
        if (Config.useStagingServer == true) {

            return "https://stg-ad-gateway.api.service.example";

        } else if (Config.loggingEnabled == true) {

            return "https://rc-ad-gateway.api.service.example";

        } else {

            return "https://ad-gateway.api.service.example";
        }

    }

    /**
     * Application Id; always throws because the API has not been initialized
     * @return String - Application ID
     */
    public static String getApplicationId() {

        // This method never returns. Every caller gets an IllegalStateException whose message
        // names this class.
        throw new IllegalStateException( "API has not been initialized. Call " + SlideConfig.class.getCanonicalName() + ".initialze()");

    }

    /**
     * SLIDE API Lottery domain based on Live /Dev/ RC servers
     * @return String - Lottery URL
     */
    public static String getLotteryDomain () {

        if (Config.useStagingServer == true) {

            return "https://stg-lottery.api.service.example";

        } else if (Config.loggingEnabled == true) {

            return "https://rc-lottery.api.service.example";

        } else {

            return "https://lottery.api.service.example";
        }

    }


    /**
     * SLIDE R-Link API domain based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static String getRLinkAdDomain () {

        // The staging and RC hosts here are the same as those of getSlideAPICloud. Only the live
        // host differs.
        if (Config.useStagingServer) {

            return "https://stg-cca01.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-cca01.api.service.example";

        } else {

            return "https://link-ad.api.service.example";
        }

    }

    /**
     * SLIDE API Session domain based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static String getSessionDomain () {

        if (Config.useStagingServer) {

            return "https://stg-session.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-session.api.service.example";

        } else {

            return "https://session.api.service.example";
        }

    }

    /**
     * SLIDE API domain based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static final String getSlideAPICloud() {

        if (Config.useStagingServer) {

            return "https://stg-cca01.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-cca01.api.service.example";

        } else {

            return "https://01.api.service.example";
        }

    }

    /**
     * SLIDE API domain based on Live /Dev/ servers
     * @return String - API URL
     */
    public static final String getSlideAPIGrp1Domain() {

        // This method and the other two group domain methods have no RC branch, so the logging
        // flag never changes their result.
        if (Config.useStagingServer) {

            return "http://stg-01.api.service.example";

        } else {

            return "https://01.api.service.example";

        }

    }


    /**
     * SLIDE API domain based on Live /Dev/ servers
     * @return String - API URL
     */
    public static final String getSlideAPIGrp2Domain() {

        if (Config.useStagingServer) {

            return "http://stg-02.api.service.example";

        } else {

            return "https://02.api.service.example";

        }

    }

    /**
     * SLIDE API domain based on Live /Dev/ servers
     * @return String - API URL
     */
    public static final String getSlideAPIGrp3Domain() {

        if (Config.useStagingServer) {

            return "http://stg-03.api.service.example";

        } else {

            return "https://03.api.service.example";

        }

    }

    /**
     * SLIDE Ad domain based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static final String getSlideAdAPICloud() {

        if (Config.useStagingServer) {

            return "https://stg-cca01.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-cca01.api.service.example";

        } else {

            return "https://01.api.service.example";
        }

    }


    /**
     * SLIDE Tracking domain for logging (group 03) based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static final String getSlideTrackingAPICloud() {

        if (Config.useStagingServer) {

            return "https://stg-cca03.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-cca03.api.service.example";

        } else {
            return "https://03.api.service.example";
        }

    }

    /**
     * SLIDE user domain (group 02) based on Live /Dev/ RC servers
     * @return String - API URL
     */
    public static final String getSlideUserAPICloud() {

        if (Config.useStagingServer) {

            return "https://stg-cca02.api.service.example";

        } else if (Config.loggingEnabled) {

            return "https://rc-cca02.api.service.example";

        } else {
            return "https://02.api.service.example";
        }

    }

    /**
     * SLIDE Tracking Gateway domain based on Live /Dev/ RC servers
     * @return String - Tracking Gateway URL
     */
    public static String getTrackingGatewayDomain () {

        if (Config.useStagingServer == true) {

            return "https://stg-tracking-gateway.api.service.example";

        } else if (Config.loggingEnabled == true) {

            return "https://rc-tracking-gateway.api.service.example";

        } else {

            return "https://tracking-gateway.api.service.example";
        }

    }

    /**
     * The versions
     */
    public enum Version {
        /**
         * DEFAULT starts with the same prefix as v2. It only differs from v2 after setDefault has
         * been called.
         */
        DEFAULT (-1, "/2"),
        v1(1, "/1"),
        v2(2, "/2");

        public final int value;

        public String urlPrefix;

        Version(int value, String urlPrefix) {
            this.value = value;
            this.urlPrefix = urlPrefix;
        }

        /**
         * Rewrites the prefix of the shared DEFAULT constant, so every later getVersionedUrl call
         * with DEFAULT, anywhere in the process, uses the new prefix. The int value of DEFAULT
         * stays -1.
         */
        public static void setDefault(Version version) {
            // Passing DEFAULT itself is skipped. Copying DEFAULT's prefix onto itself would change
            // nothing.
            if (version != DEFAULT)
                DEFAULT.urlPrefix = version.urlPrefix;
        }

        /**
         * Get prefix of the request URL
         * @return URL prefix of request
         */
        public String getUrlPrefix() {
            return urlPrefix;
        }

        /**
         * Get enumeration value
         * @return Integer value for the selected version
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * URLs selectable.
     */
    public enum SlideUrl {

        URL_AD_QUERY (1, "/ads" ),
        URL_AD_DAILY ( 1, "/ads/daily" ),
        URL_AD_FAVORITE ( 1, "/ads/favorite/list" ),
        URL_AD_FAVORITE_UPDATE ( 1, "/ads/favorite/update" ),
        URL_AD_LOCKSCREEN ( 1, "/ads/lockScreen" ),
        URL_AD_NOTEARNED ( 1, "/ads/notEarned" ),
        URL_AD_ENGAGED ( 1, "/ads/engaged" ),
        URL_AD_POPULAR ( 1, "/ads/popular" ),
        URL_AD_RECOMMENDED ( 1, "/ads/recommended" ),
        URL_AD_STATUS ( 1, "/ads/status" ),
        URL_AD_CONTENT ( 1, "/ads/freeContents" ),

        URL_AD_ICHIBA_SERVEY ( 1, "/icbcls/list" ),

        URL_GUEST_AD_DAILY( 1, "/ads/guest/daily" ),
        URL_GUEST_AD_LOCKSCREEN( 1, "/ads/guest/lockScreen" ),
        URL_GUEST_AD_CONTENT( 1, "/ads/guest/freeContents" ),

        URL_GEO_GEOFENCE ( 1, "/geo/geofence" ),
        URL_GEO_ADINFO ( 1, "/geo/adInfo" ),
        URL_COUPON ( 1, "/coupons/list" ),
        URL_FEEDBACK ( 2, "/feedback/send" ),
        URL_RECOMMENDED ( 1, "/ichiba/recommendedItems" ),
        URL_LOGGING_ADS (3,"/logging/ads" ),
        URL_LOGGING_ADS_LIST ( 3, "/logging/ads/list" ),
        URL_LOGGING_COUPONS (3, "/logging/coupons" ),
        URL_LOGGING_APPLIST (3, "/packageListLogging" ),
        URL_LOGGING_GEO ( 3, "/logging/geo" ),
        URL_LOGGING_GEO_DATA ( 3, "/logging/geoData" ),
        URL_LOGGING_TUTORIAL ( 3, "/logging/tutorial" ),

        URL_GUEST_LOGGING_ADS (3, "/logging/guest/ads" ),
        URL_GUEST_LOGGING_ADS_LIST (3, "/logging/guest/ads/list" ),
        URL_GUEST_LOGGING_GEO (3, "/logging/guest/geo" ),
        URL_HOME ( 1, "/home/contents" ),
        URL_PROMOTION_CODE_ME ( 2, "/promotionCode/me" ),
        URL_PROMOTION_CODE_STATUS ( 2, "/promotionCode/status" ),
        URL_PROMOTION_CODE_USE ( 2, "/promotionCode/use" ),
        URL_USERS_ACCOUNT_STATUS ( 2, "/users/account/status" ),
        URL_USERS_ACCOUNT_TERMS ( 2, "/users/account/terms" ),
        URL_USERS_ACCOUNT_TERMS_RESET ( 2, "/users/account/terms/reset" ),
        URL_USERS_ACCOUNT_GET_USER_STATUS_DATA ( 2, "/users/account/getUserStatusData" ),

              URL_USERS_ACCOUNT_CHECK_TERM_OF_AGREEMENT_STATUS ( 2,  "/users/account/checkTermOfAgreementStatus" ),
              URL_USERS_ACCOUNT_UPDATE_TERM_OF_AGREEMENT_LOG ( 2,  "/users/account/updateTermOfAgreementLog" ),

        URL_USERS_ACCOUNT_INFORMATION ( 2, "/users/account/information" ),

        URL_USERS_ACCOUNT_VERIFY_REQUEST ( 2, "/users/account/verify/request" ),
        URL_USERS_ACCOUNT_VERIFY_PINCHECK ( 2, "/users/account/verify/pinCheck" ),

        URL_USERS_ACCOUNT_REGISTER ( 2, "/users/account/register" ),
        URL_USERS_ACCOUNT_ME ( 2, "/users/account/me" ),
        URL_USERS_ACCOUNT_UPDATE ( 2, "/users/account/update" ),
        URL_USERS_POINT_TODAY ( 2, "/users/point/today" ),
        URL_USERS_POINT_CALENDAR ( 2, "/users/point/calendar" ),

        URL_USERS_PHONE_FASTPASS ( 2, "/users/account/registrationFastpass" ),

        URL_RESOURCES_INTERESTS  ( 2, "/resources/interestsGenre" ),
        URL_RESOURCES_SEARCH_ADDRESS ( 2, "/resources/searchAddress" ),

        URL_ALIVE_CHECK ( 1, "/alive/check" ),

        URL_MISSION_CHECKIN  ( 2, "/mission/checkIn" ),
        URL_MISSION_STATUS  ( 2, "/mission/status" ),
        URL_MISSION_LOTTERY ( 2, "/mission/lottery" ),
        URL_MISSION_LOTTERY_LIST ( 2, "/mission/lotteryList" ),
        URL_MISSION_LOTTERY_HISTORY ( 2, "/mission/lotteryHistory" ),

        URL_GET_NEWS_GUEST ( 1, "/news/guest/list" ),
        URL_GET_NEWS ( 1, "/news/list" ),

        URL_LOCKSCREEN_NEWS_GUEST ( 1, "/news/guest/lockscreen" ),
        URL_LOCKSCREEN_NEWS ( 1, "/news/lockscreen" ),

        /**
         * The trailing slash is kept as written, so the full URL also ends with "/".
         */
        URL_LOGGING_NEWS ( 3, "/logging/news/" ),

        URL_COUNTING_NEWS ( 2, "/news/count" ),

        URL_LUCKY_COIN_STATUS ( 2, "/luckycoin/status" ),
        URL_LUCKY_COIN_CHECK_IN ( 2, "/luckycoin/checkIn" ),
        URL_LUCKY_COIN_LOTTERY ( 2, "/luckycoin/lottery" ),
        URL_LUCKY_COIN_VIDEO ( 2, "/luckycoin/watchVideo" ),
        URL_LUCKY_COIN_HISTORY ( 2, "/luckycoin/lotteryHistory" ),
        URL_LUCKY_COIN_RESET ( 2, "/luckycoin/testResetCheckin" ),

        URL_SESSION_ACCESS_TOKEN_MOBILE( 6, "/token/web/mobile" ),
        URL_SESSION_ACCESS_TOKEN( 6, "/token" ),

        URL_GENERIC_AD_HOME( 7, "/ads/home" ),
        URL_GENERIC_AD_LOCK( 7, "/ads/lock" ),
        /**
         * This path ends with a slash, unlike URL_GENERIC_AD_SEARCH below. The two build different
         * full URLs.
         */
        URL_GENERIC_SEARCH_KEYWORDS( 7, "/ads/search/" ),
        URL_GENERIC_AD_ENGAGED( 7, "/ads/point/engaged" ),
        URL_GENERIC_AD_FAVORITES( 7, "/favorites" ),

        URL_GENERIC_AD_HOME_GUEST( 7, "/ads/home/guest" ),
        URL_GENERIC_AD_LOCK_GUEST( 7, "/ads/lock/guest" ),
        URL_GENERIC_AD_SEARCH( 7, "/ads/search" ),
        URL_GENERIC_SHORTS( 7, "/shorts" ),

        URL_GENERIC_TRACKING_KPI( 8, "/tracking/kpi" ),
        URL_GENERIC_TRACKING_POINT( 8, "/tracking/point" ),
        URL_GENERIC_TRACKING_BEHAVIOR( 8, "/tracking/behavior" ),

        URL_GENERIC_TOS_STATUS( 8, "/terms_of_services" ),

        URL_LOTTERY_OMIKUJI_USER_STATUS( 9, "/omikuji/user/status" ),
        URL_LOTTERY_OMIKUJI_PLAY( 9, "/omikuji/play" ),
        URL_LOTTERY_OMIKUJI_HISTORY( 9, "/omikuji/history" ),

        URL_RLINK_AD_SINGLE( 100, "/partner_link/ads/single" ),
        URL_RLINK_AD_LIST( 100, "/partner_link/ads/list" );

        public final String url;
        public final int domainGroup;

        /**
         * The first argument selects the host through getDomain and the second is the path
         * appended to it. The path should start with "/", because no separator is added.
         */
        SlideUrl( int domainGroup, String url){
            this.url = url;
            this.domainGroup = domainGroup;
        }

        /**
         * Get Domain
         * @return Domain of the Request
         */
        public String getDomain() {
            // The host is looked up again on every call, so changes to the Config flags apply to
            // URLs built afterwards. Nothing is cached here.
            switch ( domainGroup ) {
                case 1:
                    return getSlideAdAPICloud();
                case 2:
                    return getSlideUserAPICloud();
                case 3:
                    return getSlideTrackingAPICloud();
                // Groups 4 and 1 resolve to the same host on every server tier.
                case 4:
                    return getSlideAPICloud();
                case 6:
                    return getSessionDomain();
                case 7:
                    return getAdGatewayDomain();
                case 8:
                    return getTrackingGatewayDomain();
                case 9:
                    return getLotteryDomain();
                case 100:
                    return getRLinkAdDomain();
                // Group 5, and any number not listed, fails here. A new domainGroup value in a
                // constant needs a matching case, or building its URL throws.
                default:
                    throw new AssertionError("Unknown domain group " + domainGroup);
            }
        }

        /**
         * Get Domain Group
         * @return Domain Group Integer of the Request
         */
        public int getDomainGroup() {
            return domainGroup;
        }

        /**
         * Get URL
         * @return URL of the Request
         */
        public String getUrl() {
            return url;
        }
    }

}
