/*
 * Routes a changed value from a lock-screen settings control to LockScreenSettingActivity, with
 * the id picking the setting. Some settings only update the screen, while others also store the
 * value in the activity's lock-screen preferences, and two of them log a behaviour event.
 */
package unnamed;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LockScreenSettingHandler implements Function1<Object, Unit> {
  // Selects which setting invoke() updates.
  public final int id;
  public final LockScreenSettingActivity activity;

  public LockScreenSettingHandler(LockScreenSettingActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Unit invoke(Object obj) {
    // The argument must be a Boolean for ids 0, 2, 3 and 4 and an Integer for id 1. Any other type
    // throws ClassCastException.
    switch (this.id) {
      case 0:
        // Ids 0 and 1 only call the activity's apply method and write nothing to the preferences
        // here.
        this.activity.applyLockScreenSwitch(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
      case 1:
        this.activity.applyDelayTime(((Integer) obj).intValue());
        return Unit.INSTANCE;
      case 2:
        LockScreenSettingActivity lockScreenSettingActivity = this.activity;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        lockScreenSettingActivity.applyShowSeconds(booleanValue);
        lockScreenSettingActivity.getMLockScreenPref().setIsLockscreenShowingSeconds(booleanValue);
        // The status string follows the new value, so turning seconds on records "Clock_Status#on"
        // and turning them off records "Clock_Status#off".
        lockScreenSettingActivity.trackBehavior("LockScreenSetting#Clock_Sec", "Clock_Status#".concat(booleanValue ? "on" : "off"));
        return Unit.INSTANCE;
      case 3:
        LockScreenSettingActivity lockScreenSettingActivity2 = this.activity;
        boolean booleanValue2 = ((Boolean) obj).booleanValue();
        lockScreenSettingActivity2.applyPushState(booleanValue2);
        lockScreenSettingActivity2.getMLockScreenPref().setPush(booleanValue2);
        return Unit.INSTANCE;
      // Every id above 3, and any negative id, lands here and updates the quick-launch setting.
      default:
        LockScreenSettingActivity lockScreenSettingActivity3 = this.activity;
        boolean booleanValue3 = ((Boolean) obj).booleanValue();
        lockScreenSettingActivity3.applyShowQuickLaunch(booleanValue3);
        lockScreenSettingActivity3.getMLockScreenPref().setQuickLaunchSetting(booleanValue3);
        lockScreenSettingActivity3.trackBehavior("LockScreenSetting#Quick_Launch", "Quick_Launch_Status#".concat(booleanValue3 ? "on" : "off"));
        return Unit.INSTANCE;
    }
  }
}
