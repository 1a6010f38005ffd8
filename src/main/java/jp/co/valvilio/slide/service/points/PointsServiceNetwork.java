/*
 * Serves points requests through tasks that read this instance's requestQueue and timestamp when
 * they run; the timestamp starts at construction time, and resetTimestamp replaces it with the
 * current time.
 */
package jp.co.valvilio.slide.service.points;

import com.android.volley.RequestQueue;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlidePointsInfo;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

public class PointsServiceNetwork extends BaseAsyncService implements PointsService {

    @Inject
    public RequestQueue requestQueue;
    public long timestamp = System.currentTimeMillis();

    @Inject
    public PointsServiceNetwork() {}


    @Override
    public final void resetTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    @Override
    public AsyncRequest<SlidePointsInfo> getEarnedPointsInfo() {
        return new FetchTodayPointsTask(this);
    }
}
