/*
 * Receives the result of the lucky coin video request for the guidance activity. A failed request
 * and a response whose status() is false both call showPlayError(null). Otherwise the response is
 * stored on the activity and videoModel is told the call has finished.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;

public final class VideoResponseListener implements ResponseListener<SlideLuckyCoinVideoResponse>, ErrorListener {
    public final LuckyCoinVideoGuidanceActivity host;

    public VideoResponseListener(final LuckyCoinVideoGuidanceActivity activity) {
        super();
        host = activity;
    }

    @Override
    public void onErrorResponse(final Exception error) {
        host.showPlayError(null);
    }

    @Override
    public void onResponse(final SlideLuckyCoinVideoResponse response) {
        final LuckyCoinVideoGuidanceActivity activity = this.host;
        if (response.status()) {
            // videoResponse is assigned before setApiCallFinished(true), so it is already set by
            // the time the model is marked finished.
            activity.videoResponse = response;
            activity.videoModel.setApiCallFinished(true);
        } else {
            activity.showPlayError(null);
        }
    }
}
