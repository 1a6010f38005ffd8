package jp.co.valvilio.slide.module;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitorImpl;
import jp.co.valvilio.slide.common.user.data.UserRepository;
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsRemoteRepositoryImpl;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCache;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheDataStore;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly;
import jp.co.valvilio.slide.service.content.ContentListService;
import jp.co.valvilio.slide.service.content.ContentListServiceNetwork;
import jp.co.valvilio.slide.service.content.LocalAdService;
import jp.co.valvilio.slide.service.content.LocalAdServiceImpl;
import jp.co.valvilio.slide.service.content.SlideAdRepository;
import jp.co.valvilio.slide.service.content.SlideAdRepositoryImpl;

/**
 * Content bindings of the SlideApp graph: the user, terms, ad and content-list services, each
 * bound to its one implementation.
 */
@dagger.Module
public final class ContentModule {
    private ContentModule() {
    }

    @Provides
    @Singleton
    public static AdListServiceImplType provideContentAdListServiceImplType(MockService mockService) {
        return (AdListServiceImplType) mockService.resolveEnum(AdListServiceImplType.NETWORK);
    }

    /**
     * Only the network implementation of the content list exists, so both switch values use it.
     */
    @Provides
    @Singleton
    public static ContentListService provideContentListService(AdListServiceImplType implType,
            Provider<ContentListServiceNetwork> network) {
        return network.get();
    }

    @Provides
    @Singleton
    public static LocalAdService provideLocalAdService(LocalAdServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public static SlideAdRepository provideSlideAdRepository(SlideAdRepositoryImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public static UserRepository provideUserRepository(UserRepositoryImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public static UserLiveMonitor provideUserLiveMonitor(UserLiveMonitorImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public static TermsRepository provideTermsRepository(TermsRemoteRepositoryImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public static TermsStatusCache provideTermsStatusCache(TermsStatusCacheDataStore dataStore) {
        return dataStore;
    }

    @Provides
    @Singleton
    public static TermsStatusCacheReadOnly provideTermsStatusCacheReadOnly(TermsStatusCacheDataStore dataStore) {
        return dataStore;
    }

    public enum AdListServiceImplType {
        NETWORK,
        RESOURCE
    }
}
