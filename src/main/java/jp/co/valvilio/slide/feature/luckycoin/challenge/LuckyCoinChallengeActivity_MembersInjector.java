package jp.co.valvilio.slide.feature.luckycoin.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;

/**
 * These setters write the fields directly, so those fields on the activity must not be private.
 */
public final class LuckyCoinChallengeActivity_MembersInjector implements MembersInjector<LuckyCoinChallengeActivity> {
    private final Provider<CoinApiCenter> coinApiCenterProvider;

    private final Provider<MockService> mockServiceProvider;

    private final Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;

    private LuckyCoinChallengeActivity_MembersInjector(Provider<CoinApiCenter> coinApiCenterProvider, Provider<MockService> mockServiceProvider, Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
        this.coinApiCenterProvider = coinApiCenterProvider;
        this.mockServiceProvider = mockServiceProvider;
        this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    }

    public static MembersInjector<LuckyCoinChallengeActivity> create(Provider<CoinApiCenter> coinApiCenterProvider, Provider<MockService> mockServiceProvider, Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
        return new LuckyCoinChallengeActivity_MembersInjector(coinApiCenterProvider, mockServiceProvider, networkConnectivityCheckerProvider);
    }

    @Override
    public void injectMembers(LuckyCoinChallengeActivity instance) {
        injectCoinApiCenter(instance, coinApiCenterProvider.get());
        injectMockService(instance, mockServiceProvider.get());
        injectConnectivityChecker(instance, networkConnectivityCheckerProvider.get());
    }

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
