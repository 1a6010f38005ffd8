package jp.co.valvilio.slide.common.ads;

import java.util.List;

import jp.co.valvilio.api.slide.model.IchibaItemSpecificationModel;
import jp.co.valvilio.slide.common.async.AsyncRequest;

/**
 * Loads and filters ads based on request type
 */
public interface AdListService {

    /**
     * Reloads the current ads.
     */
    void refreshAds();

    /**
     * Gets the ads collection for the home screen.
     */
    AsyncRequest<List<AdCollection>> getHomeAds();

    /**
     * Gets the ads collection for the home screen.
     */
    AsyncRequest<List<AdCollection>> getHomeAdsWithIchiba();

    /**
     * Gets the stock ads.
     */
    AsyncRequest<List<Ad>> getStockAdList();

    /**
     * Gets the personal ads.
     */
    AsyncRequest<List<Ad>> getPersonalAdList();

    /**
     * Gets the Ichiba survey items.
     */
    AsyncRequest<List<IchibaItemSpecificationModel>> getIchibaServey();

    /**
     * Clears the ads.
     */
    void clearAds();
}
