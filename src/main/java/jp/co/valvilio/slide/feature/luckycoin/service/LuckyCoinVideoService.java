/*
 * Declares one operation that returns an AsyncRequest producing the lucky coin video response.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinVideoService {

    AsyncRequest<SlideLuckyCoinVideoResponse> fetchLuckyCoinVideo();
}
