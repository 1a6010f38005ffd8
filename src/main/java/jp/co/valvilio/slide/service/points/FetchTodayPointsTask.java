/*
 * Fetches today's earned points by queuing a cache-enabled points-info request on the owner's
 * queue, blocking until it completes and unwrapping the points info from the result.
 */
package jp.co.valvilio.slide.service.points;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlidePointsInfoRequest;
import jp.co.valvilio.api.slide.model.SlidePointsInfoResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

class FetchTodayPointsTask extends BaseAsyncService.BaseAsyncRequest {
    public final PointsServiceNetwork owner;

    @Override
    public final Object compute() throws Exception {
        // Throws NullPointerException on a null owner before anything is queued.
        owner.getClass();
        RequestFuture future = RequestFuture.newFuture();
        BaseRequest.Settings settings = new BaseRequest.Settings(
                0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_POINT_TODAY, SlideConfig.Version.DEFAULT));
        SlidePointsInfoRequest slidePointsInfoRequest = new SlidePointsInfoRequest(settings, future, future);
        slidePointsInfoRequest.setToken("");
        // Caching is switched to the manual strategy, with the expiration time and the fresh
        // lifetime both set to 300.
        slidePointsInfoRequest.cachingStrategy = BaseRequest.CachingStrategy.MANUAL;
        slidePointsInfoRequest.expirationTime = 300L;
        slidePointsInfoRequest.freshLifetime = 300L;
        // Uses the owner's current value, e.g. 1234 becomes "1234", as the cache key's prefix; a
        // later resetTimestamp changes it only for later executions.
        slidePointsInfoRequest.userId = String.valueOf(owner.timestamp);
        RequestQueue requestQueue = owner.requestQueue;
        requestQueue.add(slidePointsInfoRequest);
        // Only the nested points info is returned, not the whole result; get blocks until the
        // queue delivers a response or an error.
        return ((SlidePointsInfoResult) future.get()).getPointsInfo();
    }

    public FetchTodayPointsTask(final PointsServiceNetwork owner) {
        owner.super();
        this.owner = owner;
    }
}
