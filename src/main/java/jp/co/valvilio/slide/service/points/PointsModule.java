/*
 * Exposes PointsServiceNetwork as the singleton PointsService, so its users share one timestamp
 * and one request queue.
 */
package jp.co.valvilio.slide.service.points;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class PointsModule {

    @Provides
    @Singleton
    public static PointsService providePointsService(Provider<PointsServiceNetwork> pointsService) {
        return pointsService.get();
    }

}
