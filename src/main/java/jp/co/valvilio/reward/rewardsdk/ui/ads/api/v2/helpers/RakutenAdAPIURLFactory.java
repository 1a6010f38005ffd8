package jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2.helpers;

import java.net.URLEncoder;
import java.util.Map;

import jp.co.valvilio.reward.rewardsdk.api.RakutenReward;
import jp.co.valvilio.reward.rewardsdk.config.properties.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.exception.RewardException;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;
import jp.co.valvilio.reward.rewardsdk.text.TextUtils2;

/**
 * This factory creates special HTTP(S) request URL for the Ad API.
 */
public class RakutenAdAPIURLFactory {

    /**
     * get load url.
     *
     * @param host            full url
     * @param appCode         appCode
     * @param adID            Ad id
     * @param locationID      Location id
     * @param rewardSDKUser   if user login Reward-SDK
     * @param searchword      current search word, shortened when longer than 10 characters
     * @param searchAPIParams the API parameters of search
     * @return load requires url
     * @throws RewardException throws if the url cannot be built
     */
    public static String getAdLoadUrl(final String host, final String appCode, final String adID, final String locationID, final boolean rewardSDKUser, final String searchword, final Map<String, String> searchAPIParams) throws RewardException {
        // Parameters are appended in this order: appcode, adid, locationid, rewardsdkuser,
        // searchword, then each search API parameter in the map's iteration order.
        UrlBuilder uriBuilder = new UrlBuilder();
        uriBuilder.host = host;
        if (appCode != null) {
            // "=" and "+" become "-" and "_" before percent-encoding, so "ab+c=" is sent as
            // "ab_c-". A null appCode drops the parameter, but an empty one is still sent.
            uriBuilder.appendQueryParameter("appcode", URLEncoder.encode(appCode.replace("=", "-").replace("+", "_")));
        }
        if (!TextUtils2.isEmpty(adID)) {
            uriBuilder.appendQueryParameter("adid", URLEncoder.encode(adID));
        }
        if (!TextUtils2.isEmpty(locationID)) {
            uriBuilder.appendQueryParameter("locationid", URLEncoder.encode(locationID));
        }
        // The flag is sent only as "true"; false leaves the parameter out.
        if (rewardSDKUser) {
            uriBuilder.appendQueryParameter("rewardsdkuser", URLEncoder.encode(String.valueOf(rewardSDKUser)));
        }
        if (!TextUtils2.isEmpty(searchword)) {
            String searchWord = searchword;
            if (searchWord == null || searchWord.isEmpty()) {
                searchWord = null;
            } else if (searchWord.length() > 10) {
                searchWord = searchword.substring(0, 10);
            }
            uriBuilder.appendQueryParameter("searchword", URLEncoder.encode(searchWord));
        }
        if (searchAPIParams != null) {
            for (final String key : searchAPIParams.keySet()) {
                // Only the values are percent-encoded; keys are appended as given.
                uriBuilder.appendQueryParameter(key, URLEncoder.encode(searchAPIParams.get(key)));
            }
        }
        return uriBuilder.build();
    }

    /**
     * get info url.
     *
     * @param infoID     info api id
     * @param size       Size of AD, api enum format.
     * @param locationId location id of AD
     * @param adId       current AD ID
     * @param latitude   latitude
     * @param longitude  longitude
     * @return info api request url
     */
    public static String getAdInfoURL(final String infoID, final String size, final String locationId, final String adId, final String latitude, final String longitude) throws RewardException {
        // Builds host:port/<info path>/<encoded infoID>/<SDK version>/<platform>, with host, port
        // and both path parts read from RewardConfig. Size is expected in API form, such as
        // "rectangle".
        UrlBuilder uriBuilder = new UrlBuilder();
        RewardConfig config = RewardConfig.INSTANCE;
        uriBuilder.host = config.getProperty("rewardadapihost");
        uriBuilder.port = config.getProperty("rewardadapiport");
        uriBuilder.appendPath(config.getProperty("rewardsdkadsdkinfov2"));
        uriBuilder.appendPath(URLEncoder.encode(infoID));
        uriBuilder.appendPath(RakutenReward.getInstance().getVersion());
        uriBuilder.appendPath(config.getProperty("rewardadsdkplatform"));
        uriBuilder.appendQueryParameter("size", size);
        // Read from the current user each time the URL is built, and sent as "true" or "false".
        uriBuilder.appendQueryParameter("signin", String.valueOf(RakutenReward.getInstance().getUser().isSignin()));
        if (locationId != null) {
            uriBuilder.appendQueryParameter("locationId", locationId);
        }
        // adId is left out when null or empty. locationId, latitude and longitude are left out
        // only when null, so an empty string is still sent.
        if (adId != null && !adId.isEmpty()) {
            uriBuilder.appendQueryParameter("adId", adId);
        }
        if (latitude != null) {
            uriBuilder.appendQueryParameter("latitude", latitude);
        }
        if (longitude != null) {
            uriBuilder.appendQueryParameter("longitude", longitude);
        }
        return uriBuilder.build();
    }

    /**
     * get click api url.
     *
     * @param clickID click api id
     * @return click api request url
     */
    public static String getClickAPIURL(final String clickID) throws RewardException {
        // Same path layout as the info URL, using the click path from config, with no query
        // parameters.
        UrlBuilder uriBuilder = new UrlBuilder();
        RewardConfig config = RewardConfig.INSTANCE;
        uriBuilder.host = config.getProperty("rewardadapihost");
        uriBuilder.port = config.getProperty("rewardadapiport");
        uriBuilder.appendPath(config.getProperty("rewardsdkadsdkclick"));
        uriBuilder.appendPath(URLEncoder.encode(clickID));
        uriBuilder.appendPath(RakutenReward.getInstance().getVersion());
        uriBuilder.appendPath(config.getProperty("rewardadsdkplatform"));
        return uriBuilder.build();
    }

    /**
     * get impression api url.
     *
     * @param impressionID impression api id
     * @return impression api request url
     */
    public static String getImpressionAPIURL(final String impressionID) throws RewardException {
        // Same path layout as the click URL, using the impression path from config.
        UrlBuilder uriBuilder = new UrlBuilder();
        RewardConfig config = RewardConfig.INSTANCE;
        uriBuilder.host = config.getProperty("rewardadapihost");
        uriBuilder.port = config.getProperty("rewardadapiport");
        uriBuilder.appendPath(config.getProperty("rewardsdkadsdkimpression"));
        uriBuilder.appendPath(URLEncoder.encode(impressionID));
        uriBuilder.appendPath(RakutenReward.getInstance().getVersion());
        uriBuilder.appendPath(config.getProperty("rewardadsdkplatform"));
        return uriBuilder.build();
    }
}
