package jp.co.valvilio.slide.feature.luckycoin.challenge;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;

/**
 * These setters write the fields directly, so those fields on the activity must not be private.
 */
public final class LuckyCoinChallengeActivity_MembersInjector implements MembersInjector<LuckyCoinChallengeActivity> {
    public static void injectCoinApiCenter(LuckyCoinChallengeActivity luckyCoinChallengeActivity, CoinApiCenter coinApiCenter) {
        luckyCoinChallengeActivity.coinApiCenter = coinApiCenter;
    }

    public static void injectMockService(LuckyCoinChallengeActivity luckyCoinChallengeActivity, MockService mockService) {
        luckyCoinChallengeActivity.mockService = mockService;
    }

    public static void injectConnectivityChecker(LuckyCoinChallengeActivity luckyCoinChallengeActivity, NetworkConnectivityChecker networkConnectivityChecker) {
        luckyCoinChallengeActivity.connectivityChecker = networkConnectivityChecker;
    }
}
