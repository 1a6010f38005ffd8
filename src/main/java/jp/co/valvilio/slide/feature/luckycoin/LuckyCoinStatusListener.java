/*
 * Receives the result of the lucky coin status request for the home activity and writes it into
 * that activity's fields, saved preferences and views. On failure it shows the coin error popup
 * and logs a tracking event. On success it stores the response as lastStatus, saves the coin
 * totals, sets the labels and the play button, and then picks one of three coin displays from the
 * saved total.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.view.View;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;

public final class LuckyCoinStatusListener implements ErrorListener, ResponseListener<SlideLuckyCoinStatusResponse> {

    public final LuckyCoinHomeActivity activity;

    @Override
    public void onErrorResponse(final Exception error) {
        CoinApiCenter.showCoinErrorPopup(
                        activity,
                        null,
                activity.appConfigHolder.getRemoteConfig().getLuckyCoinVideoPointErrorPopupInquiryEnabled());
        activity.logActionEvent(ErrorPopUpTrackEventKey.LUCKY_COIN_COIN_ERROR.getKey());
    }

    @Override
    public void onResponse(final SlideLuckyCoinStatusResponse response) {
        activity.lastStatus = response;
        final int checkInInterval = 200;
        final double checkInMultiplier = 1.2;
        activity.playVisible = activity.lastStatus.canWatchVideoToday();

        // Coins are saved to luckyCoinPref first because the branch below reads its total and its
        // stamped-today state back from the preference, not from the response.
        activity.luckyCoinPref.saveCoins(
                activity.lastStatus.getHoldingCoins(),
                activity.lastStatus.isAlreadyCheckedInToday());
        activity.getValue.setText("+" + activity.lastStatus.coinCanGetToday());
        activity.videoValue.setText("+" + activity.lastStatus.coinsForWatchingVideo());

        if (activity.playVisible) {
            activity.btnPlay.setVisibility(View.VISIBLE);
        } else {
            activity.btnPlay.setVisibility(View.GONE);
        }

        final int baseCoins = activity.luckyCoinPref.getTotalCoins();
        // With five or more coins the display starts at zero, and animateCoins gets true only
        // above five: a total of 5 passes false and 7 passes true. Under five, the sparkles are
        // stopped and hidden.
        if (baseCoins >= 5) {
            activity.showCoins(0);
            activity.animateCoins(baseCoins > 5);
            activity.showButtonState(LuckyCoinHomeActivity.CoinButton.CHALLENGE);
        } else {
            activity.sparkleBox.stopAnimations();
            activity.sparkleBox.setVisibility(View.INVISIBLE);
            if (activity.luckyCoinPref.isStampedToday()) {
                // Worked case: a total of 3 with pendingCoins 2 shows 1 coin, then calls
                // animateCoin(2, 240) and animateCoin(3, 480). The int product day * 200 is scaled
                // by 1.2 and truncated to long.
                final int remainingCoins = baseCoins - activity.pendingCoins;
                activity.showCoins(remainingCoins);
                for (int day = 1; day <= activity.pendingCoins; day++) {
                    activity.animateCoin(
                                    remainingCoins + day,
                                    (long) (day * checkInInterval * checkInMultiplier));
                }
                activity.showButtonState(LuckyCoinHomeActivity.CoinButton.GOT);
            } else {
                activity.showCoins(baseCoins);
                activity.showButtonState(LuckyCoinHomeActivity.CoinButton.GET);
            }
        }
    }

    public LuckyCoinStatusListener(final LuckyCoinHomeActivity luckyCoinHomeActivity) {
        activity = luckyCoinHomeActivity;
    }
}
