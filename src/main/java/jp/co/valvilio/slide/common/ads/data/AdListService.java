package jp.co.valvilio.slide.common.ads.data;

/**
 * List service for ads.
 */
public interface AdListService {

    /**
     * In AdListServiceResources refresh reshuffles the ad order and reset changes nothing.
     */
    void refresh();

    void reset();
}
