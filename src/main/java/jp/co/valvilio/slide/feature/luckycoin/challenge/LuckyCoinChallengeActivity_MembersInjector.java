/*
 * Dagger members injector that fills three fields of LuckyCoinChallengeActivity from providers:
 * the coin API center, a mock service and a network connectivity checker. injectMembers takes one
 * value from each provider and hands it to the matching static setter, which writes the field
 * directly. These setters can also be called alone to set a single field, so the fields must be
 * visible from this package.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;

public final class LuckyCoinChallengeActivity_MembersInjector implements MembersInjector<LuckyCoinChallengeActivity> {
    private final javax.inject.Provider<CoinApiCenter> coinApiCenterProvider;
    private final javax.inject.Provider<MockService> mockServiceProvider;
    private final javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;

    public LuckyCoinChallengeActivity_MembersInjector(javax.inject.Provider<CoinApiCenter> coinApiCenterProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
        this.coinApiCenterProvider = coinApiCenterProvider;
        this.mockServiceProvider = mockServiceProvider;
        this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    }

    /**
     * Static factory that only forwards to the constructor; the providers are stored and not read
     * until injection.
     */
    public static MembersInjector<LuckyCoinChallengeActivity> create(javax.inject.Provider<CoinApiCenter> coinApiCenterProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
        return new LuckyCoinChallengeActivity_MembersInjector(coinApiCenterProvider, mockServiceProvider, networkConnectivityCheckerProvider);
    }

    @Override
    public void injectMembers(LuckyCoinChallengeActivity instance) {
        // Provider.get() is called at injection time, once per field per call, so each injection
        // receives whatever the provider yields then, which is fresh or shared depending on its
        // scope.
        injectCoinApiCenter(instance, coinApiCenterProvider.get());
        injectMockService(instance, mockServiceProvider.get());
        injectConnectivityChecker(instance, networkConnectivityCheckerProvider.get());
    }

    /**
     * Assigns the value with no null check and replaces any earlier one.
     */
    public static void injectCoinApiCenter(LuckyCoinChallengeActivity luckyCoinChallengeActivity, CoinApiCenter coinApiCenter) {
        luckyCoinChallengeActivity.coinApiCenter = coinApiCenter;
    }

    public static void injectMockService(LuckyCoinChallengeActivity luckyCoinChallengeActivity, MockService mockService) {
        luckyCoinChallengeActivity.mockService = mockService;
    }

    public static void injectConnectivityChecker(LuckyCoinChallengeActivity luckyCoinChallengeActivity, NetworkConnectivityChecker networkConnectivityChecker) {
        luckyCoinChallengeActivity.networkConnectivityChecker = networkConnectivityChecker;
    }
}
