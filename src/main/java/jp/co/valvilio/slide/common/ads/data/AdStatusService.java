/*
 * Declares two ad operations, each returning an AsyncRequest: reading an ad's point-grant status,
 * and updating its favorite state by ad id.
 */
package jp.co.valvilio.slide.common.ads.data;

import jp.co.valvilio.api.sps.slide.ads.response.SlideAdFavoriteResult;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdPointGrantStatusResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface AdStatusService {
    AsyncRequest<SlideAdPointGrantStatusResult> getPointGrantStatus(long adId);

    AsyncRequest<SlideAdFavoriteResult> updateFavorite(long adId);
}
