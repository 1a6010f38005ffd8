/*
 * Provides the app's A/B test objects as singletons, backed by a mock service wired to the
 * injected MockService. Because the "tabMode" binding is a singleton, getAbTestVar is called once
 * per component and every consumer shares that one variable.
 */
package jp.co.valvilio.slide.common.abtest;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;

/**
 * Module providing AB Test Service
 */
@Module
public final class AbTestModule {

    @Provides
    @Singleton
    public static AbTestService provideAbTestService(MockService mockService) {
        MockAbTestService mockAbTestService = new MockAbTestService();
        mockAbTestService.mockService = mockService;
        return mockAbTestService;
    }

    @Provides
    @Singleton
    @Named("tabMode")
    public static AbTestVar provideTabModeVar(AbTestService abTestService) {
        return abTestService.getAbTestVar();
    }
}
