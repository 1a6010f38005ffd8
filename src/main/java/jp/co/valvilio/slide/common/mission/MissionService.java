package jp.co.valvilio.slide.common.mission;

import jp.co.valvilio.api.slide.model.SlideMissionLotteryHistoryResult;
import jp.co.valvilio.api.slide.model.SlideMissionLotteryListResult;
import jp.co.valvilio.api.slide.model.SlideMissionStatusResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;

/**
 * Mission queries, each exposed as an AsyncRequest in the same way as the points and promotion
 * code services.
 */
public interface MissionService {
    /**
     * Fetch the mission lottery history
     *
     * @return an AsyncRequester for the task
     */
    AsyncRequest<SlideMissionLotteryHistoryResult> getLotteryHistory();

    /**
     * Get the list of lotteries available
     *
     * @return Async Requester for the lotteries available
     */
    AsyncRequest<SlideMissionLotteryListResult> getLotteryList();

    /**
     * Retrieve the status of the stamps mission
     *
     * @return an Async Requester for the stamp status
     */
    AsyncRequest<SlideMissionStatusResult> getStampStatus();
}
