package jp.co.valvilio.slide.service.points;

import jp.co.valvilio.api.slide.model.SlidePointsInfo;
import jp.co.valvilio.slide.common.async.AsyncRequest;

/**
 * Manages points for the user
 *
 */
public interface PointsService {

    /**
     * Resets the internal timestamp that is sent along with points info requests
     */
    void resetTimestamp();

    /**
     * Get today's point information for the user
     *
     * @return The AsyncRequester for the info
     */
    AsyncRequest<SlidePointsInfo> getEarnedPointsInfo();
}
