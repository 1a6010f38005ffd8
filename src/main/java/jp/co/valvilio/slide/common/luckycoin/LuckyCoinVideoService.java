/*
 * Declares the asynchronous call that fetches the lucky-coin video response.
 */
package jp.co.valvilio.slide.common.luckycoin;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinVideoService {

    AsyncRequest<SlideLuckyCoinVideoResponse> getVideo();
}
