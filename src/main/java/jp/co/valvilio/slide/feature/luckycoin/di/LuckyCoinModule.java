/*
 * Binds each lucky coin interface to one concrete class for Dagger, so callers depend only on the
 * interface types. Each provides method takes a Provider of the implementation and returns the
 * object from its get() call. Because every method is also marked @Singleton, the component calls
 * it once, caches the result and hands the same instance to every later injection. The two history
 * types map to their Impl classes, and every service type maps to its network-backed class.
 */
package jp.co.valvilio.slide.feature.luckycoin.di;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryApi;
import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryApiImpl;
import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryRepositoryImpl;
import jp.co.valvilio.slide.feature.luckycoin.history.domain.LuckyCoinHistoryRepository;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoServiceNetwork;

/**
 * Binds the lucky coin interfaces to their implementations.
 */
@dagger.Module
public final class LuckyCoinModule {

    /**
     * The Provider lets Dagger build the implementation only when this method runs, which happens
     * on the first request for the interface.
     */
    @Singleton
    @Provides
    public static LuckyCoinHistoryApi provideLuckyCoinHistoryApi(
            Provider<LuckyCoinHistoryApiImpl> luckyCoinHistoryApiImpl) {
        // The object returned here is cached by the component, so get() is reached only once per
        // component instance.
        return luckyCoinHistoryApiImpl.get();
    }

    /**
     * Code that depends on the repository interface receives this shared instance, never a new one
     * per injection point.
     */
    @Singleton
    @Provides
    public static LuckyCoinHistoryRepository provideLuckyCoinHistoryRepository(
            Provider<LuckyCoinHistoryRepositoryImpl> luckyCoinHistoryRepositoryImpl) {
        return luckyCoinHistoryRepositoryImpl.get();
    }

    /**
     * The six service bindings below all follow one pattern, each returning its network-backed
     * implementation under the interface type.
     */
    @Provides
    @Singleton
    public static LuckyCoinCheckInService provideLuckyCoinCheckInService(
            Provider<LuckyCoinCheckInServiceNetwork> networkProvider) {

        // Changing which class backs a service only needs the Provider's type parameter changed
        // here; callers keep injecting the interface.
        return networkProvider.get();
    }

    @Provides
    @Singleton
    public static LuckyCoinHistoryService provideLuckyCoinHistoryService(
            Provider<LuckyCoinHistoryServiceNetwork> networkProvider) {

        return networkProvider.get();
    }

    @Provides
    @Singleton
    public static LuckyCoinLotteryService provideLuckyCoinLotteryService(
            Provider<LuckyCoinLotteryServiceNetwork> networkProvider) {

        return networkProvider.get();
    }

    @Provides
    @Singleton
    public static LuckyCoinResetService provideLuckyCoinResetService(
            Provider<LuckyCoinResetServiceNetwork> networkProvider) {

        return networkProvider.get();
    }

    @Provides
    @Singleton
    public static LuckyCoinStatusService provideLuckyCoinStatusService(
            Provider<LuckyCoinStatusServiceNetwork> networkProvider) {

        return networkProvider.get();
    }

    @Provides
    @Singleton
    public static LuckyCoinVideoService provideLuckyCoinVideoService(
            Provider<LuckyCoinVideoServiceNetwork> networkProvider) {

        // Ends the same way as the other bindings: one cached instance per component.
        return networkProvider.get();
    }
}
