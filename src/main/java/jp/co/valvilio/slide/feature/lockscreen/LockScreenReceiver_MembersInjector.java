package jp.co.valvilio.slide.feature.lockscreen;

import android.content.Context;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor;
import jp.co.valvilio.slide.service.maintenance.MaintenanceService;

public final class LockScreenReceiver_MembersInjector implements MembersInjector<LockScreenReceiver> {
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
