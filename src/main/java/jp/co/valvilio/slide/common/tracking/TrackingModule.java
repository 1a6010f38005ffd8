/*
 * Dagger module that binds the tracking interfaces to concrete implementations and builds the
 * behavior-logging Room database. Most providers hand back an injected implementation, so callers
 * depend only on the interface. Every provider except the DAO one is a singleton. The client data
 * repository is chosen when it is first created, from a value in the mock service. The DAO is
 * fetched from the singleton database on each request.
 */
package jp.co.valvilio.slide.common.tracking;

import android.content.Context;

import androidx.room.Room;

import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Objects;

import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao;
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDatabase;
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.BehaviorTrackingWorkManager;
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.GenericBehaviorTrackingWorkManager;
import jp.co.valvilio.slide.core.user.client.ClientDataRepository;
import jp.co.valvilio.slide.core.util.AdjustIdProvider;
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataRepositoryMockImpl;
import jp.co.valvilio.slide.service.tracking.ClickTrackingService;
import jp.co.valvilio.slide.service.tracking.ClickTrackingServiceImpl;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingServiceImpl;

@dagger.Module
public final class TrackingModule {

    /**
     * Exposes the generic work manager under the BehaviorTrackingWorkManager interface, and every
     * injection site shares one instance.
     */
    @Provides
    @Singleton
    public static BehaviorTrackingWorkManager provideBehaviorTrackingWorkManager(
            GenericBehaviorTrackingWorkManager genericBehaviorWorkManager) {
        return genericBehaviorWorkManager;
    }

    @Provides
    @Singleton
    public static ClickTrackingService provideClickTrackingService(ClickTrackingServiceImpl impl) {
        return impl;
    }

    /**
     * Because the result is a singleton, the mock switch is read only once, when the repository is
     * first created. Changing the stored value later has no effect on the instance already built.
     */
    @Provides
    @Singleton
    public static ClientDataRepository provideClientDataRepository(
            @ApplicationContext Context context,
            AppPref appPref,
            MockService mockService,
            ClientDataRepositoryMockImpl clientDataRepositoryMockImpl,
            AdjustIdProvider adjustIdProvider
    ) {
        // "1" in the mock settings switches to the mock repository
        String isMockEnabled = mockService.getStoredValue("clientDataRepository");
        // Objects.equals tolerates a null stored value. Null and any other string, such as "0",
        // fall through to the real repository.
        if (Objects.equals(isMockEnabled, "1")) {
            return clientDataRepositoryMockImpl;
        }
        // This is built with new rather than injected, so its arguments come from this method's
        // parameters. The mock implementation is still constructed as a parameter even when it is
        // not returned.
        return new ClientDataRepositoryImpl(context, appPref, adjustIdProvider);
    }

    /**
     * Not scoped, so each request calls getDao() again on the single shared database.
     */
    @Provides
    public static GenericBehaviorLoggingDao provideGenericBehaviorLoggingDao(
            GenericBehaviorLoggingDatabase database) {
        return database.getDao();
    }

    @Provides
    @Singleton
    public static GenericBehaviorLoggingDatabase provideGenericBehaviorLoggingDatabase(
            @ApplicationContext Context context) {
        // The string is the database file name. Changing it would open a different, empty database
        // file.
        return Room.databaseBuilder(context, GenericBehaviorLoggingDatabase.class, "GenericBehaviorLoggingDatabase")
                .build();
    }

    /**
     * Same interface-to-implementation binding as the click tracking service, shared as one
     * instance.
     */
    @Provides
    @Singleton
    public static ScreenTransitionTrackingService provideScreenTransitionTrackingService(
            ScreenTransitionTrackingServiceImpl impl) {
        return impl;
    }
}
