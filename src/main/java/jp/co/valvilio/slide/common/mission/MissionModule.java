/*
 * Supplies a singleton MissionService by taking the injected provider's object and casting it to
 * that interface.
 */
package jp.co.valvilio.slide.common.mission;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class MissionModule {

    @Provides
    @Singleton
    public MissionService provideMissionService(Provider<Object> missionService) {
        return (MissionService) missionService.get();
    }
}
