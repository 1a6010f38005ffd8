/*
 * Response and error callback for a coin history request, bound to one history activity. A
 * successful response replaces the items in the activity's adapter with the response list. A
 * failure shows the server error popup and logs the matching tracking key.
 */
package unnamed;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity;

public final class LuckyCoinHistoryCallback implements ResponseListener<SlideLuckyCoinHistoryResponse>, ErrorListener {
    public final LuckyCoinHistoryActivity activity;

    public LuckyCoinHistoryCallback(LuckyCoinHistoryActivity luckyCoinHistoryActivity) {
        this.activity = luckyCoinHistoryActivity;
    }

    @Override
    public final void onErrorResponse(Exception exc) {
        // The activity is used as a BaseActivity for both the popup and the event log, and the
        // popup is shown before the event is logged.
        BaseActivity baseActivity = this.activity;
        CoinApiCenter.showServerErrorPopup(baseActivity);
        baseActivity.logActionEvent(ErrorPopUpTrackEventKey.LUCKY_COIN_SERVER_ERROR.getKey());
    }

    @Override
    public final void onResponse(SlideLuckyCoinHistoryResponse slideLuckyCoinHistoryResponse) {
        // The list is handed to setItems exactly as the response returns it.
        this.activity.adapter.setItems(slideLuckyCoinHistoryResponse.getList());
    }
}
