/*
 * Fills the four @Inject fields of a LockScreenReceiver from providers stored at construction.
 * injectMembers asks each provider for a value on every call and assigns it through the static
 * inject methods, which can also be called alone to set a single field. The fields are
 * package-visible, which is what lets these setters in the same package write them.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.content.Context;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor;
import jp.co.valvilio.slide.service.maintenance.MaintenanceService;

public final class LockScreenReceiver_MembersInjector implements MembersInjector<LockScreenReceiver> {
  private javax.inject.Provider<Context> mContextProvider;
  private javax.inject.Provider<MaintenanceService> maintenanceServiceProvider;
  private javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;
  private javax.inject.Provider<UserLiveMonitor> userLiveMonitorProvider;

  public LockScreenReceiver_MembersInjector(javax.inject.Provider<Context> mContextProvider, javax.inject.Provider<MaintenanceService> maintenanceServiceProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<UserLiveMonitor> userLiveMonitorProvider) {
    this.mContextProvider = mContextProvider;
    this.maintenanceServiceProvider = maintenanceServiceProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.userLiveMonitorProvider = userLiveMonitorProvider;
  }

  /**
   * Same as the constructor; it hands callers the MembersInjector interface type.
   */
  public static MembersInjector<LockScreenReceiver> create(javax.inject.Provider<Context> mContextProvider, javax.inject.Provider<MaintenanceService> maintenanceServiceProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<UserLiveMonitor> userLiveMonitorProvider) {
    return new LockScreenReceiver_MembersInjector(mContextProvider, maintenanceServiceProvider, appConfigHolderProvider, userLiveMonitorProvider);
  }

  @Override
  public void injectMembers(LockScreenReceiver instance) {
    // Each call pulls a value from every provider, so whether receivers share instances depends on
    // the providers' scoping.
    injectContext(instance, mContextProvider.get());
    injectMaintenanceService(instance, maintenanceServiceProvider.get());
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
    injectUserLiveMonitor(instance, userLiveMonitorProvider.get());
  }

  /**
   * Leaves every provider null, so injectMembers on an instance made this way throws
   * NullPointerException; only the static methods work.
   */
  public LockScreenReceiver_MembersInjector() {
  }

  public static void injectContext(LockScreenReceiver instance, Context mContext) {
    instance.context = mContext;
  }

  public static void injectMaintenanceService(LockScreenReceiver instance,
      MaintenanceService maintenanceService) {
    instance.maintenanceService = maintenanceService;
  }

  public static void injectAppConfigHolder(LockScreenReceiver instance,
      AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }

  public static void injectUserLiveMonitor(LockScreenReceiver instance,
      UserLiveMonitor userLiveMonitor) {
    instance.userLiveMonitor = userLiveMonitor;
  }
}
