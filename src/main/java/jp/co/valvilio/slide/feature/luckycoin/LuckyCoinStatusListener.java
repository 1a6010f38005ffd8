package jp.co.valvilio.slide.feature.luckycoin;

import android.view.View;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;

/**
 * Applies the lucky coin status to the home screen and shows an error popup if the request fails.
 */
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
        activity.statusResponse = response;
        final int checkInInterval = 200;
        final double checkInMultiplier = 1.2;
        // The response is stored first because the lines below read from the stored copy.
        activity.canWatchVideo = activity.statusResponse.canWatchVideoToday();

        activity.coinProgressView.setCoins(
                activity.statusResponse.getHoldingCoins(),
                activity.statusResponse.isAlreadyCheckedInToday());
        activity.coinCanGetTodayText.setText("+" + activity.statusResponse.coinCanGetToday());
        activity.coinsForVideoText.setText("+" + activity.statusResponse.coinsForWatchingVideo());

        if (activity.canWatchVideo) {
            activity.videoIcon.setVisibility(View.VISIBLE);
        } else {
            activity.videoIcon.setVisibility(View.GONE);
        }

        final int baseCoins = activity.coinProgressView.getTotalCoins();
        // Five or more coins: the display starts from zero. Challenge is enabled only above five,
        // so exactly five shows the button disabled.
        if (baseCoins >= 5) {
            activity.updateCoinDisplay(0);
            activity.setChallengeEnabled(baseCoins > 5);
            activity.showButton(LuckyCoinHomeActivity.CoinButton.CHALLENGE);
        } else {
            activity.checkInView.stopAnimations();
            activity.checkInView.setVisibility(View.INVISIBLE);
            if (activity.coinProgressView.hasNewCheckIn()) {
                // The display starts below the total by the number of check-in days, then gains
                // one coin per day. For example, 3 days and 4 coins start at 1 and reach 4.
                final int remainingCoins = baseCoins - activity.checkInDays;
                activity.updateCoinDisplay(remainingCoins);
                for (int day = 1; day <= activity.checkInDays; day++) {
                    activity.animateCoinGain(
                                    remainingCoins + day,
                                    (int) (day * checkInInterval * checkInMultiplier));
                }
                activity.showButton(LuckyCoinHomeActivity.CoinButton.GOT);
            } else {
                activity.updateCoinDisplay(baseCoins);
                activity.showButton(LuckyCoinHomeActivity.CoinButton.GET);
            }
        }
    }

    public LuckyCoinStatusListener(final LuckyCoinHomeActivity luckyCoinHomeActivity) {
        activity = luckyCoinHomeActivity;
    }
}
