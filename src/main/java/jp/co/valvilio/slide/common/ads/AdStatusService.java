package jp.co.valvilio.slide.common.ads;

import jp.co.valvilio.api.slide.model.SlideAdFavoriteResult;
import jp.co.valvilio.api.slide.model.SlideAdPointGrantStatusResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;

/**
 * Ad status related services.
 */
public interface AdStatusService {

    /**
     * Update the favorite state of the ad.
     * @param adId The ad id.
     * @return A async request handler
     */
    AsyncRequest<SlideAdFavoriteResult> updateFavorite(long adId);

    /**
     * Obtain the status of point grant.
     * @param adId The ad id.
     * @return A async request handler
     */
    AsyncRequest<SlideAdPointGrantStatusResult> getPointGrantStatus(long adId);
}
