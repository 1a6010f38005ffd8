/*
 * Dagger module that supplies one MockService, configured with the global mock provider, and
 * exposes named boolean flags read from that service. Each flag defaults to false when the service
 * holds no value. The omikujiDebug flag ignores the service and is always false.
 */
package jp.co.valvilio.slide.common.mock;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockManager;
import jp.co.valvilio.sdtd.mock.MockProvider;
import jp.co.valvilio.sdtd.mock.MockService;

@Module
public final class MockModule {
    /**
     * Exposes the global implementation under the MockProvider interface, as a single instance.
     */
    @Provides
    @Singleton
    public static MockProvider provideMockProvider(MockProviderGlobal providerGlobal) {
        return providerGlobal;
    }

    @Provides
    @Singleton
    public static MockService provideMockService(Context context, MockProvider provider) {
        // The service is configured with the provider before it is handed out, so every flag
        // reader sees a configured service.
        final MockService service = MockManager.createService(context);
        MockManager.INSTANCE.configure(service, provider);
        return service;
    }

    /**
     * The flag providers are unscoped, so each injection reads the value from the service again.
     */
    @Provides
    @Named("test")
    public static boolean provideTestFlag(MockService mockService) {
        return mockService.getBoolean("test", false);
    }

    @Provides
    @Named("allCloud")
    public static boolean provideAllCloudFlag(MockService mockService) {
        return mockService.getBoolean("allCloud", false);
    }

    @Provides
    @Named("omikujiDebug")
    public static boolean provideOmikujiDebugFlag(MockService mockService) {
        return false;
    }

    @Provides
    @Named("debugData")
    public static boolean provideDebugDataFlag(MockService mockService) {
        return mockService.getBoolean("debugData", false);
    }

    @Provides
    @Named("staging")
    public static boolean provideStagingFlag(MockService mockService) {
        return mockService.getBoolean("staging", false);
    }

    @Provides
    @Named("preProd")
    public static boolean providePreProdFlag(MockService mockService) {
        return mockService.getBoolean("preProd", false);
    }

    @Provides
    @Named("debugToast")
    public static boolean provideDebugToastFlag(MockService mockService) {
        return mockService.getBoolean("debugToast", false);
    }
}
